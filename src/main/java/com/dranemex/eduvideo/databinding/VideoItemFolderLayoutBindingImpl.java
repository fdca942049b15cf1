/*
 * Connects the folder item views to a FolderBean through a dirty-flag scheme. Bit 0x1 marks a new
 * view model and bit 0x2 marks a full invalidation. setViewModel and invalidateAll set these bits
 * and then ask for a rebind. executeBindings later takes a snapshot of the bits, clears them,
 * reads four strings from the model and writes them into the thumb image and three text views.
 * Calls from different threads only share mDirtyFlags, which is always read and written under the
 * instance lock.
 */
package com.dranemex.eduvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class VideoItemFolderLayoutBindingImpl extends VideoItemFolderLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Of the seven binding slots, only the two views that have no binding expression are found
        // by id: rl_content goes to slot 5 and tv_remove goes to slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_content, 5);
        sViewsWithIds.put(R.id.tv_remove, 6);
    }
    // views
    @NonNull
    private final com.dranemex.eduvideo.common.views.SwipeMenuLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public VideoItemFolderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 must cover slot indexes 0 to 6 used by the constructor below. A
        // smaller array would throw on bindings[6].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VideoItemFolderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the array indexes must match the parameter order of the superclass
        // constructor. For example, slot 4 becomes tvName and slot 2 becomes tvMemory.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags of the views that were found through their tags, including the root
        // SwipeMenuLayout and the unnamed count text view in slot 3.
        this.ivPhoto.setTag(null);
        this.mboundView0 = (com.dranemex.eduvideo.common.views.SwipeMenuLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvMemory.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Calling this at the end of construction makes sure the first binding pass writes every
        // view, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it in, which drops any pending 0x1 bit. That does
                // no harm, because 0x2 alone already passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent.FolderBean) variable);
        }
        else {
            // Returning false tells the caller that this layout declares no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent.FolderBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting bit 0x1 makes the next executeBindings pass read the new model.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 4, the viewModel id, so that listeners on this binding learn about the
        // change before the views are refreshed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are registered, so no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so that a setViewModel
            // running during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent.FolderBean viewModel = mViewModel;
        java.lang.String viewModelThumb = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelCountAndComplete = null;
        java.lang.String viewModelSize = null;

        // Mask 0x3 accepts either bit. Right after construction the flags are 0x2, so 0x2 & 0x3 =
        // 0x2 and the views are written even though the model is still null.
        if ((dirtyFlags & 0x3L) != 0) {



                // When the model is null, all four strings stay null and are written out as they
                // are.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.thumb
                    viewModelThumb = viewModel.getThumb();
                    // read viewModel.size
                    viewModelSize = viewModel.getSize();
                    // read viewModel.countAndComplete
                    viewModelCountAndComplete = viewModel.getCountAndComplete();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The thumb string is handed to the app's image-loading adapter for ivPhoto. The three
            // text views receive the title, the size and the count text.
            com.dranemex.eduvideo.common.adapter.GlideAdapters.loadImage(this.ivPhoto, viewModelThumb);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCountAndComplete);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemory, viewModelSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
