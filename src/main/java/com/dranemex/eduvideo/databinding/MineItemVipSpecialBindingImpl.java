/*
 * Binds a VIP collection list item to a RelativeLayout row. The item's banner goes into the icon,
 * and its collect_num plus a string resource goes into the text. Setters only set dirty bits and
 * request a rebind. executeBindings snapshots and clears the bits under the lock, then reads the
 * model and updates both views in one pass.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.library_base.binding.viewadapter.image.ViewAdapter;
import com.dranemex.eduvideo.network.bean.mine.user_info.VipCollectionBean;

public class MineItemVipSpecialBindingImpl extends MineItemVipSpecialBinding {
    /**
     * Bit 0x1 is the model and bit 0x2 is invalidate-all. The initial -1 has every bit set, so the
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


    private final RelativeLayout rootLayout;

    public MineItemVipSpecialBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0, 1 and 2 hold the root, the icon and the text, in the order the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MineItemVipSpecialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // The tags served only to find these views for mapBindings, so they are reset to null.
        this.ivTabIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTabName.setTag(null);
        setRootTag(root);
        // Forces the first bind so the row is filled before any model is set.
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
            setViewModel((VipCollectionBean.ResultBean.ListBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VipCollectionBean.ResultBean.ListBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // OR keeps any pending 0x2, so an earlier invalidation still takes effect.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (count 0), so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags together under the lock lets a bit set during the
            // writes survive to the next pass.
            mDirtyFlags = 0;
        }
        String viewModelBanner = null;
        String collectNumText = null;
        VipCollectionBean.ResultBean.ListBean viewModel = mViewModel;
        // Declared as Object, so the concatenation below formats it with String.valueOf whatever
        // its runtime type.
        Object viewModelCollectNum = null;

        // The text is built outside the null check, so it is rebuilt on every dirty pass. For
        // example, a collect_num of 12 gives "12" followed by the mine_str_sc text, read from
        // tvTabName's resources.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.banner
                viewModelBanner = viewModel.getBanner();
                // read viewModel.collect_num
                viewModelCollectNum = viewModel.getCollect_num();
            }

                // read (viewModel.collect_num) + (R.string.mine_str_sc)
                collectNumText = (viewModelCollectNum) + (tvTabName.getResources().getString(R.string.mine_str_sc));
        }
        // Both views are updated together under the same 0x3 mask used for reading.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.setImageUri(this.ivTabIcon, viewModelBanner, 0);
            TextViewBindingAdapter.setText(this.tvTabName, collectNumText);
        }
    }
}
