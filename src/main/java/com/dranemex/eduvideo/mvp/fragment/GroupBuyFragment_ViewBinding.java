/*
 * Binds GroupBuyFragment's view fields to the views with matching ids under the given root, and
 * wires the back and bottom buttons to the fragment's onClick. Butterknife's required-view helpers
 * throw when an id is missing or a view has the wrong type. The two clickable views are also kept
 * in fields so that unbind can remove their listeners after clearing the fragment's references.
 * unbind may be called only once.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.AutoLineFeedLayout;

public class GroupBuyFragment_ViewBinding implements Unbinder {
  private GroupBuyFragment target;

  /**
   * Kept so unbind can detach the listener, since the fragment's own tvBottomButton field is
   * nulled there first.
   */
  private View tvBottomButtonView;

  private View backView;

  @UiThread
  public GroupBuyFragment_ViewBinding(final GroupBuyFragment target, View source) {
    this.target = target;

    View view;
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'tvLessonName'", TextView.class);
    target.avatarContainer = Utils.findRequiredViewAsType(source, R.id.avatar_container, "field 'avatarContainer'", AutoLineFeedLayout.class);
    target.tvRemainNumber = Utils.findRequiredViewAsType(source, R.id.tv_remain_number, "field 'tvRemainNumber'", TextView.class);
    target.tvNormalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvNormalPrice'", TextView.class);
    target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tvVipTitle'", TextView.class);
    target.tvVipDiscount = Utils.findRequiredViewAsType(source, R.id.tv_vip_discount, "field 'tvVipDiscount'", TextView.class);
    target.tvGroupBuyDiscount = Utils.findRequiredViewAsType(source, R.id.tv_group_buy_discount, "field 'tvGroupBuyDiscount'", TextView.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    target.tvUserStatus = Utils.findRequiredViewAsType(source, R.id.tv_user_status, "field 'tvUserStatus'", TextView.class);
    // Looked up as a plain View first because the same view both fills the field and receives the
    // listener. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_bottom_button, "field 'tvBottomButton' and method 'onClick'");
    target.tvBottomButton = Utils.castView(view, R.id.tv_bottom_button, "field 'tvBottomButton'", TextView.class);
    tvBottomButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous one is still being
    // handled, so a double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.groupBuyPrice = Utils.findRequiredViewAsType(source, R.id.group_buy_price, "field 'groupBuyPrice'", Group.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvPointSecond = Utils.findRequiredViewAsType(source, R.id.tv_point_second, "field 'tvPointSecond'", TextView.class);
    // The back view has no field on the fragment. It is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    GroupBuyFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLessonName = null;
    target.avatarContainer = null;
    target.tvRemainNumber = null;
    target.tvNormalPrice = null;
    target.tvVipTitle = null;
    target.tvVipDiscount = null;
    target.tvGroupBuyDiscount = null;
    target.tvRealMoney = null;
    target.tvUserStatus = null;
    target.tvBottomButton = null;
    target.groupBuyPrice = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvPointSecond = null;

    // Listeners are removed so the views no longer reference the fragment through the anonymous
    // click handlers.
    tvBottomButtonView.setOnClickListener(null);
    tvBottomButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
