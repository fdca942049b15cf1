/*
 * Declares the typed view holder for the live-video playback screen, whose views come from the
 * `video_live_activity_miedia_play` layout. Each public final field holds one view from that
 * layout, and `included` holds the nested binding of an included layout. The static `inflate` and
 * `bind` methods build an instance, either by inflating the layout or by wrapping a view that
 * already exists. The concrete subclass finds the views and passes them to the protected
 * constructor. A `CCLiveViewModel` is then attached through `setViewModel`, which the subclass
 * implements.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.smtt.sdk.WebView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.module_video.view.cc.live.CCLiveViewModel;

/**
 * Abstract, so code gets an instance only through `inflate` or `bind`. The concrete subclass
 * supplies the view lookup and the logic that applies the view model to the views.
 */
public abstract class VideoLiveActivityMiediaPlayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnControl;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final ViewPager facePager;

  /**
   * This is a binding of its own, not a view. The constructor links it to this binding, and the
   * subclass forwards invalidation, lifecycle owner and rebinding to it.
   */
  @NonNull
  public final VideoLiveDanmuItemVerticalLayoutBinding included;

  @NonNull
  public final ImageView ivCloseLive;

  @NonNull
  public final ImageView ivDelEmoji;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivIntroduction;

  @NonNull
  public final ImageView ivLandClose;

  @NonNull
  public final ImageView ivPortClose;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final Button ivSendEmoji;

  @NonNull
  public final TextView ivShoppingLand;

  @NonNull
  public final TextView ivShoppingPort;

  @NonNull
  public final ImageView ivShoppingPortGift;

  @NonNull
  public final TextView ivShoppingPortVer;

  @NonNull
  public final ImageView ivStisfaction;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout linContentLayout;

  @NonNull
  public final LinearLayout linEdi;

  @NonNull
  public final LinearLayout linEmoji;

  @NonNull
  public final RelativeLayout linGift;

  @NonNull
  public final LinearLayout linLiveIntroductionInfo;

  @NonNull
  public final LinearLayout linSendGift;

  @NonNull
  public final LinearLayout linShoppingLand;

  @NonNull
  public final LinearLayout linShoppingPort;

  @NonNull
  public final RelativeLayout linShoppingPortTitle;

  @NonNull
  public final RelativeLayout linVideo;

  @NonNull
  public final LinearLayout lineMsgControl;

  @NonNull
  public final ViewPager liveContentViewPager;

  @NonNull
  public final LinearLayout llContentMoney;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final RelativeLayout loadSir;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final ImageView pageOne;

  @NonNull
  public final ImageView pageTwo;

  @NonNull
  public final RecyclerView recyclerViewLand;

  @NonNull
  public final RecyclerView recyclerViewPort;

  @NonNull
  public final RecyclerView recyclerviewGift;

  @NonNull
  public final RelativeLayout relaGift;

  @NonNull
  public final RelativeLayout relaIntroduction;

  @NonNull
  public final RelativeLayout relaMessageEditText;

  @NonNull
  public final RelativeLayout relaSendManager;

  @NonNull
  public final RelativeLayout relaVerticalLayout;

  @NonNull
  public final RoundTextView rtvLessonBack;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final TextView tvShoppingGoodsNumLand;

  @NonNull
  public final TextView tvShoppingGoodsNumPort;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final SlidingTabLayout videoTabLayout;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final WebView webLiveIntroduction;

  /**
   * Only `setViewModel` in the subclass writes this field. It is null until that call, and it is
   * null again after `setViewModel(null)`.
   */
  @Bindable
  protected CCLiveViewModel mViewModel;

  /**
   * Receives the views already located by the subclass and stores each one in its field.
   * `_localFieldCount` tells the base class how many observable slots the subclass will register.
   */
  protected VideoLiveActivityMiediaPlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnControl, RecyclerView chatRecyclerView,
      ImageView collect, ViewPager facePager,
      VideoLiveDanmuItemVerticalLayoutBinding included, ImageView ivCloseLive,
      ImageView ivDelEmoji, ImageView ivEmoji, ImageView ivIntroduction, ImageView ivLandClose,
      ImageView ivPortClose, ImageView ivReport, Button ivSendEmoji, TextView ivShoppingLand,
      TextView ivShoppingPort, ImageView ivShoppingPortGift, TextView ivShoppingPortVer,
      ImageView ivStisfaction, ImageView ivThumb, LinearLayout linContentLayout,
      LinearLayout linEdi, LinearLayout linEmoji, RelativeLayout linGift,
      LinearLayout linLiveIntroductionInfo, LinearLayout linSendGift, LinearLayout linShoppingLand,
      LinearLayout linShoppingPort, RelativeLayout linShoppingPortTitle, RelativeLayout linVideo,
      LinearLayout lineMsgControl, ViewPager liveContentViewPager, LinearLayout llContentMoney,
      LinearLayout llIndicator, RelativeLayout loadSir, EditText messageEditText, ImageView pageOne,
      ImageView pageTwo, RecyclerView recyclerViewLand, RecyclerView recyclerViewPort,
      RecyclerView recyclerviewGift, RelativeLayout relaGift, RelativeLayout relaIntroduction,
      RelativeLayout relaMessageEditText, RelativeLayout relaSendManager,
      RelativeLayout relaVerticalLayout, RoundTextView rtvLessonBack, ImageView share,
      TopBar topbar, TextView tvErrorTip, TextView tvMoney, TextView tvRoomName,
      TextView tvSendGift, TextView tvShoppingGoodsNumLand, TextView tvShoppingGoodsNumPort,
      RelativeLayout videoContainer, SlidingTabLayout videoTabLayout, TextView viewCount,
      WebView webLiveIntroduction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnControl = btnControl;
    this.chatRecyclerView = chatRecyclerView;
    this.collect = collect;
    this.facePager = facePager;
    this.included = included;
    // Marks the nested binding as contained by this one. Without this link, changes in the
    // included layout would not reach this binding's field-change handling.
    setContainedBinding(this.included);
    this.ivCloseLive = ivCloseLive;
    this.ivDelEmoji = ivDelEmoji;
    this.ivEmoji = ivEmoji;
    this.ivIntroduction = ivIntroduction;
    this.ivLandClose = ivLandClose;
    this.ivPortClose = ivPortClose;
    this.ivReport = ivReport;
    this.ivSendEmoji = ivSendEmoji;
    this.ivShoppingLand = ivShoppingLand;
    this.ivShoppingPort = ivShoppingPort;
    this.ivShoppingPortGift = ivShoppingPortGift;
    this.ivShoppingPortVer = ivShoppingPortVer;
    this.ivStisfaction = ivStisfaction;
    this.ivThumb = ivThumb;
    this.linContentLayout = linContentLayout;
    this.linEdi = linEdi;
    this.linEmoji = linEmoji;
    this.linGift = linGift;
    this.linLiveIntroductionInfo = linLiveIntroductionInfo;
    this.linSendGift = linSendGift;
    this.linShoppingLand = linShoppingLand;
    this.linShoppingPort = linShoppingPort;
    this.linShoppingPortTitle = linShoppingPortTitle;
    this.linVideo = linVideo;
    this.lineMsgControl = lineMsgControl;
    this.liveContentViewPager = liveContentViewPager;
    this.llContentMoney = llContentMoney;
    this.llIndicator = llIndicator;
    this.loadSir = loadSir;
    this.messageEditText = messageEditText;
    this.pageOne = pageOne;
    this.pageTwo = pageTwo;
    this.recyclerViewLand = recyclerViewLand;
    this.recyclerViewPort = recyclerViewPort;
    this.recyclerviewGift = recyclerviewGift;
    this.relaGift = relaGift;
    this.relaIntroduction = relaIntroduction;
    this.relaMessageEditText = relaMessageEditText;
    this.relaSendManager = relaSendManager;
    this.relaVerticalLayout = relaVerticalLayout;
    this.rtvLessonBack = rtvLessonBack;
    this.share = share;
    this.topbar = topbar;
    this.tvErrorTip = tvErrorTip;
    this.tvMoney = tvMoney;
    this.tvRoomName = tvRoomName;
    this.tvSendGift = tvSendGift;
    this.tvShoppingGoodsNumLand = tvShoppingGoodsNumLand;
    this.tvShoppingGoodsNumPort = tvShoppingGoodsNumPort;
    this.videoContainer = videoContainer;
    this.videoTabLayout = videoTabLayout;
    this.viewCount = viewCount;
    this.webLiveIntroduction = webLiveIntroduction;
  }

  /**
   * Implemented by the subclass. There it stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CCLiveViewModel viewModel);

  /**
   * Returns null if no view model has been set yet.
   */
  @Nullable
  public CCLiveViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates without a parent. The root's layout parameters therefore come only from the layout
   * itself, not from any container.
   */
  @NonNull
  public static VideoLiveActivityMiediaPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and `attachToRoot` as false. The caller must add the returned root view
   * to a hierarchy itself.
   */
  @Deprecated
  @NonNull
  public static VideoLiveActivityMiediaPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoLiveActivityMiediaPlayBinding>inflateInternal(inflater, R.layout.video_live_activity_miedia_play, null, false, component);
  }

  /**
   * Use this overload when a parent is needed for layout parameters. When `attachToRoot` is true,
   * the inflated view is also added to `root`.
   */
  @NonNull
  public static VideoLiveActivityMiediaPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * `component` is the binding component passed on to the binding. The default overload supplies
   * it from `DataBindingUtil.getDefaultComponent()`.
   */
  @Deprecated
  @NonNull
  public static VideoLiveActivityMiediaPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoLiveActivityMiediaPlayBinding>inflateInternal(inflater, R.layout.video_live_activity_miedia_play, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, instead of inflating a new one.
   */
  @NonNull
  public static VideoLiveActivityMiediaPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoLiveActivityMiediaPlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of `video_live_activity_miedia_play`. The result is cast
    // to this type.
    return (VideoLiveActivityMiediaPlayBinding)bind(component, view, R.layout.video_live_activity_miedia_play);
  }
}
