/*
 * Connects the update-email screen to an UpdateEmailViewModel in both directions. mEmail fills the
 * etPhone field and typing writes back into mEmail, mCanSubmit enables the submit button, and two
 * commands from the model are attached to the button click and to text changes. Setters and
 * observable callbacks set bits in mDirtyFlags and request a rebind; executeBindings takes and
 * clears them and touches only the views whose inputs changed. Flag 3 is set only by
 * invalidateAll, and that is when the inverse text watcher is attached.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class MineActivitySettingUpdateEmailBindingImpl extends MineActivitySettingUpdateEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the top bar, which has no bindings, is located by id, at slot 3 of the 4-slot
        // bindings array; slots 0 to 2 are the root layout, the text field and the button.
        sViewsWithIds.put(R.id.topbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MineActivitySettingUpdateEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MineActivitySettingUpdateEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the parameter order: the button is slot 2 and the text
        // field slot 1. The 2 gives the observable slots, 0 for mEmail and 1 for mCanSubmit.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (com.dranemex.eduvideo.common.views.TopBar) bindings[3]
            );
        this.btnSubmit.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flags to 0x8 so the first pass reads every value and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 4 is applied; other ids return false, and an object of another type for
        // id 4 throws ClassCastException.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.mine.view.setting.account_safe.email.UpdateEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.eduvideo.mine.view.setting.account_safe.email.UpdateEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) is in masks 0xc, 0xd and 0xe, so a new model makes the next pass reread
            // both commands, mEmail and mCanSubmit, and move the listeners to its observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is mEmail and slot 1 is mCanSubmit, matching the updateRegistration
                // calls; other slots return false.
                return onChangeViewModelMEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMCanSubmit((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelMEmail, int fieldId) {
        // Only fieldId 0 marks flag 0 and returns true to request a rebind; other ids are ignored.
        // The mCanSubmit handler below does the same with flag 1 (0x2).
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCanSubmit(androidx.databinding.ObservableBoolean ViewModelMCanSubmit, int fieldId) {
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
        // Copying and clearing under the lock means bits set during this pass wait for the next
        // one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMEmailGet = null;
        boolean viewModelMCanSubmitGet = false;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<java.lang.String> viewModelEmailEdiChangeListener = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<java.lang.String> viewModelSubmitClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMEmail = null;
        com.dranemex.eduvideo.mine.view.setting.account_safe.email.UpdateEmailViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelMCanSubmit = null;

        // Example: after the user types, the inverse listener sets mEmail, its callback sets 0x1,
        // and this pass rereads only mEmail because 0x1 matches 0xd but not 0xc or 0xe.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mEmail
                            viewModelMEmail = viewModel.mEmail;
                        }
                        // Called with null too, so clearing or replacing the view model
                        // unregisters the old mEmail.
                        updateRegistration(0, viewModelMEmail);


                        if (viewModelMEmail != null) {
                            // read viewModel.mEmail.get()
                            viewModelMEmailGet = viewModelMEmail.get();
                        }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emailEdiChangeListener
                            viewModelEmailEdiChangeListener = viewModel.emailEdiChangeListener;
                            // read viewModel.submitClick
                            viewModelSubmitClick = viewModel.submitClick;
                        }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mCanSubmit
                            viewModelMCanSubmit = viewModel.mCanSubmit;
                        }
                        updateRegistration(1, viewModelMCanSubmit);


                        if (viewModelMCanSubmit != null) {
                            // read viewModel.mCanSubmit.get()
                            viewModelMCanSubmitGet = viewModelMCanSubmit.get();
                        }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A missing view model or mCanSubmit leaves viewModelMCanSubmitGet false, which
            // disables the button.
            this.btnSubmit.setEnabled(viewModelMCanSubmitGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.btnSubmit, viewModelSubmitClick, false);
            // Both commands are rebound together whenever the view model changes; with no view
            // model they are bound as null.
            com.dranemex.eduvideo.library_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etPhone, viewModelEmailEdiChangeListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelMEmailGet);
        }
        // Because flag 3 comes only from invalidateAll, the watcher feeding
        // etPhoneandroidTextAttrChanged is installed at construction and on each full
        // invalidation, not on ordinary field changes.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
    }
// Writes the text typed into etPhone back to viewModel.mEmail
private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
        // Inverse of viewModel.mEmail.get()
        //         is viewModel.mEmail.set((java.lang.String) callbackArg_0)
        java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
        com.dranemex.eduvideo.mine.view.setting.account_safe.email.UpdateEmailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // With no view model, or one whose mEmail is null, the typed text is dropped and nothing
        // is written.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {
            // viewModel.mEmail != null
            boolean viewModelMEmailJavaLangObjectNull = false;
            // viewModel.mEmail
            androidx.databinding.ObservableField<java.lang.String> viewModelMEmail = viewModel.mEmail;
            // viewModel.mEmail != null
            viewModelMEmailJavaLangObjectNull = (viewModelMEmail) != (null);
            // viewModel.mEmail != null
            if (viewModelMEmailJavaLangObjectNull) {


                viewModelMEmail.set(((java.lang.String) callbackArg_0));
            }
        }
    }
};
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mEmail
        flag 1 (0x2L): viewModel.mCanSubmit
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
