/*
 * Binds EmailCheckFragment's six view fields and sends clicks on submit, message and back to its
 * single onClick(View). The clicked view is passed along so the switch there can tell the three
 * apart. unbind reverses all of this once and throws if called again.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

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

public class EmailCheckFragment_ViewBinding implements Unbinder {
  private EmailCheckFragment target;

  /**
   * Views that carry listeners, kept so unbind can detach them after the fields are cleared.
   */
  private View btSubmitClick;
  private View tvMessageClick;
  private View tvBackClick;

  @UiThread
  public EmailCheckFragment_ViewBinding(final EmailCheckFragment target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvEmailNum = Utils.findRequiredViewAsType(source, R.id.tv_emailNum, "field 'tvEmailNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    tvMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back has a listener but no field, so only this local reference tracks it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackClick = view;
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
    EmailCheckFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.rlTitle = null;
    target.rlBottom = null;
    target.tvEmailNum = null;
    target.btSubmit = null;
    target.tvMessage = null;

    // All three listeners are removed, including back's, which has no field on the target.
    btSubmitClick.setOnClickListener(null);
    btSubmitClick = null;
    tvMessageClick.setOnClickListener(null);
    tvMessageClick = null;
    tvBackClick.setOnClickListener(null);
    tvBackClick = null;
  }
}
