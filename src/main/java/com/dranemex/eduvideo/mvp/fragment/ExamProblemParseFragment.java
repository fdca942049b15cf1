/*
 * Shows the graded review of one exam question. It shows the question text cleaned up as on the
 * answering screen, a line comparing the correct and the chosen answer when the result is not "1",
 * the text explanation when it renders to anything, and the options from ExamProblemParseAdapter.
 * The entity arrives as a Parcelable argument and is read in initData, and every initView step
 * reads mResultBean.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ExamPaperResultEntity;
import com.dranemex.eduvideo.mvp.adapter.ExamProblemParseAdapter;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.FullyLinearLayoutManager;
import com.dranemex.eduvideo.view.richtext.RichText;

public class ExamProblemParseFragment extends BaseFragment {

    @BindView(R.id.problem_desc)
    RichText problemDesc;
    @BindView(R.id.tv_parse_result)
    TextView tvParseResult;
    @BindView(R.id.tv_parse_tip)
    TextView tvParseTip;
    @BindView(R.id.tv_parse_content)
    TextView tvParseContent;
    @BindView(R.id.tv_video_parsing)
    TextView tvVideoParsing;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ExamProblemParseAdapter mAdapter;
    private ExamPaperResultEntity.ResultBean mResultBean;
    private int dex;
    private StringBuffer dd;

    public static ExamProblemParseFragment newInstance(ExamPaperResultEntity.ResultBean resultBean) {
        ExamProblemParseFragment fragment = new ExamProblemParseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", resultBean);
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
        // Without arguments mResultBean stays null while initView dereferences it, so instances
        // must come from newInstance.
        if(getArguments() != null) {
            mResultBean = getArguments().getParcelable("entity");
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setProblemDesc();
        setProblemParse();
        initRecyclerView();
    }

    private void setProblemParse() {
        // Any result other than "1", including null, shows the comparison line; exactly "1" hides
        // it.
        if (!"1".equals(mResultBean.getResult())) {
            tvParseResult.setVisibility(View.VISIBLE);
            tvParseResult.setText(getColoredText(mResultBean.getMark(), mResultBean.getMark_error()));
        } else {
            tvParseResult.setVisibility(View.GONE);
        }

        // Both checks apply: the raw string must be non-empty and its rendered HTML must have
        // length, so markup that renders to nothing counts as no explanation.
        if (!TextUtils.isEmpty(mResultBean.getParsing()) && Html.fromHtml(mResultBean.getParsing()).length() != 0) {
            tvParseTip.setVisibility(View.VISIBLE);
            tvParseContent.setVisibility(View.VISIBLE);
            tvParseContent.setText(Html.fromHtml(mResultBean.getParsing()));
            // The video link stays hidden in both branches; its listener only shows a toast.
            tvVideoParsing.setVisibility(View.GONE);
            tvVideoParsing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showToast("还没有");
                }
            });
        } else {
            tvParseTip.setVisibility(View.GONE);
            tvParseContent.setVisibility(View.GONE);
            tvVideoParsing.setVisibility(View.GONE);
        }
    }

    private SpannableString getColoredText(String mark, String markError) {
        // %S upper-cases the chosen answer but not the correct one. For mark "A" and markError "b"
        // the text shows A and B, and shownError is "B".
        String coloredText = String.format("正确答案是%s，你的答案是%S。", mark, markError);
        String shownError = String.format("%S", markError);
        SpannableString spannableString = new SpannableString(coloredText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.greenExam));
        // Green covers the first occurrence of mark and red the first occurrence of shownError; in
        // the example, "正确答案是" is five characters, so green covers index 5 and red covers index
        // 12.
        spannableString.setSpan(colorSpan, coloredText.indexOf(mark), coloredText.indexOf(mark) + mark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.red2e));
        spannableString.setSpan(colorSpan1, coloredText.indexOf(shownError), coloredText.indexOf(shownError) + shownError.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void setProblemDesc() {
        String formatIndexNum = "【" + ("1".equals(mResultBean.getType()) ? "单选题" : "多选题") + "】";
        String desc = mResultBean.getName();

        desc = replaceCodeText(desc);

        StringBuffer buffer = new StringBuffer(desc);
        dex = buffer.indexOf("<");
        // dex <= 0 covers both no tag (-1) and text that starts with one (0); only a tag after
        // some text gets a break inserted.
        if (dex <= 0) {
            problemDesc.setRichText(formatIndexNum + desc);
        } else {
            // Inserts right before the first tag. For "AB<img>", the result is
            // "AB</p><p><img>".
            dd = buffer.insert(dex, "</p><p>");
            if (dd != null) {
                problemDesc.setRichText(formatIndexNum + dd);
            }
        }
    }

    /**
     * Removes empty paragraphs and non-breaking spaces and turns line breaks into paragraph
     * boundaries. It then strips every plain <p> and </p>, so those boundaries vanish too. A <p>
     * tag with attributes does not match and stays. The order matters: stripping <p> first would
     * leave "<p>&nbsp;</p>" unmatched.
     */
    private String replaceCodeText(String desc) {
        desc = desc.replaceAll("<p>&nbsp;</p>", "");
        desc = desc.replaceAll("<br/>", "</p><p>");
        desc = desc.replaceAll("<br>", "</p><p>");
        desc = desc.replaceAll("<p>", "");
        desc = desc.replaceAll("</p>", "");
        desc = desc.replaceAll("&nbsp;", "");
        return desc;
    }

    private void initRecyclerView() {
        // The option list comes from getSolution and is shown by ExamProblemParseAdapter.
        mAdapter = new ExamProblemParseAdapter(mResultBean.getSolution());
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_problem3_parse;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void resumeInit(View view, @Nullable Bundle savedInstanceState) {

    }
}
