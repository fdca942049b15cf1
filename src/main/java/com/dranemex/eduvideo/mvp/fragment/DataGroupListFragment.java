/*
 * Shows a paged list of groups from the openapi/group/getGroupList endpoint and lets the user
 * follow or unfollow a group from each row. The group type comes from the fragment arguments and
 * the fid from shared preferences, and both are sent with every refresh and load-more request
 * together with the current page. A follow tap stores the row's entity in mClickedItem and calls
 * the presenter; the presenter's success callback then flips that entity's flag and redraws the
 * list. Some event bus ids trigger a reload, and one of them re-reads the fid first.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import androidx.navigation.Navigation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.DataGroupListEntity;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.fragment.parent.GroupDetailFragment;
import com.dranemex.eduvideo.mvp.item.DataGroupListItem;
import com.dranemex.eduvideo.mvp.presenter.DataGroupListPresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IGroupListView;
import com.dranemex.eduvideo.mvpbase.BaseMvpListFragment;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;
import com.dranemex.eduvideo.mvpbase.widget.QuickMvpAdapter;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

public class DataGroupListFragment extends BaseMvpListFragment<DataGroupListPresenter>
        implements BaseQuickAdapter.OnItemChildClickListener, IGroupListView {
    /**
     * Values sent as the type request parameter; only TYPE_DATA makes a row tap navigate.
     */
    public static final int TYPE_DATA = 1;
    public static final int TYPE_QA = 2;
    private static final int PAGE_SIZE = 10;
    private String mFid;
    /**
     * Set from the arguments in initData; falls back to TYPE_QA when the argument is absent.
     */
    private int TYPE;
    /**
     * Entity of the row whose child view was last tapped; the join and cancel success callbacks
     * update this object.
     */
    private DataGroupListEntity mClickedItem;

    /**
     * The type travels in the arguments bundle, so it is still there when the fragment is
     * re-created.
     */
    public static DataGroupListFragment newInstance(int type) {
        DataGroupListFragment fragment = new DataGroupListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataGroupListItem item = (DataGroupListItem) adapter.getItem(position);
        // A null item ends the tap with no action.
        if (item == null) {
            return;
        }

        DataGroupListEntity data = item.getData();

        // 资料小组
        if (TYPE == TYPE_DATA) {
            // Opens group detail with the row's gid; for any other type the tap does nothing.
            Navigation.findNavController(mView).navigate(R.id.groupDetailFragment, GroupDetailFragment.newIntent(data.getGid()));
        }
    }

    @Override
    protected DataGroupListPresenter getPresenter() {
        return new DataGroupListPresenter(getActivity(), this);
    }

    @Override
    protected void initData() {
        getFid();

        // fid and TYPE are both set before autoRefresh, because the request parameters in
        // onRefresh and onLoadMore read them.
        TYPE = getArguments().getInt("type", TYPE_QA);

        autoRefresh();
    }

    private void getFid() {
        mFid = SharePreferencesUtils.getString(getContext(), "fid");
    }

    @Override
    public void onRefresh() {
        PostParams params = new PostParams();
        params.put("type", TYPE);
        params.put("fid", mFid);
        params.put("page", pageValue());
        // pageValue() comes from the base list fragment; the last argument, 100 here and 200 in
        // onLoadMore, is the only difference between the two requests.
        mPresenter.getData("openapi/group/getGroupList", "bbs_url", params, 100);
    }

    @Override
    public void onLoadMore() {
        PostParams params = new PostParams();
        params.put("type", TYPE);
        params.put("fid", mFid);
        params.put("page", pageValue());
        mPresenter.getData("openapi/group/getGroupList", "bbs_url", params, 200);
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        QuickMvpAdapter adapter = new QuickMvpAdapter();
        setAdapter(adapter);
        // Child views such as the follow button report to onItemChildClick.
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * 点击事件 关注，取消
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        int id = view.getId();
        DataGroupListItem item = (DataGroupListItem) adapter.getItem(position);

        if (item == null) {
            return;
        }

        // Stored before the view id is checked, so a tap on any child view replaces the remembered
        // row, not only a tap on tv_focus.
        mClickedItem = item.getData();
        if (id == R.id.tv_focus) {
            onClickFocus(mClickedItem);
        }
    }

    private void onClickFocus(DataGroupListEntity entity) {
        // Users who are not logged in are sent to LoginActivity, and no request is made.
        if (!ApplicationEx.getInstance().isLogin()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }

        // is_ftop equal to 1 means already followed, so the tap unfollows; any other value joins.
        boolean alreadyFocus = entity.getIs_ftop() == 1;
        if (alreadyFocus) {
            mPresenter.cancelGroup(entity.getGid());
        } else {
            mPresenter.joinGroup(entity.getGid(), entity.getGroup_name());
        }
    }

    private void setGroupFocused(boolean isFocused) {
        // The remembered entity is changed in place and the adapter redraws, instead of the list
        // being reloaded.
        mClickedItem.setIs_ftop(isFocused ? 1 : 0);
        mAdapter.notifyDataChanged();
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
    public void onEventBus(EventBusMessage eventBusMessage) {
        // Ids 201, 204, 270 and 271 only reload; id 200 re-reads fid first so the new request uses
        // the stored value. Other ids are ignored.
        switch (eventBusMessage.getId()) {
            case 201:
            case 204:
            case 270:
            case 271:
                autoRefresh();
                break;

            case 200:

                getFid();
                autoRefresh();
                break;
        }
    }

    @Override
    protected int getPageSize() {
        // Ten rows per page, reported to the base list fragment.
        return PAGE_SIZE;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }
}
