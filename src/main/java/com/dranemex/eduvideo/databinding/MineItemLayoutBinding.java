/*
 * Exposes the tab icon and tab name views of the mine_item_layout row and holds a TabBeanNew as
 * its model. Instances come from the static inflate and bind methods, which give this layout's id
 * to ViewDataBinding. A concrete subclass implements setViewModel to apply the bean to the two
 * views.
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

public abstract class MineItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivTabIcon;
    @NonNull
    public final android.widget.TextView tvTabName;
    /**
     * Returned as is by getViewModel.
     */
    @Bindable
    protected com.dranemex.eduvideo.network.bean.mine.user_info.TabBeanNew mViewModel;

    protected MineItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivTabIcon
        , android.widget.TextView tvTabName
    ) {
        // Both view fields are set once here, from references the subclass has already looked up.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTabIcon = ivTabIcon;
        this.tvTabName = tvTabName;
    }

    public abstract void setViewModel(@Nullable com.dranemex.eduvideo.network.bean.mine.user_info.TabBeanNew viewModel);

    @Nullable
    public com.dranemex.eduvideo.network.bean.mine.user_info.TabBeanNew getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MineItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the row under root and attaches it only when attachToRoot is true.
        return ViewDataBinding.<MineItemLayoutBinding>inflateInternal(inflater, com.dranemex.eduvideo.R.layout.mine_item_layout, root, attachToRoot, component);
    }
    @NonNull
    public static MineItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned row is unattached and the caller adds it to a
        // container.
        return ViewDataBinding.<MineItemLayoutBinding>inflateInternal(inflater, com.dranemex.eduvideo.R.layout.mine_item_layout, null, false, component);
    }
    public static MineItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from mine_item_layout.
        return (MineItemLayoutBinding)bind(component, view, com.dranemex.eduvideo.R.layout.mine_item_layout);
    }
}
