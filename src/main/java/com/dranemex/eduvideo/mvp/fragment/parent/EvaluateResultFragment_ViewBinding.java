/*
 * Binds EvaluateResultFragment's title TextView and RecyclerView from a root view, and routes the
 * back view's clicks to target.onViewClicked through a debouncing listener. unbind nulls both
 * fields and detaches that listener, and it throws IllegalStateException if called again.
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

import com.dranemex.eduvideo.R;

public class EvaluateResultFragment_ViewBinding implements Unbinder {
    private EvaluateResultFragment target;

    private View view2131296434;

    @UiThread
    public EvaluateResultFragment_ViewBinding(final EvaluateResultFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The back view is looked up only for its click, so no fragment field receives it; the
        // stored reference lets unbind remove the listener later.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClicked takes no argument because this single view is the only one
                // forwarding to it.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mRecyclerView = null;

        view2131296434.setOnClickListener(null);
        view2131296434 = null;
    }
}
