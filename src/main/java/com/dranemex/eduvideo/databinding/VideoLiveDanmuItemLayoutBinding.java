/*
 * Gives typed access to a chat line's three TextViews and to the ListBean shown on them. The
 * inflate methods build the item layout and its binding together, and the bind methods wrap an
 * item already inflated; all of them go through ViewDataBinding with
 * R.layout.video_live_danmu_item_layout. Once setViewModel receives a ListBean, the subclass
 * writes the sender and message into their views.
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

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.network.bean.live.LiveDanMuBean.ResultBean.ListBean;

/**
 * Binding for R.layout.video_live_danmu_item_layout, one chat line of the live screen's chat tab.
 */
public abstract class VideoLiveDanmuItemLayoutBinding extends ViewDataBinding {
  /**
   * Public and final, so callers reach each view directly and the references stay fixed after the
   * constructor.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  /**
   * No binding expression writes to this view; it is only exposed for other code to use.
   */
  @NonNull
  public final TextView tvSayBan;

  @Bindable
  protected ListBean mViewModel;

  /**
   * The subclass passes the three views in this order after finding them in the inflated item.
   */
  protected VideoLiveDanmuItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent,
      TextView tvName,
      TextView tvSayBan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvSayBan = tvSayBan;
  }

  /**
   * The subclass stores the bean, flags it and asks for a rebind, so the text changes on the next
   * binding pass.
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
  public static VideoLiveDanmuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same path as above with a caller-supplied component.
   */
  @NonNull
  @Deprecated
  public static VideoLiveDanmuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoLiveDanmuItemLayoutBinding>inflateInternal(inflater, R.layout.video_live_danmu_item_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static VideoLiveDanmuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLiveDanmuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoLiveDanmuItemLayoutBinding>inflateInternal(inflater, R.layout.video_live_danmu_item_layout, null, false, component);
  }

  /**
   * Wraps an item view already inflated from this layout instead of inflating a new one.
   */
  public static VideoLiveDanmuItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoLiveDanmuItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view built from R.layout.video_live_danmu_item_layout.
    return (VideoLiveDanmuItemLayoutBinding)bind(component, view, R.layout.video_live_danmu_item_layout);
  }
}
