/*
 * Writes one line of text built from a ListBean into messageTextView. setViewModel sets bit 0x1 of
 * mDirtyFlags and invalidateAll sets bit 0x2, each under the object's lock, and both ask for a
 * rebind. executeBindings takes and clears the bits and, when either is set, reads the username
 * and content once and writes them as a single string.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

/**
 * messageTextView shows "username：content". With no view model both parts read "null", which
 * CCLiveActivity uses to tell an unfilled banner.
 */
public class VideoLiveDanmuItemVerticalLayoutBindingImpl extends VideoLiveDanmuItemVerticalLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is found through a binding tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views

    public VideoLiveDanmuItemVerticalLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root container and the message view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VideoLiveDanmuItemVerticalLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the binding tags leaves both views' tags free for other code.
        this.linItem.setTag(null);
        this.messageTextView.setTag(null);
        setRootTag(root);
        // The full-refresh bit makes the first pass write the message even before any bean is set.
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
            setViewModel((com.dranemex.eduvideo.network.bean.live.LiveDanMuBean.ResultBean.ListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.eduvideo.network.bean.live.LiveDanMuBean.ResultBean.ListBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the new bean first; the message changes only when the rebind runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the ListBean is observed, so editing it in place leaves the message
        // unchanged until setViewModel or invalidateAll is called again.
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
        com.dranemex.eduvideo.network.bean.live.LiveDanMuBean.ResultBean.ListBean viewModel = mViewModel;
        java.lang.String viewModelUsername = null;
        java.lang.String viewModelContent = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.username
                    viewModelUsername = viewModel.getUsername();
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both parts are joined with a full-width colon: username "a" and content "hi" give
            // "a：hi".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTextView, viewModelUsername + "：" + viewModelContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
