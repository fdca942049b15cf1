/*
 * Fills a download row from a MyDownFileBean: the file name, a downloaded/total size string, and
 * which of the progress, state and size views and the two icons are shown. setViewModel stores the
 * bean and sets dirty bit 0x1, and invalidateAll sets bit 0x2; both request a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates the views
 * when either bit is set. The bean is read only during executeBindings, so changes made inside the
 * bean without calling setViewModel again do not appear.
 */
package com.dranemex.eduvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class MineItemDownloadLayoutBindingImpl extends MineItemDownloadLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id go into slots 7 to 9 of the binding array, while slots 0 to 6 hold the
        // root and the views that executeBindings writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_content, 7);
        sViewsWithIds.put(R.id.iv_icon, 8);
        sViewsWithIds.put(R.id.tv_remove_data, 9);
    }
    // views
    @NonNull
    private final com.dranemex.eduvideo.common.views.SwipeMenuLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView5;

    public MineItemDownloadLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has ten slots, one for each view index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MineItemDownloadLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (com.dranemex.eduvideo.common.views.down_circle_progress.DownLoadFileRoundProgressBar) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Clearing the tags on the written views removes the markers that mapBindings used to find
        // them.
        this.ivStartDownloadProgress.setTag(null);
        this.mboundView0 = (com.dranemex.eduvideo.common.views.SwipeMenuLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvDownloadName.setTag(null);
        this.tvProgress.setTag(null);
        this.tvState.setTag(null);
        this.tvTotalSize.setTag(null);
        setRootTag(root);
        // The binding starts with bit 0x2 set, so the first executeBindings pass fills every view
        // even before a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh, and executeBindings tests it together with
                // bit 0x1 through the mask 0x3.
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
        // Id 4 is the only variable this row accepts; any other id returns false and leaves the
        // binding unchanged.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.common.download.MyDownFileBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.eduvideo.common.download.MyDownFileBean ViewModel) {
        // Several calls before the next pass merge into one rebind, because each only ORs bit 0x1
        // into the flags and the pass reads whichever bean was stored last.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the row watches no observable fields, so changes inside the bean
        // never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setViewModel that lands during
            // this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAlreadyDownloadSizeJavaLangStringViewModelTotalSizeString = null;
        java.lang.String viewModelTotalSize = null;
        int viewModelStatus = 0;
        boolean viewModelStatusInt1 = false;
        int viewModelStatusInt1ViewVISIBLEViewGONE = 0;
        boolean viewModelIsCompressed = false;
        int viewModelIsCompressedViewVISIBLEViewGONE = 0;
        com.dranemex.eduvideo.common.download.MyDownFileBean viewModel = mViewModel;
        int viewModelIsCompressedViewVISIBLEViewGONE1 = 0;
        int viewModelStatusInt1ViewGONEViewVISIBLE = 0;
        java.lang.String viewModelFileName = null;
        java.lang.String javaLangStringViewModelTotalSize = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, the locals keep their defaults (status 0, not compressed and
                // null strings), and string concatenation later turns the size text into
                // "null/null".
                if (viewModel != null) {
                    // read viewModel.alreadyDownloadSize
                    viewModelAlreadyDownloadSizeJavaLangStringViewModelTotalSizeString = viewModel.getAlreadyDownloadSize();
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                    // read viewModel.fileName
                    viewModelFileName = viewModel.getFileName();
                    // read viewModel.totalSize
                    viewModelTotalSize = viewModel.getTotalSize();
                    // read viewModel.isCompressed
                    viewModelIsCompressed = viewModel.isCompressed();
                }


                // read viewModel.alreadyDownloadSize + "/"
                viewModelAlreadyDownloadSizeJavaLangStringViewModelTotalSizeString = (viewModelAlreadyDownloadSizeJavaLangStringViewModelTotalSizeString) + ("/");
            // read viewModel.status == 1
            viewModelStatusInt1 = (viewModelStatus) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelStatusInt1) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            // read viewModel.status == 1 ? View.VISIBLE : View.GONE
            viewModelStatusInt1ViewVISIBLEViewGONE = ((viewModelStatusInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.status == 1 ? View.GONE : View.VISIBLE
            viewModelStatusInt1ViewGONEViewVISIBLE = ((viewModelStatusInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsCompressed) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            // read viewModel.isCompressed ? View.GONE : View.VISIBLE
            viewModelIsCompressedViewVISIBLEViewGONE = ((viewModelIsCompressed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read viewModel.isCompressed ? View.VISIBLE : View.GONE
            viewModelIsCompressedViewVISIBLEViewGONE1 = ((viewModelIsCompressed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (viewModel.alreadyDownloadSize) + ("/") + (viewModel.totalSize)
            javaLangStringViewModelTotalSize = (viewModelAlreadyDownloadSizeJavaLangStringViewModelTotalSizeString) + (viewModelTotalSize);
        }
        // Example: status 1 shows tvState and tvTotalSize and hides tvProgress, and any other
        // status reverses that. isCompressed true hides ivStartDownloadProgress and shows
        // mboundView5, and false does the opposite. With alreadyDownloadSize "12MB" and totalSize
        // "40MB", tvTotalSize reads "12MB/40MB", while tvProgress gets totalSize alone.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivStartDownloadProgress.setVisibility(viewModelIsCompressedViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelIsCompressedViewVISIBLEViewGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDownloadName, viewModelFileName);
            this.tvProgress.setVisibility(viewModelStatusInt1ViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgress, viewModelTotalSize);
            this.tvState.setVisibility(viewModelStatusInt1ViewVISIBLEViewGONE);
            this.tvTotalSize.setVisibility(viewModelStatusInt1ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalSize, javaLangStringViewModelTotalSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
