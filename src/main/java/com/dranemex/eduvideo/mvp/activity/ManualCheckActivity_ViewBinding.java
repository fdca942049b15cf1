/*
 * Binds ManualCheckActivity's views. It fills three view fields on the activity and sends clicks
 * on the back, call and qq views to the activity's onClick. Those three clickable views are kept
 * here so unbind can detach their listeners. Construction must happen after the activity's content
 * view exists, since every lookup is required, and unbind clears the fields and listeners and may
 * run once.
 */
package com.dranemex.eduvideo.mvp.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class ManualCheckActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards is what makes a repeated unbind throw.
   */
  private ManualCheckActivity target;

  private View tvBackView;

  private View callView;

  private View qqView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window are
   * found, including those in the content set by setContentView.
   */
  @UiThread
  public ManualCheckActivity_ViewBinding(ManualCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualCheckActivity_ViewBinding(final ManualCheckActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws IllegalStateException carrying the quoted description if the id is
    // missing or the view is not the requested TextView, LinearLayout or RelativeLayout.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The three click views are not fields on the activity; they are stored here only so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so a double
    // tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "method 'onClick'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'onClick'");
    qqView = view;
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
    ManualCheckActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.rlTitle = null;
    target.rlBottom = null;

    // Detaching the listeners removes their captured reference to the activity from the views.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    callView.setOnClickListener(null);
    callView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
