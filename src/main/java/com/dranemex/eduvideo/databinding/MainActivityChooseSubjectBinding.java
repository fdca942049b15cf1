/*
 * Declares the typed handle for the main_activity_choose_subject layout. It holds four view
 * references, which the subclass constructor passes in once, and two bindable variables, an
 * adapter and a ChooseSubjectViewModel, whose setters the subclass supplies. The inflate overloads
 * build a new view tree from the layout, and the bind overloads wrap a tree that already exists.
 * The shorter overloads add DataBindingUtil's default component and call the longer ones, which
 * pass the layout id to ViewDataBinding.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.main.ui.choose_subject.ChooseSubjectViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class MainActivityChooseSubjectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadSir;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TopBar topbar;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected ChooseSubjectViewModel mViewModel;

  /**
   * Stores the views the subclass pulled from the tree; _localFieldCount is how many observable
   * slots the base class keeps for this binding.
   */
  protected MainActivityChooseSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadSir, RecyclerView recyclerView, SmartRefreshLayout smartRefresh,
      TopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadSir = loadSir;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.topbar = topbar;
  }

  /**
   * Implemented by the subclass; getViewModel returns whatever was last passed here, null
   * included.
   */
  public abstract void setViewModel(@Nullable ChooseSubjectViewModel viewModel);

  @Nullable
  public ChooseSubjectViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * When attachToRoot is true, the new tree is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static MainActivityChooseSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityChooseSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityChooseSubjectBinding>inflateInternal(inflater, R.layout.main_activity_choose_subject, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static MainActivityChooseSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityChooseSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityChooseSubjectBinding>inflateInternal(inflater, R.layout.main_activity_choose_subject, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating one; the cast in the
   * two-argument overload expects a binding for the same layout id.
   */
  public static MainActivityChooseSubjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityChooseSubjectBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainActivityChooseSubjectBinding)bind(component, view, R.layout.main_activity_choose_subject);
  }
}
