/*
 * Copies one attention-list entry into its row. setViewModel stores the bean, sets dirty bit 0x1
 * and requests a rebind. executeBindings reads avatar, username and from in one pass and writes
 * them to the avatar image and two TextViews. invalidateAll sets bit 0x2 so the first rebind runs
 * even without a bean, and dirty bits are read and cleared under synchronized(this) before any
 * view is touched.
 */
package com.dranemex.eduvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.eduvideo.R;

public class ItemAttentionLayoutBindingImpl extends ItemAttentionLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views without expressions need an id entry: tv_fs in slot 4 and tv_attention in
        // slot 5. Slots 0 to 3 are the root, avatar, name and same views, found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_fs, 4);
        sViewsWithIds.put(R.id.tv_attention, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.dranemex.eduvideo.library_base.view.CircleImageView mboundView1;

    public ItemAttentionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAttentionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor: tvAttention, tvFs, tvName and tvSame come
        // from slots 5, 4, 2 and 3.
        super(bindingComponent, root, 0
            , (com.flyco.roundview.RoundTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.dranemex.eduvideo.library_base.view.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvName.setTag(null);
        this.tvSame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 4 is the id of the viewModel variable, matching the notifyPropertyChanged call in
        // setViewModel. Any other id leaves the binding unchanged and returns false.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.network.bean.mine.login.AttentionListBean.ResultBean.ListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.eduvideo.network.bean.mine.login.AttentionListBean.ResultBean.ListBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
        java.lang.String viewModelFrom = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelAvatar = null;
        com.dranemex.eduvideo.network.bean.mine.login.AttentionListBean.ResultBean.ListBean viewModel = mViewModel;
        java.lang.String viewModelUsername = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean all three strings stay null, so the rebind clears the name and
                // same texts and passes a null avatar to setImageUri.
                if (viewModel != null) {
                    // read viewModel.from
                    viewModelFrom = viewModel.getFrom();
                    // read viewModel.avatar
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAvatar = viewModel.getAvatar();
                    // read viewModel.username
                    viewModelUsername = viewModel.getUsername();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar goes through the app's ViewAdapter.setImageUri together with the
            // common_ic_avatar drawable id, while both texts use the standard
            // TextViewBindingAdapter.
            com.dranemex.eduvideo.library_base.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelAvatar, R.drawable.common_ic_avatar);
            // Example: a bean with username "A" and from "B" shows A in tvName and B in tvSame;
            // tvFs is not written here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSame, viewModelFrom);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
