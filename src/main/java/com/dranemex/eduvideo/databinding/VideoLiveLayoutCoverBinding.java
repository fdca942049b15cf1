/*
 * Gives typed access to the views of the video_live_layout_cover layout. A subclass finds each
 * view and passes it to the protected constructor, which stores it in a final public field.
 * Callers can then use fields such as danMuView or liveIvStartPlay instead of searching the
 * hierarchy. The static inflate and bind methods create instances through ViewDataBinding using
 * R.layout.video_live_layout_cover, and the short overloads pass DataBindingUtil's default
 * component to the deprecated longer ones. No binding variables are declared, so the class only
 * holds view references.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.module_video.view.cc.view.live.view.DivergeView;
import com.dranemex.eduvideo.module_video.view.cc.view.live.view.Giftitem;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Abstract so that a concrete binding does the view lookup, such as
 * VideoLiveLayoutCoverBindingImpl in this package, which fills the fields from a mapped array;
 * other code should hold references typed as this class.
 */
public abstract class VideoLiveLayoutCoverBinding extends ViewDataBinding {
  @NonNull
  public final ImageView collect;

  /**
   * DanmakuView from the master.flame.danmaku library; this class only keeps the reference and
   * neither prepares nor feeds it.
   */
  @NonNull
  public final DanmakuView danMuView;

  @NonNull
  public final EditText ediLiveDanMuContent;

  /**
   * The three Giftitem fields are in alphabetical order, so giftThree comes before giftTwo, both
   * here and in the constructor's parameter list.
   */
  @NonNull
  public final Giftitem giftOne;

  @NonNull
  public final Giftitem giftThree;

  @NonNull
  public final Giftitem giftTwo;

  @NonNull
  public final ImageView ivVideoBack;

  @NonNull
  public final LinearLayout linChooseGiftList;

  @NonNull
  public final LinearLayout linSendGift;

  @NonNull
  public final LinearLayout linTitleOption;

  @NonNull
  public final LinearLayout lineInputDanMu;

  @NonNull
  public final LinearLayout lineLiveControl;

  @NonNull
  public final LinearLayout lineLiveControlLandspac;

  @NonNull
  public final LinearLayout liveCenterControl;

  @NonNull
  public final ImageView liveIvDanmuKg;

  @NonNull
  public final ImageView liveIvDanmuSend;

  @NonNull
  public final ImageView liveIvFullscreen;

  @NonNull
  public final ImageView liveIvGift;

  @NonNull
  public final ImageView liveIvStartPlay;

  @NonNull
  public final ImageView liveIvZan;

  @NonNull
  public final LinearLayout liveLayoutBottomControl;

  @NonNull
  public final ProgressBar liveLoading;

  @NonNull
  public final ImageView liveLockScreen;

  /**
   * Root view of the layout; the Impl fills it from bindings[0], the slot kept for the root.
   */
  @NonNull
  public final RelativeLayout livePlayLayout;

  @NonNull
  public final RelativeLayout liveSurfaceContainer;

  @NonNull
  public final ImageView liveThumbImage;

  /**
   * Typed as RoundTextView from the flyco roundview library; if the layout used another TextView
   * type, the cast in the Impl would fail at construction.
   */
  @NonNull
  public final RoundTextView liveTvErrorTip;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final LinearLayout llContentMoney;

  @NonNull
  public final LinearLayout llGiftDanMu;

  @NonNull
  public final RecyclerView recyclerviewGift;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView tvLiveDanMuSend;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final RelativeLayout videoLinPlayerTitle;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final LinearLayout viewLayout;

  @NonNull
  public final DivergeView viewZan;

