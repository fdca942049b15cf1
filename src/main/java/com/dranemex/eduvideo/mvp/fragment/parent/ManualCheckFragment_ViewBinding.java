/*
 * Connects ManualCheckFragment to its inflated layout: the constructor looks up three views into
 * the fragment's fields and gives the back, call and chat views a debouncing click listener that
 * forwards to the fragment's onClick. It keeps those three clickable views in its own fields so
 * unbind can detach their listeners. unbind is meant to run once after binding, and a second call
 * throws.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class ManualCheckFragment_ViewBinding implements Unbinder {
    private ManualCheckFragment target;

    private View view7f09058f;
    private View view7f0900f9;
    private View view7f090435;

    @UiThread
    public ManualCheckFragment_ViewBinding(final ManualCheckFragment target, View source) {
        this.target = target;

        View view;
        target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        // The local view is reused for each clickable view, so each one is copied into its own
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view7f09058f = view;
        // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double
        // tap does not, for example, open the dialer twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.call, "method 'onClick'");
        view7f0900f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq, "method 'onClick'");
        view7f090435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ManualCheckFragment target = this.target;
        // A null target means unbind already ran, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the guard above rejects any later call.
        this.target = null;

        target.tvHeadTitle = null;
        target.rlTitle = null;
        target.rlBottom = null;

        // Removing the listeners drops their references to the fragment, so the old views can no
        // longer route clicks into it.
        view7f09058f.setOnClickListener(null);
        view7f09058f = null;
        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;
        view7f090435.setOnClickListener(null);
        view7f090435 = null;
    }
}
