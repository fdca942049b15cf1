/*
 * Shows the VIP index screen: a two-column, paged grid of courses inside a pull-to-refresh frame,
 * with optional class and live strips inserted as header views above the grid. Course pages come
 * back from the presenter through showVipIndexData, which replaces the list on LOAD or REFRESH and
 * appends on MORE. Classes and lives arrive separately through notifyFragmentDataChanged, which
 * clears, rebuilds and shows or hides the headers. The page counter is shared by pull-to-refresh,
 * which resets it to 1, and load-more, which increments it, and certain event-bus messages
 * schedule an automatic refresh. Item clicks build argument bundles and either navigate to lesson
 * detail or start live playback in the main activity's lesson container.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.VipClassEntity;
import com.dranemex.eduvideo.entity.VipCourseEntity;
import com.dranemex.eduvideo.entity.VipEntity;
import com.dranemex.eduvideo.entity.VipLiveEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.VipClassAdapter;
import com.dranemex.eduvideo.mvp.adapter.VipCourseAdapter;
import com.dranemex.eduvideo.mvp.adapter.VipLiveAdapter;
import com.dranemex.eduvideo.mvp.contract.VipIndexContract;
import com.dranemex.eduvideo.mvp.fragment.parent.VipAllLiveFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.VipIndexPresenterImpl;
import com.dranemex.eduvideo.router.ActionType;
import com.dranemex.eduvideo.router.RouterAction;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.FullyLinearLayoutManager;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.VipGridItemDecoration;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipIndexFragment extends BaseFragment<VipIndexContract.Presenter> implements VipIndexContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page number sent to the presenter as a string. It is reset to 1 on pull-to-refresh and
     * raised by one before each load-more request, so after two load-more calls it reads 3.
     */
    private int page = 1;
    @BindView(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout storeHousePtrFrame;

    @BindView(R.id.vip_course_recycler_view)
    RecyclerView courseRecycleView;

    /**
     * These strips live inside inflated header views, so they stay null until addClassHeaderView
     * or addLiveHeaderView runs. The live one is replaced each time its header is rebuilt.
     */
    RecyclerView classesRecycleView;
    RecyclerView livesRecycleView;

    /**
     * Only the course adapter is created in initView. The class and live adapters are created
     * together with their headers and stay null until then.
     */
    private VipCourseAdapter vipCourseAdapter;
    private VipClassAdapter vipClassAdapter;
    private VipLiveAdapter vipLiveAdapter;

    private MainActivity mainActivity;
    /**
     * Backing lists for the three adapters. They are changed in place with clear and addAll and
     * never reassigned, and the click handlers index into them by adapter position.
     */
    private List<VipCourseEntity> vipCourses = new ArrayList<>();
    private List<VipClassEntity> vipClasses = new ArrayList<>();
    private ArrayList<VipLiveEntity> vipLives = new ArrayList<>();

    /**
     * classHeaderView and courseDividerHeaderView are inflated once and then reused, while
     * liveHeaderView is removed and re-inflated on each data change. A non-null classHeaderView
     * also decides whether the live header goes at index 0 or 1.
     */
    View classHeaderView;
    View liveHeaderView;
    TextView btnAllLives;
    View courseDividerHeaderView;

    public
    static VipIndexFragment newInstance() {
        return new VipIndexFragment();
    }

    @Override
    protected VipIndexContract.Presenter getPresenter() {
        return new VipIndexPresenterImpl(getActivity(), this);
    }

    @Override
    protected void onRouterCallback(ActionType what, @NonNull RouterAction router) {
        super.onRouterCallback(what, router);
        if (what == ActionType.LOGIN && router.params.length < 1) {
            //登录操作回传数据
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Cached for the scroll listener and the float-window helpers; the cast requires the host
        // activity to be a MainActivity.
        mainActivity = (MainActivity) getActivity();

        initRecyclerView();
        initRecyclerViewListener();
        initSmartRefreshLayout();
    }

    private void initRecyclerViewListener() {
        courseRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Float-window toggling applies only when the main sliding panel exists and is
                // collapsed. Scroll deltas under 5 pixels in either direction are ignored, so
                // small jitters don't toggle the window.
                if (mainActivity != null && mainActivity.mSup_main != null) {
                    if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        if (Math.abs(dy) < 5) {
                            return;
                        }
                        // A positive dy (content moving up) hides the window and a negative one
                        // shows it. For example, dy = 12 hides it, dy = -3 is ignored and dy = -8
                        // shows it.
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

    private void initRecyclerView() {
        initCoursesRecycleView();
    }

    //添加课程组的分割线
    private void addCourseDividerSpace() {
        // Inflated at most once; later calls only get its visibility changed by
        // notifyFragmentDataChanged. It is appended after the class and live headers, so it sits
        // directly above the courses.
        if (courseDividerHeaderView != null) return;
        courseDividerHeaderView = getLayoutInflater().
                inflate(R.layout.vip_course_divider_space, courseRecycleView, false);
        vipCourseAdapter.addHeaderView(courseDividerHeaderView);
    }

    private void initCoursesRecycleView() {
        // Courses are laid out two per row, with VipGridItemDecoration providing the spacing
        // between cells.
        courseRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        VipGridItemDecoration gridItemDecoration = new VipGridItemDecoration(getContext());
        courseRecycleView.addItemDecoration(gridItemDecoration);

        vipCourseAdapter = new VipCourseAdapter(R.layout.item_vip_course, vipCourses);
        // Registering this fragment as the load-more listener links reaching the end of the grid
        // to onLoadMoreRequested.
        vipCourseAdapter.setOnLoadMoreListener(this, courseRecycleView);
        courseRecycleView.setAdapter(vipCourseAdapter);

        vipCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter reports the position without counting header views, so it
                // indexes vipCourses directly even when the class, live and divider headers are
                // present.
                VipCourseEntity vipCourseEntity = vipCourses.get(position);
                onCourseItemClicked(vipCourseEntity);
            }
        });
    }

    private void onCourseItemClicked(VipCourseEntity vipCourseEntity) {
        // Logs a statistics event before navigating, carrying the course's lesson id and the
        // subject_id stored in shared preferences.
        BuriedPointStatistics.get(getContext(), "10061",
            "列表中课程的点击量", 1).addParams("from", "VIP列表展示点击")
            .addParams("specialty", SharePreferencesUtils.getString(getContext(), "subject_id"))
            .addParams("id", vipCourseEntity.getLesson_id())
            .execute();

        Bundle bundle = new Bundle();
        bundle.putString("lessonType", "1");
        bundle.putString("f", "1005");
        // Courses whose vip_tag_status is 2 also carry is_pay and is_vip set to 1; any other
        // status leaves both keys out of the bundle.
        if (vipCourseEntity.getVip_tag_status() == 2) {
            bundle.putInt("is_pay", 1);
            bundle.putInt("is_vip", 1);
        }
        bundle.putString("lessonId", vipCourseEntity.getLesson_id());
        bundle.putString("title", vipCourseEntity.getLesson_name());
        bundle.putString("record", "0");
        bundle.putInt("result", 888);
        // The navigation controller is found from mView, so this depends on the fragment's root
        // view being attached to a navigation host.
        Navigation.findNavController(mView).navigate(R.id.lesson_detail_new, bundle);
    }

    //添加直播头部view
    private void addLiveHeaderView() {
        // Unlike the class header, the live header is rebuilt on every call. The old view is
        // removed and a new one inflated, so the layout manager can change with the live count and
        // a new adapter is created over the current vipLives.
        if (liveHeaderView != null) {
            vipCourseAdapter.removeHeaderView(liveHeaderView);
        }
        liveHeaderView = getLayoutInflater().inflate(R.layout.item_vip_header_live, courseRecycleView, false);
        // The header is inserted at index 1 when a class header exists, so lives sit under
        // classes; otherwise it goes to index 0 at the top.
        vipCourseAdapter.addHeaderView(liveHeaderView, classHeaderView != null ? 1 : 0);
        livesRecycleView = (RecyclerView) liveHeaderView.findViewById(R.id.vip_live_recycle_view);
        btnAllLives = (TextView) liveHeaderView.findViewById(R.id.btn_all_lives);
        // Nested scrolling is switched off on the inner strip so it doesn't take part in the outer
        // course grid's vertical scrolling.
        livesRecycleView.setNestedScrollingEnabled(false);
        //假如只有一个直播
        int type;
        RecyclerView.LayoutManager layoutManager;
        // With exactly one live, the list is vertical, uses FullyLinearLayoutManager and adapter
        // type 0. With more lives it becomes a horizontal strip with 10-unit spacing and adapter
        // type 1. The only caller builds this header just for a non-empty list, so the else branch
        // means two or more.
        if (vipLives.size() == 1) {
            type = 0;
            FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getContext());
            layoutManager = linearLayoutManager;
        } else {
            type = 1;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            layoutManager = linearLayoutManager;
            livesRecycleView.addItemDecoration(new DividerItemDecoration(getContext(), 0)
                .setDivider(R.color.transparent).setRecyclerViewPadding(10, 0, 10, 0)
                .setDividerSpace(10.0));
        }

        livesRecycleView.setLayoutManager(layoutManager);
        vipLiveAdapter = new VipLiveAdapter(vipLives, type);
        livesRecycleView.setAdapter(vipLiveAdapter);

        vipLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes vipLives, which is the same list this adapter was created
                // over.
                VipLiveEntity entity = vipLives.get(position);
                onVipLiveClick(entity);
            }
        });

        btnAllLives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole vipLives list goes through VipAllLiveFragment.newIntent as the
                // destination's arguments.
                Bundle bundleValue = VipAllLiveFragment.newIntent(vipLives);
                Navigation.findNavController(mView).navigate(R.id.vipAllLiveFragment, bundleValue);
            }
        });
    }

    /**
     * vip中直播课程的点击
     */
    private void onVipLiveClick(VipLiveEntity vipLiveEntity) {
        // This local variable shadows the field with a fresh cast of the host activity.
        MainActivity mainActivity = (MainActivity) getActivity();
        // An empty lesson id, or the literal string "true", marks a pure live. Otherwise the
        // entity has a lesson, and isLiving chooses between live playback and the recorded lesson
        // page.
        if (TextUtils.isEmpty(vipLiveEntity.getLesson_id()) || TextUtils.equals("true", vipLiveEntity.getLesson_id())) {
            //直播
            //(lesson_id 为空或为true 是直播)
            Bundle bundle = new Bundle();
            bundle.putInt("play_type", 2);
            bundle.putString("live_id", vipLiveEntity.getLive_id());

            // Live playback bypasses the navigation controller. A new NavHostFragment for the
            // lesson detail graph replaces the lesson container in MainActivity, and the arguments
            // travel through the static MainActivity.MediaPlayBundle, which is cleared first so no
            // keys from a previous item remain.
            NavHostFragment navHostFragment = NavHostFragment
                .create(R.navigation.lesson_detail_navigation);
            MainActivity.MediaPlayBundle.clear();
            MainActivity.MediaPlayBundle.putAll(bundle);
            //这里用replace，保证每次传一样的id,但是实例是不一样的
            mainActivity.supportFragmentManager.beginTransaction().replace(R.id.fl_lesson_container, navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commit();
            //吧抽屉滑动推到最高点
            mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else {
            // A living entry that has a lesson id takes the same live-playback path as the
            // pure-live branch above.
            if (vipLiveEntity.isLiving()) {
                //有直播ID 并且再直播中！！
                Bundle bundle = new Bundle();
                bundle.putInt("play_type", 2);
                bundle.putString("live_id", vipLiveEntity.getLive_id());

                NavHostFragment navHostFragment = NavHostFragment
                    .create(R.navigation.lesson_detail_navigation);
                MainActivity.MediaPlayBundle.clear();
                MainActivity.MediaPlayBundle.putAll(bundle);
                //这里用replace，保证每次传一样的id,但是实例是不一样的
                mainActivity.supportFragmentManager.beginTransaction().replace(R.id.fl_lesson_container, navHostFragment)
                    .setPrimaryNavigationFragment(navHostFragment)
                    .commit();
                //吧抽屉滑动推到最高点
                mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            } else {
                //录播
                String lessonType = TextUtils.isEmpty(vipLiveEntity.getFrom_type()) ? "1" : vipLiveEntity.getFrom_type();
                // For a recorded lesson, the type defaults to "1" when from_type is empty; for
                // example, an empty from_type gives "1" and "2" stays "2". The title comes from
                // the activity name.
                Bundle bundle = new Bundle();
                bundle.putString("lessonType", lessonType);
                bundle.putString("lessonId", vipLiveEntity.getLesson_id());
                bundle.putString("title", vipLiveEntity.getActivityName());
                bundle.putInt("result", 1);

                Navigation.findNavController(mView).navigate(R.id.lesson_detail_new, bundle);
            }
        }

    }

    private void addClassHeaderView() {
        // Built only once, at index 0, so classes are always the top header. Later data changes
        // reuse the same header, RecyclerView and adapter, and only the list contents and
        // visibility change.
        if (classHeaderView != null) return;
        classHeaderView = getLayoutInflater().inflate(R.layout.item_vip_header_class, courseRecycleView, false);
        vipCourseAdapter.addHeaderView(classHeaderView, 0);
        classesRecycleView = (RecyclerView) classHeaderView.findViewById(R.id.vip_class_recycle_view);
        classesRecycleView.setNestedScrollingEnabled(false);
        classesRecycleView.addItemDecoration(new DividerItemDecoration(getContext(), 0)
            .setDivider(R.color.transparent).setRecyclerViewPadding(10, 0, 10, 0)
            .setDividerSpace(10.0));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classesRecycleView.setLayoutManager(linearLayoutManager);

        vipClassAdapter = new VipClassAdapter(R.layout.item_vip_class, vipClasses);
        classesRecycleView.setAdapter(vipClassAdapter);

        vipClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike course clicks, lessonType is taken straight from the class's from_type
                // with no default value.
                VipClassEntity vipClassEntity = vipClasses.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("lessonType", vipClassEntity.getFrom_type());
                bundle.putString("lessonId", vipClassEntity.getLesson_id());
                bundle.putString("title", vipClassEntity.getLesson_name());
                bundle.putInt("record", 0);
                bundle.putString("f", "1005");
                Navigation.findNavController(mView).navigate(R.id.lesson_detail_new, bundle);
            }
        });
    }

    private void hideFloatWindow() {
        // The window is animated and hidden only when it exists and isn't already gone, so
        // repeated scroll events play the out animation once.
        if (null != mainActivity.mFloatwindow_bottom && mainActivity.mFloatwindow_bottom.getVisibility() != View.GONE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);
        }
    }

    private void showFloatWindow() {
        // Mirror of hideFloatWindow: the in animation plays only on the change to visible.
        if (null != mainActivity.mFloatwindow_bottom && mainActivity.mFloatwindow_bottom.getVisibility() != View.VISIBLE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Set before calling super.onAttach, so the base class already sees the value while
        // attaching.
        isInterception = false;
        super.onAttach(activity);
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        //refresh vip data
        mPresenter.refreshData(LoadType.LOAD, page + "");
        // Starts the first page load. Pull-to-refresh is set to false while the request is pending
        // and set back to true in showVipIndexData.
        storeHousePtrFrame.setPullToRefresh(false);
    }

    private void autoRefresh() {
        storeHousePtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after unbind has nulled this field, and the check skips
                // the refresh in that case. The 150 ms delay moves the refresh out of the event
                // handler that scheduled it.
                if (storeHousePtrFrame == null) return;
                storeHousePtrFrame.autoRefresh();
            }
        }, 150);

    }

    public void initSmartRefreshLayout() {
        storeHousePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull restarts paging from page 1 and requests it as LOAD, so the result
                // replaces the whole course list.
                page = 1;
                mPresenter.refreshData(LoadType.LOAD, page + "");
                storeHousePtrFrame.setPullToRefresh(false);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                //如果有TAB 的情况判断是否滑到了顶部
                if (getParentFragment() instanceof VipFragment) {
                    VipFragment parentFragment = (VipFragment) getParentFragment();

                    // Under a VipFragment parent, a pull is allowed only when the parent's
                    // vertical offset is 0 and the grid itself can be pulled down. Otherwise only
                    // the grid's own position counts.
                    return parentFragment.getVerticalOffset() == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }

                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    public void showVipIndexData(LoadType loadType, int code, ArrayList<VipCourseEntity> vipCourseEntities) {
        // LOAD and REFRESH replace the list only when code is 0; any other code keeps the old
        // items. In both cases load-more is marked complete so that a new load-more can fire.
        switch (loadType) {
            case REFRESH:
            case LOAD:
                if (code == 0) {
                    vipCourses.clear();
                    if (vipCourseEntities != null && vipCourseEntities.size() > 0) {
                        vipCourses.addAll(vipCourseEntities);
                    }
                }
                vipCourseAdapter.loadMoreComplete();
                break;
            case MORE:
                // For MORE, a non-empty page with code 0 is appended. An empty page or any other
                // code ends load-more; for example, page 3 returning an empty list shows the end
                // state and stops further requests.
                if (code == 0) {
                    if (vipCourseEntities != null && vipCourseEntities.size() > 0) {
                        vipCourses.addAll(vipCourseEntities);
                        vipCourseAdapter.loadMoreComplete();
                    } else {
                        vipCourseAdapter.loadMoreEnd();
                    }
                } else {
                    vipCourseAdapter.loadMoreEnd();
                }
                break;
        }
        // Runs after every branch: it redraws the grid, closes the refresh header and sets
        // pull-to-refresh back to true.
        vipCourseAdapter.notifyDataSetChanged();
        storeHousePtrFrame.refreshComplete();
        storeHousePtrFrame.setPullToRefresh(true);
        if (loadType == LoadType.REFRESH || loadType == LoadType.LOAD) {
            // After a first page, load-more is switched off if the items don't fill the screen, so
            // a short list doesn't immediately ask for page 2.
            vipCourseAdapter.disableLoadMoreIfNotFullPage();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        super.onMessageEvent(message);
        // Messages with ids 200, 201, 202 and 204 schedule an automatic refresh; any other id is
        // left to the base class's handling.
        switch (message.getId()) {
            case 202:
            case 200:
            case 204:
            case 201:
                autoRefresh();
                break;
        }

    }


    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request, so the first load-more asks for "2".
        page += 1;
        mPresenter.loadMoreData(LoadType.MORE, page + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vipindex;
    }


    private VipEntity mVipEntity;

    /**
     * Supplies the class and live data separately from the course pages. It first scrolls every
     * existing list back to the start. For a non-null entity it then clears both lists, hides both
     * headers and shows again only the ones that have data; a null entity only scrolls.
     */
    public void notifyFragmentDataChanged(VipEntity vipEntity) {
        if (classesRecycleView != null) {
            classesRecycleView.smoothScrollToPosition(0);
        }
        if (livesRecycleView != null) {
            livesRecycleView.smoothScrollToPosition(0);
        }
        if (courseRecycleView != null) {
            courseRecycleView.smoothScrollToPosition(0);
        }

        if (vipEntity == null) return;
        mVipEntity = vipEntity;

        vipClasses.clear();
        vipLives.clear();

        if (liveHeaderView != null) {
            liveHeaderView.setVisibility(View.GONE);
        }
        if (classHeaderView != null) {
            classHeaderView.setVisibility(View.GONE);
        }
        //判断是否有含有班级
        boolean isHasClass = false;
        //判断是否有含有直播
        boolean isHasLive = false;
        // The class header is created on the first non-empty class list and only toggled
        // afterwards.
        if (mVipEntity.getClassEntities() != null && mVipEntity.getClassEntities().size() > 0) {
            isHasClass = true;
            vipClasses.addAll(mVipEntity.getClassEntities());
            addClassHeaderView();
            classHeaderView.setVisibility(View.VISIBLE);
        }
        // When getLive() is non-null, its inner live list must also be non-null, because its size
        // is read without a check.
        if (mVipEntity.getLive() != null && mVipEntity.getLive().getLive().size() > 0) {
            isHasLive = true;
            vipLives.addAll(mVipEntity.getLive().getLive());
            addLiveHeaderView();
            liveHeaderView.setVisibility(View.VISIBLE);
            // The "all lives" button appears only for more than five lives; for example, 6 shows
            // it and 5 hides it.
            if (mVipEntity.getLive().getLive().size() > 5) {
                btnAllLives.setVisibility(View.VISIBLE);
            } else {
                btnAllLives.setVisibility(View.GONE);
            }
        }

        boolean isHasCategoryHeader = (isHasClass || isHasLive);
        // The divider header is added on the first call even when there are no class or live
        // headers; in that case it is simply hidden.
        addCourseDividerSpace();
        courseDividerHeaderView.setVisibility(isHasCategoryHeader ? View.VISIBLE : View.GONE);

        // adapters only exist once their header view has been added
        if (vipLiveAdapter != null) {
            // When lives exist, this is the adapter just recreated in addLiveHeaderView. When
            // lives are empty, it is the previous adapter, now over the cleared vipLives.
            vipLiveAdapter.notifyDataChanged();
        }
        if (vipClassAdapter != null) {
            vipClassAdapter.notifyDataChanged();
        }
    }
}
