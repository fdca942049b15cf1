/*
 * Declares the abstract binding for the mine_activity_bind layout. It holds the seven views that
 * have ids, a bindable BindViewModel slot, and static inflate and bind factories that all resolve
 * to that layout resource. The concrete subclass fills the view fields through the constructor and
 * implements setLoginViewModel.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.mine.view.login.bindwx.BindViewModel;

abstract public class MineActivityBindBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnSendCode;
    @NonNull
    public final AutoCompleteTextView etAreaCode;
    @NonNull
    public final EditText etCheckNum;
    @NonNull
    public final AutoCompleteTextView etPhone;
    @NonNull
    public final ImageView ivClearPone;
    @NonNull
    public final Button loginBtnLogin;
    @NonNull
    public final TopBar topbar;
    @Bindable
    protected BindViewModel mLoginViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register. The view
     * arguments come from the subclass's mapped bindings array.
     */
    protected MineActivityBindBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSendCode, AutoCompleteTextView etAreaCode, EditText etCheckNum, AutoCompleteTextView etPhone, ImageView ivClearPone, Button loginBtnLogin, TopBar topbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendCode = btnSendCode;
        this.etAreaCode = etAreaCode;
        this.etCheckNum = etCheckNum;
        this.etPhone = etPhone;
        this.ivClearPone = ivClearPone;
        this.loginBtnLogin = loginBtnLogin;
        this.topbar = topbar;
    }

    /**
     * The non-deprecated overloads pass the default binding component to the deprecated ones, and
     * those all inflate R.layout.mine_activity_bind.
     */
    public static MineActivityBindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MineActivityBindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<MineActivityBindBinding>inflateInternal(inflater, R.layout.mine_activity_bind, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the returned root
     * view itself.
     */
    public static MineActivityBindBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MineActivityBindBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<MineActivityBindBinding>inflateInternal(inflater, R.layout.mine_activity_bind, null, false, component);
    }

    public static MineActivityBindBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view using this layout's id and casts the result to this type.
     */
    @Deprecated
    public static MineActivityBindBinding bind(View view, Object component) {
        return (MineActivityBindBinding) bind(component, view, R.layout.mine_activity_bind);
    }

    public BindViewModel getLoginViewModel() {
        return mLoginViewModel;
    }

    /**
     * Implemented by the generated subclass, which also marks the binding dirty and schedules a
     * rebind.
     */
    public abstract void setLoginViewModel(@Nullable BindViewModel loginViewModel);
}
