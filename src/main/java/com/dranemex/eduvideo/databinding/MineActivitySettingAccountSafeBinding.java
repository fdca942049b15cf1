/*
 * Declares the typed handle for the mine_activity_setting_account_safe layout: public final fields
 * for the loadSir container and the TopBar, a protected AccountSafeViewModel for subclasses, and
 * static inflate and bind entry points. Each non-deprecated entry point supplies DataBindingUtil's
 * default component and forwards to its deprecated twin, which calls ViewDataBinding with the
 * layout id. Storing and binding the view model is left to the abstract setViewModel.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.mine.view.setting.account_safe.AccountSafeViewModel;

public abstract class MineActivitySettingAccountSafeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout loadSir;
    @NonNull
    public final TopBar topbar;
    @Bindable
    protected AccountSafeViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observables a subclass may register listeners
     * on. The two views arrive already located, so this constructor only stores them.
     */
    protected MineActivitySettingAccountSafeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout loadSir, TopBar topbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadSir = loadSir;
        this.topbar = topbar;
    }
    public abstract void setViewModel(@Nullable AccountSafeViewModel viewModel);
    @Nullable
    public AccountSafeViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null before the first call.
        return mViewModel;
    }
    @NonNull
    public static MineActivitySettingAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineActivitySettingAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MineActivitySettingAccountSafeBinding>inflateInternal(inflater, R.layout.mine_activity_setting_account_safe, root, attachToRoot, component);
    }
    @NonNull
    public static MineActivitySettingAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineActivitySettingAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated root detached, so the caller
        // must add it to a hierarchy.
        return ViewDataBinding.<MineActivitySettingAccountSafeBinding>inflateInternal(inflater, R.layout.mine_activity_setting_account_safe, null, false, component);
    }
    @NonNull
    public static MineActivitySettingAccountSafeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineActivitySettingAccountSafeBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind returns a general binding for the layout id, and the cast assumes view is
        // the root of mine_activity_setting_account_safe.
        return (MineActivitySettingAccountSafeBinding)bind(component, view, R.layout.mine_activity_setting_account_safe);
    }
}
