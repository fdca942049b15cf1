/*
 * Lists the user's unpaid courses with pull-to-refresh and paged loading, and lets each row open
 * the lesson, cancel the order or start payment. Data flows from the presenter into
 * onLoadComplete, which updates mDataList, the same list the adapter was built on, and then
 * notifies the adapter. Payment results arrive two ways. One is an event-bus message carrying a
 * JSON pay status. The other is a broadcast receiver registered in initView and unregistered in
 * onDestroy, which logs the outcome against the course stored in payingCourse when pay was tapped.
 * Scrolling also hides or shows the host activity's floating window.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.constant.Constants;
import com.dranemex.eduvideo.entity.CourseUnpaidEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.CourseUnpaidAdapter;
import com.dranemex.eduvideo.mvp.contract.CourseUnpaidContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.CourseUnpaidPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.CustomLoadMoreView;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未付款课程
 */

public class CourseUnpaidFragment extends BaseFragment<CourseUnpaidContract.Presenter> implements CourseUnpaidContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.pcfl_refresh)
    PtrClassicFrameLayout pcflRefresh;
    @BindView(R.id.ll_no_class)
    LinearLayout llNoClass;

    /**
     * The adapter uses this list as its data. Change it only in place and then notify the adapter,
     * as onLoadComplete does.
     */
    private List<CourseUnpaidEntity> mDataList = new ArrayList<>();
    private CourseUnpaidAdapter mAdapter;
    private MainActivity mainActivity;

    //根据数据是否为空切换空布局
    private RecyclerView.AdapterDataObserver mEmptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // This guards against a change notice arriving while the adapter or views are not set.
            if (mAdapter != null && llNoClass != null && recyclerview != null) {
                if (mAdapter.getItemCount() == 0) {
                    llNoClass.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                } else {
                    llNoClass.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // This assumes the host is MainActivity; any other host fails on this cast.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        tvTitle.setText(getString(R.string.courseUnpaidFragment));
        iniRecyclerView();
        initRecyclerViewListener();
        initRefreshLayout();
        // The refresh starts only after the adapter and pull handler exist, since its result flows
        // into both.
        autoRefresh();
        registerWXPayReceiver();
    }

    @Override
    protected CourseUnpaidContract.Presenter getPresenter() {
        return new CourseUnpaidPresenterImpl(this, getContext(), this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void resumeInit(View contentView, Bundle savedInstanceState) {

    }

    private void iniRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CourseUnpaidAdapter(getContext(), mDataList);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, recyclerview);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerview.setAdapter(mAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext());
        decoration.setDividerSpace(1.0);
        recyclerview.addItemDecoration(decoration);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // The observer's onChanged runs on notifyDataSetChanged, which onLoadComplete calls, and
        // switches between the list and the empty layout.
        mAdapter.registerAdapterDataObserver(mEmptyObserver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_unpaid;
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadData();
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        Navigation.findNavController(view).navigateUp();
    }

    /**
     * A REFRESH replaces the rows unless it failed with no data. For example, isError true with an
     * empty list keeps the old rows, while isError false with null clears them. A MORE load
     * appends on success, ends paging on an empty page and shows the retry state on error.
     */
    @Override
    public void onLoadComplete(boolean isError, LoadType loadType, List<CourseUnpaidEntity> dataList) {
        if (loadType == LoadType.REFRESH) {
            if (!isError || (dataList != null && dataList.size() != 0)) {
                mDataList.clear();
                if (dataList != null) {
                    mDataList.addAll(dataList);
                }
            }
            mAdapter.loadMoreComplete();
        } else if (loadType == LoadType.MORE) {
            if (isError) {
                mAdapter.loadMoreFail();
            } else {
                if (dataList == null || dataList.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    mDataList.addAll(dataList);
                    mAdapter.loadMoreComplete();
                }
            }
        }
        // With no rows, the empty layout is shown and pull-to-refresh is switched off.
        if (mAdapter.getData().size() == 0) {
            showNoclassBG();
        }
        // The refresh header is stopped in every case, including after load-more results.
        pcflRefresh.refreshComplete();
        mAdapter.notifyDataSetChanged();
        // This runs only after a refresh. If the first page does not fill the screen, load-more is
        // disabled, so a short list isn't asked for another page just because its end is visible.
        if(loadType == LoadType.REFRESH){
            mAdapter.disableLoadMoreIfNotFullPage();
        }

    }


    public void showNoclassBG() {
        llNoClass.setVisibility(View.VISIBLE);
        pcflRefresh.setVisibility(View.GONE);
        pcflRefresh.setPullToRefresh(false);
    }

    @Override
    public void removeItem(int position) {
        mAdapter.remove(position);
    }

    /**
     * Opens the lesson detail destination with the row's type, lesson id and name under the keys
     * lessonType, lessonId and title.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CourseUnpaidEntity itemIndex = mAdapter.getData().get(position);
        Bundle mBundle = new Bundle();
        mBundle.putString("lessonType", itemIndex.getType());
        mBundle.putString("lessonId", itemIndex.getLesson_id());
        mBundle.putString("title", itemIndex.getLesson_name());
        Navigation.findNavController(mView).navigate(R.id.lesson_detail_new,mBundle);
    }

    /**
     * Cancel passes the row and its position to the presenter. Pay first stores the row in
     * payingCourse, so a later broadcast result can be logged against its lesson.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CourseUnpaidEntity itemIndex = (CourseUnpaidEntity) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_cancel_order:
                mPresenter.orderCancel(itemIndex, position);
                break;
            case R.id.tv_pay:
                payingCourse = itemIndex;
                mPresenter.goPay(itemIndex);
                break;
        }
    }

    /**
     * Only event id 220 is handled, and its message must be a JSON string with a payStatus field.
     * The status maps to 0 success, 1 fail, 2 cancel and 3 nothing; any other value leaves -1 and
     * shows nothing. Only success refreshes the list. For example, JDP_PAY_CANCEL gives 2 and the
     * cancel toast. Bad JSON or a missing field is caught and only logged.
     */
    @Override
    protected void onEventBus(EventBusMessage messageEvent) {
        super.onEventBus(messageEvent);
        if (messageEvent.getId() == 220) {
            String payJson = (String) messageEvent.getMessage();
            int resultCode = -1;
            try {
                JSONObject jsonObject = new JSONObject(payJson);
                String payStatus = jsonObject.getString("payStatus");
                switch (payStatus) {
                    case JDP_PAY_SUCCESS:
                        resultCode = 0;
                        break;
                    case JDP_PAY_FAIL:
                        resultCode = 1;
                        break;
                    case JDP_PAY_CANCEL:
                        resultCode = 2;
                        break;
                    case JDP_PAY_NOTHING:
                        resultCode = 3;
                        break;
                }
                switch (resultCode) {
                    case 0:
                        showToast("支付成功");
                        autoRefresh();
                        break;
                    case 1:
                        showToast("支付失败");
                        break;
                    case 2:
                    case 3:
                        showToast("取消支付");
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static final int PAY_RESULT_SUCCESS = 1;
    private static final int PAY_RESULT_FAIL = 2;
    /**
     * These are the payStatus values matched in onEventBus.
     */
    private static final String JDP_PAY_SUCCESS = "JDP_PAY_SUCCESS";
    private static final String JDP_PAY_FAIL = "JDP_PAY_FAIL";
    private static final String JDP_PAY_CANCEL = "JDP_PAY_CANCEL";
    private static final String JDP_PAY_NOTHING = "JDP_PAY_NOTHING";


    /**
     * Closes the main activity's floating window, then navigates to the pay screen. The arguments
     * come from LessonPayFragment.newIntent with the lesson id, the type and an empty third value.
     */
    private void onPayClick(CourseUnpaidEntity itemIndex) {
        Bundle bd = LessonPayFragment.newIntent(itemIndex.getLesson_id(), itemIndex.getType(), "");
        mainActivity.finishFloatWindow();
        Navigation.findNavController(view).navigate(R.id.lessonPayFragment,bd);
    }

    /**
     * The refresh is posted 150 ms later. autoRefresh then shows the header and triggers
     * onRefreshBegin, which asks the presenter for fresh data. The null check covers views cleared
     * before the delay ends.
     */
    private void autoRefresh() {
        pcflRefresh.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (pcflRefresh == null) return;
                pcflRefresh.autoRefresh();
            }
        }, 150);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEmptyObserver = null;
        // This unregisters the receiver that initView registered on the activity.
        if (resultReceiver != null) {
            getActivity().unregisterReceiver(resultReceiver);
        }
    }

    /**
     * A pull calls refreshData, and its result returns through onLoadComplete as a REFRESH.
     * Pulling is allowed only when the content is scrolled to the top.
     */
    public void initRefreshLayout() {
        pcflRefresh.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content,
                        header);
            }
        });
    }

    private void initRecyclerViewListener() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mainActivity != null && mainActivity.mSup_main != null) {
                    // This reacts only while the sliding panel is collapsed, and moves under 5 px
                    // are ignored. Example: dy 3 does nothing, dy 12 hides the window and dy -12
                    // shows it.
                    if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        if (Math.abs(dy) < 5) {
                            return;
                        }
                        if (dy > 0) {
                            hideFloatWindow();
                        } else {
                            showFloatWindow();
                        }
                    }
                }
            }
        });
    }

    private void hideFloatWindow() {
        // The visibility check keeps the animation from restarting on every scroll event in the
        // same direction.
        if (mainActivity.mFloatwindow_bottom != null && mainActivity.mFloatwindow_bottom.getVisibility() != View.GONE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);
        }
    }

    private void showFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null && mainActivity.mFloatwindow_bottom.getVisibility() != View.VISIBLE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
        }
    }

    private static final int PAY_TYPE_ALIPAY = 2;
    /**
     * This pay type code is passed to addEduOrderLog for broadcast payment results.
     */
    private static final int PAY_TYPE_WXPAY = 11;

    private WXPayResultReceiver resultReceiver;

    private void registerWXPayReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dranemex.eduvideo.wxpayresult");
        intentFilter.setPriority(100);

        resultReceiver = new WXPayResultReceiver();
        getActivity().registerReceiver(resultReceiver, intentFilter);
        // Sets the shared Constants.payFrom to 11, the same value as PAY_TYPE_WXPAY.
        Constants.payFrom = 11;
    }

    /**
     * Set when a row's pay button is tapped and read by the receiver. While it is null, broadcast
     * results are not logged.
     */
    private CourseUnpaidEntity payingCourse;


    /**
     * Only the matching action is handled, and pay_success defaults to false when the intent has
     * no extras. Success records a statistics event and logs status 1 for payingCourse's lesson;
     * anything else logs status 2.
     */
    public class WXPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            if ("com.dranemex.eduvideo.wxpayresult".equals(action)) {
                Bundle bundle = intent.getExtras();
                boolean pay_success = false;
                if (bundle != null) {
                    pay_success = bundle.getBoolean("pay_success");
                }
                if (pay_success) {
                    BuriedPointStatistics.get(getContext(),"10041","未付款课程付款成功量",1).addParams("pay_type","微信").execute();
                    if (payingCourse != null) {
                        mPresenter.addEduOrderLog(PAY_TYPE_WXPAY, payingCourse.getLesson_id(), 1);
                    }
                } else {
                    if (payingCourse != null) {
                        mPresenter.addEduOrderLog(PAY_TYPE_WXPAY, payingCourse.getLesson_id(), 2);
                    }
                }
            }
        }
    }
}
