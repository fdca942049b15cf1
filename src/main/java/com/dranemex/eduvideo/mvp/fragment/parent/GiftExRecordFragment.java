/*
 * Shows the user's gift exchange records in a pull-to-refresh list. initView sets up the adapter
 * and refresh handler and starts the first load. Each pull calls the presenter's refreshData
 * again, and the presenter replies through showRecordData, which stops the refresh animation and
 * puts in the new list. The customer-service footer shows only while the last successful reply had
 * records.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GiftRecord;
import com.dranemex.eduvideo.mvp.adapter.GiftExRecordAdapter;
import com.dranemex.eduvideo.mvp.contract.GiftExRecordContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.GiftExRecordPresentImpl;

import java.util.ArrayList;

/**
 * 兑换记录: the gifts the user exchanged for points, refreshed by pulling down; the footer with the
 * customer service line shows once records are there.
 */
public class GiftExRecordFragment extends BaseFragment<GiftExRecordContract.Presenter> implements GiftExRecordContract.View {
    TextView tvTitle;
    PtrClassicFrameLayout mPtrFrameLayout;
    RecyclerView mRecyclerView;
    LinearLayout llFooter;
    TextView tvKefuPhone;

    private GiftExRecordAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_ex_record;
    }

    @Override
    protected GiftExRecordContract.Presenter getPresenter() {
        return new GiftExRecordPresentImpl(getContext(), this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText("兑换记录");
        // Starts hidden, so the footer only appears once a non-empty reply has arrived.
        llFooter.setVisibility(View.GONE);
        mAdapter = new GiftExRecordAdapter(R.layout.item_gift_ex_record);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list is scrolled to its top, so a downward drag in
                // the middle scrolls the list instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.refreshData();
            }
        });
        // Loads once without waiting for a pull; the reply arrives through showRecordData, like a
        // pulled refresh.
        mPresenter.refreshData();
    }

    /** num is the answer's errNo: 0 with the records, -1 (and no list) when it failed. */
    @Override
    public void showRecordData(int num, ArrayList<GiftRecord> list) {
        // A reply that comes before the views exist is ignored.
        if (mPtrFrameLayout == null) {
            return;
        }
        // Done before the error check, so the refresh animation also stops when the request
        // failed.
        mPtrFrameLayout.refreshComplete();
        // A failed reply leaves the list and footer as they were.
        if (num != 0 || list == null) {
            return;
        }
        mAdapter.setNewData(list);
        // An empty successful reply hides the footer again, even if it was showing.
        llFooter.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns to the previous screen using the view kept by the base fragment.
     */
    void onClick() {
        Navigation.findNavController(view).navigateUp();
    }
}
