/*
 * Fills the page from a ResultBean: the lesson name goes into tvLessonName, and the WebView is
 * only located. setViewModel and invalidateAll set a bit in mDirtyFlags under the object's lock
 * and ask for a rebind; executeBindings later takes and clears those bits and writes the view only
 * when one is set. Bit 0x1 marks a new view model and bit 0x2 a full refresh, so either one
 * refreshes the name.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

/**
 * Binds the lesson name. The description goes into tvVideoLessonContent from CCVideoActivity.
 */
public class VideoFragmentJianJieBindingImpl extends VideoFragmentJianJieBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to their slot; the WebView takes slot
     * 2, while the root and the name view, found by their binding tags, take slots 0 and 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_video_lesson_content, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Three slots in all: the root, the name view and the WebView.
     */
    public VideoFragmentJianJieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoFragmentJianJieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.tencent.smtt.sdk.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags used to find the views during mapping leaves those tags free for other
        // code.
        this.mboundView0.setTag(null);
        this.tvLessonName.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes the name even if setViewModel is
        // never called; with no view model that write is null, which leaves the text empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit, since 0x2 alone already makes the next pass
                // refresh every expression.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings, whether from invalidateAll or
            // setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id so generic callers can tell this layout has no such
        // variable; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 4 is the id of the viewModel variable.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.network.bean.video.PlayVideoInfo.ResultBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.eduvideo.network.bean.video.PlayVideoInfo.ResultBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of the viewModel property hear of the change first; the view itself changes
        // only when the requested rebind runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changing lesson_name inside the same ResultBean
        // does not update the view; only a new setViewModel or invalidateAll call does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setViewModel arriving during this pass
            // sets its bit again and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dranemex.eduvideo.network.bean.video.PlayVideoInfo.ResultBean viewModel = mViewModel;
        java.lang.String viewModelLessonName = null;

        // The 0x3 mask covers both bits: after the constructor (0x2) or setViewModel (0x1) the
        // test passes, and after a pass with nothing new (0) the view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.lesson_name
                    viewModelLessonName = viewModel.getLesson_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLessonName, viewModelLessonName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
