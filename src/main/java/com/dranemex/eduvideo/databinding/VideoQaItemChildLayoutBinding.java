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
import com.dranemex.eduvideo.network.bean.video.VideoQaListBean.ResultBean.AListBean.ReplyListBean;

/**
 * Binding for R.layout.video_qa_item_child_layout. It shows one reply through the name and tvDesc
 * views and holds a ReplyListBean view model.
 */
public abstract class VideoQaItemChildLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvDesc;

  /**
   * Holds the last value given to setViewModel. Bound views read from it during the binding pass.
   */
  @Bindable
  protected ReplyListBean mViewModel;

  /**
   * The constructor order is name, then tvDesc. The implementation must pass its casts in that
   * order.
   */
  protected VideoQaItemChildLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView name, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.tvDesc = tvDesc;
  }

  /**
   * Null is accepted and clears the reply shown.
   */
  public abstract void setViewModel(@Nullable ReplyListBean viewModel);

  @Nullable
  public ReplyListBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoQaItemChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * @param inflater The LayoutInflater used to inflate the View.
   * @param attachToRoot Whether the View will eventually be attached to a parent. You should generally
   * pass false for this because the addition of the View to its parent will be done by
   * the DataBinding framework. If you need to add it yourself, be sure to pass true.
   */
  @Deprecated
  @NonNull
  public static VideoQaItemChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params. This is the usual case when the
    // view is created for a list row.
    return ViewDataBinding.<VideoQaItemChildLayoutBinding>inflateInternal(inflater, R.layout.video_qa_item_child_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VideoQaItemChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * @param inflater The LayoutInflater used to inflate the View.
   */
  @Deprecated
  @NonNull
  public static VideoQaItemChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the caller must add the returned view to a parent.
    return ViewDataBinding.<VideoQaItemChildLayoutBinding>inflateInternal(inflater, R.layout.video_qa_item_child_layout, null, false, component);
  }

  public static VideoQaItemChildLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * @param view The view for which the binding is to be created
   */
  @Deprecated
  public static VideoQaItemChildLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a video_qa_item_child_layout layout, otherwise the cast fails.
    return (VideoQaItemChildLayoutBinding)ViewDataBinding.bind(component, view, R.layout.video_qa_item_child_layout);
  }
}
