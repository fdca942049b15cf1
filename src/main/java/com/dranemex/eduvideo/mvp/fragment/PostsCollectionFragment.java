/*
 * Shows the user's collected posts in a pull-to-refresh list that loads more pages as the user
 * scrolls, with a PostsCollectionContract presenter doing the loading. initView sets up the
 * RecyclerView and adapter, installs the refresh handler, then starts an automatic refresh 150 ms
 * later. A pull-down calls refreshData, reaching the end calls loadData, and the presenter answers
 * through onLoadComplete or removeData. When no rows remain, the refresh layout is hidden and an
 * empty-state view is shown; event id 281 shows the list again and refreshes. onResume reads the
 * shared MainActivity.resultBundle and removes a row when that bundle says so.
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PostsOfCollectionEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.PostsCollectionAdapter;
import com.dranemex.eduvideo.mvp.contract.PostsCollectionContract;
import com.dranemex.eduvideo.mvp.fragment.parent.BrowserPostFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.PostsCollectionPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.view.CustomLoadMoreView;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the adapter's load-more listener and as its child-click
 * listener.
 */
public class PostsCollectionFragment
        extends BaseFragment<PostsCollectionContract.Presenter>
        implements PostsCollectionContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.pcfl_refresh)
    PtrClassicFrameLayout pcflRefresh;
    @BindView(R.id.ll_no_post)
    LinearLayout llNoPost;
    private PostsCollectionAdapter mAdapter;
    /**
     * Handed to the adapter at construction; onLoadComplete edits this list in place and then
     * calls notifyDataSetChanged, while the empty checks read mAdapter.getData().
     */
    List<PostsOfCollectionEntity> mDataList = new ArrayList<>();
    /**
     * Optional callback set through setRecyclerViewScrollerLisener; while it is null, scroll-state
     * changes are not reported.
     */
    private RecyclerViewScrollerLisener recyclerViewScrollerLisener;
    /**
     * Set in initView and used by the float-window code to reach the activity's sliding panel and
     * bottom window.
     */
    private MainActivity mainActivity;

    public static Fragment getInstance() {
        return new PostsCollectionFragment();
    }

    @Override
    protected PostsCollectionContract.Presenter getPresenter() {
        // Passes this fragment as the view, so results come back through onLoadComplete and
        // removeData.
        return new PostsCollectionPresenterImpl(getContext(), this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_posts_collection;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The cast needs the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity) getActivity();
        iniRecyclerView(); //初始化 RecyclerView
        initSmartRefreshLayout();//初始化下拉刷新
        // Runs last so that the adapter and the PtrHandler exist before the delayed refresh calls
        // mPresenter.refreshData.
        autoRefresh();//自动加载
    }

    private void iniRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PostsCollectionAdapter(getContext(), mDataList);
        // Binds load-more to this RecyclerView so that onLoadMoreRequested fires when the list end
        // is reached.
        mAdapter.setOnLoadMoreListener(this, recyclerview);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(this);
        recyclerview.addItemDecoration(new DividerItemDecoration(getContext()).setRecyclerViewPadding(0,10,0,0));
        recyclerview.setAdapter(mAdapter);
        initRecyclerViewScrollLisener();
    }

    private void initRecyclerViewScrollLisener(){
            recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (recyclerViewScrollerLisener != null){
                        // canScrollVertically(-1) is true while the list is not at its top, so the
                        // listener learns after each scroll-state change whether it can still
                        // scroll up.
                        boolean canScroll = recyclerView.canScrollVertically(-1);
                        recyclerViewScrollerLisener.canScroll(canScroll);
                    }
                }
            });
    }
    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when the bundle holds something; it is cleared at the end so the same result
        // is not applied on a later resume.
        if(!MainActivity.resultBundle.isEmpty()) {
            if (MainActivity.resultBundle.getInt("result") == 0) {
                if (MainActivity.resultBundle == null) {
                    return;
                }
                // -1 stands for no index, so a row is removed only when an index is present and
                // the tag equals "collect".
                int position = MainActivity.resultBundle.getInt("index", -1);
                String type = MainActivity.resultBundle.getString("tag");
                if (position != -1 && TextUtils.equals(type, "collect")) {
                    removeData(position);
                }
            }
            // Clears the bundle whatever the result value was, so each result is used at most
            // once.
            MainActivity.resultBundle.clear();
        }
    }

    /**
     * 初始化 刷新
     */
    public void initSmartRefreshLayout() {

        pcflRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Runs both for a manual pull and for autoRefresh; the presenter reports back
                // through onLoadComplete with LoadType.REFRESH.
                mPresenter.refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * 自动加载
     */
    private void autoRefresh() {
        // The null check is needed because the task runs 150 ms later, and unbind may have set
        // pcflRefresh to null by then.
        pcflRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pcflRefresh == null) {
                    return;
                }
                pcflRefresh.autoRefresh();
            }
        }, 150);
    }

    /**
     * On REFRESH, a non-empty list replaces the rows, while a null or empty list keeps the old
     * ones (5 rows plus an empty reply still leaves 5), and the error flag is not read. On MORE,
     * an error shows a failed footer, a non-empty list is appended, and an empty one marks the end
     * of the data. Either way the header is closed and the list redrawn.
     */
    @Override
    public void onLoadComplete(boolean error, LoadType loadType, List<PostsOfCollectionEntity> list) {

        if (loadType == LoadType.REFRESH) {
            if (list != null && list.size() != 0) {
                mDataList.clear();
                mDataList.addAll(list);
            }
            mAdapter.loadMoreComplete();
        } else if (loadType == LoadType.MORE) {
            if (error) {
                mAdapter.loadMoreFail();
            } else if (list != null && list.size() != 0) {
                mDataList.addAll(list);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
        // Checked after both branches, so a first refresh that returns nothing shows the empty
        // view.
        if(mAdapter.getData().size() == 0){
            noDataShow();
        }
        pcflRefresh.refreshComplete();
        mAdapter.notifyDataSetChanged();
        // Runs after notifyDataSetChanged, so the check sees the new rows; a first page too short
        // to fill the screen then does not trigger load-more.
        if (loadType == LoadType.REFRESH) {
            // 此方法 特殊情况下调用
            mAdapter.disableLoadMoreIfNotFullPage();
        }
    }

    @Override
    public void removeData(int position) {
        // Also reached from onResume; the position is an adapter index, and the removed row was
        // the last one when the data is empty afterwards.
        mAdapter.remove(position);
        if(mAdapter.getData().size() == 0){
            noDataShow();
        }
    }

    /**
     * Hides the whole refresh layout, so pull-to-refresh cannot bring the list back; only event
     * 281 shows it again.
     */
    private void noDataShow(){
        pcflRefresh.setVisibility(View.GONE);
        llNoPost.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The entity behind the tapped row; uid is read from the app's user info for the remove
        // request.
        PostsOfCollectionEntity collectionEntity = (PostsOfCollectionEntity) adapter.getData().get(position);
        String uid = ApplicationEx.getInstance().getUserInfo().getUid();
        switch (view.getId()) {
            case R.id.rl_content:

                Bundle bundle = BrowserPostFragment.newIntent(collectionEntity.getTid(),position);
                // result 0 goes into the bundle for the next screen, and onResume checks it
                // together with index and tag.
                bundle.putInt("result",0);
                // The NavController is found from the parent fragment's view, so this fragment
                // must sit inside a parent whose view has one.
                Navigation.findNavController(getParentFragment().getView()).navigate(R.id.action_myCollectionFragment_to_browserPostFragment,bundle);
                break;
            case R.id.tv_remove:
                // Sends the user id, the post tid and the row position to the presenter.
                mPresenter.cancelFavroite(uid,collectionEntity.getTid(),position);
                break;
        }
    }

    public void setRecyclerViewScrollerLisener(RecyclerViewScrollerLisener recyclerViewScrollerLisener) {
        this.recyclerViewScrollerLisener = recyclerViewScrollerLisener;
    }

    /**
     * Only acts while the main sliding panel is COLLAPSED. A move of under 5 px is ignored;
     * otherwise dy 12 (scrolling down) hides the bottom float window and dy -8 shows it.
     */
    private void initRecyclerViewListener(){

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
               if(mainActivity == null || mainActivity.mSup_main == null) return;

                if(mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED){
                    if(Math.abs(dy)<5) return;
                    if(dy>0){
                        hideFloatWindow();
                    }else {
                        showFloatWindow();
                    }
                }
            }
        });

    }

    /**
     * The early returns keep a repeated scroll in the same direction from restarting the out
     * animation.
     */
    private void hideFloatWindow(){
        if (mainActivity.mFloatwindow_bottom == null) return;
        if(mainActivity.mFloatwindow_bottom.getVisibility() == View.GONE) return;
        mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);
        mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);

    }
    /**
     * Returns early when the window is already visible, so the in animation runs once for each
     * change.
     */
    private void showFloatWindow(){
        if (mainActivity.mFloatwindow_bottom == null) return;
        if(mainActivity.mFloatwindow_bottom.getVisibility() == View.VISIBLE) return;
        mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);
        mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
    }


    /**
     * 收到 id 为 281 的消息时重新加载
     */
    @Override
    public void onEventBus(EventBusMessage eventBusMessage){
        // The list must be made visible before refreshing, because noDataShow hid it.
        if(eventBusMessage.getId() == 281){
            pcflRefresh.setVisibility(View.VISIBLE);
            llNoPost.setVisibility(View.GONE);
            autoRefresh();
        }
    }


    /**
     * Receives whether the list can still scroll up, as computed in the scroll-state listener.
     */
    public interface RecyclerViewScrollerLisener{

       void canScroll(boolean canScroll);
    }
}
