/*
 * Declares a typed holder for the activity_userinfo layout. It exposes the root LinearLayout, the
 * RecyclerView and the TopBar as public final fields, and keeps the UserInfoViewModel in
 * mViewModel. The inflate and bind factories pass the layout resource to ViewDataBinding, and a
 * concrete subclass must implement setViewModel to push view-model state into the views.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.mine.view.setting.userInfo.UserInfoViewModel;

public abstract class ActivityUserinfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadSir;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topbar;

  /**
   * Null until setViewModel runs, and getViewModel returns it unchanged.
   */
  @Bindable
  protected UserInfoViewModel mViewModel;

  /**
   * Only subclasses call this; _localFieldCount sizes the base class's listener slots for
   * observable fields.
   */
  protected ActivityUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadSir, RecyclerView recyclerView, TopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadSir = loadSir;
    this.recyclerView = recyclerView;
    this.topbar = topbar;
  }

  public abstract void setViewModel(@Nullable UserInfoViewModel viewModel);

  @Nullable
  public UserInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. When attachToRoot is true, the layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserinfoBinding>inflateInternal(inflater, R.layout.activity_userinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserinfoBinding>inflateInternal(inflater, R.layout.activity_userinfo, null, false, component);
  }

  public static ActivityUserinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_userinfo.
    return (ActivityUserinfoBinding)bind(component, view, R.layout.activity_userinfo);
  }
}
