/*
 * Connects ProblemFragment's six view fields to views found by id in the source view, and sends
 * submit-button clicks to onClick through a listener that drops rapid repeat clicks. The submit
 * view is kept in a field so that unbind can detach its listener. unbind sets the fields to null,
 * removes the listener, and throws IllegalStateException if it is called a second time.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.richtext.RichText;

public class ProblemFragment_ViewBinding implements Unbinder {
    private ProblemFragment target;

    /**
     * Holds the submit button view from binding until unbind, which needs it to remove the click
     * listener.
     */
    private View view2131296469;

    @UiThread
    public ProblemFragment_ViewBinding(final ProblemFragment target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvProblemType = Utils.findRequiredViewAsType(source, R.id.tv_problemtype, "field 'tvProblemType'", TextView.class);
        target.tvIndexNum = Utils.findRequiredViewAsType(source, R.id.tv_indexNum, "field 'tvIndexNum'", TextView.class);
        target.problemDesc = Utils.findRequiredViewAsType(source, R.id.problem_desc, "field 'problemDesc'", RichText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Looked up once as a plain View because the same view feeds both the button field and the
        // click binding; castView then checks it is a Button.
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'button' and method 'onClick'");
        target.button = Utils.castView(view, R.id.bt_submit, "field 'button'", Button.class);
        view2131296469 = view;
        // Butter Knife's debouncing listener skips clicks that arrive in quick succession before
        // passing the view to onClick.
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
        ProblemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvProblemType = null;
        target.tvIndexNum = null;
        target.problemDesc = null;
        target.recyclerView = null;
        target.button = null;

        // Detaching the listener stops clicks from reaching the fragment after its fields have
        // been set to null.
        view2131296469.setOnClickListener(null);
        view2131296469 = null;
    }
}
