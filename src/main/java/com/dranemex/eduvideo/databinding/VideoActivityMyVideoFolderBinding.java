/*
 * Declares the typed holder for video_activity_my_video_folder. It exposes a top bar, a frame
 * layout named loadSir and a RecyclerView, all fixed at construction, and holds one bindable
 * MyVideoFolderViewModel. The static factories inflate the layout or bind an existing view, and
 * return the concrete subclass, which implements setViewModel.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;
import androidx.recyclerview.widget.RecyclerView;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent.MyVideoFolderViewModel;

/**
 * Binding for R.layout.video_activity_my_video_folder, the list of downloaded lessons.
 */
public abstract class VideoActivityMyVideoFolderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout loadSir;

  /**
   * No adapter or layout manager is set on the list here, so whoever owns the binding must attach
   * them before any rows can show.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topbar;

  /**
   * Protected so the subclass can assign it in setViewModel; it stays null until then.
   */
  @Bindable
  protected MyVideoFolderViewModel mViewModel;

  /**
   * Takes loadSir, recyclerView and topbar by position, in this order. The subclass reads them
   * from binding slots 2, 3 and 1 respectively.
   */
  protected VideoActivityMyVideoFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout loadSir,
      RecyclerView recyclerView,
      TopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadSir = loadSir;
    this.recyclerView = recyclerView;
    this.topbar = topbar;
  }

  public abstract void setViewModel(@Nullable MyVideoFolderViewModel viewModel);

  @Nullable
  public MyVideoFolderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoActivityMyVideoFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivityMyVideoFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root and its binding is still
    // returned.
    return ViewDataBinding.<VideoActivityMyVideoFolderBinding>inflateInternal(inflater, R.layout.video_activity_my_video_folder, root, attachToRoot, component);
  }

  @NonNull
  public static VideoActivityMyVideoFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivityMyVideoFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller places the root, for example
    // through setContentView.
    return ViewDataBinding.<VideoActivityMyVideoFolderBinding>inflateInternal(inflater, R.layout.video_activity_my_video_folder, null, false, component);
  }

  public static VideoActivityMyVideoFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoActivityMyVideoFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from video_activity_my_video_folder, because the runtime lookup is keyed
    // by that layout id.
    return (VideoActivityMyVideoFolderBinding)bind(component, view, R.layout.video_activity_my_video_folder);
  }
}
