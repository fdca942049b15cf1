/*
 * Builds the lesson-list binding from a five-slot array that mapBindings fills: the RelativeLayout
 * root goes to slot 0, recyclerLesson to slot 1, and the ids in the table to slots 2 through 4.
 * invalidateAll sets dirty bit 0x2 and requests a rebind. executeBindings then snapshots and
 * clears the flags under the lock, and if 0x2 was set it installs a linear layout manager on the
 * RecyclerView, which is the only work this binding does.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class LessonListActivityLayoutBindingImpl extends LessonListActivityLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are missing from the table because the root and recyclerLesson carry
        // binding tags that mapBindings reads instead.
        sViewsWithIds.put(R.id.topbar, 2);
        sViewsWithIds.put(R.id.bt_test1, 3);
        sViewsWithIds.put(R.id.bt_test2, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LessonListActivityLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LessonListActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.dranemex.eduvideo.common.views.TopBar) bindings[2]
            );
        // Kept here because the abstract parent exposes no root field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The RecyclerView's binding tag is cleared once it has been mapped into slot 1.
        this.recyclerLesson.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first executeBindings sets the
        // layout manager.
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
        // 4 is the variable id of viewModel
        if (4 == variableId) {
            // A value that is not a LessonListViewModel throws ClassCastException, while null
            // passes.
            setViewModel((com.dranemex.eduvideo.module_video.view.video_down.LessonListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.eduvideo.module_video.view.video_down.LessonListViewModel ViewModel) {
        // Requests no rebind, so a model change never reapplies the layout manager.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags into a local variable lets the view work run outside the lock, while a
        // concurrent invalidateAll still leaves a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 is set only by invalidateAll: after construction it is applied once, and it is
        // applied again after each later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each pass creates a new LinearLayoutManager through the library's
            // LayoutManagers.linear factory and hands it to the recycler view adapter helper.
            com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerLesson, com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
