/*
 * Shows the result report for a finished exam paper: the paper name, used and average time,
 * question count and a correct-rate gauge, then one numbered, coloured cell per answered question.
 * initData reads the result entity and lesson detail from the fragment arguments, and initView
 * reads that entity when it fills the views. Tapping a question cell or the parsing button opens
 * examPaperParseFragment at that question. The back button navigates up, and try-again shows the
 * paper dialog for the same catalogue paper.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ExamPaperResultEntity;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.dialog.PaperPraxisInfoUtil;
import com.dranemex.eduvideo.common.views.AutoLineFeedLayout;
import com.dranemex.eduvideo.view.SemicircleView;

/**
 * 试卷结果
 */
public class ExamPaperResultFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.semi_circle_view)
    SemicircleView semicircleView;
    @BindView(R.id.tv_rate_value)
    TextView tvRateValue;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.result_container)
    AutoLineFeedLayout resultContainer;
    @BindView(R.id.tv_checkt_parsing)
    TextView tvChecktParsing;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_mean)
    TextView tvMean;
    @BindView(R.id.tv_headline)
    TextView tvHeadline;

    /**
     * Result entity from the "exam_result" argument; initView, initResultData, newResultItemView
     * and onClick all dereference it.
     */
    private ExamPaperResultEntity mExamResult;
    /**
     * Lesson detail from the "lessonDetail" argument; it is only passed on to the retry dialog in
     * onClick.
     */
    private LessonDetail lessonDetailer;

    private String message;


    /**
     * Builds the argument bundle for this fragment; the keys must match the ones initData reads
     * back.
     */
    public static Bundle newIntent(ExamPaperResultEntity examResult, LessonDetail lessonDetail) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("exam_result",examResult);
        bundle.putParcelable("lessonDetail",lessonDetail);
        return bundle;
    }

    @Override
    protected void initData() {
        // With no arguments both fields stay null, and the later display calls would then
        // dereference null.
        if (getArguments() != null) {
            mExamResult = getArguments().getParcelable("exam_result");
            lessonDetailer = getArguments().getParcelable("lessonDetail");
            Log.i("饕餮", "mExamResult: " + mExamResult.toString());
        }

        // Back is also routed through the ButterKnife onClick below; both paths call navigateUp on
        // the view's NavController.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigateUp();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_result;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Log.i("ExamEntity", "initView: "+mExamResult.getAverage_time());
        tvTitle.setText("评测报告");
        // Used and average time are shown as raw numbers via String.valueOf, with no unit
        // formatting.
        tvResult.setText(String.valueOf(mExamResult.getUsed_time()));
        tvHeadline.setText(mExamResult.getPaper_name());
        tvMean.setText(String.valueOf(mExamResult.getAverage_time()));
        // True rate is a String, so Float.parseFloat throws NumberFormatException if it is not
        // numeric; for "85" the gauge gets 85.0f.
        semicircleView.setProgress(Float.parseFloat(mExamResult.getTrue_rate()));
        tvRateValue.setText(getRateSpan(mExamResult.getTrue_rate()));
        // The question count is substituted into the %s of the format, e.g. a count of 10 fills
        // the placeholder with "10".
        tvTotal.setText(String.format("共%s题",mExamResult.getNumber()));


        // Cells are added only after the header views are filled; each call appends to
        // resultContainer, so repeated calls would duplicate cells.
        initResultData();
    }

    /**
     * Formats the exam_result_desc string with avg and used and bolds the first occurrence of
     * each; if avg equals used, both spans land on the same text.
     */
    private SpannableString getResultSpan(String avg, String used) {
        String resultStr = String.format(getContext().getString(R.string.exam_result_desc), avg, used);
        int startAvg = resultStr.indexOf(avg);
        int endAvg = startAvg + avg.length();

        int startUsed = resultStr.indexOf(used);
        int endUsed = startUsed + used.length();

        SpannableString span = new SpannableString(resultStr);
        span.setSpan(new StyleSpan(Typeface.BOLD), startAvg, endAvg, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), startUsed, endUsed, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Appends "%" and sizes only the sign at 25dp: for "85" the text is "85%" and the span covers
     * index 2 to 3, leaving the digits at the view's own size.
     */
    private Spannable getRateSpan(String true_rate) {
        String strValue = true_rate + "%";
        SpannableString span = new SpannableString(strValue);
        span.setSpan(new AbsoluteSizeSpan(25, true), true_rate.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private void initResultData() {
        // One cell per entry in the result list, in list order; an empty list adds nothing.
        int size = mExamResult.getResult().size();
        for (int i = 0; i < size; i++) {
            View view = newResultItemView(i);
            resultContainer.addView(view);
        }
    }

    //动态添加答题结果
    private View newResultItemView(int i) {
        // Inflated with attachToRoot false so the container's layout params apply, and
        // initResultData then adds the view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_exam_pager_result, resultContainer, false);
        TextView tvNum = view.findViewById(R.id.tv_number);
        // Colour is chosen in order: an empty check value means unanswered (gray), even if result
        // is "1"; otherwise result "1" is green and any other value red.
        ExamPaperResultEntity.ResultBean resultBean = mExamResult.getResult().get(i);
        // Cells are numbered from 1, so index 0 shows "1".
        tvNum.setText(i + 1 + "");
        //灰色--没有作答
        if (TextUtils.isEmpty(resultBean.getCkeck())) {
            tvNum.setBackgroundResource(R.drawable.shape_exam_paper_item_gray);
        } else if ("1".equals(resultBean.getResult())) {
            //绿色--回答正确
            tvNum.setBackgroundResource(R.drawable.shape_exam_paper_item_green);
        } else {
            //红色--回答错误
            tvNum.setBackgroundResource(R.drawable.shape_exam_paper_item_red);
        }
        // Opens the parse screen at this cell's index i, using the fragment's root view for the
        // NavController.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(mView)
                        .navigate(R.id.examPaperParseFragment,
                                ExamPaperParseFragment.newInstance(mExamResult, i));
            }
        });

        // The parsing button always opens the parse screen at the first question; it is assigned
        // again for every cell built.
        tvChecktParsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(mView)
                        .navigate(R.id.examPaperParseFragment,
                                ExamPaperParseFragment.newInstance(mExamResult, 0));
            }
        });
        return view;
    }


    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }

    /**
     * Handles the back and try-again clicks bound by ButterKnife.
     */
    @OnClick({R.id.tv_back, R.id.tv_try_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Navigation.findNavController(view).navigateUp();
                break;
            case R.id.tv_try_again:
                // The util gets the context and this fragment, and shows the dialog for the
                // result's catalogue paper id together with the stored lesson detail.
                PaperPraxisInfoUtil paperPraxisInfoUtil = new PaperPraxisInfoUtil(getContext(), this);
                paperPraxisInfoUtil.getPaperShowDialog(mExamResult.getCata_paper_id(), lessonDetailer);
                break;
        }
    }
}
