/*
 * Shows a swipeable question-analysis screen for one exam answer set. initData reads the result
 * set and a start position from the arguments, and initView builds the pager adapter over that set
 * and opens it at the start position. The back button navigates up.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ExamAnswerEntity;
import com.dranemex.eduvideo.mvp.adapter.ExamPagerWekeAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;

public class ExamPaperWekeFragment extends BaseFragment{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pager)
    ViewPager viewPager;

    /**
     * Result set from the "entity" argument; initView needs it non-null for the adapter and the
     * page limit.
     */
    private ExamAnswerEntity.ResultBeanX mExamPaperResult;
    private ExamPagerWekeAdapter adapter;

    /**
     * Page to open first; it stays 0 when no arguments are given.
     */
    private int defaultPage;

    /**
     * Packs the result set as Serializable and the start position; the keys match those read in
     * initData.
     */
    public static Bundle newInstance(ExamAnswerEntity.ResultBeanX resultBeanX,int position){
        Bundle bundle=new Bundle();
        bundle.putSerializable("entity",resultBeanX);
        bundle.putInt("position",position);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_pager_parse;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText("试题解析");

        // Uses the child fragment manager because the pages are fragments nested in this one.
        adapter=new ExamPagerWekeAdapter(getChildFragmentManager(),mExamPaperResult);
        // The offscreen limit equals the number of questions, so every page is kept alive once it
        // is created.
        viewPager.setOffscreenPageLimit(mExamPaperResult.getResult().size());
        viewPager.setAdapter(adapter);

        // Set after setAdapter, because the pager has no pages to select before it has an adapter.
        viewPager.setCurrentItem(defaultPage);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mExamPaperResult = (ExamAnswerEntity.ResultBeanX) getArguments().getSerializable("entity");
            defaultPage=getArguments().getInt("position");
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_back)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_back:
                Navigation.findNavController(v).navigateUp();
                break;
        }
    }
}
