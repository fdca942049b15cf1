/*
 * Concrete binding for one subject row. The constructor collects the root, the name text view and
 * the tag container into a three-slot array, and the class then tracks changes in a bit mask.
 * setViewModel or invalidateAll sets bits under the object's lock and asks for a rebind.
 * executeBindings later takes and clears the mask in one locked step, reads the model's category
 * name and writes it to the text view. The model is a plain object, so later edits to it show only
 * after setViewModel or invalidateAll is called again.
 */
package com.dranemex.eduvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class MainChooseSubjectItemBindingImpl extends MainChooseSubjectItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slot 1 the major's name; the tag container is found by id.
        sViewsWithIds.put(R.id.afl_container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public MainChooseSubjectItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills 3 slots, indexed as set up in the
        // static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainChooseSubjectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dranemex.eduvideo.common.views.AutoLineFeedLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the view carried for slot lookup during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root, so a later bind call on the same view returns this
        // instance instead of a new one.
        setRootTag(root);
        // Marks everything dirty, so the first pass runs even before any model is set; with no
        // model, the name is written as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 = viewModel, 0x2 = all.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed, including the all-ones value the field
            // starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.network.bean.main.MajorBeanNew.ResultEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.eduvideo.network.bean.main.MajorBeanNew.ResultEntity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Ors in bit 0x1 instead of assigning it, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 4 that setVariable accepts.
        notifyPropertyChanged(4);
        // requestRebind defers the work to the next frame, so several setter calls in a row lead
        // to one executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declared zero observed fields, so no change callback ever triggers a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one locked block means a setter that runs during this pass
            // sets fresh bits and gets its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCategoryName = null;
        com.dranemex.eduvideo.network.bean.main.MajorBeanNew.ResultEntity viewModel = mViewModel;

        // Mask 0x3 covers both bits. For example, the mask is 0x2 after invalidateAll, and 0x1 or
        // 0x3 after setViewModel; each of these passes the test.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the name null, which blanks the text view below.
                if (viewModel != null) {
                    // read viewModel.category_name
                    viewModelCategoryName = viewModel.getCategory_name();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCategoryName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
