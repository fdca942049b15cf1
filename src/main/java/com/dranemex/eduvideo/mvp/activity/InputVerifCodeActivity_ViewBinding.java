/*
 * Wires the activity's annotated view fields and its click handler. The constructor looks up each
 * view in the given root and keeps the views that receive clicks, so that unbind can detach their
 * listeners. unbind clears everything exactly once. The one-argument constructor uses the window's
 * decor view as the root.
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
import com.dranemex.eduvideo.view.CheckCodeView;

public class InputVerifCodeActivity_ViewBinding implements Unbinder {
  private InputVerifCodeActivity target;

  private View btSubmitView;
  private View tvBackView;

  @UiThread
  public InputVerifCodeActivity_ViewBinding(InputVerifCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputVerifCodeActivity_ViewBinding(final InputVerifCodeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the layout lacks the id or the view has another type, so the
    // layout and the annotated fields must match.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ccvCode = Utils.findRequiredViewAsType(source, R.id.ccv_code, "field 'ccvCode'", CheckCodeView.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    // The submit button and the back view both route to the same onClick, which switches on the
    // view id. The debouncing listener ignores repeat clicks that arrive before it re-enables
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    InputVerifCodeActivity target = this.target;
    // Clearing target first makes a second unbind call throw IllegalStateException instead of
    // working on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.rlTitle = null;
    target.rlBottom = null;
    target.tvMessage = null;
    target.ccvCode = null;
    target.btSubmit = null;

    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
