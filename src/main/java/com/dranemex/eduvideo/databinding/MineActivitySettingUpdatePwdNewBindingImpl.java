/*
 * Keeps the views of a password-change screen in step with a NewUpdatePwdViewModel, both from
 * model to views and, for three text boxes, from views back to the model. The constructor maps the
 * views once through mapBindings, clears their mapping tags and calls invalidateAll. Each
 * observable field of the view model has a local slot from 0 to 15 and a matching bit in
 * mDirtyFlags. A field change sets its bit through onFieldChange, setViewModel sets bit 16 and
 * invalidateAll sets bit 17, and each then leads to requestRebind. executeBindings takes and
 * clears the flags under the lock, re-reads only the observables whose bits are set, re-registers
 * listeners on them and pushes the values into views. The three InverseBindingListener fields copy
 * typed text into mCode, mPwdNew and mPwdNewAgain.
 */
package com.dranemex.eduvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter;

public class MineActivitySettingUpdatePwdNewBindingImpl extends MineActivitySettingUpdatePwdNewBinding {

    /**
     * Null because this layout has no included layouts whose bindings need mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slot in the bindings array, so
     * mapBindings can place them by id instead of by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The top bar takes slot 17, the last of the 18 slots that mapBindings fills in the public
        // constructor.
        sViewsWithIds.put(R.id.topbar, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows viewModel.phone, set in executeBindings under bit 0x40.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Its visibility comes straight from mShowPwdRuleErrorTip under bit 0x1000.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * This view and mboundView12 only get background colours, picked from pwd_safe_level under bit
     * 0x100.
     */
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    /**
     * Its visibility comes from mShowPwdNoSameErrorTip under bit 0x800.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Takes its text from getBtnCodeText, its enabled state from mIsCanSendCode, its visibility
     * from mShowSendBtn and its click from clickSendCode, each under its own bit.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Takes its text from codeErrorTip and its visibility from mShowCodeErrorTip. The two values
     * have separate bits, so either one can change without the other.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener ediCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in ediCode once executeBindings has installed this listener
        // under bit 17, and copies the whole current text into viewModel.mCode. If mViewModel or
        // its mCode is null, the typed text is not stored anywhere. Setting mCode triggers
        // onFieldChange case 15 and a later setText on ediCode with the same text. That call
        // leaves an equal text alone, so the round trip ends there and does not loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.mCode.get()
            //         is viewModel.mCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ediCode);
            // localize variables for thread safety
            // viewModel.mCode
            androidx.databinding.ObservableField<java.lang.String> viewModelMCode = null;
            // viewModel
            com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.new_version.NewUpdatePwdViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The field is read at the moment of the change, so a view model swapped in by
                // setViewModel receives the text from then on.
                viewModelMCode = viewModel.mCode;

                boolean viewModelMCodeJavaLangObjectNull = false;



                viewModelMCodeJavaLangObjectNull = (viewModelMCode) != (null);
                if (viewModelMCodeJavaLangObjectNull) {




                    viewModelMCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Works the same way for loginPasswordNew and viewModel.mPwdNew. The write comes back through
     * slot 7 and bit 0x80, then reaches setText on the same view, which skips an equal text.
     */
    private androidx.databinding.InverseBindingListener loginPasswordNewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mPwdNew.get()
            //         is viewModel.mPwdNew.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginPasswordNew);
            // localize variables for thread safety
            // viewModel.mPwdNew
            androidx.databinding.ObservableField<java.lang.String> viewModelMPwdNew = null;
            // viewModel
            com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.new_version.NewUpdatePwdViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMPwdNew = viewModel.mPwdNew;

                boolean viewModelMPwdNewJavaLangObjectNull = false;



