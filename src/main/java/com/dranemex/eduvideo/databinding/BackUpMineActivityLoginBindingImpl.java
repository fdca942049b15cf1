/*
 * Binds the login screen's views both ways to a LoginViewModel: values from nine observable fields
 * are pushed into view text and visibility, and edits in five text views are written back into the
 * model. Every change source sets a bit in mDirtyFlags: 0x1 to 0x100 for the nine fields
 * (registration slots 0 to 8), 0x200 for a new view model and 0x400 for invalidateAll.
 * executeBindings takes and clears those flags under the same lock and updates only the views
 * whose mask matches. The constructor locates the views, sets their tags and calls invalidateAll,
 * so the first pass refreshes every view and installs the write-back text watchers.
 */
package com.dranemex.eduvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mine.view.login.LoginViewModel;

public class BackUpMineActivityLoginBindingImpl extends BackUpMineActivityLoginBinding  {

    /**
     * No included layouts are bound here, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * login_tab is the only view found by resource id; it gets slot 20, the last of the 21 slots
     * the public constructor asks mapBindings for, and the cast of bindings[20] to TabLayout
     * relies on that.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_tab, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * These views are held only by this class; each name ends in its slot in the bindings array,
     * so mboundView14 comes from bindings[14].
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * mboundView2 and mboundView7 are the two containers whose visibility executeBindings drives
     * from showLoginByAccount.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAreaCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Fires on each edit of etAreaCode through the watcher installed in the 0x400 pass; it
        // reads mLoginViewModel when it fires, so a model set later still receives the edits.
        @Override
        public void onChange() {
            // Writes the edited text back into loginViewModel.area
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etAreaCode);
            // loginViewModel
            LoginViewModel loginViewModel = mLoginViewModel;
            // loginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // loginViewModel.area != null
            boolean loginViewModelAreaJavaLangObjectNull = false;
            // loginViewModel.area
            androidx.databinding.ObservableField<java.lang.String> loginViewModelArea = null;

            // With no model, or a model whose area field is null, nothing is written and the edit
            // stays only in the view.
            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {


                loginViewModelArea = loginViewModel.area;

                loginViewModelAreaJavaLangObjectNull = (loginViewModelArea) != (null);
                if (loginViewModelAreaJavaLangObjectNull) {




                    // set notifies area's listeners, which reaches onChangeLoginViewModelArea,
                    // sets 0x8 and schedules a rebind; TextViewBindingAdapter.setText then finds
                    // the same characters already in etAreaCode and leaves them, so typing does
                    // not loop.
                    loginViewModelArea.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener etCheckNumandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern as the etAreaCode listener, for etCheckNum and loginCode; a write-back
        // comes back through slot 8 as dirty bit 0x100.
        @Override
        public void onChange() {
            // Writes the edited text back into loginViewModel.loginCode
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etCheckNum);
            // loginViewModel
            LoginViewModel loginViewModel = mLoginViewModel;
            // loginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // loginViewModel.loginCode != null
            boolean loginViewModelLoginCodeJavaLangObjectNull = false;
            // loginViewModel.loginCode
            androidx.databinding.ObservableField<java.lang.String> loginViewModelLoginCode = null;

            // A null model or null loginCode field drops the edit.
            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {


                loginViewModelLoginCode = loginViewModel.loginCode;

                loginViewModelLoginCodeJavaLangObjectNull = (loginViewModelLoginCode) != (null);
                if (loginViewModelLoginCodeJavaLangObjectNull) {




                    loginViewModelLoginCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for etPhone and loginPhone; the write-back returns through slot 6 as bit
        // 0x40.
        @Override
        public void onChange() {
            // Writes the edited text back into loginViewModel.loginPhone
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // loginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // loginViewModel
            LoginViewModel loginViewModel = mLoginViewModel;
            // loginViewModel.loginPhone != null
            boolean loginViewModelLoginPhoneJavaLangObjectNull = false;
            // loginViewModel.loginPhone
            androidx.databinding.ObservableField<java.lang.String> loginViewModelLoginPhone = null;

            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {


                loginViewModelLoginPhone = loginViewModel.loginPhone;

                loginViewModelLoginPhoneJavaLangObjectNull = (loginViewModelLoginPhone) != (null);
                if (loginViewModelLoginPhoneJavaLangObjectNull) {




                    loginViewModelLoginPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener loginNameandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for loginName and userName; the write-back returns through slot 1 as bit
        // 0x2.
        @Override
        public void onChange() {
            // Writes the edited text back into loginViewModel.userName
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(loginName);
            // loginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // loginViewModel
            LoginViewModel loginViewModel = mLoginViewModel;
            // loginViewModel.userName != null
            boolean loginViewModelUserNameJavaLangObjectNull = false;
            // loginViewModel.userName
            androidx.databinding.ObservableField<java.lang.String> loginViewModelUserName = null;

            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {


                loginViewModelUserName = loginViewModel.userName;

                loginViewModelUserNameJavaLangObjectNull = (loginViewModelUserName) != (null);
                if (loginViewModelUserNameJavaLangObjectNull) {




                    loginViewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener loginPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for loginPassword and password; the write-back returns through slot 5 as
        // bit 0x20.
        @Override
        public void onChange() {
            // Writes the edited text back into loginViewModel.password
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(loginPassword);
            // loginViewModel
            LoginViewModel loginViewModel = mLoginViewModel;
            // loginViewModel.password != null
            boolean loginViewModelPasswordJavaLangObjectNull = false;
            // loginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // loginViewModel.password
            androidx.databinding.ObservableField<java.lang.String> loginViewModelPassword = null;

            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {


                loginViewModelPassword = loginViewModel.password;

                loginViewModelPasswordJavaLangObjectNull = (loginViewModelPassword) != (null);
                if (loginViewModelPasswordJavaLangObjectNull) {




                    loginViewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings is true before any pass; the constructor's
     * invalidateAll then replaces this with 0x400.
     */
    private long mDirtyFlags = -1L;

