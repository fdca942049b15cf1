/*
 * Gives typed access to a download row's six views, a ProgressBar, a RelativeLayout and four
 * TextViews, and to the CCVideoDownFileBean they display. The inflate methods build the row layout
 * and its binding together, and the bind methods wrap a row already inflated; every path goes
 * through ViewDataBinding with R.layout.video_item_download_layout. After setViewModel receives a
 * bean, the subclass copies its progress values into the bar and its text.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean;

/**
 * Binding for R.layout.video_item_download_layout, one downloaded or downloading lesson video.
 */
public abstract class VideoItemDownloadLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is public and final, so callers reach the row's views directly and the
   * references stay fixed once the constructor has set them.
   */
  @NonNull
  public final ProgressBar pbDown;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Not written by any binding expression; tvFlag, tvName, tvRemove and rlContent are only exposed
   * for other code to fill or wire up.
   */
  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRemove;

  @Bindable
  protected CCVideoDownFileBean mViewModel;

  /**
   * Views arrive in the order declared here, not in their slot order in the layout; the subclass
   * does that mapping, so both must change together.
   */
  protected VideoItemDownloadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbDown,
      RelativeLayout rlContent,
      TextView tvFlag,
      TextView tvName,
      TextView tvProgress,
      TextView tvRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbDown = pbDown;
    this.rlContent = rlContent;
    this.tvFlag = tvFlag;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvRemove = tvRemove;
  }

  /**
   * The subclass stores the bean, flags it and asks for a rebind, so the bar and text update on
   * the next binding pass.
   */
  public abstract void setViewModel(@Nullable CCVideoDownFileBean viewModel);

  @Nullable
  public CCVideoDownFileBean getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * row itself.
   */
  @NonNull
  public static VideoItemDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same path as above with a caller-supplied component.
   */
  @NonNull
  @Deprecated
  public static VideoItemDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoItemDownloadLayoutBinding>inflateInternal(inflater, R.layout.video_item_download_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static VideoItemDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoItemDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoItemDownloadLayoutBinding>inflateInternal(inflater, R.layout.video_item_download_layout, null, false, component);
  }

  /**
   * Wraps a row view already inflated from this layout, without inflating again.
   */
  public static VideoItemDownloadLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoItemDownloadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view built from R.layout.video_item_download_layout.
    return (VideoItemDownloadLayoutBinding)bind(component, view, R.layout.video_item_download_layout);
  }
}
