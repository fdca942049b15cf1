/*
 * Shows a paged list of gift consumption records under a header that displays a balance, fetching
 * ten records per request from an HTTP endpoint. A pull-to-refresh frame resets page to 1 and
 * fetches, while the adapter's load-more callback fetches whatever page is current without
 * resetting it. Both paths go through getGiftRecord, whose callback fills mGiftList and advances
 * page only when a non-empty page arrives. An automatic refresh is posted shortly after view
 * setup, so the first page loads without any user action.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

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
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.RecordGiftEntity;
import com.dranemex.eduvideo.mvp.adapter.RecordAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物记录Fragment
 */
public class GiftRecordFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xrv_list)
    RecyclerView xrvList;
    @BindView(R.id.activity_gift_record)
    LinearLayout activityGiftRecord;
    @BindView(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout mStoreHousePtrFrame;

    /**
     * Passed to RecordAdapter at construction and changed in place by the request callback
     * (cleared or appended), never replaced.
     */
    private List<RecordGiftEntity> mGiftList = new ArrayList<>();
    private RecordAdapter mRecordAdapter;
    /**
     * Next page number to request, starting at 1; it is incremented only after a non-empty page is
     * appended, so an empty or failed response leaves it on the same page for a retry.
     */
    int page = 1;
    /**
     * Balance text inside the list header; it is found in initRecyclerView and stays null until
     * that runs.
     */
    TextView tv_totalmoney;

    @Override
    protected void resumeInit(View view, Bundle bundle) {

    }

    @Override
    protected void initView(View view, Bundle bundle) {
        // The adapter and header must exist before the refresh layout can trigger a request,
        // because the response writes to both.
        initRecyclerView();
        initSmartRefreshLayout();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // The nav controller is looked up from the fragment's view field, not from the
                // clicked view.
                Navigation.findNavController(this.view).navigateUp();
                break;
        }
    }

    private void initRecyclerView() {
        mRecordAdapter = new RecordAdapter(mGiftList);
        // Ties load-more to xrvList, so scrolling to the end of the list calls
        // onLoadMoreRequested.
        mRecordAdapter.setOnLoadMoreListener(this, xrvList);
        mRecordAdapter.setLoadMoreView(new CustomLoadMoreView());
        xrvList.setLayoutManager(new LinearLayoutManager(getContext()));
        xrvList.setAdapter(mRecordAdapter);

        // Inflated with the RecyclerView as parent but not attached, so it gets proper layout
        // params; the adapter then shows it above the records.
        View headerView = getLayoutInflater().inflate(R.layout.layout_record_title, xrvList, false);
        tv_totalmoney = headerView.findViewById(R.id.tv_totalmoney);
        mRecordAdapter.addHeaderView(headerView);
    }

    private void initSmartRefreshLayout() {
        mStoreHousePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a refresh only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                page = 1;
                getGiftRecord();
            }
        });
        // The null check returns early if the bound frame was cleared by unbind before the 150 ms
        // delay ran out.
        mStoreHousePtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mStoreHousePtrFrame == null) {
                    return;
                }
                mStoreHousePtrFrame.autoRefresh();
            }
        }, 150);
    }

    @Override
    public void onLoadMoreRequested() {
        // Reuses page as left by the last success, so it asks for the next page; after a failure
        // it asks for the same page again.
        getGiftRecord();
    }

    private void getGiftRecord() {
        String url = getString(R.string.edu_openapi) + "lesson/getgiftconsume";
        ParametersGet parametersGet = new ParametersGet(url);
        parametersGet.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersGet.addParameter("page", page);
        parametersGet.addParameter("limit", 10);
        // The page this request asks for, which tells a failed later page from the first one.
        final int requestPage = page;
        DranemexHttp.Get(getContext(), parametersGet, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("errNo") == 0) {
                        JSONObject resultJsonObject = jsonObject.getJSONObject("result");
                        String balance = resultJsonObject.optString("balance");
                        // optString gives empty text when balance is missing, whereas a missing
                        // result or lists throws JSONException, which is only logged.
                        tv_totalmoney.setText(balance);
                        JSONArray arrayjson = resultJsonObject.getJSONArray("lists");
                        List<RecordGiftEntity> giftRecordEntities = GsonUtil.jsonToList(arrayjson.toString(),
                                RecordGiftEntity.class);
                        // Example: with page 1 and ten records, the list is cleared and refilled,
                        // page becomes 2 and load-more is marked complete; an empty list instead
                        // marks the end so no further loads are requested.
                        if (null != giftRecordEntities && giftRecordEntities.size() > 0) {
                            if (page == 1) mGiftList.clear();
                            mGiftList.addAll(giftRecordEntities);
                            page++;
                            mRecordAdapter.loadMoreComplete();
                        } else {
                            mRecordAdapter.loadMoreEnd();
                        }
                    } else {
                        // A nonzero errNo gets a response only on the first page, where it shows a
                        // toast and calls delayFinish.
                        if (page == 1) {
                            showToast("暂无购买记录");
                            delayFinish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Only later pages mark load-more as failed, which lets the user retry that page;
                // a first-page error just ends the refresh in onFinished.
                if (requestPage > 1) mRecordAdapter.loadMoreFail();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Once the request finishes, this stops the pull header and redraws the list.
                mStoreHousePtrFrame.refreshComplete();
                mRecordAdapter.notifyDataSetChanged();
                // This is true only when the request was for page 1 and it added records, moving
                // page from 1 to 2; if those rows don't fill the screen, load-more is turned off
                // so it does not fire at once.
                if (requestPage == 1 && page == 2) {
                    mRecordAdapter.disableLoadMoreIfNotFullPage();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_record;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
