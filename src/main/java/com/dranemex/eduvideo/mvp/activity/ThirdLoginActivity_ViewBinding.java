/*
 * Binds ThirdLoginActivity's annotated fields to views in its layout and sends clicks on the three
 * buttons to its onClick, using the ButterKnife Unbinder shape. The constructor looks up each id
 * under the given root view. It throws if a required view is missing or has the wrong type. unbind
 * undoes this exactly once: it nulls the activity's fields and detaches the click listeners.
 */
package com.dranemex.eduvideo.mvp.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class ThirdLoginActivity_ViewBinding implements Unbinder {
  private ThirdLoginActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners later.
   */
  private View haveAccountView;
  private View noAccountView;
  private View backView;

  @UiThread
  public ThirdLoginActivity_ViewBinding(ThirdLoginActivity target) {
    // The window's decor view is used as the root, so every id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLoginActivity_ViewBinding(final ThirdLoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_hava_account, "field 'have_account' and method 'onClick'");
    target.have_account = Utils.castView(view, R.id.button_hava_account, "field 'have_account'", Button.class);
    haveAccountView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the click to the
    // activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_no_account, "field 'no_account' and method 'onClick'");
    target.no_account = Utils.castView(view, R.id.button_no_account, "field 'no_account'", Button.class);
    noAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'ivThird'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdLoginActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.have_account = null;
    target.no_account = null;
    target.back = null;
    target.ivThird = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    haveAccountView.setOnClickListener(null);
    haveAccountView = null;
    noAccountView.setOnClickListener(null);
    noAccountView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
