/*
 * Wires click handling for two optional views in a MyViewHolder row and tears it down again. The
 * constructor looks up the progress ring and the remove label in the row's view and forwards their
 * clicks to target.toggleEvent and target.remove. unbind must run at most once: it drops the
 * target and detaches both listeners.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranemex.eduvideo.R;

public class MyDataFileAdapter$MyViewHolder_ViewBinding implements Unbinder {

    private MyDataFileAdapter.MyViewHolder target;
    private View progressBarView;
    private View removeView;

    @UiThread
    public MyDataFileAdapter$MyViewHolder_ViewBinding(final MyDataFileAdapter.MyViewHolder target, View source) {
        this.target = target;

        // A missing view is skipped, not an error, so a layout without the progress ring or remove
        // label still binds; the saved reference stays null and unbind ignores it.
        View progressBar = source.findViewById(R.id.DLR_ProgressBar);
        if (progressBar != null) {
            progressBarView = progressBar;
            progressBar.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.toggleEvent(v);
                }
            });
        }
        View remove = source.findViewById(R.id.tv_remove);
        if (remove != null) {
            removeView = remove;
            remove.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.remove(v);
                }
            });
        }
    }

    @CallSuper
    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws rather than silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        if (progressBarView != null) {
            progressBarView.setOnClickListener(null);
            progressBarView = null;
        }
        if (removeView != null) {
            removeView.setOnClickListener(null);
            removeView = null;
        }
    }
}
