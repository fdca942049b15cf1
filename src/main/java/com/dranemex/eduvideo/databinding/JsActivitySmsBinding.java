/*
 * Holds the views of the js_activity_sms screen as final fields, together with an OpenWebViewModel
 * reference: a RelativeLayout root, a refresh container, a bridge web view, a progress bar and a
 * text view. The generated subclass resolves these five views once while it is being constructed
 * and hands them to this constructor, so callers reach them directly instead of searching the
 * tree. The static inflate and bind overloads build that subclass from R.layout.js_activity_sms,
 * and the shorter forms supply DataBindingUtil's default component.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.module_js.view.sms.OpenWebViewModel;

public abstract class JsActivitySmsBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout loadSir;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvTest;

  /**
   * Comes from the jsbridge library; the subclass takes it from slot 2.
   */
  @NonNull
  public final BridgeWebView webView;

  /**
   * Only a stored reference: no binding expression in the subclass reads it.
   */
  @Bindable
  protected OpenWebViewModel mViewModel;

  /**
   * Each field is assigned once here, so every view reference stays fixed for the binding's
   * lifetime.
   */
  protected JsActivitySmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout loadSir, ProgressBar progressBar, SmartRefreshLayout smartRefresh,
      TextView tvTest, BridgeWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadSir = loadSir;
    this.progressBar = progressBar;
    this.smartRefresh = smartRefresh;
    this.tvTest = tvTest;
    this.webView = webView;
  }

  /**
   * The subclass implementation stores the model without scheduling a rebind.
   */
  public abstract void setViewModel(OpenWebViewModel viewModel);

  public OpenWebViewModel getViewModel() {
    return mViewModel;
  }

  public static JsActivitySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JsActivitySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<JsActivitySmsBinding>inflateInternal(inflater, R.layout.js_activity_sms, root, attachToRoot, component);
  }

  public static JsActivitySmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JsActivitySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view is not attached anywhere.
    return ViewDataBinding.<JsActivitySmsBinding>inflateInternal(inflater, R.layout.js_activity_sms, null, false, component);
  }

  public static JsActivitySmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JsActivitySmsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from js_activity_sms.
    return (JsActivitySmsBinding)bind(component, view, R.layout.js_activity_sms);
  }
}
