/*
 * Fills one chat line from a ListBean: getUsername goes to tvName with a full-width colon
 * appended, and getContent goes to tvContent. setViewModel sets bit 0x1 of mDirtyFlags and
 * invalidateAll sets bit 0x2, each under the object's lock, and both ask for a rebind.
 * executeBindings takes and clears the bits and rewrites both text views when either bit is set.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

/**
 * Binds the sender ("username：") to tvName and the text to tvContent. tvSayBan is found by id.
 */
public class VideoLiveDanmuItemLayoutBindingImpl extends VideoLiveDanmuItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the view with no bound value is mapped by id, to slot 3; the root and the two bound
     * text views are found by binding tags in slots 0 to 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_say_ban, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VideoLiveDanmuItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, tvName, tvContent and tvSayBan.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoLiveDanmuItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvContent comes from slot 2 and tvName from slot 1, the reverse of the argument order,
        // so slots and arguments must be kept matched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // The full-refresh bit makes the first pass fill both text views even before any bean is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 alone refreshes every expression.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a bit from invalidateAll or setViewModel waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 4 returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        // 4 is the id of the viewModel variable.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.network.bean.live.LiveDanMuBean.ResultBean.ListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.eduvideo.network.bean.live.LiveDanMuBean.ResultBean.ListBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the new bean first; the text views change only when the rebind runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the ListBean is observed, so editing its fields in place leaves the line
        // unchanged until setViewModel or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps a setter call made during this
            // pass for the next pass.
            mDirtyFlags = 0;
        }
        com.dranemex.eduvideo.network.bean.live.LiveDanMuBean.ResultBean.ListBean viewModel = mViewModel;
        java.lang.String viewModelUsername = null;
        java.lang.String viewModelContent = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no bean, both strings stay null.
                if (viewModel != null) {
                    // read viewModel.username
                    viewModelUsername = viewModel.getUsername();
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Java string concatenation turns a null into "null": username "li" gives "li：", and
            // with no bean or no username the label reads "null：", while tvContent is simply left
            // empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelUsername + "：");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, viewModelContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
