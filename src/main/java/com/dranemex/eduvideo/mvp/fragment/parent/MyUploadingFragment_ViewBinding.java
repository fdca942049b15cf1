/*
 * Connects MyUploadingFragment's view fields to the views in its inflated layout and disconnects
 * them again. The constructor looks up each required id in source and assigns the view to the
 * matching target field. ButterKnife's Utils throws an exception if a view is missing or has the
 * wrong type. unbind sets the same nine fields back to null.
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

public class MyUploadingFragment_ViewBinding implements Unbinder {
    private MyUploadingFragment target;

    @UiThread
    public MyUploadingFragment_ViewBinding(MyUploadingFragment target, View source) {
        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvClearAll = Utils.findRequiredViewAsType(source, R.id.tv_clearAll, "field 'tvClearAll'", RoundTextView.class);
        target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", RelativeLayout.class);
        target.recyclerQuesAndans = Utils.findRequiredViewAsType(source, R.id.recycler_quesAndans, "field 'recyclerQuesAndans'", RecyclerView.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        target.llNoClass = Utils.findRequiredViewAsType(source, R.id.ll_no_class, "field 'llNoClass'", LinearLayout.class);
        target.tvKonglist = Utils.findRequiredViewAsType(source, R.id.tv_konglist, "field 'tvKonglist'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyUploadingFragment target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // again. After unbind the fragment's view fields are null, a state that the fragment's
        // delayed refresh and its empty observer both check for.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvClearAll = null;
        target.commonToolbar = null;
        target.recyclerQuesAndans = null;
        target.ptrFrameLayout = null;
        target.llNoClass = null;
        target.tvKonglist = null;
    }
}
