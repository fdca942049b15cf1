/*
 * Shows the course search results for one search key in a pull-to-refresh list, loaded page by
 * page, and opens the lesson detail screen when a row is tapped. A refresh resets mPage to 1 and
 * calls getSearchLessonList. A refresh starts after setup, or through notify when the key changes.
 * Reaching the end of the list increments mPage and calls it again. The callback drops any answer
 * whose page or key no longer matches the fields, then appends rows, ends loading or rolls mPage
 * back, and onFinish stops the refresh header and switches the empty view. Scrolling while
 * MainActivity's sliding panel is collapsed hides or shows its bottom float window.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.SearchItemEntity;
import com.dranemex.eduvideo.interfaces.IFragmentNotify;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.SearchListAdapter;
import com.dranemex.eduvideo.mvp.presenter.impl.SearchCoursePresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 搜索课程
 */
public class SearchCourseFragment extends BaseFragment<SearchCoursePresenterImpl> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, IFragmentNotify {

    /**
     * Bundle key under which newInstance stores the search text and initView reads it back.
     */
    private static final String PARAMS_KEY = "searchKey";

    @BindView(R.id.rl_search_no_data)
    RelativeLayout rlSearchNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.tv_empty_msg)
    TextView mEmptyView;

    /**
     * Current search key; notify and both network callbacks compare against it.
     */
    private String searchKey;
    /**
     * One-based page of the latest request: refresh sets it to 1, load more increments it, and a
     * failure steps it back but never below 1.
     */
    private int mPage = 1;
    private SearchListAdapter mSearchListAdapter;
    /**
     * Subject id read from shared preferences in initRecyclerView; it is used only as the
     * "specialty" value of the click statistic.
     */
    private String pro;
    /**
     * Host activity, set in initData; the scroll listener reaches the panel and float window
     * through it.
     */
    private MainActivity mainActivity;

    public static SearchCourseFragment newInstance(String searchKey) {
        Bundle args = new Bundle();
        args.putString(PARAMS_KEY, searchKey);
        SearchCourseFragment fragment = new SearchCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected SearchCoursePresenterImpl getPresenter() {
        return new SearchCoursePresenterImpl(getActivity());
    }

    @Override
    protected void initData() {
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        // Arguments are read only while no key is set, so a key already given by notify is kept
        // when the view is rebuilt.
        if (TextUtils.isEmpty(searchKey) && arguments != null) {
            searchKey = arguments.getString(PARAMS_KEY);
        }

        initEmptyView();
        // The adapter is created here, before initPtrFrameLayout schedules the first refresh whose
        // answer is added to it.
        initRecyclerView();
        initPtrFrameLayout();
        initRecyclerViewListener();
    }

    private void initEmptyView() {
        mEmptyView.setText("未搜索到相关课程");
    }

    private void initPtrFrameLayout() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Any refresh starts over at page 1, so onSuccess clears the old rows before
                // adding the new ones.
                mPage = 1;
                getSearchLessonList(searchKey);
            }


            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        autoRefresh();
    }


    /**
     * 自动刷新
     */
    private void autoRefresh() {
        // Posting defers the refresh to a later pass of the main thread, after the current setup
        // or notify call has returned.
        mPtrFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh();
            }
        });
    }

    /**
     * 初始化recyclerView
     */

    private void initRecyclerView() {
        pro = SharePreferencesUtils.getString(getContext(), "subject_id");

        mSearchListAdapter = new SearchListAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mSearchListAdapter);
        // Two separate decorations: this one adds padding of (0, 10, 0, 0) around the list, and
        // the next sets the divider spacing to 0.7.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()).setRecyclerViewPadding(0, 10, 0, 0));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()).setDividerSpace(0.7));
        // The adapter calls onLoadMoreRequested on this fragment as the list reaches its end.
        mSearchListAdapter.setOnLoadMoreListener(this, recyclerView);
        mSearchListAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; onFail lowers it again, so a failed load-more
        // retries the same page.
        mPage++;
        getSearchLessonList(searchKey);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchItemEntity searchItemEntity = mSearchListAdapter.getData().get(position);

        // Two statistics events per tap; lesson_type takes one label when the row type equals "5"
        // and the other label for any other type.
        BuriedPointStatistics.get(getContext(), "10010", "课程详情浏览量", 1)
                .addParams("from", "搜索界面课程模块")
                .addParams("lesson_type", TextUtils.equals(searchItemEntity.getType(), "5") ? "微课" : "正常课程")
                .execute();
        BuriedPointStatistics.get(getActivity(), "10061", "列表中课程的点击量", 1)
                .addParams("from", "搜索课程点击量")
                .addParams("specialty", pro)
                .addParams("id", searchItemEntity.getId())
                .execute();

        // The detail screen gets the type as a string, the lesson id and name, record 0 and "f"
        // set to "1007".
        Bundle bundle = new Bundle();
        bundle.putString("lessonType", String.valueOf(searchItemEntity.getType()));
        bundle.putString("lessonId", searchItemEntity.getLesson_id());
        bundle.putString("title", searchItemEntity.getLesson_name());
        bundle.putInt("record", 0);
        bundle.putString("f", "1007");
        Navigation.findNavController(mView).navigate(R.id.lesson_detail_new, bundle);
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void notify(String searchKey) {
        // The same key again is ignored, so the rows already shown are not fetched a second time.
        if (TextUtils.equals(this.searchKey, searchKey)) {
            return;
        }
        // The key is set before the posted refresh runs, so that refresh searches the new key. Old
        // rows are cleared at once, and any answer still arriving for the old key fails the key
        // check in the callbacks.
        this.searchKey = searchKey;
        autoRefresh();
        mSearchListAdapter.clear();
    }

    /**
     * 空数据展示
     */
    private void notifyEmpty() {
        // Hides the list and shows the no-data layout when the adapter holds no items, and does
        // the reverse otherwise.
        if (mSearchListAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            rlSearchNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlSearchNoData.setVisibility(View.GONE);
        }
    }

    /**
     * 获取搜索课程列表
     */
    public void getSearchLessonList(String searchKey) {
        // The page and key are captured at call time for the stale check. For example, if page 2
        // is in flight and the user pulls to refresh, mPage becomes 1, and the page 2 answer (2 !=
        // 1) is dropped.
        final int page = mPage;
        final String key = searchKey;
        mPresenter.getSearchLessonList(searchKey, page, new IPresenterNetCallback.DefaultPresenterNetCallback() {
            @Override
            public void onSuccess(int resultcode, String response, Object... obj) throws JSONException {
                // A late answer for a page or key that a refresh or a new key has replaced is
                // dropped.
                if (page != mPage || !TextUtils.equals(key, SearchCourseFragment.this.searchKey)) return;
                JSONObject jb = new JSONObject(response);
                // errNo is parsed as an int here; only 0 counts as success.
                int errno = jb.getInt("errNo");
                if (errno == 0) {

                    String result = jb.getString("result");
                    JSONObject resultJson = new JSONObject(result);
                    String lists = resultJson.getString("lists");
                    List<SearchItemEntity> lessonList = GsonUtil.jsonToList(lists, SearchItemEntity.class);
                    if (lessonList.size() > 0) {
                        // On page 1 the old rows are replaced rather than appended.
                        if (mPage == 1) {
                            mSearchListAdapter.clear();
                        }
                        mSearchListAdapter.addData(lessonList);
                        mSearchListAdapter.loadMoreComplete();
                        mPtrFrameLayout.setPullToRefresh(true);
                    } else {
                        // An empty list and a non-zero errNo are handled the same way: load more
                        // ends, and setPullToRefresh gets false on page 1 and true on later pages.
                        mSearchListAdapter.loadMoreEnd();
                        mPtrFrameLayout.setPullToRefresh(false);
                        if (mPage != 1) {
                            mPtrFrameLayout.setPullToRefresh(true);
                        }
                    }
                } else {
                    mSearchListAdapter.loadMoreEnd();
                    mPtrFrameLayout.setPullToRefresh(false);
                    if (mPage != 1) {
                        mPtrFrameLayout.setPullToRefresh(true);
                    }
                }
            }

            @Override
            public void onFail(int resultcode, Throwable e, Object... obj) {
                // A failure for a replaced page or key changes nothing. Otherwise the page is
                // stepped back, so mPage 3 becomes 2 while 1 stays 1.
                if (page != mPage || !TextUtils.equals(key, SearchCourseFragment.this.searchKey)) return;
                if (mPage > 1) {
                    mPage--;
                }
                mSearchListAdapter.loadMoreFail();
            }

            @Override
            public void onFinish(int resultcode, Object... obj) {
                // onFinish has no stale check, so even a dropped answer stops the refresh header
                // and re-evaluates the empty view.
                hideLoadDialog();
                mPtrFrameLayout.refreshComplete();
                notifyEmpty();
            }
        });
    }

    /**
     * 滑动监听
     */
    private void initRecyclerViewListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling only moves the float window while the activity, its panel and a
                // collapsed panel state are all present.
                if (mainActivity == null || mainActivity.mSup_main == null
                        || mainActivity.mSup_main.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    return;
                }
                // Vertical moves of less than 5 px in either direction leave the float window as
                // it is.
                if (Math.abs(dy) < 5) return;
                if (dy > 0) {//向下滑动
                    hideFloatWindow();
                } else {//向上滑动
                    showFloatWindow();
                }
            }
        });
    }

    private void hideFloatWindow() {
        // The visibility check keeps the out animation from replaying when the window is already
        // gone.
        if (mainActivity.mFloatwindow_bottom != null && mainActivity.mFloatwindow_bottom.getVisibility() != View.GONE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);
        }
    }

    private void showFloatWindow() {
        // Likewise, the in animation runs only when the window is not yet visible.
        if (mainActivity.mFloatwindow_bottom != null && mainActivity.mFloatwindow_bottom.getVisibility() != View.VISIBLE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
        }
    }
}
