/*
 * Declares the typed holder for video_activity_splash, exposing its button as btnGoVideo. No
 * bindable variable exists here, so there is no model setter or getter. The static inflate and
 * bind factories resolve the layout id to the concrete subclass.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

/**
 * Binding for R.layout.video_activity_splash.
 */
public abstract class VideoActivitySplashBinding extends ViewDataBinding {
  /**
   * Final and set in the constructor. No expression in this binding sets a listener on it, so
   * click handling must be attached by the code that holds the binding.
   */
  @NonNull
  public final Button btnGoVideo;

  protected VideoActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGoVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoVideo = btnGoVideo;
  }

  @NonNull
  public static VideoActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoActivitySplashBinding>inflateInternal(inflater, R.layout.video_activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static VideoActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller places the returned root.
    return ViewDataBinding.<VideoActivitySplashBinding>inflateInternal(inflater, R.layout.video_activity_splash, null, false, component);
  }

  public static VideoActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from video_activity_splash, because the runtime lookup is keyed by that
    // layout id.
    return (VideoActivitySplashBinding)bind(component, view, R.layout.video_activity_splash);
  }
}
