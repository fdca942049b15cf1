/*
 * Declares the typed handle for the main_activity_investigate_layout layout. It holds fourteen
 * public view references, fixed once by the subclass constructor, and one bindable
 * InvestigationViewModel whose setter the subclass supplies. Among the views are six
 * IndicatorSeekBar fields, a ViewPager, two page ImageViews, a RatingBar, an EditText and a submit
 * Button. Callers get an instance by inflating the layout afresh or by wrapping an existing view
 * with bind. The shorter overloads fill in DataBindingUtil's default component and call the longer
 * ones, which pass the layout id to ViewDataBinding.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.warkiz.widget.IndicatorSeekBar;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.main.ui.investigate.InvestigationViewModel;

public abstract class MainActivityInvestigateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText ediContent;

  @NonNull
  public final ViewPager facePager;

  @NonNull
  public final ImageView ivXiaolian;

  @NonNull
  public final ImageView pageOne;

  @NonNull
  public final ImageView pageTwo;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * The six seek bars appear only as fields; the subclass binds no expression to any of them, so
   * reading their values or listening to them is left to the caller.
   */
  @NonNull
  public final IndicatorSeekBar seekDaYi;

  @NonNull
  public final IndicatorSeekBar seekFriend;

  @NonNull
  public final IndicatorSeekBar seekLive;

  @NonNull
  public final IndicatorSeekBar seekTeacher;

  @NonNull
  public final IndicatorSeekBar seekVideo;

  @NonNull
  public final IndicatorSeekBar seekZuoYe;

  @NonNull
  public final TopBar topbar;

  @Bindable
  protected InvestigationViewModel mViewModel;

  /**
   * Parameters come in alphabetical order of field name, not layout order. Several views share a
   * type, such as the six seek bars, so a subclass that swaps two positions still compiles but
   * wires the wrong views.
   */
  protected MainActivityInvestigateLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, EditText ediContent, ViewPager facePager,
      ImageView ivXiaolian, ImageView pageOne, ImageView pageTwo, RatingBar ratingBar,
      IndicatorSeekBar seekDaYi, IndicatorSeekBar seekFriend, IndicatorSeekBar seekLive,
      IndicatorSeekBar seekTeacher, IndicatorSeekBar seekVideo, IndicatorSeekBar seekZuoYe,
      TopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.ediContent = ediContent;
    this.facePager = facePager;
    this.ivXiaolian = ivXiaolian;
    this.pageOne = pageOne;
    this.pageTwo = pageTwo;
    this.ratingBar = ratingBar;
    this.seekDaYi = seekDaYi;
    this.seekFriend = seekFriend;
    this.seekLive = seekLive;
    this.seekTeacher = seekTeacher;
    this.seekVideo = seekVideo;
    this.seekZuoYe = seekZuoYe;
    this.topbar = topbar;
  }

  public abstract void setViewModel(@Nullable InvestigationViewModel viewModel);

  /**
   * Returns the last value passed to setViewModel, which may be null.
   */
  @Nullable
  public InvestigationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the tree is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static MainActivityInvestigateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityInvestigateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityInvestigateLayoutBinding>inflateInternal(inflater, R.layout.main_activity_investigate_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityInvestigateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityInvestigateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityInvestigateLayoutBinding>inflateInternal(inflater, R.layout.main_activity_investigate_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than building a new one; the cast in the
   * two-argument overload expects a binding for the same layout id.
   */
  public static MainActivityInvestigateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityInvestigateLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainActivityInvestigateLayoutBinding)bind(component, view, R.layout.main_activity_investigate_layout);
  }
}
