/*
 * Declares the typed binding for the player cover layout. It exposes thirty public view references
 * covering the surface container, thumbnail, top and bottom control bars, progress and seek bars,
 * time, title, speed and definition labels, center play controls, the lock button and a volume
 * menu list. The constructor parameters arrive in alphabetical order, and the subclass fills them
 * from a 31-slot array in that same order. The static inflate and bind overloads all pass
 * R.layout.video_layout_cover to the library and cast the result back to this type. There are no
 * bindable variables, so all state lives in the views that callers change directly.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;

public abstract class VideoLayoutCoverBinding extends ViewDataBinding {
  /**
   * Filled from binding slot 14, which is mapped by R.id.bottom_progressbar.
   */
  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSpeedH;

  @NonNull
  public final ImageView ivSpeedV;

  @NonNull
  public final ImageView ivVideoBack;

  @NonNull
  public final ImageView ivVideoStartPlay;

  @NonNull
  public final LinearLayout layoutBottomControl;

  @NonNull
  public final LinearLayout lessonPlayerControl;

  @NonNull
  public final LinearLayout localHideBottom;

  @NonNull
  public final LinearLayout localHideTop;

  @NonNull
  public final ImageView lockScreen;

  /**
   * Filled from slot 30, which is mapped by R.id.recycler_volume_menu. It sits inside
   * relaVolumeMenu, which comes from slot 29.
   */
  @NonNull
  public final RecyclerView recyclerVolumeMenu;

  @NonNull
  public final LinearLayout relaVolumeMenu;

  @NonNull
  public final ImageView share;

  @NonNull
  public final SeekBar skbVideoProgress;

  /**
   * Filled from slot 1, which is mapped by R.id.surface_container.
   */
  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView tvDefinition;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Filled from slot 27 as the library's rounded text view type, not as a plain TextView.
   */
  @NonNull
  public final RoundTextView tvVideoClickTry;

  @NonNull
  public final TextView tvVideoTimeCurrent;

  @NonNull
  public final TextView tvVideoTimeTotal;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvVideoTitleLand;

  @NonNull
  public final LinearLayout videCenterControl;

  /**
   * This is the root view of the layout. It is filled from slot 0 and is the only view whose tag
   * the subclass clears.
   */
  @NonNull
  public final RelativeLayout videPlayLayout;

  @NonNull
  public final LinearLayout videoLinPlayerTitle;

  /**
   * Filled from slot 26, which is mapped by R.id.video_loading.
   */
  @NonNull
  public final ProgressBar videoLoading;

  /**
   * The parameters follow the alphabetical order of the field names. Any change here must be
   * matched by the subclass's casts, or a view would be cast to the wrong type and throw.
   */
  protected VideoLayoutCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar bottomProgressbar, ImageView collect, ImageView ivFullscreen, ImageView ivNext,
      ImageView ivPlay, ImageView ivSpeedH, ImageView ivSpeedV, ImageView ivVideoBack,
      ImageView ivVideoStartPlay, LinearLayout layoutBottomControl, LinearLayout lessonPlayerControl,
      LinearLayout localHideBottom, LinearLayout localHideTop, ImageView lockScreen,
      RecyclerView recyclerVolumeMenu, LinearLayout relaVolumeMenu, ImageView share,
      SeekBar skbVideoProgress, RelativeLayout surfaceContainer, ImageView thumbImage,
      TextView tvDefinition, TextView tvSpeed, RoundTextView tvVideoClickTry,
      TextView tvVideoTimeCurrent, TextView tvVideoTimeTotal, TextView tvVideoTitle,
      TextView tvVideoTitleLand, LinearLayout videCenterControl, RelativeLayout videPlayLayout,
      LinearLayout videoLinPlayerTitle, ProgressBar videoLoading) {
    // The superclass constructor has to run before any final view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomProgressbar = bottomProgressbar;
    this.collect = collect;
    this.ivFullscreen = ivFullscreen;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivSpeedH = ivSpeedH;
    this.ivSpeedV = ivSpeedV;
    this.ivVideoBack = ivVideoBack;
    this.ivVideoStartPlay = ivVideoStartPlay;
    this.layoutBottomControl = layoutBottomControl;
    this.lessonPlayerControl = lessonPlayerControl;
    this.localHideBottom = localHideBottom;
    this.localHideTop = localHideTop;
    this.lockScreen = lockScreen;
    this.recyclerVolumeMenu = recyclerVolumeMenu;
    this.relaVolumeMenu = relaVolumeMenu;
    this.share = share;
    this.skbVideoProgress = skbVideoProgress;
    this.surfaceContainer = surfaceContainer;
    this.thumbImage = thumbImage;
    this.tvDefinition = tvDefinition;
    this.tvSpeed = tvSpeed;
    this.tvVideoClickTry = tvVideoClickTry;
    this.tvVideoTimeCurrent = tvVideoTimeCurrent;
    this.tvVideoTimeTotal = tvVideoTimeTotal;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoTitleLand = tvVideoTitleLand;
    this.videCenterControl = videCenterControl;
    this.videPlayLayout = videPlayLayout;
    this.videoLinPlayerTitle = videoLinPlayerTitle;
    this.videoLoading = videoLoading;
  }

  @NonNull
  public static VideoLayoutCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, so callers with no custom binding component can use this
    // overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLayoutCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passing the parent lets the inflater take layout params from it. The view is only attached
    // when attachToParent is true.
    return ViewDataBinding.<VideoLayoutCoverBinding>inflateInternal(inflater, R.layout.video_layout_cover, parent, attachToParent, component);
  }

  @NonNull
  public static VideoLayoutCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLayoutCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view to a
    // hierarchy.
    return ViewDataBinding.<VideoLayoutCoverBinding>inflateInternal(inflater, R.layout.video_layout_cover, null, false, component);
  }

  public static VideoLayoutCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static VideoLayoutCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding that is looked up is keyed by
    // R.layout.video_layout_cover.
    return (VideoLayoutCoverBinding)bind(component, view, R.layout.video_layout_cover);
  }
}
