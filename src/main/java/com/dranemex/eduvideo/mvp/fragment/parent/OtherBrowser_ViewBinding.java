/*
 * Binds OtherBrowser's four view fields and the back button's click to onViewClicked when
 * constructed, and undoes both in unbind. The fragment's bound fields are only non-null between
 * construction and unbind.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.ScrollWebView;

public class OtherBrowser_ViewBinding implements Unbinder {
    private OtherBrowser target;

    /**
     * Keeps the back view so unbind can remove its click listener.
     */
    private View view2131296434;

    @UiThread
    public OtherBrowser_ViewBinding(final OtherBrowser target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view is of the wrong type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ScrollWebView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgress'", ProgressBar.class);
        target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mLayoutTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296434 = view;
        // The debouncing listener ignores rapid repeat taps, so one burst of taps runs
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherBrowser target = this.target;
        // Calling unbind a second time throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.mTitle = null;
        target.mProgress = null;
        target.mLayoutTitle = null;

        view2131296434.setOnClickListener(null);
        view2131296434 = null;
    }
}
