/*
 * Declares the public face of the update-phone screen binding: the btnSendCode, tvPhoneNum and
 * tvRegain text views, the etAreaCode and etPhone AutoCompleteTextViews, the etCheckNum field, the
 * submit button and the top bar as final fields, plus the bindable UpdatePhoneViewModel reference.
 * The inflate overloads without a component pass the default component on and inflate the
 * mine_activity_setting_update_phone layout, bind wraps a view already inflated from it, and a
 * subclass supplies setViewModel.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.mine.view.setting.account_safe.phone.UpdatePhoneViewModel;

public abstract class MineActivitySettingUpdatePhoneBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSendCode;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final AutoCompleteTextView etAreaCode;
    @NonNull
    public final EditText etCheckNum;
    @NonNull
    public final AutoCompleteTextView etPhone;
    @NonNull
    public final TopBar topbar;
    @NonNull
    public final TextView tvPhoneNum;
    @NonNull
    public final TextView tvRegain;
    /**
     * Protected so an implementation of setViewModel can store the model here; getViewModel
     * returns it as is, null until then.
     */
    @Bindable
    protected UpdatePhoneViewModel mViewModel;
    /**
     * The views are handed in by a subclass once the layout has been mapped and are only stored
     * here; _localFieldCount goes to the base class as the number of observable slots.
     */
    protected MineActivitySettingUpdatePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSendCode, Button btnSubmit, AutoCompleteTextView etAreaCode, EditText etCheckNum, AutoCompleteTextView etPhone, TopBar topbar, TextView tvPhoneNum, TextView tvRegain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendCode = btnSendCode;
        this.btnSubmit = btnSubmit;
        this.etAreaCode = etAreaCode;
        this.etCheckNum = etCheckNum;
        this.etPhone = etPhone;
        this.topbar = topbar;
        this.tvPhoneNum = tvPhoneNum;
        this.tvRegain = tvRegain;
    }
    public abstract void setViewModel(@Nullable UpdatePhoneViewModel updatePhoneViewModel);
    @Nullable
    public UpdatePhoneViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static MineActivitySettingUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineActivitySettingUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only supplies layout parameters and the caller adds
        // the root view itself.
        return ViewDataBinding.<MineActivitySettingUpdatePhoneBinding>inflateInternal(inflater, R.layout.mine_activity_setting_update_phone, root, attachToRoot, component);
    }
    @NonNull
    public static MineActivitySettingUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineActivitySettingUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so no container layout parameters apply.
        return ViewDataBinding.<MineActivitySettingUpdatePhoneBinding>inflateInternal(inflater, R.layout.mine_activity_setting_update_phone, null, false, component);
    }
    public static MineActivitySettingUpdatePhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineActivitySettingUpdatePhoneBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from this layout id.
        return (MineActivitySettingUpdatePhoneBinding)bind(component, view, R.layout.mine_activity_setting_update_phone);
    }
}
