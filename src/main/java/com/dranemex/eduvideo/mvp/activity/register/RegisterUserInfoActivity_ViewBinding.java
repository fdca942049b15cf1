/*
 * Connects a RegisterUserInfoActivity to its layout. The constructor looks up each required view
 * by id, stores it in the activity's fields, and sends clicks on the next button and the back view
 * to the activity's onClick. unbind reverses all of this. The one-argument constructor searches
 * the activity's window decor view, so it has to run after the activity's content view is set, or
 * the required lookups fail. unbind may be called only once: target has already been cleared, so a
 * second call throws IllegalStateException.
 */
package com.dranemex.eduvideo.mvp.activity.register;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class RegisterUserInfoActivity_ViewBinding implements Unbinder {
  private RegisterUserInfoActivity target;

  /**
   * Holds the next button view so unbind can detach its click listener.
   */
  private View view2131296488;

  /**
   * Holds the back view, which has a click handler but no field on the activity, so this is the
   * only reference that lets unbind reach it.
   */
  private View view2131297679;

  @UiThread
  public RegisterUserInfoActivity_ViewBinding(RegisterUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterUserInfoActivity_ViewBinding(final RegisterUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNameExist = Utils.findRequiredViewAsType(source, R.id.tv_name_exist, "field 'tvNameExist'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'etUsername'", AutoCompleteTextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // One view backs both the btnNext field and a click handler, so it is fetched once without a
    // type and then cast.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296488 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap on
    // the button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131297679 = view;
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
    RegisterUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNameExist = null;
    target.etUsername = null;
    target.etPwd = null;
    target.btnNext = null;
    target.viewDivider = null;

    // Listeners are cleared before the references are dropped because the anonymous listeners hold
    // the activity; otherwise the views would keep it reachable.
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131297679.setOnClickListener(null);
    view2131297679 = null;
  }
}
