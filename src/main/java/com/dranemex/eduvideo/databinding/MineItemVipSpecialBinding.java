/*
 * Declares the typed binding for mine_item_vip_special. It holds an icon ImageView, a TextView and
 * a bindable VipCollectionBean.ResultBean.ListBean, which the subclass maps onto them. Each
 * inflate overload reaches inflateInternal with this layout resource, and each bind overload
 * reaches ViewDataBinding.bind. Overloads without a component use DataBindingUtil's default
 * component.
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
import com.dranemex.eduvideo.network.bean.mine.user_info.VipCollectionBean;

public abstract class MineItemVipSpecialBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivTabIcon;
    @NonNull
    public final TextView tvTabName;

    @Bindable
    protected VipCollectionBean.ResultBean.ListBean mViewModel;

    protected MineItemVipSpecialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivTabIcon
        , TextView tvTabName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTabIcon = ivTabIcon;
        this.tvTabName = tvTabName;
    }

    public abstract void setViewModel(@Nullable VipCollectionBean.ResultBean.ListBean viewModel);

    @Nullable
    public VipCollectionBean.ResultBean.ListBean getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MineItemVipSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
     @NonNull
    @Deprecated
    public static MineItemVipSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root is the parent of the inflated view, and attachToRoot controls whether it is
        // added.
        return ViewDataBinding.<MineItemVipSpecialBinding>inflateInternal(inflater, R.layout.mine_item_vip_special, root, attachToRoot, component);
    }
    @NonNull
    public static MineItemVipSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
     @NonNull
    @Deprecated
    public static MineItemVipSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached view.
        return ViewDataBinding.<MineItemVipSpecialBinding>inflateInternal(inflater, R.layout.mine_item_vip_special, null, false, component);
    }

    public static MineItemVipSpecialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineItemVipSpecialBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id so the binding produced matches the cast; the view is expected
        // to be that layout's root.
        return (MineItemVipSpecialBinding)bind(component, view, R.layout.mine_item_vip_special);
    }
}
