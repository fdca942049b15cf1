/*
 * Holds typed references to the login screen's views and the LoginViewModel variable, and offers
 * static entry points that inflate R.layout.back_up_mine_activity_login or bind an existing view
 * of that layout to get an instance. A subclass supplies the located views through the protected
 * constructor and implements setLoginViewModel, which stores the model in mLoginViewModel for
 * getLoginViewModel to return. Each inflate or bind overload without a component argument forwards
 * to the one that takes it, passing DataBindingUtil.getDefaultComponent().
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

public abstract class BackUpMineActivityLoginBinding extends ViewDataBinding {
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

  @NonNull
  public final TabLayout loginTab;

  @NonNull
  public final TextView loginTvForgetPwd;

  @Bindable
  protected LoginViewModel mLoginViewModel;

  /**
   * _localFieldCount is the number of observable registration slots the subclass uses; each view
   * argument fills the public field of the same name.
   */
  protected BackUpMineActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

  @Nullable
  public LoginViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  /**
   * attachToRoot behaves as in LayoutInflater: when true, the inflated layout is added to root.
   */
  @NonNull
  public static BackUpMineActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackUpMineActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BackUpMineActivityLoginBinding>inflateInternal(inflater, R.layout.back_up_mine_activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static BackUpMineActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackUpMineActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the layout is not added to any container.
    return ViewDataBinding.<BackUpMineActivityLoginBinding>inflateInternal(inflater, R.layout.back_up_mine_activity_login, null, false, component);
  }

  /**
   * Expects a view inflated from back_up_mine_activity_login; the overload below casts the binding
   * it gets for that layout to this type.
   */
  public static BackUpMineActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BackUpMineActivityLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BackUpMineActivityLoginBinding)bind(component, view, R.layout.back_up_mine_activity_login);
  }
}
