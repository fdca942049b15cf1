/*
 * Shows a FolderBean in a row: its file_name goes to tvDownloadName, and its isFolder flag decides
 * whether the inner layout mboundView2 is visible. setViewModel sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2; both request a rebind. executeBindings later copies and clears the
 * bits under the lock and writes the views when either bit is set.
 */
package com.dranemex.eduvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class MineItemFolderLayoutBindingImpl extends MineItemFolderLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only iv_icon is found by id, into slot 3; slots 0 to 2 hold the root, the name text and
        // the inner layout.
        sViewsWithIds.put(R.id.iv_icon, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public MineItemFolderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root content layout at 0, the name at 1, the inner layout at 2 and the
        // icon at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MineItemFolderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvDownloadName.setTag(null);
        this.viewContent.setTag(null);
        setRootTag(root);
        // Flags start as bit 0x2, so the first pass writes the views even with no bean set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; other ids return false.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.mine.view.download.data.folder.adapter.FolderBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.eduvideo.mine.view.download.data.folder.adapter.FolderBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Calls made before the next pass merge, since each only ORs in bit 0x1 and the pass
            // reads the latest bean.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFileName = null;
        com.dranemex.eduvideo.mine.view.download.data.folder.adapter.FolderBean viewModel = mViewModel;
        boolean viewModelIsFolder = false;
        int viewModelIsFolderViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves file_name null and isFolder false, so the name is set to null
                // and mboundView2 is hidden.
                if (viewModel != null) {
                    // read viewModel.file_name
                    viewModelFileName = viewModel.getFile_name();
                    // read viewModel.isFolder
                    viewModelIsFolder = viewModel.isFolder();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsFolder) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read viewModel.isFolder ? View.VISIBLE : View.GONE
            viewModelIsFolderViewVISIBLEViewGONE = ((viewModelIsFolder) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a bean with isFolder true and file_name "Lessons" shows mboundView2 and sets
        // the name text to "Lessons". With isFolder false, the inner layout is GONE but the name
        // is still written.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setVisibility(viewModelIsFolderViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDownloadName, viewModelFileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
