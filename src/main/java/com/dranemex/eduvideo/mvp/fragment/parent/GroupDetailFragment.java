/*
 * Shows one group's detail page. initData reads the group id and VIP flag from the bundle that
 * newIntent builds. initView hides the host activity's tab bar, hooks the app bar scroll and asks
 * the presenter for the group detail. The presenter answers through onLoadedGroupDetail, which
 * fills the header and then picks one of two bodies: a horizontal tag menu whose pop-up sub-tag
 * grid filters a single list fragment, or a tab strip over a view pager of list fragments. Follow
 * and unfollow requests go through the presenter and return as joinGroupSuccess or
 * cancelGroupSuccess, which keep the cached header's is_add flag in step with the button.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GroupDetailEntity;
import com.dranemex.eduvideo.manager.FragmentManagerHelper;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.PublishPostActivity;
import com.dranemex.eduvideo.mvp.adapter.GroupDetailSubTagAdapter;
import com.dranemex.eduvideo.mvp.adapter.GroupDetailTagAdapter;
import com.dranemex.eduvideo.mvp.adapter.TabViewPagerAdapter;
import com.dranemex.eduvideo.mvp.contract.GroupDetailContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.GroupDetailPresenterImpl;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.glide_transformation.BlurTransformation;
import com.dranemex.eduvideo.common.utils.SpanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the View side of GroupDetailContract; mPresenter comes from getPresenter, and all
 * loading, joining and leaving goes through it.
 */
