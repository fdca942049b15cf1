/*
 * Binds a phone-login layout to a BindViewModel in both directions. Five view-model observables
 * (phoneClearBtnVisibility, strSendCode, area, loginPhone and loginCode) are registered as local
 * fields 0 to 4 and drive text, visibility and the login button's enabled state. Three inverse
 * listeners, installed as text watchers, copy what the user types back into area, loginCode and
 * loginPhone. setLoginViewModel, invalidateAll and onFieldChange only set bits in mDirtyFlags and
 * request a rebind; executeBindings then reads the flagged values and updates the matching views.
 * A typed character thus goes from the watcher to the inverse listener, to ObservableField.set, to
 * onFieldChange, and finally back through executeBindings.
 */
package com.dranemex.eduvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class MineActivityBindBindingImpl extends MineActivityBindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the TopBar is located by id, at index 7; the other views are found by layout tags
        // and stored at indices 0 to 6.
        sViewsWithIds.put(R.id.topbar, 7);
    }

    /**
     * The root LinearLayout at index 0 is kept so that its mapping tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse binding event handlers: write the edited text back into the view model
    private InverseBindingListener etAreaCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when etAreaCode's text changes and stores the current text in area. If the view
        // model or its area field is null, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of loginViewModel.area.get()
            //         is loginViewModel.area.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAreaCode);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.area
            androidx.databinding.ObservableField<java.lang.String> viewModelArea = null;
            // viewModel.area != null
            boolean viewModelAreaJavaLangObjectNull = false;
            // viewModel
            com.dranemex.eduvideo.mine.view.login.bindwx.BindViewModel viewModel = mLoginViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelArea = viewModel.area;

                viewModelAreaJavaLangObjectNull = (viewModelArea) != (null);
                if (viewModelAreaJavaLangObjectNull) {
                    viewModelArea.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same pattern for etCheckNum: its text goes into loginCode only when both the
     * view model and that field are non-null.
     */
    private InverseBindingListener etCheckNumandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginViewModel.loginCode.get()
            //         is loginViewModel.loginCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCheckNum);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.loginCode != null
            boolean viewModelLoginCodeJavaLangObjectNull = false;
            // viewModel
            com.dranemex.eduvideo.mine.view.login.bindwx.BindViewModel viewModel = mLoginViewModel;
            // viewModel.loginCode
            androidx.databinding.ObservableField<java.lang.String> viewModelLoginCode = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelLoginCode = viewModel.loginCode;

                viewModelLoginCodeJavaLangObjectNull = (viewModelLoginCode) != (null);
                if (viewModelLoginCodeJavaLangObjectNull) {
                    viewModelLoginCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same pattern for etPhone into loginPhone. Setting loginPhone fires onFieldChange
     * for slot 3, which re-runs the phone and button logic in executeBindings.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginViewModel.loginPhone.get()
            //         is loginViewModel.loginPhone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.loginPhone != null
            boolean viewModelLoginPhoneJavaLangObjectNull = false;
            // viewModel
            com.dranemex.eduvideo.mine.view.login.bindwx.BindViewModel viewModel = mLoginViewModel;
            // viewModel.loginPhone
            androidx.databinding.ObservableField<java.lang.String> viewModelLoginPhone = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelLoginPhone = viewModel.loginPhone;

                viewModelLoginPhoneJavaLangObjectNull = (viewModelLoginPhone) != (null);
                if (viewModelLoginPhoneJavaLangObjectNull) {
                    viewModelLoginPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // 0x1 = phoneClearBtnVisibility, 0x2 = strSendCode, 0x4 = area, 0x8 = loginPhone,
    // 0x10 = loginCode, 0x20 = loginViewModel, 0x40 = all
    private long mDirtyFlags = -1L;

    public MineActivityBindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 8 slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MineActivityBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is one local slot for each observable handled in onFieldChange.
        super(bindingComponent, root, 5
                , (android.widget.TextView) bindings[5]
                , (android.widget.AutoCompleteTextView) bindings[1]
                , (android.widget.EditText) bindings[4]
                , (android.widget.AutoCompleteTextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.Button) bindings[6]
                , (com.dranemex.eduvideo.common.views.TopBar) bindings[7]
                );
        // These three views keep string tags instead of having them cleared; nothing in this class
        // reads those tags.
        this.btnSendCode.setTag("getLoginCode");
        this.etAreaCode.setTag(null);
        this.etCheckNum.setTag(null);
        this.etPhone.setTag(null);
        this.ivClearPone.setTag("clearPhoneOnClickCommand");
        this.loginBtnLogin.setTag("bindLogin");
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass fills every view and installs the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask executeBindings tests except 0x80, so a full pass
                // rebinds every view. It is also the only bit that installs the text watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any dirty bit still set means a rebind is pending.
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
        // 2 is the generated id of loginViewModel. Any other id returns false.
        if (2 == variableId) {
            setLoginViewModel((com.dranemex.eduvideo.mine.view.login.bindwx.BindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable com.dranemex.eduvideo.mine.view.login.bindwx.BindViewModel LoginViewModel) {
        // Bit 0x20 is included in every mask that reads a view-model member, so the next pass
        // re-reads all of them from the new object.
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings, and slot n sets bit
        // 1 shifted left by n; for example, slot 3 (loginPhone) sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginViewModelPhoneClearBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeLoginViewModelStrSendCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLoginViewModelArea((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLoginViewModelLoginPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeLoginViewModelLoginCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginViewModelPhoneClearBtnVisibility(androidx.databinding.ObservableInt LoginViewModelPhoneClearBtnVisibility, int fieldId) {
        // Field id 0 is the whole-value change an observable reports from set(). Returning true
        // makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelStrSendCode(androidx.databinding.ObservableField<java.lang.String> LoginViewModelStrSendCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelArea(androidx.databinding.ObservableField<java.lang.String> LoginViewModelArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelLoginPhone(androidx.databinding.ObservableField<java.lang.String> LoginViewModelLoginPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelLoginCode(androidx.databinding.ObservableField<java.lang.String> LoginViewModelLoginCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen together under the lock, so flags set during this pass trigger
        // a later pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> loginViewModelStrSendCode = null;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelLoginPhone = null;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelArea = null;
        java.lang.String loginViewModelLoginCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelLoginCode = null;
        java.lang.String loginViewModelLoginPhoneGet = null;
        int loginViewModelPhoneClearBtnVisibilityInt = 0;
        com.dranemex.eduvideo.mine.view.login.bindwx.BindViewModel loginViewModel = mLoginViewModel;
        java.lang.String loginViewModelStrSendCodeGet = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand loginViewModelPhoneEdiChangeListener = null;
        boolean loginViewModelLoginPhoneEmpty = false;
        androidx.databinding.ObservableInt loginViewModelPhoneClearBtnVisibility = null;
        boolean loginViewModelLoginCodeEmpty = false;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand loginViewModelClickLogin = null;
        java.lang.String loginViewModelAreaGet = null;
        boolean loginBtnLoginEnabled = false;

        // 0x7f covers every input bit.
        if ((dirtyFlags & 0x7fL) != 0) {

                // phoneEdiChangeListener and clickLogin are plain fields, so they are read only
                // for a new view model (0x20) or a full invalidation (0x40).
                if ((dirtyFlags & 0x60L) != 0) {
                        if (loginViewModel != null) {
                            // read loginViewModel.phoneEdiChangeListener
                            loginViewModelPhoneEdiChangeListener = loginViewModel.phoneEdiChangeListener;
                            // read loginViewModel.clickLogin
                            loginViewModelClickLogin = loginViewModel.clickLogin;
                        }
                }
                // With a null view model or field, the visibility stays 0, which is View.VISIBLE.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (loginViewModel != null) {
                            // read loginViewModel.phoneClearBtnVisibility
                            loginViewModelPhoneClearBtnVisibility = loginViewModel.phoneClearBtnVisibility;
                        }
                        // Ties slot 0 to the field just read, so its later set() calls come back
                        // through onFieldChange.
                        updateRegistration(0, loginViewModelPhoneClearBtnVisibility);

                        if (loginViewModelPhoneClearBtnVisibility != null) {
                            // read loginViewModel.phoneClearBtnVisibility.get()
                            loginViewModelPhoneClearBtnVisibilityInt = loginViewModelPhoneClearBtnVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                        if (loginViewModel != null) {
                            // read loginViewModel.strSendCode
                            loginViewModelStrSendCode = loginViewModel.strSendCode;
                        }
                        updateRegistration(1, loginViewModelStrSendCode);

                        if (loginViewModelStrSendCode != null) {
                            // read loginViewModel.strSendCode.get()
                            loginViewModelStrSendCodeGet = loginViewModelStrSendCode.get();
                        }
                }
                // Reads area for etAreaCode's text, and registers it as slot 2.
                if ((dirtyFlags & 0x64L) != 0) {
                        if (loginViewModel != null) {
                            // read loginViewModel.area
                            loginViewModelArea = loginViewModel.area;
                        }
                        updateRegistration(2, loginViewModelArea);

                        if (loginViewModelArea != null) {
                            // read loginViewModel.area.get()
                            loginViewModelAreaGet = loginViewModelArea.get();
                        }
                }
                // 0x78 adds the loginCode bit (0x10) to the phone's own bits because the button
                // state below depends on both values, so a change to either one recomputes it.
                if ((dirtyFlags & 0x78L) != 0) {
                        if (loginViewModel != null) {
                            // read loginViewModel.loginPhone
                            loginViewModelLoginPhone = loginViewModel.loginPhone;
                        }
                        updateRegistration(3, loginViewModelLoginPhone);

                        if (loginViewModelLoginPhone != null) {
                            // read loginViewModel.loginPhone.get()
                            loginViewModelLoginPhoneGet = loginViewModelLoginPhone.get();
                        }

                        // read TextUtils.isEmpty(loginViewModel.loginPhone.get())
                        loginViewModelLoginPhoneEmpty = android.text.TextUtils.isEmpty(loginViewModelLoginPhoneGet);
                    // Local bit 0x80 records a non-empty phone and gates the block that checks the
                    // code; 0x100 records the empty case.
                    if((dirtyFlags & 0x78L) != 0) {
                        if(loginViewModelLoginPhoneEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                }
                // Reads loginCode for etCheckNum's own text when the code, the view model or
                // everything changed.
                if ((dirtyFlags & 0x70L) != 0) {
                        if (loginViewModel != null) {
                            // read loginViewModel.loginCode
                            loginViewModelLoginCode = loginViewModel.loginCode;
                        }
                        updateRegistration(4, loginViewModelLoginCode);

                        if (loginViewModelLoginCode != null) {
                            // read loginViewModel.loginCode.get()
                            loginViewModelLoginCodeGet = loginViewModelLoginCode.get();
                        }
                }

            // the login code only matters when a phone number has been entered
            if ((dirtyFlags & 0x80L) != 0) {
                if (loginViewModel != null) {
                    // read loginViewModel.loginCode
                    loginViewModelLoginCode = loginViewModel.loginCode;
                }
                // Repeats the read and registration done under 0x70, so the emptiness test still
                // works when only the phone changed and that block did not run.
                updateRegistration(4, loginViewModelLoginCode);

                if (loginViewModelLoginCode != null) {
                    // read loginViewModel.loginCode.get()
                    loginViewModelLoginCodeGet = loginViewModelLoginCode.get();
                }

                // read TextUtils.isEmpty(loginViewModel.loginCode.get())
                loginViewModelLoginCodeEmpty = android.text.TextUtils.isEmpty(loginViewModelLoginCodeGet);
            }
            // Worked case: a phone of "12345" with an empty code leaves the button disabled.
            // Typing "6789" as the code sets bit 0x10, 0x10 & 0x78 re-runs this step, and the
            // button becomes enabled. An empty or null phone disables the button whatever the code
            // holds.
            if ((dirtyFlags & 0x78L) != 0) {
                if(loginViewModelLoginPhoneEmpty) {
                    loginBtnLoginEnabled = false;
                }
                else {
                    loginBtnLoginEnabled = !loginViewModelLoginCodeEmpty;
                }
                if((dirtyFlags & 0x78L) != 0) {
                    if(!loginBtnLoginEnabled) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // Commands are rebound only under 0x60. etPhone's phoneEdiChangeListener is handed to the
        // edittext ViewAdapter's addTextChangedListener.
        if ((dirtyFlags & 0x60L) != 0) {
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.btnSendCode, loginViewModelClickLogin, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etPhone, loginViewModelPhoneEdiChangeListener);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.ivClearPone, loginViewModelClickLogin, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.loginBtnLogin, loginViewModelClickLogin, false);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.ivClearPone.setVisibility(loginViewModelPhoneClearBtnVisibilityInt);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Shows strSendCode as the send-code button's label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSendCode, loginViewModelStrSendCodeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAreaCode, loginViewModelAreaGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Watchers are installed only under 0x40, that is, on a full invalidation. Each one
            // reports edits through its inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAreaCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAreaCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCheckNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCheckNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the view already shows equal
            // text, so writing back the value an inverse listener just stored does not start a
            // loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCheckNum, loginViewModelLoginCodeGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, loginViewModelLoginPhoneGet);
        }
        if ((dirtyFlags & 0x78L) != 0) {
            // Runs when the phone or the code changes, when the view model is replaced, or on a
            // full invalidation.
            this.loginBtnLogin.setEnabled(loginBtnLoginEnabled);
        }
    }
}
