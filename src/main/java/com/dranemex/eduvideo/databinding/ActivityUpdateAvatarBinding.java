/*
 * Declares a typed holder for the activity_update_avatar layout. Public final fields expose six of
 * its views, and mViewModel holds the UpdateAvatarViewModel that the layout reads. Callers get an
 * instance from one of the inflate or bind factories, which pass the layout resource to
 * ViewDataBinding. A concrete subclass must supply setViewModel, which pushes view-model state
 * into the views.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mine.view.register_process.updateAvatar.UpdateAvatarViewModel;

public abstract class ActivityUpdateAvatarBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RelativeLayout loadSir;

  @NonNull
  public final RoundLinearLayout roundNan;

  @NonNull
  public final RoundLinearLayout roundNv;

  @NonNull
  public final TextView tvGoNext;

  /**
   * Stays null until setViewModel runs, and getViewModel returns it as is, so callers must handle
   * null.
   */
  @Bindable
  protected UpdateAvatarViewModel mViewModel;

  /**
   * Only subclasses call this. _localFieldCount sets how many observable slots the base class
   * keeps for listening to view-model fields.
   */
  protected ActivityUpdateAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, ImageView ivAvatar, RelativeLayout loadSir, RoundLinearLayout roundNan,
      RoundLinearLayout roundNv, TextView tvGoNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.ivAvatar = ivAvatar;
    this.loadSir = loadSir;
    this.roundNan = roundNan;
    this.roundNv = roundNv;
    this.tvGoNext = tvGoNext;
  }

  public abstract void setViewModel(@Nullable UpdateAvatarViewModel viewModel);

  @Nullable
  public UpdateAvatarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUpdateAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component. When attachToRoot is true, the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateAvatarBinding>inflateInternal(inflater, R.layout.activity_update_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateAvatarBinding>inflateInternal(inflater, R.layout.activity_update_avatar, null, false, component);
  }

  public static ActivityUpdateAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // activity_update_avatar.
    return (ActivityUpdateAvatarBinding)bind(component, view, R.layout.activity_update_avatar);
  }
}
