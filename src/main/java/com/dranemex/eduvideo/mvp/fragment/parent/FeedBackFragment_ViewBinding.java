/*
 * Attaches FeedBackFragment's annotated fields to views found by id in the inflated layout, and
 * routes taps on the back and submit views through a debouncing listener to the fragment's
 * onClick. Those two views are kept so that unbind can remove their listeners after it clears
 * every bound field.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.KeyboardListenRelativeLayout;

public class FeedBackFragment_ViewBinding implements Unbinder {
    private FeedBackFragment target;

    /**
     * Back view, kept so unbind can detach its click listener.
     */
    private View view2131296434;
    /**
     * Submit view, kept for the same reason.
     */
    private View view2131296469;

    @UiThread
    public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the layout lacks the id, so
        // layout changes must keep every bound id.
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", TextView.class);
        view2131296434 = view;
        // Debouncing stops rapid repeated taps from each reaching onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtnSubmit'", Button.class);
        view2131296469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commintMessage = Utils.findRequiredViewAsType(source, R.id.tv_commitMessage, "field 'commintMessage'", EditText.class);
        target.worldNum = Utils.findRequiredViewAsType(source, R.id.tv_worldNum, "field 'worldNum'", TextView.class);
        target.parentView = Utils.findRequiredViewAsType(source, R.id.klrl_parent, "field 'parentView'", KeyboardListenRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackFragment target = this.target;
        // The target is cleared first, so a second unbind throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mTitle = null;
        target.mBtnSubmit = null;
        target.commintMessage = null;
        target.worldNum = null;
        target.parentView = null;

        view2131296434.setOnClickListener(null);
        view2131296434 = null;
        view2131296469.setOnClickListener(null);
        view2131296469 = null;
    }
}
