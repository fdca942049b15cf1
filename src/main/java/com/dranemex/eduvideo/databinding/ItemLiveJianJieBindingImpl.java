/*
 * Puts a live lesson's names into the item_live_jian_jie row. setViewModel stores the bean, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then reads live_name and lesson_name and
 * writes them to the two TextViews. The WebView is located by id but gets no data here.
 */
package com.dranemex.eduvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.eduvideo.R;

public class ItemLiveJianJieBindingImpl extends ItemLiveJianJieBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the WebView needs an id entry, in slot 3. Slots 0 to 2 are the root and the two
        // TextViews, found by their binding tags, which gives a 4-slot array.
        sViewsWithIds.put(R.id.tv_video_lesson_content, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemLiveJianJieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLiveJianJieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.tencent.smtt.sdk.WebView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared on the views that were found by tag; the WebView was found by id, so
        // its tag is left alone.
        this.tvVideoClassName.setTag(null);
        this.tvVideoLessonName.setTag(null);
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
        // 4 is the viewModel id passed to notifyPropertyChanged; any other id returns false and
        // changes nothing.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.network.bean.live.LiveInfoBean.ResultBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.eduvideo.network.bean.live.LiveInfoBean.ResultBean ViewModel) {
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
        com.dranemex.eduvideo.network.bean.live.LiveInfoBean.ResultBean viewModel = mViewModel;
        java.lang.String viewModelLiveName = null;
        java.lang.String viewModelLessonName = null;

        // Both the viewModel bit 0x1 and the invalidate bit 0x2 lead here, so setViewModel(null)
        // and the first rebind both reset the texts.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.live_name
                    viewModelLiveName = viewModel.getLive_name();
                    // read viewModel.lesson_name
                    viewModelLessonName = viewModel.getLesson_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // lesson_name fills tvVideoClassName and live_name fills tvVideoLessonName; with a
            // null bean both texts are cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVideoClassName, viewModelLessonName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVideoLessonName, viewModelLiveName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
