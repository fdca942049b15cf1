/*
 * Binds a TabBeanNew to a list-item layout made of a LinearLayout root, an icon ImageView and a
 * name TextView. Setting the model or calling invalidateAll sets bits in mDirtyFlags and asks the
 * binding framework to rebind. Later, executeBindings takes and clears those bits under the object
 * lock. If any bit was set, it pushes the model's thumb to the icon and its name to the text. A
 * null model leaves both values null, and null is what the views then receive.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranemex.eduvideo.library_base.binding.viewadapter.image.ViewAdapter;
import com.dranemex.eduvideo.network.bean.mine.user_info.TabBeanNew;

public class MineItemLayoutBindingImpl extends MineItemLayoutBinding {
    /**
     * Bit 0x1 means the model changed and bit 0x2 means a full rebind was asked for. Starting at
     * -1 sets every bit, so the first executeBindings pass always writes the views.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    private final LinearLayout rootLayout;

    public MineItemLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots from the inflated tree: slot 0 is the root, and slots 1
        // and 2 are the icon and name views that the private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MineItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // The view tags only help mapBindings find the bound views, so each found view has its tag
        // reset to null.
        this.ivTabIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTabName.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the views are filled on the first pass even if setViewModel
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the generated id of the "viewModel" variable
        if (4 == variableId) {
            setViewModel((TabBeanNew) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TabBeanNew ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so a model set right after
            // construction still gets its pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable fields, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing inside the lock means a flag set by another thread during
            // the view updates is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelThumb = null;
        TabBeanNew viewModel = mViewModel;
        String viewModelName = null;

        // Mask 0x3 covers both bits: flags 0x1 after setViewModel and 0x2 after invalidateAll both
        // pass, while 0 skips all work.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.thumb
                viewModelThumb = viewModel.getThumb();
                // read viewModel.name
                viewModelName = viewModel.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.setImageUri(this.ivTabIcon, viewModelThumb, 0);
            TextViewBindingAdapter.setText(this.tvTabName, viewModelName);
        }
    }
}
