/*
 * Exposes the two buttons of js_activity_splash as final fields for direct access and declares no
 * bindable variable. The static inflate and bind overloads build the generated subclass from
 * R.layout.js_activity_splash, and the shorter forms add DataBindingUtil's default component.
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

public abstract class JsActivitySplashBinding extends ViewDataBinding {

  @NonNull
  public final Button btnOne;

  @NonNull
  public final Button btnTwo;

  /**
   * The subclass supplies both buttons from binding slots 1 and 2, and each field is set only
   * here.
   */
  protected JsActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOne, Button btnTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
  }

  public static JsActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JsActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<JsActivitySplashBinding>inflateInternal(inflater, R.layout.js_activity_splash, root, attachToRoot, component);
  }

  public static JsActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JsActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the caller must attach the returned root view to a
    // parent.
    return ViewDataBinding.<JsActivitySplashBinding>inflateInternal(inflater, R.layout.js_activity_splash, null, false, component);
  }

  public static JsActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JsActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that was inflated from js_activity_splash.
    return (JsActivitySplashBinding)bind(component, view, R.layout.js_activity_splash);
  }
}