public class GroupDetailFragment extends BaseFragment<GroupDetailContract.Presenter> implements GroupDetailContract.View {

    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    FrameLayout flTitle;
    @BindView(R.id.iv_thumb)
    ImageView ivGroupThumb;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.tv_post_num)
    TextView tvPostNum;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.tv_name)
    TextView tvGroupName;
    @BindView(R.id.tv_focus)
    RoundTextView tvFocus;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.rv_multi_menu)
    RecyclerView rvMultiMenu;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.iv_post)
    ImageView ivPost;
    @BindView(R.id.ll_search_close)
    LinearLayout llSearchClose;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;

    private GroupDetailTagAdapter tagAdapter;
    private GroupDetailSubTagAdapter subTagAdapter;
    private PopupWindow popupWindow;
    /**
     * Backing list handed to tagAdapter by reference; resetTagsData changes it in place so the
     * adapter sees the change after notifyDataSetChanged.
     */
    private List<GroupDetailEntity.Tag> mTags = new ArrayList<>();
    /**
     * Backing list shared with subTagAdapter and refilled each time the pop-up opens.
     */
    private List<GroupDetailEntity.Tag.SelectsBean> mSubTags = new ArrayList<>();
    /**
     * Last app bar offset: zero when the bar is fully expanded and negative as it collapses; read
     * by displayTitleLayout and exposed by getVerticalOffset.
     */
    private int mVerticalOffset;
    /**
     * Tag whose sub-menu is open; its selecting flag is set while the pop-up shows and cleared on
     * dismiss.
     */
    private GroupDetailEntity.Tag mSelectingTag;
    /**
     * Single list fragment used only in tag mode; refreshData forwards to it, so it must exist
     * before the footer or a sub-tag is tapped.
     */
    private GroupDetailListFragment mListFragment;
    private GroupDetailEntity mGroupDetail;
    /**
     * Null until the first onLoadedGroupDetail, which is why onClickFocus returns early.
     */
    private GroupDetailEntity.Group mGroupHeader;
    /**
     * Set from have_tag on load; onEventBus ignores every event while this is false.
     */
    private boolean mHaveTag;
    private String gid;
    /**
     * A non-empty value makes the close button go back instead of opening the main screen.
     */
    private String mycenter;
    private boolean isFromVip;
    private MainActivity mainActivity;

    public GroupDetailFragment() {
    }

    /**
     * from_vip is left out of this bundle, so initData reads it as false.
     */
    public static Bundle newIntent(String gid) {
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        return bundle;
    }

    /**
     * With from_vip true, the pager opens on the VIP tab, but only when the group has one.
     */
    public static Bundle newIntent(String gid, boolean isFromVip) {
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putBoolean("from_vip", isFromVip);
        return bundle;
    }

    @Override
    protected GroupDetailContract.Presenter getPresenter() {
        return new GroupDetailPresenterImpl(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_detail;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The cast assumes the host is MainActivity; hiding its tablayout gives this page the full
        // height.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE){
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        mycenter = SharePreferencesUtils.getString(getContext(), "mycenter");
        initAppBar();
        // Needs gid, which initData reads from the arguments; if initData has not run yet, the
        // presenter gets null.
        getHeaderForMobile();

    }

    private void initAppBar() {
        mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            mVerticalOffset = verticalOffset;
            displayTitleLayout();
        });
    }

    private void displayTitleLayout() {
        // The title bar turns opaque once the app bar has scrolled past a point half a name-height
        // above the top of the group name. For example, with the name's top at 300 px and a height
        // of 40 px, the threshold is 280: an offset of -280 shows the title and -279 hides it.
        if (Math.abs(mVerticalOffset) >= tvGroupName.getTop() - tvGroupName.getHeight() / 2) {
            flTitle.setBackgroundResource(R.color.colorBlack2a);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            flTitle.setBackgroundResource(R.color.transparent);
            tvTitle.setVisibility(View.GONE);
        }
    }

    private void getHeaderForMobile() {
        mPresenter.getGroupDetail(gid);
    }

    @Override
    protected void initData() {
        // getArguments is assumed non-null; a fragment created without a bundle throws here.
        gid = getArguments().getString("gid");
        isFromVip = getArguments().getBoolean("from_vip", false);
    }

    @OnClick(R.id.tv_focus)
    public void onClickFocus() {
        if (mGroupHeader == null) {
            return;
        }
        // An is_add of 1 means the group is already followed, so a tap unfollows; any other value
        // follows.
        boolean isFocus = mGroupHeader.getIs_add() == 1;
        if (isFocus) {
            mPresenter.cancelGroup(mGroupHeader.getGid());
        } else {
            mPresenter.joinGroup(mGroupHeader.getGid(), mGroupHeader.getGroup_name());
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        NavController controller = Navigation.findNavController(mView);
        controller.navigateUp();
    }
    @OnClick(R.id.iv_search)
    public void onClickSearch() {
        NavController controller = Navigation.findNavController(mView);
        controller.navigate(R.id.questionSearchFragment);
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        if (!TextUtils.isEmpty(mycenter)){
            NavController controller = Navigation.findNavController(mView);
            controller.navigateUp();
        }else{
            NavController controller = Navigation.findNavController(mView);
            controller.navigate(R.id.mainFragment);
        }

    }

    @OnClick(R.id.iv_post)
    public void onClickPost() {
        // Guests are sent to the login screen, and nothing is published.
        if (!ApplicationEx.getInstance().isLogin()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        // The post button becomes visible only in onLoadedGroupDetail, after mGroupHeader has been
        // set.
        startActivity(PublishPostActivity.newIntent(getContext(), gid, "",mGroupHeader.getSpecial()));
    }

    @Override
    public void onLoadedGroupDetail(GroupDetailEntity detailEntity) {
        mGroupDetail = detailEntity;
        mGroupHeader = mGroupDetail.getGroupinfo();
        tvTitle.setText(mGroupHeader.getGroup_name());
        tvGroupName.setText(mGroupHeader.getGroup_name());

        tvMemberNum.setText(formatMemberNum(mGroupHeader.getMember_num()));
        tvPostNum.setText(formatPostNum(mGroupHeader.getThread_num()));
        // The divider and the follow button stay hidden until data arrives.
        viewDivider.setVisibility(View.VISIBLE);
        tvFocus.setVisibility(View.VISIBLE);
        changeFocusBtnStyle(mGroupHeader.getIs_add() == 1);

        ZLImageLoader.getInstance().displayImage(getContext(), mGroupHeader.getLogo(), ivGroupThumb);
        setBlurBackground(mGroupHeader.getLogo());

        // Groups whose special value is "2" keep the post button and the search/close row hidden;
        // any other value, null included, shows them.
        if(!"2".equals(mGroupHeader.getSpecial())){
            ivPost.setVisibility(View.VISIBLE);
            llSearchClose.setVisibility(View.VISIBLE);
        }
        // A have_tag of 1 picks tag mode; any other value picks the tab layout.
        mHaveTag = mGroupDetail.getHave_tag() == 1;
        if (mHaveTag) {
            showTagsAndList();
        } else {
            showTabLayoutViewPager();
        }
    }

    private void setBlurBackground(String logo) {
        // Blurs the logo into the header background; on failure, the placeholder drawable is
        // loaded with the same blur instead.
        Glide.with(this).load(logo)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 3)))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Deferred with post so that the fallback load starts after the failed
                        // request's callback has returned.
                        ivTopBg.post(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext())
                                        .load(R.drawable.ic_pic_load)
                                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(20,3)))
                                        .into(ivTopBg);
                            }
                        });
                        // Returning false leaves Glide's normal failure handling of the target in
                        // place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false; }
                })
                .into(ivTopBg);
    }

    private void showTabLayoutViewPager() {
        tabLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        initTabLayout();
    }

    private void initTabLayout() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Pager positions 0 to 2 load list types "0", "1" and "2"; with VIP, type "3" is added
        // last, so index 3 lines up with the fourth title.
        fragments.add(GroupDetailListFragment.newIntentType(gid, "0"));
        fragments.add(GroupDetailListFragment.newIntentType(gid, "1"));
        fragments.add(GroupDetailListFragment.newIntentType(gid, "2"));
        boolean haveVip = mGroupDetail.getHave_vip() == 1;
        String[] titles;
        if (haveVip) {
            titles = new String[]{"主题","热帖","精华","VIP专区"};
            fragments.add(GroupDetailListFragment.newIntentType(gid, "3"));
        } else {
            titles = new String[]{"主题","热帖","精华"};
        }
        mViewPager.setAdapter(new TabViewPagerAdapter(getChildFragmentManager(), titles, fragments));
        tabLayout.setViewPager(mViewPager);
        // Index 3 exists only when haveVip, so both flags are checked before jumping to it.
        if (isFromVip && haveVip) {
            tabLayout.setCurrentTab(3);
            mViewPager.setCurrentItem(3);
        }
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void showTagsAndList() {
        rvMultiMenu.setVisibility(View.VISIBLE);
        flContainer.setVisibility(View.VISIBLE);
        initTagsView();
        // The order matters: initTagsView creates tagAdapter, which resetTagsData and
        // addMenuFooter then use.
        initFrameLayout();
        resetTagsData();
    }

    private void resetTagsData() {
        List<GroupDetailEntity.Tag> tagList = mGroupDetail.getTag_arr();
        // A null or empty tag list keeps the previous tags rather than clearing them.
        if (tagList != null && tagList.size() > 0) {
            mTags.clear();
            mTags.addAll(tagList);
        }
        tagAdapter.notifyDataSetChanged();
        // The footer count check stops a second footer from being added when the event bus calls
        // this again.
        if (tagAdapter.getFooterLayoutCount() == 0) {
            addMenuFooter();
        }
    }

    private void addMenuFooter() {
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.footer_group_detail_menu, rvMultiMenu, false);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer passes an empty url to the list, the same value the list fragment
                // starts with.
                refreshData("");
            }
        });
        // An index of -1 appends the footer; orientation 0 matches the horizontal layout manager.
        tagAdapter.addFooterView(footer, -1, 0);
    }

    private void refreshData(String url) {
        mListFragment.refresh(url);
    }

    private void initFrameLayout() {
        FragmentManagerHelper helper = new FragmentManagerHelper(getChildFragmentManager(), R.id.fl_container);
        // Created with an empty tag; later filters reach the same fragment through refresh rather
        // than through a new fragment.
        mListFragment = GroupDetailListFragment.newIntentTag(gid, "");
        helper.replace(mListFragment);
    }

    private void initTagsView() {
        tagAdapter = new GroupDetailTagAdapter(getContext(), mTags);
        rvMultiMenu.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvMultiMenu.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a tag with no sub-options does nothing: no pop-up and no highlight.
                mSelectingTag = (GroupDetailEntity.Tag) adapter.getData().get(position);
                List<GroupDetailEntity.Tag.SelectsBean> selectList = mSelectingTag.getSelects();
                if (selectList != null && selectList.size() > 0) {
                    showSubMenuWindow(selectList);
                    setSelectingMenuStyle(true);
                }
            }
        });
    }

    private void setSelectingMenuStyle(boolean isSelecting) {
        if (mSelectingTag != null) {
            mSelectingTag.setSelecting(isSelecting);
            tagAdapter.notifyDataSetChanged();
        }
    }

    private void showSubMenuWindow(List<GroupDetailEntity.Tag.SelectsBean> list) {
        // The pop-up and its sub-tag adapter are built once and then reused; subTagAdapter exists
        // only after this first pass.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_group_detail_sub_tags, null);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(contentView);

            initPopupView(contentView);

        }
        // The dismiss listener is set again on each show, and it clears whichever tag
        // mSelectingTag holds at dismiss time.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setSelectingMenuStyle(false);
            }
        });

        // mSubTags is cleared and refilled rather than replaced, because subTagAdapter holds this
        // exact list.
        mSubTags.clear();
        mSubTags.addAll(list);
        subTagAdapter.notifyDataSetChanged();

        // Drops down at full width below the tag menu.
        popupWindow.showAsDropDown(rvMultiMenu);
    }

    private void initPopupView(View contentView) {
        initSubMenuRecyclerView((RecyclerView) contentView.findViewById(R.id.rv_sub_menu));
        // The transparent area inside the pop-up also dismisses it, along with touches outside it.
        contentView.findViewById(R.id.transparent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void initSubMenuRecyclerView(RecyclerView rvSubTags) {
        // Two-column grid of sub-tags.
        rvSubTags.setLayoutManager(new GridLayoutManager(getContext(), 2));
        subTagAdapter = new GroupDetailSubTagAdapter(getContext(), mSubTags);
        rvSubTags.setAdapter(subTagAdapter);
        subTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupDetailEntity.Tag.SelectsBean selectsBean = (GroupDetailEntity.Tag.SelectsBean) adapter.getData().get(position);
                // The chosen sub-tag's url is sent to the list; dismissing the pop-up then clears
                // the tag highlight through the dismiss listener.
                refreshData(selectsBean.getUrl());
                popupWindow.dismiss();
            }
        });
    }

    private CharSequence formatPostNum(String thread_num) {
        // For example, a thread_num of "12" gives the leading word, a space, 12 and the unit;
        // SpanUtils restyles the leading word with typeface 1. A null count prints as "null".
        return SpanUtils.changeTextTypeface("资料 " + thread_num + "篇", "资料", 1);
    }

    private CharSequence formatMemberNum(String member_num) {
        return SpanUtils.changeTextTypeface("成员 " + member_num + "人", "成员", 1);
    }

    private void changeFocusBtnStyle(boolean isFocus) {
        // Unfollowed uses dark text on white; followed uses white text on transparent, and the
        // label switches with it.
        String text = "关注";
        int textColor = R.color.fontColor333;
        int backgroundColor = R.color.white;
        if (isFocus) {
            text = "已关注";
            textColor = R.color.white;
            backgroundColor = R.color.transparent;
        }
        tvFocus.setText(text);
        tvFocus.setTextColor(ContextCompat.getColor(getContext(), textColor));
        // The background is set through the RoundTextView delegate, which draws the rounded shape.
        tvFocus.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    @Override
    public void joinGroupSuccess() {
        changeFocusBtnStyle(true);
        // Keeping the cached flag in step makes the next tap on tv_focus choose the opposite call.
        mGroupHeader.setIs_add(1);
    }

    @Override
    public void cancelGroupSuccess() {
        changeFocusBtnStyle(false);
        mGroupHeader.setIs_add(0);
    }

    /**
     * Returns the field's default of zero until the first offset callback arrives.
     */
    public int getVerticalOffset() {
        return mVerticalOffset;
    }

    @Override
    protected void onEventBus(EventBusMessage event) {
        super.onEventBus(event);
        if (!mHaveTag) {
            return;
        }
        // 240: refreshed group detail with tags
        if (event.getId() == 240) {
            // Replaces the cached detail and header, then redraws the tags; this is reached only
            // in tag mode, where tagAdapter exists.
            mGroupDetail = (GroupDetailEntity) event.getMessage();
            mGroupHeader = mGroupDetail.getGroupinfo();
            resetTagsData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes an open pop-up when the page pauses; dismissing also clears the tag highlight
        // through the listener.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }
}
