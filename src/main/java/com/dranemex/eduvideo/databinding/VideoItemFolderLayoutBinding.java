/*
 * Declares the typed binding for the folder list item layout. It holds five view references, a
 * bindable FolderBean slot and static factories that either inflate
 * R.layout.video_item_folder_layout or wrap a view that already exists. Every factory ends in the
 * library's inflateInternal or bind with this layout id and returns a subclass such as
 * VideoItemFolderLayoutBindingImpl. Storing the model and refreshing the views is left to the
 * subclass's setViewModel, while getViewModel reads the protected field that the subclass writes.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent.FolderBean;

public abstract class VideoItemFolderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemove;

  /**
   * Assigned only by the subclass's setViewModel and null until then. While it is null, the
   * subclass's executeBindings writes null text and a null thumb.
   */
  @Bindable
  protected FolderBean mViewModel;

  protected VideoItemFolderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto, RelativeLayout rlContent, TextView tvMemory, TextView tvName,
      TextView tvRemove) {
    // The superclass constructor has to run before the final view fields are assigned. The Impl
    // passes 0 as the local field count because this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.rlContent = rlContent;
    this.tvMemory = tvMemory;
    this.tvName = tvName;
    this.tvRemove = tvRemove;
  }

  public abstract void setViewModel(@Nullable FolderBean viewModel);

  @Nullable
  public FolderBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoItemFolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default component, so callers that have no custom binding component can
    // use this overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoItemFolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passing the parent lets the inflater take layout params from it. The view is only added to
    // that parent when attachToParent is true.
    return ViewDataBinding.<VideoItemFolderLayoutBinding>inflateInternal(inflater, R.layout.video_item_folder_layout, parent, attachToParent, component);
  }

  @NonNull
  public static VideoItemFolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoItemFolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<VideoItemFolderLayoutBinding>inflateInternal(inflater, R.layout.video_item_folder_layout, null, false, component);
  }

  public static VideoItemFolderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static VideoItemFolderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding that is looked up is keyed by this same layout id.
    return (VideoItemFolderLayoutBinding)bind(component, view, R.layout.video_item_folder_layout);
  }
}
