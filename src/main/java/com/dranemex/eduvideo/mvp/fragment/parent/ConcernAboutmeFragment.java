/*
 * Shows a paged list of the chat groups returned by "openapi/user/getUserChatGroup", and lets the
 * user open a group, join or leave it, go back, go home or open search. The base list fragment
 * calls onRefresh and onLoadMore, which both post "limit" and "page" to the presenter and differ
 * only in the request code, 100 or 200. A tap on the focus button goes to onClickFocus, which asks
 * the presenter to join or cancel. The presenter answers through the IGroupListView callbacks,
 * which flip the remembered entity's attention flag and schedule a reload 300 ms later on a Timer
 * that onDestroyView cancels. Event-bus messages 200, 201, 204, 270 and 271 also trigger a reload.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ConcernAboutmeEntity;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.item.ConcernAboutmeListItem;
import com.dranemex.eduvideo.mvp.presenter.impl.ConcernAboutmePresenterImpl;
import com.dranemex.eduvideo.mvp.viewInterface.IGroupListView;
import com.dranemex.eduvideo.mvpbase.BaseMvpListFragment;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;
import com.dranemex.eduvideo.mvpbase.widget.QuickMvpAdapter;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import java.util.Timer;
import java.util.TimerTask;

//我关注的页面
public class ConcernAboutmeFragment extends BaseMvpListFragment<ConcernAboutmePresenterImpl>
        implements BaseQuickAdapter.OnItemChildClickListener, IGroupListView {
    /**
     * Rows per page: getPageSize returns it and both load methods send it as "limit".
     */
    private static final int PAGE_SIZE = 10;
    /**
     * The entity behind the last focus-button tap. setGroupFocused changes its attention flag when
     * a join or cancel succeeds, so it must be set before the presenter call is made.
     */
    private ConcernAboutmeEntity mClickedItem;
    private int quit = 0;
    public static final int TYPE_DATA = 1;
    public static final int TYPE_QA = 2;
    private String mFid;
    private int TYPE;
    private MainActivity mainActivity;
    private String mycenter;
    /**
     * At most one pending delayed reload exists. Each join or cancel success replaces it, and
     * onDestroyView cancels it.
     */
    private Timer mRefreshTimer;

    @BindView(R.id.iv_back_layout)
    RelativeLayout ivBackLayout;
    @BindView(R.id.iv_search_layout)
    RelativeLayout ivSearchLayout;
    @BindView(R.id.iv_quit_layout)
    RelativeLayout ivQuitLayout;


    /**
     * The type is stored under "type". initData reads it back and falls back to TYPE_QA (2) when
     * no argument is present.
     */
    public static ConcernAboutmeFragment newInstance(int type) {
        ConcernAboutmeFragment fragment = new ConcernAboutmeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host is cast to MainActivity, so any other host throws ClassCastException. The
        // host's bottom tab bar is hidden while this page is shown.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility()==View.VISIBLE){
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are ConcernAboutmeListItem wrappers, and a null item is ignored. The group's gid
        // goes to the detail page through GroupDetailFragment.newIntent.
        ConcernAboutmeListItem item = (ConcernAboutmeListItem) adapter.getItem(position);
        if (item != null) {
            ConcernAboutmeEntity entity = item.getData();
            Navigation.findNavController(mView).navigate(R.id.groupDetailFragment, GroupDetailFragment.newIntent(entity.getGid()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_concern;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }

    @Override
    protected ConcernAboutmePresenterImpl getPresenter() {
        return new ConcernAboutmePresenterImpl(getActivity(), this);
    }

    @Override
    protected void initData() {

        // The "mycenter" preference decides where the quit button leads. A non-empty value steps
        // back one screen, and an empty value goes to mainFragment.
        mycenter = SharePreferencesUtils.getString(getContext(), "mycenter");
        getFid();
        TYPE = getArguments().getInt("type", TYPE_QA);
        autoRefresh();

        ivBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(mView).navigateUp();
            }
        });
        ivQuitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("没接受到吗", "onClick: "+mycenter);
                if (!TextUtils.isEmpty(mycenter)){
                    Navigation.findNavController(mView).navigateUp();
                }else {
                    Navigation.findNavController(mView).navigate(R.id.mainFragment);
                }
                // The flag is reset to "" after either branch, so the next quit goes to
                // mainFragment unless something stores the value again.
                SharePreferencesUtils.putString(getContext(),"mycenter","");
            }
        });
        ivSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(mView).navigate(R.id.concrenSearchFragment);
            }
        });
    }


    private void getFid() {
        mFid = SharePreferencesUtils.getString(getContext(), "fid");
    }

    @Override
    public void onRefresh() {
        // Both load methods build the same parameters. The page number comes from the base class's
        // pageValue(), and the last argument to getData is 100 here and 200 in onLoadMore.
        PostParams params = new PostParams();
        params.put("limit", getPageSize());
        params.put("page", pageValue());
        mPresenter.getData("openapi/user/getUserChatGroup", "bbs_url", params, 100);
    }

    @Override
    public void onLoadMore() {
        PostParams params = new PostParams();
        params.put("limit", getPageSize());
        params.put("page", pageValue());
        mPresenter.getData("openapi/user/getUserChatGroup", "bbs_url", params, 200);
    }

    @Override
    protected int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void initRecyclerView(RecyclerView view) {
        QuickMvpAdapter adapter = new QuickMvpAdapter();
        setAdapter(adapter);
        // Child-view taps, such as the focus button, are routed to onItemChildClick.
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        ConcernAboutmeListItem item = (ConcernAboutmeListItem) adapter.getItem(position);
        if (item == null) return;
        // The entity is remembered before the switch, even for ids that do nothing, because the
        // success callbacks need it. Only tv_focus leads to any action.
        mClickedItem = item.getData();
        switch (id) {
            case R.id.tv_focus:

                onClickFocus(mClickedItem);
                break;
            default:
                break;
        }
    }

    private void onClickFocus(ConcernAboutmeEntity entity) {
        // A user who is not logged in is sent to LoginActivity, and nothing else happens.
        if (!ApplicationEx.getInstance().isLogin()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        // An attention value of 1 means the user is already in the group, so the tap leaves it.
        // Any other value joins, passing the gid and the group name.
        boolean hasFocused = entity.getAttention() == 1;
        if (hasFocused) {
            mPresenter.cancelGroup(entity.getGid());
        } else {
            mPresenter.joinGroup(entity.getGid(), entity.getGroup_name());
        }
    }

    /**
     * Updates the remembered entity at once, then reloads the list after 300 ms. A new Timer is
     * created on every call, replacing any earlier one.
     */
    private void setGroupFocused(boolean hasFocused) {
        // For example, after joinGroupSuccess the attention is 1, so a second tap on the same row
        // calls cancelGroup even before the reload arrives.
        mClickedItem.setAttention(hasFocused ? 1 : 0);
        TimerTask task = new TimerTask() {
            public void run() {
                autoRefresh();
            }
        };
        // Cancelling the older Timer discards its pending task, so two successes within 300 ms
        // cause just one reload.
        if (mRefreshTimer != null) {
            mRefreshTimer.cancel();
        }
        mRefreshTimer = new Timer();
        mRefreshTimer.schedule(task, 300);
    }

    /* IGroupListView */

    @Override
    public void cancelGroupSuccess() {
        setGroupFocused(false);
    }

    @Override
    public void joinGroupSuccess() {
        setGroupFocused(true);
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a scheduled reload from running after the view is gone. Nulling
        // the field lets setGroupFocused start a fresh Timer later.
        if (mRefreshTimer != null) {
            mRefreshTimer.cancel();
            mRefreshTimer = null;
        }
        super.onDestroyView();
    }


    /*eventbus*/

    @Override
    public void onEventBus(EventBusMessage msg) {
        // Message 200 rereads "fid" from preferences before reloading. Messages 201, 204, 270 and
        // 271 only reload, and all other ids are ignored.
        switch (msg.getId()) {
            case 200:
                getFid();
                autoRefresh();
                break;
            case 201:
            case 204:
            case 270:
            case 271:
                autoRefresh();
                break;
        }
    }
}
