/*
 * Fills in the choose-subject binding. The constructor finds the four views, stores them through
 * the parent constructor and marks the binding fully dirty. executeBindings then applies the
 * layout's only expression: it gives the recycler view a layout manager. The word mDirtyFlags,
 * guarded by synchronized(this), is shared by invalidateAll, hasPendingBindings and
 * executeBindings; the two variable setters only store their values.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class MainActivityChooseSubjectBindingImpl extends MainActivityChooseSubjectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached by id, mapped to their slot in the bindings array: topbar to 2,
        // smart_refresh to 3. Slots 0 and 1, the loadSir layout and the recycler view, are found
        // by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 2);
        sViewsWithIds.put(R.id.smart_refresh, 3);
    }

    public MainActivityChooseSubjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 through 3, one for each view cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainActivityChooseSubjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, so no observable field is ever registered and onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.dranemex.eduvideo.common.views.TopBar) bindings[2]
            );
        // Clears the binding tags that located these two tagged views.
        this.loadSir.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag, so the first executeBindings pass installs the layout
        // manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (1 == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.main.ui.choose_subject.ChooseSubjectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; executeBindings reads neither variable, so no dirty bit is set
     * and no rebind is requested.
     */
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
    }

    public void setViewModel(@Nullable com.dranemex.eduvideo.main.ui.choose_subject.ChooseSubjectViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
        // 0x4 is set only by invalidateAll, so the layout manager is installed once per full
        // rebind and never on a variable change.
        if ((dirtyFlags & 0x4L) != 0) {
            com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): full rebind (set by invalidateAll)
    flag mapping end*/
}
