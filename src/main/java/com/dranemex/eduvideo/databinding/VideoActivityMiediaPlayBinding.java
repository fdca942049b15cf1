/*
 * Abstract binding for the media-play screen layout. It holds ten view references filled by the
 * subclass constructor and a bindable CCVideoViewModel. The subclass implements setViewModel, and
 * getViewModel returns the stored field. Every static inflate and bind overload resolves to
 * R.layout.video_activity_miedia_play. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.module_video.view.cc.video.CCVideoViewModel;

public abstract class VideoActivityMiediaPlayBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView freeEvaluating;

  @NonNull
  public final LinearLayout linContentLayout;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayout llVideoFunOption;

  @NonNull
  public final LinearLayout loadSir;

  @NonNull
  public final RoundTextView rtvLessonBack;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final ViewPager videoContentViewPager;

  @NonNull
  public final SlidingTabLayout videoTabLayout;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * view model is set.
   */
  @Bindable
  protected CCVideoViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The view arguments
   * are stored as given, in this parameter order.
   */
  protected VideoActivityMiediaPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView freeEvaluating, LinearLayout linContentLayout, LinearLayout llIndicator,
      LinearLayout llVideoFunOption, LinearLayout loadSir, RoundTextView rtvLessonBack,
      TextView tvErrorTip, RelativeLayout videoContainer, ViewPager videoContentViewPager,
      SlidingTabLayout videoTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeEvaluating = freeEvaluating;
    this.linContentLayout = linContentLayout;
    this.llIndicator = llIndicator;
    this.llVideoFunOption = llVideoFunOption;
    this.loadSir = loadSir;
    this.rtvLessonBack = rtvLessonBack;
    this.tvErrorTip = tvErrorTip;
    this.videoContainer = videoContainer;
    this.videoContentViewPager = videoContentViewPager;
    this.videoTabLayout = videoTabLayout;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind; it does not update
   * the views immediately.
   */
  public abstract void setViewModel(@Nullable CCVideoViewModel viewModel);

  @Nullable
  public CCVideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoActivityMiediaPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root is only
    // consulted for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivityMiediaPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoActivityMiediaPlayBinding>inflateInternal(inflater, R.layout.video_activity_miedia_play, root, attachToRoot, component);
  }

  @NonNull
  public static VideoActivityMiediaPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivityMiediaPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<VideoActivityMiediaPlayBinding>inflateInternal(inflater, R.layout.video_activity_miedia_play, null, false, component);
  }

  /**
   * Binds a view tree already inflated from this layout, using the default component.
   */
  public static VideoActivityMiediaPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoActivityMiediaPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout on the existing view and casts it to this type.
    return (VideoActivityMiediaPlayBinding)bind(component, view, R.layout.video_activity_miedia_play);
  }
}
