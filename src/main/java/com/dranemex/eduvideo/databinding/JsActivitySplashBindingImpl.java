/*
 * Builds the splash binding from a three-slot array that mapBindings fills: btn_one and btn_two go
 * to slots 1 and 2, and the LinearLayout root goes to slot 0. Because there are no variables and
 * no expressions, the dirty flag only records whether invalidateAll has run since executeBindings
 * last reset it to zero.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class JsActivitySplashBindingImpl extends JsActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_one, 1);
        // Slot numbers must match the casts in the private constructor, so btn_two is stored as
        // btnTwo.
        sViewsWithIds.put(R.id.btn_two, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public JsActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private JsActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag that mapBindings relied on, before setRootTag claims the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, as the binding has no variables.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for every variableId and stores nothing.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The reset makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
