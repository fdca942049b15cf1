/*
 * Binds the password-change screen's views to an UpdatePwdViewModel. The views are three EditTexts
 * for the old, new and repeated password, an eye icon beside each, a submit button and a section
 * whose visibility follows the update type. One long bitmask, mDirtyFlags, read and written under
 * the object's lock, records what changed: the eight change handlers set one bit each,
 * setViewModel sets 0x100 and invalidateAll sets 0x200, and each path then requests a rebind.
 * executeBindings later takes and clears the mask, rereads only the observables whose bits are set
 * and pushes their values into the views. The three inverse listeners work the other way, copying
 * typed text back into the view model.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranemex.eduvideo.R;

public class MineActivitySettingUpdatePwdBindingImpl extends MineActivitySettingUpdatePwdBinding  {

    /**
     * No included layouts are used, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the top bar is located by its view id rather than by a binding tag; the value 9 is
        // its slot in the bindings array the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private InverseBindingListener loginPasswordNewandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the new-password field's text changes, once setTextWatcher has installed it.
        // It copies the text into viewModel.mPwdNew and writes nothing when the view model or that
        // field is null. The set fires onChangeViewModelMPwdNew, so the text is pushed back on the
        // next rebind, where TextViewBindingAdapter.setText skips text equal to what the field
        // already shows.
        @Override
        public void onChange() {
            // Inverse of viewModel.mPwdNew.get()
            //         is viewModel.mPwdNew.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(loginPasswordNew);
            com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.UpdatePwdViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.mPwdNew != null
            boolean viewModelMPwdNewJavaLangObjectNull = false;
            // viewModel.mPwdNew
            androidx.databinding.ObservableField<java.lang.String> viewModelMPwdNew = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMPwdNew = viewModel.mPwdNew;

                viewModelMPwdNewJavaLangObjectNull = (viewModelMPwdNew) != (null);
                if (viewModelMPwdNewJavaLangObjectNull) {




                    viewModelMPwdNew.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as the listener above, for the repeated new password and viewModel.mPwdNewAgain.
     */
    private InverseBindingListener loginPasswordNewAgainandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mPwdNewAgain.get()
            //         is viewModel.mPwdNewAgain.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(loginPasswordNewAgain);
            com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.UpdatePwdViewModel viewModel = mViewModel;
            // viewModel.mPwdNewAgain
            androidx.databinding.ObservableField<java.lang.String> viewModelMPwdNewAgain = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.mPwdNewAgain != null
            boolean viewModelMPwdNewAgainJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMPwdNewAgain = viewModel.mPwdNewAgain;

                viewModelMPwdNewAgainJavaLangObjectNull = (viewModelMPwdNewAgain) != (null);
                if (viewModelMPwdNewAgainJavaLangObjectNull) {




                    viewModelMPwdNewAgain.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same again, for the old-password field and viewModel.mPwdOld.
     */
    private InverseBindingListener loginPasswordOldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mPwdOld.get()
            //         is viewModel.mPwdOld.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(loginPasswordOld);
            // viewModel.mPwdOld
            androidx.databinding.ObservableField<java.lang.String> viewModelMPwdOld = null;
            // viewModel
            com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.UpdatePwdViewModel viewModel = mViewModel;
            // viewModel.mPwdOld != null
            boolean viewModelMPwdOldJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMPwdOld = viewModel.mPwdOld;

                viewModelMPwdOldJavaLangObjectNull = (viewModelMPwdOld) != (null);
                if (viewModelMPwdOldJavaLangObjectNull) {




                    viewModelMPwdOld.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x200
     * before any binding runs. Bit map: 0x1 mPwdNewAgain, 0x2 mUpdatePwdType, 0x4
     * mPwdVisibilityNew, 0x8 mPwdVisibilityNewAgain, 0x10 mPwdNew, 0x20 mCanSubmit, 0x40 mPwdOld,
     * 0x80 mPwdVisibilityOld, 0x100 view model replaced, 0x200 full rebind.
     */
    private long mDirtyFlags = -1L;

    public MineActivitySettingUpdatePwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the ten views of the layout, nine by their binding tags and the top bar through
        // sViewsWithIds, then hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MineActivitySettingUpdatePwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable fields this binding tracks, matching cases 0 to 7 of
        // onFieldChange; array slots 2 to 8 are the editable and clickable views and slot 9 is the
        // top bar.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (com.dranemex.eduvideo.common.views.TopBar) bindings[9]
            );
        // Each mapped view's binding tag is cleared, and the root then gets this binding's own tag
        // so the binding can be found from the view.
        this.btnSubmit.setTag(null);
        this.ivShowEyeNew.setTag(null);
        this.ivShowEyeNewAgain.setTag(null);
        this.ivShowEyeOld.setTag(null);
        this.loginPasswordNew.setTag(null);
        this.loginPasswordNewAgain.setTag(null);
        this.loginPasswordOld.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which is also the pass that installs the inverse text
        // watchers gated on bit 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x200 alone already selects every block in
                // executeBindings, since each mask there includes it, for example 0x301 & 0x200 is
                // nonzero.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one added after the last rebind, means the views lag behind
            // the view model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is the view model; for any other id nothing is stored, and false
        // tells the caller the variable does not belong to this layout.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.UpdatePwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.UpdatePwdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every mask of executeBindings except the 0x200-only one. A new view
            // model therefore rereads all eight observables and re-hooks the click and text-change
            // commands, while the inverse text watchers stay as first installed.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings. Each case
        // marks its own bit and returns true so the library schedules a rebind; an unknown id
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMPwdNewAgain((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMUpdatePwdType((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelMPwdVisibilityNew((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelMPwdVisibilityNewAgain((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelMPwdNew((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMCanSubmit((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelMPwdOld((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelMPwdVisibilityOld((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMPwdNewAgain(androidx.databinding.ObservableField<java.lang.String> ViewModelMPwdNewAgain, int fieldId) {
        // fieldId 0 means the observable's value changed; any other property id is ignored and
        // leaves the mask untouched. The same rule holds in each handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMUpdatePwdType(androidx.databinding.ObservableInt ViewModelMUpdatePwdType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPwdVisibilityNew(androidx.databinding.ObservableInt ViewModelMPwdVisibilityNew, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPwdVisibilityNewAgain(androidx.databinding.ObservableInt ViewModelMPwdVisibilityNewAgain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPwdNew(androidx.databinding.ObservableField<java.lang.String> ViewModelMPwdNew, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 alone leads only to btnSubmit.setEnabled on the next pass.
     */
    private boolean onChangeViewModelMCanSubmit(androidx.databinding.ObservableBoolean ViewModelMCanSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPwdOld(androidx.databinding.ObservableField<java.lang.String> ViewModelMPwdOld, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPwdVisibilityOld(androidx.databinding.ObservableInt ViewModelMPwdVisibilityOld, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the pending bits and clears them under the lock, so a change arriving while the
        // views are being updated sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or an observable is null:
        // null text, visibility 0 (View.VISIBLE), type 0 and a disabled submit button.
        int viewModelPwdVisibilityNewAgainGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelMPwdNew = null;
        java.lang.String viewModelPwdNewGet = null;
        int viewModelUpdatePwdTypeGet = 0;
        int viewModelPwdVisibilityOldGet = 0;
        androidx.databinding.ObservableInt viewModelMPwdVisibilityOld = null;
        boolean viewModelCanSubmitGet = false;
        androidx.databinding.ObservableBoolean viewModelMCanSubmit = null;
        java.lang.String viewModelPwdNewAgainGet = null;
        androidx.databinding.ObservableInt viewModelMPwdVisibilityNewAgain = null;
        androidx.databinding.ObservableInt viewModelMUpdatePwdType = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMPwdOld = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMPwdNewAgain = null;
        java.lang.String viewModelPwdOldGet = null;
        androidx.databinding.ObservableInt viewModelMPwdVisibilityNew = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<java.lang.String> viewModelShowPwdOld = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<java.lang.String> viewModelShowPwdNew = null;
        boolean viewModelUpdatePwdTypeGetInt10000 = false;
        com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.UpdatePwdViewModel viewModel = mViewModel;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<java.lang.String> viewModelShowPwdNewAgain = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<java.lang.String> viewModelPwdEdiChangeListenerOld = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<java.lang.String> viewModelPwdEdiChangeListenerNew = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<java.lang.String> viewModelSubmitClick = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<java.lang.String> viewModelPwdEdiChangeListenerNewAgain = null;
        int viewModelUpdatePwdTypeGetInt10000ViewVISIBLEGone = 0;
        int viewModelPwdVisibilityNewGet = 0;

        // 0x3ff covers bits 0x1 through 0x200, every bit a handler or setter can set.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPwdNewAgain
                        viewModelMPwdNewAgain = viewModel.mPwdNewAgain;
                    }
                    // Ties local field 0 to the current mPwdNewAgain, so its later changes come
                    // back through onFieldChange case 0; with a null view model, null is passed.
                    updateRegistration(0, viewModelMPwdNewAgain);


                    if (viewModelMPwdNewAgain != null) {
                        // read viewModel.mPwdNewAgain.get()
                        viewModelPwdNewAgainGet = viewModelMPwdNewAgain.get();
                    }
            }
            // Example: a view model whose mUpdatePwdType holds 10000 gives GONE for mboundView1;
            // any other value, or a null view model or field read as 0, gives VISIBLE.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mUpdatePwdType
                        viewModelMUpdatePwdType = viewModel.mUpdatePwdType;
                    }
                    updateRegistration(1, viewModelMUpdatePwdType);


                    if (viewModelMUpdatePwdType != null) {
                        // read viewModel.mUpdatePwdType.get()
                        viewModelUpdatePwdTypeGet = viewModelMUpdatePwdType.get();
                    }


                    // read viewModel.mUpdatePwdType.get() == 10000
                    viewModelUpdatePwdTypeGetInt10000 = (viewModelUpdatePwdTypeGet) == (10000);
                // Marks in the local copy which branch of the comparison holds: 0x800 when the
                // type equals 10000, 0x400 otherwise.
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelUpdatePwdTypeGetInt10000) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.mUpdatePwdType.get() == 10000 ? View.GONE : View.VISIBLE
                    viewModelUpdatePwdTypeGetInt10000ViewVISIBLEGone = ((viewModelUpdatePwdTypeGetInt10000) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPwdVisibilityNew
                        viewModelMPwdVisibilityNew = viewModel.mPwdVisibilityNew;
                    }
                    updateRegistration(2, viewModelMPwdVisibilityNew);


                    if (viewModelMPwdVisibilityNew != null) {
                        // read viewModel.mPwdVisibilityNew.get()
                        viewModelPwdVisibilityNewGet = viewModelMPwdVisibilityNew.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPwdVisibilityNewAgain
                        viewModelMPwdVisibilityNewAgain = viewModel.mPwdVisibilityNewAgain;
                    }
                    updateRegistration(3, viewModelMPwdVisibilityNewAgain);


                    if (viewModelMPwdVisibilityNewAgain != null) {
                        // read viewModel.mPwdVisibilityNewAgain.get()
                        viewModelPwdVisibilityNewAgainGet = viewModelMPwdVisibilityNewAgain.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPwdNew
                        viewModelMPwdNew = viewModel.mPwdNew;
                    }
                    updateRegistration(4, viewModelMPwdNew);


                    if (viewModelMPwdNew != null) {
                        // read viewModel.mPwdNew.get()
                        viewModelPwdNewGet = viewModelMPwdNew.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCanSubmit
                        viewModelMCanSubmit = viewModel.mCanSubmit;
                    }
                    updateRegistration(5, viewModelMCanSubmit);


                    if (viewModelMCanSubmit != null) {
                        // read viewModel.mCanSubmit.get()
                        viewModelCanSubmitGet = viewModelMCanSubmit.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPwdOld
                        viewModelMPwdOld = viewModel.mPwdOld;
                    }
                    updateRegistration(6, viewModelMPwdOld);


                    if (viewModelMPwdOld != null) {
                        // read viewModel.mPwdOld.get()
                        viewModelPwdOldGet = viewModelMPwdOld.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPwdVisibilityOld
                        viewModelMPwdVisibilityOld = viewModel.mPwdVisibilityOld;
                    }
                    updateRegistration(7, viewModelMPwdVisibilityOld);


                    if (viewModelMPwdVisibilityOld != null) {
                        // read viewModel.mPwdVisibilityOld.get()
                        viewModelPwdVisibilityOldGet = viewModelMPwdVisibilityOld.get();
                    }
            }
            // The commands are plain fields, not observables, so they are reread only when the
            // view model itself changes or everything is invalidated (0x100 or 0x200).
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPwdNewAgain
                        viewModelShowPwdNewAgain = viewModel.showPwdNewAgain;
                        // read viewModel.showPwdOld
                        viewModelShowPwdOld = viewModel.showPwdOld;
                        // read viewModel.pwdEdiChangeListenerOld
                        viewModelPwdEdiChangeListenerOld = viewModel.pwdEdiChangeListenerOld;
                        // read viewModel.pwdEdiChangeListenerNew
                        viewModelPwdEdiChangeListenerNew = viewModel.pwdEdiChangeListenerNew;
                        // read viewModel.showPwdNew
                        viewModelShowPwdNew = viewModel.showPwdNew;
                        // read viewModel.submitClick
                        viewModelSubmitClick = viewModel.submitClick;
                        // read viewModel.pwdEdiChangeListenerNewAgain
                        viewModelPwdEdiChangeListenerNewAgain = viewModel.pwdEdiChangeListenerNewAgain;
                    }
            }
        }

        // Example: when only mCanSubmit fires, the mask is 0x20, so of the blocks below only this
        // one runs.
        if ((dirtyFlags & 0x320L) != 0) {

            this.btnSubmit.setEnabled(viewModelCanSubmitGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Hooks clicks on the submit button and the three eye icons to the view model's
            // commands, and the three fields' text changes to its listener commands; the third
            // onClickSimple argument is false only for the submit button.
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.btnSubmit, viewModelSubmitClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.ivShowEyeNew, viewModelShowPwdNew, true);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.ivShowEyeNewAgain, viewModelShowPwdNewAgain, true);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.ivShowEyeOld, viewModelShowPwdOld, true);
            com.dranemex.eduvideo.library_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.loginPasswordNew, viewModelPwdEdiChangeListenerNew);
            com.dranemex.eduvideo.library_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.loginPasswordNewAgain, viewModelPwdEdiChangeListenerNewAgain);
            com.dranemex.eduvideo.library_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.loginPasswordOld, viewModelPwdEdiChangeListenerOld);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.ivShowEyeNew.setVisibility(viewModelPwdVisibilityNewGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.ivShowEyeNewAgain.setVisibility(viewModelPwdVisibilityNewAgainGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.ivShowEyeOld.setVisibility(viewModelPwdVisibilityOldGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPasswordNew, viewModelPwdNewGet);
        }
        // These watchers depend on no view model value, so they are installed only on a full
        // invalidation, which the constructor triggers. They read mViewModel each time they fire,
        // so a view model set later still receives the text.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPasswordNew, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordNewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPasswordNewAgain, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordNewAgainandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPasswordOld, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordOldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPasswordNewAgain, viewModelPwdNewAgainGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPasswordOld, viewModelPwdOldGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.mboundView1.setVisibility(viewModelUpdatePwdTypeGetInt10000ViewVISIBLEGone);
        }
    }
}
