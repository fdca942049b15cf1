/*
 * Concrete binding for the folder screen. The constructor maps four slots: the root linear layout
 * at 0, and the top bar, loadSir frame and list at 1 to 3 by id. It then hands the three named
 * views to the parent. Setting the model sets bit 0x1, notifies listeners and schedules a rebind.
 * A rebind pass only takes and clears the flags, so this class writes nothing to the views.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

/**
 * No bound expressions: the views are found by id and the view model is only held.
 */
public class VideoActivityMyVideoFolderBindingImpl extends VideoActivityMyVideoFolderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here fix the indexes read in the private constructor, and slot 0 is
        // left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.load_sir, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VideoActivityMyVideoFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoActivityMyVideoFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.dranemex.eduvideo.common.views.TopBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root layout carried for slot lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // With 0x2 set, hasPendingBindings reports true until the first pass runs.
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
        // 4 is the id of the viewModel variable.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent.MyVideoFolderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent.MyVideoFolderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Ors in 0x1 so a pending 0x2 from construction is kept; for example, 0x2 | 0x1 gives
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were declared, so this callback has nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass: no expression reads the model, so its state
            // never reaches the views here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
