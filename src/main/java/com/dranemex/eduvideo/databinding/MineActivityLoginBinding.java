/*
 * Gives typed access to the sixteen views of the mine_activity_login layout and to the
 * LoginViewModel bound to it. Every inflate and bind factory ends in ViewDataBinding with this
 * layout's resource id. The concrete binding returned there supplies setLoginViewModel. Callers
 * inflate or bind, then read the public final view fields directly, including two separate TopBar
 * instances.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.mine.view.login.LoginViewModel;

public abstract class MineActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final AutoCompleteTextView etAreaCode;

  @NonNull
  public final EditText etCheckNum;

  @NonNull
  public final AutoCompleteTextView etPhone;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClearPone;

  @NonNull
  public final ImageView ivShowEye;

  @NonNull
  public final LinearLayout linBtn;

  @NonNull
  public final LinearLayout linLoginMainView;

  @NonNull
  public final Button loginBtnLogin;

  @NonNull
  public final ImageView loginIvCheckBoxPrivacy;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final TopBar topbar;

  /**
   * A TopBar distinct from topbar; each field holds its own view from the layout.
   */
  @NonNull
  public final TopBar topbarBind;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvServe;

  /**
   * Assigned only by the subclass's setLoginViewModel and null until then; getLoginViewModel
   * returns whatever was last stored.
   */
  @Bindable
  protected LoginViewModel mLoginViewModel;

  /**
   * Parameters map one to one onto fields, so the subclass must pass the views in exactly this
   * order. Swapping two of the same type, such as etAreaCode and etPhone or topbar and topbarBind,
   * would still compile but wire the wrong views.
   */
  protected MineActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSendCode, AutoCompleteTextView etAreaCode, EditText etCheckNum,
      AutoCompleteTextView etPhone, ImageView ivClear, ImageView ivClearPone, ImageView ivShowEye,
      LinearLayout linBtn, LinearLayout linLoginMainView, Button loginBtnLogin,
      ImageView loginIvCheckBoxPrivacy, EditText loginPassword, TopBar topbar, TopBar topbarBind,
      TextView tvAgreement, TextView tvServe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendCode = btnSendCode;
    this.etAreaCode = etAreaCode;
    this.etCheckNum = etCheckNum;
    this.etPhone = etPhone;
    this.ivClear = ivClear;
    this.ivClearPone = ivClearPone;
    this.ivShowEye = ivShowEye;
    this.linBtn = linBtn;
    this.linLoginMainView = linLoginMainView;
    this.loginBtnLogin = loginBtnLogin;
    this.loginIvCheckBoxPrivacy = loginIvCheckBoxPrivacy;
    this.loginPassword = loginPassword;
    this.topbar = topbar;
    this.topbarBind = topbarBind;
    this.tvAgreement = tvAgreement;
    this.tvServe = tvServe;
  }

  /**
   * Left to the concrete binding, which decides whether storing the view model also schedules a
   * rebind.
   */
  public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

  @Nullable
  public LoginViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  @NonNull
  public static MineActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the concrete binding built for mine_activity_login; with
    // attachToRoot false the caller must add the root to a parent.
    return ViewDataBinding.<MineActivityLoginBinding>inflateInternal(inflater, R.layout.mine_activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static MineActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root element's layout params from the XML.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineActivityLoginBinding>inflateInternal(inflater, R.layout.mine_activity_login, null, false, component);
  }

  public static MineActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated mine_activity_login tree, because the cast relies on
    // the binding made for that layout id.
    return (MineActivityLoginBinding)bind(component, view, R.layout.mine_activity_login);
  }
}
