/*
 * Declares the typed handle for the mine_activity_setting layout: a Switch, a TopBar and a
 * TextView as public final fields, a protected SettingViewModel for subclasses, and static inflate
 * and bind entry points tied to that layout id. The non-deprecated overloads pass
 * DataBindingUtil's default component to their deprecated twins, which do the inflating or
 * binding. Storing and binding the view model is left to the abstract setViewModel.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.mine.view.setting.SettingViewModel;

public abstract class MineActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final Switch btnSwitch;
    @NonNull
    public final TopBar topbar;
    @NonNull
    public final TextView tvGoTestPage;
    @Bindable
    protected SettingViewModel mViewModel;

    /**
     * The three views arrive already located, so after the base class records the root and local
     * field count the constructor only stores them.
     */
    protected MineActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Switch btnSwitch, TopBar topbar, TextView tvGoTestPage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSwitch = btnSwitch;
        this.topbar = topbar;
        this.tvGoTestPage = tvGoTestPage;
    }
    public abstract void setViewModel(@Nullable SettingViewModel viewModel);
    @Nullable
    public SettingViewModel getViewModel() {
        // Null until setViewModel stores a model.
        return mViewModel;
    }
    @NonNull
    public static MineActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<MineActivitySettingBinding>inflateInternal(inflater, R.layout.mine_activity_setting, root, attachToRoot, component);
    }
    @NonNull
    public static MineActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<MineActivitySettingBinding>inflateInternal(inflater, R.layout.mine_activity_setting, null, false, component);
    }
    @NonNull
    public static MineActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of mine_activity_setting.
        return (MineActivitySettingBinding)bind(component, view, R.layout.mine_activity_setting);
    }
}
