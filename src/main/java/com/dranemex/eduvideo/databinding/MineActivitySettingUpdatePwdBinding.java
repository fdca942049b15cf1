/*
 * Holds the view fields and the view model slot for the password-update screen. Static factories
 * inflate or bind the layout mine_activity_setting_update_pwd and return this binding type. A
 * concrete subclass supplies setViewModel and the binding logic. The overloads that take no
 * component pass DataBindingUtil's default component.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.UpdatePwdViewModel;

public abstract class MineActivitySettingUpdatePwdBinding extends ViewDataBinding {
  // Bindable data.
  @Bindable protected UpdatePwdViewModel mViewModel;

  // Views.
  public final Button btnSubmit;

  public final ImageView ivShowEyeNew;

  public final ImageView ivShowEyeNewAgain;

  public final ImageView ivShowEyeOld;

  public final EditText loginPasswordNew;

  public final EditText loginPasswordNewAgain;

  public final EditText loginPasswordOld;

  public final TopBar topbar;

  protected MineActivitySettingUpdatePwdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, ImageView ivShowEyeNew, ImageView ivShowEyeNewAgain,
      ImageView ivShowEyeOld, EditText loginPasswordNew, EditText loginPasswordNewAgain,
      EditText loginPasswordOld, TopBar topbar) {
    // The local field count tells the base class how many observables the subclass may register.
    // The views are passed in by the subclass, which finds them in the inflated layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.ivShowEyeNew = ivShowEyeNew;
    this.ivShowEyeNewAgain = ivShowEyeNewAgain;
    this.ivShowEyeOld = ivShowEyeOld;
    this.loginPasswordNew = loginPasswordNew;
    this.loginPasswordNewAgain = loginPasswordNewAgain;
    this.loginPasswordOld = loginPasswordOld;
    this.topbar = topbar;
  }

  /**
   * The subclass must store the view model and schedule a rebind so the screen reflects it.
   */
  public abstract void setViewModel(@Nullable UpdatePwdViewModel viewModel);

  @Nullable
  public UpdatePwdViewModel getViewModel() {
    // Returns the view model last set through the subclass, or null before one is set.
    return mViewModel;
  }

  @NonNull
  public static MineActivitySettingUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root. The overloads without a
    // root inflate with no parent and no attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActivitySettingUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<MineActivitySettingUpdatePwdBinding>inflateInternal(inflater, R.layout.mine_activity_setting_update_pwd, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MineActivitySettingUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActivitySettingUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<MineActivitySettingUpdatePwdBinding>inflateInternal(inflater, R.layout.mine_activity_setting_update_pwd, null, false, bindingComponent);
  }

  public static MineActivitySettingUpdatePwdBinding bind(@NonNull View view) {
    // Binds a view already inflated from mine_activity_setting_update_pwd, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineActivitySettingUpdatePwdBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast expects the view to be the root of the layout mine_activity_setting_update_pwd.
    return (MineActivitySettingUpdatePwdBinding)bind(bindingComponent, view, R.layout.mine_activity_setting_update_pwd);
  }
}
