/*
 * Wires the fragment's RichWebView into its webView field from the inflated root view, and
 * releases it again on unbind(). Construction must follow inflation of the layout holding
 * web_view. unbind() may run only once per binder.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.navigation.Navigation;
import com.tencent.smtt.sdk.WebSettings;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpProgressCallBack;
import com.dranemex.eduvideo.regex.DranemexUrlRegex;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.view.RichWebView;
import org.xutils.common.Callback;
import java.io.File;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife's binding of CheckInvoiceWebFragment: its views by id.
 */
public class CheckInvoiceWebFragment_ViewBinding implements Unbinder {
  private CheckInvoiceWebFragment target;

  @UiThread
  public CheckInvoiceWebFragment_ViewBinding(final CheckInvoiceWebFragment target, View source) {
    this.target = target;
    // Finds web_view under source and casts it to RichWebView. A missing view, or a view of
    // another type, throws an IllegalStateException naming field 'webView'.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", RichWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInvoiceWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a second unbind() fails on the check above and does
    // not act on a released fragment.
    this.target = null;

    target.webView = null;
  }
}
