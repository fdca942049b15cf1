/*
 * Abstract binding for the cached-video screen layout. It holds four view references and a
 * bindable MyVideoCacheViewModel. The subclass implements setViewModel, and getViewModel returns
 * the stored field. The static inflate and bind factories all target
 * R.layout.video_activity_my_video. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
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

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.son.MyVideoCacheViewModel;

public abstract class VideoActivityMyVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadSir;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final RoundTextView tvStartAll;

  /**
   * Set only through the subclass's setViewModel; it is null until then.
   */
  @Bindable
  protected MyVideoCacheViewModel mViewModel;

  /**
   * The views are stored in parameter order, and _localFieldCount tells the base class how many
   * observable slots the subclass uses.
   */
  protected VideoActivityMyVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadSir, RecyclerView recyclerView, TopBar topbar, RoundTextView tvStartAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadSir = loadSir;
    this.recyclerView = recyclerView;
    this.topbar = topbar;
    this.tvStartAll = tvStartAll;
  }

  public abstract void setViewModel(@Nullable MyVideoCacheViewModel viewModel);

  @Nullable
  public MyVideoCacheViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoActivityMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivityMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, or only uses it for layout parameters when attachToRoot is false.
    return ViewDataBinding.<VideoActivityMyVideoBinding>inflateInternal(inflater, R.layout.video_activity_my_video, root, attachToRoot, component);
  }

  @NonNull
  public static VideoActivityMyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivityMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root view.
    return ViewDataBinding.<VideoActivityMyVideoBinding>inflateInternal(inflater, R.layout.video_activity_my_video, null, false, component);
  }

  public static VideoActivityMyVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoActivityMyVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from video_activity_my_video, cast to this
    // type.
    return (VideoActivityMyVideoBinding)bind(component, view, R.layout.video_activity_my_video);
  }
}
