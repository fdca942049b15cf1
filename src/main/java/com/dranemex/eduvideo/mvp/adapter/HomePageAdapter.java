/*
 * Builds the home screen as a multi-type list, where each HomepageEntity carries a type code that
 * maps to a layout and an object payload whose concrete type depends on that code. convert reads
 * the current subject id from shared preferences, then dispatches on the view type to fill a
 * banner, a shortcut grid, a live-session strip, a study image, a post row, a lesson row or the
 * user's course strip. The live and course strips host nested RecyclerViews with their own
 * adapters and share one horizontal divider decoration. Taps are forwarded to a single
 * OnItemClickListener, and post and lesson rows also send display and click statistics.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ADCourseEntity;
import com.dranemex.eduvideo.entity.ADentity;
import com.dranemex.eduvideo.entity.HomeClassEntity;
import com.dranemex.eduvideo.entity.HomepageEntity;
import com.dranemex.eduvideo.entity.IndexCommondEntity;
import com.dranemex.eduvideo.entity.LivingEntity;
import com.dranemex.eduvideo.entity.RecommendPostEntity;
import com.dranemex.eduvideo.mvp.activity.MainFragment;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.FullyLinearLayoutManager;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.StringUtils;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.BannerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含“首页”所有item view逻辑的适配器
 */
public class HomePageAdapter extends BaseMultiItemQuickAdapter<HomepageEntity, BaseViewHolder> implements View.OnClickListener {

    /**
     * Used for resources, preferences, image loading and statistics; the banner branch casts it to
     * Activity, so an Activity context is expected.
     */
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    /**
     * Subject id, reread from preferences at the start of every convert call; the shortcut
     * visibility and the "specialty" statistic parameter both read it.
     */
    private String pro = "1";
    /**
     * Hosting fragment; its parent is cast to MainFragment so the all-lives button can find the
     * NavController.
     */
    private Fragment fragment;

    /**
     * Registers each type code with its layout, with code 0 mapping to an empty item. The divider
     * decoration is built once here with transparent dividers, spacing 12 and padding (12, 0, 12,
     * 20), and is then reused by both nested strips.
     */
    public HomePageAdapter(Context context, Fragment fragment, List<HomepageEntity> data) {
        super(data);
        this.mContext = context;
        this.fragment = fragment;
        addItemType(100, R.layout.item_homepage_ad);
        addItemType(110, R.layout.item_homepage_shortcuts);
        addItemType(200, R.layout.item_homepage_live);
        addItemType(400, R.layout.item_homepage_study);
        addItemType(500, R.layout.item_homepage_post);
        addItemType(600, R.layout.item_homepage_lesson);
        addItemType(800, R.layout.item_homepage_my_class);
        addItemType(0, R.layout.item_empty);
        decorHor = new DividerItemDecoration(mContext, 0)
                .setDivider(R.color.transparent)
                .setRecyclerViewPadding(12, 0, 12, 20)
                .setDividerSpace(12);
    }

