/*
 * Gives typed access to the live room's FrameLayout container and to the LiveViewModel tied to it.
 * The inflate methods build the layout and its binding together, and the bind methods wrap a view
 * already inflated; each goes through ViewDataBinding with R.layout.video_live_layout. Callers
 * place their own content in liveContainer and hand the view model to setViewModel.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.module_video.view.bjy.live.LiveViewModel;

/**
 * Binding for R.layout.video_live_layout, the live room host of LiveActivity.
 */
public abstract class VideoLiveLayoutBinding extends ViewDataBinding {
  /**
   * The root of the layout; other code adds the room's views into it.
   */
  @NonNull
  public final FrameLayout liveContainer;

  @Bindable
  protected LiveViewModel mViewModel;

  /**
   * The subclass passes the root container as the only view.
   */
  protected VideoLiveLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout liveContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveContainer = liveContainer;
  }

  /**
   * The subclass stores the value and flags it, but no view reads from it.
   */
  public abstract void setViewModel(@Nullable LiveViewModel viewModel);

  @Nullable
  public LiveViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * container itself.
   */
  @NonNull
  public static VideoLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same path as above with a caller-supplied component.
   */
  @NonNull
  @Deprecated
  public static VideoLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoLiveLayoutBinding>inflateInternal(inflater, R.layout.video_live_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static VideoLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoLiveLayoutBinding>inflateInternal(inflater, R.layout.video_live_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static VideoLiveLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoLiveLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view built from R.layout.video_live_layout.
    return (VideoLiveLayoutBinding)bind(component, view, R.layout.video_live_layout);
  }
}
