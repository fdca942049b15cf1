/*
 * Shows a two-column grid of exchangeable gifts, with the user's balance in a header, and lets the
 * user open a gift's detail, the exchange record or the task center. initView sets up the toolbar,
 * list, scroll listener and pull-to-refresh, then starts an automatic refresh. The refresh handler
 * resets page to 1 and asks the presenter for data, and the results come back through showGiftData
 * and showUserInfo. Each load-more request raises page first. The giftSuccessBack argument decides
 * whether back goes to the main screen or simply pops the stack.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.jaeger.library.StatusBarUtil;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GiftEntity;
import com.dranemex.eduvideo.entity.GiftUserInfo;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.GiftExchangeAdapter;
import com.dranemex.eduvideo.mvp.contract.GiftExchangeContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.GiftExchangePresenterImpl;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.view.CustomLoadMoreView;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

public class GiftExchangeFragment extends BaseFragment<GiftExchangeContract.Presenter> implements GiftExchangeContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_toolbar)
    View common_toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvTopRight;
    private GiftExchangeAdapter mAdapter;
    private LoadMoreView mLoadMoreView;
    private MainActivity mainActivity;
    /**
     * Reset to 1 when a refresh begins and raised before each load-more request, so the first
     * load-more after a refresh asks for page 2.
     */
    private int page = 1;
    private TextView tvBalance;
    private GiftUserInfo mUserInfo;
    /**
     * Read from the arguments in initView. When true, back navigates to the main fragment and
     * passes the same flag on, instead of popping.
     */
    private boolean mGiftSuccessBack = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_exchange;
    }

    private void autoRefresh() {
        // Scrolls to the top, then refreshes 150 ms later on the frame's handler. The null check
        // covers bindings that were cleared in the meantime.
        mRecyclerView.scrollToPosition(0);
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPtrFrameLayout == null) return;
                mPtrFrameLayout.autoRefresh();
            }
        }, 150);
    }


    private void initRefresh() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the content cannot scroll further up, using the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Page goes back to 1 so that later load-more requests count from the first page
                // again.
                page = 1;
                mPresenter.refreshData(LoadType.LOAD);
            }
        });
    }

    private void initRecycleView() {
        mAdapter = new GiftExchangeAdapter(R.layout.item_gift_exchange);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        View headerView = getLayoutInflater().inflate(R.layout.gift_exchange_header, null);
        mAdapter.addHeaderView(headerView);
        // Kept so that showUserInfo can write the balance into the header.
        tvBalance = headerView.findViewById(R.id.tv_balance);

        headerView.findViewById(R.id.ll_make_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(mView).navigate(R.id.taskCenterFragment);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Registers this fragment as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mLoadMoreView = new CustomLoadMoreView();
        mAdapter.setLoadMoreView(mLoadMoreView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GiftEntity giftEntity = mAdapter.getItem(position);
                int gift_id = giftEntity.getId();
                LogUtil.v("兑换记录--->gift_id--->" + gift_id + "---user_info--->" + mUserInfo.toString());

                // The gift id and the user info go to the detail screen under the keys "gift_id"
                // and "user_info".
                Bundle args = new Bundle();
                args.putInt("gift_id", gift_id);
                args.putSerializable("user_info", mUserInfo);
                Navigation.findNavController(GiftExchangeFragment.this.view).navigate(R.id.giftDetailFragment, args);
            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // A missing key reads as false, so back then pops the stack.
        mGiftSuccessBack = getArguments().getBoolean("giftSuccessBack");

        mainActivity = (MainActivity) getActivity();


        // Hides the activity's tab bar while this screen is shown.
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }


        common_toolbar.setBackgroundResource(R.color.colorPrimaryRed);
        tvTitle.setText(getString(R.string.giftExchangeFragment));
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


        // The right toolbar text opens the exchange record through onClick.
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("兑换记录");


        // The adapter and list are created before the scroll listener and refresh handler use
        // them. autoRefresh runs last, so the handler is already set when the refresh fires.
        initRecycleView();
        initRecyclerViewListener();
        initRefresh();
        autoRefresh();
    }

    @Override
    protected GiftExchangeContract.Presenter getPresenter() {
        return new GiftExchangePresenterImpl(getContext(), this);
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }

    @Override
    public void showGiftData(LoadType loadType, int result, ArrayList<GiftEntity> list) {

        switch (loadType) {
            case REFRESH:
            case LOAD:
                // Removes any empty-view footer from an earlier result before clearing, so at most
                // one empty view is shown.
                mAdapter.removeAllFooterView();
                mAdapter.clear();

                // A result of 0 is success. A successful but empty list leaves the grid empty with
                // no empty view, while any other result adds the empty footer.
                if (result == 0) {
                    if (list != null && list.size() > 0) {
                        mAdapter.addData(list);
                    }
                } else {
                    addEmptyView();
                }
                mAdapter.notifyDataChanged();
                break;
            case MORE:
                // A non-empty page is appended and this load-more ends. An empty page or a failure
                // marks loading as finished, so no further requests follow.
                if (result == 0) {
                    if (list != null && list.size() > 0) {
                        mAdapter.addData(list);
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(true);
                    }
                } else {
                    mAdapter.loadMoreEnd(true);
                }


                break;

            default:
                break;
        }

        // The frame is null once the bindings are cleared, so a late result stops here after the
        // adapter has been updated.
        if(mPtrFrameLayout==null) return;
        mPtrFrameLayout.refreshComplete();
        // After a full load, the end view is reset, and load-more is switched off if the first
        // page does not fill the screen.
        if (loadType == LoadType.REFRESH || loadType == LoadType.LOAD) {
            mLoadMoreView.setLoadMoreEndGone(false);
            mAdapter.disableLoadMoreIfNotFullPage();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Raises page before asking, so the presenter receives the next page number, for example 2
        // right after a refresh.
        page++;
        mPresenter.loadMoreData(LoadType.MORE, page);
    }

    @Override
    public void showUserInfo(GiftUserInfo info) {
        // Kept for item clicks and the record button, which both pass it on to the next screen.
        mUserInfo = info;
        tvBalance.setText(String.valueOf(info.getBalance()));
    }

    private void addEmptyView() {
        // getLayoutInflater needs an attached fragment, so a result that arrives after detach adds
        // no empty view.
        if (isAdded()) {
            View emptyView = getLayoutInflater().inflate(R.layout.gift_exchange_empty, null);
            mAdapter.addFooterView(emptyView);
        }
    }


    /**
     * Both toolbar views route here with the tapped view, and its id chooses the branch.
     */
    @OnClick({R.id.tv_back
            , R.id.tv_right
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                Bundle bundle = new Bundle();
                // This is null if showUserInfo has not run yet.
                bundle.putSerializable("user_info", mUserInfo);
                Navigation.findNavController(view).navigate(R.id.action_giftExchangeFragment_to_giftExRecordFragment, bundle);
                break;
            case R.id.tv_back:
                if (mGiftSuccessBack) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("giftSuccessBack", true);
                    Navigation.findNavController(view).navigate(R.id.action_giftExchangeFragment_to_mainFragment, bundle1);
                } else {
                    Navigation.findNavController(view).navigateUp();
                }

                break;
        }
    }

    @Override
    public void onbackForward() {
        // Looking up the NavController can throw when back is pressed while the view is detached.
        // The catch logs the error instead of crashing.
        try {
            if (mGiftSuccessBack) {
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("giftSuccessBack", true);
                Navigation.findNavController(view).navigate(R.id.action_giftExchangeFragment_to_mainFragment, bundle1);
            } else {
                Navigation.findNavController(view).navigateUp();
            }
        } catch (Exception e) {
            LogUtil.e("返回太快找不到NavController");
        }
    }

    /**
     * 监听列表滚动事件
     */
    private void initRecyclerViewListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reacts only while the activity's sliding panel is collapsed. Scrolls under 5 px
                // are ignored, so dy 3 does nothing, while dy 12 (scrolling down) hides the
                // floating video window and dy -12 shows it.
                if (mainActivity == null || mainActivity.mSup_main == null) return;
                if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    if (Math.abs(dy) < 5) return;
                    if (dy > 0) {
                        hideFloatWindow();
                    } else {
                        showFloatWindow();
                    }
                }
            }
        });
    }

    /**
     * 隐藏视频悬浮框
     */
    private void hideFloatWindow() {
        // The visibility check keeps the out animation from replaying when the window is already
        // hidden.
        if (mainActivity.mFloatwindow_bottom != null && mainActivity.mFloatwindow_bottom.getVisibility() != View.GONE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * 显示视频悬浮框
     */
    private void showFloatWindow() {
        // The visibility check keeps the in animation from replaying when the window is already
        // visible.
        if (mainActivity.mFloatwindow_bottom != null && mainActivity.mFloatwindow_bottom.getVisibility() != View.VISIBLE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Recolors the status bar each time the fragment resumes, with alpha 0 so the color is not
        // darkened.
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorPrimaryRed), 0);
    }

}
