/*
 * Shows the user's private message list with two fixed header rows, one for follow updates and one
 * for reminders, and loads it through a presenter using pull-to-refresh and load-more. initView
 * hides the main tab bar, builds the list and headers, shows the badge count passed in the
 * arguments, schedules an automatic refresh, starts MessageService and registers a receiver for
 * new-count broadcasts. Each request sends the dateline of the newest (first) or oldest (last)
 * adapter item as its anchor. Results return through showMessage and showRemind. Screens opened
 * from here report back through the static MainActivity.resultBundle, which onResume reads and
 * then clears.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Message;
import com.dranemex.eduvideo.entity.MessageData;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.MessageListAdapter;
import com.dranemex.eduvideo.mvp.contract.MessageListContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.MessageListPresenterImpl;
import com.dranemex.eduvideo.service.MessageService;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.view.CustomLoadMoreView;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

/**
 * Registers itself as the adapter's load-more listener and child-click listener in
 * initRecyclerView.
 */
public class MessageListFragment extends BaseFragment<MessageListContract.Presenter> implements MessageListContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_my_message)
    RecyclerView recyclerView;
    @BindView(R.id.pcfl_refresh)
    PtrClassicFrameLayout pcflRefresh;
    private AlertDialog mAlertDialog;

    private MainActivity mainActivity;
    /**
     * 关注列表信息
     */
    private View mViewFollow;
    /**
     * Views inside the follow header; they are looked up once in initRecyclerView and updated by
     * showMessage.
     */
    private TextView mTvFollow_num, mFollowText, mTVNewNum, mTvFollowNewNumber;

    /**
     * 提醒信息
     */
    private View mViewRemind;
    /**
     * Views inside the reminder header; they are written by showRemind and refreshNotifys.
     */
    private TextView mTVNumn, mRemindText;
    /**
     * Starting badge count for the reminder header; it is applied once in initView with isRemind
     * false.
     */
    private int mNotifyNum;
    private MessageListAdapter mAdapter;

    //创建消息
    private Message mMessage = new Message();

    /**
     * Kept so that onDestroy can unregister it; it stays null until initView registers it.
     */
    private MessageReceiver mReceiver;


    @Override
    protected void initData() {
        // Needs an arguments bundle to be set. A missing "notifyNum" gives 0, which hides the
        // reminder badge.
        mNotifyNum = getArguments().getInt("notifyNum", 0);
    }

    /**
     * Scrolls to the top and triggers the pull-to-refresh handler 150 ms later. The null check
     * covers the case where unbind has cleared pcflRefresh before the delayed runnable runs.
     */
    private void autoRefresh() {
        recyclerView.scrollToPosition(0);
        pcflRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pcflRefresh == null) return;
                pcflRefresh.autoRefresh();
            }
        }, 150);
    }

    private void initRecyclerView() {
        // The headers are inflated with no parent because the adapter attaches them. Both layouts
        // use the same ids (tv_num, tv_new_number, tv_item_content), so each lookup must go
        // through its own header view.
        mViewFollow = getLayoutInflater().inflate(R.layout.item_follow, null);
        mViewRemind = getLayoutInflater().inflate(R.layout.item_remind, null);
        mTvFollow_num = mViewFollow.findViewById(R.id.tv_num);
        mTvFollowNewNumber = mViewFollow.findViewById(R.id.tv_new_number);
        mFollowText = mViewFollow.findViewById(R.id.tv_item_content);
        mTVNumn = mViewRemind.findViewById(R.id.tv_num);
        mTVNewNum = mViewRemind.findViewById(R.id.tv_new_number);
        mRemindText = mViewRemind.findViewById(R.id.tv_item_content);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MessageListAdapter(getContext());
        //加载头部
        mAdapter.addHeaderView(mViewFollow);
        mAdapter.addHeaderView(mViewRemind);
        //应用加载事件
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        //放置自定布局
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }


    private void initRefreshLayout() {
        // Every refresh also asks for reminder data. If the list has rows, it asks only for
        // messages newer than the first row, e.g. a first dateline of 1500 gives
        // refreshData(REFRESH, "1", 1500). An empty list does a full load with "0" and 0 instead.
        pcflRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //获得提醒信息
                mPresenter.getRemindData();
                //加载数据
                List<Message> data = mAdapter.getData();
                if (data.size() > 0) {
                    long dateline = data.get(0).getDateline();
                    mPresenter.refreshData(LoadType.REFRESH, "1", dateline);
                } else {
                    mPresenter.loadData(LoadType.LOAD, "0", 0);
                }
            }
        });
    }

    private void initService() {
        // Starting a service that is already running does not create a second instance; it only
        // delivers another start request.
        Intent service = new Intent(getContext(), MessageService.class);
        getContext().startService(service);
    }

    private void initBroadCastReceiver() {
        doRegisterReceiver();
    }

    private void initEvent() {
        // Clicking the reminder header hides its new-count badge and opens the reminder screen
        // with result 1.
        mViewRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTVNewNum.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putInt("result", 1);
                Navigation.findNavController(MessageListFragment.this.view).navigate(R.id.action_messageListFragment_to_remindFragment, bundle);
            }
        });

        // Clicking the follow header hides its own badge and opens the follow list with result 2.
        mViewFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvFollowNewNumber.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putInt("result", 2);
                Navigation.findNavController(MessageListFragment.this.view).navigate(R.id.action_messageListFragment_to_followListFragment, bundle);
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        // New messages are prepended, so the last row holds the oldest dateline and serves as the
        // paging anchor. An empty list sends 0.
        List<Message> data = mAdapter.getData();
        long dateline = 0;
        if (data.size() > 0)
            dateline = data.get(data.size() - 1).getDateline();
        mPresenter.loadMoreData(LoadType.MORE, "0", dateline);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The host must be MainActivity, otherwise this cast throws.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE)
            mainActivity.tablayout.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.messageListFragment));
        // Order matters: the headers must exist before refreshNotifys and initEvent use them, and
        // the refresh handler must be set before autoRefresh fires it.
        initRecyclerView();
        // Passing false skips the reminder request here, because the automatic refresh already
        // fetches reminders.
        refreshNotifys(mNotifyNum, false);
        initRefreshLayout();
        autoRefresh();
        initService();
        initBroadCastReceiver();
        initEvent();
    }

    @Override
    protected MessageListContract.Presenter getPresenter() {
        return new MessageListPresenterImpl(getContext(), this);
    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    /**
     * The back arrow is wired to this method by MessageListFragment_ViewBinding.
     */
    @OnClick({R.id.tv_back})
    public void onClick() {
        Navigation.findNavController(view).navigateUp();
    }

    @Override
    public void showMessage(LoadType loadType, int returnCode, MessageData messageData) {
        // REFRESH and LOAD share one path that merges newer conversations at the top. MORE appends
        // an older page.
        switch (loadType) {
            case REFRESH:
            case LOAD:
                if (returnCode == 0) {
                    if (messageData != null && messageData.getMessage() != null) {
                        final List<Message> datas = messageData.getMessage();
                        final int size = datas.size();
                        if (size >= 1) {
                            List<Message> mData = mAdapter.getData();
                            // Walks backwards so that remove(i) never shifts rows not yet visited.
                            // Any existing row whose uid matches an incoming row is dropped, then
                            // the whole batch is inserted at the top. Example: [A,B,C] plus
                            // incoming [C',D] becomes [A,B], then [C',D,A,B].
                            for (int i = mData.size() - 1; i >= 0; i--) {
                                Message m = mData.get(i);
                                for (int j = 0; j < size; j++) {
                                    if (datas.get(j).getUid().equals(m.getUid())) {
                                        mAdapter.remove(i);
                                    }
                                }
                            }
                            mAdapter.addData(0, messageData.getMessage());
                        }

                    }

                    // The follow header changes only when this response also carries messages.
                    // Type 0 names the user and any other type names the group.
                    if (messageData != null && messageData.getAttation() != null && messageData.getMessage() != null && messageData.getMessage().size() > 0) {
                        mTvFollow_num.setText(TimeUtil.timeformat(TimeUtil.parseTime(messageData.getAttation().getCreate_time())));
                        if (messageData.getAttation().getType() == 0) {
                            mFollowText.setText("你关注的 " + messageData.getAttation().getUsername() + " 发表了新帖子，快来看看吧");
                        } else {
                            mFollowText.setText("你关注的 " + messageData.getAttation().getGroup_name() + " 有了新的精华帖子，快来看看吧");
                        }
                    }


                }
                // Reached on error codes too, so the load-more footer never stays in the loading
                // state after a refresh.
                mAdapter.loadMoreComplete();
                break;
            case MORE:
                if (returnCode == 0) {
                    // An empty page or a non-zero return code calls loadMoreEnd, which stops
                    // further load-more requests.
                    if (messageData.getMessage() != null && messageData.getMessage().size() > 0) {
                        mAdapter.addData(messageData.getMessage());
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    mAdapter.loadMoreEnd();
                }
                break;
        }
        // Stops the pull-to-refresh spinner whatever the load type.
        pcflRefresh.refreshComplete();
        if (loadType == LoadType.REFRESH || loadType == LoadType.LOAD) {
            // After a refresh or first load, a list too short to fill the screen gets no load-more
            // footer.
            mAdapter.disableLoadMoreIfNotFullPage();
        }
    }

    @Override
    public void showRemind(String count, SpannableString content) {
        // A count of "-1" means there are no reminders; the count view then keeps its previous
        // text.
        if (TextUtils.equals("-1", count)) {
            mRemindText.setText("当前没有新的提醒");
        } else {
            mTVNumn.setText(count);
            mRemindText.setText(content);
        }
    }


    private void doRegisterReceiver() {
        mReceiver = new MessageReceiver();
        // The action string must match the one the sender broadcasts, or onReceive never fires.
        IntentFilter filter = new IntentFilter("com.dranemex.eduvideo.newcount");
        getContext().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores clicks whose position is past the current data, for example after rows were
        // removed.
        if (adapter.getData().size() <= position) return;
        final Message messageItem = (Message) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.rl_content:
                //打开会话
                messageItem.setIs_new("0");//已读
                Bundle bundle = new Bundle();
                bundle.putString("touid", messageItem.getUid());
                bundle.putString("toAvatar", messageItem.getAvatar());
                bundle.putString("channel_id", messageItem.getChannel_id());
                bundle.putString("toName", messageItem.getUsername());
                bundle.putInt("result", 100);
                //跳转
                Navigation.findNavController(this.view).navigate(R.id.action_messageListFragment_to_conversationFragment, bundle);
                break;
            case R.id.tv_remove:
                if (position >= 0) {
                    // Removal asks for confirmation first. The dialog keeps a reference to the
                    // clicked message, not to its position.
                    mAlertDialog = new AlertDialog.Builder(getContext()).setContentView(R.layout.dialog_r_okcancel)
                            .setText(R.id.dialog_title, "提示")
                            .setText(R.id.dialog_message, "是否删除这条消息？")
                            .setOnClickLisenter(R.id.cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mAlertDialog.dismiss();
                                }
                            })
                            .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // messageItem was captured when the dialog opened. Its
                                    // current row is removed locally before the delete request.
                                    int index = mAdapter.getData().indexOf(messageItem);
                                    if (index >= 0) mAdapter.remove(index);
                                    mPresenter.deleteMessage(messageItem);
                                    mAlertDialog.dismiss();
                                }
                            })
                            .show();
                }
                break;
        }
    }

    /**
     * Pulls messages newer than the first row; with an empty list it sends dateline 0 with flag
     * "1". Called by the receiver when msgNum is above 0.
     */
    public void refreshMessages() {
        List<Message> data = mAdapter.getData();
        long dateline = 0;
        if (data.size() > 0)
            dateline = data.get(0).getDateline();

        mPresenter.refreshData(LoadType.REFRESH, "1", dateline);
    }

    /**
     * A count of 0 hides the reminder badge. Any other count is shown and, when isRemind is true,
     * reminders are fetched again. Example: a broadcast with remindNum 3 shows "3" and calls
     * getRemindData.
     */
    public void refreshNotifys(int num, boolean isRemind) {
        if (num == 0) {
            mTVNewNum.setVisibility(View.GONE);
        } else {
            mTVNewNum.setVisibility(View.VISIBLE);
            mTVNewNum.setText("" + num);
            if (isRemind) {
                mPresenter.getRemindData();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // 重置主页面slideupPanel的高度
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            // While the main panel is collapsed, its height is reset to 90dp, converted to pixels.
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 90));
        }

        // resultBundle is static and shared with other screens. Result 100 triggers a full refresh
        // (flag "0", dateline 0) plus reminders, and result 1 fetches reminders again. Clearing
        // the bundle stops the same result from being handled on the next resume.
        if (!MainActivity.resultBundle.isEmpty()) {
            int result = MainActivity.resultBundle.getInt("result");
            if (result == 100) {
                mPresenter.refreshData(LoadType.REFRESH, "0", 0);
                mPresenter.getRemindData();
            } else if (result == 1) {
                mPresenter.getRemindData();
            } else if (result == 1) {
                mRemindText.setText("");
                mTVNumn.setText("");
            }
            MainActivity.resultBundle.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initView registered the receiver.
        if (mReceiver != null) {
            getContext().unregisterReceiver(mReceiver);
        }
    }

    class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras default to 0. The list reloads only when msgNum is positive, but the
            // reminder badge is always updated, so 0 hides it.
            int num = intent.getIntExtra("msgNum", 0);
            int remindNum = intent.getIntExtra("remindNum", 0);
            if (num > 0) {
                refreshMessages();
            }
            refreshNotifys(remindNum, true);
        }
    }
}
