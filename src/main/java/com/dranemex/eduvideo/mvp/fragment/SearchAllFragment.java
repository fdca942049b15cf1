/*
 * Shows the mixed course and topic results for one search key in a paged list with
 * pull-to-refresh. A refresh resets the page to 1 and load-more advances it; both go through
 * getSearchAllList, whose callback parses the JSON, fills the adapter and switches between the
 * list and the no-data layout. notify swaps in a new key from outside and starts a fresh refresh,
 * and answers for an older page or key are dropped. Item clicks record statistics events and
 * navigate to a course or post screen, while scrolling hides or shows the main activity's bottom
 * float window.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.SearchAllCourseEntity;
import com.dranemex.eduvideo.entity.SearchTopicEntity;
import com.dranemex.eduvideo.interfaces.IFragmentNotify;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.SearchAllAdapter;
import com.dranemex.eduvideo.mvp.fragment.parent.BrowserPostFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.SearchFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.SearchAllPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAllFragment extends BaseFragment<SearchAllPresenterImpl> implements
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, IFragmentNotify {

    private static final String PARAMS_KEY = "searchKey";
    private String searchKey;
    /**
     * Page to request next. It starts at 1, is reset to 1 on refresh, and is stepped back by one
     * when a later page fails.
     */
    private int mPage = 1;

    @BindView(R.id.rl_search_no_data)
    RelativeLayout rlSearchNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.tv_empty_msg)
    TextView mEmptyView;

    private SearchAllAdapter mSearchAllAdapter;
    /**
     * Taken from getActivity in initData. The scroll listener null-checks it before touching the
     * panel and float window.
     */
    private MainActivity mainActivity;


    public static SearchAllFragment newInstance(String searchKey) {
        Bundle params = new Bundle();
        params.putString(PARAMS_KEY, searchKey);
        SearchAllFragment searchAllFragment = new SearchAllFragment();
        searchAllFragment.setArguments(params);
        return searchAllFragment;
    }

    @Override
    protected SearchAllPresenterImpl getPresenter() {
        return new SearchAllPresenterImpl(getActivity());
    }

    @Override
    protected void initData() {
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The argument is read only while no key is set, so a key already set by notify is not
        // overwritten when the view is rebuilt.
        if (TextUtils.isEmpty(searchKey) && bundle != null) {
            searchKey = bundle.getString(PARAMS_KEY);
        }
        initEmptyView();
        initRecyclerView();
        initPtrFrameLayout();
        initRecyclerViewListener();
    }

    private void initEmptyView() {
        // The text shown when the search finds nothing.
        mEmptyView.setText("未搜索到相关课程");
    }

    private void initPtrFrameLayout() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarting at page 1 makes the success handler clear the adapter before adding,
                // so a refresh replaces the list rather than appending to it.
                mPage = 1;
                getSearchAllList(searchKey);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        autoRefresh();
    }

    private void autoRefresh() {
        // Posted so that autoRefresh runs on the next pass of the message queue. Any code after
        // the call, such as the clear in notify, runs first.
        mPtrFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh();
            }
        });
    }

    private String pro;
    private void initRecyclerView() {
        // Preference value sent as the "specialty" parameter of the click statistics events. It is
        // read once, when the list is set up.
        pro = SharePreferencesUtils.getString(getContext(), "subject_id");
        mSearchAllAdapter = new SearchAllAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mSearchAllAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext())
                .setRecyclerViewPadding(0, 10, 0, 0));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()).setDividerSpace(0.7));
        mSearchAllAdapter.setOnLoadMoreListener(this, recyclerView);
        mSearchAllAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }

    /**
     * Pages are numbered from 1; each load-more request asks for the page after the last one
     * loaded, since a failed page is stepped back and asked for again.
     */
    @Override
    public void onLoadMoreRequested() {
        mPage++;
        getSearchAllList(searchKey);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The type decides which entity class the item at this position was parsed into, so the
        // casts below depend on it.
        int viewType = mSearchAllAdapter.getItemType(position);
        // 100: course item, 200: topic item
        switch (viewType) {
            case 100:
                onCourseClick(position);
                break;
            case 200:
                onLessonClick(position);
                break;
        }
    }

    private void onLessonClick(int position) {
        SearchTopicEntity topicEntity = (SearchTopicEntity) mSearchAllAdapter.getData().get(position);
        BuriedPointStatistics.get(getContext(),"10037","帖子浏览量",1).addParams("from","搜索页面下的帖子界面").execute();

        BuriedPointStatistics.get(getActivity(),"10062","列表中帖子的点击量",1).addParams("from","搜索课程点击量").addParams("specialty",pro).addParams("id",topicEntity.getId()).execute();

        Bundle params = BrowserPostFragment.newIntent(topicEntity.getTid(), position);
        params.putInt("result", 1);
        try {
            SearchFragment searchFragment = (SearchFragment) getParentFragment();
            // The NavController is looked up from the parent SearchFragment's view. If navigation
            // throws IllegalArgumentException, the error is only logged and no screen opens.
            NavController navController = Navigation.findNavController(searchFragment.view);
            navController.navigate(R.id.action_searchFragment_to_browserPostFragment, params);
        } catch (IllegalArgumentException e) {
            LogUtil.v("error:" + e.getMessage());
        }
    }

    private void onCourseClick(int position) {
        SearchAllCourseEntity courseEntity = (SearchAllCourseEntity) mSearchAllAdapter
                .getData().get(position);
        BuriedPointStatistics.get(getContext(),"10010","课程详情浏览量",1)
                .addParams("from","搜索界面课程模块")
                .addParams("lesson_type", TextUtils.equals(courseEntity.getType(),"5")?"微课":"正常课程").execute();
        BuriedPointStatistics.get(getActivity(),"10061","列表中课程的点击量",1).addParams("from","搜索课程点击量").addParams("specialty",pro).execute();

        Bundle bundle = new Bundle();
        bundle.putString("lessonType", String.valueOf(courseEntity.getType()));
        bundle.putString("lessonId", courseEntity.getLessonId());
        bundle.putString("title", courseEntity.getLessonName());
        bundle.putInt("record", 0);
        bundle.putString("f", "1007");
        Navigation.findNavController(view).navigate(R.id.lesson_detail_new, bundle);
    }

    @Override
    public void notify(String msg) {
        // Repeating the current key does nothing, so the loaded list and page stay as they are.
        if (TextUtils.equals(searchKey, msg)) {
            return;
        }
        searchKey = msg;
        autoRefresh();
        // This runs before the posted refresh, so the old results are gone before the page-1
        // request for the new key is made.
        mSearchAllAdapter.clear();
    }

    /**
     * Called from onFinish after every reply. An empty adapter hides the list and shows the
     * no-data layout, and any items bring the list back.
     */
    private void notifyEmpty() {
        if (mSearchAllAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            rlSearchNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlSearchNoData.setVisibility(View.GONE);
        }
    }

    public void getSearchAllList(String searchKey) {
        // The page and key are captured when the request starts, so the callbacks can tell whether
        // they still match the fragment's current state.
        final int page = mPage;
        final String key = searchKey;
        mPresenter.getSearchAllList(searchKey, page, new IPresenterNetCallback.DefaultPresenterNetCallback() {

            @Override
            public void onSuccess(int refresh, String json, Object... objs) throws JSONException {
                // A late answer for a page or key that a refresh or a new key has replaced is
                // dropped.
                if (page != mPage || !TextUtils.equals(key, SearchAllFragment.this.searchKey)) return;
                JSONObject baseJson = new JSONObject(json);
                if (baseJson.getInt("errno") == 0) {
                    // The response's "data" string holds an object whose "docs" string is the
                    // array of result items.
                    JSONObject entityJson = new JSONObject(baseJson.getString("data"));
                    JSONArray array = new JSONArray(entityJson.getString("docs"));
                    int size = array.length();
                    if (size > 0) {
                        if (mPage == 1) {
                            mSearchAllAdapter.clear();
                        }
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            // "lesson" items are parsed as courses and "thread", "info" or "photo"
                            // items as topics. The adapter reports the matching view type for
                            // each.
                            String type = object.getString("topic");
                            Class cls = null;
                            if ("lesson".equals(type)) {
                                cls = SearchAllCourseEntity.class;
                            } else if ("thread".equals(type)|| "info".equals(type) || "photo".equals(type)) {
                                cls = SearchTopicEntity.class;
                            }
                            Object item = GsonUtil.GsonToBean(object.toString(), cls);
                            mSearchAllAdapter.addData(item);
                        }
                        mSearchAllAdapter.loadMoreComplete();
                        mPtrFrameLayout.setPullToRefresh(true);
                    } else { //空数据
                        mSearchAllAdapter.loadMoreEnd();
                        mPtrFrameLayout.setPullToRefresh(false);
                        if (mPage != 1) {
                            mPtrFrameLayout.setPullToRefresh(true);
                        }
                    }
                } else {
                    // A non-zero errno undoes the increment, so the next load-more asks for the
                    // same page again. Example: page 3 fails, mPage goes back to 2, and the retry
                    // asks for 3.
                    if (mPage > 1) {
                        mPage--;
                    }
                    mSearchAllAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(int refresh, Throwable error, Object... objs) {
                // Stale failures are dropped by the same check as stale successes, so they never
                // move mPage.
                if (page != mPage || !TextUtils.equals(key, SearchAllFragment.this.searchKey)) return;
                if (mPage > 1) {
                    mPage--;
                }
                mSearchAllAdapter.loadMoreFail();
            }

            @Override
            public void onFinish(int refresh, Object... objs) {
                hideLoadDialog();
                mPtrFrameLayout.refreshComplete();
                notifyEmpty();
            }
        });
    }

    /**
     * recyclerView滚动监听
     */
    private void initRecyclerViewListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling reacts only while the sliding panel is collapsed. Movements under 5
                // pixels are ignored, so dy = 3 changes nothing.
                if (mainActivity != null && mainActivity.mSup_main != null) {
                    SlidingUpPanelLayout.PanelState state = mainActivity.mSup_main.getPanelState();
                    if (state != SlidingUpPanelLayout.PanelState.COLLAPSED)
                        return;
                    if (Math.abs(dy) < 5)
                        return;
                    // A positive dy hides the float window and a negative dy of 5 or more shows
                    // it.
                    if (dy > 0) {
                        hideFloatWindow();
                    } else {
                        showFloatWindow();
                    }
                }
            }
        });
    }

    //隐藏 浮窗布局
    private void hideFloatWindow() {
        // Returns early when the window is absent or already hidden, so the out animation is not
        // replayed on every scroll event.
        if (mainActivity.mFloatwindow_bottom == null || mainActivity.mFloatwindow_bottom.getVisibility() == View.GONE) {
            return;
        }
        mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);
        mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);
    }

    // 显示 浮窗布局
    private void showFloatWindow() {
        // Returns early when the window is absent or already shown, so the in animation runs only
        // on a real change.
        if (mainActivity.mFloatwindow_bottom == null || mainActivity.mFloatwindow_bottom.getVisibility() == View.VISIBLE) {
            return;
        }
        mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);
        mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
    }
}
