/*
 * Binds an AttentionViewModel to the register-attention layout and updates only the view
 * properties whose inputs changed, tracked as bits in mDirtyFlags. The constructor takes the views
 * that mapBindings found and marks everything dirty. setViewModel and the onChange handlers each
 * OR in one bit, which leads to a rebind. executeBindings takes and clears the bits under the
 * lock, rereads the view model and re-registers its four observables through updateRegistration,
 * so later changes come back through onFieldChange. It then sets text, background and click
 * commands only on the views whose masks were hit.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class ActivityRegisterAttentionBindingImpl extends ActivityRegisterAttentionBinding {

    /**
     * Null because this layout has no included layouts with their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression. The value is their slot in the array
        // mapBindings fills, after slots 0 to 4, which hold the root and the views found through
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_attention, 5);
        sViewsWithIds.put(R.id.lin_btn, 6);
    }

    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityRegisterAttentionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, covering slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityRegisterAttentionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots registered later: 0 page data, 1 needed count, 2
        // chosen count, 3 submit flag. Slot 0 of bindings is the root RelativeLayout, passed on as
        // loadSir.
        super(bindingComponent, root, 4
                , (android.widget.Button) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[1]
        );
        // The lookup tags are cleared once each view is held in a field; setRootTag then stores
        // this binding on the root so it can be found again from that view.
        this.btnSubmit.setTag(null);
        this.loadSir.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvGoNext.setTag(null);
        setRootTag(root);
        // The first binding pass is not run here; requestRebind inside invalidateAll schedules it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 5 alone is enough, because every mask tested in executeBindings includes 0x20,
            // so every section recomputes. It also replaces the all-ones value the field starts
            // with.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits from onFieldChange or setViewModel
            // that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the only variable id accepted, the same id setViewModel reports through
        // notifyPropertyChanged. Any other id returns false, telling the caller the variable is
        // not part of this layout.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.mine.view.register_process.attention.AttentionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.eduvideo.mine.view.register_process.attention.AttentionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 4 is part of masks 0x31, 0x36, 0x30 and 0x38, so swapping the view model rereads
            // every field. It also moves every observable registration to the new model's objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. For example, a change in slot 1
        // sets only bit 0x2, which reruns the 0x36 section and updates only the button text.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMPageData((androidx.databinding.ObservableField<com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean.ResultBean>) object, fieldId);
            case 1:
                return onChangeViewModelMNeedAttentionNum((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelMAttentionNum((androidx.databinding.ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelIsCanSubmit((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMPageData(androidx.databinding.ObservableField<com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean.ResultBean> ViewModelMPageData, int fieldId) {
        // fieldId 0 is the id these observables send when their whole value is set. Returning true
        // tells the base class a rebind is needed; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMNeedAttentionNum(androidx.databinding.ObservableInt ViewModelMNeedAttentionNum, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMAttentionNum(androidx.databinding.ObservableInt ViewModelMAttentionNum, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCanSubmit(androidx.databinding.ObservableBoolean ViewModelIsCanSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps bits set by changes during this pass in
        // mDirtyFlags for the next pass, so they are not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as null, 0 or false; when the view model or any link in a chain is
        // null, the views receive those defaults.
        java.lang.String mboundView2Text = null;
        java.lang.String mboundView3Text = null;
        java.lang.String btnSubmitText = null;
        int viewModelMNeedAttentionNumGet = 0;
        int viewModelMAttentionNumGet = 0;
        com.dranemex.eduvideo.mine.view.register_process.attention.AttentionViewModel viewModel = mViewModel;
        com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean.ResultBean viewModelMPageDataGet = null;
        java.lang.String viewModelMPageDataGetGetTasklistGet2GetScoreName = null;
        java.lang.String viewModelMPageDataGetGetTasklistGet2GetScore = null;
        java.lang.String viewModelMPageDataGetGetTasklistGet2GetNeed_count = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelTiaoGuo = null;
        android.graphics.drawable.Drawable viewModelIsCanSubmitDrawableCommonShapeRedRadiusBgViewModelIsCanSubmitDrawableCommonShapeEnableRedRadiusBg = null;
        androidx.databinding.ObservableField<com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean.ResultBean> viewModelMPageData = null;
        java.util.List<com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean.ResultBean.TasklistBean> viewModelMPageDataGetGetTasklist = null;
        androidx.databinding.ObservableBoolean viewModelIsCanSubmit = null;
        androidx.databinding.ObservableInt viewModelMNeedAttentionNum = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelSubmitClick = null;
        com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean.ResultBean.TasklistBean viewModelMPageDataGetGetTasklistGet2 = null;
        androidx.databinding.ObservableInt viewModelMAttentionNum = null;
        boolean viewModelIsCanSubmitGet = false;

        // Masks are unions of bits: 0x31 is page data, view model or full invalidation; 0x36 adds
        // both counts; 0x30 is view model or full only; 0x38 adds the submit flag. 0x3f covers any
        // of bits 0 to 5.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mPageData
                    viewModelMPageData = viewModel.mPageData;
                }
                // With a null value this removes any listener still held on the previous object in
                // slot 0, so a replaced view model stops driving this binding.
                updateRegistration(0, viewModelMPageData);

                if (viewModelMPageData != null) {
                    // read viewModel.mPageData.get()
                    viewModelMPageDataGet = viewModelMPageData.get();
                }

                if (viewModelMPageDataGet != null) {
                    // read viewModel.mPageData.get().getTasklist()
                    viewModelMPageDataGetGetTasklist = viewModelMPageDataGet.getTasklist();
                }

                // Only the third task item, at index 2, feeds the two TextViews; with fewer than
                // three items its score, name and count all stay null.
                if (viewModelMPageDataGetGetTasklist != null && viewModelMPageDataGetGetTasklist.size() > 2) {
                    // read viewModel.mPageData.get().getTasklist().get(2)
                    viewModelMPageDataGetGetTasklistGet2 = viewModelMPageDataGetGetTasklist.get(2);
                }

                // mboundView2Text is the needed count followed by the mine_str_ge string.
                // mboundView3Text is null only when both score and name are missing; otherwise
                // they are joined, so score "10" with name "pts" gives "10pts".
                if (viewModelMPageDataGetGetTasklistGet2 != null) {
                    // read viewModel.mPageData.get().getTasklist().get(2).getScoreName()
                    viewModelMPageDataGetGetTasklistGet2GetScoreName = viewModelMPageDataGetGetTasklistGet2.getScoreName();
                    // read viewModel.mPageData.get().getTasklist().get(2).getNeed_count()
                    viewModelMPageDataGetGetTasklistGet2GetNeed_count = viewModelMPageDataGetGetTasklistGet2.getNeed_count();
                    // read viewModel.mPageData.get().getTasklist().get(2).getScore()
                    viewModelMPageDataGetGetTasklistGet2GetScore = viewModelMPageDataGetGetTasklistGet2.getScore();
                }

                // read viewModel.mPageData.get().getTasklist().get(2).getNeed_count() + resourcesGetString(R.string.mine_str_ge)
                mboundView2Text = viewModelMPageDataGetGetTasklistGet2GetNeed_count + mboundView2.getResources().getString(R.string.mine_str_ge);
                // read viewModel.mPageData.get().getTasklist().get(2).getScore() + viewModel.mPageData.get().getTasklist().get(2).getScoreName()
                mboundView3Text = (viewModelMPageDataGetGetTasklistGet2GetScore == null && viewModelMPageDataGetGetTasklistGet2GetScoreName == null) ? null : viewModelMPageDataGetGetTasklistGet2GetScore + viewModelMPageDataGetGetTasklistGet2GetScoreName;
            }
            // The button text is mine_str_already_choose, then the chosen count, then
            // mine_str_xie_xian, then the needed count. With mAttentionNum 2 and mNeedAttentionNum
            // 5, both numbers appear as 2 and 5. Without a view model, both counts read 0.
            if ((dirtyFlags & 0x36L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mNeedAttentionNum
                    viewModelMNeedAttentionNum = viewModel.mNeedAttentionNum;
                    // read viewModel.mAttentionNum
                    viewModelMAttentionNum = viewModel.mAttentionNum;
                }
                // Both counts are re-registered even when only one changed, so each stays observed
                // in its own slot, 1 or 2.
                updateRegistration(1, viewModelMNeedAttentionNum);
                updateRegistration(2, viewModelMAttentionNum);

                if (viewModelMNeedAttentionNum != null) {
                    // read viewModel.mNeedAttentionNum.get()
                    viewModelMNeedAttentionNumGet = viewModelMNeedAttentionNum.get();
                }
                if (viewModelMAttentionNum != null) {
                    // read viewModel.mAttentionNum.get()
                    viewModelMAttentionNumGet = viewModelMAttentionNum.get();
                }

                // read ((resourcesGetString(R.string.mine_str_already_choose) + viewModel.mAttentionNum.get()) + resourcesGetString(R.string.mine_str_xie_xian)) + viewModel.mNeedAttentionNum.get()
                btnSubmitText = btnSubmit.getResources().getString(R.string.mine_str_already_choose) + viewModelMAttentionNumGet
                        + btnSubmit.getResources().getString(R.string.mine_str_xie_xian) + viewModelMNeedAttentionNumGet;
            }
            // The two commands are plain fields, not observables, so they are reread only when the
            // view model itself changes or on full invalidation.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tiaoGuo
                    viewModelTiaoGuo = viewModel.tiaoGuo;
                    // read viewModel.submitClick
                    viewModelSubmitClick = viewModel.submitClick;
                }
            }
            // A true isCanSubmit gives the button common_shape_red_radius_bg; false or a missing
            // flag gives common_shape_enable_red_radius_bg. Both are loaded through
            // AppCompatResources with the button's context.
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isCanSubmit
                    viewModelIsCanSubmit = viewModel.isCanSubmit;
                }
                updateRegistration(3, viewModelIsCanSubmit);

                if (viewModelIsCanSubmit != null) {
                    // read viewModel.isCanSubmit.get()
                    viewModelIsCanSubmitGet = viewModelIsCanSubmit.get();
                }
            if((dirtyFlags & 0x38L) != 0) {
                if(viewModelIsCanSubmitGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.isCanSubmit.get() ? resourcesGetDrawable(R.drawable.common_shape_red_radius_bg) : resourcesGetDrawable(R.drawable.common_shape_enable_red_radius_bg)
                viewModelIsCanSubmitDrawableCommonShapeRedRadiusBgViewModelIsCanSubmitDrawableCommonShapeEnableRedRadiusBg = viewModelIsCanSubmitGet ? androidx.appcompat.content.res.AppCompatResources.getDrawable(btnSubmit.getContext(), R.drawable.common_shape_red_radius_bg) : androidx.appcompat.content.res.AppCompatResources.getDrawable(btnSubmit.getContext(), R.drawable.common_shape_enable_red_radius_bg);
            }
        }
        // Each setter below runs only when its mask was hit, so a change to one observable leaves
        // unrelated views untouched. A hit with a null view model still applies the defaults
        // computed above.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSubmit, viewModelIsCanSubmitDrawableCommonShapeRedRadiusBgViewModelIsCanSubmitDrawableCommonShapeEnableRedRadiusBg);
        }
        if ((dirtyFlags & 0x36L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSubmit, btnSubmitText);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // submitClick goes to btnSubmit and tiaoGuo goes to tvGoNext through
            // ViewAdapter.onClickSimple, with false passed as the third argument; a null command
            // is passed through as is.
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.btnSubmit, viewModelSubmitClick, (boolean) false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.tvGoNext, viewModelTiaoGuo, (boolean) false);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Both TextViews depend only on the third task item, so they share mask 0x31 and are
            // always set together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3Text);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mPageData
        flag 1 (0x2L): viewModel.mNeedAttentionNum
        flag 2 (0x4L): viewModel.mAttentionNum
        flag 3 (0x8L): viewModel.isCanSubmit
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.isCanSubmit.get() ? @drawable/common_shape_red_radius_bg : @drawable/common_shape_enable_red_radius_bg
        flag 7 (0x80L): viewModel.isCanSubmit.get() ? @drawable/common_shape_red_radius_bg : @drawable/common_shape_enable_red_radius_bg
    flag mapping end*/
}
