/*
 * Declares the typed binding for the mine_item_layout_other layout. It holds two non-null views,
 * an icon and a name, and a bindable TabBeanNew that the generated subclass applies to them. Each
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with that layout
 * resource. The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.network.bean.mine.user_info.TabBeanNew;

public abstract class MineItemLayoutOtherBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivTabIcon;
    @NonNull
    public final TextView tvTabName;

    @Bindable
    protected TabBeanNew mViewModel;

    protected MineItemLayoutOtherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivTabIcon
        , TextView tvTabName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTabIcon = ivTabIcon;
        this.tvTabName = tvTabName;
    }

    public abstract void setViewModel(@Nullable TabBeanNew viewModel);

    @Nullable
    public TabBeanNew getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MineItemLayoutOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
     @NonNull
    @Deprecated
    public static MineItemLayoutOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root is used as the parent for the inflated view, and attachToRoot decides whether
        // the view is added to it.
        return ViewDataBinding.<MineItemLayoutOtherBinding>inflateInternal(inflater, R.layout.mine_item_layout_other, root, attachToRoot, component);
    }
    @NonNull
    public static MineItemLayoutOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
     @NonNull
    @Deprecated
    public static MineItemLayoutOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the view is created detached, with no parent to supply
        // layout parameters.
        return ViewDataBinding.<MineItemLayoutOtherBinding>inflateInternal(inflater, R.layout.mine_item_layout_other, null, false, component);
    }

    public static MineItemLayoutOtherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineItemLayoutOtherBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from mine_item_layout_other, whose id is passed so the
        // matching binding class is produced.
        return (MineItemLayoutOtherBinding)bind(component, view, R.layout.mine_item_layout_other);
    }
}
