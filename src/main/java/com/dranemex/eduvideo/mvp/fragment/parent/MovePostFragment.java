/*
 * Lets the user move a thread into another group through a two-level list. postResult fills the
 * adapter, and tapping a sub-item drills into its child groups. The toolbar submit button then
 * sends the chosen group's gid with the thread id to the presenter. isGroupView records whether
 * the child level is showing, so back either returns to the stored first list or leaves the
 * screen.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MoveGroup;
import com.dranemex.eduvideo.mvp.adapter.logic.MoveGroupLogic;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.mvp.item.MoveItem;
import com.dranemex.eduvideo.mvp.presenter.MovePostPresenter;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.mvpbase.BaseMvpFragment;
import com.dranemex.eduvideo.mvpbase.widget.QuickMvpAdapter;

import java.util.List;

public class MovePostFragment extends BaseMvpFragment<MovePostPresenter> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private boolean isGroupView = false;
    /**
     * tid is the thread being moved; gid is passed to getGroupList. Both are read from the Bundle
     * built by newIntent.
     */
    private String tid;
    private String gid;
    private QuickMvpAdapter<MoveItem> mAdapter;
    private BaseItem.Builder mItemBuilder;
    private RoundTextView mRightBtn;
    /**
     * Holds the first list ever passed to postResult, so goBack can rebuild the top level after a
     * drill-down.
     */
    private List mSubGroups;

    public static Bundle newIntent(Context context, String tid, String gid) {
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        bundle.putString("gid", gid);
        return bundle;
    }

    @Override
    protected void initData() {
        tid = getArguments().getString("tid");
        gid = getArguments().getString("gid");
        String uid = ApplicationEx.getInstance().getUid();
        // The builder comes from a MoveItem made with null data and turns groups into rows in
        // postResult, so postResult needs initData to have run first.
        mItemBuilder = new MoveItem<>(null).builder();
        mPresenter.getGroupList(uid, gid);
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("移帖");
        mRightBtn = view.findViewById(R.id.tv_clearAll);
        mRightBtn.setText("提交");
        // Submit starts hidden and disabled; it appears after a sub-item tap and becomes enabled
        // once a row is selected.
        mRightBtn.setVisibility(View.GONE);

        commitEnable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new QuickMvpAdapter<>();
        // MoveGroupLogic wraps the same adapter and is queried later by the submit handler for the
        // selected row.
        MoveGroupLogic logic = new MoveGroupLogic(mAdapter);
        mAdapter.setAdapterLogic(logic);
        recyclerView.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MoveItem item = mAdapter.getItem(position);
                // Only sub-items drill down, with their MoveGroup's child groups replacing the
                // list; other item types do nothing here.
                if (item instanceof MoveItem.MoveSubItem) {
                    isGroupView = true;
                    MoveGroup data = ((MoveItem<MoveGroup>) item).getData();

                    postResult(data.getGroups());
                    mRightBtn.setVisibility(View.VISIBLE);



                }
            }
        });


        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoveItem selected = logic.getSelected();
                // With nothing selected the tap is ignored; otherwise the selected item is treated
                // as a group item and its gid is the move target.
                if (selected == null) return;
                mPresenter.moveThread(tid, ((MoveItem.MoveGroupItem)selected).getData().getGid());

            }
        });


        mAdapter.setOnAdapterLogicItemClickListener(new QuickAdapter.AdapterLogicItemClickListener() {
            @Override
            public void onLogicItemClick(BaseQuickAdapter adapter, View view, int position) {
                commitEnable(true);
            }
        });

         view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_post;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected MovePostPresenter getPresenter() {
        return  new MovePostPresenter(getContext(), this);
    }


    private void commitEnable(boolean isEnable) {
        mRightBtn.setEnabled(isEnable);
        if (isEnable) {
            // When enabled, the button has the primary red background with white text; when
            // disabled, it has a different red with grey text.
            mRightBtn.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryRed));
            mRightBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            mRightBtn.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_d3493e));
            mRightBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray999));
        }
    }



    public void postResult(List groups) {


        // Only the first call stores its list, so later drill-downs do not overwrite the top
        // level.
        if (mSubGroups == null) {
            mSubGroups = groups;
        }

        List<MoveItem> maps = mItemBuilder.buildList(groups);

        // Clearing before adding makes the new level replace the old rows instead of appending to
        // them.
        mAdapter.clear();
        mAdapter.addData(maps);
    }


    private void goBack() {
        // From the child level, back restores the stored first list; from the top level it pops
        // this screen off the navigation stack.
        if (isGroupView) {
            isGroupView = false;
            postResult(mSubGroups);
        } else {
            Navigation.findNavController(view).navigateUp();
        }
    }


    public void  moveSuccess(){
        Navigation.findNavController(view).navigateUp();
    }

}
