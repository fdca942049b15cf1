/*
 * Connects OfflineCacheFragment's annotated view fields to views in its inflated layout and sends
 * clicks on the five @OnClick views to the fragment's single onClick method. unbind reverses both
 * steps and may run once per binding.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

/**
 * Created with the fragment and its root view. The fragment's view fields are usable only after
 * this constructor has run.
 */
public class OfflineCacheFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private OfflineCacheFragment target;

    /**
     * Each clicked view is kept here so unbind can remove its listener.
     */
    private View view2131297702;
    private View view2131298041;
    private View view2131297752;
    private View view2131297679;
    private View view2131296943;

    @UiThread
    public OfflineCacheFragment_ViewBinding(final OfflineCacheFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view2131296943 = view;
        // Every listener forwards to the same onClick, which chooses the action by view id.
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view2131297702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.rlNoDownTip = Utils.findRequiredViewAsType(source, R.id.rl_no_down_tip, "field 'rlNoDownTip'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClick'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        view2131298041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llDeleteBar = Utils.findRequiredViewAsType(source, R.id.ll_delete_bar, "field 'llDeleteBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        view2131297752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_back only gets a click listener, because the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view2131297679 = view;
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
        // Clears target before anything else, so a repeated call throws. It then nulls the fields
        // and listeners so the views no longer reference the fragment.
        OfflineCacheFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.ivDelete = null;
        target.tvCancel = null;
        target.recyclerView = null;
        target.rlNoDownTip = null;
        target.tvSelectAll = null;
        target.llDeleteBar = null;
        target.tvDelete = null;

        view2131297702.setOnClickListener(null);
        view2131297702 = null;
        view2131298041.setOnClickListener(null);
        view2131298041 = null;
        view2131297752.setOnClickListener(null);
        view2131297752 = null;
        view2131297679.setOnClickListener(null);
        view2131297679 = null;
        view2131296943.setOnClickListener(null);
        view2131296943 = null;
    }
}
