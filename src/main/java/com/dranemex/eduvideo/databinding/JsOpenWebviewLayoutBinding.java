/*
 * Holds the views of js_open_webview_layout as final fields: a RelativeLayout root, a refresh
 * container, a bridge web view, a progress bar and an image view. It also keeps a reference to the
 * webView package's OpenWebViewModel, a different type from the sms package's class of the same
 * simple name. The generated subclass resolves the views once and passes them to this constructor.
 * The static inflate and bind overloads build that subclass from R.layout.js_open_webview_layout,
 * and the shorter forms supply DataBindingUtil's default component.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.module_js.view.webView.OpenWebViewModel;

public abstract class JsOpenWebviewLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivSign;

  /**
   * Root of the layout, from slot 0.
   */
  @NonNull
  public final RelativeLayout loadSir;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Comes from the jsbridge library; the subclass takes it from slot 2.
   */
  @NonNull
  public final BridgeWebView webView;

  /**
   * Stored by the subclass setter but not read by any binding expression there.
   */
  @Bindable
  protected OpenWebViewModel mViewModel;

  /**
   * Parameters arrive in alphabetical field order, not slot order, so the subclass's casts pick
   * each slot explicitly.
   */
  protected JsOpenWebviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSign, RelativeLayout loadSir, ProgressBar progressBar,
      SmartRefreshLayout smartRefresh, BridgeWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSign = ivSign;
    this.loadSir = loadSir;
    this.progressBar = progressBar;
    this.smartRefresh = smartRefresh;
    this.webView = webView;
  }

  /**
   * The subclass stores the model without marking anything dirty.
   */
  public abstract void setViewModel(OpenWebViewModel viewModel);

  public OpenWebViewModel getViewModel() {
    return mViewModel;
  }

  public static JsOpenWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JsOpenWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<JsOpenWebviewLayoutBinding>inflateInternal(inflater, R.layout.js_open_webview_layout, root, attachToRoot, component);
  }

  public static JsOpenWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JsOpenWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller attaches the returned root view itself.
    return ViewDataBinding.<JsOpenWebviewLayoutBinding>inflateInternal(inflater, R.layout.js_open_webview_layout, null, false, component);
  }

  public static JsOpenWebviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JsOpenWebviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from js_open_webview_layout.
    return (JsOpenWebviewLayoutBinding)bind(component, view, R.layout.js_open_webview_layout);
  }
}
