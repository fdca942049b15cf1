/*
 * Gives typed access to a vertical chat line's container and its single message TextView, and to
 * the ListBean shown in it. The inflate methods build the item layout and its binding together,
 * and the bind methods wrap an item already inflated; each goes through ViewDataBinding with
 * R.layout.video_live_danmu_item_vertical_layout. After setViewModel receives a ListBean, the
 * subclass writes the combined sender and message text into messageTextView.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.network.bean.live.LiveDanMuBean.ResultBean.ListBean;

/**
 * Binding for R.layout.video_live_danmu_item_vertical_layout, one chat line of the vertical live
 * screen (also included there as the gift and like banner). linItem is the root.
 */
public abstract class VideoLiveDanmuItemVerticalLayoutBinding extends ViewDataBinding {
  /**
   * Public and final, so callers can change the container's look or visibility directly; the
   * reference stays fixed after the constructor.
   */
  @NonNull
  public final LinearLayout linItem;

  /**
   * The only view whose text the binding writes.
   */
  @NonNull
  public final TextView messageTextView;

  @Bindable
  protected ListBean mViewModel;

  /**
   * The subclass passes the root container first and the message view second, matching their slot
   * order.
   */
  protected VideoLiveDanmuItemVerticalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linItem,
      TextView messageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linItem = linItem;
    this.messageTextView = messageTextView;
  }

  /**
   * The subclass stores the bean, flags it and asks for a rebind, so the message changes on the
   * next binding pass.
   */
  public abstract void setViewModel(@Nullable ListBean viewModel);

  @Nullable
  public ListBean getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * item itself.
   */
  @NonNull
  public static VideoLiveDanmuItemVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same path as above with a caller-supplied component.
   */
  @NonNull
  @Deprecated
  public static VideoLiveDanmuItemVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoLiveDanmuItemVerticalLayoutBinding>inflateInternal(inflater, R.layout.video_live_danmu_item_vertical_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static VideoLiveDanmuItemVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLiveDanmuItemVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoLiveDanmuItemVerticalLayoutBinding>inflateInternal(inflater, R.layout.video_live_danmu_item_vertical_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, such as one included in a larger screen.
   */
  public static VideoLiveDanmuItemVerticalLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoLiveDanmuItemVerticalLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view built from R.layout.video_live_danmu_item_vertical_layout.
    return (VideoLiveDanmuItemVerticalLayoutBinding)bind(component, view, R.layout.video_live_danmu_item_vertical_layout);
  }
}
