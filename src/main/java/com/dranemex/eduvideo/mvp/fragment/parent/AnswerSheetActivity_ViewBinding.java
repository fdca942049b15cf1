/*
 * Finds the answer sheet's RecyclerView and three TextViews in the root view and assigns them to
 * the fragment. Binding fails if an id is missing or a view has the wrong type. unbind clears the
 * fields and throws if it is called a second time. No click handlers are wired here, because
 * AnswerSheetActivity sets its own in initData.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class AnswerSheetActivity_ViewBinding implements Unbinder {
    private AnswerSheetActivity target;

    @UiThread
    public AnswerSheetActivity_ViewBinding(AnswerSheetActivity target, View source) {
        this.target = target;

        target.rvProblem = Utils.findRequiredViewAsType(source, R.id.rv_problem, "field 'rvProblem'", RecyclerView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        AnswerSheetActivity target = this.target;
        // target is null only after a previous unbind, which makes a repeated call fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvProblem = null;
        target.tvSubmit = null;
        target.tvBack = null;
        target.tvTitle = null;
    }
}
