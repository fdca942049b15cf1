/*
 * Declares the typed binding for R.layout.video_layout. It exposes no view fields, only a bindable
 * VideoViewModel slot and static factories. The inflate overloads create the layout, optionally
 * inside a parent, and the bind overloads wrap an existing view. Both routes go through the
 * library with this layout id.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.module_video.view.bjy.video.VideoViewModel;

public abstract class VideoLayoutBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setViewModel. getViewModel returns whatever was last stored
   * there, or null.
   */
  @Bindable
  protected VideoViewModel mViewModel;

  protected VideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // No view fields are assigned, so the constructor only forwards to the superclass.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable VideoViewModel viewModel);

  @Nullable
  public VideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passing the parent lets the inflater take layout params from it. The view is only added to
    // that parent when attachToParent is true.
    return ViewDataBinding.<VideoLayoutBinding>inflateInternal(inflater, R.layout.video_layout, parent, attachToParent, component);
  }

  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<VideoLayoutBinding>inflateInternal(inflater, R.layout.video_layout, null, false, component);
  }

  public static VideoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static VideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding that is looked up is keyed by R.layout.video_layout.
    return (VideoLayoutBinding)bind(component, view, R.layout.video_layout);
  }
}
