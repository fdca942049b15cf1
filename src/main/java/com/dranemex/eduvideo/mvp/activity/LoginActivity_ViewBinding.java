/*
 * Wires LoginActivity's layout to its fields and click handlers. The constructor looks up each
 * view by id, assigns tabLayout, btnLogin and checkBoxPrivacy, and attaches debouncing listeners
 * that forward to onViewClicked, onClickCheckBox or onClickPrivacy. Each clicked view is also kept
 * in a field of its own so that unbind can detach its listener. unbind then clears the activity's
 * fields and throws if it is called a second time.
 */
package com.dranemex.eduvideo.mvp.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dranemex.eduvideo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private LoginActivity target;

  /**
   * Used in unbind to detach the login button's listener; the view fields that follow do the same
   * for the other clickable views.
   */
  private View view2131297164;

  private View view2131296527;

  private View view2131297972;

  private View view2131296869;

  private View view2131296740;

  private View view2131297382;

  private View view2131297334;

  private View view2131298231;

  private View view2131298220;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an IllegalStateException carrying the quoted description when the id
    // is absent from the layout, so every listed id must exist.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'btnLogin' and method 'onViewClicked'");
    // One lookup serves both the btnLogin field and the click handler; castView fails with the
    // description if the view is not a Button.
    target.btnLogin = Utils.castView(view, R.id.login, "field 'btnLogin'", Button.class);
    view2131297164 = view;
    // A debouncing listener ignores further clicks on any debounced view until the main thread has
    // handled the current one, which guards against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_privacy, "field 'checkBoxPrivacy' and method 'onClickCheckBox'");
    target.checkBoxPrivacy = Utils.castView(view, R.id.check_box_privacy, "field 'checkBoxPrivacy'", ImageView.class);
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckBox();
      }
    });
    // tv_privacy and the views after it have no field; they are looked up only to attach their
    // handlers.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClickPrivacy'");
    view2131297972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacy(p0);
      }
    });
    // These views all route to onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "method 'onViewClicked'");
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist, "method 'onViewClicked'");
    view2131297382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'onViewClicked'");
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onViewClicked'");
    view2131298231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wb_login, "method 'onViewClicked'");
    view2131298220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Because the first call nulls target, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, LoginActivity code that touches these fields sees null, which is why
    // changeLoginButtonState checks btnLogin.
    target.tabLayout = null;
    target.btnLogin = null;
    target.checkBoxPrivacy = null;

    // Removing the listeners stops late clicks from calling into the released activity.
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131297972.setOnClickListener(null);
    view2131297972 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131297382.setOnClickListener(null);
    view2131297382 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131298231.setOnClickListener(null);
    view2131298231 = null;
    view2131298220.setOnClickListener(null);
    view2131298220 = null;
  }
}
