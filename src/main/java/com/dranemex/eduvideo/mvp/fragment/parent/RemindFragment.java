/*
 * Lists reminder messages for the current user and lets them be copied, deleted one by one, or
 * cleared all at once. A delayed auto-refresh on the pull-to-refresh layout calls the presenter's
 * loadData, and the presenter answers through onLoadComplete. That method refills mDataList, marks
 * where notify_status first changes with a "Line" row, and switches between the list and the empty
 * view. Single deletes go straight to the message API through DranemexHttp, while clear-all goes
 * through the presenter. mUid from initData feeds both presenter calls, and the adapter is built
 * on mDataList, so that list is the state every path edits.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Remind;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.RemindMsgAdapter;
import com.dranemex.eduvideo.mvp.contract.RemindContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.RemindPresenterImpl;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.RegexUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.view.CustomLoadMoreView;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RemindFragment extends BaseFragment<RemindContract.Presenter> implements RemindContract.View {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_remind)
    RecyclerView recyclerView;
    @BindView(R.id.pcfl_refresh)
    PtrClassicFrameLayout pcflRefresh;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_no_remind)
    LinearLayout llNoRemind;

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    /**
     * Shared with the adapter from initRecyclerView; context-menu group ids and deleteNotify
     * positions index into it.
     */
    private List<Remind> mDataList = new ArrayList<>();
    private RemindMsgAdapter mAdapter;
    private ClipboardManager mClipboardManager;
    private String mUid;
    private boolean isFresh;
    private MainActivity mainActivity;
    @BindView(R.id.tv_clearAll)
    RoundTextView mTVClearAll;


    /**
     * Kept in a field so the dialog's button listeners, built before show() returns, can dismiss
     * it.
     */
    private AlertDialog mAlertDialog;

    @Override
    protected void initData() {
        // The uid is read once here and reused for every load and clear-all request.
        mUid = ApplicationEx.getInstance().getUserInfo().getUid();
        mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind;
    }


    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The cast lets onResume reach the activity's sliding panel, and it fails unless this
        // fragment is hosted by MainActivity.
        mainActivity = (MainActivity) getActivity();
        tvTitle.setText(getString(R.string.remindFragment));
        initRecyclerView();
        initRefreshLayout();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The panel's height is reset only while it is collapsed, to 90 dp converted to pixels for
        // this device.
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED)
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 90));
    }

    @Override
    protected RemindContract.Presenter getPresenter() {
        // The fragment is passed twice, once as the RemindContract.View that receives
        // onLoadComplete.
        return new RemindPresenterImpl(this, getContext(), this);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Reverse layout with stack-from-end draws position 0 at the bottom and fills upward, so
        // the first item of mDataList appears lowest on screen.
        manager.setStackFromEnd(true);
        manager.setReverseLayout(true);
        recyclerView.setLayoutManager(manager);
        // Load-more is switched off below, so only pull-to-refresh loads data here, though
        // onLoadComplete still handles the MORE case.
        mAdapter = new RemindMsgAdapter(mDataList, this);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
    }

    private void initRefreshLayout() {
        pcflRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every pull, manual or automatic, reloads the whole list for mUid, and the
                // results arrive in onLoadComplete.
                mPresenter.loadData(mUid);
            }
        });
        // Starts the first load 150 ms after setup without a user pull; the null check returns
        // early if the views were unbound during that wait.
        pcflRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pcflRefresh == null) return;
                pcflRefresh.autoRefresh();
            }
        }, 150);
    }


    private void initEvent() {
        mTVClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is confirmed first: only the ok button sends the clear-all request, and
                // cancel just closes the dialog.
                mAlertDialog = new AlertDialog.Builder(getContext())
                        .setContentView(R.layout.dialog_r_okcancel)
                        .setViewVisible(R.id.dialog_title, false)
                        .setText(R.id.dialog_message, "删除后将无法恢复，确定要删除？")
                        .setOnClickLisenter(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mAlertDialog.dismiss();
                            }
                        })
                        .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The list is not touched here, so any change on screen depends on
                                // the presenter's reply.
                                mPresenter.clearAllRemid(mUid);
                                mAlertDialog.dismiss();
                            }
                        })
                        .show();
            }
        });

    }

    @OnClick({R.id.tv_back, R.id.back})
    public void onClick(View view) {
        // Both back controls do the same thing and pop one screen off the navigation stack.
        switch (view.getId()) {
            case R.id.tv_back:
                Navigation.findNavController(view).navigateUp();
                break;
            case R.id.back:
                Navigation.findNavController(view).navigateUp();
                break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Menu items carry the row position as their group id. Id 1 copies the message text with
        // tags stripped by RegexUtil.replaceAllTag, and id 2 deletes the row on the server.
        if (item.getItemId() == 1) {
            mClipboardManager.setText(RegexUtil.replaceAllTag(mDataList.get(item.getGroupId()).getNote_content()));
        } else if (item.getItemId() == 2) {
            deleteNotify(item.getGroupId());
        }
        return true;
    }

    private void showList(boolean isShow) {
        // llContent is null once the views are unbound, for example when a delete reply comes back
        // after the screen is gone, so nothing is toggled then.
        if (llContent == null) {
            return;
        }
        // The clear-all button is shown only together with the list; an empty result shows
        // llNoRemind instead.
        mTVClearAll.setVisibility(isShow ? View.VISIBLE : View.GONE);
        llContent.setVisibility(isShow ? View.VISIBLE : View.GONE);
        llNoRemind.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    //删除信息
    private void deleteNotify(final int position) {
        // The endpoint is the message_api string plus "deleteNotify", and the only parameter is
        // the id of the row at position.
        ParametersPost post = new ParametersPost(getString(R.string.message_api) + "deleteNotify");
        post.addParameter("id", mDataList.get(position).getId());

        HttpCallBack callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String responseInfo) {
                super.onSuccess(responseInfo);
                try {
                    JSONObject obj = new JSONObject(responseInfo);
                    // Only errNo "0" counts as success; any other code leaves the list unchanged
                    // and shows no message.
                    if ("0".equals(obj.getString("errNo"))) {
                        isFresh = true;
                        // After the row is removed, showList is told whether mDataList still has
                        // items, so deleting the last one switches to the empty view.
                        mAdapter.remove(position);
                        showToast(1, "删除成功");
                        showList(mDataList.size() != 0);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON or lacks errNo is only logged, with no
                    // message to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                super.onError(arg0, arg1);
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, so the loading dialog is hidden either way.
                hideLoadDialog();
            }
        };
        // The request is signed with the secrectKey_message string and tagged "deleteNotify".
        DranemexHttp.Post(getContext(), "deleteNotify", getString(R.string.secrectKey_message), post, callBack);
    }

    @Override
    public void onLoadComplete(boolean isReqErr, LoadType loadType, List<Remind> list, int nextPageIndex) {
        // The views are unbound when the reply arrives after the view is gone.
        if (recyclerView == null || pcflRefresh == null) {
            return;
        }
        if (loadType == LoadType.REFRESH) {
            // Old rows are always dropped. New rows are added only when the first page is
            // non-empty, so a null or empty refresh leaves mDataList empty.
            mDataList.clear();
            if (nextPageIndex == 0 && list != null && list.size() != 0) {
                mDataList.addAll(list);
            }
            showList(list != null && list.size() > 0);
            // Runs on every refresh, on the freshly filled mDataList.
            insertLine(mDataList);
            recyclerView.scrollToPosition(0);
            mAdapter.loadMoreComplete();
        } else if (loadType == LoadType.MORE) {
            if (isReqErr) {
                mAdapter.loadMoreFail();
            } else {
                // On MORE, rows are appended only when the page is non-empty and nextPageIndex is
                // 0; an empty page or any other index ends loading more.
                if (list != null && list.size() != 0 && nextPageIndex == 0) {
                    mDataList.addAll(list);
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }
        // Reached for every load type once the view check passes, so the refresh header is closed
        // and the adapter is redrawn from mDataList.
        pcflRefresh.refreshComplete();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts one divider row before the first entry whose notify_status differs from the first
     * entry's. For example, statuses 0,0,1,1 give pos 2, and the list becomes 0,0,Line,1,1. If all
     * statuses match, nothing is added, and at most one divider is inserted because the loop stops
     * at the first change.
     */
    private void insertLine(List<Remind> list) {
        if (list == null || list.size() == 0) return;
        int status = -1;
        int pos = -1;
        for (int i = 0; i < list.size(); i++) {
            int temStatus = list.get(i).getNotify_status();
            if (status == -1) {
                status = temStatus;
                continue;
            }
            if (status != temStatus) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            // The divider is an otherwise empty Remind, marked only by the tag "Line".
            Remind remind = new Remind();
            remind.setTag("Line");
            list.add(pos, remind);
        }
    }
}
