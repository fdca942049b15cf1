/*
 * Binds each annotated view field of SiteFragment by id from the inflated source view and sets
 * them all to null again in unbind. Utils.findRequiredViewAsType throws when an id is missing or
 * the view has a different type, so binding fails immediately instead of leaving a null field. The
 * quoted field names appear only in those error messages.
 */
package com.dranemex.eduvideo.mvp.fragment.expressage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;

public class SiteFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private SiteFragment target;

    @UiThread
    public SiteFragment_ViewBinding(SiteFragment target, View source) {
        this.target = target;

        // Every id named here must exist in fragment_add_site with a compatible view type.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvClearAll = Utils.findRequiredViewAsType(source, R.id.tv_clearAll, "field 'tvClearAll'", RoundTextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvRegtion = Utils.findRequiredViewAsType(source, R.id.tv_regtion, "field 'tvRegtion'", TextView.class);
        target.tvRegionDetalis = Utils.findRequiredViewAsType(source, R.id.tv_region_detalis, "field 'tvRegionDetalis'", TextView.class);
        target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", RelativeLayout.class);
        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
        target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SiteFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call hits the check above.
        this.target = null;

        // Releases each view reference so the fragment does not keep the destroyed layout alive.
        target.tvBack = null;
        target.tvTitle = null;
        target.tvClearAll = null;
        target.etName = null;
        target.etPhone = null;
        target.tvRegtion = null;
        target.tvRegionDetalis = null;
        target.tvRegion = null;
        target.etDetailAddress = null;
        target.btSave = null;
    }
}
