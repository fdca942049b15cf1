/*
 * Shows the current user's lesson viewing history as a single-page list with load-more switched
 * off. initData hides the host activity's tab bar, sets up the title bar and back button, then
 * calls autoRefresh. onRefresh asks the presenter to fetch records for the logged-in uid. Row
 * child clicks either open the lesson detail screen and log a statistics event, or ask the
 * presenter to delete that record by position. onResume reads mainActivity, which is only assigned
 * in initData.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.WatchRecordEntity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.item.WatchRecordItem;
import com.dranemex.eduvideo.mvp.presenter.WatchRecordPresenter;
import com.dranemex.eduvideo.mvpbase.BaseMvpListFragment;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;
import com.dranemex.eduvideo.mvpbase.widget.QuickMvpAdapter;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

public class WatchRecordFragment extends BaseMvpListFragment<WatchRecordPresenter> {

    private TextView mTvBack;
    private TextView mTv_title;
    private TextView mTv_right;
    /**
     * Host activity, cast from getActivity() in initData. Both initData (tab bar) and onResume
     * (sliding panel) reach into its public fields.
     */
    private MainActivity mainActivity;

    @Override
    protected void resumeInit(View mView, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        mainActivity = (MainActivity) getActivity();
        // The tab bar is hidden only when it is currently visible. Nothing in this class makes it
        // visible again.
        if(mainActivity.tablayout.getVisibility() == View.VISIBLE){
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        mTvBack = view.findViewById(R.id.tv_back);
        mTv_title = view.findViewById(R.id.tv_title);
        mTv_title.setText("观看记录");
        mTv_right = view.findViewById(R.id.tv_right);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inside the listener, the parameter named view shadows the fragment field, so
                // WatchRecordFragment.this.view is needed to reach the fragment's root view for
                // the nav controller.
                Navigation.findNavController(WatchRecordFragment.this.view).navigateUp();
            }
        });
        // Starts the first load once the title bar and back listener are bound.
        autoRefresh();
    }
    @Override
    public void onResume() {
        super.onResume();
        // When the main sliding panel is collapsed, its peek height is set to 90dp converted to
        // pixels by DensityUtil. At a screen density of 3.0 that is roughly 270px.
        if(mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED){
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 90));
        }
    }

    @Override
    protected WatchRecordPresenter getPresenter() {
        return new WatchRecordPresenter(getContext(), this);
    }

    @Override
    public void onRefresh() {
        RequireParams requireParams = new RequireParams();
        requireParams.put("uid", ApplicationEx.getInstance().getUid());
        // Only the uid is sent. The presenter receives the endpoint path plus the "edu_url" key
        // alongside the params.
        mPresenter.refresh("openapi/lesson/getViewLogList", "edu_url", requireParams);
    }

    @Override
    protected void setupEmptyElement(ImageView iv, TextView te) {
        iv.setImageResource(R.drawable.bg_no_video);
        te.setText("您还没有观看记录哦~");
    }

    @Override
    public void initRecyclerView(RecyclerView mRecyclerView) {
        setAdapter(new QuickMvpAdapter<>());
        // With load-more off, the empty onLoadMore is never needed, and every record arrives
        // through refresh.
        openLoadMore(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext()).setDividerSpace(1));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Accepts only positions from 0 to size-1. For a list of 3 rows, 0 to 2 pass and 3
                // returns early, which covers stale positions after a row has been removed.
                if (position < 0 || adapter.getData().size() - 1 < position) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.rl_content:
                        // Assumes every adapter row is a WatchRecordItem. Any other item type
                        // would throw ClassCastException here.
                        WatchRecordEntity entity = ((WatchRecordItem) adapter.getItem(position)).getData();
                        String uid = ApplicationEx.getInstance().getUid();
                        Bundle bundle = new Bundle();
                        bundle.putString("lessonType","1");
                        bundle.putString("lessonId", entity.getLesson_id());
                        bundle.putString("title", entity.getLesson_name());
                        // The destination receives the lesson id and name, lessonType "1", record
                        // flag 1, and an "f" value of "1013".
                        bundle.putInt("record",1);
                        bundle.putString("f","1013");
                        // Navigation happens first, then a view-count statistics event is sent,
                        // tagged with this page as its source.
                        Navigation.findNavController(mView).navigate(R.id.lesson_detail_new, bundle);
                        //课程详情浏览量
                        BuriedPointStatistics.get(getContext(),"10010","课程详情浏览量",1)
                                .addParams("from", "观看记录页面")
                                .execute();
                        break;
                    case R.id.tv_remove:
                        WatchRecordEntity removeEntity = ((WatchRecordItem) adapter.getItem(position)).getData();
                        // Unlike the refresh request, this uid is read from getUserInfo(). The
                        // delete request is signed with a function name and the secret key string
                        // resource.
                        String mUid = ApplicationEx.getInstance().getUserInfo().getUid();
                        PostParams params = new PostParams();
                        params.put("uid", mUid);
                        params.put("lesson_id", removeEntity.getLesson_id());
                        params.setFunctionName("delViewLog");
                        params.setSecretKey(getString(R.string.secrectKey));
                        // The clicked position is passed along with the request so the presenter
                        // knows which row the removal concerns.
                        mPresenter.removeRecord("api/delViewLog", "edu_url", params, position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_titilebar_list;
    }

    @Override
    protected int getPageSize() {
        // Returns 0. Paging plays no part here because load-more is disabled.
        return 0;
    }

    /**
     * Whole-row clicks do nothing. Opening a lesson goes through the rl_content child click
     * instead.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMore() {

    }
}
