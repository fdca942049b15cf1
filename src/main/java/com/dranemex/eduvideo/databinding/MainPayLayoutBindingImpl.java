/*
 * Concrete binding for the pay screen, whose only captured view is the root itself: the single
 * binding slot also serves as loadSir. It keeps dirty-flag bookkeeping under the object's lock.
 * However, executeBindings writes to no view, and setViewModel only stores the reference, so the
 * model reaches no view through this class.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MainPayLayoutBindingImpl extends MainPayLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null: the layout has no includes, and no view beyond the root needs an id
        // lookup.
        sViewsWithIds = null;
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MainPayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough, because only the root is captured.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MainPayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tag the root carried for slot lookup; setRootTag below then records this
        // binding on it.
        this.loadSir.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit from the flag table below. Any nonzero value makes
                // hasPendingBindings return true.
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
        // Compares against the BR constant for viewModel. Any other id returns false, leaving the
        // binding unchanged.
        if (com.dranemex.eduvideo.BR.viewModel == variableId) {
            setViewModel((com.dranemex.eduvideo.main.ui.pay.PayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.eduvideo.main.ui.pay.PayViewModel ViewModel) {
        // Assigns without touching mDirtyFlags or notifying listeners, so this call does not
        // change hasPendingBindings.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because the constructor passed a field count of 0, so no local field
        // ids exist.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags in one locked step. After this, hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Lock
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag end
    */
}
