/*
 * Shows photo results for a typed keyword in a two-column staggered grid, ten per page.
 * newInstance stores the keyword under "key", and initData reads it back and triggers an automatic
 * refresh. After that, onRefresh and onLoadMore call getData with load type 100 or 200. Each
 * request sends the keyword as q with page and num, and tapping a result opens browserPostFragment
 * for its tid.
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
import com.dranemex.eduvideo.entity.TukuSearchKeyResultEntity;
import com.dranemex.eduvideo.mvp.fragment.parent.BrowserPostFragment;
import com.dranemex.eduvideo.mvp.item.TukuSearchKeyResultItem;
import com.dranemex.eduvideo.mvp.presenter.impl.TukuSearchKeyResultPresenterImpl;
import com.dranemex.eduvideo.mvpbase.BaseMvpListFragment;
import com.dranemex.eduvideo.mvpbase.widget.QuickMvpAdapter;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.GridItemDecoration;

public class TukuSearchKeyResultFragment extends BaseMvpListFragment<TukuSearchKeyResultPresenterImpl> {

    private String keyWord;

    /**
     * The keyword reaches initData only through the arguments Bundle, so instances should be built
     * here.
     */
    public static Fragment newInstance(String keyWord) {
        TukuSearchKeyResultFragment fragment = new TukuSearchKeyResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取Mvp Presenter
     *
     * @return
     */
    @Override
    protected TukuSearchKeyResultPresenterImpl getPresenter() {
        return new TukuSearchKeyResultPresenterImpl(getContext(), this);
    }

    /**
     * 初始化参数并自动刷新
     */
    @Override
    protected void initData() {
        // Read before autoRefresh because getData sends it as the q parameter.
        keyWord = getArguments().getString("key");
        autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Load type 100 marks a refresh; onLoadMore sends 200 with otherwise identical params.
        getData(100);
    }

    @Override
    public void onLoadMore() {
        getData(200);
    }

    /**
     * Uses the same page source as the gid search, but this endpoint takes q and num instead of
     * group and pagenum.
     */
    private void getData(int loadType) {
        RequireParams params = new RequireParams();
        params.put("q", keyWord);
        params.put("page", pageValue());
        params.put("num", getPageSize());
        // One presenter call handles both refresh and load-more, given the endpoint path, a second
        // string, the params and the load type.
        mPresenter.getData("api/photo", "s_api", params, loadType);
    }

    @Override
    protected void setupEmptyElement(ImageView emptyImage, TextView emptyText) {
        emptyText.setText("未搜到该内容");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item skips navigation; otherwise the entity's tid selects the detail screen.
        TukuSearchKeyResultItem item = (TukuSearchKeyResultItem) adapter.getItem(position);
        if (item != null) {
            TukuSearchKeyResultEntity entity = item.getData();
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
        // The pull-to-refresh frame is whitened to match the list background set below.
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
        // 10dp, converted to pixels, pads the left, top and right; the bottom padding is 0.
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
        // Sent as num in every request, so each page asks for 10 results.
        return 10;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }
}