  /**
   * Parameters follow the field order, and the casts in VideoLiveLayoutCoverBindingImpl must match
   * them position by position: two views of the same type swapped there would still compile but
   * fill the wrong fields. _localFieldCount is the number of observable fields the binding tracks;
   * the Impl passes 0.
   */
  protected VideoLiveLayoutCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView collect, DanmakuView danMuView, EditText ediLiveDanMuContent, Giftitem giftOne,
      Giftitem giftThree, Giftitem giftTwo, ImageView ivVideoBack, LinearLayout linChooseGiftList,
      LinearLayout linSendGift, LinearLayout linTitleOption, LinearLayout lineInputDanMu,
      LinearLayout lineLiveControl, LinearLayout lineLiveControlLandspac,
      LinearLayout liveCenterControl, ImageView liveIvDanmuKg, ImageView liveIvDanmuSend,
      ImageView liveIvFullscreen, ImageView liveIvGift, ImageView liveIvStartPlay,
      ImageView liveIvZan, LinearLayout liveLayoutBottomControl, ProgressBar liveLoading,
      ImageView liveLockScreen, RelativeLayout livePlayLayout, RelativeLayout liveSurfaceContainer,
      ImageView liveThumbImage, RoundTextView liveTvErrorTip, RelativeLayout ll,
      LinearLayout llContentMoney, LinearLayout llGiftDanMu, RecyclerView recyclerviewGift,
      ImageView share, TextView tvLiveDanMuSend, TextView tvMoney, TextView tvSendGift,
      TextView tvVideoTitle, RelativeLayout videoLinPlayerTitle, TextView viewCount,
      LinearLayout viewLayout, DivergeView viewZan) {
    // Java requires super to run first; it records the root and component before each view
    // reference is copied into its field.
    super(_bindingComponent, _root, _localFieldCount);
    this.collect = collect;
    this.danMuView = danMuView;
    this.ediLiveDanMuContent = ediLiveDanMuContent;
    this.giftOne = giftOne;
    this.giftThree = giftThree;
    this.giftTwo = giftTwo;
    this.ivVideoBack = ivVideoBack;
    this.linChooseGiftList = linChooseGiftList;
    this.linSendGift = linSendGift;
    this.linTitleOption = linTitleOption;
    this.lineInputDanMu = lineInputDanMu;
    this.lineLiveControl = lineLiveControl;
    this.lineLiveControlLandspac = lineLiveControlLandspac;
    this.liveCenterControl = liveCenterControl;
    this.liveIvDanmuKg = liveIvDanmuKg;
    this.liveIvDanmuSend = liveIvDanmuSend;
    this.liveIvFullscreen = liveIvFullscreen;
    this.liveIvGift = liveIvGift;
    this.liveIvStartPlay = liveIvStartPlay;
    this.liveIvZan = liveIvZan;
    this.liveLayoutBottomControl = liveLayoutBottomControl;
    this.liveLoading = liveLoading;
    this.liveLockScreen = liveLockScreen;
    this.livePlayLayout = livePlayLayout;
    this.liveSurfaceContainer = liveSurfaceContainer;
    this.liveThumbImage = liveThumbImage;
    this.liveTvErrorTip = liveTvErrorTip;
    this.ll = ll;
    this.llContentMoney = llContentMoney;
    this.llGiftDanMu = llGiftDanMu;
    this.recyclerviewGift = recyclerviewGift;
    this.share = share;
    this.tvLiveDanMuSend = tvLiveDanMuSend;
    this.tvMoney = tvMoney;
    this.tvSendGift = tvSendGift;
    this.tvVideoTitle = tvVideoTitle;
    this.videoLinPlayerTitle = videoLinPlayerTitle;
    this.viewCount = viewCount;
    this.viewLayout = viewLayout;
    this.viewZan = viewZan;
  }

  /**
   * Uses the default component; when attachToRoot is false, root only supplies layout parameters,
   * as LayoutInflater does.
   */
  @NonNull
  public static VideoLiveLayoutCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * @param inflater The LayoutInflater used to inflate the View.
   * @param attachToRoot Whether the View will eventually be attached to a parent. You should generally
   * pass false for this because the addition of the View to its parent will be done by
   * the DataBinding framework. If you need to add it yourself, be sure to pass true.
   */
  @Deprecated
  @NonNull
  public static VideoLiveLayoutCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the inflated root; the type
    // argument only fixes the return type.
    return ViewDataBinding.<VideoLiveLayoutCoverBinding>inflateInternal(inflater, R.layout.video_live_layout_cover, root, attachToRoot, component);
  }

  @NonNull
  public static VideoLiveLayoutCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view is detached until some container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * @param inflater The LayoutInflater used to inflate the View.
   */
  @Deprecated
  @NonNull
  public static VideoLiveLayoutCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false match what the one-argument inflate promises.
    return ViewDataBinding.<VideoLiveLayoutCoverBinding>inflateInternal(inflater, R.layout.video_live_layout_cover, null, false, component);
  }

  /**
   * Wraps a view that already exists, which should be the root of video_live_layout_cover, because
   * the layout id passed on decides which binding is built.
   */
  public static VideoLiveLayoutCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * @param view The view for which the binding is to be created
   */
  @Deprecated
  public static VideoLiveLayoutCoverBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoLiveLayoutCoverBinding)ViewDataBinding.bind(component, view, R.layout.video_live_layout_cover);
  }
}
