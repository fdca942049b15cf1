/*
 * Connects ExamFragment to its layout: the constructor looks up the back button, timer and pager
 * by id into the fragment's fields and routes clicks on back and submit to its onClick. unbind
 * reverses this once, clearing the fields and listeners.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.NoScrollViewPager;
import com.dranemex.eduvideo.view.TimeDownTextView;

public class ExamFragment_ViewBinding implements Unbinder {
    private ExamFragment target;

    private View backView;
    private View submitView;

    @UiThread
    public ExamFragment_ViewBinding(ExamFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, naming the field and
        // method in the message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
        backView = view;
        // The debouncing listener ignores a repeat tap that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TimeDownTextView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ExamFragment target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.tvTimer = null;
        target.pager = null;

        // Removing the listeners stops the views from keeping a reference to the fragment.
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
