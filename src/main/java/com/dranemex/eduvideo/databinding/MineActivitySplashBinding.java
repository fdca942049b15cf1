/*
 * Gives typed access to the two buttons of the mine_activity_splash layout. It declares no binding
 * variables and so carries no view model. The inflate and bind methods create or wrap an instance
 * of the layout; the overloads without a component pass DataBindingUtil's default one.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public abstract class MineActivitySplashBinding extends ViewDataBinding {

        @NonNull
        public final android.widget.Button btnGoCenter;
        @NonNull
        public final android.widget.Button btnGoLogin;


    /**
     * Stores the two buttons passed in; _localFieldCount goes to the base class unchanged.
     */
    protected MineActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnGoCenter
        , android.widget.Button btnGoLogin
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGoCenter = btnGoCenter;
        this.btnGoLogin = btnGoLogin;
    }

    @NonNull
    public static MineActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; otherwise root serves only as
        // the inflation parent.
        return ViewDataBinding.<MineActivitySplashBinding>inflateInternal(inflater, R.layout.mine_activity_splash, root, attachToRoot, component);
    }
    @NonNull
    public static MineActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MineActivitySplashBinding>inflateInternal(inflater, R.layout.mine_activity_splash, null, false, component);
    }
    /**
     * For a view already inflated from mine_activity_splash; no new views are created.
     */
    public static MineActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
        return (MineActivitySplashBinding)bind(component, view, R.layout.mine_activity_splash);
    }
}
