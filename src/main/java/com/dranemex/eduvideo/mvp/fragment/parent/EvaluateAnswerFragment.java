/*
 * Shows the report after a practice paper is submitted. initData unpacks the arguments built by
 * newIntent; initView then fills in the headline, the used time, the yong value, a semicircle and
 * percentage for the true rate, the question count, and one numbered tile per answer in
 * resultContainer. Each tile is coloured from its ckeck and result fields and opens
 * ExamPaperWekeFragment at that question; the parsing button opens it at the first question. The
 * retry button pops this screen and opens ExamFragment with the stored lesson fields and mPaper,
 * which getPraxisDialog can replace with a freshly fetched paper.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ExamAnswerEntity;
import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.EvaluateAnswerAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.common.views.AutoLineFeedLayout;
import com.dranemex.eduvideo.view.SemicircleView;

import org.json.JSONObject;

/**
 * 练习提交返回解析界面
 */
public class EvaluateAnswerFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_headline)
    TextView tvHeadline;
    @BindView(R.id.semi_circle_view)
    SemicircleView semicircleView;
    @BindView(R.id.tv_rate_value)
    TextView tvRateValue;
    @BindView(R.id.tv_rate_tip)
    TextView tvRateTip;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_result_time)
    TextView tvResultTime;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_result_hh)
    TextView tvResultHh;
    @BindView(R.id.tv_mean_time)
    TextView tvMeanTime;
    @BindView(R.id.tv_mean)
    TextView tvMean;
    @BindView(R.id.tv_mean_hh)
    TextView tvMeanHh;
    @BindView(R.id.yellow_bg)
    View yellowBg;
    @BindView(R.id.divider_gray)
    View dividerGray;
    @BindView(R.id.result_container)
    AutoLineFeedLayout resultContainer;
    @BindView(R.id.tv_try_again)
    TextView tvTryAgain;
    @BindView(R.id.tv_checkt_parsing)
    TextView tvChecktParsing;

    private MainActivity mainActivity;
    /**
     * Supplies every value shown on screen; initView and the tile builder read it without null
     * checks, so the "entity" argument must be present.
     */
    private ExamAnswerEntity entity;
    private EvaluateAnswerAdapter evaluateAnswerAdapter;

    private LessonDetail lessonDetail;

    /**
     * Starts as the "paper" argument and is overwritten by getPraxisDialog on a successful
     * response; the retry button reads its wk_id, so it must be non-null by then.
     */
    private ExamPaperEntity mPaper;
    private String mLessonid;
    private String mppid;

    private String mLessonName;//课程名字
    private String mLessonType; //课程类型

    /**
     * Returns an argument Bundle, not a fragment; the keys here must match the ones initData reads
     * back, and paper and entity travel as Serializable values.
     */
    public static Bundle newIntent(ExamAnswerEntity entity, ExamPaperEntity paper, String lessonId, String ppid, String type, String name) {
        Bundle bundle=new Bundle();
        bundle.putString("lesson_id",lessonId);
        bundle.putString("lesson_name",name);
        bundle.putString("lesson_type",type);
        bundle.putString("ppid",ppid);
        bundle.putSerializable("paper",paper);
        bundle.putSerializable("entity",entity);
        return bundle;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_result ;
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null, so the fragment has to be opened with newIntent's
        // Bundle; a missing key yields null here rather than an exception.
        entity = (ExamAnswerEntity) getArguments().getSerializable("entity");
        mLessonid=getArguments().getString("lesson_id");
        mppid=getArguments().getString("ppid");
        mLessonName=getArguments().getString("lesson_name");
        mLessonType=getArguments().getString("lesson_type");
        mPaper = (ExamPaperEntity) getArguments().getSerializable("paper");

        // setOnClickListener replaces any listener tv_back already had with this one, which logs
        // the lesson fields and navigates up.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("数据哦", "onClick: "+mLessonid+mppid+mLessonName+mLessonType);
                Navigation.findNavController(v).navigateUp();
            }
        });

    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        tvTitle.setText("评测报告");
        tvResult.setText(String.valueOf(entity.getResult().getPaper().getUsed_time()));
        tvHeadline.setText(entity.getResult().getPaper().getLesson_name());
        tvMean.setText(String.valueOf(entity.getResult().getPaper().getYong()));
        // true_rate arrives as a string; Float.parseFloat throws NumberFormatException if it is
        // not numeric and NullPointerException if it is null, either of which aborts initView.
        semicircleView.setProgress(Float.parseFloat(entity.getResult().getPaper().getTrue_rate()));

        tvRateValue.setText(getRateSpan(entity.getResult().getPaper().getTrue_rate()));
        tvTotal.setText(String.format("共%s题", entity.getResult().getPaper().getNumber()));
        initResultData();
    }

    /**
     * Appends "%" and enlarges only that sign to 25 dip. For rate "80" the text is "80%" and the
     * span covers [2,3), the "%" alone, while the digits keep the TextView's own size;
     * INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start.
     */
    private Spannable getRateSpan(String rate) {
        SpannableString spannableString = new SpannableString(rate + "%");
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(25, true);
        spannableString.setSpan(span, rate.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Adds one tile per answer entry in list order, so tile i maps to answer i; an empty list adds
     * no tiles.
     */
    private void initResultData() {
        int itemCount = entity.getResult().getResult().size();
        for (int i = 0; i < itemCount; i++) {
            resultContainer.addView(newResultItemView(i));
        }
    }

    /**
     * Inflates with attachToRoot false so the caller's addView does the attaching, while the
     * container still supplies the layout params.
     */
    private View newResultItemView(final int pos) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_exam_pager_result, resultContainer, false);
        TextView tvNumber = view.findViewById(R.id.tv_number);
        ExamAnswerEntity.ResultBeanX.ResultBean resultBean = entity.getResult().getResult().get(pos);
        // Labels are one-based: pos 0 shows "1".
        tvNumber.setText(pos + 1 + "");
        // An empty or null ckeck gives gray whatever the result; otherwise result "1" gives green,
        // and any other value, null included, gives red.
        if (TextUtils.isEmpty(resultBean.getCkeck())) {
            tvNumber.setBackgroundResource(R.drawable.shape_exam_paper_item_gray);
        } else {
            if ("1".equals(resultBean.getResult())) {
                tvNumber.setBackgroundResource(R.drawable.shape_exam_paper_item_green);
            } else {
                tvNumber.setBackgroundResource(R.drawable.shape_exam_paper_item_red);
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(mView).navigate(R.id.examPaperWekeFragment,ExamPaperWekeFragment.newInstance(entity.getResult(),pos));
            }
        });

        // Runs once per tile and sets the same listener each time, opening the review at index 0;
        // with an empty answer list it never runs and the parsing button gets no listener here.
        tvChecktParsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(mView).navigate(R.id.examPaperWekeFragment,ExamPaperWekeFragment.newInstance(entity.getResult(),0));
            }
        });
        return view;
    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    /**
     * Posts lesson_id, part_id (from mppid), uname and uid to skexam/getPartPraxisList. Only errNo
     * 0 replaces mPaper with the whole parsed response; another errNo shows a toast and logs the
     * body, and a JSON or parse failure is only logged, leaving mPaper unchanged.
     */
    public void getPraxisDialog() {
        ParametersPost post = new ParametersPost(getContext().getString(R.string.edu_openapi) + "skexam/getPartPraxisList");
        post.addParameter("lesson_id", mLessonid); //   课程的id
        post.addParameter("part_id", mppid); //课程试题id
        post.addParameter("uname", ApplicationEx.getInstance().getUserName());
        post.addParameter("uid", ApplicationEx.getInstance().getUid());

        DranemexHttp.Post(getContext(), "getPartPraxisList", getContext().getString(R.string.secrectKey),
                post, true, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);

                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            // getInt throws JSONException when errNo is absent or not numeric,
                            // which lands in the catch below.
                            int errNo = jsonObject.getInt("errNo");

                            if (0 == errNo) {
                                mPaper = GsonUtil.GsonToBean(t, ExamPaperEntity.class);
                            } else {
                                Logger.e(t);
                                showToast("数据获取出现问题");
                                Logger.e("数据获取出现问题");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.e("数据解析出错");
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);

                        showToast(mContext.getString(R.string.net_error));

                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();

                    }
                });

    }

    @OnClick({R.id.tv_back, R.id.tv_try_again})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                Navigation.findNavController(v).navigateUp();
                break;
            case R.id.tv_try_again:
                // The Bundle is built before popping because it reads this fragment's fields;
                // mPaper must be non-null here, or getWk_id throws.
                Bundle bundle = ExamFragment.newIntent(getContext(), mLessonid, mLessonName, mPaper, mppid, mLessonType, mPaper.getWk_id(),"word");
                // Popping first removes this report from the back stack, so leaving the new exam
                // does not return here.
                Navigation.findNavController(v).popBackStack();
                Navigation.findNavController(mView).navigate(R.id.examFragment,bundle);

                break;
        }
    }
}
