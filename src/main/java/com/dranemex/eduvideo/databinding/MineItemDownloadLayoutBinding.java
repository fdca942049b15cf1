/*
 * Exposes the views of the mine_item_download_layout row as public fields and holds a
 * MyDownFileBean as its model. Instances come from the static inflate and bind methods, which pass
 * this layout's id to ViewDataBinding. The concrete subclass implements setViewModel and turns the
 * bean's fields into text and visibility on these views.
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

public abstract class MineItemDownloadLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final com.dranemex.eduvideo.common.views.down_circle_progress.DownLoadFileRoundProgressBar ivStartDownloadProgress;
    @NonNull
    public final android.widget.TextView tvDownloadName;
    @NonNull
    public final android.widget.TextView tvProgress;
    @NonNull
    public final android.widget.TextView tvRemoveData;
    @NonNull
    public final android.widget.TextView tvState;
    @NonNull
    public final android.widget.TextView tvTotalSize;
    @NonNull
    public final android.widget.RelativeLayout viewContent;
    /**
     * The bean last given to setViewModel, which getViewModel reads back; it stays null until a
     * caller sets one.
     */
    @Bindable
    protected com.dranemex.eduvideo.common.download.MyDownFileBean mViewModel;

    protected MineItemDownloadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , com.dranemex.eduvideo.common.views.down_circle_progress.DownLoadFileRoundProgressBar ivStartDownloadProgress
        , android.widget.TextView tvDownloadName
        , android.widget.TextView tvProgress
        , android.widget.TextView tvRemoveData
        , android.widget.TextView tvState
        , android.widget.TextView tvTotalSize
        , android.widget.RelativeLayout viewContent
    ) {
        // Each view field is assigned exactly once here, from references the subclass has already
        // mapped out of the inflated row.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.ivStartDownloadProgress = ivStartDownloadProgress;
        this.tvDownloadName = tvDownloadName;
        this.tvProgress = tvProgress;
        this.tvRemoveData = tvRemoveData;
        this.tvState = tvState;
        this.tvTotalSize = tvTotalSize;
        this.viewContent = viewContent;
    }

    /**
     * The subclass implementation stores the bean, flags the bindings dirty and requests a rebind,
     * so the row updates on a later pass rather than inside this call.
     */
    public abstract void setViewModel(@Nullable com.dranemex.eduvideo.common.download.MyDownFileBean viewModel);

    @Nullable
    public com.dranemex.eduvideo.common.download.MyDownFileBean getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MineItemDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineItemDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the row layout under root, attaching it only when attachToRoot is true, and
        // returns its binding.
        return ViewDataBinding.<MineItemDownloadLayoutBinding>inflateInternal(inflater, com.dranemex.eduvideo.R.layout.mine_item_download_layout, root, attachToRoot, component);
    }
    @NonNull
    public static MineItemDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineItemDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given here, so no parent layout params can be applied, and the row is
        // returned unattached.
        return ViewDataBinding.<MineItemDownloadLayoutBinding>inflateInternal(inflater, com.dranemex.eduvideo.R.layout.mine_item_download_layout, null, false, component);
    }
    public static MineItemDownloadLayoutBinding bind(@NonNull View view) {
        // Binds a view already inflated from this row layout, using the default component from
        // DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineItemDownloadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from mine_item_download_layout.
        return (MineItemDownloadLayoutBinding)bind(component, view, com.dranemex.eduvideo.R.layout.mine_item_download_layout);
    }
}
