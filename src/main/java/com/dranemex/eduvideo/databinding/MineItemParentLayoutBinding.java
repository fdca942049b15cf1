/*
 * Declares the typed binding for mine_item_parent_layout. It exposes its RecyclerView and holds a
 * bindable TabBeanNew, which the subclass turns into a name label. Each inflate overload reaches
 * inflateInternal with that layout resource, and each bind overload reaches ViewDataBinding.bind.
 * Overloads without a component pass DataBindingUtil's default one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.network.bean.mine.user_info.TabBeanNew;

public abstract class MineItemParentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycler;

    @Bindable
    protected TabBeanNew mViewModel;

    protected MineItemParentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
    }

    public abstract void setViewModel(@Nullable TabBeanNew viewModel);

    @Nullable
    public TabBeanNew getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MineItemParentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
     @NonNull
    @Deprecated
    public static MineItemParentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root serves as the inflated view's parent, and it is attached only when attachToRoot
        // is true.
        return ViewDataBinding.<MineItemParentLayoutBinding>inflateInternal(inflater, R.layout.mine_item_parent_layout, root, attachToRoot, component);
    }
    @NonNull
    public static MineItemParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
     @NonNull
    @Deprecated
    public static MineItemParentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the view comes back unattached.
        return ViewDataBinding.<MineItemParentLayoutBinding>inflateInternal(inflater, R.layout.mine_item_parent_layout, null, false, component);
    }

    public static MineItemParentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineItemParentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so the returned binding matches mine_item_parent_layout; the
        // cast relies on the view being that layout's root.
        return (MineItemParentLayoutBinding)bind(component, view, R.layout.mine_item_parent_layout);
    }
}
