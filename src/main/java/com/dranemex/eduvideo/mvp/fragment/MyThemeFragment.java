/*
 * Shows the current user's own posts as a paged, pull-to-refresh list titled "我的发帖". Refresh and
 * load-more both send the user's uid and a page value of 15 to the presenter for the same
 * endpoint, and the base list fragment holds the TopicPostItem rows in mAdapter. Opening a post
 * passes its row index along; that row is later removed either when onResume finds a "delete"
 * result in MainActivity's shared static resultBundle, or when an event with id 261 carries the
 * index. While this screen is shown, the main activity's tab bar and bottom bar are hidden.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Post;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.parent.BrowserPostFragment;
import com.dranemex.eduvideo.mvp.item.TopicPostItem;
import com.dranemex.eduvideo.mvp.presenter.MyThemePresenter;
import com.dranemex.eduvideo.mvpbase.BaseMvpListFragment;
import com.dranemex.eduvideo.mvpbase.widget.QuickMvpAdapter;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

public class MyThemeFragment extends BaseMvpListFragment<MyThemePresenter> {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private MainActivity mainActivity;

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Both requests use the same parameters: viewuid selects whose posts are fetched, and the
        // "pageNum" key is filled with getPageSize(), which is 15.
        RequireParams mRequire = new RequireParams();
        mRequire.put("viewuid", ApplicationEx.getInstance().getUserInfo().getUid());
        mRequire.put("pageNum",getPageSize());
        mPresenter.refresh("openapi/user/getThreadByUidForMobile","bbs_url", mRequire);
    }

    @Override
    public void onLoadMore() {
        RequireParams mRequire = new RequireParams();
        mRequire.put("viewuid", ApplicationEx.getInstance().getUserInfo().getUid());
        mRequire.put("pageNum",getPageSize());
        mPresenter.loadMore("openapi/user/getThreadByUidForMobile","bbs_url", mRequire, 200);
    }

    @Override
    public void initRecyclerView(RecyclerView mRcl) {
        setAdapter(new QuickMvpAdapter<TopicPostItem>());
        mRcl.addItemDecoration(new DividerItemDecoration(getActivity()).setRecyclerViewPadding(0,10 ,0, 0));
    }

    public static MyThemeFragment newInstance() {
        return new MyThemeFragment();
    }
    @Override
    protected void initData() {
        // 获取数据
        mainActivity = (MainActivity) getActivity();

        // 隐藏主界面的标签栏和底部栏
        if (mainActivity.tablayout.getVisibility()==View.VISIBLE){
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        if (mainActivity.ll_bottom.getVisibility()==View.VISIBLE){
            mainActivity.ll_bottom.setVisibility(View.GONE);
        }

        // The back text navigates up the nav graph to the screen that opened this one.
        tvBack.setOnClickListener((v)->{
            Navigation.findNavController(v).navigateUp();
        });
        tvTitle.setText("我的发帖");




    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mytheme;
    }

    @Override
    protected MyThemePresenter getPresenter() {
        return new MyThemePresenter(getActivity(), this);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

        // Triggers a refresh each time the base class calls resumeInit.
        autoRefresh();
    }

    @Override
    public void onLoadFinish(int loadType, Object... objects) {
        super.onLoadFinish(loadType, objects);
        // After the base class handles the result, a loadType of 99 also ends the refresh header
        // animation and turns pull-to-refresh back on.
        if (loadType == 99) {
            mPtrFrameLayout.refreshComplete();
            mPtrFrameLayout.setPullToRefresh(true);
        }

    }

    @Override
    public boolean checkCanDoRefreshOver(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the library's default check says the list content can
        // be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bundle carries the post's tid plus "result" 0 and "index" position; onResume acts
        // only on results whose result is 0 and uses index to find the row to drop. Example:
        // tapping the fourth row sends index 3.
        Bundle bundle = BrowserPostFragment.newIntent(((Post) ((TopicPostItem) adapter.getItem(position)).getData()).getTid(), position);
        bundle.putInt("result", 0);
        bundle.putInt("index", position);
        Navigation.findNavController(view).navigate(R.id.browserPostFragment,bundle);
    }


    @Override
    public void onResume() {
        super.onResume();
        // resultBundle is static and shared across screens, so it is read once here and then
        // cleared. Example: {result=0, index=3, tag="delete"} removes row 3; a missing index reads
        // as -1 and removes nothing; any other result or tag is cleared without effect.
        if (!MainActivity.resultBundle.isEmpty()) {
            if (MainActivity.resultBundle.getInt("result") == 0) {
                int index = MainActivity.resultBundle.getInt("index", -1);
                String tag = MainActivity.resultBundle.getString("tag");
                if (index != -1 && TextUtils.equals(tag, "delete")) {
                    mAdapter.remove(index);
                }
            }
            MainActivity.resultBundle.clear();
        }
    }


    @Override
    protected void onEventBus(EventBusMessage messageEvent) {
        super.onEventBus(messageEvent);
        // Event 261 carries a row index as an Integer; any other payload type, or -1, is ignored.
        if (messageEvent.getId() == 261){
            Object object = messageEvent.getMessage();
            if (object != null && object instanceof Integer) {
                int index = (int) object;
                if (index != -1){
                    mAdapter.remove(index);
                }
            }
        }

    }
}
