/*
 * Binds a LoginViewModel to a login screen layout in both directions: model values flow into
 * views, and typed text flows back into the model. The constructor maps the view tree and tags the
 * clickable views, then calls invalidateAll to schedule the first full bind. setLoginViewModel and
 * onFieldChange only set bits in mDirtyFlags. executeBindings later snapshots those bits, reads
 * just the model fields they select, re-registers observers, and writes the results to views. The
 * five inverse listeners push edited text back through the model's observable setters. All access
 * to mDirtyFlags is guarded by synchronized(this), so change notifications may arrive from any
 * thread.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class MineActivityLoginNewBindingImpl extends MineActivityLoginNewBinding  {

    /**
     * No layouts are included, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Covers views that carry an id but no binding expression, so mapBindings can still place them
     * in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The tab layout goes into slot 20, the last of the 21 slots passed to mapBindings, and is
        // handed to the superclass from bindings[20].
        sViewsWithIds.put(R.id.login_tab, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The three untagged text views in slots 14 to 16 are reachable only through these fields;
     * each gets its own string tag and shares the otherClick command.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * This container's visibility is set directly from the raw showLoginByAccount value.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * This container's visibility is the inverse choice: GONE when showLoginByAccount is 0,
     * VISIBLE otherwise.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAreaCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the area code field's current text and stores it in viewModel.area. It does
        // nothing when either the view model or its area field is null. The set call notifies slot
        // 3, which sets dirty bit 0x8, so the next executeBindings writes the same text back into
        // etAreaCode.
        @Override
        public void onChange() {
            // Inverse of viewModel.area.get()
            //         is viewModel.area.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAreaCode);
            // localize variables for thread safety
            // viewModel
            com.dranemex.eduvideo.mine.view.login.LoginViewModel viewModel = mLoginViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.area != null
            boolean viewModelAreaJavaLangObjectNull = false;



            // Both null checks use the local snapshot, so the field read and the set call act on
            // the same model instance.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelAreaJavaLangObjectNull = (viewModel.area) != (null);
                if (viewModelAreaJavaLangObjectNull) {




                    viewModel.area.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etCheckNum's text into viewModel.loginCode. It is skipped when the model or the field
     * is null, and the write later marks bit 0x100.
     */
    private androidx.databinding.InverseBindingListener etCheckNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginCode.get()
            //         is viewModel.loginCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCheckNum);
            // localize variables for thread safety
            // viewModel
            com.dranemex.eduvideo.mine.view.login.LoginViewModel viewModel = mLoginViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.loginCode != null
            boolean viewModelLoginCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelLoginCodeJavaLangObjectNull = (viewModel.loginCode) != (null);
                if (viewModelLoginCodeJavaLangObjectNull) {
                    viewModel.loginCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etPhone's text into viewModel.loginPhone. It does nothing if the model or the field
     * is null, and the write marks bit 0x40.
     */
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginPhone.get()
            //         is viewModel.loginPhone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel
            com.dranemex.eduvideo.mine.view.login.LoginViewModel viewModel = mLoginViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.loginPhone != null
            boolean viewModelLoginPhoneJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelLoginPhoneJavaLangObjectNull = (viewModel.loginPhone) != (null);
                if (viewModelLoginPhoneJavaLangObjectNull) {
                    viewModel.loginPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies loginName's text into viewModel.userName under the same two null guards, which marks
     * bit 0x2.
     */
    private androidx.databinding.InverseBindingListener loginNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel
            com.dranemex.eduvideo.mine.view.login.LoginViewModel viewModel = mLoginViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelUserNameJavaLangObjectNull = (viewModel.userName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {
                    viewModel.userName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies loginPassword's text into viewModel.password under the same two null guards, which
     * marks bit 0x20.
     */
    private androidx.databinding.InverseBindingListener loginPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginPassword);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dranemex.eduvideo.mine.view.login.LoginViewModel viewModel = mLoginViewModel;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPasswordJavaLangObjectNull = (viewModel.password) != (null);
                if (viewModelPasswordJavaLangObjectNull) {
                    viewModel.password.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills a 21-entry array, one slot per bound view, using
     * the layout's tags plus sViewsWithIds.
     */
    public MineActivityLoginNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private MineActivityLoginNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, 0 through 8, used by updateRegistration and
        // onFieldChange. The casts must follow the superclass constructor's parameter order
        // exactly, because a mismatched index would put the wrong view into a field or fail the
        // cast.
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
        // Views that share one click command in executeBindings each get a distinct string tag
        // here. Views without a command tag are reset to null, which replaces the marker tags the
        // layout used for mapping.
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
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Sets the full-invalidation bit, so the first executeBindings reads every field and
        // installs the text watchers.
        invalidateAll();
    }

    /**
     * Sets the mask to only 0x400 and discards other pending bits. Every group mask in
     * executeBindings includes 0x400, so that single bit makes every group re-read its field. It
     * is also the only bit that installs the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit remains. The read happens under the same lock the setters
     * use.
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
     * Only variable id 2, the login view model, is accepted. Any other id returns false. An object
     * of the wrong type makes the cast throw ClassCastException.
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
     * Bit 0x200 is part of every group mask, so swapping the model re-reads all nine observables
     * and all four commands on the next bind. notifyPropertyChanged(2) tells property listeners
     * that the bindable model changed. requestRebind then schedules executeBindings.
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
     * localFieldId is the slot number passed to updateRegistration. Each slot from 0 to 8 maps to
     * one model observable, and unknown slots return false so no rebind is requested.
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
        return false;
    }
    /**
     * Reacts only to fieldId 0, the whole-value change that a set call produces. For example,
     * showLoginByAccount.set(8) arrives here on slot 0, sets bit 0x1, and makes the 0x601 group in
     * executeBindings update both containers. Returning true asks the framework to rebind.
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
    /**
     * For slot 1, a userName change sets bit 0x2, which selects the group that rewrites
     * loginName's text.
     */
    private boolean onChangeLoginViewModelUserName(androidx.databinding.ObservableField<java.lang.String> LoginViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * For slot 2, a strSendCode change sets bit 0x4, which rewrites btnSendCode's label.
     */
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
    /**
     * For slot 4, a pwdVisibility change sets bit 0x10, which reapplies ivShowEye's visibility.
     */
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
    private boolean onChangeLoginViewModelLoginPhone(androidx.databinding.ObservableField<java.lang.String> LoginViewModelLoginPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * For slot 7, a clearBtnVisibility change sets bit 0x80, which reapplies ivClear's visibility.
     */
    private boolean onChangeLoginViewModelClearBtnVisibility(androidx.databinding.ObservableInt LoginViewModelClearBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * For slot 8, a loginCode change sets bit 0x100, which rewrites etCheckNum's text.
     */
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
     * Copies and clears the dirty mask in one locked step. A change arriving while the views are
     * updated then sets a fresh bit and triggers another pass rather than being cleared by this
     * one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model, every local keeps its default. Views then receive null text and
        // visibility 0, which is View.VISIBLE; for example, ivClear becomes visible.
        java.lang.String loginViewModelUserNameGet = null;
        java.lang.String loginViewModelStrSendCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelArea = null;
        androidx.databinding.ObservableInt loginViewModelPwdVisibility = null;
        int loginViewModelShowLoginByAccountInt0ViewGONEViewVISIBLE = 0;
        int loginViewModelPwdVisibilityGet = 0;
        java.lang.String loginViewModelPasswordGet = null;
        int loginViewModelShowLoginByAccountGet = 0;
        boolean loginViewModelShowLoginByAccountInt0 = false;
        java.lang.String loginViewModelAreaGet = null;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelPassword = null;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelLoginPhone = null;
        java.lang.String loginViewModelLoginPhoneGet = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<View> LoginViewModelOtherClick = null;
        androidx.databinding.ObservableInt loginViewModelClearBtnVisibility = null;
        int loginViewModelClearBtnVisibilityGet = 0;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<String> LoginViewModelAccountEdiChangeListener = null;
        java.lang.String loginViewModelLoginCodeGet = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<View> LoginViewModelClickLogin = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<String> LoginViewModelPwdEdiChangeListener = null;
        androidx.databinding.ObservableInt loginViewModelShowLoginByAccount = null;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelStrSendCode = null;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelLoginCode = null;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelUserName = null;
        com.dranemex.eduvideo.mine.view.login.LoginViewModel loginViewModel = mLoginViewModel;

        // 0x7ff covers bits 0 through 10, meaning any single field change, a model swap or a full
        // invalidation.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each group's mask is its own field bit plus 0x600, the model and full-invalidation
            // bits. So 0x601 runs when showLoginByAccount changes, when the model is replaced or
            // when invalidateAll runs.
            if ((dirtyFlags & 0x601L) != 0) {
                    if (loginViewModel != null) {
                        // read loginViewModel.showLoginByAccount
                        loginViewModelShowLoginByAccount = loginViewModel.showLoginByAccount;
                    }
                    // Re-registers slot 0 on the current observable. When the model changes, the
                    // observer moves off the old instance's field onto the new one.
                    updateRegistration(0, loginViewModelShowLoginByAccount);


                    if (loginViewModelShowLoginByAccount != null) {
                        // read loginViewModel.showLoginByAccount.get()
                        loginViewModelShowLoginByAccountGet = loginViewModelShowLoginByAccount.get();
                    }


                    // read loginViewModel.showLoginByAccount.get() == 0
                    loginViewModelShowLoginByAccountInt0 = (loginViewModelShowLoginByAccountGet) == (0);
                // Records the branch taken as bit 12 (value 0) or bit 11 (nonzero), following the
                // flag mapping. This changes only the local copy of the mask.
                if((dirtyFlags & 0x601L) != 0) {
                    if(loginViewModelShowLoginByAccountInt0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read loginViewModel.showLoginByAccount.get() == 0 ? View.GONE : View.VISIBLE
                    loginViewModelShowLoginByAccountInt0ViewGONEViewVISIBLE = ((loginViewModelShowLoginByAccountInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // userName is re-read and re-observed on bit 0x2, a model swap or a full invalidation.
            if ((dirtyFlags & 0x602L) != 0) {
                    if (loginViewModel != null) {
                        // read loginViewModel.userName
                        loginViewModelUserName = loginViewModel.userName;
                    }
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
            // password is re-read and re-observed on bit 0x20, and otherwise behaves like the
            // other string groups.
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
                    updateRegistration(8, loginViewModelLoginCode);


                    if (loginViewModelLoginCode != null) {
                        // read loginViewModel.loginCode.get()
                        loginViewModelLoginCodeGet = loginViewModelLoginCode.get();
                    }
            }
            // The four commands are plain fields, not observables, so they are fetched only when
            // the model changes or on full invalidation.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.otherClick
                        LoginViewModelOtherClick = loginViewModel.otherClick;
                        // read loginViewModel.clickLogin
                        LoginViewModelClickLogin = loginViewModel.clickLogin;
                        // read loginViewModel.accountEdiChangeListener
                        LoginViewModelAccountEdiChangeListener = loginViewModel.accountEdiChangeListener;
                        // read loginViewModel.pwdEdiChangeListener
                        LoginViewModelPwdEdiChangeListener = loginViewModel.pwdEdiChangeListener;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x601L) != 0) {

            // Suppose showLoginByAccount is 0. mboundView2 gets visibility 0 (VISIBLE) and
            // mboundView7 gets GONE. With a value of 8, which is View.GONE, mboundView2 hides and
            // mboundView7 shows.
            this.mboundView2.setVisibility(loginViewModelShowLoginByAccountGet);
            this.mboundView7.setVisibility(loginViewModelShowLoginByAccountInt0ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAreaCode, loginViewModelAreaGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSendCode, loginViewModelStrSendCodeGet);
        }
        // The watchers are attached only under the full-invalidation bit, not on a model swap.
        // Each inverse listener reads mLoginViewModel when it fires, so it still writes to
        // whichever model is current.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAreaCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAreaCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCheckNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCheckNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // etCheckNum shows loginCode, null when the model or field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCheckNum, loginViewModelLoginCodeGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, loginViewModelLoginPhoneGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // ivClear takes the model's int directly as its visibility constant.
            this.ivClear.setVisibility(loginViewModelClearBtnVisibilityGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // ivShowEye takes pwdVisibility directly as its visibility constant.
            this.ivShowEye.setVisibility(loginViewModelPwdVisibilityGet);
        }
        // Only two commands serve all the click views: clickLogin for the send-code, login, QQ,
        // WeChat and forgot-password views, and otherClick for the rest. The tags set in the
        // constructor are what differ between views that share a command. The commands are null
        // when no model is bound.
        if ((dirtyFlags & 0x600L) != 0) {

            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.btnSendCode, LoginViewModelClickLogin, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.ivClear, LoginViewModelOtherClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.ivShowEye, LoginViewModelOtherClick, true);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.loginBtnLogin, LoginViewModelClickLogin, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.loginIvCheckBoxPrivacy, LoginViewModelOtherClick, true);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.loginIvClose, LoginViewModelOtherClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.loginIvQq, LoginViewModelClickLogin, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.loginIvWx, LoginViewModelClickLogin, false);
            // The name and password fields also receive the model's text-change commands,
            // alongside the inverse watchers installed above.
            com.dranemex.eduvideo.library_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.loginName, LoginViewModelAccountEdiChangeListener);
            com.dranemex.eduvideo.library_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.loginPassword, LoginViewModelPwdEdiChangeListener);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.loginTvForgetPwd, LoginViewModelClickLogin, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView14, LoginViewModelOtherClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView15, LoginViewModelOtherClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView16, LoginViewModelOtherClick, false);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // loginName shows userName, null when the model or field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginName, loginViewModelUserNameGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // loginPassword shows the model's password, null when the model or field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPassword, loginViewModelPasswordGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginViewModel.showLoginByAccount
        flag 1 (0x2L): loginViewModel.userName
        flag 2 (0x4L): loginViewModel.strSendCode
        flag 3 (0x8L): loginViewModel.area
        flag 4 (0x10L): loginViewModel.pwdVisibility
        flag 5 (0x20L): loginViewModel.password
        flag 6 (0x40L): loginViewModel.loginPhone
        flag 7 (0x80L): loginViewModel.clearBtnVisibility
        flag 8 (0x100L): loginViewModel.loginCode
        flag 9 (0x200L): loginViewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): loginViewModel.showLoginByAccount.get() != 0
        flag 12 (0x1000L): loginViewModel.showLoginByAccount.get() == 0
    flag mapping end*/
}
