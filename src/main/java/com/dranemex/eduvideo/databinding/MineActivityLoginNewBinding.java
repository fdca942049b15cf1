/*
 * Gives typed access to the fifteen views of the mine_activity_login_new layout, including a
 * TabLayout and three AutoCompleteTextView inputs, and to the LoginViewModel bound to it. It
 * declares the same bindable view model type as the mine_activity_login binding, so one
 * LoginViewModel class can back either layout. Every inflate and bind factory ends in
 * ViewDataBinding with this layout's resource id. The concrete binding returned there implements
 * setLoginViewModel.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mine.view.login.LoginViewModel;

public abstract class MineActivityLoginNewBinding extends ViewDataBinding {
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
  public final ImageView ivShowEye;

  @NonNull
  public final Button loginBtnLogin;

  @NonNull
  public final ImageView loginIvCheckBoxPrivacy;

  @NonNull
  public final ImageView loginIvClose;

  @NonNull
  public final ImageView loginIvQq;

  @NonNull
  public final ImageView loginIvWx;

  @NonNull
  public final AutoCompleteTextView loginName;

  @NonNull
  public final EditText loginPassword;

  /**
   * The only Material component here; it comes from the Material library's tabs package rather
   * than android.widget.
   */
  @NonNull
  public final TabLayout loginTab;

  @NonNull
  public final TextView loginTvForgetPwd;

  /**
   * Assigned only by the subclass's setLoginViewModel and null until then; getLoginViewModel
   * returns whatever was last stored.
   */
  @Bindable
  protected LoginViewModel mLoginViewModel;

  /**
   * Parameters map one to one onto fields, so the subclass must pass the views in exactly this
   * order. Same-typed neighbours such as etPhone and loginName, or the ImageView icons, would
   * still compile if swapped but bind the wrong views.
   */
  protected MineActivityLoginNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSendCode, AutoCompleteTextView etAreaCode, EditText etCheckNum,
      AutoCompleteTextView etPhone, ImageView ivClear, ImageView ivShowEye, Button loginBtnLogin,
      ImageView loginIvCheckBoxPrivacy, ImageView loginIvClose, ImageView loginIvQq,
      ImageView loginIvWx, AutoCompleteTextView loginName, EditText loginPassword,
      TabLayout loginTab, TextView loginTvForgetPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendCode = btnSendCode;
    this.etAreaCode = etAreaCode;
    this.etCheckNum = etCheckNum;
    this.etPhone = etPhone;
    this.ivClear = ivClear;
    this.ivShowEye = ivShowEye;
    this.loginBtnLogin = loginBtnLogin;
    this.loginIvCheckBoxPrivacy = loginIvCheckBoxPrivacy;
    this.loginIvClose = loginIvClose;
    this.loginIvQq = loginIvQq;
    this.loginIvWx = loginIvWx;
    this.loginName = loginName;
    this.loginPassword = loginPassword;
    this.loginTab = loginTab;
    this.loginTvForgetPwd = loginTvForgetPwd;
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
  public static MineActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the concrete binding built for mine_activity_login_new; with
    // attachToRoot false the caller must add the root to a parent.
    return ViewDataBinding.<MineActivityLoginNewBinding>inflateInternal(inflater, R.layout.mine_activity_login_new, root, attachToRoot, component);
  }

  @NonNull
  public static MineActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root element's layout params from the XML.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineActivityLoginNewBinding>inflateInternal(inflater, R.layout.mine_activity_login_new, null, false, component);
  }

  public static MineActivityLoginNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineActivityLoginNewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated mine_activity_login_new tree, because the cast relies
    // on the binding made for that layout id.
    return (MineActivityLoginNewBinding)bind(component, view, R.layout.mine_activity_login_new);
  }
}
