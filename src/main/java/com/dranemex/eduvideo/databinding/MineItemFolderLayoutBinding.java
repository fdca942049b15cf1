/*
 * Exposes the icon, name and content views of the mine_item_folder_layout row as public fields and
 * holds a FolderBean as its model. Callers obtain it through the static inflate and bind methods,
 * which pass this layout's id to ViewDataBinding. The concrete subclass implements setViewModel
 * and maps the bean onto the views.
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

public abstract class MineItemFolderLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvDownloadName;
    @NonNull
    public final android.widget.RelativeLayout viewContent;
    /**
     * Holds the bean last given to setViewModel; getViewModel returns it, or null before any bean
     * is set.
     */
    @Bindable
    protected com.dranemex.eduvideo.mine.view.download.data.folder.adapter.FolderBean mViewModel;

    protected MineItemFolderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvDownloadName
        , android.widget.RelativeLayout viewContent
    ) {
        // Each of the three view fields is set once, from references the subclass mapped out of
        // the row.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvDownloadName = tvDownloadName;
        this.viewContent = viewContent;
    }

    /**
     * The subclass stores the bean, marks the bindings dirty and requests a rebind rather than
     * updating the views at once.
     */
    public abstract void setViewModel(@Nullable com.dranemex.eduvideo.mine.view.download.data.folder.adapter.FolderBean viewModel);

    @Nullable
    public com.dranemex.eduvideo.mine.view.download.data.folder.adapter.FolderBean getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MineItemFolderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineItemFolderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the row under root, attaching it only when attachToRoot is true, and returns
        // its binding.
        return ViewDataBinding.<MineItemFolderLayoutBinding>inflateInternal(inflater, com.dranemex.eduvideo.R.layout.mine_item_folder_layout, root, attachToRoot, component);
    }
    @NonNull
    public static MineItemFolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineItemFolderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MineItemFolderLayoutBinding>inflateInternal(inflater, com.dranemex.eduvideo.R.layout.mine_item_folder_layout, null, false, component);
    }
    public static MineItemFolderLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineItemFolderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when the view was inflated from mine_item_folder_layout.
        return (MineItemFolderLayoutBinding)bind(component, view, com.dranemex.eduvideo.R.layout.mine_item_folder_layout);
    }
}
