/*
 * Builds the description tab of a lesson detail screen from one LessonDetail object and sends its
 * clicks on to navigation, popups or the parent fragment. newInstance puts the lesson and code_f
 * into the arguments, initData reads them back and caches hideLessonList, and initView then wires
 * the listeners, sets the list tab's visibility and fills every section through initDesc. initView
 * depends on lessonDetail, which only initData assigns, so initData has to have run first. Scroll,
 * load-more and tab changes reach a parent LessonDetailNewFragment when there is one, and the cast
 * in initView requires the host activity to be MainActivity.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LessonCatalogueEntity;
import com.dranemex.eduvideo.entity.LessonComment;
import com.dranemex.eduvideo.entity.LessonCrowdfundingEntity;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.LessonGroupBuyInfo;
import com.dranemex.eduvideo.entity.LessonRelevant;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.DialogUtil;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.StringUtils;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.common.views.AutoLineFeedLayout;
import com.dranemex.eduvideo.view.PopChooseSellingStrategy;
import com.dranemex.eduvideo.view.RatingBar;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;
import com.dranemex.eduvideo.view.span.CenterAlignImageSpan;
import com.dranemex.eduvideo.common.utils.SpanUtils;

import java.util.List;

public class LessonDetailDescFragment extends BaseFragment {
    /**
     * The views below are bound by ButterKnife from fragment_lesson_desc. Fields typed Group are
     * ConstraintLayout Groups, so one setVisibility call on them toggles every view they
     * reference.
     */
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout_relevant)
    ConstraintLayout layoutRelevant;
    @BindView(R.id.layout_serve)
    ConstraintLayout layoutServe;
    @BindView(R.id.tv_desc1_video)
    TextView tv_desc1_video;
    @BindView(R.id.tv_desc2_live)
    TextView tv_desc2_live;
    @BindView(R.id.tv_sale_discount_date)
    TextView tv_sale_discount_date;
    /**
     * Read from the arguments in initData and passed on unchanged in the continue-study and
     * group-buy navigation bundles.
     */
    private String code_f;
    @BindView(R.id.group_discount)
    Group group_discount;
    @BindView(R.id.tv_normal_price)
    TextView tv_normal_price;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.iv_desc_play)
    ImageView ivPlay;
    @BindView(R.id.class_name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.ask_for_study)
    TextView askForStudy;
    @BindView(R.id.continue_study)
    TextView continueStudy;
    @BindView(R.id.tv_group_buy_bought)
    TextView tvGroupBuyBought;
    @BindView(R.id.tv_group_buy_join)
    TextView tvGroupBuyJoin;
    @BindView(R.id.tv_tab_desc)
    TextView tvTabDesc;
    @BindView(R.id.tv_tab_detail)
    TextView tvTabDetail;
    @BindView(R.id.tv_tab_list)
    TextView tvTabList;
    @BindView(R.id.tv_tab_comment)
    TextView tvTabComment;
    @BindView(R.id.tv_like_num)
    TextView tv_like_num;
    @BindView(R.id.tv_learn_num)
    TextView tv_learn_num;
    @BindView(R.id.divider_price)
    View dividerPrice;
    @BindView(R.id.group_zhekou)
    Group groupZhekou;
    @BindView(R.id.group_discuss)
    Group groupDiscuss;
    @BindView(R.id.group_zhuxue)
    Group group_zhuxue;
    @BindView(R.id.tv_discount_evip)
    TextView tvDiscountEVip;
    @BindView(R.id.tv_discount_vip)
    TextView tvDiscountVip;
    @BindView(R.id.group_baitiao)
    Group groupBaitiao;
    @BindView(R.id.tv_discuss_num)
    TextView tv_discuss_num;
    @BindView(R.id.tv_discuss_rate)
    TextView tv_discuss_rate;
    @BindView(R.id.ll_discuss)
    LinearLayout ll_discuss;
    @BindView(R.id.tv_relevant_name1)
    TextView tv_relevant_name1;
    @BindView(R.id.tv_relevant_name2)
    TextView tv_relevant_name2;
    @BindView(R.id.tv_relevant_name3)
    TextView tv_relevant_name3;
    /**
     * Stays null unless the parent fragment is a LessonDetailNewFragment, which is why every use
     * of it is null-checked.
     */
    private LessonDetailNewFragment lessonDetailNewFragment;
    /**
     * Copied from lessonDetail in initData. It hides the list tab and moves the comment tab's
     * index from 3 to 2 in onClick.
     */
    private boolean hideLessonList;
    public LessonDetail lessonDetail;
    private MainActivity mainActivity;

    /**
     * The Bundle keys "lesson_detail" and "code_f" must match the keys initData reads, or both
     * fields stay null.
     */
    public static LessonDetailDescFragment newInstance(LessonDetail lessonDetailData, String code_f) {
        Bundle bundle = new Bundle();
        LessonDetailDescFragment fragment = new LessonDetailDescFragment();
        bundle.putParcelable("lesson_detail",lessonDetailData);
        bundle.putString("code_f",code_f);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_desc;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used, because all content arrives in the arguments and nothing is loaded
        // here.
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Kept so that scroll deltas can reach the activity and continue-study can use its
        // fragment manager and sliding panel.
        mainActivity = (MainActivity) getActivity();
        if (getParentFragment() instanceof LessonDetailNewFragment) {
            lessonDetailNewFragment =  (LessonDetailNewFragment) getParentFragment();
        }
        initEvent();
        initTabLayout();
        initDesc();
    }

    private void initEvent() {
        // Pulling up past the end only asks the parent to animate to the next page and then closes
        // the load-more state at once. No data is loaded here.
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            if (null != lessonDetailNewFragment) {
                lessonDetailNewFragment.startNextPageAnim();
                smartRefreshLayout.finishLoadmore();
            }
        });

        // The parent receives the absolute scrollY and MainActivity receives the delta. For
        // example, going from scrollY 120 to 180 passes +60, and scrolling back passes -60. The
        // activity call runs even when there is no parent fragment.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if(null !=  lessonDetailNewFragment){
                lessonDetailNewFragment.setDescScrollY(scrollY);
                lessonDetailNewFragment.onDescScrolled();
            }
            mainActivity.onScrollChangedHideBottom(scrollY - oldScrollY);
        });
    }

    private void initDesc() {
        loadCoverImage();
        // The play icon keeps its layout visibility unless the lesson list is shown. That matches
        // the cover click, which opens tab 2.
        if(!lessonDetail.isHideLessonList()) {
            ivPlay.setVisibility(View.VISIBLE);
        }

        LogUtil.v("LessonDetailDescFragment(327): Vip_tag_status:-->"+lessonDetail.getVip_tag_status()+"Show_vip_tag-->"+lessonDetail.getShow_vip_tag());
        //课程名
        name.setText(lessonDetail.getLesson_name());
        //学员人数,点赞率（显示/隐藏）
        setStudentNum();

        // Only the first matching branch runs: owned lesson, then sale_status "1" or "2", then a
        // VIP course (nothing shown), then course_type "1" or "2" with a plain price, and
        // otherwise the consult button. For example, an unowned lesson with sale_status "2" and
        // course_type "1" gets the discount price, not the plain price.
        if (lessonDetail.isBelongToUser()) {
            showBoughtButtons();
        } else if ("1".equals(lessonDetail.getSale_status()) || "2".equals(lessonDetail.getSale_status())) {
            setDiscountPrice();
        } else if (lessonDetail.isVipCourse()) {
            //vip课程
        } else if ("1".equals(lessonDetail.getCourse_type()) || "2".equals(lessonDetail.getCourse_type())) {
            price.setText(formatPrice(lessonDetail.getPrice()));
            price.setVisibility(View.VISIBLE);
        } else {
            askForStudy.setVisibility(View.VISIBLE);
            if (lessonDetail.getGroupBuyInfo() != null) {
                LessonGroupBuyInfo groupBuyInfo = lessonDetail.getGroupBuyInfo();
                String infoId = groupBuyInfo.getId();
                // A group-buy id that is empty or "0" hides both group-buy buttons. Otherwise
                // user_status 1 shows the bought button, and any other value shows the join
                // button.
                if (TextUtils.isEmpty(infoId) || TextUtils.equals(infoId, "0")) {
                    tvGroupBuyBought.setVisibility(View.GONE);
                    tvGroupBuyJoin.setVisibility(View.GONE);
                } else if (groupBuyInfo.getUser_status()==1) {
                    tvGroupBuyBought.setVisibility(View.VISIBLE);
                } else {
                    tvGroupBuyJoin.setVisibility(View.VISIBLE);
                }
            }
        }
        // The sections from here on are filled for every lesson, whichever price branch ran above.
        showServeGrid();
        showBaitiaoZhekou();

        showZhuxue();
        showRelevant();
        showDiscuss();
    }
    /**
     * 展示白条折扣
     */
    private void showBaitiaoZhekou(){
        // The vip_tag_status values 0 to 3 each choose a tag state, and any other value hides
        // groupZhekou.
        if (lessonDetail.getVip_tag_status() == 0) {
            groupZhekou.setVisibility(View.VISIBLE);
            //vipPrice
            tvDiscountVip.setVisibility(View.VISIBLE);
            // With status 0 the tag text is replaced only when show_vip_tag is positive and not
            // 10. For example, 8 formats vip_zhe_kou with 8, while 0 or 10 keep the text from the
            // layout.
            if (lessonDetail.getShow_vip_tag() == 10) {
            } else {
                if (lessonDetail.getShow_vip_tag() > 0) {
                    tvDiscountVip.setText(getString(R.string.vip_zhe_kou, lessonDetail.getShow_vip_tag()));
                }
            }
        } else if (lessonDetail.getVip_tag_status() == 1) {
            // Any is_vip other than the literal "1", including null, counts as non-VIP, because
            // equals is called on the literal.
            String is_vip = ApplicationEx.getInstance().getUserInfo().getPersonHeader().getIs_vip();
            LogUtil.v("LessonDetailDescFragment(405): is_vip-->"+is_vip+" Vip_tag_status--> "+lessonDetail.getVip_tag_status());
            if (!"1".equals(is_vip)) {
                //非vip, 免费看
                groupZhekou.setVisibility(View.VISIBLE);
                //vipPrice
                tvDiscountVip.setVisibility(View.VISIBLE);
                tvDiscountVip.setText(getString(R.string.vip_free_watch));
                // A tap navigates to vipPayWayFragment through the NavController found from mView.
                tvDiscountVip.setOnClickListener(view -> {
                    Navigation.findNavController(mView).navigate(R.id.vipPayWayFragment);//跳转Vip
                });
            } else {
                groupZhekou.setVisibility(View.GONE);
            }
        } else if (lessonDetail.getVip_tag_status() == 2) {
            //限时免费
            groupZhekou.setVisibility(View.VISIBLE);
            //vipPrice
            tvDiscountVip.setVisibility(View.VISIBLE);
            // Status 2 shows limit_time_free to every user and attaches no click listener.
            tvDiscountVip.setText(getString(R.string.limit_time_free));
        } else if (lessonDetail.getVip_tag_status() == 3) {
            //限时Vip
            String is_vip = ApplicationEx.getInstance().getUserInfo().getPersonHeader().getIs_vip();
            // Status 3 behaves like status 1: non-VIP users get the vip_free_watch tag that links
            // to VIP payment, and VIP users have the tag hidden.
            LogUtil.v("LessonDetailDescFragment(425): is_vip-->"+is_vip+" Vip_tag_status--> "+lessonDetail.getVip_tag_status());
            if (!"1".equals(is_vip)) {
                //非vip
                groupZhekou.setVisibility(View.VISIBLE);
                //vipPrice
                tvDiscountVip.setVisibility(View.VISIBLE);
                tvDiscountVip.setText(getString(R.string.vip_free_watch));
                tvDiscountVip.setOnClickListener(view -> {
                    Navigation.findNavController(mView).navigate(R.id.vipPayWayFragment);//跳转Vip
                });
            } else {
                groupZhekou.setVisibility(View.GONE);
            }

        } else {
            groupZhekou.setVisibility(View.GONE);
        }

        //课程价格低于10时隐藏白条
        if (!TextUtils.isEmpty(lessonDetail.getPrice())) {
            if (Double.parseDouble(lessonDetail.getPrice()) < 10) {
                groupBaitiao.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 展示讨论区
     */
    private void showDiscuss(){
        //讨论区（评论列表）
        List<LessonComment> commentList = lessonDetail.getComment_list();
        // The discussion block stays hidden when the list is null or empty. Otherwise each comment
        // is inflated and appended to ll_discuss in list order.
        if(null !=  commentList&&commentList.size()>0){
            groupDiscuss.setVisibility(View.VISIBLE);
            tv_discuss_num.setText(getString(R.string.evaluate,lessonDetail.getComment_num()));
            tv_discuss_rate.setText(getString(R.string.feedback,lessonDetail.getRate()));
            for(LessonComment item:commentList){
                View discussItem = buildDiscussItem(item);
                ll_discuss.addView(discussItem);
            }
        }
    }

    /**
     * Fills one inflated comment row with the user's name, date, star rating, emotion-processed
     * text, avatar, optional reply block and optional tag chips.
     */
    private View buildDiscussItem(LessonComment item) {
        View discussItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_lesson_detail_discuss_item,null);
        TextView name = discussItem.findViewById(R.id.name);
        TextView time = discussItem.findViewById(R.id.time);
        RatingBar ratingBar = discussItem.findViewById(R.id.rating_bar);
        TextView content = discussItem.findViewById(R.id.content);
        ImageView avatar = discussItem.findViewById(R.id.avatar);
        name.setText(item.getUsername());
        if (!TextUtils.isEmpty(item.getAdd_time())) {
            // add_time is parsed as a long and formatted with the pattern yyyy-MM-dd. An empty
            // value leaves the time view as inflated.
            time.setText(TimeUtil.parseTimeFormat(Long.parseLong(item.getAdd_time()), "yyyy-MM-dd"));
        }
        ratingBar.setStar(StringUtils.getRoundRank(item.getRank()));
        SpannableString contentStr = SpanUtils.handlerEmotion(getContext(), item.getContent());
        content.setText(contentStr);
        // The same avatar drawable is used both while the image loads and when loading fails.
        ZLImageLoader.LoaderConfig loaderConfig = new ZLImageLoader.LoaderConfig();
        loaderConfig.errorResId = R.drawable.avatar;
        loaderConfig.defaultResId = R.drawable.avatar;
        ZLImageLoader.getInstance().displayImage(getContext(), item.getImg(), avatar, loaderConfig);
        TextView reply_content = discussItem.findViewById(R.id.reply_content);
        List<String> replycontent = item.getReplycontent();
        if(null !=  replycontent&&replycontent.size()>0) {
            reply_content.setVisibility(View.VISIBLE);
            StringBuilder reply = new StringBuilder();
            // The first reply gets the teacher_reply prefix, and every later one gets
            // editor_reply. The lines are joined with "\n" and there is no trailing newline. For
            // example, replies [a, b] become teacher_reply+a, "\n", editor_reply+b.
            for (int i = 0; i < replycontent.size(); i++) {
                if (i == 0) {
                    reply.append(getString(R.string.teacher_reply));
                    reply.append(replycontent.get(i));
                } else {
                    reply.append(getString(R.string.editor_reply));
                    reply.append(replycontent.get(i));
                }
                if (i != replycontent.size() - 1) {
                    reply.append("\n");
                }
            }
            SpannableString spannableString = new SpannableString(reply);
            // Without a context the spans are skipped, and the reply text is still set as plain
            // text.
            if (getContext() != null) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_teacher);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan imageSpan = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    // These fixed offsets refer to the start of the built string, which is the
                    // teacher_reply prefix. The icon covers characters 0 to 1, and the red color
                    // covers characters 3 to 5, since end 6 is exclusive.
                    spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(
                        getContext(), R.color.colorPrimaryRed));
                spannableString.setSpan(colorSpan, 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            reply_content.setText(spannableString);
        }else{
            reply_content.setVisibility(View.GONE);
        }
        List<String> tagsList = item.getTags();
        // The container is cleared before the chips are added. Each chip is inflated with
        // attachToRoot false, so it takes its layout params from the container and is then added
        // in order. With no tags, the container keeps its layout visibility.
        if(null !=  tagsList&&tagsList.size()>0) {
            AutoLineFeedLayout afl_container = discussItem.findViewById(R.id.afl_container);
            afl_container.setVisibility(View.VISIBLE);
            afl_container.removeAllViews();
            for (int i = 0; i < tagsList.size(); i++) {
                View v = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_comment_tag, afl_container, false);
                TextView tvTag = v.findViewById(R.id.tv_comment_tag);
                tvTag.setText(tagsList.get(i));
                afl_container.addView(v);
            }
        }
        return discussItem;
    }

    /**
     * At most three related lessons are shown and any more are ignored. Names 2 and 3 become
     * visible only when that many entries exist, and onClick indexes the list by the same
     * positions.
     */
    private void showRelevant() {
        List<LessonRelevant> relevant = lessonDetail.getRelevant();
        if(null != relevant&&relevant.size()>0) {
            layoutRelevant.setVisibility(View.VISIBLE);
            if(relevant.size()>=1) {
                tv_relevant_name1.setText(relevant.get(0).getLesson_name());
            }
            if(relevant.size()>=2) {
                tv_relevant_name2.setVisibility(View.VISIBLE);
                tv_relevant_name2.setText(relevant.get(1).getLesson_name());
            }
            if(relevant.size()>=3) {
                tv_relevant_name3.setVisibility(View.VISIBLE);
                tv_relevant_name3.setText(relevant.get(2).getLesson_name());
            }
        }

    }

    /**
     * Only course_type "3" shows group_zhuxue. Other types keep the visibility set in the layout.
     */
    private void showZhuxue() {
        //是否是助学课程
        if("3".equals(lessonDetail.getCourse_type())){
            group_zhuxue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same course_type "3" condition as showZhuxue. A part or live count of 0 leaves that
     * label's text as inflated.
     */
    private void showServeGrid() {
        //产品服务列表
        if("3".equals(lessonDetail.getCourse_type())){
            layoutServe.setVisibility(View.VISIBLE);
            LessonCatalogueEntity catalogueEntity = lessonDetail.getCatalogue();
        if(null != catalogueEntity) {
            if (catalogueEntity.getPart_count() != 0) {
                tv_desc1_video.setText(getString(R.string.video, catalogueEntity.getPart_count()));
            }
            if (catalogueEntity.getLive_count() != 0) {
                tv_desc2_live.setText(getString(R.string.live, catalogueEntity.getLive_count()));
            }
            }
        }
    }

    /**
     * initDesc calls this only for sale_status "1" or "2", so "1" reads the crowdfunding data and
     * "2" reads the prefunding data. If that entity is null, the method returns early and the
     * price stays hidden.
     */
    private void setDiscountPrice() {
        LessonCrowdfundingEntity data;
        if ("1".equals(lessonDetail.getSale_status())) {
            data = lessonDetail.getCrowdfunding();
        } else {
            data = lessonDetail.getPrefunding();
        }
        if (data == null)
            return;

        price.setVisibility(View.VISIBLE);
        group_discount.setVisibility(View.VISIBLE);
        tv_normal_price.setText(formatNormalPrice(data.getPrice()));
        price.setText(formatPrice(data.getDiscount_price()));
        // end_time is parsed as a long and formatted as month and day, then placed inside the
        // deadline string.
        String deadline = TimeUtil.timeFormatMD(Long.parseLong(data.getEnd_time()));
        tv_sale_discount_date.setText(formatDiscountDate(deadline));
    }

    private String formatDiscountDate(String deadline) {
        return getString(R.string.deadline, deadline);
    }
    //格式化现价
    private String formatPrice(String price) {
        // Wraps the raw price string in the money format resource. No numeric formatting is done
        // here.
        return getString(R.string.money, price);
    }
    //格式化原价（加横线）
    private SpannableString formatNormalPrice(String price) {
        // The strikethrough covers the whole formatted string, currency text included.
        SpannableString priceStr = new SpannableString(getString(R.string.money, price));
        priceStr.setSpan(new StrikethroughSpan(), 0, priceStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return priceStr;
    }

    /**
     * The continue button appears only when last_part_id is non-null. Otherwise the bought state
     * shows no button from here.
     */
    private void showBoughtButtons() {
        if (lessonDetail.getLast_part_id() == null) {
        } else {
            continueStudy.setVisibility(View.VISIBLE);
        }
    }

    private void setStudentNum() {
        // An empty or non-positive student count hides both the learner count and the like count.
        // For example, "0" hides them, while "1500" shows the StringUtils.getPeople form of 1500
        // together with the praise rate.
        if (TextUtils.isEmpty(lessonDetail.getStudentnum()) || Integer.parseInt(lessonDetail.getStudentnum()) <= 0) {
            tv_learn_num.setVisibility(View.GONE);
            tv_like_num.setVisibility(View.GONE);
        } else {
            tv_learn_num.setVisibility(View.VISIBLE);
            tv_like_num.setVisibility(View.VISIBLE);
            tv_learn_num.setText(StringUtils.getPeople(lessonDetail.getStudentnum())+"人学习");
            tv_like_num.setText(getString(R.string.praise, lessonDetail.getRate()));
        }
    }

    private void initTabLayout() {
        // Reads hideLessonList, so this must run after initData has set it.
        tvTabList.setVisibility(hideLessonList ? View.GONE : View.VISIBLE);
    }

    private void loadCoverImage() {
        // Loads the thumbnail with the loader's default configuration, unlike the avatars, which
        // get placeholders.
        ZLImageLoader.getInstance().displayImage(getActivity(), lessonDetail.getThumb(), cover);
    }

    @Override
    protected void initData() {
        // With no arguments, lessonDetail and code_f stay null.
        if(getArguments() == null ) {
            return;
        }
        lessonDetail = (LessonDetail) getArguments().getParcelable("lesson_detail");
        code_f = getArguments().getString("code_f");
        hideLessonList = lessonDetail.isHideLessonList();
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    /**
     * One handler receives every listed view id and branches on it.
     */
    @OnClick({R.id.tv_tab_desc, R.id.tv_tab_detail, R.id.tv_tab_list, R.id.tv_tab_comment,
            R.id.continue_study, R.id.ask_for_study, R.id.tv_more_discuss,
            R.id.tv_relevant_name1, R.id.tv_relevant_name2, R.id.tv_relevant_name3,
            R.id.cover, R.id.tv_bottom_tip, R.id.tv_group_buy_join, R.id.tv_group_buy_bought,
            R.id.tv_sale_discount_date, R.id.view_zhuxue
    })
    public void onClick(View v) {
        // The tab indexes sent to the parent are 1 for detail, 2 for the list and 3 for comments.
        // The comment index drops to 2 when the list tab is hidden.
        switch (v.getId()) {
            case R.id.tv_relevant_name1://推荐课程1
                // These views only get text when the related list has at least that many entries,
                // so the index matches the name set in showRelevant.
                onRelevantClick(lessonDetail.getRelevant().get(0));
                break;
            case R.id.tv_relevant_name2://推荐课程2
                onRelevantClick(lessonDetail.getRelevant().get(1));
                break;
            case R.id.tv_relevant_name3://推荐课程3
                onRelevantClick(lessonDetail.getRelevant().get(2));
                break;
            case R.id.cover:
                onCoverClicked();
                break;
            case R.id.tv_tab_detail:
                changeCurrentFragment(1);//课程详情
                break;
            case R.id.tv_tab_list:
                changeCurrentFragment(2);//课程目录
                break;
            case R.id.tv_more_discuss://更多讨论
            case R.id.tv_tab_comment:
                // With the list tab gone, the comment tab moves from index 3 to index 2.
                if (hideLessonList) {
                    changeCurrentFragment(2);//课程学习评论
                } else
                    changeCurrentFragment(3);
                break;
            //继续学习
            case R.id.continue_study:
                onContinueStudyClicked();
                break;
            case R.id.ask_for_study:
                onAskForStudyClicked();
                break;
            case R.id.tv_bottom_tip:
                // Does the same thing as the load-more gesture in initEvent.
                if (null != lessonDetailNewFragment) {
                    lessonDetailNewFragment.startNextPageAnim();
                    smartRefreshLayout.finishLoadmore();
                }
                break;
            case R.id.tv_group_buy_join:
            case R.id.tv_group_buy_bought:
                // A user who is not logged in is sent to LoginActivity first. Otherwise the
                // group-buy page opens, either through a strategy chooser or directly.
                if (!ApplicationEx.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // When strategies exist, the chosen strategy's id is sent to GroupBuyFragment.
                    // Without them, null is passed for the strategy.
                    if (lessonDetail.getStrategy() != null) {
                        //支持选择销售策略拼团
                        PopChooseSellingStrategy pop = new PopChooseSellingStrategy(
                                getActivity(),
                                lessonDetail.getStrategy(),
                                lessonDetail.getThumb_x(),
                                -1, -1);
                        // The chooser is anchored to the bottom centre of the activity's decor
                        // view.
                        pop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        pop.setOnItemClickListener((itemView, position) -> {
                            LogUtil.v("选择了销售策略：" + lessonDetail.getStrategy().get(position));
                            // If there is no group-buy info, picking a strategy does nothing and
                            // no navigation happens.
                            if (lessonDetail.getGroupBuyInfo() == null) return;
                            Bundle bundle = GroupBuyFragment.newIntent(
                                    lessonDetail.getGroupBuyInfo().getId(),
                                    code_f,
                                    lessonDetail.getStrategy().get(position).getId());
                            Navigation.findNavController(mView).navigate(R.id.groupBuyFragment, bundle);
                        });
                    } else {
                        if (lessonDetail.getGroupBuyInfo() == null) return;
                        Bundle bundle = GroupBuyFragment.newIntent(
                                lessonDetail.getGroupBuyInfo().getId(),
                                code_f,
                                null);
                        Navigation.findNavController(mView).navigate(R.id.groupBuyFragment, bundle);
                    }
                }
                break;
            case R.id.tv_sale_discount_date://预售/众筹

                showSaleDiscountView();
                break;
            case R.id.view_zhuxue://买课赠助学
                showZhuxueDiscountView();
                break;
        }
    }

    private void onCoverClicked() {
        changeCurrentFragment(2);
    }

    private void onContinueStudyClicked() {
        if (lessonDetail.getLast_part_id() == null) {
            showToast("last_part_id为空");
        } else {
            // The keys in this bundle are read by the player screen from
            // MainActivity.MediaPlayBundle, not from navigation arguments.
            Bundle bundle = new Bundle();
            bundle.putParcelable("lessonDetail", lessonDetail);
            bundle.putBoolean("isContinueStudy", true);
            bundle.putInt("play_type", 1);
            bundle.putString("code_f", code_f);

            NavHostFragment navHostFragment = NavHostFragment.create(R.navigation.lesson_detail_navigation);
            // The bundle is cleared before putAll so that keys from a previously played lesson do
            // not carry over.
            MainActivity.MediaPlayBundle.clear();
            MainActivity.MediaPlayBundle.putAll(bundle);
            // A new NavHostFragment for lesson_detail_navigation replaces fl_lesson_container and
            // becomes the primary navigation fragment, so it receives back navigation within that
            // container.
            mainActivity.supportFragmentManager.beginTransaction().replace(R.id.fl_lesson_container, navHostFragment)
                    .setPrimaryNavigationFragment(navHostFragment)
                    .commit();
            // Expanding the sliding panel reveals the container that was just replaced.
            mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    private void onAskForStudyClicked() {
        // A missing qidian object or an empty link shows a toast. Otherwise a click statistic is
        // sent before the consult dialog opens.
        if (lessonDetail.getQidian() == null || TextUtils.isEmpty(lessonDetail.getQidian().getaHref())) {
            showToast("咨询链接为空\n请联系客服");
        } else {
            String urlConsult = lessonDetail.getQidian().getaHref();
            //课程咨询点击量,from课程详情
            BuriedPointStatistics.get(getActivity(), "10015", "课程咨询点击量", 1)
                    .addParams("from", "课程详情页")
                    .execute();
            // The link is passed to DialogUtil along with this fragment as the host.
            DialogUtil.startConsult(getContext(), this, urlConsult);
        }
    }


    private void onRelevantClick(LessonRelevant lessonRelevant) {
        Bundle bundle = new Bundle();
        // The related lesson's type, id and name are passed to the lesson_detail_new destination,
        // along with a fixed "f" value and a flag marking a lesson-to-lesson jump.
        bundle.putString("lessonType", lessonRelevant.getFrom_type());
        bundle.putString("lessonId", lessonRelevant.getLesson_id());
        bundle.putString("title", lessonRelevant.getLesson_name());
        bundle.putString("f", "1019");
        bundle.putBoolean("lesson_to_lesson", true);
        Navigation.findNavController(mView).navigate(R.id.lesson_detail_new, bundle);
    }

    //展示助学权益
    private PopupWindow popupWindow;
    /**
     * 显示助学权益弹窗
     */
    private void showZhuxueDiscountView(){
        // All three popups share one popupWindow field, so only the latest one is tracked for
        // onStop. Each popup is full width, as tall as the fragment root, and shown at the top of
        // mView.
        popupWindow = new PopupWindow(ConstraintLayout.LayoutParams.MATCH_PARENT, mView.getHeight());
        View zhuxueView = LayoutInflater.from(getContext()).inflate(R.layout.layout_zhuxue_view, null);
        popupWindow.setContentView(zhuxueView);
        popupWindow.showAtLocation(mView, Gravity.TOP, 0, 0);

        // Tapping the gray background or the cancel button both dismiss the popup.
        zhuxueView.findViewById(R.id.gray_bg).setOnClickListener(v -> popupWindow.dismiss());
        zhuxueView.findViewById(R.id.cancel).setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * 显示预售/众筹弹窗
     */
    private void showSaleDiscountView() {
        // The popup's texts depend on sale_status. A value other than "1" or "2" leaves the
        // inflated texts unchanged.
        popupWindow = new PopupWindow(ConstraintLayout.LayoutParams.MATCH_PARENT, mView.getHeight());
        View discountView = LayoutInflater.from(getContext()).inflate(R.layout.layout_sale_discount_view, null);
        popupWindow.setContentView(discountView);
        popupWindow.showAtLocation(mView, Gravity.TOP, 0, 0);

        TextView tv_title = discountView.findViewById(R.id.tv_title);
        TextView tv_date_title = discountView.findViewById(R.id.tv_date_title);
        TextView tv_date_msg = discountView.findViewById(R.id.tv_date_msg);
        TextView tv_refund_msg = discountView.findViewById(R.id.tv_refund_msg);
        //销售类型，1：众筹，2：预售
        if("1".equals(lessonDetail.getSale_status())){
            //众筹
            tv_title.setText(getString(R.string.zhong_chou_explain));
            // The crowdfunding start and end times are each formatted as month and day and fill
            // the two arguments of the countdown string.
            tv_date_title.setText(getString(R.string.zhong_chou_time));
            LessonCrowdfundingEntity entity = lessonDetail.getCrowdfunding();
            tv_date_msg.setText(getString(R.string.zhong_chou_dao_ji_shi,
                    TimeUtil.timeFormatMD(Long.parseLong(entity.getStart_time())),
                    TimeUtil.timeFormatMD(Long.parseLong(entity.getEnd_time()))));
            tv_refund_msg.setText(getString(R.string.zhong_chou_not_success));
        }else if("2".equals(lessonDetail.getSale_status())){
            // This is the same layout as the crowdfunding branch, filled from the prefunding
            // entity and the presell strings.
            tv_title.setText(getString(R.string.presell_explain));
            tv_date_title.setText(getString(R.string.presell_time));
            LessonCrowdfundingEntity entity = lessonDetail.getPrefunding();
            tv_date_msg.setText(getString(R.string.presell_dao_ji_shi,
                    TimeUtil.timeFormatMD(Long.parseLong(entity.getStart_time())),
                    TimeUtil.timeFormatMD(Long.parseLong(entity.getEnd_time()))));
            tv_refund_msg.setText(getString(R.string.presell_not_success));
        }
        // As in the other popups, the gray background and the cancel button both dismiss it.
        discountView.findViewById(R.id.gray_bg).setOnClickListener(v -> popupWindow.dismiss());
        discountView.findViewById(R.id.cancel).setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * Uses the same overlay pattern with layout_vip_discount_view and fills in no text.
     */
    private void showVipDiscountView() {
        popupWindow = new PopupWindow(ConstraintLayout.LayoutParams.MATCH_PARENT, mView.getHeight());
        View discountView = LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_discount_view, null);
        popupWindow.setContentView(discountView);
        popupWindow.showAtLocation(mView, Gravity.TOP, 0, 0);

        discountView.findViewById(R.id.gray_bg).setOnClickListener(v -> popupWindow.dismiss());
        discountView.findViewById(R.id.cancel).setOnClickListener(v -> popupWindow.dismiss());
    }

    @Override
    public void onStop() {
        // The tracked popup is dismissed before super.onStop so it does not stay on screen after
        // the fragment stops.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        super.onStop();
    }
    /**
     * The index goes to the parent fragment's tab switcher. Without that parent, this does
     * nothing.
     */
    private void changeCurrentFragment(int index) {
        if(null !=  lessonDetailNewFragment){
            lessonDetailNewFragment.onTabLayoutChanged(index);
        }
    }

}
