/*
 * Declares the typed holder for the main_choose_subject_item layout. It exposes the wrapping
 * container view and one bindable model. Its static factories inflate the layout or bind an
 * existing view, and return the concrete subclass that the data binding runtime maps to the layout
 * id. Callers get an instance from inflate or bind, then pass a model through setViewModel; the
 * subclass turns that call into a pending rebind.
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

/**
 * Holds the views of one major row in main_choose_subject_item. The row's model is a
 * MajorBeanNew.ResultEntity; its children are added to aflContainer by the adapter.
 */
public abstract class MainChooseSubjectItemBinding extends ViewDataBinding {

    /**
     * Final and set only in the constructor, so a holder keeps pointing at the same container view
     * for its whole life.
     */
    @NonNull
    public final com.dranemex.eduvideo.common.views.AutoLineFeedLayout aflContainer;
    @Bindable
    protected com.dranemex.eduvideo.network.bean.main.MajorBeanNew.ResultEntity mViewModel;

    protected MainChooseSubjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dranemex.eduvideo.common.views.AutoLineFeedLayout aflContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aflContainer = aflContainer;
    }

    /**
     * The subclass stores the model, sets its dirty bit and schedules a rebind. A null model is
     * accepted and blanks the name view on the next pass.
     */
    public abstract void setViewModel(@Nullable com.dranemex.eduvideo.network.bean.main.MajorBeanNew.ResultEntity viewModel);

    @Nullable
    public com.dranemex.eduvideo.network.bean.main.MajorBeanNew.ResultEntity getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainChooseSubjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component, so any binding adapters registered there
        // apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainChooseSubjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout params, and the returned root
        // view is not yet attached to it.
        return ViewDataBinding.<MainChooseSubjectItemBinding>inflateInternal(inflater, com.dranemex.eduvideo.R.layout.main_choose_subject_item, root, attachToRoot, component);
    }
    @NonNull
    public static MainChooseSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainChooseSubjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the XML root's layout params are not resolved until the
        // caller adds the view somewhere.
        return ViewDataBinding.<MainChooseSubjectItemBinding>inflateInternal(inflater, com.dranemex.eduvideo.R.layout.main_choose_subject_item, null, false, component);
    }
    public static MainChooseSubjectItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainChooseSubjectItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view already inflated from this layout; the cast relies on the runtime
        // mapping this layout id to this class.
        return (MainChooseSubjectItemBinding)bind(component, view, com.dranemex.eduvideo.R.layout.main_choose_subject_item);
    }
}
