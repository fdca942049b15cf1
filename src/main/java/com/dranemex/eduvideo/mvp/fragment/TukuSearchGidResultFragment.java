/*
 * Shows the photo results for one group id in a two-column staggered grid that loads ten items per
 * page. newInstance stores the gid in the arguments, and initData reads it back and starts an
 * automatic refresh. onRefresh and onLoadMore both build the same request through getData, passing
 * the presenter a different load type. Tapping a result navigates to browserPostFragment with that
 * item's tid.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.TukuSearchGidResultEntity;
import com.dranemex.eduvideo.mvp.fragment.parent.BrowserPostFragment;
import com.dranemex.eduvideo.mvp.item.TukuSearchGidResultItem;
import com.dranemex.eduvideo.mvp.presenter.impl.TukuSearchGidResultPresenterImpl;
import com.dranemex.eduvideo.mvpbase.BaseMvpListFragment;
import com.dranemex.eduvideo.mvpbase.widget.QuickMvpAdapter;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.GridItemDecoration;

public class TukuSearchGidResultFragment extends BaseMvpListFragment<TukuSearchGidResultPresenterImpl> {

    private String gid;

    /**
     * The gid travels in the arguments Bundle under "gid", which initData reads back; an instance
     * made any other way has no arguments to read.
     */
    public static Fragment newInstance(String gid) {
        TukuSearchGidResultFragment fragment = new TukuSearchGidResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取Mvp Presenter
     *
     * @return
     */
    @Override
    protected TukuSearchGidResultPresenterImpl getPresenter() {
        return new TukuSearchGidResultPresenterImpl(getContext(), this);
    }

    /**
     * 初始化参数并自动刷新
     */
    @Override
    protected void initData() {
        // Must be read before autoRefresh, since getData sends this gid as the group parameter.
        gid = getArguments().getString("gid");
        autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Refresh passes load type 100 and load-more passes 200; that code is the only thing that
        // differs between the two requests.
        getData(100);
    }

    @Override
    public void onLoadMore() {
        getData(200);
    }

    private void getData(int loadType) {
        RequireParams params = new RequireParams();
        params.put("group", gid);
        // The page number comes from the base list fragment's pageValue, and pagenum from
        // getPageSize, so each request asks for 10 items.
        params.put("page", pageValue());
        params.put("pagenum", getPageSize());
        // The presenter receives the endpoint path, a second string, the params and the load type,
        // and the same call serves both refresh and load-more.
        mPresenter.getData("openapi/project/getPhotoList", "photo_url", params, loadType);
    }

    @Override
    protected void setupEmptyElement(ImageView emptyImage, TextView emptyText) {
        emptyText.setText("未搜到该内容");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item skips navigation; otherwise the item's entity supplies the tid for the
        // detail screen.
        TukuSearchGidResultItem item = (TukuSearchGidResultItem) adapter.getItem(position);
        if (item != null) {
            TukuSearchGidResultEntity entity = item.getData();
            /* 根据 tid 跳转内容详情界面 */
            NavController navController = Navigation.findNavController(view);
            navController.navigate(R.id.browserPostFragment, BrowserPostFragment.newIntent(entity.getTid()));
        }
    }

    /**
     * 绑定初始化RecyclerView
     *
     * @param rvContainer
     */
    @Override
    public void initRecyclerView(RecyclerView rvContainer) {
        // Both the pull-to-refresh frame and the list get a white background.
        mPtrFrameLayout.setBackgroundColor(getResources().getColor(R.color.white));
        initRecyclerViewStyle(rvContainer);
        setAdapter(new QuickMvpAdapter<>());
    }

    /**
     * 初始化RecyclerView 样式
     *
     * @param rvContainer
     */
    private void initRecyclerViewStyle(RecyclerView rvContainer) {
        // 10dp, converted to pixels, pads the left, top and right sides, and the bottom gets no
        // padding.
        int value = DensityUtil.dip2px(getContext(), 10);
        rvContainer.setPadding(value, value, value, 0);
        rvContainer.setBackgroundColor(getResources().getColor(R.color.white));
        rvContainer.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Adds a 5dp vertical gap between grid items.
        rvContainer.addItemDecoration(new GridItemDecoration.Builder(getContext())
                .setVerticalSpan(Float.valueOf(DensityUtil.dip2px(getContext(), 5)))
                .build());
    }

    /**
     * 获取每页加载的数量
     *
     * @return
     */
    @Override
    protected int getPageSize() {
        // Sent as pagenum in every request and used by the base class as the page size.
        return 10;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }
}
