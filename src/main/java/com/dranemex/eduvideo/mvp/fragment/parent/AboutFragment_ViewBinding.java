/*
 * Binds AboutFragment's views from a root view, wires its click handlers, and undoes both in
 * unbind. The constructor writes the five TextView fields straight into the fragment. It also
 * keeps the three clickable views locally so their listeners can be removed later. unbind may run
 * only once: a second call finds target null and throws.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class AboutFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, and also serves as the guard against
     * unbinding twice.
     */
    private AboutFragment target;

    private View tvBackView;
    private View tvNetView;
    private View tvPhoneView;

    @UiThread
    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view is not a
        // TextView. The quoted text names the field in that failure message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        target.tvNetName = Utils.findRequiredViewAsType(source, R.id.tv_net_name, "field 'tvNetName'", TextView.class);
        target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tvPhoneName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        tvBackView = view;
        // DebouncingOnClickListener passes accepted clicks to doClick, which forwards them to the
        // fragment's single onClick. All three views share that method, and it tells them apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_net, "method 'onClick'");
        tvNetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClick'");
        tvPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        AboutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvVersionName = null;
        target.tvNetName = null;
        target.tvPhoneName = null;
        // Each listener is removed before its reference is dropped, so the detached views stop
        // calling back into a fragment whose fields are now null.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvNetView.setOnClickListener(null);
        tvNetView = null;
        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
    }
}
