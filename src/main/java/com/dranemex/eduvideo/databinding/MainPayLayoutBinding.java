/*
 * Declares the typed holder for main_pay_layout. It exposes one relative layout as loadSir and
 * holds a bindable PayViewModel reference. Its static factories inflate the layout or bind an
 * existing view, and return the concrete subclass. The subclass decides what setting the model
 * does.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.main.ui.pay.PayViewModel;

public abstract class MainPayLayoutBinding extends ViewDataBinding {

  /**
   * Set once from the constructor and never reassigned.
   */
  @NonNull
  public final RelativeLayout loadSir;

  /**
   * Starts null. The subclass's setViewModel writes it, and getViewModel returns it unchanged.
   */
  @Bindable
  protected PayViewModel mViewModel;

  protected MainPayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout loadSir) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadSir = loadSir;
  }

  public abstract void setViewModel(@Nullable PayViewModel viewModel);

  @Nullable
  public PayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; this is the usual entry point for a screen.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainPayLayoutBinding>inflateInternal(inflater, R.layout.main_pay_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MainPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new root has no parent when it is returned.
    return ViewDataBinding.<MainPayLayoutBinding>inflateInternal(inflater, R.layout.main_pay_layout, null, false, component);
  }

  public static MainPayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainPayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from main_pay_layout, because the lookup is keyed by that
    // layout id.
    return (MainPayLayoutBinding)bind(component, view, R.layout.main_pay_layout);
  }
}
