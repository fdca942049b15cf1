/*
 * Connects MessageListFragment's title, list and refresh layout fields, and its back-button click,
 * to views found under a root view, then releases them in unbind. Setting the fields to null is
 * what the fragment's delayed refresh runnable checks for.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class MessageListFragment_ViewBinding implements Unbinder {
    private MessageListFragment target;

    private View tvBackView;

    @UiThread
    public MessageListFragment_ViewBinding(final MessageListFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_message, "field 'recyclerView'", RecyclerView.class);
        target.pcflRefresh = Utils.findRequiredViewAsType(source, R.id.pcfl_refresh, "field 'pcflRefresh'", PtrClassicFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        tvBackView = view;
        // ButterKnife's debouncing listener drops further clicks that arrive during the same
        // frame, so one tap does not navigate up twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.pcflRefresh = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
