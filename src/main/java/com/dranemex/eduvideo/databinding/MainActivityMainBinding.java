/*
 * Abstract binding type for main_activity_main. It gives typed fields for the bottom tabs, the
 * pager and the included title binding, plus the bindable MainViewModel. Each static inflate and
 * bind method passes this layout id to ViewDataBinding, which creates the concrete implementation,
 * and casts the result to this type. The overloads without a component use DataBindingUtil's
 * default.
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
 * Holds the views of the home shell, main_activity_main: the included title bar, the page pager
 * and the bottom tabs. Its model is the MainViewModel.
 */
public abstract class MainActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx bottomView;
    @NonNull
    public final com.dranemex.eduvideo.databinding.MainTitleLayoutBinding includeTitle;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * The implementation's setViewModel stores the model here; getViewModel returns it as it is,
     * and it is null until set.
     */
    @Bindable
    protected com.dranemex.eduvideo.main.ui.main.MainViewModel mViewModel;

    protected MainActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx bottomView
        , com.dranemex.eduvideo.databinding.MainTitleLayoutBinding includeTitle
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.includeTitle = includeTitle;
        // Marks the included title binding as contained in this one, so it is rebound as part of
        // this binding rather than on its own.
        setContainedBinding(this.includeTitle);
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable com.dranemex.eduvideo.main.ui.main.MainViewModel viewModel);

    @Nullable
    public com.dranemex.eduvideo.main.ui.main.MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<MainActivityMainBinding>inflateInternal(inflater, com.dranemex.eduvideo.R.layout.main_activity_main, root, attachToRoot, component);
    }
    @NonNull
    public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MainActivityMainBinding>inflateInternal(inflater, com.dranemex.eduvideo.R.layout.main_activity_main, null, false, component);
    }
    public static MainActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an inflated main_activity_main layout.
        return (MainActivityMainBinding)bind(component, view, com.dranemex.eduvideo.R.layout.main_activity_main);
    }
}
