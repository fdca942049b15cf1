/*
 * Declares the public face of the update-email screen binding: the submit button, the text field
 * named etPhone and the top bar as final fields, plus the bindable UpdateEmailViewModel reference
 * that a subclass fills through setViewModel. The inflate overloads without a component pass the
 * default component on to the deprecated ones, which inflate the
 * mine_activity_setting_update_email layout, and bind wraps a view already inflated from it.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.mine.view.setting.account_safe.email.UpdateEmailViewModel;

public abstract class MineActivitySettingUpdateEmailBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final TopBar topbar;
    @Bindable
    protected UpdateEmailViewModel mViewModel;
    /**
     * The views are only stored here; _localFieldCount goes to the base class as the number of
     * observable slots the subclass may register.
     */
    protected MineActivitySettingUpdateEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmit, EditText etPhone, TopBar topbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etPhone = etPhone;
        this.topbar = topbar;
    }
    /**
     * getViewModel only returns mViewModel, so it is null until an implementation stores a model
     * there.
     */
    public abstract void setViewModel(@Nullable UpdateEmailViewModel updateEmailViewModel);
    @Nullable
    public UpdateEmailViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static MineActivitySettingUpdateEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineActivitySettingUpdateEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only supplies layout parameters and the caller adds
        // the returned root view itself.
        return ViewDataBinding.<MineActivitySettingUpdateEmailBinding>inflateInternal(inflater, R.layout.mine_activity_setting_update_email, root, attachToRoot, component);
    }
    @NonNull
    public static MineActivitySettingUpdateEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineActivitySettingUpdateEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root gets no layout parameters from a container.
        return ViewDataBinding.<MineActivitySettingUpdateEmailBinding>inflateInternal(inflater, R.layout.mine_activity_setting_update_email, null, false, component);
    }
    public static MineActivitySettingUpdateEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineActivitySettingUpdateEmailBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from this layout id.
        return (MineActivitySettingUpdateEmailBinding)bind(component, view, R.layout.mine_activity_setting_update_email);
    }
}
