/*
 * Binds GiftRecordFragment's annotated view fields to views found under a source view, and routes
 * back-button clicks to target.onClick through a debouncing listener. The constructor does every
 * lookup, and each one fails if the view is missing or has the wrong type. unbind reverses this by
 * nulling the fields and removing the click listener, and it may run only once.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class GiftRecordFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as already released.
     */
    private GiftRecordFragment target;

    /**
     * Kept so unbind can still remove the click listener after the target's field has been nulled.
     */
    private View tvBackView;

    @UiThread
    public GiftRecordFragment_ViewBinding(final GiftRecordFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so an error for a missing view says
        // which binding needed it.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.xrvList = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'xrvList'", RecyclerView.class);
        target.activityGiftRecord = Utils.findRequiredViewAsType(source, R.id.activity_gift_record, "field 'activityGiftRecord'", LinearLayout.class);
        target.mStoreHousePtrFrame = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'mStoreHousePtrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftRecordFragment target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvTitle = null;
        target.xrvList = null;
        target.activityGiftRecord = null;
        target.mStoreHousePtrFrame = null;

        // Removing the listener releases the anonymous class that holds target, so the view no
        // longer references the fragment.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
