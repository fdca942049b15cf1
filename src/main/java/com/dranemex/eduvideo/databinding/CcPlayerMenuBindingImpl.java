/*
 * Pushes an ItemBean's name and checked state into the cc_player_menu views. setVm stores the
 * bean, sets dirty bit 0x1 and schedules a rebind. executeBindings later reads the bean once and
 * writes the TextView's text and a red or white text colour. Dirty bits are read and written only
 * under synchronized(this), and executeBindings snapshots and clears them before touching any
 * view.
 */
package com.dranemex.eduvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.eduvideo.R;

public class CcPlayerMenuBindingImpl extends CcPlayerMenuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public CcPlayerMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a two-slot array: slot 0 is the root
        // RelativeLayout and slot 1 is the TextView. Both are found by their binding tags, so no
        // id map or includes are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CcPlayerMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags once the lookup is done leaves the views' tags free for other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind fills the views even if setVm is never
        // called; with a null bean the text becomes null and the colour white.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "null" flag that forces every expression to be re-evaluated. It is
                // assigned, not OR-ed, so any earlier bits are replaced.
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
        // 6 is the id of the vm variable, the same value passed to notifyPropertyChanged in setVm.
        // Any other id is ignored and reported as false, so callers can tell it was not consumed.
        if (6 == variableId) {
            setVm((com.dranemex.eduvideo.module_video.view.cc.view.adapter.ItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.dranemex.eduvideo.module_video.view.cc.view.adapter.ItemBean Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
        boolean vmIsChecked = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsCheckedBaseRedJavaLangObjectColorWhiteJavaLangObjectColorBaseRed1 = 0;
        com.dranemex.eduvideo.module_video.view.cc.view.adapter.ItemBean vm = mVm;
        java.lang.String vmName = null;

        // 0x3 covers both the vm bit and the full-invalidate bit, so either a new bean or
        // invalidateAll leads to the bean being read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.isChecked
                    vmIsChecked = vm.isChecked();
                    // read vm.getName()
                    vmName = vm.getName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(vmIsChecked) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isChecked()) ? @color/base_red : @color/white
                androidxDatabindingViewDataBindingSafeUnboxVmIsCheckedBaseRedJavaLangObjectColorWhiteJavaLangObjectColorBaseRed1 = ((androidx.databinding.ViewDataBinding.safeUnbox(vmIsChecked)) ? (getColorFromResource(mboundView1, R.color.base_red)) : (getColorFromResource(mboundView1, R.color.white)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a bean with isChecked true and name "A" gives red text reading A; a bean
            // with isChecked false gives white text; a null bean gives white text and null text.
            this.mboundView1.setTextColor(androidxDatabindingViewDataBindingSafeUnboxVmIsCheckedBaseRedJavaLangObjectColorWhiteJavaLangObjectColorBaseRed1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
        flag 2 (0x4L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isChecked()) ? @color/base_red : @color/white
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isChecked()) ? @color/base_red : @color/white
    flag mapping end*/
}
