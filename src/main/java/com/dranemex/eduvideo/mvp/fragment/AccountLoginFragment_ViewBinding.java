/*
 * Binds AccountLoginFragment's fields to views in the inflated layout and routes clicks on three
 * image views to onViewClicked, with unbind reversing it. The constructor looks up every view by
 * id and fails if one is missing or of the wrong type, so the layout must contain all seven ids.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class AccountLoginFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private AccountLoginFragment target;

  /**
   * Each clickable view is kept so unbind can detach its listener after the fragment fields are
   * cleared.
   */
  private View ivClearView;
  private View ivShowEyeView;
  private View checkViewView;

  @UiThread
  public AccountLoginFragment_ViewBinding(final AccountLoginFragment target, View source) {
    this.target = target;

    View view;
    target.loginName = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'loginName'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // ButterKnife's debouncing listener ignores a repeated click arriving before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_eye, "field 'ivShowEye' and method 'onViewClicked'");
    target.ivShowEye = Utils.castView(view, R.id.iv_show_eye, "field 'ivShowEye'", ImageView.class);
    ivShowEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.checkCode = Utils.findRequiredViewAsType(source, R.id.check_code, "field 'checkCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.check_view, "field 'checkView' and method 'onViewClicked'");
    target.checkView = Utils.castView(view, R.id.check_view, "field 'checkView'", ImageView.class);
    checkViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLoginFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginName = null;
    target.ivClear = null;
    target.loginPassword = null;
    target.ivShowEye = null;
    target.checkCode = null;
    target.checkView = null;
    target.llCheck = null;

    // Removing the listeners drops the views' references to the fragment, so a view outliving the
    // fragment does not keep it alive.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivShowEyeView.setOnClickListener(null);
    ivShowEyeView = null;
    checkViewView.setOnClickListener(null);
    checkViewView = null;
  }
}
