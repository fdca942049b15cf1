/*
 * Binds the login screen's views to a LoginViewModel in both directions. Observable strings and
 * ints on the model drive texts, visibility, the root background colour and whether the login
 * button is enabled. Five text watchers copy user edits back into the model's fields. Each
 * observable is registered under a local index 0–11, and a change to it sets the matching low bit
 * in mDirtyFlags. Setting the model adds bit 0x1000, and invalidateAll sets 0x2000, which every
 * update mask contains. executeBindings takes and clears those bits under the lock, reads only the
 * observables that a dirty bit touches, derives higher branch bits in a local copy to decide what
 * to read a second time, and then updates only the views whose masks are dirty.
 */
package com.dranemex.eduvideo.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter;

public class MineActivityLoginBindingImpl extends MineActivityLoginBinding  {

    /**
     * Stays null because no included layouts are bound here; mapBindings receives it together with
     * sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and placed at slots 26,
        // 27 and 28 of the 29-slot bindings array; the constructor casts those slots to the two
        // top bars and lin_btn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topbar_bind, 26);
        sViewsWithIds.put(R.id.lin_btn, 27);
        sViewsWithIds.put(R.id.topbar, 28);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Views that the base class does not expose are kept here, each cast from the bindings slot
     * with the same number, e.g. mboundView14 is bindings[14]; each is assigned once in the
     * private constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * Account input whose text is bound both ways to viewModel.userName: executeBindings writes
     * the field into it, and mboundView14androidTextAttrChanged writes typed text back.
     */
    @NonNull
    private final android.widget.AutoCompleteTextView mboundView14;
    /**
     * Its visibility is taken straight from the showLoginByAccount int, so 0 (account mode) is
     * also View.VISIBLE and any other value is handed to setVisibility as it stands.
     */
    @NonNull
    private final android.widget.TextView mboundView25;
    /**
     * Shown only when showLoginByAccount is non-zero, the opposite of mboundView13; both are set
     * from the same test in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    /**
     * Copies etAreaCode's text into viewModel.area on every change. The model is read from
     * mLoginViewModel when the callback runs, so the watcher installed once keeps working after
     * setLoginViewModel swaps models. With no model or a null area field the edit is dropped.
     * Setting the field marks bit 0x8, and the following pass writes the same text back through
     * TextViewBindingAdapter.setText, which leaves the view alone when the text already matches.
     */
    private InverseBindingListener etAreaCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.area.get()
            //         is viewModel.area.set(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAreaCode);
            // localize variables for thread safety
            // viewModel.area
            androidx.databinding.ObservableField<java.lang.String> viewModelArea = null;
            // viewModel.area != null
            boolean viewModelAreaJavaLangObjectNull = false;
            // viewModel
            com.dranemex.eduvideo.mine.view.login.LoginViewModel viewModel = mLoginViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // Both checks matter: the watcher can fire before any model is set, and a model may
            // leave the field null.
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
     * Same round trip for etCheckNum and viewModel.loginCode (bit 0x800). In code mode this value
     * and loginPhone decide whether the login button is enabled, so each text change re-runs that
     * check.
     */
    private InverseBindingListener etCheckNumandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginCode.get()
            //         is viewModel.loginCode.set(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCheckNum);
            // localize variables for thread safety
            // viewModel.loginCode
            androidx.databinding.ObservableField<java.lang.String> viewModelLoginCode = null;
            // viewModel.loginCode != null
            boolean viewModelLoginCodeJavaLangObjectNull = false;
            // viewModel
            com.dranemex.eduvideo.mine.view.login.LoginViewModel viewModel = mLoginViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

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
     * Same round trip for etPhone and viewModel.loginPhone (bit 0x200). A non-empty phone in code
     * mode is what makes the next pass read loginCode for the enable check.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginPhone.get()
            //         is viewModel.loginPhone.set(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel.loginPhone
            androidx.databinding.ObservableField<java.lang.String> viewModelLoginPhone = null;
            // viewModel.loginPhone != null
            boolean viewModelLoginPhoneJavaLangObjectNull = false;
            // viewModel
            com.dranemex.eduvideo.mine.view.login.LoginViewModel viewModel = mLoginViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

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
    /**
     * Same round trip for loginPassword and viewModel.password (bit 0x100). In account mode the
     * password is checked only after the user name is found non-empty.
     */
    private InverseBindingListener loginPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginPassword);
            // localize variables for thread safety
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            com.dranemex.eduvideo.mine.view.login.LoginViewModel viewModel = mLoginViewModel;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {
                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for the account field mboundView14 and viewModel.userName (bit 0x2), the
     * first value the account-mode enable check looks at.
     */
    private InverseBindingListener mboundView14androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView14);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userName
            androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel
            com.dranemex.eduvideo.mine.view.login.LoginViewModel viewModel = mLoginViewModel;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelUserName = viewModel.userName;

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {
                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root's hierarchy and fills 29 slots. Views with binding tags go to
     * their tagged index, and the id-only views go to 26–28 from sViewsWithIds.
     */
    public MineActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the base class its named views by slot and the count 12, the number of observable
     * indices; it matches cases 0–11 in onFieldChange and the indices given to updateRegistration.
     */
    private MineActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[23]
            , (android.widget.AutoCompleteTextView) bindings[19]
            , (android.widget.EditText) bindings[22]
            , (android.widget.AutoCompleteTextView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[24]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[16]
            , (com.dranemex.eduvideo.common.views.TopBar) bindings[28]
            , (com.dranemex.eduvideo.common.views.TopBar) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // Bound views replace their layout-time tag. It becomes null where nothing else is needed,
        // or a string on views that are clicked. Several views share clickLogin or otherClick, and
        // this string is the only value set here that differs from one such view to the next.
        this.btnSendCode.setTag("getLoginCode");
        this.etAreaCode.setTag(null);
        this.etCheckNum.setTag(null);
        this.etPhone.setTag(null);
        this.ivClear.setTag("clearAccountOnClickCommand");
        this.ivClearPone.setTag("clearPhoneOnClickCommand");
        this.ivShowEye.setTag("passwordShowSwitchOnClickCommand");
        this.linLoginMainView.setTag(null);
        this.loginBtnLogin.setTag("zlLogin");
        this.loginIvCheckBoxPrivacy.setTag("checkedAgreementOnClickCommand");
        this.loginPassword.setTag(null);
        // Each private view field is taken from its own slot before its tag is cleared or
        // replaced.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.AutoCompleteTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag("WeChatBind");
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag("forgetPwd");
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag("WeChatLogin");
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag("PwdLogin");
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag("CodeLogin");
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag("checkedAgreementOnClickCommand1");
        this.tvAgreement.setTag("startAgreementPageZhenCe");
        this.tvServe.setTag("startAgreementPageXieYi");
        // setRootTag links the root view to this binding so the binding can be looked up from the
        // view. invalidateAll runs last so that the first pass it schedules finds every field
        // assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with 0x2000 rather than adding to them. Every update mask in
     * executeBindings contains that bit, so it alone forces a full pass, including the one-time
     * watcher setup gated on 0x2000 only. On construction it also overwrites the all-ones field
     * initializer.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; it reads under the same lock executeBindings uses to take
     * and clear the bits.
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
     * Only variable id 2 is accepted and routed to setLoginViewModel; any other id returns false
     * and changes nothing. For id 2, an object that is not a LoginViewModel throws
     * ClassCastException at the cast.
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
     * Stores the model and marks 0x1000, which every model-derived mask contains, so the next pass
     * re-reads each field of the new model. updateRegistration then moves each listener index to
     * the new model's observables. notifyPropertyChanged(2) tells anyone listening to this binding
     * that variable 2 changed.
     */
    @Override
    public void setLoginViewModel(@Nullable com.dranemex.eduvideo.mine.view.login.LoginViewModel LoginViewModel) {
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires. localFieldId is the index passed to
     * updateRegistration, so each case here must match that number, e.g. index 8 is password and
     * maps to bit 0x100. Unknown indices return false and schedule nothing.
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
                return onChangeLoginViewModelClearBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeLoginViewModelShowBindByWxChat((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeLoginViewModelPhoneClearBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeLoginViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeLoginViewModelLoginPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeLoginViewModelShowLoginByWxChat((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeLoginViewModelLoginCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableInt and ObservableField report their own value change with field id BR._all. Only
     * that id marks bit 0x1 and returns true, which makes the base class request a rebind; other
     * ids are ignored.
     */
    private boolean onChangeLoginViewModelShowLoginByAccount(androidx.databinding.ObservableInt LoginViewModelShowLoginByAccount, int fieldId) {
        if (fieldId == com.dranemex.eduvideo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is inside the 0x3b03 group, so a user name change also re-runs the login-button
     * check besides refreshing mboundView14.
     */
    private boolean onChangeLoginViewModelUserName(androidx.databinding.ObservableField<java.lang.String> LoginViewModelUserName, int fieldId) {
        if (fieldId == com.dranemex.eduvideo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds only btnSendCode's text.
     */
    private boolean onChangeLoginViewModelStrSendCode(androidx.databinding.ObservableField<java.lang.String> LoginViewModelStrSendCode, int fieldId) {
        if (fieldId == com.dranemex.eduvideo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes only etAreaCode.
     */
    private boolean onChangeLoginViewModelArea(androidx.databinding.ObservableField<java.lang.String> LoginViewModelArea, int fieldId) {
        if (fieldId == com.dranemex.eduvideo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives only ivShowEye's visibility.
     */
    private boolean onChangeLoginViewModelPwdVisibility(androidx.databinding.ObservableInt LoginViewModelPwdVisibility, int fieldId) {
        if (fieldId == com.dranemex.eduvideo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives only ivClear's visibility.
     */
    private boolean onChangeLoginViewModelClearBtnVisibility(androidx.databinding.ObservableInt LoginViewModelClearBtnVisibility, int fieldId) {
        if (fieldId == com.dranemex.eduvideo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 falls inside 0x3440 and 0x3040, so it updates mboundView1, mboundView11 and
     * linLoginMainView.
     */
    private boolean onChangeLoginViewModelShowBindByWxChat(androidx.databinding.ObservableInt LoginViewModelShowBindByWxChat, int fieldId) {
        if (fieldId == com.dranemex.eduvideo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives only ivClearPone's visibility.
     */
    private boolean onChangeLoginViewModelPhoneClearBtnVisibility(androidx.databinding.ObservableInt LoginViewModelPhoneClearBtnVisibility, int fieldId) {
        if (fieldId == com.dranemex.eduvideo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 refreshes loginPassword and, being in 0x3b03, the enable check.
     */
    private boolean onChangeLoginViewModelPassword(androidx.databinding.ObservableField<java.lang.String> LoginViewModelPassword, int fieldId) {
        if (fieldId == com.dranemex.eduvideo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 refreshes etPhone and, being in 0x3b03, the enable check.
     */
    private boolean onChangeLoginViewModelLoginPhone(androidx.databinding.ObservableField<java.lang.String> LoginViewModelLoginPhone, int fieldId) {
        if (fieldId == com.dranemex.eduvideo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 changes the root background and, through 0x3440, the two WeChat-dependent
     * visibilities.
     */
    private boolean onChangeLoginViewModelShowLoginByWxChat(androidx.databinding.ObservableInt LoginViewModelShowLoginByWxChat, int fieldId) {
        if (fieldId == com.dranemex.eduvideo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 refreshes etCheckNum and, being in 0x3b03, the enable check.
     */
    private boolean onChangeLoginViewModelLoginCode(androidx.databinding.ObservableField<java.lang.String> LoginViewModelLoginCode, int fieldId) {
        if (fieldId == com.dranemex.eduvideo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the dirty bits to a local and clears the field under the lock. A change that arrives
     * while views are being updated then sets a fresh bit and schedules another pass instead of
     * being lost. The rest works on the local copy, adding branch bits above 0x2000 that never
     * reach mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once. If it is null, each observable read is skipped and its value stays 0 or null.
        // showLoginByAccount then counts as 0, so the account layout is shown with empty texts and
        // a disabled login button.
        com.dranemex.eduvideo.mine.view.login.LoginViewModel loginViewModel = mLoginViewModel;
        // loginViewModel.showLoginByAccount.get() == 0
        boolean loginViewModelShowLoginByAccountGetInt0 = false;
        int loginViewModelShowLoginByAccountGet = 0;
        int mboundView13Visibility = 0;
        int mboundView18Visibility = 0;
        java.lang.String loginBtnLoginText = null;
        java.lang.String mboundView12Text = null;
        ObservableField<java.lang.String> loginViewModelUserName = null;
        java.lang.String loginViewModelUserNameGet = null;
        java.lang.String loginViewModelStrSendCodeGet = null;
        java.lang.String loginViewModelAreaGet = null;
        int loginViewModelPwdVisibilityGet = 0;
        BindingCommand<View> viewModelOtherClick = null;
        BindingCommand<View> viewModelClickLogin = null;
        BindingCommand<java.lang.String> viewModelPhoneEdiChangeListener = null;
        BindingCommand<java.lang.String> viewModelAccountEdiChangeListener = null;
        BindingCommand<java.lang.String> viewModelPwdEdiChangeListener = null;
        int loginViewModelClearBtnVisibilityGet = 0;
        int loginViewModelShowBindByWxChatGet = 0;
        // loginViewModel.showBindByWxChat.get() == 0
        boolean loginViewModelShowBindByWxChatGetInt0 = false;
        int loginViewModelPhoneClearBtnVisibilityGet = 0;
        ObservableField<java.lang.String> loginViewModelPassword = null;
        java.lang.String loginViewModelPasswordGet = null;
        ObservableField<java.lang.String> loginViewModelLoginPhone = null;
        java.lang.String loginViewModelLoginPhoneGet = null;
        ObservableInt loginViewModelShowLoginByWxChat = null;
        int loginViewModelShowLoginByWxChatGet = 0;
        int mboundView0BackgroundColor = 0;
        ObservableField<java.lang.String> loginViewModelLoginCode = null;
        java.lang.String loginViewModelLoginCodeGet = null;

        // 0x3fff covers the twelve observable bits plus 0x1000 and 0x2000; the first phase runs
        // only when one of them is set.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // 0x3b03 joins every input of the login-button state: showLoginByAccount, userName,
            // password, loginPhone, loginCode, the model and invalidateAll. Typing in any of those
            // fields therefore re-reads the mode flag that the enable check branches on.
            if ((dirtyFlags & 0x3b03L) != 0) {
                    ObservableInt loginViewModelShowLoginByAccount = null;
                    if (loginViewModel != null) {
                        // read loginViewModel.showLoginByAccount
                        loginViewModelShowLoginByAccount = loginViewModel.showLoginByAccount;
                    }
                    // Ties index 0 to this observable, or to nothing when it is null, so a later
                    // change reaches onFieldChange with localFieldId 0.
                    updateRegistration(0, loginViewModelShowLoginByAccount);

                    if (loginViewModelShowLoginByAccount != null) {
                        // read loginViewModel.showLoginByAccount.get()
                        loginViewModelShowLoginByAccountGet = loginViewModelShowLoginByAccount.get();
                    }

                    loginViewModelShowLoginByAccountGetInt0 = (loginViewModelShowLoginByAccountGet) == (0);
                // Only the mode flag itself, the model or invalidateAll change the mode-dependent
                // texts and visibility; the bits set here only record which way the test went.
                if((dirtyFlags & 0x3001L) != 0) {
                    if(loginViewModelShowLoginByAccountGetInt0) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // account login checks user name and password, code login checks phone and code
                if((dirtyFlags & 0x3b03L) != 0) {
                    // Sets exactly one of 0x20000000 (account) or 0x10000000 (code); the second
                    // phase reads only the pair of fields that branch needs.
                    if(loginViewModelShowLoginByAccountGetInt0) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // Example: showLoginByAccount 0 gives mine_str_login and mine_str_account_login,
                // mboundView13 VISIBLE and mboundView18 GONE. A value such as 1 gives
                // mine_str_login_register and mine_code_login, and flips both visibilities.
                if((dirtyFlags & 0x3001L) != 0) {
                    mboundView18Visibility = loginViewModelShowLoginByAccountGetInt0 ? View.GONE : View.VISIBLE;
                    loginBtnLoginText = loginViewModelShowLoginByAccountGetInt0
                            ? loginBtnLogin.getResources().getString(R.string.mine_str_login)
                            : loginBtnLogin.getResources().getString(R.string.mine_str_login_register);
                    mboundView13Visibility = loginViewModelShowLoginByAccountGetInt0 ? View.VISIBLE : View.GONE;
                    mboundView12Text = mboundView12.getResources().getString(loginViewModelShowLoginByAccountGetInt0
                            ? R.string.mine_str_account_login : R.string.mine_code_login);
                }
            }
            // Read here for mboundView14's own text. The enable check reads it again below,
            // because this block is skipped when, for instance, only password changed.
            if ((dirtyFlags & 0x3002L) != 0) {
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
            if ((dirtyFlags & 0x3004L) != 0) {
                    ObservableField<java.lang.String> loginViewModelStrSendCode = null;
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
            if ((dirtyFlags & 0x3008L) != 0) {
                    ObservableField<java.lang.String> loginViewModelArea = null;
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
            if ((dirtyFlags & 0x3010L) != 0) {
                    ObservableInt loginViewModelPwdVisibility = null;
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
            // These commands are plain fields, not observables. They are read only when the model
            // is set or everything is invalidated, so replacing one on the same model is not
            // picked up until then.
            if ((dirtyFlags & 0x3000L) != 0) {
                    if (loginViewModel != null) {
                        // read loginViewModel.phoneEdiChangeListener
                        viewModelPhoneEdiChangeListener = loginViewModel.phoneEdiChangeListener;
                        // read loginViewModel.otherClick
                        viewModelOtherClick = loginViewModel.otherClick;
                        // read loginViewModel.clickLogin
                        viewModelClickLogin = loginViewModel.clickLogin;
                        // read loginViewModel.accountEdiChangeListener
                        viewModelAccountEdiChangeListener = loginViewModel.accountEdiChangeListener;
                        // read loginViewModel.pwdEdiChangeListener
                        viewModelPwdEdiChangeListener = loginViewModel.pwdEdiChangeListener;
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                    ObservableInt loginViewModelClearBtnVisibility = null;
                    if (loginViewModel != null) {
                        // read loginViewModel.clearBtnVisibility
                        loginViewModelClearBtnVisibility = loginViewModel.clearBtnVisibility;
                    }
                    updateRegistration(5, loginViewModelClearBtnVisibility);

                    if (loginViewModelClearBtnVisibility != null) {
                        // read loginViewModel.clearBtnVisibility.get()
                        loginViewModelClearBtnVisibilityGet = loginViewModelClearBtnVisibility.get();
                    }
            }
            // showBindByWxChat also decides mboundView11 and linLoginMainView, which is why 0x3440
            // includes showLoginByWxChat's bit 0x400. A non-zero value sets 0x40000, which the
            // showLoginByWxChat block and the second phase test.
            if ((dirtyFlags & 0x3440L) != 0) {
                    ObservableInt loginViewModelShowBindByWxChat = null;
                    if (loginViewModel != null) {
                        // read loginViewModel.showBindByWxChat
                        loginViewModelShowBindByWxChat = loginViewModel.showBindByWxChat;
                    }
                    updateRegistration(6, loginViewModelShowBindByWxChat);

                    if (loginViewModelShowBindByWxChat != null) {
                        // read loginViewModel.showBindByWxChat.get()
                        loginViewModelShowBindByWxChatGet = loginViewModelShowBindByWxChat.get();
                    }

                    // Example: showBindByWxChat 0 sets 0x80000 and 0x80000000, and the later code
                    // hides mboundView11 and linLoginMainView whatever showLoginByWxChat holds.
                    loginViewModelShowBindByWxChatGetInt0 = (loginViewModelShowBindByWxChatGet) == (0);
                if(loginViewModelShowBindByWxChatGetInt0) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                    ObservableInt loginViewModelPhoneClearBtnVisibility = null;
                    if (loginViewModel != null) {
                        // read loginViewModel.phoneClearBtnVisibility
                        loginViewModelPhoneClearBtnVisibility = loginViewModel.phoneClearBtnVisibility;
                    }
                    updateRegistration(7, loginViewModelPhoneClearBtnVisibility);

                    if (loginViewModelPhoneClearBtnVisibility != null) {
                        // read loginViewModel.phoneClearBtnVisibility.get()
                        loginViewModelPhoneClearBtnVisibilityGet = loginViewModelPhoneClearBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                    if (loginViewModel != null) {
                        // read loginViewModel.password
                        loginViewModelPassword = loginViewModel.password;
                    }
                    updateRegistration(8, loginViewModelPassword);

                    if (loginViewModelPassword != null) {
                        // read loginViewModel.password.get()
                        loginViewModelPasswordGet = loginViewModelPassword.get();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                    if (loginViewModel != null) {
                        // read loginViewModel.loginPhone
                        loginViewModelLoginPhone = loginViewModel.loginPhone;
                    }
                    updateRegistration(9, loginViewModelLoginPhone);

                    if (loginViewModelLoginPhone != null) {
                        // read loginViewModel.loginPhone.get()
                        loginViewModelLoginPhoneGet = loginViewModelLoginPhone.get();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                    if (loginViewModel != null) {
                        // read loginViewModel.showLoginByWxChat
                        loginViewModelShowLoginByWxChat = loginViewModel.showLoginByWxChat;
                    }
                    updateRegistration(10, loginViewModelShowLoginByWxChat);

                    if (loginViewModelShowLoginByWxChat != null) {
                        // read loginViewModel.showLoginByWxChat.get()
                        loginViewModelShowLoginByWxChatGet = loginViewModelShowLoginByWxChat.get();
                    }

                    boolean loginViewModelShowLoginByWxChatGetInt0 = (loginViewModelShowLoginByWxChatGet) == (0);
                // 0x40000 is set only by the showBindByWxChat block above, which runs first within
                // this same pass.
                if((dirtyFlags & 0x40000L) != 0) {
                    if(loginViewModelShowLoginByWxChatGetInt0) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x3400L) != 0) {
                    if(loginViewModelShowLoginByWxChatGetInt0) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                    // showLoginByWxChat 0 picks base_F2F2F2 and any other value base_white;
                    // getColorFromResource resolves the id through the root view's context.
                    mboundView0BackgroundColor = getColorFromResource(this.mboundView0,
                            loginViewModelShowLoginByWxChatGetInt0 ? R.color.base_F2F2F2 : R.color.base_white);
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                    if (loginViewModel != null) {
                        // read loginViewModel.loginCode
                        loginViewModelLoginCode = loginViewModel.loginCode;
                    }
                    updateRegistration(11, loginViewModelLoginCode);

                    if (loginViewModelLoginCode != null) {
                        // read loginViewModel.loginCode.get()
                        loginViewModelLoginCodeGet = loginViewModelLoginCode.get();
                    }
            }
        }
        // TextUtils.isEmpty(loginViewModel.userName.get())
        boolean textUtilsIsEmptyLoginViewModelUserName = false;
        // TextUtils.isEmpty(loginViewModel.loginPhone.get())
        boolean textUtilsIsEmptyLoginViewModelLoginPhone = false;
        int mboundView11WxChatVisibility = 0;
        // The second phase starts here; 0x70040000 gathers the branch bits set above. It re-reads
        // observables whose own bit may be clear, e.g. in account mode with only password dirty,
        // userName is read here so the check has both values.
        if ((dirtyFlags & 0x70040000L) != 0) {

            if ((dirtyFlags & 0x20000000L) != 0) {
                    if (loginViewModel != null) {
                        loginViewModelUserName = loginViewModel.userName;
                    }
                    updateRegistration(1, loginViewModelUserName);

                    if (loginViewModelUserName != null) {
                        loginViewModelUserNameGet = loginViewModelUserName.get();
                    }

                    // Chains the account check. A non-empty user name sets 0x100000000 so the
                    // password is read below. An empty one sets 0x200000000 and the password is
                    // never read, since the button is disabled either way.
                    textUtilsIsEmptyLoginViewModelUserName = TextUtils.isEmpty(loginViewModelUserNameGet);
                if(textUtilsIsEmptyLoginViewModelUserName) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                    if (loginViewModel != null) {
                        loginViewModelLoginPhone = loginViewModel.loginPhone;
                    }
                    updateRegistration(9, loginViewModelLoginPhone);

                    if (loginViewModelLoginPhone != null) {
                        loginViewModelLoginPhoneGet = loginViewModelLoginPhone.get();
                    }

                    // Same chain in code mode: only a non-empty phone sets 0x400000000, which
                    // makes the block further down read loginCode.
                    textUtilsIsEmptyLoginViewModelLoginPhone = TextUtils.isEmpty(loginViewModelLoginPhoneGet);
                if(textUtilsIsEmptyLoginViewModelLoginPhone) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            // Reads showLoginByWxChat again, because when only showBindByWxChat is dirty (bit
            // 0x40) the first-phase read guarded by 0x3400 did not run.
            if ((dirtyFlags & 0x40040000L) != 0) {
                    if (loginViewModel != null) {
                        loginViewModelShowLoginByWxChat = loginViewModel.showLoginByWxChat;
                    }
                    updateRegistration(10, loginViewModelShowLoginByWxChat);

                    if (loginViewModelShowLoginByWxChat != null) {
                        loginViewModelShowLoginByWxChatGet = loginViewModelShowLoginByWxChat.get();
                    }
                if ((dirtyFlags & 0x40000L) != 0) {
                        boolean loginViewModelShowLoginByWxChatGetInt0 = (loginViewModelShowLoginByWxChatGet) == (0);
                    if(loginViewModelShowLoginByWxChatGetInt0) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                    if((dirtyFlags & 0x3400L) != 0) {
                        if(loginViewModelShowLoginByWxChatGetInt0) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                        // mboundView11 ends up visible only when both WeChat ints are non-zero:
                        // showBindByWxChat 1 with showLoginByWxChat 0 gives GONE, and both 1 gives
                        // VISIBLE.
                        mboundView11WxChatVisibility = loginViewModelShowLoginByWxChatGetInt0 ? View.GONE : View.VISIBLE;
                }
            }
        }
        int mboundView11Visibility = 0;
        int linLoginMainViewVisibility = 0;
        if ((dirtyFlags & 0x3440L) != 0) {
                // When showBindByWxChat is 0 both views are GONE. Otherwise linLoginMainView takes
                // the raw showLoginByWxChat int as its visibility, so 0 there shows it while
                // mboundView11 is hidden.
                mboundView11Visibility = loginViewModelShowBindByWxChatGetInt0 ? View.GONE : mboundView11WxChatVisibility;
                linLoginMainViewVisibility = loginViewModelShowBindByWxChatGetInt0 ? View.GONE : loginViewModelShowLoginByWxChatGet;
        }
        // TextUtils.isEmpty(loginViewModel.password.get())
        boolean textUtilsIsEmptyLoginViewModelPassword = false;
        // Reached only in account mode with a non-empty user name.
        if ((dirtyFlags & 0x100000000L) != 0) {
                if (loginViewModel != null) {
                    loginViewModelPassword = loginViewModel.password;
                }
                updateRegistration(8, loginViewModelPassword);

                if (loginViewModelPassword != null) {
                    loginViewModelPasswordGet = loginViewModelPassword.get();
                }

                textUtilsIsEmptyLoginViewModelPassword = TextUtils.isEmpty(loginViewModelPasswordGet);
        }
        // TextUtils.isEmpty(loginViewModel.loginCode.get())
        boolean textUtilsIsEmptyLoginViewModelLoginCode = false;
        // Reached only in code mode with a non-empty phone.
        if ((dirtyFlags & 0x400000000L) != 0) {
                if (loginViewModel != null) {
                    loginViewModelLoginCode = loginViewModel.loginCode;
                }
                updateRegistration(11, loginViewModelLoginCode);

                if (loginViewModelLoginCode != null) {
                    loginViewModelLoginCodeGet = loginViewModelLoginCode.get();
                }

                textUtilsIsEmptyLoginViewModelLoginCode = TextUtils.isEmpty(loginViewModelLoginCodeGet);
        }
        // Stays false unless both fields of the current mode are non-empty. Example: account mode,
        // userName "abc", password "" gives false. Typing one password character marks 0x100, and
        // the next pass sets it to true.
        boolean loginBtnLoginEnabled = false;
        if ((dirtyFlags & 0x3b03L) != 0) {
            if (loginViewModelShowLoginByAccountGetInt0) {
                if ((dirtyFlags & 0x20000000L) != 0) {
                    loginBtnLoginEnabled = !(textUtilsIsEmptyLoginViewModelUserName || textUtilsIsEmptyLoginViewModelPassword);
                }
            }
            else {
                if ((dirtyFlags & 0x10000000L) != 0) {
                    loginBtnLoginEnabled = !(textUtilsIsEmptyLoginViewModelLoginPhone || textUtilsIsEmptyLoginViewModelLoginCode);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3004L) != 0) {
            // Shows strSendCode as it stands; a null value leaves the button without text.
            TextViewBindingAdapter.setText(this.btnSendCode, loginViewModelStrSendCodeGet);
        }
        // Attached whenever the model or invalidateAll is dirty. btnSendCode, loginBtnLogin and
        // five more views share clickLogin. The two clear buttons, the eye toggle, the privacy
        // box, mboundView8 and both agreement texts share otherClick.
        if ((dirtyFlags & 0x3000L) != 0) {
            ViewAdapter.onClickCommandView(this.btnSendCode, viewModelClickLogin, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etPhone, viewModelPhoneEdiChangeListener);
            ViewAdapter.onClickCommandView(this.ivClear, viewModelOtherClick, false);
            ViewAdapter.onClickCommandView(this.ivClearPone, viewModelOtherClick, true);
            ViewAdapter.onClickCommandView(this.ivShowEye, viewModelOtherClick, true);
            ViewAdapter.onClickCommandView(this.loginBtnLogin, viewModelClickLogin, false);
            ViewAdapter.onClickCommandView(this.loginIvCheckBoxPrivacy, viewModelOtherClick, true);
            com.dranemex.eduvideo.library_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.loginPassword, viewModelPwdEdiChangeListener);
            com.dranemex.eduvideo.library_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView14, viewModelAccountEdiChangeListener);
            ViewAdapter.onClickCommandView(this.mboundView2, viewModelClickLogin, false);
            ViewAdapter.onClickCommandView(this.mboundView25, viewModelClickLogin, false);
            ViewAdapter.onClickCommandView(this.mboundView4, viewModelClickLogin, false);
            ViewAdapter.onClickCommandView(this.mboundView5, viewModelClickLogin, true);
            ViewAdapter.onClickCommandView(this.mboundView6, viewModelClickLogin, true);
            ViewAdapter.onClickCommandView(this.mboundView8, viewModelOtherClick, true);
            ViewAdapter.onClickCommandView(this.tvAgreement, viewModelOtherClick, true);
            ViewAdapter.onClickCommandView(this.tvServe, viewModelOtherClick, true);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            TextViewBindingAdapter.setText(this.etAreaCode, loginViewModelAreaGet);
        }
        // The five two-way watchers are installed only when everything is invalidated, normally on
        // the first pass. They look up the model on each change, so a later setLoginViewModel
        // needs no reinstall. The three text callbacks are null because only the inverse listener
        // is needed.
        if ((dirtyFlags & 0x2000L) != 0) {
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = (TextViewBindingAdapter.BeforeTextChanged) null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = (TextViewBindingAdapter.OnTextChanged) null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = (TextViewBindingAdapter.AfterTextChanged) null;
            TextViewBindingAdapter.setTextWatcher(this.etAreaCode, beforeTextChanged, onTextChanged, afterTextChanged, etAreaCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etCheckNum, beforeTextChanged, onTextChanged, afterTextChanged, etCheckNumandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, beforeTextChanged, onTextChanged, afterTextChanged, etPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.loginPassword, beforeTextChanged, onTextChanged, afterTextChanged, loginPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView14, beforeTextChanged, onTextChanged, afterTextChanged, mboundView14androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            TextViewBindingAdapter.setText(this.etCheckNum, loginViewModelLoginCodeGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            TextViewBindingAdapter.setText(this.etPhone, loginViewModelLoginPhoneGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            // The visibility ints below are passed to setVisibility unchanged, so the model has to
            // hold View constants such as View.GONE.
            this.ivClear.setVisibility(loginViewModelClearBtnVisibilityGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.ivClearPone.setVisibility(loginViewModelPhoneClearBtnVisibilityGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.ivShowEye.setVisibility(loginViewModelPwdVisibilityGet);
        }
        if ((dirtyFlags & 0x3440L) != 0) {
            // Both values were combined above from showBindByWxChat and showLoginByWxChat, and
            // they are written together because they share mask 0x3440.
            this.linLoginMainView.setVisibility(linLoginMainViewVisibility);
            this.mboundView11.setVisibility(mboundView11Visibility);
        }
        if ((dirtyFlags & 0x3b03L) != 0) {
            // Written whenever any input of the check was dirty; the mode bit chosen earlier
            // decides which pair of fields counted.
            this.loginBtnLogin.setEnabled(loginBtnLoginEnabled);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.loginBtnLogin, loginBtnLoginText);
            TextViewBindingAdapter.setText(this.mboundView12, mboundView12Text);
            this.mboundView13.setVisibility(mboundView13Visibility);
            this.mboundView18.setVisibility(mboundView18Visibility);
            // Uses the raw mode int as visibility: 0 means account mode and also View.VISIBLE for
            // this view.
            this.mboundView25.setVisibility(loginViewModelShowLoginByAccountGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.loginPassword, loginViewModelPasswordGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // convertColorToDrawable wraps the resolved colour in a ColorDrawable for
            // setBackground.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(mboundView0BackgroundColor));
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // The raw showBindByWxChat int works the other way round from mboundView11 and
            // linLoginMainView: 0 shows this view and hides those two.
            this.mboundView1.setVisibility(loginViewModelShowBindByWxChatGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // Writes userName into mboundView14; a rebind caused by the user's own typing finds
            // the same text and leaves the view unchanged.
            TextViewBindingAdapter.setText(this.mboundView14, loginViewModelUserNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
