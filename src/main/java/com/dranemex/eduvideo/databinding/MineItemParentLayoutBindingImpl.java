/*
 * Shows a TabBeanNew's name in a TextView above a RecyclerView that it leaves to callers. The
 * recycler is found by its id, while the root and label are found by binding tags. The setters
 * mark dirty bits and request a rebind. executeBindings then clears the bits under the object lock
 * and writes only the label, using null when the model is null.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.network.bean.mine.user_info.TabBeanNew;

public class MineItemParentLayoutBindingImpl extends MineItemParentLayoutBinding {
    /**
     * Bit 0x1 is the model and bit 0x2 is invalidate-all. The value -1 sets all bits, so the first
     * pass always writes the label.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registering R.id.recycler with slot 2 makes mapBindings store the RecyclerView at
        // bindings[2], even though no expression binds it.
        sViewsWithIds.put(R.id.recycler, 2);
    }


    private final LinearLayout rootLayout;

    /**
     * Held only for executeBindings; no getter exposes it.
     */
    private final TextView nameView;

    public MineItemParentLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 is the name TextView and 2 is the recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MineItemParentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The label is found through its binding tag, so the tag is cleared once it is cast. The
        // recycler was found by id and needs no such reset.
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        // Guarantees an initial bind so the label shows the current model, or null.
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
            // OR keeps a pending 0x2, so setting the model never cancels an invalidation.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there are no field changes to answer.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen together under the lock, so a bit set during the write is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        String viewModelName = null;
        TabBeanNew viewModel = mViewModel;

        // Mask 0x3 matches either bit. For example, 0x2 after construction still reads the name if
        // a model is present.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.name
                viewModelName = viewModel.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the label is bound; the recycler is never written here.
            TextViewBindingAdapter.setText(this.nameView, viewModelName);
        }
    }
}
