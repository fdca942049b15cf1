/*
 * Binds the item_live_jian_jie layout to one LiveInfoBean.ResultBean held in mViewModel. It
 * exposes two TextViews and a com.tencent.smtt.sdk WebView as fields. The static factories inflate
 * or bind the layout through ViewDataBinding with that layout id. The concrete subclass implements
 * setViewModel and fills the two TextViews on rebind.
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

import com.tencent.smtt.sdk.WebView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.network.bean.live.LiveInfoBean;

public abstract class ItemLiveJianJieBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvVideoClassName;

  /**
   * This is a WebView, not a TextView, despite its name. The binding never writes to it, so
   * callers must load its content themselves.
   */
  @NonNull
  public final WebView tvVideoLessonContent;

  @NonNull
  public final TextView tvVideoLessonName;

  /**
   * Null until setViewModel is called; the subclass reads it when rebinding.
   */
  @Bindable
  protected LiveInfoBean.ResultBean mViewModel;

  protected ItemLiveJianJieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvVideoClassName, WebView tvVideoLessonContent, TextView tvVideoLessonName) {
    // The views arrive already cast by the subclass; this constructor only stores them.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvVideoClassName = tvVideoClassName;
    this.tvVideoLessonContent = tvVideoLessonContent;
    this.tvVideoLessonName = tvVideoLessonName;
  }

  public abstract void setViewModel(@Nullable LiveInfoBean.ResultBean viewModel);

  @Nullable
  public LiveInfoBean.ResultBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemLiveJianJieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveJianJieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveJianJieBinding>inflateInternal(inflater, R.layout.item_live_jian_jie, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveJianJieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveJianJieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no layout params are taken from a parent, and the view is not attached.
    return ViewDataBinding.<ItemLiveJianJieBinding>inflateInternal(inflater, R.layout.item_live_jian_jie, null, false, component);
  }

  public static ItemLiveJianJieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveJianJieBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLiveJianJieBinding)bind(component, view, R.layout.item_live_jian_jie);
  }
}
