/*
 * Binds UploadWebFragment's RichWebView, found by the id web_view, and removes it again in
 * unbind(); no listeners are attached. Construction must happen on the main thread, once per
 * inflated layout.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.navigation.Navigation;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.regex.DranemexUrlRegex;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.view.RichWebView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife's binding of UploadWebFragment: its views by id.
 */
public class UploadWebFragment_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind(), then set to null to mark the binding as cleared.
   */
  private UploadWebFragment target;

  @UiThread
  public UploadWebFragment_ViewBinding(final UploadWebFragment target, View source) {
    this.target = target;
    // The view found under web_view must be a RichWebView, or IllegalStateException names field
    // 'webView'.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", RichWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadWebFragment target = this.target;
    // Throws on a second unbind() instead of clearing an already-cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
