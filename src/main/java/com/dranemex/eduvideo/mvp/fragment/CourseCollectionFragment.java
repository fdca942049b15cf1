/*
 * Shows the user's collected courses in a pull-to-refresh list, with an empty-state layout when
 * the list has no rows. The pull-down header and the adapter's load-more both ask the presenter
 * for data, and the presenter answers through onLoadComplete, which merges rows into the list the
 * adapter was built on and toggles the empty view. Tapping a row opens lesson detail, either in
 * MainActivity's sliding panel or through navigation, and the detail screen's result is read back
 * from MainActivity's static result bundle in onResume. Scrolling also shows or hides
 * MainActivity's bottom floating window and feeds an optional scroll-state listener.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ClassCollectBean;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.CourseCollectionAdapter;
import com.dranemex.eduvideo.mvp.contract.CourseCollectionContract;
import com.dranemex.eduvideo.mvp.presenter.impl.CourseCollectionPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.view.CustomLoadMoreView;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程收藏页面
 */
public class CourseCollectionFragment extends BaseFragment<CourseCollectionContract.Presenter> implements CourseCollectionContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.pcfl_refresh)
    PtrClassicFrameLayout pcflRefresh;
    @BindView(R.id.ll_no_class)
    LinearLayout llNoClass;

    /**
     * Backing list handed to the adapter at construction; onLoadComplete edits it in place and
     * then notifies the adapter.
     */
    private List<ClassCollectBean> mDataList = new ArrayList<>();
    private CourseCollectionAdapter mAdapter;
    private RecyclerCanScrollLisener recyclerCanScrollLisener;
    /**
     * Assigned in initView; the click handler and the floating-window code reach MainActivity's
     * panel, fragment manager and floating view through it.
     */
    private MainActivity mainActivity;

    public static Fragment getInstance() {
        return new CourseCollectionFragment();
    }

    @Override
    protected CourseCollectionContract.Presenter getPresenter() {
        return new CourseCollectionPresenterImpl(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_collection;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        iniRecyclerView();
        initRecyclerViewListener();
        initSmartRefreshLayout();
        autoRefresh();
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    private void iniRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CourseCollectionAdapter(getContext(), mDataList);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // user scrolls to the last row.
        mAdapter.setOnLoadMoreListener(this, recyclerview);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerview.addItemDecoration(new DividerItemDecoration(getContext()).setRecyclerViewPadding(0, 10, 0, 0));
        recyclerview.addItemDecoration(new DividerItemDecoration(getContext()).setDividerSpace(1));
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);

        recyclerviewScrollLisenter();
    }

    public void initSmartRefreshLayout() {
        // Pull-down starts a presenter refresh, and checkCanDoRefresh lets the gesture begin only
        // when the list content can be pulled down, that is, when it is at its top.
        pcflRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mPresenter.refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }
        });
    }

    //自动刷新
    private void autoRefresh() {
        // The refresh is posted 150 ms later instead of started directly. The null check covers
        // the case where the views were unbound (pcflRefresh set to null) before the runnable
        // runs.
        pcflRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == pcflRefresh) {
                    return;
                }
                pcflRefresh.autoRefresh();
            }
        }, 150);
    }

    @Override
    public void onLoadComplete(boolean hasError, LoadType loadType, List<ClassCollectBean> classCollectBeans) {
        // A refresh replaces the rows only when it returns at least one item, so an empty or null
        // result keeps the old rows. hasError is not read on this path.
        if (loadType == LoadType.REFRESH) {
            if (classCollectBeans != null && classCollectBeans.size() != 0) {
                mDataList.clear();
                mDataList.addAll(classCollectBeans);
            }
            mAdapter.loadMoreComplete();
        } else if (loadType == LoadType.MORE) {
            // For load-more, an error shows the failed footer. A non-empty page is appended and
            // ends the loading state, and an empty page marks the end so no further loads are
            // requested.
            if (hasError) {
                mAdapter.loadMoreFail();
            } else {
                if (classCollectBeans != null && classCollectBeans.size() != 0) {
                    mDataList.addAll(classCollectBeans);
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }

        // The layout is chosen from the adapter's data after the merge. For example, a first
        // refresh that returns 0 items hides the refresh layout and shows llNoClass.
        if (mAdapter.getData().size() == 0) {
            noCourseTipShow();
        } else {
            pcflRefresh.setVisibility(View.VISIBLE);
            llNoClass.setVisibility(View.GONE);
        }
        pcflRefresh.refreshComplete();
        mAdapter.notifyDataSetChanged();
        if (loadType == LoadType.REFRESH) {
            // After a refresh, load-more is switched off when the rows do not fill the screen, so
            // a short list does not trigger onLoadMoreRequested straight away.
            mAdapter.disableLoadMoreIfNotFullPage();
        }
    }

    private void noCourseTipShow(){
        pcflRefresh.setVisibility(View.GONE);
        llNoClass.setVisibility(View.VISIBLE);
    }

    //移除item
    @Override
    public void removeData(int position) {
        // Removes one row through the adapter; if it was the last row, the empty layout replaces
        // the list.
        mAdapter.remove(position);
        if (mAdapter.getData().size() == 0) {
            noCourseTipShow();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ClassCollectBean classCollectBean = (ClassCollectBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.rl_content:
                // Type "5" rows do not navigate. The lesson id and play_type 4 are copied into
                // MainActivity's static MediaPlayBundle, which is cleared first so keys from an
                // earlier item do not remain. A new NavHostFragment for the lesson graph then
                // replaces fl_lesson_container, and the sliding panel is expanded.
                if ("5".equals(classCollectBean.getType())) {
                    //微课课程播放
                    Bundle microLessonBundle = new Bundle();
                    microLessonBundle.putString("wk_id", classCollectBean.getLesson_id());
                    microLessonBundle.putInt("play_type", 4);
                    NavHostFragment navHostFragment = NavHostFragment.create(R.navigation.lesson_detail_navigation);
                    MainActivity.MediaPlayBundle.clear();
                    MainActivity.MediaPlayBundle.putAll(microLessonBundle);
                    mainActivity.supportFragmentManager.beginTransaction().replace(R.id.fl_lesson_container,
                            navHostFragment).setPrimaryNavigationFragment(navHostFragment).commit();
                    mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                } else {
                    // Other types navigate to lesson_detail_new. result 100 and the row index go
                    // with the bundle so that onResume can act on what the detail screen leaves in
                    // MainActivity.resultBundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("lessonType", classCollectBean.getType());
                    bundle.putString("lessonId", classCollectBean.getLesson_id());
                    bundle.putString("title", classCollectBean.getLesson_name());
                    bundle.putString("index",String.valueOf(position));
                    bundle.putInt("result",100);
                    Navigation.findNavController(mView).navigate(R.id.lesson_detail_new, bundle);
                }
                break;
            case R.id.tv_remove:
                // Removal is handed to the presenter together with the row position.
                mPresenter.courseCancelCollection(classCollectBean, position);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared result bundle is read once and cleared after any non-empty read, whether it
        // matched or not. Example: result 100, index 2 and delete "delete" remove row 2, while a
        // missing index (-1) or any other delete value only clears the bundle.
        if (!MainActivity.resultBundle.isEmpty()) {
            if (MainActivity.resultBundle.getInt("result") == 100) {
                int index = MainActivity.resultBundle.getInt("index", -1);
                String deleteFlag = MainActivity.resultBundle.getString("delete");
                if (index != -1 && TextUtils.equals(deleteFlag, "delete")) {
                    removeData(index);
                }
            }
            MainActivity.resultBundle.clear();
        }
    }

    public void recyclerviewScrollLisenter() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerCanScrollLisener != null && recyclerView != null) {
                    // 是否还能向上滚动
                    boolean isTop = recyclerview.canScrollVertically(-1);
                    recyclerCanScrollLisener.canScroll(isTop);
                }
            }
        });
    }

    /**
     * Optional; with no listener set, the scroll-state callback does nothing.
     */
    public void setRecyclerCanScrollLisenner(RecyclerCanScrollLisener recyclerCanScrollLisener) {
        this.recyclerCanScrollLisener = recyclerCanScrollLisener;
    }

    public interface RecyclerCanScrollLisener {
        void canScroll(boolean isCanScroll);
    }



    /**
     * 监听浮动按钮的显示与隐藏
     * 向上滑动时，显示浮动按钮
     * 向下滑动时，隐藏浮动按钮
     */
    private void initRecyclerViewListener() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The floating window changes only when MainActivity and its panel exist and the
                // panel is COLLAPSED; every other case returns early.
                if (mainActivity != null && mainActivity.mSup_main != null) {
                    if (mainActivity.mSup_main.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED)
                        return;
                } else {
                    return;
                }
                // Small moves are ignored: dy 3 does nothing, dy 12 hides the window and dy -8
                // shows it.
                if (Math.abs(dy) < 5) return;//对滑动距离设置一个中间值（小于该值不进行处理，屏蔽掉一定的灵敏度）
                if (dy > 0) {//向下滑动
                    //隐藏浮动窗口
                    hideFloatWindow();
                } else {
                    //展示浮动窗口
                    showFloatWindow();
                }
            }
        });
    }

    private void hideFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null) {
            // Returning when the window is already hidden keeps the out animation from replaying;
            // showFloatWindow does the same for a window that is already visible.
            if (mainActivity.mFloatwindow_bottom.getVisibility() == View.GONE)
                return;
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);
        }
    }

    private void showFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null) {
            if (mainActivity.mFloatwindow_bottom.getVisibility() == View.VISIBLE) return;
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEventBus(EventBusMessage eventBusMessage) {
        // Event id 280 runs the delayed auto refresh again; other ids are ignored.
        if (eventBusMessage.getId() == 280) {
            autoRefresh();
        }
    }
}
