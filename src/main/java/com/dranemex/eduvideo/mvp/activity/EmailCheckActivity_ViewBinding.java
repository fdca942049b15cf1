/*
 * Binds EmailCheckActivity's annotated fields to views found under a root view and routes clicks
 * on three views to its onClick. The constructor looks up each required view by id through
 * ButterKnife's Utils, assigns the fields, and keeps each clickable view so that unbind can later
 * detach its listener and clear the fields.
 */
package com.dranemex.eduvideo.mvp.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class EmailCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings are already cleared.
   */
  private EmailCheckActivity target;

  /**
   * These references are kept only so that unbind can remove the click listeners.
   */
  private View btSubmitView;
  private View tvMessageView;
  private View tvBackView;

  @UiThread
  public EmailCheckActivity_ViewBinding(EmailCheckActivity target) {
    // The one-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailCheckActivity_ViewBinding(final EmailCheckActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvEmailNum = Utils.findRequiredViewAsType(source, R.id.tv_emailNum, "field 'tvEmailNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which limits
    // repeated emailLogin requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back has no field in the activity, so only its listener is set, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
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
    EmailCheckActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.rlTitle = null;
    target.rlBottom = null;
    target.tvEmailNum = null;
    target.btSubmit = null;
    target.tvMessage = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
