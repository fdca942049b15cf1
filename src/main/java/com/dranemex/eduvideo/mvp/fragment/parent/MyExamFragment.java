/*
 * Shows the user's evaluation list as a paged RecyclerView with pull-to-refresh, working with a
 * MyExamContract presenter. initView hides the host activity's tab bar, builds the adapter over
 * dataList, attaches the scroll, report and refresh listeners, and then schedules an automatic
 * refresh. Pull-down calls the presenter's refreshData, the load-more footer calls loadData, and
 * results come back through onLoadComplete. onLoadComplete edits dataList and then redraws the
 * adapter. Deleting a row asks for confirmation before calling removeTest, and removeData drops a
 * row by position. Scrolling hides or shows the activity's floating bottom window while its
 * sliding panel is collapsed.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MyExamEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.MyExamAdapter;
import com.dranemex.eduvideo.mvp.contract.MyExamContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.MyExamPresenterImpl;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.view.CustomLoadMoreView;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

public class MyExamFragment extends BaseFragment<MyExamContract.Presenter> implements MyExamContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 列表
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * 下拉刷新
     */
    @BindView(R.id.pcfl_refresh)
    PtrClassicFrameLayout pcflRefresh;
    /**
     * 无课程
     */
    @BindView(R.id.ll_no_class)
    LinearLayout llNoClass;
    /**
     * The list handed to the adapter. A refresh replaces its contents only when the result is
     * non-empty, and a load-more appends to it.
     */
    private List<MyExamEntity> dataList = new ArrayList<>();
    private MyExamAdapter mAdapter;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it. A new dialog is built
     * on each remove click.
     */
    private AlertDialog mDialog;
    /**
     * Set by a cast in initView, so this fragment must be hosted by MainActivity. It is used for
     * the tab bar, the sliding panel state and the floating window.
     */
    private MainActivity mainActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_exam;
    }

    @Override
    protected void initData() {
    }

    /**
     * Must run after initRecyclerView, because mAdapter is created there.
     */
    private void initEvent() {
        mAdapter.setOnCheckReportListener(new MyExamAdapter.OnCheckReportListener() {
            @Override
            public void onClick(String lesson_id, String lesson_name, String date, String time) {
                // Passes the clicked row's lesson id, name, date and time straight to the
                // presenter.
                mPresenter.checkReport(lesson_id, lesson_name, date, time);
            }
        });
    }


    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter renders each MyExamEntity with item_my_exam_result.
        mAdapter = new MyExamAdapter(R.layout.item_my_exam_result, dataList);
        recyclerview.setAdapter(mAdapter);
        // Binding load-more to recyclerview makes the adapter call onLoadMoreRequested when the
        // footer comes into view.
        mAdapter.setOnLoadMoreListener(this, recyclerview);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(this);
    }

    private void initRefreshlayout() {
        pcflRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The spinner started here is stopped by refreshComplete in onLoadComplete.
                mPresenter.refreshData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    ///////////////////////////////////////////////////////////////////////////
// 设置刷新
///////////////////////////////////////////////////////////////////////////
    private void autoRefresh() {
        // Runs on the UI thread 150 ms later. By then the views may already be unbound, which sets
        // pcflRefresh to null, so the null check prevents a crash.
        pcflRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pcflRefresh == null) return;
                pcflRefresh.autoRefresh();
            }
        }, 150);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        // The tab bar is hidden only if it is currently visible. It is not restored anywhere in
        // this class.
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        tvTitle.setText("我的评测");
        // The adapter must exist before the scroll, report and refresh listeners are attached.
        // autoRefresh comes last, so the first load finds everything wired.
        initRecyclerView();
        initRecyclerViewListener();
        initEvent();
        initRefreshlayout();
        autoRefresh();
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    /**
     * 实例化 MyExamPresenterImpl
     */
    @Override
    protected MyExamContract.Presenter getPresenter() {
        // The presenter gets this fragment as its view, so its results arrive in onLoadComplete
        // and removeData.
        return new MyExamPresenterImpl(getContext(), this);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadData();
    }


    @OnClick(R.id.tv_back)
    public void onClick() {
        Navigation.findNavController(view).navigateUp();
    }

    @Override
    public void onLoadComplete(boolean isError, LoadType loadType, List<MyExamEntity> myExamEntities) {
        // For REFRESH, isError is ignored and a null or empty result keeps the old rows. For MORE,
        // an error shows the retry footer, rows are appended, and an empty result marks the end.
        // For example, a refresh returning 10 items clears dataList and adds those 10.
        if (loadType == LoadType.REFRESH) {
            if (myExamEntities != null && myExamEntities.size() != 0) {
                dataList.clear();
                dataList.addAll(myExamEntities);
            }
            mAdapter.loadMoreComplete();
        } else if (loadType == LoadType.MORE) {
            if (isError) {
                mAdapter.loadMoreFail();
            } else if (myExamEntities != null && myExamEntities.size() != 0) {
                dataList.addAll(myExamEntities);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }

        // Checked after every load. The empty state hides the list and turns off pull-to-refresh,
        // and nothing in this class reverses it.
        if (mAdapter.getData().size() == 0) {
            noData();
        }
        // 刷新结束
        pcflRefresh.refreshComplete();
        mAdapter.notifyDataSetChanged();
        // 适配页面不满屏问题
        if (loadType == LoadType.REFRESH)
            mAdapter.disableLoadMoreIfNotFullPage();
    }


    @Override
    public void removeData(int pos) {
        // The adapter removes the row at pos. If it was the last row, the empty state is shown.
        mAdapter.remove(pos);
        if (mAdapter.getData().size() == 0) {
            noData();
        }
    }

    private void noData() {
        recyclerview.setVisibility(View.GONE);
        llNoClass.setVisibility(View.VISIBLE);
        pcflRefresh.setPullToRefresh(false);
    }

    /**
     * 无数据显示
     */
    @Override
    public void noData(boolean isGone) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        // The row is read before the switch so the OK handler can capture its lesson id. pos is
        // passed on so the same row can be removed.
        final MyExamEntity myExamEntity = (MyExamEntity) adapter.getData().get(pos);
        switch (view.getId()) {
            case R.id.tv_remove:
                // A confirmation dialog with its title hidden. Cancel only dismisses it, while OK
                // asks the presenter to remove the test and then dismisses.
                mDialog = new AlertDialog.Builder(getContext())
                        .setContentView(R.layout.dialog_r_okcancel)
                        .setText(R.id.dialog_message, "确定要删除该评测吗?")
                        .setViewVisible(R.id.dialog_title, false)
                        .setOnClickLisenter(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        })
                        .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.removeTest(myExamEntity.getLesson_id(), pos);
                                mDialog.dismiss();
                            }
                        })
                        .show();

                break;
            default:
                break;
        }


    }

    private void initRecyclerViewListener() {
        // Acts only when the panel is COLLAPSED, and ignores moves under 5 px. For example, dy = 3
        // does nothing, dy = 12 hides the window and dy = -8 shows it.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滑动消失播放按钮
                if (mainActivity != null && mainActivity.mSup_main != null) {
                    if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        if (Math.abs(dy) < 5) return;
                        if (dy > 0) {
                            hideFloatWindow();
                        } else {
                            showFloatWindow();
                        }
                    }
                }
            }

        });
    }

    /**
     * The animation starts only if the window is not already GONE, so repeated scroll events do
     * not restart it.
     */
    private void hideFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null) {
            if (mainActivity.mFloatwindow_bottom.getVisibility() != View.GONE) {
                mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);
                mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors hideFloatWindow: the in-animation plays only when the window is not already VISIBLE.
     */
    private void showFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null) {
            if (mainActivity.mFloatwindow_bottom.getVisibility() != View.VISIBLE) {
                mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);
                mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
            }
        }
    }
}
