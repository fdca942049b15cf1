/*
 * Gives typed access to the views of the mine_activity_folder layout and to the FolderViewModel
 * bound to it. Every static inflate and bind factory ends in ViewDataBinding with this layout's
 * resource id. The concrete binding returned there supplies setViewModel and the binding logic.
 * Callers inflate a fresh view tree or bind an already inflated one, then read recyclerView and
 * topbar directly.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.mine.view.download.data.folder.FolderViewModel;

public abstract class MineActivityFolderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topbar;

  /**
   * Written only through the subclass's setViewModel and null until a view model is assigned;
   * getViewModel returns whatever was last stored.
   */
  @Bindable
  protected FolderViewModel mViewModel;

  /**
   * The views arrive already resolved from the layout, and _localFieldCount tells the base class
   * how many observable fields the subclass tracks.
   */
  protected MineActivityFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.topbar = topbar;
  }

  public abstract void setViewModel(@Nullable FolderViewModel viewModel);

  @Nullable
  public FolderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MineActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the concrete binding built for mine_activity_folder; with
    // attachToRoot false the root gets layout params from root, but the caller must add it to a
    // parent.
    return ViewDataBinding.<MineActivityFolderBinding>inflateInternal(inflater, R.layout.mine_activity_folder, root, attachToRoot, component);
  }

  @NonNull
  public static MineActivityFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root element's layout params from the XML.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineActivityFolderBinding>inflateInternal(inflater, R.layout.mine_activity_folder, null, false, component);
  }

  public static MineActivityFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineActivityFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated mine_activity_folder tree, because the cast relies on
    // the binding made for that layout id.
    return (MineActivityFolderBinding)bind(component, view, R.layout.mine_activity_folder);
  }
}
