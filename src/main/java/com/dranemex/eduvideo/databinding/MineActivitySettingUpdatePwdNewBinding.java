/*
 * Holds references to the views of the mine_activity_setting_update_pwd_new layout and to the
 * NewUpdatePwdViewModel they bind to. The views are a verification-code field with its button, two
 * new-password fields with eye icons, two LinearLayout pages, a confirm button and the top bar.
 * The static inflate and bind methods create an instance from that layout; each overload without a
 * component passes DataBindingUtil's default component to its deprecated counterpart, which calls
 * the library. Subclasses supply setViewModel and the code that pushes values into the views.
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

import com.dranemex.eduvideo.R;

public abstract class MineActivitySettingUpdatePwdNewBinding extends ViewDataBinding {

        @NonNull
        public final android.widget.Button btnVerifyCode;
        @NonNull
        public final android.widget.EditText ediCode;
        @NonNull
        public final android.widget.ImageView ivShowEyeNew;
        @NonNull
        public final android.widget.ImageView ivShowEyeNewAgain;
        @NonNull
        public final android.widget.LinearLayout linPageCode;
        @NonNull
        public final android.widget.LinearLayout linPagePwd;
        @NonNull
        public final android.widget.Button loginBtnSurePwd;
        @NonNull
        public final android.widget.EditText loginPasswordNew;
        @NonNull
        public final android.widget.EditText loginPasswordNewAgain;
        @NonNull
        public final com.dranemex.eduvideo.common.views.TopBar topbar;
        @Bindable
        protected com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.new_version.NewUpdatePwdViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observables the subclass will track; the
     * views arrive already found and are stored as they are.
     */
    protected MineActivitySettingUpdatePwdNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnVerifyCode
        , android.widget.EditText ediCode
        , android.widget.ImageView ivShowEyeNew
        , android.widget.ImageView ivShowEyeNewAgain
        , android.widget.LinearLayout linPageCode
        , android.widget.LinearLayout linPagePwd
        , android.widget.Button loginBtnSurePwd
        , android.widget.EditText loginPasswordNew
        , android.widget.EditText loginPasswordNewAgain
        , com.dranemex.eduvideo.common.views.TopBar topbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVerifyCode = btnVerifyCode;
        this.ediCode = ediCode;
        this.ivShowEyeNew = ivShowEyeNew;
        this.ivShowEyeNewAgain = ivShowEyeNewAgain;
        this.linPageCode = linPageCode;
        this.linPagePwd = linPagePwd;
        this.loginBtnSurePwd = loginBtnSurePwd;
        this.loginPasswordNew = loginPasswordNew;
        this.loginPasswordNewAgain = loginPasswordNewAgain;
        this.topbar = topbar;
    }

    /**
     * Subclasses store the model here and schedule a rebind so the views pick up its values.
     */
    public abstract void setViewModel(@Nullable com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.new_version.NewUpdatePwdViewModel viewModel);

    @Nullable
    public com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.new_version.NewUpdatePwdViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MineActivitySettingUpdatePwdNewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineActivitySettingUpdatePwdNewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root and returns its binding; the explicit type argument fixes
        // the return type.
        return ViewDataBinding.<MineActivitySettingUpdatePwdNewBinding>inflateInternal(inflater, R.layout.mine_activity_setting_update_pwd_new, root, attachToRoot, component);
    }
    @NonNull
    public static MineActivitySettingUpdatePwdNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineActivitySettingUpdatePwdNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned view is not attached anywhere.
        return ViewDataBinding.<MineActivitySettingUpdatePwdNewBinding>inflateInternal(inflater, R.layout.mine_activity_setting_update_pwd_new, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static MineActivitySettingUpdatePwdNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineActivitySettingUpdatePwdNewBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id selects this layout's binding class for the given view.
        return (MineActivitySettingUpdatePwdNewBinding)bind(component, view, R.layout.mine_activity_setting_update_pwd_new);
    }
}
