/*
 * Binds an item_attention_layout row to one AttentionListBean.ResultBean.ListBean held in
 * mViewModel, and exposes four of its views as fields. The static factories inflate or bind that
 * layout through ViewDataBinding. The concrete subclass implements setViewModel, which stores the
 * bean and schedules a rebind that copies the bean's fields into the views.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.network.bean.mine.login.AttentionListBean;

public abstract class ItemAttentionLayoutBinding extends ViewDataBinding {
  /**
   * The root and the avatar image are held privately by the subclass and cannot be reached through
   * this class.
   */
  @NonNull
  public final RoundTextView tvAttention;

  @NonNull
  public final TextView tvFs;

  /**
   * The subclass fills tvName and tvSame from the bean; it never writes tvAttention or tvFs, so
   * they keep whatever callers set.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSame;

  /**
   * Null until setViewModel runs; getViewModel returns this field directly.
   */
  @Bindable
  protected AttentionListBean.ResultBean.ListBean mViewModel;

  protected ItemAttentionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView tvAttention, TextView tvFs, TextView tvName, TextView tvSame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAttention = tvAttention;
    this.tvFs = tvFs;
    this.tvName = tvName;
    this.tvSame = tvSame;
  }

  public abstract void setViewModel(@Nullable AttentionListBean.ResultBean.ListBean viewModel);

  @Nullable
  public AttentionListBean.ResultBean.ListBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemAttentionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttentionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAttentionLayoutBinding>inflateInternal(inflater, R.layout.item_attention_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAttentionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttentionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAttentionLayoutBinding>inflateInternal(inflater, R.layout.item_attention_layout, null, false, component);
  }

  public static ItemAttentionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAttentionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAttentionLayoutBinding)bind(component, view, R.layout.item_attention_layout);
  }
}
