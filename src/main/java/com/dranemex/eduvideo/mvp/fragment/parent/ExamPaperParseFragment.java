/*
 * Shows the explanation pages of a finished exam. initData reads the result entity and a starting
 * question index from the arguments. initView builds a pager over every result question and opens
 * it at that index. The back button navigates up.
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
import com.dranemex.eduvideo.entity.ExamPaperResultEntity;
import com.dranemex.eduvideo.mvp.adapter.ExamPagerParseAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;

public class ExamPaperParseFragment extends BaseFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pager)
    ViewPager viewPager;
    private ExamPaperResultEntity mExamPaperResult;
    private ExamPagerParseAdapter adapter;
    /**
     * Index of the question to open first.
     */
    private int defaultPage;

    /**
     * The keys written here must match those read in initData.
     */
    public static Bundle newInstance(ExamPaperResultEntity examPaperResultEntity, int position ) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", examPaperResultEntity);
        bundle.putInt("position",position);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_pager_parse;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText("试题解析");
        adapter = new ExamPagerParseAdapter(getChildFragmentManager(),mExamPaperResult);
        // Keeps every explanation page alive, so swiping back does not rebuild them.
        viewPager.setOffscreenPageLimit(mExamPaperResult.getResult().size());
        viewPager.setAdapter(adapter);
        // getInt returns 0 when the key is missing, so in that case the first question opens.
        viewPager.setCurrentItem(defaultPage);
    }

    @Override
    protected void initData() {
        // Without arguments, both fields keep their defaults, null and 0.
        if (getArguments() != null) {
            mExamPaperResult = getArguments().getParcelable("entity");
            defaultPage = getArguments().getInt("position");
        }
    }

    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Navigation.findNavController(view).navigateUp();
                break;
        }
    }
}
