/*
 * Binds FollowListFragment's RecyclerView, pull-to-refresh layout and empty-state layout to views
 * found by id, failing on any missing id. unbind nulls those three fields, so delayed callbacks in
 * the fragment see null, and it throws if called a second time.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class FollowListFragment_ViewBinding implements Unbinder {
    private FollowListFragment target;

    @UiThread
    public FollowListFragment_ViewBinding(FollowListFragment target, View source) {
        this.target = target;

        target.mRlv_floow = Utils.findRequiredViewAsType(source, R.id.rlv_follow, "field 'mRlv_floow'", RecyclerView.class);
        target.pcflRefresh = Utils.findRequiredViewAsType(source, R.id.pcfl_refresh, "field 'pcflRefresh'", PtrClassicFrameLayout.class);
        target.llNoFollow = Utils.findRequiredViewAsType(source, R.id.ll_no_follow, "field 'llNoFollow'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowListFragment target = this.target;
        // Clearing the target first makes a repeated unbind fail fast rather than touch the
        // fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlv_floow = null;
        target.pcflRefresh = null;
        target.llNoFollow = null;
    }
}
