/*
 * Declares the binding for the my_data layout: four views as public final fields and a bindable
 * MyDataViewModel that a concrete subclass sets through setViewModel. The static inflate and bind
 * factories inflate or attach R.layout.mine_activity_my_data and cast the result to this type.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.mine.view.download.data.MyDataViewModel;

public abstract class MineActivityMyDataBinding extends ViewDataBinding  {

    /**
     * Implemented by the generated subclass, which stores mViewModel and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable MyDataViewModel viewModel);

    public MyDataViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Stores the views that the subclass supplies from its bindings array. _localFieldCount is
     * passed through unchanged.
     */
    protected MineActivityMyDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout loadSir
        , RecyclerView recyclerView
        , TopBar topbar
        , RoundTextView tvStartAll
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadSir = loadSir;
        this.recyclerView = recyclerView;
        this.topbar = topbar;
        this.tvStartAll = tvStartAll;
    }

    @Bindable
    protected MyDataViewModel mViewModel;

    public final LinearLayout loadSir;
    public final RecyclerView recyclerView;
    public final TopBar topbar;
    public final RoundTextView tvStartAll;

    @NonNull
    public static MineActivityMyDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MineActivityMyDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (MineActivityMyDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mine_activity_my_data, null, false, _bindingComponent);
    }

    @NonNull
    public static MineActivityMyDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MineActivityMyDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // Uses root for layout parameters and attaches the inflated view to it only when
        // attachToRoot is true.
        return (MineActivityMyDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mine_activity_my_data, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static MineActivityMyDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MineActivityMyDataBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The view must be the root of mine_activity_my_data, otherwise the cast or the lookup
        // fails.
        return (MineActivityMyDataBinding)bind(_bindingComponent, view, R.layout.mine_activity_my_data);
    }

}
