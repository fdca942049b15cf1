/*
 * Binds a MyDataViewModel to its layout. The views are pulled from the inflated tree by index: the
 * root LinearLayout, a RecyclerView, a TopBar, a RoundTextView and a LinearLayout. setViewModel,
 * invalidateAll and the observed showZanTingAll boolean each OR a bit into mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the object lock and refreshes
 * only the views whose bits are set, using the meanings in the flag mapping at the end of the
 * class.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class MineActivityMyDataBindingImpl extends MineActivityMyDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id, topbar into slot 3 and load_sir into
        // slot 4, so mapBindings fills a 5-slot array together with the expression views in slots
        // 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 3);
        sViewsWithIds.put(R.id.load_sir, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MineActivityMyDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns the views by slot, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MineActivityMyDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is how many observables this binding can register listeners on, matching local
        // field id 0, which onFieldChange uses for showZanTingAll.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.dranemex.eduvideo.common.views.TopBar) bindings[3]
            , (com.flyco.roundview.RoundTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already located these views, so their tags are reset to null.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.tvStartAll.setTag(null);
        setRootTag(root);
        // Runs last so every field above is set before the first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 0x4 alone passes every mask in
                // executeBindings (0x4, 0x6, 0x7) and so covers any narrower bits already pending.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check reads under the same lock the writers use, and any set bit counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one this layout accepts; any other id returns false and
        // dirties nothing.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.mine.view.download.data.MyDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.eduvideo.mine.view.download.data.MyDataViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 rebinds the button text and its click command but not the layout manager.
            // Setting the same model again still rebinds both.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowZanTingAll((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowZanTingAll(androidx.databinding.ObservableBoolean ViewModelShowZanTingAll, int fieldId) {
        // Only whole-value changes (fieldId 0) raise bit 0x1. Returning true asks for a rebind,
        // while false for any other property id leaves the bindings alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a change that lands while binding runs
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShowZanTingAllBooleanGetToolbarTitleTokenTvStartAllJavaLangStringGetResourcesGetStringRStringMineStrAllHuiFuXiaZaiViewModelShowZanTingAllJavaLangStringGetResourcesGetStringRStringMineStrAllZanTingXiaZai = null;
        com.dranemex.eduvideo.mine.view.download.data.MyDataViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowZanTingAllGet = false;
        androidx.databinding.ObservableBoolean viewModelShowZanTingAll = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand androidxDatabindingViewDataBindingSafeUnboxViewModelStartAllClick = null;

        // 0x7 covers a showZanTingAll change, a new viewModel and full invalidation, and any of
        // them forces the reads and the text choice below.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model both reads stay null and the boolean stays false, so the
                // button shows mine_str_all_hui_fu_xia_zai.
                if (viewModel != null) {
                    // read viewModel.showZanTingAll
                    viewModelShowZanTingAll = viewModel.showZanTingAll;
                    // read viewModel.startAllClick
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStartAllClick = viewModel.startAllClick;
                }
                // Registering on every pass moves the listener to the current ObservableBoolean,
                // or drops it when that field is null, so toggles on a replaced model no longer
                // reach this binding.
                updateRegistration(0, viewModelShowZanTingAll);


                if (viewModelShowZanTingAll != null) {
                    // read viewModel.showZanTingAll.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowZanTingAllGet = viewModelShowZanTingAll.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowZanTingAllGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.showZanTingAll.get() ? tvStartAll.getResources().getString(R.string.mine_str_all_zan_ting_xia_zai) : tvStartAll.getResources().getString(R.string.mine_str_all_hui_fu_xia_zai)
                viewModelShowZanTingAllBooleanGetToolbarTitleTokenTvStartAllJavaLangStringGetResourcesGetStringRStringMineStrAllHuiFuXiaZaiViewModelShowZanTingAllJavaLangStringGetResourcesGetStringRStringMineStrAllZanTingXiaZai = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowZanTingAllGet) ? (tvStartAll.getResources().getString(R.string.mine_str_all_zan_ting_xia_zai)) : (tvStartAll.getResources().getString(R.string.mine_str_all_hui_fu_xia_zai)));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only under bit 0x4, on the first bind or after invalidateAll, so swapping view
            // models does not reset the layout manager.
            com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartAll, viewModelShowZanTingAllBooleanGetToolbarTitleTokenTvStartAllJavaLangStringGetResourcesGetStringRStringMineStrAllHuiFuXiaZaiViewModelShowZanTingAllJavaLangStringGetResourcesGetStringRStringMineStrAllZanTingXiaZai);
        }
        // Take a showZanTingAll toggle alone (flags 0x1): it passes the 0x7 test, so the text
        // updates, but fails 0x4 and 0x6. The click command is therefore not re-set, since its
        // reference does not depend on the boolean.
        if ((dirtyFlags & 0x6L) != 0) {

            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvStartAll, androidxDatabindingViewDataBindingSafeUnboxViewModelStartAllClick, false, (java.lang.String) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.showZanTingAll
        0x2L: viewModel
        0x4L: null
        0x8L: viewModel.showZanTingAll.get() is false
        0x10L: viewModel.showZanTingAll.get() is true
    flag mapping end*/
}
