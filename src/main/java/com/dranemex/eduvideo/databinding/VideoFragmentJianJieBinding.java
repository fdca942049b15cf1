/*
 * Gives typed access to the page's two views, a TextView for the lesson name and a WebView from
 * com.tencent.smtt.sdk, and to the ResultBean shown on them. The inflate methods build the layout
 * and its binding in one step, and the bind methods wrap a view already built from that layout;
 * both paths go through ViewDataBinding with R.layout.video_fragment_jian_jie. A caller then
 * passes a ResultBean to setViewModel, and the subclass copies its values into the views.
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
import com.dranemex.eduvideo.network.bean.video.PlayVideoInfo.ResultBean;
import com.tencent.smtt.sdk.WebView;

/**
 * Binding for R.layout.video_fragment_jian_jie, the intro page of the lesson player.
 */
public abstract class VideoFragmentJianJieBinding extends ViewDataBinding {
  /**
   * Public and final, so callers reach the view directly and the reference never changes after the
   * constructor sets it.
   */
  @NonNull
  public final TextView tvLessonName;

  /**
   * No binding expression writes to this view; the binding only exposes it so other code can load
   * content into it.
   */
  @NonNull
  public final WebView tvVideoLessonContent;

  @Bindable
  protected ResultBean mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected VideoFragmentJianJieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLessonName,
      WebView tvVideoLessonContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLessonName = tvLessonName;
    this.tvVideoLessonContent = tvVideoLessonContent;
  }

  /**
   * The subclass stores the value, marks it dirty and asks for a rebind, so the views change on
   * the next binding pass, not at once.
   */
  public abstract void setViewModel(@Nullable ResultBean viewModel);

  @Nullable
  public ResultBean getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static VideoFragmentJianJieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same path as above but with a caller-supplied component in place of the default one.
   */
  @NonNull
  @Deprecated
  public static VideoFragmentJianJieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoFragmentJianJieBinding>inflateInternal(inflater, R.layout.video_fragment_jian_jie, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout parameters are applied to
   * the root.
   */
  @NonNull
  public static VideoFragmentJianJieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentJianJieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoFragmentJianJieBinding>inflateInternal(inflater, R.layout.video_fragment_jian_jie, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new one.
   */
  public static VideoFragmentJianJieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFragmentJianJieBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this layout; a view from another layout does not
    // yield this binding type.
    return (VideoFragmentJianJieBinding)bind(component, view, R.layout.video_fragment_jian_jie);
  }
}
