/*
 * Shows one exam question: a type label with the cleaned-up question text, a position line such as
 * 3/10 with the index in red, and a list of answer options. All inputs arrive in the arguments
 * bundle and are read in initData; initView reads those fields, so it needs initData to have run
 * first. When an option is tapped inside an ExamPaperFragment, a task delayed by 300 ms saves the
 * selection in the parent and, for a single-choice question with something selected, moves the
 * parent on unless this is the last question.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.mvp.adapter.ProblemSelectAdapter;
import com.dranemex.eduvideo.mvp.fragment.parent.ExamPaperFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.FullyLinearLayoutManager;
import com.dranemex.eduvideo.view.richtext.RichText;

public class ExamProblemFragment extends BaseFragment {

    @BindView(R.id.problem_desc)
    RichText problemDesc;
    @BindView(R.id.tv_indexNum)
    TextView tvIndexNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ProblemSelectAdapter mSelectAdapter;
    private ExamPaperEntity.ResultBean mResultBean;
    /**
     * Index of the first '<' left after cleanup, or -1 when none remains.
     */
    private int dex;
    private int dexju;
    private String detail;
    private StringBuffer descBuffer;
    private String mIndexNum;
    private String mTotalNum;

    /**
     * indexNum and totalNum are strings, but they are parsed as integers when auto-advancing, so
     * they must hold decimal numbers.
     */
    public static ExamProblemFragment newInstance(String indexNum, String totalNum, ExamPaperEntity.ResultBean resultBean) {
        ExamProblemFragment fragment = new ExamProblemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("indexNum", indexNum);
        bundle.putString("totalNum", totalNum);
        bundle.putSerializable("problem", resultBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        // The problem is read back as Serializable and cast, so it must be the
        // ExamPaperEntity.ResultBean put in by newInstance.
        mResultBean = (ExamPaperEntity.ResultBean) getArguments().getSerializable("problem");
        mIndexNum = getArguments().getString("indexNum");
        mTotalNum = getArguments().getString("totalNum");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setProblemDesc();

        setIndexNumText();

        initRecyclerView();
    }

    private void setProblemDesc() {
        // Type "1" gets the single-choice label; every other type value gets the multiple-choice
        // label.
        String formatIndexNum = "【" + ("1".equals(mResultBean.getType()) ? "单选题" : "多选题") + "】";
        detail = mResultBean.getName();

         /*去除HTML标签*/
        detail = detail.replaceAll("<p>&nbsp;</p>", "");
        // The replacements run in order: empty paragraphs go first, line breaks become paragraph
        // boundaries, then every <p> and </p> is stripped, so the breaks vanish as well. For
        // "<p>A<br>B</p>" the result is "AB".
        detail = detail.replaceAll("<br/>", "</p><p>");
        detail = detail.replaceAll("<br>", "</p><p>");
        detail = detail.replaceAll("<p>", "");
        detail = detail.replaceAll("</p>", "");
        detail = detail.replaceAll("&nbsp;", "");

        StringBuffer buffer = new StringBuffer(detail);

        dex = buffer.indexOf("<");
        dexju = buffer.indexOf("。");//获取第一个断句的位置

        Log.i("kankan", "setProblemDesc: " + dex);
        // dex is -1 when no tag remains and 0 when the text starts with one; both cases show the
        // text unchanged, and dex <= 0 already covers -1.
        if (dex == -1 || dex <= 0) {
            problemDesc.setRichText(formatIndexNum + detail);
        } else {
            // Inserts right before the tag. For "AB<img>", dex = 2, so the insert is at 2,
            // giving "AB</p><p><img>".
            descBuffer = buffer.insert(dex, "</p><p>");  //在特殊符号前加空行
            if (descBuffer != null) {
                problemDesc.setRichText(formatIndexNum + descBuffer);
            }
        }
    }

    private void setIndexNumText() {
        // For mIndexNum "3" and mTotalNum "10" the text is "3/10", and the red span covers index 0
        // to 1, only the "3".
        SpannableString spannableString = new SpannableString(mIndexNum + "/" + mTotalNum);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimaryRed));
        spannableString.setSpan(colorSpan, 0, mIndexNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvIndexNum.setText(spannableString);
    }

    private void initRecyclerView() {

        mSelectAdapter = new ProblemSelectAdapter(mResultBean.getType(), mResultBean.getSolution());
        mSelectAdapter.setOnClickListener(new ProblemSelectAdapter.ClickListener() {
            @Override
            public void onItemClickListener() {
                // Outside an ExamPaperFragment a tap saves nothing and does not advance.
                if (getParentFragment() instanceof ExamPaperFragment) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The type is checked again when the delayed task runs, because after
                            // detaching getParentFragment() returns null and instanceof fails.
                            if (!(getParentFragment() instanceof ExamPaperFragment)) {
                                return;
                            }
                            ExamPaperFragment fragment = (ExamPaperFragment) getParentFragment();
                            // The selection is saved for every question type; only single-choice
                            // questions auto-advance.
                            fragment.putMapAnswer(mResultBean.getId(), mSelectAdapter.getSelectList());
                            if (TextUtils.equals("1", mResultBean.getType())) {
                                if (mSelectAdapter.getSelectList().length() != 0) {
                                    // gotoPaper receives this question's own index, 3 for question
                                    // 3 of 10; on 10 of 10 it is not called.
                                    if (Integer.parseInt(mIndexNum) < Integer.parseInt(mTotalNum)) {
                                        fragment.gotoPaper(Integer.parseInt(mIndexNum));
                                    }
                                }
                            }
                        }
                    }, 300);
                }
            }
        });

        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mSelectAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_problem3;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void resumeInit(View view, @Nullable Bundle savedInstanceState) {

    }
}
