/*
 * Binds the item_userinfo layout to a single user-info result entry, which is the only state it
 * keeps because the layout exposes no named views. All static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_userinfo, and the shorter forms fill
 * in DataBindingUtil's default component. A generated subclass supplies the concrete setViewModel.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.network.bean.mine.user_info.NewRegisterInfo;

public abstract class ItemUserinfoBinding extends ViewDataBinding {

  /**
   * Stored by the subclass's setViewModel and returned by getViewModel; Java leaves it null until
   * a value is stored.
   */
  @Bindable
  protected NewRegisterInfo.ResultEntity mViewModel;

  protected ItemUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(NewRegisterInfo.ResultEntity viewModel);

  public NewRegisterInfo.ResultEntity getViewModel() {
    return mViewModel;
  }

  public static ItemUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The two-argument-shorter form simply forwards here with the default component, so both paths
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserinfoBinding>inflateInternal(inflater, R.layout.item_userinfo, root, attachToRoot, component);
  }

  public static ItemUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a container itself.
    return ViewDataBinding.<ItemUserinfoBinding>inflateInternal(inflater, R.layout.item_userinfo, null, false, component);
  }

  public static ItemUserinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from item_userinfo; the cast assumes the binding found for
    // it belongs to that layout.
    return (ItemUserinfoBinding)bind(component, view, R.layout.item_userinfo);
  }
}
