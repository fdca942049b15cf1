/*
 * Fills one question item from an AListBean. setViewModel stores the bean, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings later copies the bean's avatar, title, username, content
 * and create time into the views. Bit 0x2, set by invalidateAll, marks a full refresh and also
 * gives the nested RecyclerView a linear layout manager. Flags are read and cleared under the
 * instance lock, and each pass works from that snapshot.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class VideoQaItemBindingImpl extends VideoQaItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tv_qa_hui_fu needs an id entry, at slot 7; mapBindings fills slots 0 to 6 from the
        // tagged root and bound views, whose tags the constructor clears.
        sViewsWithIds.put(R.id.tv_qa_hui_fu, 7);
    }
    /**
     * Root LinearLayout from slot 0, held privately because no public field exposes it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VideoQaItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VideoQaItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dranemex.eduvideo.library_base.view.CircleImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.flyco.roundview.RoundTextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // tvQaHuiFu is not in this list because it was found by id, not by tag.
        this.ivQaAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvQaChildRecyclerView.setTag(null);
        this.tvQaContent.setTag(null);
        this.tvQaDate.setTag(null);
        this.tvQaName.setTag(null);
        this.tvQaTitle.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x2, so the first pass both binds the texts and installs the layout
        // manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is kept apart from the view-model bit 0x1, so the layout-manager step, which
                // tests only 0x2, runs on full invalidation and not on every setViewModel.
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
        // 4 is the id that setViewModel passes to notifyPropertyChanged, so it stands for
        // viewModel; any other id returns false to show it was not taken.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.network.bean.video.VideoQaListBean.ResultBean.AListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.eduvideo.network.bean.video.VideoQaListBean.ResultBean.AListBean ViewModel) {
        // The field is written before the flag, so the scheduled pass reads the new bean; null is
        // accepted and blanks the texts on that pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the bean is observed, so edits to an AListBean that is already set do not
        // refresh the views; setViewModel must be called again.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a setViewModel arriving during this pass
        // sets its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dranemex.eduvideo.network.bean.video.VideoQaListBean.ResultBean.AListBean viewModel = mViewModel;
        java.lang.String viewModelContent = null;
        java.lang.String viewModelCreateTime = null;
        java.lang.String viewModelAvatar = null;
        java.lang.String viewModelUsername = null;
        java.lang.String viewModelTitle = null;

        // Mask 0x3 covers both bits. For example, setViewModel on an item already shown leaves
        // dirtyFlags at 0x1, so this block and the text updates run while the 0x2 block is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                // If the view model is null, every string stays null, and the texts and avatar are
                // set from null.
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                    // read viewModel.create_time
                    viewModelCreateTime = viewModel.getCreate_time();
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.username
                    viewModelUsername = viewModel.getUsername();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.dranemex.eduvideo.library_base.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivQaAvatar, viewModelAvatar, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQaContent, viewModelContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQaDate, viewModelCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQaName, viewModelUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQaTitle, viewModelTitle);
        }
        // Runs only on full invalidation, so the layout manager is not replaced each time the view
        // model changes.
        if ((dirtyFlags & 0x2L) != 0) {

            com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.tvQaChildRecyclerView, com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffff_ffffffffL;
}
