/*
 * Shows a paged list of essence posts from the openapi/group/getThreadEssence endpoint, filtered
 * by the fid kept in shared preferences, and opens a post's browser page when a row is tapped. The
 * fid is read in initData and again when event id 200 arrives, and each read is followed by a
 * reload. Refresh and load-more send the same fid and page and differ only in the last getData
 * argument.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import androidx.navigation.Navigation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.EssencePostEntity;
import com.dranemex.eduvideo.mvp.fragment.parent.BrowserPostFragment;
import com.dranemex.eduvideo.mvp.item.EssencePostItem;
import com.dranemex.eduvideo.mvp.presenter.EssencePostPresenter;
import com.dranemex.eduvideo.mvpbase.BaseMvpListFragment;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;
import com.dranemex.eduvideo.mvpbase.widget.QuickMvpAdapter;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import java.util.List;

public class EssencePostFragment extends BaseMvpListFragment<EssencePostPresenter> {
    private static final int PAGE_SIZE = 10;
    private String mFid;

    public static EssencePostFragment newInstance() {
        return new EssencePostFragment();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is taken by position from the adapter's backing list, and its tid selects the
        // post to open.
        List<EssencePostItem> items = adapter.getData();
        EssencePostEntity data = items.get(position).getData();
        Navigation.findNavController(mView).navigate(R.id.browserPostFragment, BrowserPostFragment.newIntent(data.getTid()));
    }

    @Override
    protected EssencePostPresenter getPresenter() {
        return new EssencePostPresenter(getActivity(), this);
    }

    @Override
    protected void initData() {
        getFid();
        // fid is read before autoRefresh so the first request already carries it.
        autoRefresh();
    }

    private void getFid() {
        // Re-reads the fid key on every call, so a changed value is used only after this runs
        // again.
        mFid = SharePreferencesUtils.getString(getContext(), "fid");
    }

    @Override
    public void onRefresh() {
        PostParams params = new PostParams();
        params.put("fid", mFid);
        params.put("page", pageValue());
        // 100 marks the refresh call and 200 the load-more call; the other arguments match.
        mPresenter.getData("openapi/group/getThreadEssence", "bbs_url", params, 100);
    }

    @Override
    public void onLoadMore() {
        PostParams params = new PostParams();
        params.put("fid", mFid);
        params.put("page", pageValue());
        mPresenter.getData("openapi/group/getThreadEssence", "bbs_url", params, 200);
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        // No child click listener is set, unlike the group list; only row taps are handled.
        setAdapter(new QuickMvpAdapter());
    }

    @Override
    public void onEventBus(EventBusMessage eventBusMessage) {
        // Only id 200 is handled: re-read fid, then reload. Any other id is ignored.
        switch (eventBusMessage.getId()) {
            case 200:

                getFid();
                autoRefresh();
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
