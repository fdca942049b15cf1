/*
 * Shows one answered exam question: the flattened question text, a list of solution entries, a
 * coloured line comparing the correct mark with the user's mark, and an optional HTML explanation.
 * newInstance packs the question bean into the fragment arguments, initData unpacks it into
 * mResultBean, and initView fills every view from that shared field. initData must therefore have
 * run before initView. The screen makes no requests, so it has no presenter.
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
import com.dranemex.eduvideo.entity.ExamAnswerEntity;
import com.dranemex.eduvideo.mvp.adapter.ExamProblemWekeAdapter;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.FullyLinearLayoutManager;
import com.dranemex.eduvideo.view.richtext.RichText;

public class ExamProblemWekeFragment extends BaseFragment {

    private ExamProblemWekeAdapter mAdapter;
    @BindView(R.id.problem_desc)
    RichText problemDesc;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_parse_result)
    TextView tvParseResult;
    @BindView(R.id.tv_parse_tip)
    TextView tvParseTip;
    @BindView(R.id.tv_parse_content)
    TextView tvParseContent;
    @BindView(R.id.tv_video_parsing)
    TextView tvVideoParsing;

    /**
     * Question bean restored from the "entity" argument and read by every view-filling helper
     * below.
     */
    private ExamAnswerEntity.ResultBeanX.ResultBean mResultBean;

    /**
     * Stores the bean as a Serializable under the "entity" key, which initData reads back, so both
     * sides must use the same key.
     */
    public static ExamProblemWekeFragment newInstance(ExamAnswerEntity.ResultBeanX.ResultBean resultBean) {
        ExamProblemWekeFragment fragment = new ExamProblemWekeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", resultBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used, because the screen only displays the bean passed in its arguments.
        return null;
    }

    @Override
    protected void initData() {
        // Without arguments, mResultBean stays null.
        if (getArguments() == null) return;
        mResultBean = (ExamAnswerEntity.ResultBeanX.ResultBean) getArguments().getSerializable("entity");
    }

    @Override
    protected void initView(View view, Bundle extras) {
        setProblemDesc();
        setProblemParse();
        initRecyclerView();
    }

    @Override
    protected void resumeInit(View view, Bundle extras) {

    }

    private void setProblemParse() {
        // When the result field is "1" the comparison line is hidden. Any other value, including
        // null, shows the correct mark beside the user's mark.
        if ("1".equals(mResultBean.getResult())) {
            tvParseResult.setVisibility(View.GONE);
        } else {
            tvParseResult.setVisibility(View.VISIBLE);
            tvParseResult.setText(getColoredText(mResultBean.getMark(), mResultBean.getMark_error()));
        }
        // The explanation counts as absent when the raw string is empty or when its HTML renders
        // to no text, for example "<p></p>". Markup-only content therefore never shows an empty
        // section.
        if (TextUtils.isEmpty(mResultBean.getParsing()) || Html.fromHtml(mResultBean.getParsing()).length() == 0) {
            tvParseTip.setVisibility(View.GONE);
            tvParseContent.setVisibility(View.GONE);
            tvVideoParsing.setVisibility(View.GONE);
        } else {
            tvParseTip.setVisibility(View.VISIBLE);
            tvParseContent.setVisibility(View.VISIBLE);
            tvParseContent.setText(Html.fromHtml(mResultBean.getParsing()));
            // The video link stays hidden in both branches, and only its click handler is attached
            // here.
            tvVideoParsing.setVisibility(View.GONE);
            tvVideoParsing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("还没有");
                }
            });
        }
    }

    /**
     * Colours the right answer green and the user's answer red inside the sentence. Each span
     * covers the position where that answer was placed in the sentence.
     */
    private SpannableString getColoredText(String rightAnswer, String yourAnswer) {
        // %S upper-cases the user's answer, while %s keeps the correct answer as given.
        String s = String.format("正确答案是%s，你的答案是%S。", rightAnswer, yourAnswer);
        int rightStart = "正确答案是".length();
        // String.valueOf turns a null answer into "null", the same four characters the formatter
        // writes, so the span offsets still line up.
        int rightEnd = rightStart + String.valueOf(rightAnswer).length();
        int yourStart = rightEnd + "，你的答案是".length();
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.greenExam)), rightStart, rightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // For "A" and "b" the text is 正确答案是A，你的答案是B。 with length 14. Green then covers [5,6) and
        // red covers [12,13), with the end stopping before the final full stop.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red2e)), yourStart, s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void setProblemDesc() {
        String desc = mResultBean.getName();
        // The name is flattened before the label is prepended, so the label and the question text
        // form one run instead of the label sitting before a separate paragraph block.
        desc = replaceCodeText(desc);
        problemDesc.setRichText("【单选题】" + desc);
    }

    /**
     * Flattens the question HTML into one run of text. Line breaks first become paragraph
     * boundaries, then all paragraph tags and &nbsp; are dropped. For example, "<p>A<br>B</p>"
     * becomes "<p>A</p><p>B</p>", then "AB".
     */
    private String replaceCodeText(String content) {
        content = content.replaceAll("<p>&nbsp;</p>", "");
        content = content.replaceAll("<br/>", "</p><p>");
        content = content.replaceAll("<br>", "</p><p>");
        // Opening and closing tags are removed separately, which also removes the pairs inserted
        // in place of line breaks above.
        content = content.replaceAll("<p>", "");
        content = content.replaceAll("</p>", "");
        content = content.replaceAll("&nbsp;", "");
        return content;
    }

    private void initRecyclerView() {
        // The adapter shows one row per entry of the bean's solution list.
        mAdapter = new ExamProblemWekeAdapter(mResultBean.getSolution());
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * @return 获得根布局文件id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_problem3_parse;
    }
}
