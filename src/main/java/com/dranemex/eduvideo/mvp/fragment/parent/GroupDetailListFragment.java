/*
 * A paged list of group threads, filtered by a group id plus either tags or a type taken from the
 * fragment arguments. initData reads the arguments and starts an automatic refresh. onRefresh,
 * refresh(tags) and onLoadMore each build the same request parameters and pass them to the
 * presenter: tag 100 for a reload from the first page, tag 200 for the next page. Tapping a row
 * opens the post browser for that thread id. Pull-to-refresh is allowed only when the host
 * GroupDetailFragment reports a zero vertical offset.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import androidx.navigation.Navigation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GroupDetailEntity;
import com.dranemex.eduvideo.mvp.item.GroupDetailListItem;
import com.dranemex.eduvideo.mvp.presenter.GroupDetailListPresenter;
import com.dranemex.eduvideo.mvpbase.BaseMvpListFragment;
import com.dranemex.eduvideo.mvpbase.widget.QuickMvpAdapter;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;

public class GroupDetailListFragment extends BaseMvpListFragment<GroupDetailListPresenter> {

    private static final int PAGE_SIZE = 10;
    private String GID;
    private String TAGS;
    private String TYPE;

    /**
     * Only gid and tags are stored. TYPE therefore reads back as null and is left out of requests,
     * and newIntentType mirrors this for type.
     */
    public static GroupDetailListFragment newIntentTag(String gid, String tags) {
        GroupDetailListFragment list = new GroupDetailListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("tags", tags);
        list.setArguments(bundle);
        return list;
    }

    public static Fragment newIntentType(String gid, String type) {
        GroupDetailListFragment list = new GroupDetailListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("type", type);
        list.setArguments(bundle);
        return list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every adapter item is assumed to be a GroupDetailListItem; any other row type would fail
        // this cast.
        GroupDetailEntity.Thread entity = ((GroupDetailListItem) adapter.getData().get(position)).getData();
        Navigation.findNavController(mView).navigate(R.id.browserPostFragment, BrowserPostFragment.newIntent(entity.getTid()));
    }

    @Override
    protected GroupDetailListPresenter getPresenter() {
        return new GroupDetailListPresenter(getActivity(), this);
    }

    @Override
    protected void initData() {
        // Without arguments, GID, TAGS and TYPE stay null and no automatic refresh is started.
        if (getArguments() == null)
            return;
        GID = getArguments().getString("gid");
        TAGS = getArguments().getString("tags");
        TYPE = getArguments().getString("type");
        autoRefresh();
    }

    @Override
    protected int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void onRefresh() {
        refreshData(false);
    }

    /**
     * resetPage runs before pageValue, so a reload always asks for the first page. isRefresh is
     * false from onRefresh and true from refresh(tags).
     */
    private void refreshData(boolean isRefresh) {
        resetPage();
        RequireParams require = new RequireParams();
        require.put("gid", GID);
        // Tags are sent under the key "tagall", and only when they are non-empty. An empty string
        // is treated like null.
        if (!TextUtils.isEmpty(TAGS))
            require.put("tagall", TAGS);
        if (!TextUtils.isEmpty(TYPE))
            require.put("type", TYPE);
        require.put("page", pageValue());
        require.put("limit", PAGE_SIZE);
        // Tag 100 marks a first-page load to the presenter's callbacks, as opposed to tag 200 for
        // load-more.
        mPresenter.getData("openapi/group/getGroupThreadList", "bbs_url", require, 100, isRefresh);
    }

    @Override
    public void onLoadMore() {
        // There is no resetPage here, so pageValue gives whatever page the base class is tracking.
        RequireParams require = new RequireParams();
        require.put("gid", GID);
        if (!TextUtils.isEmpty(TAGS))
            require.put("tagall", TAGS);
        if (!TextUtils.isEmpty(TYPE))
            require.put("type", TYPE);
        require.put("page", pageValue());
        require.put("limit", PAGE_SIZE);
        mPresenter.getData("openapi/group/getGroupThreadList", "bbs_url", require, 200);
    }

    @Override
    public void initRecyclerView(RecyclerView mRecyclerView) {
        setAdapter(new QuickMvpAdapter());
    }

    //父Fragment的verticalOffset为0时才允许下拉刷新
    @Override
    public boolean checkCanDoRefreshOver(PtrFrameLayout frame, View content, View header) {
        // The library's own check decides whether the content is scrolled to its top. The parent's
        // offset can then only veto it, for example an offset of -120 yields false even at the
        // top.
        boolean isRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        if (getParentFragment() instanceof GroupDetailFragment) {
            int verticalOffset = ((GroupDetailFragment) getParentFragment()).getVerticalOffset();
            if (verticalOffset == 0 && isRefresh)
                isRefresh = true;
            else
                isRefresh = false;
        }
        return isRefresh;
    }

    /**
     * Replaces the tag filter but keeps TYPE and GID, then reloads from the first page with
     * isRefresh true.
     */
    public void refresh(String tags) {
        TAGS = tags;
        refreshData(true);
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }
}