    /**
     * The listener is called from the banner, study, post, lesson, course, live and shortcut
     * handlers, so it needs to be set before the user can tap rows.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomepageEntity item) {
        // Refreshing on each bind lets rows bound later reflect a subject change without
        // recreating the adapter.
        pro = SharePreferencesUtils.getString(mContext, "subject_id");
        switch (helper.getItemViewType()) {
            case 100:
                // The type 100 payload is a list of ADCourseEntity. Thumbnail URLs are added in
                // the same order, so a banner position indexes straight back into this list;
                // tapping page 2 reports ADassEntity.get(2).
                List<ADCourseEntity> ADassEntity = (List<ADCourseEntity>) item.getObject();
                List<String> urls = new ArrayList<>();
                for (ADCourseEntity entity : ADassEntity) {
                    urls.add(entity.getThumb());
                }
                BannerLayout banner = helper.getView(R.id.banner);
                banner.attachActivity((Activity) mContext);
                banner.setViewUrls(urls);
                banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        onItemClickListener.onADClick(ADassEntity.get(position));
                    }
                });
                break;
            case 110:
                setupShortCuts(helper);
                break;
            case 200:
                setupLiveArea(helper, item);
                break;
            case 400:
                // The type 400 payload is a single ADentity; its info_url is shown as the image,
                // and the whole row is the tap target.
                final ADentity studyEntity = (ADentity) item.getObject();
                ZLImageLoader.getInstance().displayImage(mContext, studyEntity.getInfo_url(), (ImageView) helper.getView(R.id.iv_image));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onSTUDYClick(studyEntity);
                    }
                });
                break;
            case 500:
                // The type 500 payload is a post. A display statistic is sent on every bind, so a
                // row scrolled back into view reports again.
                final IndexCommondEntity tiziEntity = (IndexCommondEntity) item.getObject();
                BuriedPointStatistics.get(mContext, "10060", "\u5e16\u5b50\u5217\u8868\u5c55\u793a\u91cf", 1)
                        .addParams("from", "\u4e3b\u9875\u5c55\u793a\u5217\u8868")
                        .addParams("specialty", pro)
                        .addParams("id", tiziEntity.getCommend_id())
                        .execute();
                // Each counter is hidden only when its value is exactly the string "0"; any other
                // value, including an empty string, stays visible.
                helper.setText(R.id.tv_title, StringUtils.translation(tiziEntity.getTitle()))
                        .setText(R.id.tv_author_and_time, tiziEntity.getDate())
                        .setText(R.id.tv_comment_num, String.format("%s\u4eba\u8ddf\u5e16", tiziEntity.getReply_num()))
                        .setVisible(R.id.tv_comment_num, !"0".equals(tiziEntity.getReply_num()))
                        .setText(R.id.tv_browse_num, String.format("%s\u4eba\u6d4f\u89c8", tiziEntity.getView_num()))
                        .setVisible(R.id.tv_browse_num, !"0".equals(tiziEntity.getView_num()));
                // The photo is hidden when no big-image URL can be derived, so a reused row does
                // not keep showing a previous post's picture.
                String bigImageUrl = StringUtils.getBigImageUrl(tiziEntity.getPic());
                ImageView ivPhoto = helper.getView(R.id.iv_photo);
                if (!TextUtils.isEmpty(bigImageUrl)) {
                    ivPhoto.setVisibility(View.VISIBLE);
                    ZLImageLoader.getInstance().displayImage(mContext, bigImageUrl, ivPhoto);
                } else {
                    ivPhoto.setVisibility(View.GONE);
                }
                // getAdapterPosition is read when the tap happens, not at bind time, so the
                // reported index follows any later inserts or removals.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onTIZIClick(tiziEntity, helper.getAdapterPosition());
                        BuriedPointStatistics.get(mContext, "10049", "\u9996\u9875\u5185\u5bb9\u70b9\u51fb\u91cf", 1)
                                .addParams("index", String.valueOf(helper.getAdapterPosition()))
                                .addParams("is_thread", "\u662f")
                                .addParams("title", tiziEntity.getTitle())
                                .execute();
                        BuriedPointStatistics.get(mContext, "10062", "\u5217\u8868\u4e2d\u5e16\u5b50\u7684\u70b9\u51fb\u91cf", 1)
                                .addParams("from", "\u9996\u9875\u5e16\u5b50\u70b9\u51fb")
                                .addParams("specialty", pro)
                                .addParams("id", tiziEntity.getCommend_id())
                                .execute();
                    }
                });
                break;
            case 600:
                // The type 600 payload is a lesson, handled with the same display-statistic
                // pattern as posts but with its own event id and "from" value.
                final IndexCommondEntity lessonEntity = (IndexCommondEntity) item.getObject();
                BuriedPointStatistics.get(mContext, "10059", "\u5e16\u5b50\u5217\u8868\u5c55\u793a\u91cf", 1)
                        .addParams("from", "\u8bfe\u7a0b\u5c55\u793a\u5217\u8868")
                        .addParams("specialty", pro)
                        .addParams("id", lessonEntity.getCommend_id())
                        .execute();
                helper.setText(R.id.tv_title, lessonEntity.getTitle());
                // "%1s" only sets a minimum width of one character, so a value like "120" passes
                // through unchanged while an empty result becomes a single space.
                helper.setText(R.id.tv_learn_num, String.format("%1s\u4eba", StringUtils.getPeople(lessonEntity.getView_num())) + "\u5b66\u4e60");
                helper.setText(R.id.tv_like_num, lessonEntity.getRate() + "\u597d\u8bc4\u7387");
                // Visibility is set in both branches because rows are reused between lessons with
                // and without a picture.
                if (!TextUtils.isEmpty(lessonEntity.getPic())) {
                    ZLImageLoader.getInstance().displayImage(mContext, lessonEntity.getPic(), (ImageView) helper.getView(R.id.iv_photo));
                    helper.setVisible(R.id.iv_photo, true);
                } else {
                    helper.setVisible(R.id.iv_photo, false);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onCLASSClick(lessonEntity);
                        // This shares its event id with the post click; the is_thread value is
                        // what separates lesson clicks from post clicks.
                        BuriedPointStatistics.get(mContext, "10049", "\u9996\u9875\u5185\u5bb9\u70b9\u51fb\u91cf", 1)
                                .addParams("index", String.valueOf(helper.getAdapterPosition()))
                                .addParams("is_thread", "\u5426")
                                .addParams("title", lessonEntity.getTitle())
                                .execute();
                        BuriedPointStatistics.get(mContext, "10061", "\u5217\u8868\u4e2d\u8bfe\u7a0b\u7684\u70b9\u51fb\u91cf", 1)
                                .addParams("from", "\u9996\u9875\u8bfe\u7a0b\u70b9\u51fb")
                                .addParams("specialty", pro)
                                .addParams("id", lessonEntity.getCommend_id())
                                .execute();
                    }
                });
                break;
            case 800:
                setupMyClassArea(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * A single decoration instance is shared by the course and live strips; each strip guards
     * against attaching it more than once to the same RecyclerView.
     */
    private DividerItemDecoration decorHor;

