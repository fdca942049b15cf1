/*
 * Binds seven views from an inflated layout onto fields of an OverTimeFragment and later clears
 * them. The constructor looks each view up by resource id and casts it to its field's type,
 * keeping the fragment so unbind can null the same fields; unbind may be called only once after
 * construction.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;

public class OverTimeFragment_ViewBinding implements Unbinder {
    private OverTimeFragment target;

    @UiThread
    public OverTimeFragment_ViewBinding(OverTimeFragment target, View source) {
        // Kept so unbind can reach the same fragment; it also serves as the flag that the binding
        // is still live.
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has another type, with
        // the quoted field name in the message, so a layout change fails at bind time instead of
        // leaving a null field.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvClearAll = Utils.findRequiredViewAsType(source, R.id.tv_clearAll, "field 'tvClearAll'", RoundTextView.class);
        target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", RelativeLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.pcflRefresh = Utils.findRequiredViewAsType(source, R.id.pcfl_refresh, "field 'pcflRefresh'", PtrClassicFrameLayout.class);
        target.llNoClass = Utils.findRequiredViewAsType(source, R.id.ll_no_class, "field 'llNoClass'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OverTimeFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeat call is caught by the check above.
        this.target = null;

        target.tvBack = null;
        target.tvTitle = null;
        target.tvClearAll = null;
        target.commonToolbar = null;
        target.recyclerview = null;
        target.pcflRefresh = null;
        target.llNoClass = null;
    }
}
