/*
 * Binds the cc_player_menu layout to an ItemBean held in mVm. Every static inflate and bind
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the cc_player_menu
 * layout id. The concrete subclass supplies setVm and the view updates. Callers inflate or bind
 * first, then call setVm, and the rebind that follows pushes the bean into the views.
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
import com.dranemex.eduvideo.module_video.view.cc.view.adapter.ItemBean;

public abstract class CcPlayerMenuBinding extends ViewDataBinding {
  /**
   * The subclass reads this item when it rebinds. It is null until setVm is called, so getVm
   * returns null on a fresh binding.
   */
  @Bindable
  protected ItemBean mVm;

  protected CcPlayerMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable ItemBean vm);

  @Nullable
  public ItemBean getVm() {
    return mVm;
  }

  @NonNull
  public static CcPlayerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component from DataBindingUtil, which is null unless one
    // was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CcPlayerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CcPlayerMenuBinding>inflateInternal(inflater, R.layout.cc_player_menu, root, attachToRoot, component);
  }

  @NonNull
  public static CcPlayerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CcPlayerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no layout params are taken from a parent and the view is never attached,
    // whatever attachToRoot would have said.
    return ViewDataBinding.<CcPlayerMenuBinding>inflateInternal(inflater, R.layout.cc_player_menu, null, false, component);
  }

  public static CcPlayerMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CcPlayerMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (CcPlayerMenuBinding)bind(component, view, R.layout.cc_player_menu);
  }
}