    private void setupMyClassArea(BaseViewHolder helper, HomepageEntity item) {
        // The null check lets layouts that lack live_divider bind without error.
        View viewById = helper.getView(R.id.live_divider);
        if (viewById != null) {
            viewById.setVisibility(View.GONE);
        }
        // The type 800 payload is a HomeClassEntity whose list feeds the nested strip and whose
        // is_register flag is passed on every tap.
        final HomeClassEntity classEntity = (HomeClassEntity) item.getObject();
        RecyclerView rvMyClass = helper.getView(R.id.rv_my_class);
        // A new manager and adapter are created on every bind, so this strip's scroll position is
        // not carried across rebinds, unlike the live strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // Adding only when no decoration is present stops a rebound row from stacking the divider
        // spacing.
        if (rvMyClass.getItemDecorationCount() == 0) {
            rvMyClass.addItemDecoration(decorHor);
        }
        final HomeClassAdapter adapter = new HomeClassAdapter(classEntity.getList());
        rvMyClass.setLayoutManager(layoutManager);
        rvMyClass.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeClassEntity.Class aClass = (HomeClassEntity.Class) adapter.getItem(position);
                // isRegistered is true only when is_register equals 1; the tapped course is read
                // from the nested adapter by position.
                onItemClickListener.onMyClassItemClick(aClass, classEntity.getIs_register() == 1);
            }
        });
    }

    private void setupShortCuts(BaseViewHolder helper) {
        // Subject ids "1", "2" and "3" show shortcut 6 and hide shortcut 2; any other id,
        // including null, does the opposite.
        boolean isAttest = "1".equals(pro) || "2".equals(pro) || "3".equals(pro);
        helper.setVisible(R.id.tv_shortcuts_6, isAttest);
        helper.setVisible(R.id.tv_shortcuts_2, !isAttest);
        // All six shortcuts use this adapter as their click listener, and onClick routes them by
        // view id.
        helper.getView(R.id.tv_shortcuts_1).setOnClickListener(this);
        helper.getView(R.id.tv_shortcuts_2).setOnClickListener(this);
        helper.getView(R.id.tv_shortcuts_3).setOnClickListener(this);
        helper.getView(R.id.tv_shortcuts_4).setOnClickListener(this);
        helper.getView(R.id.tv_shortcuts_5).setOnClickListener(this);
        helper.getView(R.id.tv_shortcuts_6).setOnClickListener(this);
    }

    /**
     * First visible position and its left edge in pixels for the live strip. These are kept across
     * binds so a rebuilt strip can reopen where the user left it.
     */
    private int lastPosition;
    private int lastOffset;

    private void setupLiveArea(final BaseViewHolder helper, HomepageEntity item) {
        // The type 200 payload is a list of LivingEntity.
        final List<LivingEntity> livingEntities = (List<LivingEntity>) item.getObject();
        RecyclerView liveGroup = helper.getView(R.id.live_group);
        // Removing the decoration first, then re-adding it only for the horizontal style, means a
        // rebind never adds it twice and a switch to the vertical style drops it.
        liveGroup.removeItemDecoration(decorHor);
        RecyclerView.LayoutManager layoutManager;
        int style;
        // With 0 or 1 sessions a vertical list with style 0 is used; with 2 or more, a horizontal
        // strip with style 1 selects HomeLiveAdapter's horizontal layout. For example, 3 sessions
        // give the horizontal strip.
        if (livingEntities.size() < 2) {
            layoutManager = new FullyLinearLayoutManager(mContext);
            style = 0;
        } else {
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            liveGroup.addItemDecoration(decorHor);
            style = 1;

        }
        final HomeLiveAdapter liveAdapter = new HomeLiveAdapter(livingEntities, style);
        // Restores when either value is nonzero. For example, position 0 with offset -40 is
        // restored. The cast requires both layout manager choices to be LinearLayoutManager
        // subclasses. The scroll is recorded before the manager is attached and is applied at the
        // next layout.
        if (lastPosition != 0 || lastOffset != 0) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
        // A final copy lets the scroll listener read the manager chosen above.
        final RecyclerView.LayoutManager finalLayoutManager = layoutManager;
        liveGroup.setLayoutManager(layoutManager);
        liveGroup.setAdapter(liveAdapter);
        // Old listeners are cleared first; otherwise every rebind would add another listener
        // writing into the same two fields.
        liveGroup.clearOnScrollListeners();
        liveGroup.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Child 0 is the first attached view, and its left edge becomes the offset passed
                // to scrollToPositionWithOffset on the next bind.
                View firstView = finalLayoutManager.getChildAt(0);
                if (firstView != null) {
                    lastOffset = firstView.getLeft();
                    lastPosition = finalLayoutManager.getPosition(firstView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The values are also updated on every scroll frame, so they stay current during a
                // fling and not only when the scroll state changes.
                super.onScrolled(recyclerView, dx, dy);
                View firstView = finalLayoutManager.getChildAt(0);
                if (firstView != null) {
                    lastOffset = firstView.getLeft();
                    lastPosition = finalLayoutManager.getPosition(firstView);
                }
            }
        });
        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemClickListener != null) {
                    // The tapped session is looked up through the nested live adapter by its
                    // position.
                    onItemClickListener.onLIVEClick(liveAdapter.getItem(position));
                }
            }
        });
        helper.getView(R.id.btn_all_lives).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is found through the parent MainFragment's view, so the fragment
                // given to this adapter is expected to be a child of MainFragment.
                NavController navController = Navigation.findNavController(((MainFragment) fragment.getParentFragment()).view);
                navController.navigate(R.id.action_mainFragment_to_homeAllLiveFragment);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Shortcuts 1 to 5 map to their numbered callbacks and shortcut 6 maps to onTukuClick; any
        // other view id is ignored.
        switch (v.getId()) {
            case R.id.tv_shortcuts_1:
                onItemClickListener.onClickShortCut_1();
                break;
            case R.id.tv_shortcuts_2:
                onItemClickListener.onClickShortCut_2();
                break;
            case R.id.tv_shortcuts_3:
                onItemClickListener.onClickShortCut_3();
                break;
            case R.id.tv_shortcuts_4:
                onItemClickListener.onClickShortCut_4();
                break;
            case R.id.tv_shortcuts_5:
                onItemClickListener.onClickShortCut_5();
                break;
            case R.id.tv_shortcuts_6:
                onItemClickListener.onTukuClick();
                break;
        }
    }

    /**
     * Host callbacks for taps on the home list; the post callback receives the row's adapter
     * position at the time of the click.
     */
    public interface OnItemClickListener {

        void onClickShortCut_1();

        void onClickShortCut_2();

        void onClickShortCut_3();

        void onClickShortCut_4();

        void onClickShortCut_5();

        void onMyClassItemClick(HomeClassEntity.Class aClass, boolean isRegistered);

        void onCLASSClick(IndexCommondEntity ClassEntity);

        void onLIVEClick(LivingEntity liveEntity);

        void onSTUDYClick(ADentity studyEntity);

        void onTIZIClick(IndexCommondEntity ClassEntity, int index);

        void onADClick(ADCourseEntity ADassEntity);

        void onReommendPostClick(RecommendPostEntity recommendPostEntity);

        void onTukuClick();
    }

}
