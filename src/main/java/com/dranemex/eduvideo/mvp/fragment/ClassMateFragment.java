/*
 * Shows the classmates of one class as a list and lets the user open a chat with one of them. The
 * class id and an opened flag arrive as arguments built by newInstance and are read in initData.
 * initRecyclerView then uses the flag to either load the list or show the empty message. Refresh
 * and load-more both request the same classmate endpoint through the presenter. Tapping a row's
 * message view asks the presenter for a channel id, and onLoadedChannelId carries a channel id and
 * a classmate's details to the conversation screen.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ClassMateEntity;
import com.dranemex.eduvideo.mvp.item.ClassMateItem;
import com.dranemex.eduvideo.mvp.presenter.ClassMatePresenterImpl;
import com.dranemex.eduvideo.mvp.viewInterface.IClassMateView;
import com.dranemex.eduvideo.mvpbase.BaseMvpListFragment;
import com.dranemex.eduvideo.mvpbase.widget.QuickMvpAdapter;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

public class ClassMateFragment extends BaseMvpListFragment<ClassMatePresenterImpl> implements IClassMateView, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Page size given to the list base class through getPageSize; the requests built here send
     * only the class id and no paging value.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Builds an argument bundle, not a fragment; the keys must match the ones initData reads back,
     * so renaming either side breaks the other.
     */
    public static Bundle newInstance(String cid, boolean classOpened) {
        Bundle data = new Bundle();
        data.putString("class_id", cid);
        data.putBoolean("class_opened", classOpened);
        return data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_titilebar_list;
    }

    @Override
    protected ClassMatePresenterImpl getPresenter() {
        return new ClassMatePresenterImpl(getContext(), this);
    }

    @Override
    protected void setupEmptyElement(ImageView iv, TextView tv) {
        // The cast requires the empty text to sit inside a LinearLayout; an 80dp bottom margin,
        // converted to pixels, is placed under the two-line message.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dip2px(getContext(), 80);
        tv.setLayoutParams(layoutParams);
        tv.setText("暂未开班，暂不能查看同学\n这等你留下优异的成绩");
        tv.setTextSize(18);
    }

    @Override
    protected void initData() {
        tvTitle.setText("班级同学");
        //获取传来的班级id
        CLASS_ID = getArguments().getString("class_id");
        CLASS_OPENED = getArguments().getBoolean("class_opened");
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onRefresh() {
        // Asks for the classmates of CLASS_ID; this request differs from onLoadMore's only in the
        // final argument, 100 here.
        RequireParams params = new RequireParams();
        params.put("class_id", CLASS_ID);
        mPresenter.getData("/openapi/user/getClassmateForApp", "edu_url", params, 100);
    }

    @Override
    public void onLoadMore() {
        RequireParams params = new RequireParams();
        params.put("class_id", CLASS_ID);
        mPresenter.getData("/openapi/user/getClassmateForApp", "edu_url", params, 200);
    }

    @Override
    protected int getPageSize() {
        return PAGE_SIZE;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        // The adapter is handed to the base class, its load-more is switched off and child clicks
        // come back to onItemChildClick.
        QuickMvpAdapter mAdapter = new QuickMvpAdapter();
        setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(this);

        final DividerItemDecoration mDecoration = new DividerItemDecoration(getActivity()).setDividerSpace(1);
        recyclerView.addItemDecoration(mDecoration);
        // CLASS_OPENED is set only in initData, so this branch relies on initData having run
        // first. A closed class disables pull-to-refresh and hides the list behind the empty
        // layout, so no request is sent from here.
        if (CLASS_OPENED) {
            autoRefresh();
        } else {
            mPtrFrameLayout.setEnabled(false);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Both stay at null and false until initData reads the arguments.
     */
    private String CLASS_ID;
    private boolean CLASS_OPENED;

    @OnClick({R.id.tv_back})
    public void onClick() {
        Navigation.findNavController(mView).navigateUp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every destruction of this fragment posts code 385 with false on the default EventBus;
        // ClassScoreFragment posts the same message.
        EventBus.getDefault().post(new EventBusMessage<>(385, false));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item at position must be a ClassMateItem or the cast fails; only the message view
        // acts, and every other id is ignored.
        ClassMateEntity data = ((ClassMateItem) adapter.getItem(position)).getData();
        switch (view.getId()) {
            case R.id.tv_msg:
                sendMsg(data);
                break;
            default:
                break;
        }
    }

    private void sendMsg(ClassMateEntity entity) {
        // Nothing navigates here; navigation waits for onLoadedChannelId, which receives a channel
        // id together with a classmate entity.
        mPresenter.getChannelId(entity);
    }

    @Override
    public void onLoadedChannelId(String channelId, ClassMateEntity entity) {
        // The classmate's uid, avatar and username travel with the channel id under these keys,
        // which the conversation destination has to read by the same names.
        Bundle data = new Bundle();
        data.putString("touid", entity.getUid());
        data.putString("toAvatar", entity.getAvatar());
        data.putString("channel_id", channelId);
        data.putString("toName", entity.getUsername());
        Navigation.findNavController(mView).navigate(R.id.conversationFragment, data);
    }

}