                viewModelMPwdNewJavaLangObjectNull = (viewModelMPwdNew) != (null);
                if (viewModelMPwdNewJavaLangObjectNull) {




                    viewModelMPwdNew.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Works the same way for loginPasswordNewAgain and viewModel.mPwdNewAgain. The write comes
     * back through slot 0 and bit 0x1.
     */
    private androidx.databinding.InverseBindingListener loginPasswordNewAgainandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mPwdNewAgain.get()
            //         is viewModel.mPwdNewAgain.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginPasswordNewAgain);
            // localize variables for thread safety
            // viewModel.mPwdNewAgain
            androidx.databinding.ObservableField<java.lang.String> viewModelMPwdNewAgain = null;
            // viewModel
            com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.new_version.NewUpdatePwdViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMPwdNewAgain = viewModel.mPwdNewAgain;


                boolean viewModelMPwdNewAgainJavaLangObjectNull = false;



                viewModelMPwdNewAgainJavaLangObjectNull = (viewModelMPwdNewAgain) != (null);
                if (viewModelMPwdNewAgainJavaLangObjectNull) {




                    viewModelMPwdNewAgain.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End

    public MineActivitySettingUpdatePwdNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the number of view slots, 0 through 17. Slot 17 is found through sViewsWithIds and
        // the others through their binding tags in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MineActivitySettingUpdatePwdNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is how many observables this binding can register, matching the local slots 0 to 15
        // used by updateRegistration and onFieldChange. Each bindings index cast here has to match
        // the layout's slot order, or the cast fails when the binding is built.
        super(bindingComponent, root, 16
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[16]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[13]
            , (com.dranemex.eduvideo.common.views.TopBar) bindings[17]
            );
        // Unlike every other mapped view, btnVerifyCode gets a fixed string tag instead of null,
        // so code that reads this view's tag later sees that string.
        this.btnVerifyCode.setTag("ZLLogin");
        // Clearing the tags removes the binding markers that mapBindings used to find the views,
        // once they are held in fields.
        this.ediCode.setTag(null);
        this.ivShowEyeNew.setTag(null);
        this.ivShowEyeNewAgain.setTag(null);
        this.linPageCode.setTag(null);
        this.linPagePwd.setTag(null);
        this.loginBtnSurePwd.setTag(null);
        this.loginPasswordNew.setTag(null);
        this.loginPasswordNewAgain.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs the first full pass. It replaces the all-ones starting value of mDirtyFlags with
        // bit 17 alone, which is enough because every update mask below includes 0x20000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since bit 17 alone covers every block. For example,
                // 0x20000 & 0x30800 = 0x20000, which is non-zero, so mboundView15 is refreshed
                // too. Bit 17 is also the only bit that runs the setTextWatcher block, so the
                // inverse listeners are installed only on a full invalidate.
                mDirtyFlags = 0x20000L;
        }
        // Schedules executeBindings for later instead of running it now, so several changes in one
        // frame are handled in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked, because the layout has no included child
        // bindings.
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
        // 4 is the only variable id this binding accepts. For any other id it returns false and
        // changes nothing, which tells the caller the variable does not belong to this layout.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.new_version.NewUpdatePwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.new_version.NewUpdatePwdViewModel viewModel) {
        // Null is accepted. executeBindings then leaves every value at its default: null text, 0
        // for ints and false for booleans.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 16 is in every update mask except the watcher-only one. A new view model
            // therefore re-reads all sixteen observables and all seven commands, and
            // updateRegistration moves the listeners from the old model's fields to the new
            // model's.
            mDirtyFlags |= 0x10000L;
        }
        // Tells observers of this binding that the variable with id 4 has changed, before the
        // rebind is requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration, so each case
        // number has to match that slot. The handler it calls sets bit 1 << slot: mCanSubmit is
        // registered at slot 10, arrives as case 10 and sets 0x400.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMPwdNewAgain((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMPwdVisibilityNew((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelMShowCodeErrorTip((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelMCanVerifyCode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelMPwdVisibilityNewAgain((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelGetBtnCodeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelMPwdNew((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelPwdSafeLevel((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelCodeErrorTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelMCanSubmit((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelMShowPwdNoSameErrorTip((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeViewModelMShowPwdRuleErrorTip((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeViewModelMIsCanSendCode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelMShowSendBtn((androidx.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangeViewModelMCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot returns false, and no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelMPwdNewAgain(androidx.databinding.ObservableField<java.lang.String> ViewModelMPwdNewAgain, int fieldId) {
        // fieldId 0 is the whole-value change id that ObservableField, ObservableInt and
        // ObservableBoolean report on set. Any other property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind. Only the bit is set here, and
            // the views stay untouched until executeBindings runs.
            return true;
        }
        return false;
    }
    /**
     * Slot 1 and bit 0x2 feed ivShowEyeNew's visibility.
     */
    private boolean onChangeViewModelMPwdVisibilityNew(androidx.databinding.ObservableInt ViewModelMPwdVisibilityNew, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 and bit 0x4 feed mboundView5's visibility.
     */
    private boolean onChangeViewModelMShowCodeErrorTip(androidx.databinding.ObservableInt ViewModelMShowCodeErrorTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 and bit 0x8 choose btnVerifyCode's background drawable.
     */
    private boolean onChangeViewModelMCanVerifyCode(androidx.databinding.ObservableBoolean ViewModelMCanVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 and bit 0x10 feed ivShowEyeNewAgain's visibility.
     */
    private boolean onChangeViewModelMPwdVisibilityNewAgain(androidx.databinding.ObservableInt ViewModelMPwdVisibilityNewAgain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 and bit 0x20 feed mboundView2's text.
     */
    private boolean onChangeViewModelGetBtnCodeText(androidx.databinding.ObservableField<java.lang.String> ViewModelGetBtnCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 and bit 0x40 feed mboundView1's text.
     */
    private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 and bit 0x80 feed loginPasswordNew's text, including writes made by its own inverse
     * listener.
     */
    private boolean onChangeViewModelMPwdNew(androidx.databinding.ObservableField<java.lang.String> ViewModelMPwdNew, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 and bit 0x100 recolour mboundView11 and mboundView12.
     */
    private boolean onChangeViewModelPwdSafeLevel(androidx.databinding.ObservableInt ViewModelPwdSafeLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 and bit 0x200 feed mboundView5's text.
     */
    private boolean onChangeViewModelCodeErrorTip(androidx.databinding.ObservableField<java.lang.String> ViewModelCodeErrorTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 and bit 0x400 choose loginBtnSurePwd's background drawable.
     */
    private boolean onChangeViewModelMCanSubmit(androidx.databinding.ObservableBoolean ViewModelMCanSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 and bit 0x800 feed mboundView15's visibility.
     */
    private boolean onChangeViewModelMShowPwdNoSameErrorTip(androidx.databinding.ObservableInt ViewModelMShowPwdNoSameErrorTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 and bit 0x1000 feed mboundView10's visibility.
     */
    private boolean onChangeViewModelMShowPwdRuleErrorTip(androidx.databinding.ObservableInt ViewModelMShowPwdRuleErrorTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 and bit 0x2000 set mboundView2's enabled state.
     */
    private boolean onChangeViewModelMIsCanSendCode(androidx.databinding.ObservableBoolean ViewModelMIsCanSendCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 and bit 0x4000 switch linPageCode, linPagePwd and mboundView2 together.
     */
    private boolean onChangeViewModelMShowSendBtn(androidx.databinding.ObservableInt ViewModelMShowSendBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 and bit 0x8000 feed ediCode's text, including writes made by its own inverse
     * listener.
     */
    private boolean onChangeViewModelMCode(androidx.databinding.ObservableField<java.lang.String> ViewModelMCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // updated then sets a fresh bit and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.mPwdNewAgain.get()
        java.lang.String viewModelMPwdNewAgainGet = null;
        // viewModel
        com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.new_version.NewUpdatePwdViewModel viewModel = mViewModel;
        // viewModel.mPwdVisibilityNew.get()
        int viewModelMPwdVisibilityNewGet = 0;
        // viewModel.showPwdNewAgain
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<java.lang.String> viewModelShowPwdNewAgain = null;
        // viewModel.mShowCodeErrorTip.get()
        int viewModelMShowCodeErrorTipGet = 0;
        // viewModel.mCanVerifyCode.get()
        boolean viewModelMCanVerifyCodeGet = false;
        // viewModel.pwdEdiChangeListenerNew
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<java.lang.String> viewModelPwdEdiChangeListenerNew = null;
        // viewModel.mPwdVisibilityNewAgain
        androidx.databinding.ObservableInt viewModelMPwdVisibilityNewAgain = null;
        // viewModel.mPwdVisibilityNewAgain.get()
        int viewModelMPwdVisibilityNewAgainGet = 0;
        // viewModel.getBtnCodeText
        androidx.databinding.ObservableField<java.lang.String> viewModelGetBtnCodeText = null;
        // viewModel.getBtnCodeText.get()
        java.lang.String viewModelGetBtnCodeTextGet = null;
        // viewModel.showPwdNew
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<java.lang.String> viewModelShowPwdNew = null;
        // viewModel.pwdEdiChangeListenerNewAgain
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<java.lang.String> viewModelPwdEdiChangeListenerNewAgain = null;
        // viewModel.mShowPwdRuleErrorTip
        androidx.databinding.ObservableInt viewModelMShowPwdRuleErrorTip = null;
        // viewModel.mShowSendBtn
        androidx.databinding.ObservableInt viewModelMShowSendBtn = null;
        // viewModel.mCode
        androidx.databinding.ObservableField<java.lang.String> viewModelMCode = null;
        // viewModel.phone
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        // viewModel.mCanSubmit
        androidx.databinding.ObservableBoolean viewModelMCanSubmit = null;
        // viewModel.mCanSubmit.get()
        boolean viewModelMCanSubmitGet = false;
        // viewModel.mShowPwdRuleErrorTip.get()
        int viewModelMShowPwdRuleErrorTipGet = 0;
        // viewModel.pwd_safe_level.get()
        int viewModelPwdSafeLevelGet = 0;
        // viewModel.mPwdNew
        androidx.databinding.ObservableField<java.lang.String> viewModelMPwdNew = null;
        // viewModel.codeEdiChangeListenerNew
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<java.lang.String> viewModelCodeEdiChangeListenerNew = null;
        // viewModel.phone.get()
        java.lang.String viewModelPhoneGet = null;
        // viewModel.codeErrorTip
        androidx.databinding.ObservableField<java.lang.String> viewModelCodeErrorTip = null;
        // viewModel.mPwdVisibilityNew
        androidx.databinding.ObservableInt viewModelMPwdVisibilityNew = null;
        // viewModel.mCanVerifyCode
        androidx.databinding.ObservableBoolean viewModelMCanVerifyCode = null;
        // viewModel.pwd_safe_level
        androidx.databinding.ObservableInt viewModelPwdSafeLevel = null;
        // viewModel.mShowPwdNoSameErrorTip
        androidx.databinding.ObservableInt viewModelMShowPwdNoSameErrorTip = null;
        // viewModel.submitClick
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<java.lang.String> viewModelSubmitClick = null;
        // viewModel.clickSendCode
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand<java.lang.String> viewModelClickSendCode = null;
        // viewModel.mShowCodeErrorTip
        androidx.databinding.ObservableInt viewModelMShowCodeErrorTip = null;
        // viewModel.mIsCanSendCode
        androidx.databinding.ObservableBoolean viewModelMIsCanSendCode = null;
        // viewModel.mIsCanSendCode.get()
        boolean viewModelMIsCanSendCodeGet = false;
        // viewModel.mCode.get()
        java.lang.String viewModelMCodeGet = null;
        // viewModel.codeErrorTip.get()
        java.lang.String viewModelCodeErrorTipGet = null;
        // viewModel.mPwdNewAgain
        androidx.databinding.ObservableField<java.lang.String> viewModelMPwdNewAgain = null;
        // viewModel.mPwdNew.get()
        java.lang.String viewModelMPwdNewGet = null;
        // viewModel.mShowSendBtn.get()
        int viewModelMShowSendBtnGet = 0;
        // viewModel.mShowPwdNoSameErrorTip.get()
        int viewModelMShowPwdNoSameErrorTipGet = 0;

        // 0x3ffff covers bits 0 to 17, every flag in use. If none is set, every local keeps its
        // default and no update block below matches either.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // Each read block runs when its own bit, bit 16 or bit 17 is set, so a field is read
            // again only when it changed or the whole model did.
            if ((dirtyFlags & 0x30001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPwdNewAgain
                        viewModelMPwdNewAgain = viewModel.mPwdNewAgain;
                    }
                    // Called even when the field is null, which drops the listener on the previous
                    // object. The slot number here must match case 0 in onFieldChange.
                    updateRegistration(0, viewModelMPwdNewAgain);


                    // get is called only on a non-null field. Otherwise the local stays null and
                    // setText later receives null.
                    if (viewModelMPwdNewAgain != null) {
                        // read viewModel.mPwdNewAgain.get()
                        viewModelMPwdNewAgainGet = viewModelMPwdNewAgain.get();
                    }
            }
            if ((dirtyFlags & 0x30002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPwdVisibilityNew
                        viewModelMPwdVisibilityNew = viewModel.mPwdVisibilityNew;
                    }
                    // With no model, the visibility int stays 0, which equals View.VISIBLE.
                    updateRegistration(1, viewModelMPwdVisibilityNew);


                    if (viewModelMPwdVisibilityNew != null) {
                        // read viewModel.mPwdVisibilityNew.get()
                        viewModelMPwdVisibilityNewGet = viewModelMPwdVisibilityNew.get();
                    }
            }
            if ((dirtyFlags & 0x30004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mShowCodeErrorTip
                        viewModelMShowCodeErrorTip = viewModel.mShowCodeErrorTip;
                    }
                    updateRegistration(2, viewModelMShowCodeErrorTip);


                    if (viewModelMShowCodeErrorTip != null) {
                        // read viewModel.mShowCodeErrorTip.get()
                        viewModelMShowCodeErrorTipGet = viewModelMShowCodeErrorTip.get();
                    }
            }
            if ((dirtyFlags & 0x30008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCanVerifyCode
                        viewModelMCanVerifyCode = viewModel.mCanVerifyCode;
                    }
                    // With no model, this boolean stays false, so btnVerifyCode gets the pink
                    // drawable.
                    updateRegistration(3, viewModelMCanVerifyCode);


                    if (viewModelMCanVerifyCode != null) {
                        // read viewModel.mCanVerifyCode.get()
                        viewModelMCanVerifyCodeGet = viewModelMCanVerifyCode.get();
                    }
            }
            if ((dirtyFlags & 0x30010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPwdVisibilityNewAgain
                        viewModelMPwdVisibilityNewAgain = viewModel.mPwdVisibilityNewAgain;
                    }
                    updateRegistration(4, viewModelMPwdVisibilityNewAgain);


                    if (viewModelMPwdVisibilityNewAgain != null) {
                        // read viewModel.mPwdVisibilityNewAgain.get()
                        viewModelMPwdVisibilityNewAgainGet = viewModelMPwdVisibilityNewAgain.get();
                    }
            }
            if ((dirtyFlags & 0x30020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBtnCodeText
                        viewModelGetBtnCodeText = viewModel.getBtnCodeText;
                    }
                    updateRegistration(5, viewModelGetBtnCodeText);


                    if (viewModelGetBtnCodeText != null) {
                        // read viewModel.getBtnCodeText.get()
                        viewModelGetBtnCodeTextGet = viewModelGetBtnCodeText.get();
                    }
            }
            if ((dirtyFlags & 0x30040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    updateRegistration(6, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
            if ((dirtyFlags & 0x30080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPwdNew
                        viewModelMPwdNew = viewModel.mPwdNew;
                    }
                    updateRegistration(7, viewModelMPwdNew);


                    if (viewModelMPwdNew != null) {
                        // read viewModel.mPwdNew.get()
                        viewModelMPwdNewGet = viewModelMPwdNew.get();
                    }
            }
            if ((dirtyFlags & 0x30100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwd_safe_level
                        viewModelPwdSafeLevel = viewModel.pwd_safe_level;
                    }
                    // With no model, the level stays 0. That matches neither 2 nor 3, so both bars
                    // get the neutral colour resource.
                    updateRegistration(8, viewModelPwdSafeLevel);


                    if (viewModelPwdSafeLevel != null) {
                        // read viewModel.pwd_safe_level.get()
                        viewModelPwdSafeLevelGet = viewModelPwdSafeLevel.get();
                    }
            }
            if ((dirtyFlags & 0x30200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeErrorTip
                        viewModelCodeErrorTip = viewModel.codeErrorTip;
                    }
                    updateRegistration(9, viewModelCodeErrorTip);


                    if (viewModelCodeErrorTip != null) {
                        // read viewModel.codeErrorTip.get()
                        viewModelCodeErrorTipGet = viewModelCodeErrorTip.get();
                    }
            }
            if ((dirtyFlags & 0x30400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCanSubmit
                        viewModelMCanSubmit = viewModel.mCanSubmit;
                    }
                    updateRegistration(10, viewModelMCanSubmit);


                    if (viewModelMCanSubmit != null) {
                        // read viewModel.mCanSubmit.get()
                        viewModelMCanSubmitGet = viewModelMCanSubmit.get();
                    }
            }
            if ((dirtyFlags & 0x30800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mShowPwdNoSameErrorTip
                        viewModelMShowPwdNoSameErrorTip = viewModel.mShowPwdNoSameErrorTip;
                    }
                    updateRegistration(11, viewModelMShowPwdNoSameErrorTip);


                    if (viewModelMShowPwdNoSameErrorTip != null) {
                        // read viewModel.mShowPwdNoSameErrorTip.get()
                        viewModelMShowPwdNoSameErrorTipGet = viewModelMShowPwdNoSameErrorTip.get();
                    }
            }
            if ((dirtyFlags & 0x31000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mShowPwdRuleErrorTip
                        viewModelMShowPwdRuleErrorTip = viewModel.mShowPwdRuleErrorTip;
                    }
                    updateRegistration(12, viewModelMShowPwdRuleErrorTip);


                    if (viewModelMShowPwdRuleErrorTip != null) {
                        // read viewModel.mShowPwdRuleErrorTip.get()
                        viewModelMShowPwdRuleErrorTipGet = viewModelMShowPwdRuleErrorTip.get();
                    }
            }
            if ((dirtyFlags & 0x32000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mIsCanSendCode
                        viewModelMIsCanSendCode = viewModel.mIsCanSendCode;
                    }
                    updateRegistration(13, viewModelMIsCanSendCode);


                    if (viewModelMIsCanSendCode != null) {
                        // read viewModel.mIsCanSendCode.get()
                        viewModelMIsCanSendCodeGet = viewModelMIsCanSendCode.get();
                    }
            }
            // One read feeds three views. linPageCode, linPagePwd and mboundView2 all refresh
            // under this bit.
            if ((dirtyFlags & 0x34000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mShowSendBtn
                        viewModelMShowSendBtn = viewModel.mShowSendBtn;
                    }
                    updateRegistration(14, viewModelMShowSendBtn);


                    if (viewModelMShowSendBtn != null) {
                        // read viewModel.mShowSendBtn.get()
                        viewModelMShowSendBtnGet = viewModelMShowSendBtn.get();
                    }
            }
            if ((dirtyFlags & 0x38000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCode
                        viewModelMCode = viewModel.mCode;
                    }
                    updateRegistration(15, viewModelMCode);


                    if (viewModelMCode != null) {
                        // read viewModel.mCode.get()
                        viewModelMCodeGet = viewModelMCode.get();
                    }
            }
            // The commands are plain fields, not observables, so they are read again only when the
            // view model is replaced or everything is invalidated. A command object swapped on the
            // same model is not picked up until then.
            if ((dirtyFlags & 0x30000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPwdNewAgain
                        viewModelShowPwdNewAgain = viewModel.showPwdNewAgain;
                        // read viewModel.pwdEdiChangeListenerNew
                        viewModelPwdEdiChangeListenerNew = viewModel.pwdEdiChangeListenerNew;
                        // read viewModel.showPwdNew
                        viewModelShowPwdNew = viewModel.showPwdNew;
                        // read viewModel.submitClick
                        viewModelSubmitClick = viewModel.submitClick;
                        // read viewModel.clickSendCode
                        viewModelClickSendCode = viewModel.clickSendCode;
                        // read viewModel.codeEdiChangeListenerNew
                        viewModelCodeEdiChangeListenerNew = viewModel.codeEdiChangeListenerNew;
                        // read viewModel.pwdEdiChangeListenerNewAgain
                        viewModelPwdEdiChangeListenerNewAgain = viewModel.pwdEdiChangeListenerNewAgain;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30800L) != 0) {

            // The int is used directly as a View visibility constant, so the view model has to
            // hold VISIBLE, INVISIBLE or GONE.
            this.mboundView15.setVisibility(viewModelMShowPwdNoSameErrorTipGet);
        }
        // Click commands and text-change commands are attached only under bit 16 or 17. With a
        // null model, every command passed here is null.
        if ((dirtyFlags & 0x30000L) != 0) {

            ViewAdapter.onClickSimple(this.btnVerifyCode, viewModelSubmitClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.ediCode, viewModelCodeEdiChangeListenerNew);
            ViewAdapter.onClickSimple(this.ivShowEyeNew, viewModelShowPwdNew, true);
            ViewAdapter.onClickSimple(this.ivShowEyeNewAgain, viewModelShowPwdNewAgain, true);
            ViewAdapter.onClickSimple(this.loginBtnSurePwd, viewModelSubmitClick, false);
            // Attaches the view model's text-change command to the new-password box. This is
            // separate from the inverse listener installed under bit 17.
            com.dranemex.eduvideo.library_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.loginPasswordNew, viewModelPwdEdiChangeListenerNew);
            com.dranemex.eduvideo.library_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.loginPasswordNewAgain, viewModelPwdEdiChangeListenerNewAgain);
            ViewAdapter.onClickSimple(this.mboundView2, viewModelClickSendCode, false);
        }
        // ivShowEyeNew and ivShowEyeNewAgain follow separate observables, so each eye icon can
        // show or hide on its own.
        if ((dirtyFlags & 0x30002L) != 0) {

            this.ivShowEyeNew.setVisibility(viewModelMPwdVisibilityNewGet);
        }
        if ((dirtyFlags & 0x30010L) != 0) {

            this.ivShowEyeNewAgain.setVisibility(viewModelMPwdVisibilityNewAgainGet);
        }
        if ((dirtyFlags & 0x34000L) != 0) {

            // linPageCode and mboundView2 take mShowSendBtn as given, while linPagePwd gets the
            // opposite. At 0 (View.VISIBLE) the code page shows and the password page is GONE. At
            // 8 (View.GONE) or 4 (View.INVISIBLE) the code page is hidden and the password page is
            // VISIBLE.
            this.linPageCode.setVisibility(viewModelMShowSendBtnGet);
            // the password page is hidden while the send button value is 0
            this.linPagePwd.setVisibility(viewModelMShowSendBtnGet == 0 ? View.GONE : View.VISIBLE);
            this.mboundView2.setVisibility(viewModelMShowSendBtnGet);
        }
        if ((dirtyFlags & 0x32000L) != 0) {

            // mIsCanSendCode has its own bit, so enabling the send control does not wait for a
            // visibility change.
            this.mboundView2.setEnabled(viewModelMIsCanSendCodeGet);
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            // true selects the red shape drawable and false the pink one. The drawable is resolved
            // through AppCompatResources against the button's own context each time this bit is
            // set.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnVerifyCode, AppCompatResources.getDrawable(btnVerifyCode.getContext(), viewModelMCanVerifyCodeGet ? R.drawable.base_shape_red_radius_2dp : R.drawable.base_shap_pink_radius_2dp));
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelGetBtnCodeTextGet);
        }
        if ((dirtyFlags & 0x30040L) != 0) {

            // A null phone, for example with no model, is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            this.mboundView10.setVisibility(viewModelMShowPwdRuleErrorTipGet);
        }
        if ((dirtyFlags & 0x30200L) != 0) {

            // Text and visibility for mboundView5 arrive under bits 0x200 and 0x4, so a new error
            // message can be shown or hidden by a later, separate change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelCodeErrorTipGet);
        }
        if ((dirtyFlags & 0x30004L) != 0) {

            this.mboundView5.setVisibility(viewModelMShowCodeErrorTipGet);
        }
        if ((dirtyFlags & 0x38000L) != 0) {

            // After the inverse listener has stored typed text in mCode, this runs with the same
            // text and skips the write, so the box is not rewritten while the user types.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ediCode, viewModelMCodeGet);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            // Same echo handling as ediCode, so text written by loginPasswordNewAgain's own
            // listener does not rewrite the box.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPasswordNewAgain, viewModelMPwdNewAgainGet);
        }
        if ((dirtyFlags & 0x30080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPasswordNew, viewModelMPwdNewGet);
        }
        if ((dirtyFlags & 0x30400L) != 0) {

            // Uses the same drawable rule as btnVerifyCode but driven by mCanSubmit: true gives
            // the red shape and false the pink one.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.loginBtnSurePwd, AppCompatResources.getDrawable(loginBtnSurePwd.getContext(), viewModelMCanSubmitGet ? R.drawable.base_shape_red_radius_2dp : R.drawable.base_shap_pink_radius_2dp));
        }
        // Bit 17 alone reaches this block, so the inverse listeners are installed by the
        // constructor's invalidateAll and again on any later invalidateAll. setTextWatcher removes
        // the watcher it installed before, so repeated calls do not stack watchers.
        if ((dirtyFlags & 0x20000L) != 0) {

            // The before, on and after callbacks are null. Only the InverseBindingListener gets
            // the change, which copies the text into mCode.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ediCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ediCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPasswordNew, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordNewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPasswordNewAgain, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordNewAgainandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x30100L) != 0) {

            // Level 2 colours mboundView11 with base_color_02a1e9, and level 3 colours
            // mboundView12 with base_color_90ef8f. Any other value, including 0 with no model,
            // gives base_color_d8d8d8. At level 3, mboundView11 gets base_color_d8d8d8 and
            // mboundView12 gets base_color_90ef8f. A new ColorDrawable is built on every pass
            // through this block.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelPwdSafeLevelGet==2?getColorFromResource(mboundView11, R.color.base_color_02a1e9):getColorFromResource(mboundView11, R.color.base_color_d8d8d8)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView12, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelPwdSafeLevelGet==3?getColorFromResource(mboundView12, R.color.base_color_90ef8f):getColorFromResource(mboundView12, R.color.base_color_d8d8d8)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mPwdNewAgain
        flag 1 (0x2L): viewModel.mPwdVisibilityNew
        flag 2 (0x4L): viewModel.mShowCodeErrorTip
        flag 3 (0x8L): viewModel.mCanVerifyCode
        flag 4 (0x10L): viewModel.mPwdVisibilityNewAgain
        flag 5 (0x20L): viewModel.getBtnCodeText
        flag 6 (0x40L): viewModel.phone
        flag 7 (0x80L): viewModel.mPwdNew
        flag 8 (0x100L): viewModel.pwd_safe_level
        flag 9 (0x200L): viewModel.codeErrorTip
        flag 10 (0x400L): viewModel.mCanSubmit
        flag 11 (0x800L): viewModel.mShowPwdNoSameErrorTip
        flag 12 (0x1000L): viewModel.mShowPwdRuleErrorTip
        flag 13 (0x2000L): viewModel.mIsCanSendCode
        flag 14 (0x4000L): viewModel.mShowSendBtn
        flag 15 (0x8000L): viewModel.mCode
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): null
    flag mapping end*/
}
