package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mine.view.register_process.register_info.RegisterInfoViewModel;

public abstract class ActivityRegisterInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText ediName;

  @NonNull
  public final RelativeLayout loadSir;

  @NonNull
  public final TextView tvChooseByTime;

  @NonNull
  public final TextView tvChooseXqd;

  @NonNull
  public final TextView tvGoNext;

  @NonNull
  public final TextView tvLocal;

  @Bindable
  protected RegisterInfoViewModel mViewModel;

  protected ActivityRegisterInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText ediName, RelativeLayout loadSir, TextView tvChooseByTime, TextView tvChooseXqd,
      TextView tvGoNext, TextView tvLocal) {
    // The local field count goes to ViewDataBinding, which sizes its tracking of observable fields
    // by it, so it must match the concrete subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.ediName = ediName;
    this.loadSir = loadSir;
    this.tvChooseByTime = tvChooseByTime;
    this.tvChooseXqd = tvChooseXqd;
    this.tvGoNext = tvGoNext;
    this.tvLocal = tvLocal;
  }

  /**
   * The concrete subclass stores the model in mViewModel and triggers rebinding, so callers should
   * use this rather than setting the field.
   */
  public abstract void setViewModel(@Nullable RegisterInfoViewModel viewModel);

  @Nullable
  public RegisterInfoViewModel getViewModel() {
    // Returns null until setViewModel has been called with a model.
    return mViewModel;
  }

  @NonNull
  public static ActivityRegisterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} with Data Binding Component if you
   * did not use a custom DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRegisterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterInfoBinding>inflateInternal(inflater, R.layout.activity_register_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater)} with Data Binding Component if you did not use a custom
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRegisterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached and its
    // layout params are not resolved against a parent; the caller must add it to a view hierarchy.
    return ViewDataBinding.<ActivityRegisterInfoBinding>inflateInternal(inflater, R.layout.activity_register_info, null, false, component);
  }

  public static ActivityRegisterInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use {@link #bind(View)} with
   * Data Binding Component if you did not use a custom DataBindingComponent.
   */
  @Deprecated
  public static ActivityRegisterInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_register_info.
    return (ActivityRegisterInfoBinding)bind(component, view, R.layout.activity_register_info);
  }
}
