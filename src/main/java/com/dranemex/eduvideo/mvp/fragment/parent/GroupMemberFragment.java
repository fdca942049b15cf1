/*
 * Shows a group's members in two sections, the management team and everyone else, loaded by two
 * chained presenter requests. Pull-to-refresh, started automatically 150 ms after setup, asks for
 * managers with tag 201. The 201 success handler stores a non-empty manager list in
 * mSpecialMembers and then requests all users with tag 200. The 200 response rebuilds the adapter:
 * a "管理团队" header row with the managers, then a "热心网友" header row with the users. Tapping a
 * non-header row opens that member's personal home page.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.dranemex.eduvideo.entity.Member;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.json.MemberJson;
import com.dranemex.eduvideo.mvp.adapter.MemberListAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.GroupMemberPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupMemberFragment extends BaseFragment<GroupMemberPresenterImpl> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, IPresenterNetCallback {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;


    private String gid;
    private String groupName;
    private String introduction;

    private View view;

    @Override
    protected void initData() {
        // Arguments must be set, because unlike other fragments there is no null check before
        // reading them.
        gid = getArguments().getString("gid");
        groupName = getArguments().getString("groupName");
        introduction = getArguments().getString("introduction");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Kept so the back click can find the navigation controller.
        this.view=view;
        tvTitle.setText(groupName);

        initPtrLayout();
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected GroupMemberPresenterImpl getPresenter() {
        return new GroupMemberPresenterImpl(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_member;
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        Navigation.findNavController(view).navigateUp();
    }

    private MemberListAdapter mAdapter;

    private void initPtrLayout() {
        // A grid with span count 1 lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mAdapter = new MemberListAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()).setDividerSpace(1.0));
        mAdapter.setOnLoadMoreListener(this, recyclerView);

        // The old manager list is cleared only after the 201 request has been issued.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getGroupManager();
                mSpecialMembers = null;
            }
        });

        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may have been unbound before the delayed run, which leaves
                // ptrFrameLayout null.
                if (ptrFrameLayout == null) {
                    return;
                }
                ptrFrameLayout.autoRefresh();
            }
        }, 150);


        // Load-more is switched off right after the listener is attached, so the whole list comes
        // from the 200 request.
        mAdapter.setEnableLoadMore(false);

    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Member member = mAdapter.getData().get(position);

        // Section header rows have isHeader set and do not navigate.
        if (member.isHeader) {
            return;
        }

        Navigation.findNavController(view)
                .navigate(R.id.action_groupMemberFragment_to_personalHomePageFragment, PersonalHomePageFragment.newIntent(getContext(), member.getUid()));
    }

    private List<Member> mSpecialMembers;

    @Override
    public void onSuccess(int tag, String result, Object... others) throws JSONException {
        JSONObject json = new JSONObject(result);
        // A response without errNo throws JSONException out of this callback.
        String errNo = json.getString("errNo");

        switch (tag) {
            // 200: 全部用户
            case 200:
                // For tag 200 the first extra argument is the LoadType passed through
                // getGroupUser.
                LoadType loadType = (LoadType) others[0];
                // Both errNo "0" and "2206" are handled as a usable user list.
                if ("0".equals(errNo) || "2206".equals(errNo)) {

                    List<Member> data1 = new ArrayList<>();

                    // The manager section is added only on a LOAD with a known manager list. For
                    // example, 3 managers and 20 users give 1 + 3 + 1 + 20 = 25 rows.
                    if (loadType == LoadType.LOAD && mSpecialMembers != null) {
                        //特别成员
                        data1.add(new Member("管理团队"));
                        data1.addAll(mSpecialMembers);
                    }

                    //全部用户
                    List<Member> members = GsonUtil.jsonToList(json.getString("result"), Member.class);
                    // If the user list cannot be parsed into a list, only the manager section, if
                    // any, is shown.
                    if (members != null) {
                        data1.add(new Member("热心网友"));

                        data1.addAll(members);
                    }


                    // The data is replaced rather than appended, so each refresh shows a fresh
                    // list.
                    mAdapter.getData().clear();
                    mAdapter.addData(data1);

                } else if (loadType == LoadType.MORE) {
                    mAdapter.loadMoreEnd();
                }
                break;
            case 201:
                //管理团队成员
                if ("0".equals(errNo)) {
                    List<Member> members1 = MemberJson.fillManager1(json);
                    // A null or empty manager list leaves mSpecialMembers unchanged.
                    if (members1 != null && members1.size() > 0) {
                        mSpecialMembers = members1;
                    }
                }


                // The user request runs after every successful 201 callback, whatever its errNo,
                // with an empty lastName and type 0.
                getGroupUser(LoadType.LOAD, "", 0);

                break;
        }

    }

    /**
     * Walks backwards and ignores type -1. A member whose type is not 0 gets the title "last" when
     * the next counted member after it has type 0, for example types 1, 1, 0 mark only the second
     * member.
     */
    private void makeData(List<Member> data) {

        if (data == null) return;

        boolean isShow = false;
        for (int i = data.size() - 1; i >= 0; i--) {

            Member member = data.get(i);

            int type = member.getType();

            if (type != -1) {
                if (isShow && type != 0) {
                    member.setTitle("last");
                }

                isShow = type == 0;
            }

        }
    }

    @Override
    public void onFail(int tag, Throwable error, Object... others) {
        switch (tag) {
            case 200:

                // If the user request fails, the managers are still shown when they are known;
                // otherwise the list is left untouched.
                if (mSpecialMembers != null) {
                    mAdapter.getData().clear();
                    mAdapter.addData(new Member("管理团队"));
                    mAdapter.addData(mSpecialMembers);
                }

                break;

            case 201:
                // A failed manager request triggers no user request, so the refresh indicator is
                // stopped here.
                ptrFrameLayout.refreshComplete();

                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish(int tag, Object... others) {
        switch (tag) {
            case 200:
                // For the user request, the refresh indicator stops in onFinish rather than in
                // onSuccess or onFail.
                ptrFrameLayout.refreshComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetStart(int from, Object... others) {

    }


    //获取团队管理
    private void getGroupManager() {
        // Tag 201 routes the reply to the manager branch of onSuccess and onFail.
        mPresenter.getGroupManager(gid, 201, this);
    }

    //获取全部用户
    private void getGroupUser(LoadType loadType, String lastName, int type) {
        // Tag 200 routes the reply to the user-list branch, and loadType comes back as others[0].
        mPresenter.getGroupUser(gid, loadType, lastName, type, 200, this);
    }


}
