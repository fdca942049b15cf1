/*
 * Shows the question-and-answer home list with pull-to-refresh and paging. initView schedules a
 * refresh, installs the refresh handler and builds the adapter over mDtaList. Pulling asks the
 * presenter to reload, reaching the list end asks it for more, and onLoadComplete merges each
 * result into mDtaList and updates the adapter and the refresh frame. Header icons and their
 * surrounding layouts navigate back, to the main screen or to search, and two event bus ids start
 * a fresh reload.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.QuesAndansEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.QuestionAndansContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.QuestionAndansPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 问答首页
 */
public class QuesAndansFragment extends BaseFragment<QuestionAndansContract.Presenter> implements QuestionAndansContract.View,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_quit)
    ImageView ivQuit;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.recycler_quesAndans)
    RecyclerView recyclerQuesAndans;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;

    /**
     * The list handed to the adapter and read by the item click handler; onLoadComplete replaces
     * its contents on refresh and appends to it on load more.
     */
    private List<QuesAndansEntity.ResultBean> mDtaList = new ArrayList<>();
    private QuesAndansAdapter mAdapter;
    @BindView(R.id.iv_back_layout)
    RelativeLayout ivBackLayout;
    @BindView(R.id.iv_search_layout)
    RelativeLayout ivSearchLayout;
    @BindView(R.id.iv_quit_layout)
    RelativeLayout ivQuitLayout;
    public static QuesAndansFragment newInstance() {
        return new QuesAndansFragment();
    }

    @Override
    protected QuestionAndansContract.Presenter getPresenter() {
        return new QuestionAndansPresenterImpl(getContext(),this);
    }

    /**
     * setOnLoadMoreListener receives the RecyclerView so the adapter can watch scrolling and call
     * onLoadMoreRequested near the end of the list.
     */
    private void initRecyclerView() {

        recyclerQuesAndans.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new QuesAndansAdapter(getContext(),mDtaList);
        recyclerQuesAndans.setAdapter(mAdapter);
        // Puts a spacing of 10 in the vipDivider colour between rows.
        recyclerQuesAndans.addItemDecoration(new DividerItemDecoration(getContext()).setDividerSpace(10).setDivider(R.color.vipDivider));
        mAdapter.setOnLoadMoreListener(this, recyclerQuesAndans);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(this);
        //条目单击监听事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mDtaList directly, so this list must match the rows the
                // adapter shows.
                QuesAndansEntity.ResultBean collectBean = mDtaList.get(position);
                Log.i("QuesAns", "onItemClick: "+collectBean.getTid()+"哈哈哈");
                // Opens the post detail for the tapped entry's tid, passing true as the second
                // argument to newIntent.
                Navigation.findNavController(mView).navigate(R.id.browserPostFragment, BrowserPostFragment.newIntent(collectBean.getTid(),true));
            }
        });
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // This runs before the handler and adapter exist; the 150 ms post delay lets both be set
        // up before the refresh actually starts.
        autoRefresh();
        initSmartRefreshLayout();
        //初始化recyclerView
        initRecyclerView();
    }

    private void autoRefresh() {
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The posted task may run after unbind has cleared the field, so a null frame
                // means the view is gone and the refresh is skipped.
                if (ptrFrameLayout==null)return;
                ptrFrameLayout.autoRefresh();
            }
        }, 150);
    }

    /**
     * Gates pull-to-refresh: only a value of 0 allows a pull.
     */
    private int mVerticalOffset = 0;

    public void initSmartRefreshLayout() {
        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Starts a reload through the presenter; the list data is handled in
                // onLoadComplete.
                mPresenter.refreshData();
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the offset is zero and the content is scrolled
                // to its top, so pulling mid-list scrolls the list instead.
                return mVerticalOffset== 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back gets the NavController from the parent fragment's view, so this fragment
                // must sit inside a parent fragment; the icon and its larger layout do the same
                // thing.
                Navigation.findNavController(getParentFragment().getView()).navigateUp();
            }
        });
        ivBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(getParentFragment().getView()).navigateUp();
            }
        });
        ivQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quit jumps to mainFragment through the parent's controller, from both the icon
                // and its layout.
                Navigation.findNavController(getParentFragment().getView()).navigate(R.id.mainFragment);
            }
        });
        ivQuitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(getParentFragment().getView()).navigate(R.id.mainFragment);
            }
        });
        // Search resolves the controller from the clicked view rather than from the parent's view.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转至问答搜索界面
                Navigation.findNavController(view).navigate(R.id.questionSearchFragment);
            }
        });
        ivSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转至问答搜索界面
                Navigation.findNavController(view).navigate(R.id.questionSearchFragment);
            }
        });
    }



    @Override
    public void onLoadMoreRequested() {
        // Requests the next page, whose result onLoadComplete handles in its MORE branch.
        mPresenter.loadData();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadComplete(boolean loadFailed, LoadType loadType, List<QuesAndansEntity.ResultBean> list) {
        if (loadType==LoadType.REFRESH){
            // A refresh that returns a null or empty list leaves the rows already shown in place.
            if (list!=null&&list.size()!=0){
                Log.i("有没有数据",list.toString());
                mDtaList.clear();
                mDtaList.addAll(list);
            }
            // Resets the load-more footer state left over from paging before the refreshed list is
            // shown.
            mAdapter.loadMoreComplete();

        }else if (loadType==LoadType.MORE){
            // A failed page shows the load-more retry state. A non-empty page is appended, an
            // empty one ends load-more.
            if (loadFailed) {
                mAdapter.loadMoreFail();
            } else {
                Log.i("有没有数据",String.valueOf(list));
                if (list != null && list.size() != 0) {
                    mDtaList.addAll(list);
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }
        // Runs for both load types after mDtaList changes, and ends the pull header animation in
        // every case.
        mAdapter.notifyDataSetChanged();
        ptrFrameLayout.refreshComplete();
        if (loadType == LoadType.REFRESH) {
            // Turns paging off when the refreshed rows do not fill the screen, for example three
            // short rows on a tall screen. It must follow notifyDataSetChanged because it checks
            // against the rows now shown.
            mAdapter.disableLoadMoreIfNotFullPage();
        }
    }

    @Override
    public void onEventBus(EventBusMessage eventBusMessage) {
        switch (eventBusMessage.getId()){
            // Ids 260 and 261 both reload the list through the same delayed auto-refresh.
            case 260:
            case 261://刷新问答列表
                autoRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_questions_and_answers;
    }
}
