/*
 * Exposes the views of the common_title_layout header row as final fields, so callers reach them
 * without findViewById. The layout declares no bound variables, so the class holds only view
 * references and the inflate and bind factories. The subclass resolves the views and passes them
 * to the constructor. Each factory ends at ViewDataBinding.inflateInternal or bind with the
 * common_title_layout id, and the shorter forms fill in DataBindingUtil's default component.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.dranemex.eduvideo.R;

public abstract class CommonTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icQrcodeScan;

  @NonNull
  public final ImageView ivCompanyIcon;

  @NonNull
  public final ImageView ivFind;

  @NonNull
  public final ImageView ivMessage;

  /**
   * The root LinearLayout of the layout; the other fields are views inside it.
   */
  @NonNull
  public final LinearLayout rlSeacrhBar;

  @NonNull
  public final RoundRelativeLayout rlSearchInput;

  @NonNull
  public final TextView tvMessageNum;

  /**
   * Typed as a RoundLinearLayout, not a TextView, despite the tv prefix.
   */
  @NonNull
  public final RoundLinearLayout tvSelectLesson;

  protected CommonTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icQrcodeScan, ImageView ivCompanyIcon, ImageView ivFind, ImageView ivMessage,
      LinearLayout rlSeacrhBar, RoundRelativeLayout rlSearchInput, TextView tvMessageNum,
      RoundLinearLayout tvSelectLesson) {
    // _localFieldCount is the number of observable fields the binding tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.icQrcodeScan = icQrcodeScan;
    this.ivCompanyIcon = ivCompanyIcon;
    this.ivFind = ivFind;
    this.ivMessage = ivMessage;
    this.rlSeacrhBar = rlSeacrhBar;
    this.rlSearchInput = rlSearchInput;
    this.tvMessageNum = tvMessageNum;
    this.tvSelectLesson = tvSelectLesson;
  }

  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonTitleLayoutBinding>inflateInternal(inflater, R.layout.common_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonTitleLayoutBinding>inflateInternal(inflater, R.layout.common_title_layout, null, false, component);
  }

  public static CommonTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, so the view passed in must be the root of a
    // common_title_layout inflation.
    return (CommonTitleLayoutBinding)bind(component, view, R.layout.common_title_layout);
  }
}
