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
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.library_base.view.CircleImageView;
import com.dranemex.eduvideo.network.bean.video.VideoQaListBean.ResultBean.AListBean;

/**
 * Binding for R.layout.video_qa_item. It holds seven views and one view model of type AListBean,
 * which supplies the avatar, name, title, content and date.
 */
public abstract class VideoQaItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivQaAvatar;

  @NonNull
  public final RecyclerView tvQaChildRecyclerView;

  @NonNull
  public final TextView tvQaContent;

  @NonNull
  public final TextView tvQaDate;

  @NonNull
  public final RoundTextView tvQaHuiFu;

  @NonNull
  public final TextView tvQaName;

  @NonNull
  public final TextView tvQaTitle;

  /**
   * Written only through setViewModel. The implementation's setVariable routes variable id 4 to
   * it.
   */
  @Bindable
  protected AListBean mViewModel;

  protected VideoQaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivQaAvatar, RecyclerView tvQaChildRecyclerView, TextView tvQaContent,
      TextView tvQaDate, RoundTextView tvQaHuiFu, TextView tvQaName, TextView tvQaTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQaAvatar = ivQaAvatar;
    this.tvQaChildRecyclerView = tvQaChildRecyclerView;
    this.tvQaContent = tvQaContent;
    this.tvQaDate = tvQaDate;
    this.tvQaHuiFu = tvQaHuiFu;
    this.tvQaName = tvQaName;
    this.tvQaTitle = tvQaTitle;
  }

  /**
   * Null is accepted. The implementation then binds null to every text view and passes a null uri
   * to the avatar adapter.
   */
  public abstract void setViewModel(@Nullable AListBean viewModel);

  @Nullable
  public AListBean getViewModel() {
    // Returns the same object that was last set, or null before any set.
    return mViewModel;
  }

  @NonNull
  public static VideoQaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so the avatar image adapter is resolved through it.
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
  public static VideoQaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the item root is added to root immediately. Inside a RecyclerView
    // adapter, callers normally pass false.
    return ViewDataBinding.<VideoQaItemBinding>inflateInternal(inflater, R.layout.video_qa_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoQaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * @param inflater The LayoutInflater used to inflate the View.
   */
  @Deprecated
  @NonNull
  public static VideoQaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoQaItemBinding>inflateInternal(inflater, R.layout.video_qa_item, null, false, component);
  }

  public static VideoQaItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * @param view The view for which the binding is to be created
   */
  @Deprecated
  public static VideoQaItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a video_qa_item layout, otherwise the cast fails.
    return (VideoQaItemBinding)ViewDataBinding.bind(component, view, R.layout.video_qa_item);
  }
}
