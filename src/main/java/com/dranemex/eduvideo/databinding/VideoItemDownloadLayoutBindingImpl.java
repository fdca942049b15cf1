/*
 * Keeps a download row's progress bar and progress text in step with its CCVideoDownFileBean.
 * setViewModel stores the bean and sets a bit in mDirtyFlags; the next executeBindings reads
 * getProgress and getProgressText once and writes both views together. Views without binding
 * expressions are only located by id and exposed. After construction each read and write of
 * mDirtyFlags happens under the object's lock, shared by the setter, invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

/**
 * Binds the download progress (0–100) to pbDown and its text ("3.2 M / 10.5 M") to tvProgress.
 * The name and status label are set by MyVideoCacheAdapter.
 */
public class VideoItemDownloadLayoutBindingImpl extends VideoItemDownloadLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 6 hold the four views reached only by id; slots 0 to 2 go to the root and the two
     * views whose values are bound.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_content, 3);
        sViewsWithIds.put(R.id.tv_flag, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_remove, 6);
    }
    // views
    @NonNull
    private final com.dranemex.eduvideo.common.views.SwipeMenuLayout mboundView0;

    public VideoItemDownloadLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in all: root, pbDown, tvProgress, then the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VideoItemDownloadLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is pbDown and slot 2 is tvProgress, while tvProgress comes fifth in the argument
        // list, so slot indexes and argument order must be kept matched by hand.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The root is the app's SwipeMenuLayout; the binding keeps it only to clear its tag.
        this.mboundView0 = (com.dranemex.eduvideo.common.views.SwipeMenuLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the views found by binding tags have their tags cleared here; the id-only views
        // were never tagged for binding.
        this.pbDown.setTag(null);
        this.tvProgress.setTag(null);
        setRootTag(root);
        // The full-refresh bit makes the first pass write the bar and text even before any bean is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 alone refreshes every expression.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a bit from invalidateAll or setViewModel waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 4 returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        // 4 is the id of the viewModel variable.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the new bean first; the bar and text change only when the rebind runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the bean is observed, so a changed progress value reaches the row only
        // through another setViewModel or invalidateAll call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps a setter call made during this
            // pass for the next pass.
            mDirtyFlags = 0;
        }
        com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean viewModel = mViewModel;
        int viewModelProgress = 0;
        java.lang.String viewModelProgressText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no bean, progress falls back to 0 and the text to null, so the row shows an
                // empty bar and no progress text.
                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                    // read viewModel.progressText
                    viewModelProgressText = viewModel.getProgressText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both values come from the same bean snapshot taken above, so the bar and text never
            // show values from two different beans in one pass.
            this.pbDown.setProgress(viewModelProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgress, viewModelProgressText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
