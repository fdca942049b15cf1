/*
 * Connects InputAccountActivity's view fields to its layout. The constructor looks up each id in
 * the source view and casts it into the matching field. For the back, right and next ids it
 * attaches a debouncing listener that forwards taps to target.onClick. unbind nulls every field
 * and detaches the three listeners; it can run only once, because the cleared target makes a
 * second call throw.
 */
package com.dranemex.eduvideo.mvp.activity.forgotpassword;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class InputAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a repeated unbind is detected.
   */
  private InputAccountActivity target;

  /**
   * The three clickable views are held here so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View tvBackView;

  private View tvRightView;

  private View btToNextView;

  @UiThread
  public InputAccountActivity_ViewBinding(InputAccountActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputAccountActivity_ViewBinding(final InputAccountActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, ButterKnife fails with a message naming the field and method,
    // instead of leaving a null field to fail later.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvAccount and rlContent are only looked up and cast; they get no listener, so unbind simply
    // nulls them.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_to_next, "field 'btToNext' and method 'onClick'");
    target.btToNext = Utils.castView(view, R.id.bt_to_next, "field 'btToNext'", Button.class);
    btToNextView = view;
    // Each accepted tap here reaches toNext and starts a lookup request with its own loading
    // dialog, so the debouncing keeps one burst of taps from sending several requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All fields, etAccount included, are set inside the constructor, so they are in place before
    // any tap can reach toNext, which reads this field.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputAccountActivity target = this.target;
    // Guards against releasing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvAccount = null;
    target.rlContent = null;
    target.btToNext = null;
    target.etAccount = null;

    // The anonymous listeners capture the final target, so removing them keeps the views from
    // holding on to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btToNextView.setOnClickListener(null);
    btToNextView = null;
  }
}
