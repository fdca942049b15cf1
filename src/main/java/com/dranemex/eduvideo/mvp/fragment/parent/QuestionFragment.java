/*
 * Shows a paged question list with pull-to-refresh and a horizontal list of experts, under an app
 * bar that can collapse. QuestionPresenterImpl fetches the data. Its results come back through
 * onLoadComplete, onLoadCompleteExpert and onLoadGid, which fill the two backing lists and tell
 * the adapters and the refresh frame to finish. A refresh starts from a pull gesture, from
 * autoRefresh shortly after the view is built, or from certain EventBus messages, and paging
 * starts when the question adapter asks for more. Clicks open a post, the search screen, the
 * user's own questions or the publish screen, with login first when the user is logged out.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.QuestionEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.PublishPostActivity;
import com.dranemex.eduvideo.mvp.contract.QuestionContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.QuestionPresenterImpl;
import com.dranemex.eduvideo.router.ActionType;
import com.dranemex.eduvideo.router.RouterAction;
import com.dranemex.eduvideo.router.RouterUtil;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends BaseFragment<QuestionContract.Presenter> implements QuestionContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    @BindView(R.id.ben)
    TextView ben;
    @BindView(R.id.wenda)
    RelativeLayout wenda;
    @BindView(R.id.zhuanjia)
    RelativeLayout zhuanjia;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.rck)
    RecyclerView rckQuestion;
    @BindView(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout storeHousePtrFrame;
    @BindView(R.id.tv_my_question)
    TextView tvMyQuestion;
    @BindView(R.id.iv_posted_question)
    ImageView iv_posted;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_quit)
    ImageView ivQuit;
    @BindView(R.id.recycler_expert)
    RecyclerView recyclerExpert;
    @BindView(R.id.fen)
    TextView fen;
    @BindView(R.id.iv_back_layout)
    RelativeLayout ivBackLayout;
    @BindView(R.id.iv_search_layout)
    RelativeLayout ivSearchLayout;
    @BindView(R.id.iv_quit_layout)
    RelativeLayout ivQuitLayout;
    @BindView(R.id.question_titlebar)
    TextView questionTitlebar;
    /**
     * Last offset reported by the app bar; 0 means fully expanded, and checkCanDoRefresh allows a
     * pull only then.
     */
    private int mVerticalOffset = 0;
    /**
     * Set by onLoadGid from the presenter and passed to the publish screen; it stays null until
     * that callback has run.
     */
    private String mGid;
    /**
     * Passed as-is to PublishPostActivity.newIntent together with mGid.
     */
    private String special = "0";

    private MainActivity mainActivity;
    private QuestionAdapter mAdapter;
    /**
     * These lists are handed to the adapters by reference, so the load callbacks change them in
     * place and then call notifyDataSetChanged instead of giving the adapters new lists.
     */
    private List<QuestionEntity.ResultBean.ListBean> mDtaList = new ArrayList<>();
    private List<QuestionEntity.ResultBean.ExpertBean> mDtaListExpert = new ArrayList<>();

    private ExpertAdapter mexpertdapter;

    @Override
    protected QuestionContract.Presenter getPresenter() {
        // The presenter gets this fragment as its view, so its results come back through the
        // onLoad callbacks below.
        return new QuestionPresenterImpl(getContext(), this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Must run before any load result arrives, because onLoadComplete and onLoadCompleteExpert use
     * mAdapter and mexpertdapter.
     */
    private void initRecyclerView() {
        rckQuestion.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new QuestionAdapter(getContext(), mDtaList);
        rckQuestion.setAdapter(mAdapter);

        recyclerExpert.setLayoutManager(new LinearLayoutManager(getContext()));
        mexpertdapter = new ExpertAdapter(getContext(), mDtaListExpert);
        recyclerExpert.setAdapter(mexpertdapter);
        // Applied below, this horizontal manager replaces the vertical one set above, so the
        // expert list scrolls sideways with transparent 10-unit spacing between items.
        LinearLayoutManager ll = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerExpert.addItemDecoration(new DividerItemDecoration(getContext(), 0).setDivider(R.color.transparent).setRecyclerViewPadding(10,0,10,0)
                .setDividerSpace(10.0));
        recyclerExpert.setLayoutManager(ll);
        // Binding load-more to rckQuestion makes the adapter call onLoadMoreRequested when the
        // list nears its end.
        mAdapter.setOnLoadMoreListener(this, rckQuestion);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDtaList directly, which holds because it is the same list the
                // adapter displays; the tid is passed to the post screen as a string along with
                // true.
                QuestionEntity.ResultBean.ListBean entity = mDtaList.get(position);
                Log.i("QuesAns", "onItemClick: " + entity.getTid() + "哈哈哈");
                Navigation.findNavController(mView).navigate(R.id.browserPostFragment, BrowserPostFragment.newIntent(String.valueOf(entity.getTid()), true));
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.question_main_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The cast requires the host activity to be MainActivity; its tab bar is hidden while this
        // screen is shown.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        initAppBar();
        initSmartRefreshLayout();
        // autoRefresh only posts a delayed task, so initRecyclerView on the next line still builds
        // the adapters before the refresh runs.
        autoRefresh();
        initRecyclerView();
        // The title is the stored subject name followed by a fixed question-and-answer suffix.
        String name = SharePreferencesUtils.getString(getContext(), "subject_name");
        questionTitlebar.setText(name+"—问答");
    }

    @Override
    protected void initData() {
        tvMyQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user only gets LoginActivity; a logged-in user is navigated through
                // the parent fragment's NavController, not this fragment's own view.
                if (!ApplicationEx.getInstance().isLogin()){
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }else{
                    Navigation.findNavController(getParentFragment().getView()).navigate(R.id.quesAndans_Fragment);
                }
            }
        });
        // The back and quit icons and their surrounding layouts all just pop the navigation back
        // stack, so any of the four acts the same.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigateUp();
            }
        });
        ivBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigateUp();
            }
        });
        ivQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigateUp();
            }
        });
        ivQuitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigateUp();
            }
        });
        iv_posted.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //打开发帖页面
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    // Records a LOGIN action tagged "toPublish", the tag that onRouterCallback
                    // matches to open the publish screen once login completes.
                    RouterUtil.setClickURI((androidx.fragment.app.Fragment) QuestionFragment.this, new RouterAction(ActionType.LOGIN, "toPublish"));
                } else {
                    toPublish();
                }
            }
        });
        // The search icon and its layout both open questionSearchFragment.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.questionSearchFragment);
            }
        });
        ivSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.questionSearchFragment);
            }
        });
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    /**
     * Opens the publish activity with the gid from onLoadGid, special and the flag true; mGid may
     * still be null if the presenter has not reported it yet.
     */
    public void toPublish() {
        startActivity(PublishPostActivity.newIntent(getContext(), mGid, special, true));
    }

    @Override
    protected void onRouterCallback(ActionType type, @NonNull RouterAction action) {
        // super runs first, so the base handling still happens for every router action.
        super.onRouterCallback(type, action);
        // A login started from the ask button continues to the publish screen.
        if (type == ActionType.LOGIN && TextUtils.equals(action.desc, "toPublish")) {
            toPublish();
        }
    }

    private void initAppBar() {
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Only recorded here; checkCanDoRefresh reads it on each pull.
                mVerticalOffset = verticalOffset;
            }
        });

    }

    //执行转圈动画
    private void autoRefresh() {
        // The delay runs the refresh after initView has returned. By then unbind may have set the
        // field to null, and the check then skips the refresh.
        storeHousePtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (storeHousePtrFrame == null) return;
                storeHousePtrFrame.autoRefresh();
            }
        }, 150);
    }

    public void initSmartRefreshLayout() {
        storeHousePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every pull or autoRefresh reloads through the presenter, and the load callbacks
                // stop the spinner with refreshComplete.
                mPresenter.refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the app bar is fully expanded and the content is at
                // its top. For example, with the bar collapsed to offset -120 the pull is refused
                // even if the list is scrolled to its top.
                return mVerticalOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks the presenter for the next page; the answer arrives in onLoadComplete with
        // LoadType.MORE.
        mPresenter.loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadComplete(boolean isError, LoadType loadType, List<QuestionEntity.ResultBean.ListBean> listBean) {
        // On refresh, a null or empty result leaves the old list shown instead of clearing it;
        // load-more is then marked complete so paging can continue.
        if (loadType == LoadType.REFRESH) {
            if (listBean != null && listBean.size() != 0) {
                Log.i("有没有数据", listBean.toString());
                mDtaList.clear();
                mDtaList.addAll(listBean);
            }
            mAdapter.loadMoreComplete();
        } else if (loadType == LoadType.MORE) {
            // For a page, an error shows the adapter's retry state via loadMoreFail, an empty page
            // ends paging with loadMoreEnd, and anything else is appended.
            if (isError) {
                mAdapter.loadMoreFail();
            } else {
                if (listBean == null || listBean.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    mDtaList.addAll(listBean);
                    mAdapter.loadMoreComplete();
                }
            }
        }
        // Runs for every load type, so the pull-to-refresh spinner stops even when the result came
        // from paging or failed.
        storeHousePtrFrame.refreshComplete();
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadCompleteExpert(boolean isError, LoadType type, List<QuestionEntity.ResultBean.ExpertBean> listBean) {
        // A refresh replaces the expert list only when the result is non-empty, then ends
        // load-more, since no load-more listener is set on the expert adapter.
        if (type == LoadType.REFRESH) {
            if (listBean != null && listBean.size() != 0) {
                Log.i("有没有数据", listBean.toString());
                mDtaListExpert.clear();
                mDtaListExpert.addAll(listBean);
            }
            mexpertdapter.loadMoreEnd();
        } else if (type == LoadType.MORE) {
            if (isError) {
                mexpertdapter.loadMoreFail();
            } else {
                if (listBean == null || listBean.size() == 0) {
                    mexpertdapter.loadMoreEnd();
                }
            }
        }
        // Both the question and expert callbacks end the refresh, so whichever arrives first stops
        // the spinner.
        storeHousePtrFrame.refreshComplete();
        mexpertdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadGid(String gid) {
        mGid = gid;
    }

    @Override
    public void onEventBus(EventBusMessage message) {
        // 260 and 261 rerun the delayed, animated refresh; 290 and 291 reload through the
        // presenter directly without showing the pull header; other ids are ignored.
        switch (message.getId()) {
            case 260:
            case 261:
                autoRefresh();
                break;
            case 290:
            case 291:
                mPresenter.refreshData();
                break;

        }
    }
}
