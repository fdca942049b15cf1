/*
 * Fills the mine_item_layout_other row from a TabBeanNew, putting the thumb into an icon ImageView
 * and the name into a TextView. setViewModel and invalidateAll only set dirty bits and request a
 * rebind. The actual view writes happen in executeBindings, which snapshots and clears the bits
 * under the object lock. With a null model both views are handed null.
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

public class MineItemLayoutOtherBindingImpl extends MineItemLayoutOtherBinding {
    /**
     * Bit 0x1 is the model and bit 0x2 is invalidate-all. The initial -1 has all bits set, so the
     * first pass always runs.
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

    public MineItemLayoutOtherBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 for the LinearLayout root, 1 for the icon and 2 for the name.
        // The private constructor depends on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MineItemLayoutOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // The tags were only needed by mapBindings to locate these views, so they are cleared once
        // the views are found.
        this.ivTabIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTabName.setTag(null);
        setRootTag(root);
        // Forces a first bind so the views reflect the model, or null, before any setter call.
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
            // The -1 start value and any unprocessed bit both report pending work.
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
            // Using OR instead of assignment keeps an earlier 0x2 request, so no pending
            // invalidation is dropped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the local field count is 0, so nothing ever
        // needs a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the flags and zeroing them in one locked step lets a bit set during the view
            // writes survive to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelThumb = null;
        TabBeanNew viewModel = mViewModel;
        String viewModelName = null;

        // For example, 0x1 from setViewModel and 0x2 from invalidateAll each match mask 0x3. The
        // getters are read only when the model is non-null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.thumb
                viewModelThumb = viewModel.getThumb();
                // read viewModel.name
                viewModelName = viewModel.getName();
            }
        }
        // The views are written only on a dirty pass, so a rebind with no set bits leaves them
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.setImageUri(this.ivTabIcon, viewModelThumb, 0);
            TextViewBindingAdapter.setText(this.tvTabName, viewModelName);
        }
    }
}
