/*
 * Declares the binding type for the activity_register_attention layout: public final references to
 * five views with ids, the bindable AttentionViewModel variable, and static factories. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout, using
 * DataBindingUtil's default component when none is passed. bind wraps a view that was already
 * inflated from the layout. Setting the view model is left abstract to the implementing class,
 * which also finds the views and passes them to the constructor.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mine.view.register_process.attention.AttentionViewModel;

public abstract class ActivityRegisterAttentionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout linBtn;

  @NonNull
  public final RelativeLayout loadSir;

  @NonNull
  public final RecyclerView recyclerAttention;

  @NonNull
  public final TextView tvGoNext;

  /**
   * getViewModel reads this field; the implementing class writes it in setViewModel, so it stays
   * null until a view model is set.
   */
  @Bindable
  protected AttentionViewModel mViewModel;

  /**
   * The implementing class finds these views in the inflated tree and passes them in;
   * _localFieldCount is how many observable slots that class will register.
   */
  protected ActivityRegisterAttentionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, LinearLayout linBtn, RelativeLayout loadSir,
      RecyclerView recyclerAttention, TextView tvGoNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.linBtn = linBtn;
    this.loadSir = loadSir;
    this.recyclerAttention = recyclerAttention;
    this.tvGoNext = tvGoNext;
  }

  public abstract void setViewModel(@Nullable AttentionViewModel viewModel);

  @Nullable
  public AttentionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRegisterAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot true the new
    // layout is added to root, otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRegisterAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterAttentionBinding>inflateInternal(inflater, R.layout.activity_register_attention, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, the same as calling the four-argument form
    // with a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRegisterAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterAttentionBinding>inflateInternal(inflater, R.layout.activity_register_attention, null, false, component);
  }

  /**
   * For a view already inflated from activity_register_attention; the cast in the component
   * overload assumes the view's layout matches this one.
   */
  public static ActivityRegisterAttentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityRegisterAttentionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegisterAttentionBinding)bind(component, view, R.layout.activity_register_attention);
  }
}
