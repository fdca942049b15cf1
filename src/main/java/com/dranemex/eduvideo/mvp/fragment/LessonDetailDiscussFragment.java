/*
 * Shows a lesson's comments as a paged list with pull-to-refresh and load-more. The fragment
 * arguments carry the lesson id, type and detail: initView reads the detail and starts the first
 * fetch, and initData reads the id and type. The page and currentLoadType fields drive each
 * request. A refresh resets them to page 1 and clears the list. A load-more raises the page and
 * appends. After every request, onFinished switches between the empty view and the list and ends
 * the pull-to-refresh animation. A header with the learner count and rating is shown above the
 * list once any comments arrive.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LessonComment;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.json.LessonCommentJson;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.LessonDetailDiscussAdapter;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class LessonDetailDiscussFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.empty)
    NestedScrollView empty;
    @BindView(R.id.tv_empty_des)
    TextView tvEmptyDes;
    @BindView(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;


    private MainActivity mainActivity;
    private String lessonId;
    private String lessonType;
    private LessonDetailDiscussAdapter mDiscusAdapter;

    /**
     * One-based page number sent with each request. A failed load-more lowers it again, so the
     * next attempt asks for the same page.
     */
    private int page = 1;
    // 1001: refresh (first page), 1000: load more
    private int currentLoadType = 1001;
    private LessonDetail lessonDetail;

    public LessonDetailDiscussFragment() {
    }

    /**
     * Puts the lesson id, type and detail in the argument bundle rather than in fields, so they
     * survive when Android recreates the fragment. The title is set directly on the instance.
     */
    public static LessonDetailDiscussFragment newInstance(String title, String id,
                                                          String lessonType, LessonDetail lessonDetail) {
        LessonDetailDiscussFragment fragment = new LessonDetailDiscussFragment();
        fragment.setTitle(title);
        Bundle args = new Bundle();
        args.putString("lesson_id", id);
        args.putString("lesson_type", lessonType);
        args.putParcelable("lesson_detail", lessonDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // This cast, and the ones in the scroll listener, need the host activity to be a
        // MainActivity.
        mainActivity = (MainActivity) getActivity();
        lessonDetail = getArguments().getParcelable("lesson_detail");
        initRecycler();
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        lessonId = getArguments().getString("lesson_id");
        lessonType = getArguments().getString("lesson_type");
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    private void initRecycler() {
        // checkContentCanBePulledDown lets a pull start only when the list is scrolled to its top.
        // A finished pull restarts from page 1 through reloadComment.
        store_house_ptr_frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadComment();
            }
        });

        mDiscusAdapter = new LessonDetailDiscussAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mDiscusAdapter);
        // The adapter calls onLoadMoreRequested when the user reaches the end of the list.
        mDiscusAdapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Small scroll jitter of under 2 pixels leaves the keyboard open. Every scroll
                // delta is still passed on, so the activity can hide or show its bottom bar.
                if (Math.abs(dy) >= 2)
                    ((BaseActivity) getActivity()).hideSoftInput(recyclerView);
                ((MainActivity) getActivity()).onScrollChangedHideBottom(dy);
            }
        });

        // Sets up the first request as a refresh, so the adapter is cleared before page 1 is
        // filled.
        page = 1;
        currentLoadType = 1001;
        getLessonComment();
    }

    private void getLessonComment() {
        ParametersGet parametersGet = new ParametersGet(getString(R.string.edu_openapi)
                + "lesson/getcommentlist");
        parametersGet.addParameter("lesson_id", lessonId);
        parametersGet.addParameter("type", lessonType);
        // Fixed page size of 10. disableLoadMoreIfNotFullPage in onFinished depends on it to turn
        // load-more off when a page comes back short.
        parametersGet.addParameter("limit", 10);
        parametersGet.addParameter("page", page);
        // Captures the load type when the request is made, so clearing on success follows the kind
        // of request that was sent. The failure branches below read the live field instead.
        final int requestLoadType = currentLoadType;
        DranemexHttp.Get(getActivity(), parametersGet, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // An errNo of 0 marks success. With any other value, the server's msg is shown
                    // and load-more is marked as failed.
                    if (jsonObject.optInt("errNo") == 0) {
                        if (requestLoadType == 1001) {
                            mDiscusAdapter.clear();
                        }
                        List<LessonComment> comments = LessonCommentJson.fillJson(jsonObject);
                        // Removes all headers before adding one, so repeated pages or refreshes
                        // keep a single header. An empty page leaves the existing header as it is.
                        if (comments.size() != 0) {
                            mDiscusAdapter.removeAllHeaderView();
                            addHeaderView();
                        }
                        mDiscusAdapter.notifyHasLoadMoreData(comments);
                    } else {
                        // Example: page was 1, and a load-more raised it to 2. When that request
                        // fails, page goes back to 1, and the next load-more asks for page 2
                        // again.
                        if (currentLoadType == 1000)
                            page--;
                        showToast(jsonObject.optString("msg"));
                        mDiscusAdapter.loadMoreFail();
                    }
                } catch (JSONException e) {
                    if (currentLoadType == 1000)
                        page--;
                    // A response that fails to parse ends load-more instead of marking it failed.
                    mDiscusAdapter.loadMoreEnd();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (currentLoadType == 1000)
                    page--;
                mDiscusAdapter.loadMoreFail();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mDiscusAdapter.disableLoadMoreIfNotFullPage();
                // With no comments at all, the pull-to-refresh frame and the list inside it are
                // hidden, and the empty view is shown with its hint text.
                if (mDiscusAdapter.getData().size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                    tvEmptyDes.setText("暂无评价");
                    store_house_ptr_frame.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.GONE);
                    store_house_ptr_frame.setVisibility(View.VISIBLE);
                }
                store_house_ptr_frame.refreshComplete();
            }
        });
    }

    private void addHeaderView() {
        // Inflates the header against the recycler without attaching it, so the header gets the
        // recycler's layout params. The adapter then takes ownership of it.
        View view = getLayoutInflater().inflate(R.layout.header_discuss, recyclerView, false);
        TextView tvLearnNum = view.findViewById(R.id.tv_learn_num);
        TextView tvCommentRate = view.findViewById(R.id.tv_comment_rate);
        // Both values come from the LessonDetail argument, and each is joined with a fixed label.
        tvLearnNum.setText(lessonDetail.getStudentnum() + "人学习");
        tvCommentRate.setText(lessonDetail.getRate()+"好评率");
        mDiscusAdapter.addHeaderView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_detail_discuss;
    }

    @Override
    public void onLoadMoreRequested() {
        // Raises the page before the request. The failure paths in getLessonComment undo this
        // step.
        page++;
        currentLoadType = 1000;
        getLessonComment();
    }

    public void reloadComment() {
        page = 1;
        currentLoadType = 1001;
        getLessonComment();
    }

    @Override
    public void onbackForward() {
        // Passes back navigation to the enclosing LessonDetailNewFragment. The cast needs this
        // fragment to be nested inside one.
        LessonDetailNewFragment detailNewFragment = ((LessonDetailNewFragment) getParentFragment());
        detailNewFragment.onbackForward();
    }

}
