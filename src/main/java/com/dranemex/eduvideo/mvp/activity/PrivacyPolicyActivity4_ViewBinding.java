/*
 * Finds PrivacyPolicyActivity4's web view by id and assigns it to mWebView, and on unbind nulls
 * the field and drops the activity reference. It is created once per activity and is only valid
 * until unbind.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.content.Context;
import android.content.Intent;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.HttpUrlUtil;
import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife's binding of PrivacyPolicyActivity4: its views by id.
 */
public class PrivacyPolicyActivity4_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity4 target;

  @UiThread
  public PrivacyPolicyActivity4_ViewBinding(PrivacyPolicyActivity4 target) {
    // This form uses the activity's decor view as the search root, so it has to run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyActivity4_ViewBinding(final PrivacyPolicyActivity4 target, View source) {
    this.target = target;
    // The lookup throws if the id is missing or the view is not a WebView, so mWebView is non-null
    // once construction succeeds.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyActivity4 target = this.target;
    // The null check makes unbind single-use: the first call clears target and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