    /**
     * 21 is the size of the bindings array mapBindings fills: slots 0 to 20, 15 for the base class
     * views plus 6 for the private mboundView fields.
     */
    public BackUpMineActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 9 as the local field count, one slot per observable field handled in onFieldChange;
     * each cast assumes mapBindings put that view at the listed index, e.g. bindings[11] is
     * btnSendCode.
     */
    private BackUpMineActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[11]
            , (android.widget.AutoCompleteTextView) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.AutoCompleteTextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.AutoCompleteTextView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[20]
            , (android.widget.TextView) bindings[17]
            );
        // Once mapBindings has located the views, each gets its tag set here: clickable views get
        // a fixed string, text inputs and containers get null. Views that later share the
        // clickLogin or otherClick command each get a different string.
        this.btnSendCode.setTag("getLoginCode");
        this.etAreaCode.setTag(null);
        this.etCheckNum.setTag(null);
        this.etPhone.setTag(null);
        this.ivClear.setTag("clearAccountOnClickCommand");
        this.ivShowEye.setTag("passwordShowSwitchOnClickCommand");
        this.loginBtnLogin.setTag("ZLLogin");
        this.loginIvCheckBoxPrivacy.setTag("checkedAgreementOnClickCommand");
        this.loginIvClose.setTag("close");
        this.loginIvQq.setTag("QQLogin");
        this.loginIvWx.setTag("WeChatLogin");
        this.loginName.setTag(null);
        this.loginPassword.setTag(null);
        this.loginTvForgetPwd.setTag("forgetPwd");
        // The six private views are cast and stored after super has taken its fifteen.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag("startAgreementPage");
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag("startAgreementPageXieYi");
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag("startAgreementPageZhenCe");
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        // Associates this binding with root so it can be found again from the view.
        setRootTag(root);
        // Must come after every field above is assigned, because the first pass touches all of
        // them.
        invalidateAll();
    }

    /**
     * Assigns 0x400 rather than ORing it in; no pending bit is lost, because every mask in
     * executeBindings includes 0x400, and only this bit installs the five write-back watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True from construction, after a setter or after a field change, until executeBindings zeroes
     * mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 2, the id setLoginViewModel passes to notifyPropertyChanged; any
     * other id returns false and changes nothing, while a non-LoginViewModel value under id 2
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setLoginViewModel((com.dranemex.eduvideo.mine.view.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x200 is in every mask of executeBindings except the 0x400-only block, so the next pass
     * re-reads all nine fields, re-registers each slot against the new model and rebinds the
     * commands. With a null model every read is skipped: texts become null, the three visibility
     * ints stay 0, and mboundView7 turns GONE because 0 == 0.
     */
    @Override
    public void setLoginViewModel(@Nullable com.dranemex.eduvideo.mine.view.login.LoginViewModel LoginViewModel) {
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Routes a change reported on registration slot localFieldId, the first argument passed to
     * updateRegistration, to its handler; slot n sets bit 1<<n, e.g. slot 4, pwdVisibility, sets
     * 0x10. Returning true makes the binding request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginViewModelShowLoginByAccount((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeLoginViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLoginViewModelStrSendCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLoginViewModelArea((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeLoginViewModelPwdVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeLoginViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeLoginViewModelLoginPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeLoginViewModelClearBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeLoginViewModelLoginCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Any other slot requests no rebind.
        return false;
    }
    /**
     * fieldId 0 is the id ObservableInt and ObservableField report for a value change; other ids
     * leave the flags alone and return false.
     */
    private boolean onChangeLoginViewModelShowLoginByAccount(androidx.databinding.ObservableInt LoginViewModelShowLoginByAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelUserName(androidx.databinding.ObservableField<java.lang.String> LoginViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelStrSendCode(androidx.databinding.ObservableField<java.lang.String> LoginViewModelStrSendCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelArea(androidx.databinding.ObservableField<java.lang.String> LoginViewModelArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelPwdVisibility(androidx.databinding.ObservableInt LoginViewModelPwdVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelPassword(androidx.databinding.ObservableField<java.lang.String> LoginViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: a write-back from etPhone lands here and adds 0x40, which matches only the 0x640
     * mask in the next pass.
     */
    private boolean onChangeLoginViewModelLoginPhone(androidx.databinding.ObservableField<java.lang.String> LoginViewModelLoginPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelClearBtnVisibility(androidx.databinding.ObservableInt LoginViewModelClearBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelLoginCode(androidx.databinding.ObservableField<java.lang.String> LoginViewModelLoginCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags inside the lock, so a change flagged by another thread while
     * views are being updated is kept for the next pass rather than wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field name value
        int loginViewModelShowLoginByAccountGet = 0;
        // These defaults apply whenever the model or a field is null: text is null and ints are 0.
        int loginViewModelPwdVisibilityGet = 0;
        int loginViewModelClearBtnVisibilityGet = 0;
        java.lang.String loginViewModelStrSendCodeGet = null;
        boolean loginViewModelShowLoginByAccountGetInt0 = false;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelUserName = null;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelStrSendCode = null;
        com.dranemex.eduvideo.mine.view.login.LoginViewModel loginViewModel = mLoginViewModel;
        java.lang.String loginViewModelAreaGet = null;
        androidx.databinding.ObservableInt loginViewModelClearBtnVisibility = null;
        androidx.databinding.ObservableInt loginViewModelShowLoginByAccount = null;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelArea = null;
        java.lang.String loginViewModelLoginCodeGet = null;
        java.lang.String loginViewModelUserNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelPassword = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand loginViewModelOtherClickOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelLoginPhone = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand loginViewModelClickLoginOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelLoginCode = null;
        java.lang.String loginViewModelPasswordGet = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand loginViewModelPwdEdiChangeListenerKaolaCommonLibraryBaseBindingCommandBindingCommandString = null;
        androidx.databinding.ObservableInt loginViewModelPwdVisibility = null;
        java.lang.String loginViewModelLoginPhoneGet = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand loginViewModelAccountEdiChangeListenerKaolaCommonLibraryBaseBindingCommandBindingCommandString = null;
        int loginViewModelShowLoginByAccountGetInt0ViewGONEViewVISIBLE = 0;

        // 0x7ff covers every bit from 0x1 to 0x400; each block below ORs one field's bit with
        // 0x600, so it runs on that field's change, on a new model, or on invalidateAll.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Example: showLoginByAccount changing alone gives 0x1; 0x1 & 0x601 is nonzero but 0x1
            // & 0x602 is zero, so only this block and the two visibility calls at the end run.
            if ((dirtyFlags & 0x601L) != 0) {
                    if (loginViewModel != null) {
                        // read loginViewModel.showLoginByAccount
                        loginViewModelShowLoginByAccount = loginViewModel.showLoginByAccount;
                    }
                    // Called even when the field is null, so a listener left on a previous model's
                    // field is released; a non-null field is subscribed, so later set calls reach
                    // onFieldChange on slot 0.
                    updateRegistration(0, loginViewModelShowLoginByAccount);


                    if (loginViewModelShowLoginByAccount != null) {
                        // read loginViewModel.showLoginByAccount.get()
                        loginViewModelShowLoginByAccountGet = loginViewModelShowLoginByAccount.get();
                    }


                    // read loginViewModel.showLoginByAccount.get() == 0
                    loginViewModelShowLoginByAccountGetInt0 = loginViewModelShowLoginByAccountGet == 0;
                // Marks the local flag copy with 0x1000 when the value is 0 and with 0x800
                // otherwise, before the ternary below picks GONE or VISIBLE.
                if((dirtyFlags & 0x601L) != 0) {
                    if(loginViewModelShowLoginByAccountGetInt0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read loginViewModel.showLoginByAccount.get() == 0 ? View.GONE : View.VISIBLE
                    loginViewModelShowLoginByAccountGetInt0ViewGONEViewVISIBLE = ((loginViewModelShowLoginByAccountGetInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.userName
                        loginViewModelUserName = loginViewModel.userName;
                    }
                    // Slot 1 ties userName changes to bit 0x2, the same slot onFieldChange maps to
                    // onChangeLoginViewModelUserName.
                    updateRegistration(1, loginViewModelUserName);


                    if (loginViewModelUserName != null) {
                        // read loginViewModel.userName.get()
                        loginViewModelUserNameGet = loginViewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.strSendCode
                        loginViewModelStrSendCode = loginViewModel.strSendCode;
                    }
                    updateRegistration(2, loginViewModelStrSendCode);


                    if (loginViewModelStrSendCode != null) {
                        // read loginViewModel.strSendCode.get()
                        loginViewModelStrSendCodeGet = loginViewModelStrSendCode.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.area
                        loginViewModelArea = loginViewModel.area;
                    }
                    updateRegistration(3, loginViewModelArea);


                    if (loginViewModelArea != null) {
                        // read loginViewModel.area.get()
                        loginViewModelAreaGet = loginViewModelArea.get();
                    }
            }
            // pwdVisibility and, below, clearBtnVisibility are read as raw ints and passed
            // straight to setVisibility, so they must hold View visibility constants.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.pwdVisibility
                        loginViewModelPwdVisibility = loginViewModel.pwdVisibility;
                    }
                    updateRegistration(4, loginViewModelPwdVisibility);


                    if (loginViewModelPwdVisibility != null) {
                        // read loginViewModel.pwdVisibility.get()
                        loginViewModelPwdVisibilityGet = loginViewModelPwdVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.password
                        loginViewModelPassword = loginViewModel.password;
                    }
                    updateRegistration(5, loginViewModelPassword);


                    if (loginViewModelPassword != null) {
                        // read loginViewModel.password.get()
                        loginViewModelPasswordGet = loginViewModelPassword.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.loginPhone
                        loginViewModelLoginPhone = loginViewModel.loginPhone;
                    }
                    updateRegistration(6, loginViewModelLoginPhone);


                    if (loginViewModelLoginPhone != null) {
                        // read loginViewModel.loginPhone.get()
                        loginViewModelLoginPhoneGet = loginViewModelLoginPhone.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.clearBtnVisibility
                        loginViewModelClearBtnVisibility = loginViewModel.clearBtnVisibility;
                    }
                    updateRegistration(7, loginViewModelClearBtnVisibility);


                    if (loginViewModelClearBtnVisibility != null) {
                        // read loginViewModel.clearBtnVisibility.get()
                        loginViewModelClearBtnVisibilityGet = loginViewModelClearBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.loginCode
                        loginViewModelLoginCode = loginViewModel.loginCode;
                    }
                    // loginCode uses slot 8, the highest of the nine slots declared to super.
                    updateRegistration(8, loginViewModelLoginCode);


                    if (loginViewModelLoginCode != null) {
                        // read loginViewModel.loginCode.get()
                        loginViewModelLoginCodeGet = loginViewModelLoginCode.get();
                    }
            }
            // The four commands are plain fields, not observables, so nothing is registered for
            // them; they are read only on a new model or invalidateAll, and replacing one in a
            // model already bound reaches no view until one of those happens.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.accountEdiChangeListener
                        loginViewModelAccountEdiChangeListenerKaolaCommonLibraryBaseBindingCommandBindingCommandString = loginViewModel.accountEdiChangeListener;
                        // read loginViewModel.pwdEdiChangeListener
                        loginViewModelPwdEdiChangeListenerKaolaCommonLibraryBaseBindingCommandBindingCommandString = loginViewModel.pwdEdiChangeListener;
                        // read loginViewModel.clickLogin
                        loginViewModelClickLoginOnClickCommand = loginViewModel.clickLogin;
                        // read loginViewModel.otherClick
                        loginViewModelOtherClickOnClickCommand = loginViewModel.otherClick;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x604L) != 0) {

            // btnSendCode shows strSendCode; a change of that text alone (0x4) updates the label
            // without rebinding its click command.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSendCode, loginViewModelStrSendCodeGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // clickLogin serves btnSendCode, loginBtnLogin, loginIvQq, loginIvWx and
            // loginTvForgetPwd; otherClick serves the other clickable views. ivShowEye and
            // loginIvCheckBoxPrivacy are the only two that pass true as the third argument.
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.btnSendCode, loginViewModelClickLoginOnClickCommand, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.ivClear, loginViewModelOtherClickOnClickCommand, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.ivShowEye, loginViewModelOtherClickOnClickCommand, true);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.loginBtnLogin, loginViewModelClickLoginOnClickCommand, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.loginIvCheckBoxPrivacy, loginViewModelOtherClickOnClickCommand, true);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.loginIvClose, loginViewModelOtherClickOnClickCommand, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.loginIvQq, loginViewModelClickLoginOnClickCommand, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.loginIvWx, loginViewModelClickLoginOnClickCommand, false);
            // The change commands for loginName and loginPassword come from the model's
            // accountEdiChangeListener and pwdEdiChangeListener, separate from the write-back
            // watchers those views get in the 0x400 block.
            com.dranemex.eduvideo.library_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.loginName, loginViewModelAccountEdiChangeListenerKaolaCommonLibraryBaseBindingCommandBindingCommandString);
            com.dranemex.eduvideo.library_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.loginPassword, loginViewModelPwdEdiChangeListenerKaolaCommonLibraryBaseBindingCommandBindingCommandString);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.loginTvForgetPwd, loginViewModelClickLoginOnClickCommand, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView14, loginViewModelOtherClickOnClickCommand, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView15, loginViewModelOtherClickOnClickCommand, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView16, loginViewModelOtherClickOnClickCommand, false);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAreaCode, loginViewModelAreaGet);
        }
        // Runs only after invalidateAll, which the constructor calls, so each write-back watcher
        // is installed on the first pass and not reinstalled by setLoginViewModel.
        if ((dirtyFlags & 0x400L) != 0) {

            // With the three other callbacks null, only the InverseBindingListener runs on each
            // edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAreaCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAreaCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCheckNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCheckNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // After a write-back from etCheckNum, the same characters are already there and
            // setText leaves them, keeping the cursor in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCheckNum, loginViewModelLoginCodeGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // etPhone follows loginPhone; a null model or field sets its text to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, loginViewModelLoginPhoneGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // clearBtnVisibility of 0, also the value for a null model or field, is View.VISIBLE.
            this.ivClear.setVisibility(loginViewModelClearBtnVisibilityGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // ivShowEye's visibility follows pwdVisibility.
            this.ivShowEye.setVisibility(loginViewModelPwdVisibilityGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // loginName shows userName, whose edits flow back through
            // loginNameandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginName, loginViewModelUserNameGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // Pushes password into loginPassword; after a write-back the characters already match
            // and setText leaves them untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPassword, loginViewModelPasswordGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // showLoginByAccount = 0 gives mboundView2 visibility 0 (View.VISIBLE) and mboundView7
            // View.GONE; showLoginByAccount = View.GONE (8) hides mboundView2 and shows
            // mboundView7, so the two containers swap.
            this.mboundView2.setVisibility(loginViewModelShowLoginByAccountGet);
            this.mboundView7.setVisibility(loginViewModelShowLoginByAccountGetInt0ViewGONEViewVISIBLE);
        }
    }
}
