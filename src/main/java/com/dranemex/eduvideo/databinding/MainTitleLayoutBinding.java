/*
 * Declares the typed holder for main_title_layout. This title bar is built from four image views,
 * a search bar with its input area, a message count label and a lesson selector. Each of these
 * eight views is exposed as a final field fixed at construction. One bindable MainViewModel is
 * kept under the variable name viewModelChild. The static inflate and bind factories resolve the
 * layout id to the concrete subclass, which implements setViewModelChild.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the home title bar, main_title_layout, included in main_activity_main. Its
 * model is the home screen's MainViewModel, passed in as viewModelChild.
 */
public abstract class MainTitleLayoutBinding extends ViewDataBinding {

    /**
     * Every view field below is final and assigned only in the constructor, so a holder points at
     * the same views for its whole life.
     */
    @NonNull
    public final android.widget.ImageView icQrcodeScan;
    @NonNull
    public final android.widget.ImageView ivCompanyIcon;
    @NonNull
    public final android.widget.ImageView ivFind;
    @NonNull
    public final android.widget.ImageView ivMessage;
    /**
     * Declared as a plain LinearLayout, while rlSearchInput is a round relative layout. Code
     * working with these must use the declared types.
     */
    @NonNull
    public final android.widget.LinearLayout rlSeacrhBar;
    @NonNull
    public final com.flyco.roundview.RoundRelativeLayout rlSearchInput;
    @NonNull
    public final android.widget.TextView tvMessageNum;
    /**
     * Declared as a round linear layout, so callers get container methods on it, not text setters.
     */
    @NonNull
    public final com.flyco.roundview.RoundLinearLayout tvSelectLesson;
    /**
     * Null until a model is set. getViewModelChild returns it unchanged.
     */
    @Bindable
    protected com.dranemex.eduvideo.main.ui.main.MainViewModel mViewModelChild;

    /**
     * The arguments are positional, so the subclass must pass the views in exactly this order. For
     * example, swapping two of the ImageViews would still compile but would assign the wrong
     * views.
     */
    protected MainTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icQrcodeScan
        , android.widget.ImageView ivCompanyIcon
        , android.widget.ImageView ivFind
        , android.widget.ImageView ivMessage
        , android.widget.LinearLayout rlSeacrhBar
        , com.flyco.roundview.RoundRelativeLayout rlSearchInput
        , android.widget.TextView tvMessageNum
        , com.flyco.roundview.RoundLinearLayout tvSelectLesson
    ) {
        // The super call records the root and the observed-field count before the view fields are
        // set.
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

    /**
     * Abstract: the subclass stores the model and decides what rebinding it triggers.
     */
    public abstract void setViewModelChild(@Nullable com.dranemex.eduvideo.main.ui.main.MainViewModel viewModelChild);

    @Nullable
    public com.dranemex.eduvideo.main.ui.main.MainViewModel getViewModelChild() {
        return mViewModelChild;
    }

    @NonNull
    public static MainTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainTitleLayoutBinding>inflateInternal(inflater, com.dranemex.eduvideo.R.layout.main_title_layout, root, attachToRoot, component);
    }
    @NonNull
    public static MainTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root is returned detached.
        return ViewDataBinding.<MainTitleLayoutBinding>inflateInternal(inflater, com.dranemex.eduvideo.R.layout.main_title_layout, null, false, component);
    }
    public static MainTitleLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from main_title_layout, because the runtime lookup is keyed by that
        // layout id.
        return (MainTitleLayoutBinding)bind(component, view, com.dranemex.eduvideo.R.layout.main_title_layout);
    }
}
