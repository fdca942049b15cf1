/*
 * Connects a MyCenterFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id under the given root, stores it in the fragment's fields, and gives each
 * clickable view a listener that forwards to the fragment's single onClick method. Each view that
 * gets a listener is also kept in a private field of this binder, so that unbind can later detach
 * the listener and drop the reference. The required order is: construct once, then call unbind
 * once; a second unbind throws.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.library_base.view.CircleImageView;

/**
 * Holds the fragment and the clickable views between binding and unbinding. As an Unbinder, its
 * unbind method is the only way the fragment can release these references.
 */
public class MyCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. A null value here marks the binding
   * as already released, and unbind checks it first.
   */
  private MyCenterFragment target;

  /**
   * This field and each of the 31 View fields after it keep a clickable view only so unbind can
   * remove its listener. Ten of them back views that have no field on the fragment and are reached
   * only through this binder.
   */
  private View avatarView;

  private View tvLoginView;

  private View llMyCollectionView;

  private View llMyTestView;

  private View llCouponsView;

  private View tvSettingView;

  private View tvPhoneView;

  private View ivVipCardView;

  private View tvSignInView;

  private View llMyPostmsgView;

  private View ivLipin1View;

  private View ivLipin2View;

  private View ivLipin3View;

  private View ivLipin4View;

  private View tvGuanzhuXiaozuView;

  private View tvMyHuifuView;

  private View tvLiulanJiluView;

  private View tvShangchuanView;

  private View tvXiazaiView;

  private View llMyDataView;

  private View tvEVipView;

  private View tvBianjiView;

  private View tvBuyView;

  private View tvUnbuyView;

  private View tvCacheView;

  private View tvWatchRecoderView;

  private View llMyFollowView;

  private View llDranemexGiftView;

  private View tvKuaidiView;

  private View tvFankuiView;

  private View tvShequnView;

  private View tvKefuView;

  /**
   * Must run on the main thread, because it reads and changes views. The source is the root view
   * that holds every id looked up below; each lookup searches only inside it.
   */
  @UiThread
  public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it is read, cast into the fragment field,
    // stored in the matching binder field, and then given its listener before the next id replaces
    // it.
    View view;
    // findRequiredView throws IllegalStateException when the id is not under source. It uses the
    // description string to name the field and method in that message, so a layout that lacks an
    // id fails here at bind time, not later on a null field.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'civAvatar' and method 'onClick'");
    // castView checks the view against the given class and throws if the type does not match. The
    // check covers the declared class only, so the fragment field must have that same type.
    target.civAvatar = Utils.castView(view, R.id.avatar, "field 'civAvatar'", CircleImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops a click that comes while an earlier one is still being
    // handled, so a quick double tap calls onClick once. The anonymous class holds the final
    // target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 32 listeners call this same method with the clicked view. onClick must therefore
        // tell the sources apart from the view it receives, for example by its id, and a new
        // clickable id needs a branch there.
        target.onClick(v);
      }
    });
    // Views with no click handler take one combined call that finds the view and checks its type
    // in a single step. The result goes straight into the fragment field, and the binder keeps no
    // reference of its own.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same rule as above: a missing ll_login_register or a type other than LinearLayout throws
    // here. Binding stops there, and any views after it stay unassigned.
    target.llLoginRegister = Utils.findRequiredViewAsType(source, R.id.ll_login_register, "field 'llLoginRegister'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection' and method 'onClick'");
    target.llMyCollection = Utils.castView(view, R.id.ll_my_collection, "field 'llMyCollection'", TextView.class);
    llMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_test, "field 'llMyTest' and method 'onClick'");
    target.llMyTest = Utils.castView(view, R.id.ll_my_test, "field 'llMyTest'", TextView.class);
    llMyTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupons, "field 'llCoupons' and method 'onClick'");
    target.llCoupons = Utils.castView(view, R.id.ll_coupons, "field 'llCoupons'", TextView.class);
    llCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'llSetting' and method 'onClick'");
    target.llSetting = Utils.castView(view, R.id.tv_setting, "field 'llSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a RelativeLayout with no listener, so unbind only clears the fragment field for it
    // and touches no listener.
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_userinfo, "field 'rlUserInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_vip_card, "field 'ivVipCard' and method 'onClick'");
    target.ivVipCard = Utils.castView(view, R.id.iv_vip_card, "field 'ivVipCard'", ImageView.class);
    ivVipCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCrowon = Utils.findRequiredViewAsType(source, R.id.iv_crowon, "field 'ivCrowon'", ImageView.class);
    target.ivVipSign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'ivVipSign'", ImageView.class);
    target.tvLearningTime = Utils.findRequiredViewAsType(source, R.id.tv_learning_hour, "field 'tvLearningTime'", TextView.class);
    target.tvPostNum = Utils.findRequiredViewAsType(source, R.id.tv_post_num, "field 'tvPostNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSigin' and method 'onClick'");
    target.tvSigin = Utils.castView(view, R.id.tv_sign_in, "field 'tvSigin'", TextView.class);
    tvSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlUserInfoContainer = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_container, "field 'rlUserInfoContainer'", RelativeLayout.class);
    target.tvLearningHourText = Utils.findRequiredViewAsType(source, R.id.tv_learning_hour_text, "field 'tvLearningHourText'", TextView.class);
    target.tvPostNumText = Utils.findRequiredViewAsType(source, R.id.tv_post_num_text, "field 'tvPostNumText'", TextView.class);
    // The fragment field keeps its underscore name. The id and the description string match it, so
    // the error message names the field as it is declared.
    target.scroll_container = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scroll_container'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_postmsg, "field 'llMyPostmsg' and method 'onClick'");
    target.llMyPostmsg = Utils.castView(view, R.id.ll_my_postmsg, "field 'llMyPostmsg'", TextView.class);
    llMyPostmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRongyufen = Utils.findRequiredViewAsType(source, R.id.tv_rongyufen, "field 'tvRongyufen'", TextView.class);
    target.tvDranemexMoney = Utils.findRequiredViewAsType(source, R.id.tv_dranemex_money, "field 'tvDranemexMoney'", TextView.class);
    target.tvRongyu = Utils.findRequiredViewAsType(source, R.id.tv_rongyu, "field 'tvRongyu'", TextView.class);
    target.tvZhulongbi = Utils.findRequiredViewAsType(source, R.id.tv_zhulongbi, "field 'tvZhulongbi'", TextView.class);
    // The four iv_lipin ids follow the same pattern one after another. Each has its own binder
    // field, because unbind needs a separate reference for each view to clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_lipin_1, "field 'ivLipin1' and method 'onClick'");
    target.ivLipin1 = Utils.castView(view, R.id.iv_lipin_1, "field 'ivLipin1'", ImageView.class);
    ivLipin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lipin_2, "field 'ivLipin2' and method 'onClick'");
    target.ivLipin2 = Utils.castView(view, R.id.iv_lipin_2, "field 'ivLipin2'", ImageView.class);
    ivLipin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lipin_3, "field 'ivLipin3' and method 'onClick'");
    target.ivLipin3 = Utils.castView(view, R.id.iv_lipin_3, "field 'ivLipin3'", ImageView.class);
    ivLipin3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lipin_4, "field 'ivLipin4' and method 'onClick'");
    target.ivLipin4 = Utils.castView(view, R.id.iv_lipin_4, "field 'ivLipin4'", ImageView.class);
    ivLipin4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_lipin is only looked up, not made clickable, so clicks on its children reach onClick only
    // through the four image views bound above.
    target.llLipin = Utils.findRequiredViewAsType(source, R.id.ll_lipin, "field 'llLipin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_guanzhu_xiaozu, "field 'tvGuanzhuXiaozu' and method 'onClick'");
    target.tvGuanzhuXiaozu = Utils.castView(view, R.id.tv_guanzhu_xiaozu, "field 'tvGuanzhuXiaozu'", TextView.class);
    tvGuanzhuXiaozuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_huifu, "field 'tvMyHuifu' and method 'onClick'");
    target.tvMyHuifu = Utils.castView(view, R.id.tv_my_huifu, "field 'tvMyHuifu'", TextView.class);
    tvMyHuifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liulan_jilu, "field 'tvLiulanJilu' and method 'onClick'");
    target.tvLiulanJilu = Utils.castView(view, R.id.tv_liulan_jilu, "field 'tvLiulanJilu'", TextView.class);
    tvLiulanJiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shangchuan, "field 'tvShangchuan' and method 'onClick'");
    target.tvShangchuan = Utils.castView(view, R.id.tv_shangchuan, "field 'tvShangchuan'", TextView.class);
    tvShangchuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiazai, "field 'tvXiazai' and method 'onClick'");
    target.tvXiazai = Utils.castView(view, R.id.tv_xiazai, "field 'tvXiazai'", TextView.class);
    tvXiazaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_data, "field 'llMyData' and method 'onClick'");
    target.llMyData = Utils.castView(view, R.id.ll_my_data, "field 'llMyData'", TextView.class);
    llMyDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_e_vip, "field 'tvEVip' and method 'onClick'");
    target.tvEVip = Utils.castView(view, R.id.tv_e_vip, "field 'tvEVip'", TextView.class);
    tvEVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvXiaoxi = Utils.findRequiredViewAsType(source, R.id.tv_xiaoxi, "field 'tvXiaoxi'", TextView.class);
    target.tvKuaidiXiaoxi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi_xiaoxi, "field 'tvKuaidiXiaoxi'", TextView.class);
    target.tvVisionCode = Utils.findRequiredViewAsType(source, R.id.tv_vision_code, "field 'tvVisionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji' and method 'onClick'");
    target.tvBianji = Utils.castView(view, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
    tvBianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views are bound for their click only. The description mentions just the
    // method, no fragment field is assigned, and the binder field is the only reference kept.
    // Skipping it would leave the listener in place after unbind.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unbuy, "method 'onClick'");
    tvUnbuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cache, "method 'onClick'");
    tvCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watch_recoder, "method 'onClick'");
    tvWatchRecoderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_follow, "method 'onClick'");
    llMyFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Handled the same way as the other click-only ids. If this id is missing from the layout, the
    // constructor throws, even though the fragment never reads the view.
    view = Utils.findRequiredView(source, R.id.ll_dranemex_gift, "method 'onClick'");
    llDranemexGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kuaidi, "method 'onClick'");
    tvKuaidiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fankui, "method 'onClick'");
    tvFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shequn, "method 'onClick'");
    tvShequnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onClick'");
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the field can be cleared before the fields are nulled. Any later
    // call then sees null and fails fast.
    MyCenterFragment target = this.target;
    // Calling unbind a second time lands here, because the first call has already set the field to
    // null. The exception makes the mistake show instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step. If nulling a field or removing a listener throws partway
    // through, the binding still counts as released.
    this.target = null;

    // Every fragment field set by the constructor is nulled here: 41 in total, one per field
    // assignment. A field added to the constructor needs a matching line here, or the fragment
    // keeps the old view after unbind.
    target.civAvatar = null;
    target.tvName = null;
    target.tvLogin = null;
    target.llLoginRegister = null;
    target.llMyCollection = null;
    target.llMyTest = null;
    target.llCoupons = null;
    target.llSetting = null;
    target.tvPhone = null;
    target.rlUserInfo = null;
    target.ivVipCard = null;
    target.ivCrowon = null;
    target.ivVipSign = null;
    target.tvLearningTime = null;
    target.tvPostNum = null;
    target.tvSigin = null;
    target.rlUserInfoContainer = null;
    target.tvLearningHourText = null;
    target.tvPostNumText = null;
    target.scroll_container = null;
    target.llMyPostmsg = null;
    target.tvRongyufen = null;
    target.tvDranemexMoney = null;
    target.tvRongyu = null;
    target.tvZhulongbi = null;
    target.ivLipin1 = null;
    target.ivLipin2 = null;
    target.ivLipin3 = null;
    target.ivLipin4 = null;
    target.llLipin = null;
    target.tvGuanzhuXiaozu = null;
    target.tvMyHuifu = null;
    target.tvLiulanJilu = null;
    target.tvShangchuan = null;
    target.tvXiazai = null;
    target.llMyData = null;
    target.tvEVip = null;
    target.tvXiaoxi = null;
    target.tvKuaidiXiaoxi = null;
    target.tvVisionCode = null;
    target.tvBianji = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous class. The binder field is then nulled so this object no longer keeps the view
    // either.
    avatarView.setOnClickListener(null);
    avatarView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llMyCollectionView.setOnClickListener(null);
    llMyCollectionView = null;
    llMyTestView.setOnClickListener(null);
    llMyTestView = null;
    llCouponsView.setOnClickListener(null);
    llCouponsView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    ivVipCardView.setOnClickListener(null);
    ivVipCardView = null;
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;
    llMyPostmsgView.setOnClickListener(null);
    llMyPostmsgView = null;
    ivLipin1View.setOnClickListener(null);
    ivLipin1View = null;
    ivLipin2View.setOnClickListener(null);
    ivLipin2View = null;
    ivLipin3View.setOnClickListener(null);
    ivLipin3View = null;
    ivLipin4View.setOnClickListener(null);
    ivLipin4View = null;
    tvGuanzhuXiaozuView.setOnClickListener(null);
    tvGuanzhuXiaozuView = null;
    tvMyHuifuView.setOnClickListener(null);
    tvMyHuifuView = null;
    tvLiulanJiluView.setOnClickListener(null);
    tvLiulanJiluView = null;
    tvShangchuanView.setOnClickListener(null);
    tvShangchuanView = null;
    tvXiazaiView.setOnClickListener(null);
    tvXiazaiView = null;
    llMyDataView.setOnClickListener(null);
    llMyDataView = null;
    tvEVipView.setOnClickListener(null);
    tvEVipView = null;
    tvBianjiView.setOnClickListener(null);
    tvBianjiView = null;
    // Click-only views are cleared the same way. Their binder fields are the only references this
    // class kept, so no fragment field exists for them.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvUnbuyView.setOnClickListener(null);
    tvUnbuyView = null;
    tvCacheView.setOnClickListener(null);
    tvCacheView = null;
    tvWatchRecoderView.setOnClickListener(null);
    tvWatchRecoderView = null;
    llMyFollowView.setOnClickListener(null);
    llMyFollowView = null;
    llDranemexGiftView.setOnClickListener(null);
    llDranemexGiftView = null;
    tvKuaidiView.setOnClickListener(null);
    tvKuaidiView = null;
    tvFankuiView.setOnClickListener(null);
    tvFankuiView = null;
    tvShequnView.setOnClickListener(null);
    tvShequnView = null;
    // The last of 32 pairs, one for each binder View field. A clickable view added to the
    // constructor needs its own pair here, or its listener keeps the fragment reachable.
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
  }
}
