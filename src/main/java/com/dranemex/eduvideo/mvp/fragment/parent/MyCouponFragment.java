/*
 * Shows the user's coupons in a pull-to-refresh list and lets each row open its lesson, share the
 * coupon, or use it. initView builds a footer row with a link to expired coupons, wires the list
 * and the refresh handler, then starts an automatic refresh. Pulling down calls the presenter's
 * refreshData, and reaching the end calls loadData; onLoadComplete, the contract's view callback,
 * merges each result into the list. Sharing stores the tapped coupon in shareCoupon and opens a
 * dialog whose buttons come back through onClick. The ShareSDK callbacks close that dialog, and a
 * successful share refreshes the list.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MyCouponEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.MyCouponAdapter;
import com.dranemex.eduvideo.mvp.contract.MyCouponContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.LessonDetailNewFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.MyCouponPresenterImpl;
import com.dranemex.eduvideo.share.Share;
import com.dranemex.eduvideo.share.WeChatType;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCouponFragment extends BaseFragment<MyCouponContract.Presenter> implements MyCouponContract.View,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, PlatformActionListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.pcfl_refresh)
    PtrClassicFrameLayout pcflRefresh;
    private MyCouponAdapter mAdapter;
    /**
     * Handed to the adapter in initRecyclerView; onLoadComplete edits this list and then calls
     * notifyDataSetChanged.
     */
    private List<MyCouponEntity> mDtaList = new ArrayList<>();
    @BindView(R.id.ll_no_class)
    LinearLayout llNoClass;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    /**
     * Holds the share dialog most recently opened, and stays null until the first give tap, so
     * every dismiss checks for null.
     */
    private AlertDialog mShareDialog;

    /**
     * Set in onItemChildClick just before the share dialog opens; the share methods and
     * getShareText read it, so they depend on an earlier give tap.
     */
    private MyCouponEntity shareCoupon;

    public static final int VIP = 2;

    /**
     * Footer container built in initView; onLoadComplete moves it between the adapter footer and
     * rlContent.
     */
    private LinearLayout llOverTime;

    public static Fragment getInstance() {
        return new MyCouponFragment();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyCouponAdapter(getContext(), mDtaList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        // Starts disabled; the refresh branch of onLoadComplete re-evaluates it once rows are in
        // the list.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(this);
    }

    private void initRefreshLayout() {
        pcflRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Runs on a pull-down and on autoRefresh; the header only stops in
                // onLoadComplete's refreshComplete, so every refresh relies on that callback
                // arriving.
                mPresenter.refreshData();
            }
        });
    }

    private void autoRefresh() {
        // Scrolls to the top, then after 150 ms starts the refresh animation, which leads to
        // onRefreshBegin.
        recyclerView.scrollToPosition(0);
        pcflRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after unbind has set pcflRefresh to null, so it returns
                // early.
                if (pcflRefresh == null) {
                    return;
                }
                pcflRefresh.autoRefresh();
            }
        }, 150);
    }

    private RecyclerCanScrollLisener recyclerCanScrollLisener;

    public void setRecyclerCanScrollLisenner(RecyclerCanScrollLisener recyclerCanScrollLisener) {
        this.recyclerCanScrollLisener = recyclerCanScrollLisener;
    }

    TextView tvOverTime;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Built in code rather than from the layout so onLoadComplete can attach it either as the
        // list footer or under the empty placeholder.
        llOverTime = new LinearLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llOverTime.setGravity(Gravity.CENTER_HORIZONTAL);
        llOverTime.setLayoutParams(params);

        tvTitle.setText(getString(R.string.myCouponFragment));

        tvOverTime = new TextView(getContext());
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Raw pixels, unlike the padding, which reads the dp_8 dimension.
        params1.topMargin = 8;
        tvOverTime.setBackground(getResources().getDrawable(R.drawable.shape_corners_red));
        tvOverTime.setPadding((int) getResources().getDimension(R.dimen.dp_8), (int) getResources().getDimension(R.dimen.dp_8), (int) getResources().getDimension(R.dimen.dp_8), (int) getResources().getDimension(R.dimen.dp_8));
        tvOverTime.setText("查看过期优惠券");
        tvOverTime.setTextSize(12);
        tvOverTime.setTextColor(getResources().getColor(R.color.red2e));
        tvOverTime.setLayoutParams(params1);
        llOverTime.addView(tvOverTime);
        // Hidden until onLoadComplete reports that expired coupons exist.
        tvOverTime.setVisibility(View.GONE);
        tvOverTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.overTimeFragment);
            }
        });
        initRecyclerView();
        initRefreshLayout();
        autoRefresh();
    }

    /**
     * Serves both the back button (bound through the view binding) and the four share-dialog views
     * registered in initDialogView. Tapping the dialog's root view closes it the same way cancel
     * does.
     */
    @Override
    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_rootView:
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_share_cancel:
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_share_wechat:
                weChatShare();
                break;
            case R.id.tv_share_wechat_timeline:
                timeLineShare();
                break;
            case R.id.tv_back:
                Navigation.findNavController(view).navigateUp();
                break;
        }
    }

    private void timeLineShare() {
        // Both share methods pass this fragment as the listener, so the outcome arrives in
        // onComplete, onError or onCancel.
        Share.WeChatMomentShare(getContext(),
                WeChatType.URL_PAGE,
                "送您一张课程优惠券",
                getShareText(),
                null,
                "https://cdn.example/img/appimg/shareIcon.png",
                null,
                null,
                shareCoupon.getShare_url(),
                this);
    }

    private void weChatShare() {
        Share.WeChatShare(getContext(),
                WeChatType.URL_PAGE,
                "送您一张课程优惠券",
                getShareText(),
                null,
                "https://cdn.example/img/appimg/shareIcon.png",
                null,
                null,
                shareCoupon.getShare_url(),
                this);
    }


    /**
     * With username "u1", lesson_name "Math" and money "10" this gives "u1送您一张《Math》优惠券￥10".
     */
    private String getShareText() {
        return shareCoupon.getUsername() + "送您一张《" + shareCoupon.getLesson_name() + "》优惠券￥" + shareCoupon.getMoney();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected MyCouponContract.Presenter getPresenter() {
        // The presenter receives this fragment as its view and reports results through
        // onLoadComplete.
        return new MyCouponPresenterImpl(getContext(), this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when the list reaches its end while load-more is enabled.
        mPresenter.loadData();
    }

    @Override
    public void onLoadComplete(boolean loadFailed, LoadType loadType, List<MyCouponEntity> data, boolean hasOverTimeCoupon) {
        // Detaches the footer from whichever parent holds it, the adapter footer or rlContent, so
        // it can be attached again below.
        if ((ViewGroup) llOverTime.getParent() != null) {
            ((ViewGroup) llOverTime.getParent()).removeView(llOverTime);
        }
        if (loadType == LoadType.REFRESH) {
            // A successful refresh drops the current items, so a null or empty result leaves none
            // and adds no footer.
            if (!loadFailed) {
                mDtaList.clear();
            }
            // Example: a refresh returning three items replaces the list and adds the footer,
            // while a failed refresh with null data keeps the previous items.
            if (data != null && data.size() != 0) {
                mDtaList.clear();
                mDtaList.addAll(data);
                mAdapter.setFooterView(llOverTime);
                // Load-more comes on once the rows fill the screen.
                mAdapter.disableLoadMoreIfNotFullPage();
            }
        } else if (loadType == LoadType.MORE) {
            // For MORE, a failure is reported to the adapter.
            if (loadFailed) {
                mAdapter.loadMoreFail();
            } else {
                // An empty page marks the end, so the adapter stops asking for more.
                if (data == null || data.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    mDtaList.addAll(data);
                    mAdapter.loadMoreComplete();
                }
            }
        }
        // With no items, the list is hidden and the footer goes below the no-coupon placeholder so
        // the expired-coupon link stays reachable.
        if (mAdapter.getData().size() == 0) {
            showNoCouponBG();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.ll_no_class);
            llOverTime.setGravity(Gravity.CENTER_HORIZONTAL);
            rlContent.addView(llOverTime, params);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llNoClass.setVisibility(View.GONE);
        }
        // hasOverTimeCoupon alone decides the link's visibility, whatever the load outcome.
        if (hasOverTimeCoupon) {
            tvOverTime.setVisibility(View.VISIBLE);
        } else {
            tvOverTime.setVisibility(View.GONE);
        }
        // Runs for both REFRESH and MORE, ending any refresh animation in progress.
        pcflRefresh.refreshComplete();
        mAdapter.notifyDataSetChanged();

    }

    public void showNoCouponBG() {
        recyclerView.setVisibility(View.GONE);
        llNoClass.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // The row's coupon, taken from the adapter's data at the clicked position.
        MyCouponEntity entity = (MyCouponEntity) adapter.getData().get(position);
        switch (id) {
            case R.id.tv_lesson:
                Navigation.findNavController(view).navigate(R.id.lesson_detail_new,
                        LessonDetailNewFragment.newIntent(entity.getLesson_id(),String.valueOf(entity.getFrom_type()), entity.getLesson_name()));
                break;
            case R.id.tv_to_give://赠送
                //赠送就是分享
                shareCoupon = entity;
                showShareDialog();
                break;
            case R.id.tv_to_use://使用
                // A coupon with a lesson type opens that lesson's detail page with lessonType "1".
                if (entity.getLesson_type() != null) {//可以使用
                    Bundle bundle = new Bundle();
                    bundle.putString("lessonType","1");
                    bundle.putString("lessonId",entity.getLesson_id());
                    Navigation.findNavController(view).navigate(R.id.lesson_detail_new,bundle);
                } else {
                    if (entity.getVip_coupon_id() != null) {//会员优惠券
                        if (getArguments() != null && getArguments().getInt("result") == 1) {
                            // Opened by VipPayWayFragment for result 1: it reads the chosen coupon
                            // from MainActivity.resultBundle when it shows again.
                            MainActivity.resultBundle.putInt("result", 1);
                            MainActivity.resultBundle.putString("id", entity.getId());
                            MainActivity.resultBundle.putString("usemoney", entity.getUsemoney());
                            MainActivity.resultBundle.putString("minus_money", entity.getMoney());
                            Navigation.findNavController(view).navigateUp();
                            break;
                        }
                        // Otherwise the VIP coupon opens the VIP payment screen, passing its VIP
                        // coupon id.
                        Bundle bundle = VipPayWayFragment.newIntent2(entity.getVip_coupon_id());
                        Navigation.findNavController(view).navigate(R.id.vipPayWayFragment, bundle);
                    } else {
                        // A coupon with neither a lesson type nor a VIP id opens the lesson detail
                        // page with the same bundle as the first branch.
                        Bundle bundle = new Bundle();
                        bundle.putString("lessonType","1");
                        bundle.putString("lessonId",entity.getLesson_id());
                        Navigation.findNavController(view).navigate(R.id.lesson_detail_new,bundle);
                    }
                }
                break;
        }
    }

    private void showShareDialog() {
        // Full-screen dialog built from dialog_share_coupons; initDialogView then routes its
        // buttons to onClick.
        mShareDialog = new AlertDialog.Builder(getContext())
                .setContentView(R.layout.dialog_share_coupons)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .show();
        initDialogView();
    }

    private void initDialogView() {
        mShareDialog.getView(R.id.share_rootView).setOnClickListener(this);
        mShareDialog.getView(R.id.tv_share_cancel).setOnClickListener(this);
        mShareDialog.getView(R.id.tv_share_wechat).setOnClickListener(this);
        mShareDialog.getView(R.id.tv_share_wechat_timeline).setOnClickListener(this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // A successful share refreshes the list, closes the dialog and shows a success toast.
        autoRefresh();
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
        showToast(1, "分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
        showToast(-1, "分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
    }


    /**
     * Callback taking a boolean flag; the fragment keeps the registered instance in
     * recyclerCanScrollLisener.
     */
    public interface RecyclerCanScrollLisener {
        void canScroll(boolean flag);
    }

}
