/*
 * Connects FindPwdManualActivity's view fields to its layout and its click handler. The
 * constructor looks up each id in the source view and casts the view into the matching field. For
 * the four clickable ids it also attaches a debouncing listener that forwards to target.onClick.
 * unbind reverses this by nulling the fields and detaching the listeners; a second call throws,
 * because the target is already cleared.
 */
package com.dranemex.eduvideo.mvp.activity.forgotpassword;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class FindPwdManualActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a repeated unbind is detected.
   */
  private FindPwdManualActivity target;

  /**
   * The clickable views are kept here because unbind nulls the target's fields first and still
   * needs these references to remove the listeners.
   */
  private View tvBackView;

  private View tvRightView;

  private View callView;

  private View qqView;

  @UiThread
  public FindPwdManualActivity_ViewBinding(FindPwdManualActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdManualActivity_ViewBinding(final FindPwdManualActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, ButterKnife fails with a message naming the field and method,
    // so a renamed id shows up at bind time and not as a later null field.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.tv_back, "field 'mBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener drops rapid repeat taps, so one burst cannot finish the screen or
    // start the login, dialer or chat activity several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_title has no click method, so it is looked up and cast in one step and gets no listener.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mLogin' and method 'onClick'");
    target.mLogin = Utils.castView(view, R.id.tv_right, "field 'mLogin'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "field 'mCall' and method 'onClick'");
    target.mCall = Utils.castView(view, R.id.call, "field 'mCall'", TextView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'mQQ' and method 'onClick'");
    target.mQQ = Utils.castView(view, R.id.qq, "field 'mQQ'", TextView.class);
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
    FindPwdManualActivity target = this.target;
    // Guards against releasing twice; after this point the instance holds no target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mLogin = null;
    target.mCall = null;
    target.mQQ = null;

    // Removing the listeners matters because each anonymous listener captures the final target, so
    // the views would otherwise keep the activity reachable.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    callView.setOnClickListener(null);
    callView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
