/*
 * Connects LessonDetailDescFragment to an inflated view tree and later disconnects it. The
 * constructor looks up each required id under source, checks its type and stores it in a fragment
 * field. Sixteen of those views also get a debouncing click listener that forwards to the
 * fragment's single onClick, and each such view is also kept in a private field here. unbind()
 * then nulls every fragment field, removes those sixteen listeners and drops the fragment
 * reference. The expected order is one construction per inflated layout, on the main thread, then
 * at most one unbind(); a second unbind() throws.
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
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's binding of LessonDetailDescFragment: its views by id and click handlers.
 */
public class LessonDetailDescFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, non-null from construction until unbind(); unbind() checks it for null to
   * detect a repeated call.
   */
  private LessonDetailDescFragment target;

  /**
   * Each view that carries a listener is kept here, not only on the fragment, because three of
   * them (tv_more_discuss, tv_bottom_tip, view_zhuxue) have no fragment field and unbind() needs
   * every one of them to remove its listener.
   */
  private View view_tv_tab_desc;

  private View view_tv_tab_detail;

  private View view_tv_tab_list;

  private View view_tv_tab_comment;

  private View view_continue_study;

  private View view_ask_for_study;

  private View view_tv_more_discuss;

  private View view_tv_relevant_name1;

  private View view_tv_relevant_name2;

  private View view_tv_relevant_name3;

  private View view_cover;

  private View view_tv_bottom_tip;

  private View view_tv_group_buy_join;

  private View view_tv_group_buy_bought;

  private View view_tv_sale_discount_date;

  private View view_view_zhuxue;

  @UiThread
  public LessonDetailDescFragment_ViewBinding(final LessonDetailDescFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found View while that view is cast into the
    // fragment field, saved for unbind() and given its listener.
    View view;
    // findRequiredViewAsType finds the view by id under source and casts it in one step. The
    // quoted text only names the field in the exception message when the lookup or the cast fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.layoutRelevant = Utils.findRequiredViewAsType(source, R.id.layout_relevant, "field 'layoutRelevant'", ConstraintLayout.class);
    target.layoutServe = Utils.findRequiredViewAsType(source, R.id.layout_serve, "field 'layoutServe'", ConstraintLayout.class);
    target.tv_desc1_video = Utils.findRequiredViewAsType(source, R.id.tv_desc1_video, "field 'tv_desc1_video'", TextView.class);
    target.tv_desc2_live = Utils.findRequiredViewAsType(source, R.id.tv_desc2_live, "field 'tv_desc2_live'", TextView.class);
    // Group is a ConstraintLayout helper rather than a drawn view: setting its visibility applies
    // to every view it references, so this one field can show or hide a whole set at once.
    target.group_discount = Utils.findRequiredViewAsType(source, R.id.group_discount, "field 'group_discount'", Group.class);
    target.tv_normal_price = Utils.findRequiredViewAsType(source, R.id.tv_normal_price, "field 'tv_normal_price'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_desc_play, "field 'ivPlay'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
    target.tv_learn_num = Utils.findRequiredViewAsType(source, R.id.tv_learn_num, "field 'tv_learn_num'", TextView.class);
    // Bound as a plain View, so only base View methods such as visibility are available on it
    // without a cast.
    target.dividerPrice = Utils.findRequiredViewAsType(source, R.id.divider_price, "field 'dividerPrice'", View.class);
    target.groupZhekou = Utils.findRequiredViewAsType(source, R.id.group_zhekou, "field 'groupZhekou'", Group.class);
    target.groupDiscuss = Utils.findRequiredViewAsType(source, R.id.group_discuss, "field 'groupDiscuss'", Group.class);
    target.group_zhuxue = Utils.findRequiredViewAsType(source, R.id.group_zhuxue, "field 'group_zhuxue'", Group.class);
    target.tvDiscountEVip = Utils.findRequiredViewAsType(source, R.id.tv_discount_evip, "field 'tvDiscountEVip'", TextView.class);
    target.tvDiscountVip = Utils.findRequiredViewAsType(source, R.id.tv_discount_vip, "field 'tvDiscountVip'", TextView.class);
    target.groupBaitiao = Utils.findRequiredViewAsType(source, R.id.group_baitiao, "field 'groupBaitiao'", Group.class);
    target.tv_discuss_num = Utils.findRequiredViewAsType(source, R.id.tv_discuss_num, "field 'tv_discuss_num'", TextView.class);
    target.tv_discuss_rate = Utils.findRequiredViewAsType(source, R.id.tv_discuss_rate, "field 'tv_discuss_rate'", TextView.class);
    target.ll_discuss = Utils.findRequiredViewAsType(source, R.id.ll_discuss, "field 'll_discuss'", LinearLayout.class);
    // findRequiredView only checks that the id exists. The type check comes from castView on the
    // next line, which lets the same View serve both as the typed field and as the listener
    // holder.
    view = Utils.findRequiredView(source, R.id.tv_tab_desc, "field 'tvTabDesc' and method 'onClick'");
    // castView throws IllegalStateException if tv_tab_desc is not a TextView. The object it
    // returns is the same view that gets the listener below.
    target.tvTabDesc = Utils.castView(view, R.id.tv_tab_desc, "field 'tvTabDesc'", TextView.class);
    // Saved so unbind() can call setOnClickListener(null) on it.
    view_tv_tab_desc = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the main thread
    // has run the re-enable it posted after the previous click. Its enabled flag is shared by all
    // such listeners, so a fast double tap reaches onClick once, even when it spans two different
    // views here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so while it is installed the view holds a
        // reference to the fragment; that is why unbind() removes it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_detail, "field 'tvTabDetail' and method 'onClick'");
    target.tvTabDetail = Utils.castView(view, R.id.tv_tab_detail, "field 'tvTabDetail'", TextView.class);
    view_tv_tab_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_list, "field 'tvTabList' and method 'onClick'");
    target.tvTabList = Utils.castView(view, R.id.tv_tab_list, "field 'tvTabList'", TextView.class);
    view_tv_tab_list = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_comment, "field 'tvTabComment' and method 'onClick'");
    target.tvTabComment = Utils.castView(view, R.id.tv_tab_comment, "field 'tvTabComment'", TextView.class);
    view_tv_tab_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_study, "field 'continueStudy' and method 'onClick'");
    target.continueStudy = Utils.castView(view, R.id.continue_study, "field 'continueStudy'", TextView.class);
    view_continue_study = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_for_study, "field 'askForStudy' and method 'onClick'");
    target.askForStudy = Utils.castView(view, R.id.ask_for_study, "field 'askForStudy'", TextView.class);
    view_ask_for_study = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the listener is bound for tv_more_discuss and no fragment field receives it, so inside
    // onClick this view can be told apart only by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_more_discuss, "method 'onClick'");
    view_tv_more_discuss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relevant_name1, "field 'tv_relevant_name1' and method 'onClick'");
    target.tv_relevant_name1 = Utils.castView(view, R.id.tv_relevant_name1, "field 'tv_relevant_name1'", TextView.class);
    view_tv_relevant_name1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relevant_name2, "field 'tv_relevant_name2' and method 'onClick'");
    target.tv_relevant_name2 = Utils.castView(view, R.id.tv_relevant_name2, "field 'tv_relevant_name2'", TextView.class);
    view_tv_relevant_name2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relevant_name3, "field 'tv_relevant_name3' and method 'onClick'");
    target.tv_relevant_name3 = Utils.castView(view, R.id.tv_relevant_name3, "field 'tv_relevant_name3'", TextView.class);
    view_tv_relevant_name3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cover is both an ImageView field and a click target, and its clicks reach the same onClick
    // as the tabs.
    view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onClick'");
    target.cover = Utils.castView(view, R.id.cover, "field 'cover'", ImageView.class);
    view_cover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like tv_more_discuss, tv_bottom_tip is bound for clicks only, and it may be any View type
    // because no cast follows.
    view = Utils.findRequiredView(source, R.id.tv_bottom_tip, "method 'onClick'");
    view_tv_bottom_tip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_buy_join, "field 'tvGroupBuyJoin' and method 'onClick'");
    target.tvGroupBuyJoin = Utils.castView(view, R.id.tv_group_buy_join, "field 'tvGroupBuyJoin'", TextView.class);
    view_tv_group_buy_join = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_buy_bought, "field 'tvGroupBuyBought' and method 'onClick'");
    target.tvGroupBuyBought = Utils.castView(view, R.id.tv_group_buy_bought, "field 'tvGroupBuyBought'", TextView.class);
    view_tv_group_buy_bought = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_sale_discount_date is a clickable view as well as a field. unbind() nulls it among the
    // fragment fields and also clears its listener through view_tv_sale_discount_date.
    view = Utils.findRequiredView(source, R.id.tv_sale_discount_date, "field 'tv_sale_discount_date' and method 'onClick'");
    target.tv_sale_discount_date = Utils.castView(view, R.id.tv_sale_discount_date, "field 'tv_sale_discount_date'", TextView.class);
    view_tv_sale_discount_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_zhuxue is the last clickable view and, like tv_more_discuss and tv_bottom_tip, it has
    // no fragment field.
    view = Utils.findRequiredView(source, R.id.view_zhuxue, "method 'onClick'");
    view_view_zhuxue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local because this.target is cleared two lines down, before the fragment fields
    // are nulled.
    LessonDetailDescFragment target = this.target;
    // A null target means unbind() already ran, so a second call fails at once instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind() call hits the check above.
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be garbage-collected while the fragment
    // lives on, if nothing else holds it. Any use of these fields after unbind() then fails with
    // NullPointerException instead of acting on detached views.
    target.scrollView = null;
    target.smartRefreshLayout = null;
    target.layoutRelevant = null;
    target.layoutServe = null;
    target.tv_desc1_video = null;
    target.tv_desc2_live = null;
    target.tv_sale_discount_date = null;
    target.group_discount = null;
    target.tv_normal_price = null;
    target.cover = null;
    target.ivPlay = null;
    target.name = null;
    target.price = null;
    target.askForStudy = null;
    target.continueStudy = null;
    target.tvGroupBuyBought = null;
    target.tvGroupBuyJoin = null;
    target.tvTabDesc = null;
    target.tvTabDetail = null;
    target.tvTabList = null;
    target.tvTabComment = null;
    target.tv_like_num = null;
    target.tv_learn_num = null;
    target.dividerPrice = null;
    target.groupZhekou = null;
    target.groupDiscuss = null;
    target.group_zhuxue = null;
    target.tvDiscountEVip = null;
    target.tvDiscountVip = null;
    target.groupBaitiao = null;
    target.tv_discuss_num = null;
    target.tv_discuss_rate = null;
    target.ll_discuss = null;
    target.tv_relevant_name1 = null;
    target.tv_relevant_name2 = null;
    target.tv_relevant_name3 = null;

    // Each listener is removed before its saved view is dropped. The sixteen pairs are
    // independent, so their order does not matter.
    view_tv_tab_desc.setOnClickListener(null);
    view_tv_tab_desc = null;

    view_tv_tab_detail.setOnClickListener(null);
    view_tv_tab_detail = null;

    view_tv_tab_list.setOnClickListener(null);
    view_tv_tab_list = null;

    view_tv_tab_comment.setOnClickListener(null);
    view_tv_tab_comment = null;

    view_continue_study.setOnClickListener(null);
    view_continue_study = null;

    view_ask_for_study.setOnClickListener(null);
    view_ask_for_study = null;

    view_tv_more_discuss.setOnClickListener(null);
    view_tv_more_discuss = null;

    view_tv_relevant_name1.setOnClickListener(null);
    view_tv_relevant_name1 = null;

    view_tv_relevant_name2.setOnClickListener(null);
    view_tv_relevant_name2 = null;

    view_tv_relevant_name3.setOnClickListener(null);
    view_tv_relevant_name3 = null;

    view_cover.setOnClickListener(null);
    view_cover = null;

    view_tv_bottom_tip.setOnClickListener(null);
    view_tv_bottom_tip = null;

    view_tv_group_buy_join.setOnClickListener(null);
    view_tv_group_buy_join = null;

    view_tv_group_buy_bought.setOnClickListener(null);
    view_tv_group_buy_bought = null;

    view_tv_sale_discount_date.setOnClickListener(null);
    view_tv_sale_discount_date = null;

    view_view_zhuxue.setOnClickListener(null);
    view_view_zhuxue = null;
  }
}
