/*
 * Shows one exam question from the arguments bundle and lets the user choose and submit an answer.
 * newInstance packs the title, index, total and question, and in the part variant also the isPart
 * flag and the catalogue and part names. isPart is read in onCreateView ahead of
 * super.onCreateView, since getLayoutId chooses the layout from it. The submit button is enabled
 * only while the adapter reports a selection. After a right-or-wrong toast, a one-second delayed
 * task stores the answer in the parent ExamFragment and either opens the next paper or commits the
 * result.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.mvp.adapter.ProblemSelectAdapter;
import com.dranemex.eduvideo.mvp.fragment.parent.ExamFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.FullyLinearLayoutManager;
import com.dranemex.eduvideo.utils.ToastUtil;
import com.dranemex.eduvideo.view.richtext.RichText;

public class ProblemFragment extends BaseFragment {

    private ProblemSelectAdapter mSelectAdapter;
    private ExamPaperEntity.ResultBean mResultBean;
    private String mIndexNum;
    private String mTotalNum;
    private String mTitle;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_problemtype)
    TextView tvProblemType;
    @BindView(R.id.tv_indexNum)
    TextView tvIndexNum;
    @BindView(R.id.problem_desc)
    RichText problemDesc;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bt_submit)
    Button button;

    private boolean isPart;
    private TextView mCatalogue_name;
    private TextView mPart_name;
    private String partName;
    private String catalogueName;
    /**
     * Carries the delayed move to the next question; onDestroy removes its pending tasks.
     */
    private final Handler mHandler = new Handler();

    /**
     * The non-part variant never puts isPart, so getBoolean returns false and the part and
     * catalogue names stay null.
     */
    public static ProblemFragment newInstance(String typeName, String indexNum, String totalNum, ExamPaperEntity.ResultBean problem){
        ProblemFragment problemFragment = new ProblemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title",typeName);
        bundle.putString("indexNum",indexNum);
        bundle.putString("totalNum",totalNum);
        bundle.putSerializable("problem",problem);
        problemFragment.setArguments(bundle);
        return  problemFragment;
    }

    /**
     * 是否来自fragment part
     */
    public static ProblemFragment newInstance(String typeName, String indexNum, String totalNum, ExamPaperEntity.ResultBean problem,boolean isPart,String catalogue_name,String part_name){
        ProblemFragment problemFragment = new ProblemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title",typeName);
        bundle.putString("part_name",part_name);
        bundle.putString("catalogue_name",catalogue_name);
        bundle.putString("indexNum",indexNum);
        bundle.putString("totalNum",totalNum);
        bundle.putSerializable("problem",problem);
        bundle.putBoolean("isPart",isPart);
        problemFragment.setArguments(bundle);
        return  problemFragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; this fragment works only from its arguments and its parent.
        return null;
    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        if(isPart){
            return R.layout.fragment_problem2;
        }
        return R.layout.fragment_problem;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance.
        isPart = getArguments().getBoolean("isPart");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        mResultBean = (ExamPaperEntity.ResultBean) getArguments().getSerializable("problem");
        mIndexNum  = getArguments().getString("indexNum");
        mTotalNum = getArguments().getString("totalNum");
        mTitle = getArguments().getString("title");
        partName = getArguments().getString("part_name");
        catalogueName = getArguments().getString("catalogue_name");
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        if(isPart){
            tvName.setText(mTitle);
            // Type "1" is labelled single choice and any other value multiple choice; the part
            // layout wraps the label in parentheses, the other layout in 【】 brackets.
            tvProblemType.setText("(" +  ("1".equals(mResultBean.getType()) ? "单选题" : "多选题") + ")");

        }else{
            tvName.setText(mTitle);
            tvProblemType.setText("【" +  ("1".equals(mResultBean.getType()) ? "单选题" : "多选题") + "】");

        }

        setProblemDesc();
        setIndexNumText();
        initRecyclerView();
        if(isPart){
            initPartView();
        }
    }

    private void initPartView() {
        mCatalogue_name = (TextView) view.findViewById(R.id.catalogue_name);
        if(TextUtils.isEmpty(catalogueName)){
            mCatalogue_name.setVisibility(View.GONE);
        }
        mCatalogue_name.setText("· "+catalogueName);

        mPart_name = (TextView) view.findViewById(R.id.part_name);
        mPart_name.setText("· "+partName);

    }

    /**
     *  处理过滤html 标签   使其符合 RichText
     */
    private void setProblemDesc(){

        // The order turns line breaks into paragraph ends before all paragraph tags are stripped.
        // For example, "<p>A<br/>B</p>&nbsp;" becomes "<p>A</p><p>B</p>&nbsp;" and then "AB".
        String problemDescStr = mResultBean.getName()
                .replaceAll("<p>&nbsp;</p>","")
                .replaceAll("<br/>","</p><p>")
                .replaceAll("<br>","</p><p>")
                .replaceAll("<p>","")
                .replaceAll("</p>","")
                .replaceAll("&nbsp;","");

        problemDesc.setRichText(problemDescStr);

    }

    /**
     * 顶部的      2 /10 问题序号
     */
    private void setIndexNumText() {
        // For "2/10" the spans cover only "2", making it red and 1.3 times larger; for "12/20"
        // they cover "12". EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
        // spans.
        String text = mIndexNum +"/"+mTotalNum;
        SpannableString spannable = new SpannableString(text);

        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.colorPrimaryRed)),
                0,mIndexNum.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new RelativeSizeSpan(1.3f), 0, mIndexNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//标注大小 mIndexNum.length()
        tvIndexNum.setText(spannable);
    }

    /**
     * 初始化recyclerView 数据
     */
    private void initRecyclerView() {

        // The adapter gets the question type and its solution, and later judges the answer through
        // isRight.
        mSelectAdapter = new ProblemSelectAdapter(mResultBean.getType(),mResultBean.getSolution());

        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mSelectAdapter);

        // Starts disabled; the click listener re-checks on every tap, so clearing all choices
        // disables the button again.
        button.setEnabled(false);

        mSelectAdapter.setOnClickListener(new ProblemSelectAdapter.ClickListener() {
            @Override
            public void onItemClickListener() {
                button.setEnabled(!TextUtils.isEmpty(mSelectAdapter.getSelectList()));
            }

        });
    }

    @OnClick(R.id.bt_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // The selection is checked again here before judging.
                if(TextUtils.isEmpty(mSelectAdapter.getSelectList())){
                    showToast("请选择答案");
                    return;
                }

                // Only a return value of 1 counts as correct; any other value shows the
                // wrong-answer toast.
                if(mSelectAdapter.isRight() == 1){
                   showToast(1 , "答对了,真厉害!");
                }else{
                    showToast(-1,"哎呦,答错了");
                }

                //          1秒之后跳转到 下个界面
                mHandler.removeCallbacksAndMessages(null);
                // Because earlier pending tasks are removed first, several submits within one
                // second move on only once. For index "3" of "10" it calls gotoPaper(3); for "10"
                // of "10" it commits. parseInt throws if either string is not numeric, and the
                // parent must be an ExamFragment.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.cancelToast();
                        ((ExamFragment)getParentFragment()).putMapAnswer(mResultBean.getId(), mSelectAdapter.getSelectList());

                        if (Integer.parseInt(mIndexNum)< Integer.parseInt(mTotalNum)){
                            ((ExamFragment)getParentFragment()).gotoPaper(Integer.parseInt(mIndexNum));
                        }else {
                            //   跳转到 交卷界面
                            ((ExamFragment)getParentFragment()).commitResult();
                        }
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Drops a pending move so it cannot run after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
