/*
 * Shows a list of groups for one fid and special value, fetched through GroupListNewPresenter, and
 * lets the user open a group or follow and unfollow it. initData resolves the fid (the argument
 * first, then the stored preference) and the group type, then calls autoRefresh. Refresh and
 * load-more send the same request and differ only in the last code passed to getData. A tap on the
 * focus button stores the tapped entity in mClickedItem and calls the presenter. The
 * IGroupListView success callbacks then flip that entity's attention flag and schedule a refresh
 * 300 ms later on a Timer that onDestroyView cancels.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import androidx.navigation.Navigation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GroupListNewEntity;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.fragment.parent.GroupDetailFragment;
import com.dranemex.eduvideo.mvp.item.GroupListNewItem;
import com.dranemex.eduvideo.mvp.presenter.GroupListNewPresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IGroupListView;
import com.dranemex.eduvideo.mvpbase.BaseMvpListFragment;
import com.dranemex.eduvideo.mvpbase.widget.QuickMvpAdapter;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import java.util.Timer;
import java.util.TimerTask;

public class GroupListNewFragment extends BaseMvpListFragment<GroupListNewPresenter>
        implements BaseQuickAdapter.OnItemChildClickListener, IGroupListView {

    /**
     * Page size reported to the base list fragment through getPageSize.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * fid taken from the arguments, possibly null or empty; mFid holds the value actually sent,
     * chosen by getFid.
     */
    private String FID;
    private String mFid;

    // 群类型
    private int GROUP_TYPE;

    /**
     * Entity of the row whose focus button was last tapped; setGroupFocused writes the new
     * attention value into it, so it must be set before a join or cancel success arrives.
     */
    private GroupListNewEntity mClickedItem;

    /**
     * Holds the pending delayed refresh so that a newer success or onDestroyView can cancel it.
     */
    private Timer mRefreshTimer;

    // fragment的创建，需要传递分组
    public static GroupListNewFragment newInstance(int special) {
        // No fid argument is stored here, so initData falls back to the fid kept in
        // SharePreferencesUtils.
        GroupListNewFragment fragment = new GroupListNewFragment();
        Bundle args = new Bundle();
        args.putInt("special", special);
        fragment.setArguments(args);
        return fragment;
    }
    public static GroupListNewFragment newInstance(int special,String fid) {
        GroupListNewFragment fragment = new GroupListNewFragment();
        Bundle args = new Bundle();
        args.putInt("special", special);
        args.putString("fid", fid);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onRefresh() {
        RequireParams params = new RequireParams();
        params.put("fid", mFid);
        params.put("special", GROUP_TYPE);
        // Same path and parameters as onLoadMore; only the last argument differs, 100 here and 200
        // there.
        mPresenter.getData("openapi/group/getGroupsNewForMobile", "bbs_url", params, 100);
    }

    @Override
    public void onLoadMore() {
        RequireParams params = new RequireParams();
        params.put("fid", mFid);
        params.put("special", GROUP_TYPE);
        // No page index is added, so a load-more sends the same parameters as a refresh; load-more
        // is also switched off on the adapter in initRecyclerView.
        mPresenter.getData("openapi/group/getGroupsNewForMobile", "bbs_url", params, 200);
    }

    @Override
    public boolean checkCanDoRefreshOver(PtrFrameLayout frame, View content, View header) {
        // Inside VipFragment a pull is allowed only when the parent reports a vertical offset of 0
        // and the content can be pulled down; elsewhere only the content check applies.
        if (getParentFragment() instanceof VipFragment) {
            return ((VipFragment) getParentFragment()).getVerticalOffset() == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The adapter holds GroupListNewItem wrappers; the entity's gid goes to the group detail
        // destination through GroupDetailFragment.newIntent.
        GroupListNewItem item = (GroupListNewItem) baseQuickAdapter.getItem(i);
        if (item != null) {
            GroupListNewEntity entity = item.getData();

            //  跳转群详情页
            Navigation.findNavController(mView).navigate(R.id.groupDetailFragment, GroupDetailFragment.newIntent(entity.getGid(), true));
        }
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected GroupListNewPresenter getPresenter() {
        return new GroupListNewPresenter(getActivity(), this);
    }

    @Override
    protected void initData() {
        // getArguments must not be null here, and both newInstance factories set arguments; FID
        // has to be read before getFid chooses between it and the stored value.
        FID = getArguments().getString("fid");
        getFid();

        //  未传递分组时默认为0
        GROUP_TYPE = getArguments().getInt("special", 0);
        autoRefresh();
    }

    private void getFid() {
        // A null or empty argument falls back to the stored "fid" preference; a non-empty argument
        // always wins, even when event 200 later asks for the fid to be read again.
        if (TextUtils.isEmpty(FID)) {
            mFid = SharePreferencesUtils.getString(getContext(), "fid");
        } else {
            mFid = FID;
        }
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        QuickMvpAdapter adapter = new QuickMvpAdapter<>();
        setAdapter(adapter);
        // Load-more is switched off on this adapter; child views such as the focus button report
        // to onItemChildClick.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int vId = view.getId();
        GroupListNewItem item = (GroupListNewItem) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Stored before the switch so that the later success callback updates this same entity.
        mClickedItem = item.getData();
        switch (vId) {
            // 关注按钮
            case R.id.tv_focus:
                onClickFocus(mClickedItem);
                break;
            default:
                break;
        }
    }

    private void onClickFocus(GroupListNewEntity data) {
        // 未登录
        if (!ApplicationEx.getInstance().isLogin()) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
            return;
        }

        // An attention value of 1 means the group is already followed, so the tap cancels; any
        // other value joins.
        boolean isFocus = data.getAttention() == 1;
        if (isFocus) {
            mPresenter.cancelGroup(data.getGid());
        } else {
            mPresenter.joinGroup(data.getGid(), data.getGroup_name());
        }
    }

    private void setGroupFocused(boolean isForce) {
        // The row's data is changed in place before the delayed refresh reloads the list.
        mClickedItem.setAttention(isForce ? 1 : 0);

        // 取消或关注成功后，延时自动刷新
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                autoRefresh();
            }
        };
        // A new Timer is made on each success, replacing any earlier one, and its task runs on the
        // Timer's own background thread, not the main thread.
        if (mRefreshTimer != null) {
            mRefreshTimer.cancel();
        }
        mRefreshTimer = new Timer();
        mRefreshTimer.schedule(timerTask, 300);
    }

    @Override
    public void cancelGroupSuccess() {
        setGroupFocused(false);
    }

    @Override
    public void joinGroupSuccess() {
        setGroupFocused(true);
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps a refresh still waiting out its 300 ms delay from running after the
        // view is gone.
        if (mRefreshTimer != null) {
            mRefreshTimer.cancel();
            mRefreshTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onEventBus(EventBusMessage eventBusMessage) {
        // Id 200 resolves the fid again before refreshing; ids 201, 204, 270 and 271 only refresh;
        // any other id is ignored.
        switch (eventBusMessage.getId()) {
            case 200:
                // 更新fid后刷新
                getFid();
                autoRefresh();
                break;
            case 201:
            case 204:
            case 270:
            case 271:
                autoRefresh();
                break;
        }
    }
}
