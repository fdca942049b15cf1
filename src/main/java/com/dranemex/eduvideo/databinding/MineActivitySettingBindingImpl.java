/*
 * Connects the settings screen layout to a SettingViewModel. The model's totalCacheSize text fills
 * a TextView, its mFzbStatus boolean drives the Switch, and its single click command is attached
 * to seven rows and the exit button. setViewModel, invalidateAll and the two observable callbacks
 * routed through onFieldChange each set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, refreshes only the views whose inputs changed,
 * and re-registers listeners on whichever observables the current model holds.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class MineActivitySettingBindingImpl extends MineActivitySettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 10 of the 13-slot bindings array are cast below to views that carry bindings
        // or tags, while these two ids place the top bar and the test-page text at slots 11 and 12
        // so the base class can expose them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 11);
        sViewsWithIds.put(R.id.tv_go_test_page, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.Button mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    public MineActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MineActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding listens to: slot 0 for
        // totalCacheSize and slot 1 for mFzbStatus, the ids used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Switch) bindings[9]
            , (com.dranemex.eduvideo.common.views.TopBar) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.btnSwitch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Each clickable row and the exit button receives its own string tag, while views without
        // one have their tag cleared to null; all eight share one click command, so the tag is the
        // visible difference between them.
        this.mboundView1.setTag("goUserInfo");
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag("exitLogin");
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag("goAccountSafe");
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag("clearCache");
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag("userAgreement");
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag("privacy");
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag("update");
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag("goAboutMine");
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8 so the first executeBindings reads every
        // input and makes the first listener registrations.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) is inside every mask tested in executeBindings (0xc, 0xd, 0xe,
                // 0xf), so a full invalidation refreshes every bound view.
                mDirtyFlags = 0x8L;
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
        // Only variable id 4 is applied; any other id leaves the binding untouched and returns
        // false, and an object of another type for id 4 throws ClassCastException.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.mine.view.setting.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.eduvideo.mine.view.setting.SettingViewModel ViewModel) {
        // Flag 2 (0x4) matches masks 0xc, 0xd and 0xe, so the next pass rereads the click command
        // and both observables from the new model and moves the listeners to them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Dispatches by the local slot given to updateRegistration; unknown slots return
                // false and cause no rebind.
                return onChangeViewModelTotalCacheSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMFzbStatus((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTotalCacheSize(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalCacheSize, int fieldId) {
        // Only a change reported with fieldId 0 sets flag 0 (0x1) and returns true, which makes
        // the base class schedule a rebind; other ids are ignored. The mFzbStatus handler below
        // does the same with flag 1 (0x2).
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMFzbStatus(androidx.databinding.ObservableBoolean ViewModelMFzbStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock the setters use means a change arriving while views
        // are being updated sets a fresh bit for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTotalCacheSizeGet = null;
        com.dranemex.eduvideo.mine.view.setting.SettingViewModel viewModel = mViewModel;
        boolean viewModelMFzbStatusGet = false;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<android.view.View> viewModelClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalCacheSize = null;
        androidx.databinding.ObservableBoolean viewModelMFzbStatus = null;

        // Example: if only totalCacheSize changed, dirtyFlags is 0x1; 0x1 & 0xd is nonzero so the
        // cache text is reread, while 0x1 & 0xe and 0x1 & 0xc are zero, so the switch and click
        // handlers stay as they are.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.click
                        viewModelClick = viewModel.click;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.totalCacheSize
                            viewModelTotalCacheSize = viewModel.totalCacheSize;
                        }
                        // Called even with null, so replacing or clearing the view model drops the
                        // listener on the old observable in slot 0.
                        updateRegistration(0, viewModelTotalCacheSize);


                        if (viewModelTotalCacheSize != null) {
                            // read viewModel.totalCacheSize.get()
                            viewModelTotalCacheSizeGet = viewModelTotalCacheSize.get();
                        }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mFzbStatus
                            viewModelMFzbStatus = viewModel.mFzbStatus;
                        }
                        updateRegistration(1, viewModelMFzbStatus);


                        if (viewModelMFzbStatus != null) {
                            // read viewModel.mFzbStatus.get()
                            viewModelMFzbStatusGet = viewModelMFzbStatus.get();
                        }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no view model or no mFzbStatus, viewModelMFzbStatusGet stays false and the
            // switch is unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.btnSwitch, viewModelMFzbStatusGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The same command, null when there is no view model, goes to all eight tagged views;
            // the cache-size TextView and the switch are not among them.
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView1, viewModelClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView10, viewModelClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView2, viewModelClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView3, viewModelClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView5, viewModelClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView6, viewModelClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView7, viewModelClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView8, viewModelClick, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A missing view model or totalCacheSize sets the text to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTotalCacheSizeGet);
        }
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.totalCacheSize
        flag 1 (0x2L): viewModel.mFzbStatus
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
