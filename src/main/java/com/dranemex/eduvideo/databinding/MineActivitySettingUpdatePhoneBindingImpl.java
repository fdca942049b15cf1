/*
 * Binds the update-phone screen's views to an UpdatePhoneViewModel through one 9-bit dirty mask.
 * Observable fields of the view model report changes through onFieldChange, which sets one bit per
 * field. setViewModel sets bit 0x80 and invalidateAll sets 0x100, and each of them asks for a
 * rebind. executeBindings then takes and clears the mask, reads only the fields whose bits (or the
 * view-model or full-refresh bits) are set, and pushes those values into the views. Two inverse
 * listeners carry text typed into the phone and code inputs back into the view model's mPhone and
 * mCode fields.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter;
import com.dranemex.eduvideo.mine.view.setting.account_safe.phone.UpdatePhoneViewModel;

/**
 * Local field ids 0 to 6 map to mask bits 0x1 to 0x40 in this order: mTipVisibility, mCanSubmit,
 * mOldPhone, mSecond, mCanGetCode, mPhone, mCode. 0x80 marks a new view model and 0x100 a full
 * refresh.
 */
public class MineActivitySettingUpdatePhoneBindingImpl extends MineActivitySettingUpdatePhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots 9 to 11 of the bindings
        // array, after the bound views at 0 to 8, so the array built in the constructor needs room
        // for 12 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 9);
        sViewsWithIds.put(R.id.et_area_code, 10);
        sViewsWithIds.put(R.id.tv_regain, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private final LinearLayout mboundView6;
    @NonNull
    private final TextView mboundView7;
    // Inverse Binding Event Handlers
    private InverseBindingListener etCheckNumandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the code input's current text into viewModel.mCode. When the view model or its
        // mCode field is null, the typed text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.mCode.get()
            //         is viewModel.mCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etCheckNum);
            // localize variables for thread safety
            // viewModel.mCode
            ObservableField<java.lang.String> viewModelMCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mCode != null
            boolean viewModelMCodeJavaLangObjectNull = false;
            // viewModel
            UpdatePhoneViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMCode = viewModel.mCode;

                viewModelMCodeJavaLangObjectNull = (viewModelMCode) != (null);
                if (viewModelMCodeJavaLangObjectNull) {

                    // ObservableField.set notifies only when the value differs. That notification
                    // reaches onChangeViewModelMCode, which marks bit 0x40, and a rebind then
                    // pushes mCode back into etCheckNum.
                    viewModelMCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path for the phone input: typed text goes into viewModel.mPhone, and nothing is written
     * when the view model or mPhone is null.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mPhone.get()
            //         is viewModel.mPhone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel
            UpdatePhoneViewModel viewModel = mViewModel;
            // viewModel.mPhone
            ObservableField<java.lang.String> viewModelMPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mPhone != null
            boolean viewModelMPhoneJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMPhone = viewModel.mPhone;

                viewModelMPhoneJavaLangObjectNull = (viewModelMPhone) != (null);
                if (viewModelMPhoneJavaLangObjectNull) {

                    viewModelMPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set. The constructor's call to invalidateAll replaces this with 0x100
     * before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public MineActivitySettingUpdatePhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: slots 0 to 8 hold bound views and slots 9 to 11
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MineActivitySettingUpdatePhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable fields this binding can register, matching local field ids
        // 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (TextView) bindings[5]
            , (Button) bindings[8]
            , (AutoCompleteTextView) bindings[10]
            , (EditText) bindings[4]
            , (AutoCompleteTextView) bindings[3]
            , (TopBar) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            );
        // The tags were only needed to locate views while the bindings were mapped, so they are
        // cleared once each view is held in a field.
        this.btnSendCode.setTag(null);
        this.btnSubmit.setTag(null);
        this.etCheckNum.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvPhoneNum.setTag(null);
        setRootTag(root);
        // Requests the first full rebind, so every view reflects the view model state as soon as
        // bindings execute.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x100 alone enters every block in executeBindings,
                // because each block's mask includes it, and it is the only bit that installs the
                // text watchers.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any bit of the mask is still set, that is, until executeBindings has taken and
     * cleared it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is handled, and it is routed to setViewModel. Any other id leaves the
        // binding untouched and returns false.
        if (4 == variableId) {
            setViewModel((UpdatePhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UpdatePhoneViewModel ViewModel) {
        // Stored before the bit is set, so the rebind reads the new instance. A null view model
        // makes every block fall back to defaults: null text, a disabled submit button, a hidden
        // old-phone number and tip visibility 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies property listeners with the same id 4 that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable changes. The local id picks which handler sets its
        // bit, and an unknown id returns false so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMTipVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelMCanSubmit((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelMOldPhone((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMSecond((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMCanGetCode((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelMPhone((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelMCode((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Acts only on fieldId 0, the change of the observable's whole value. Other property ids
     * return false and leave the mask alone, and each handler below follows the same rule.
     */
    private boolean onChangeViewModelMTipVisibility(ObservableInt ViewModelMTipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCanSubmit(ObservableBoolean ViewModelMCanSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMOldPhone(ObservableField<java.lang.String> ViewModelMOldPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMSecond(ObservableField<java.lang.String> ViewModelMSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCanGetCode(ObservableBoolean ViewModelMCanGetCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPhone(ObservableField<java.lang.String> ViewModelMPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCode(ObservableField<java.lang.String> ViewModelMCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared under the lock. A change arriving while the views are being
        // updated then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMPhoneGet = null;
        ObservableInt viewModelMTipVisibility = null;
        boolean viewModelMCanSubmitGet = false;
        java.lang.String viewModelMOldPhoneGet = null;
        boolean viewModelMCanGetCodeGet = false;
        int viewModelMCanGetCodeColor = 0;
        BindingCommand viewModelSubmitClick = null;
        int viewModelMTipVisibilityGet = 0;
        ObservableBoolean viewModelMCanGetCode = null;
        BindingCommand viewModelGetCodeClick = null;
        java.lang.String viewModelMSecondGet = null;
        ObservableField<java.lang.String> viewModelMPhone = null;
        java.lang.String viewModelMCodeGet = null;
        boolean viewModelMOldPhoneGetLengthGt0 = false;
        int viewModelMOldPhoneVisibility = 0;
        UpdatePhoneViewModel viewModel = mViewModel;
        BindingCommand viewModelPhoneEdiChangeListener = null;
        ObservableField<java.lang.String> viewModelMOldPhone = null;
        BindingCommand viewModelCodeEdiChangeListener = null;
        ObservableBoolean viewModelMCanSubmit = null;
        ObservableField<java.lang.String> viewModelMSecond = null;
        ObservableField<java.lang.String> viewModelMCode = null;
        int viewModelMOldPhoneGetLength = 0;

        // 0x1ff covers the seven field bits plus 0x80 and 0x100. When none of them is set, no view
        // model field is read and every view update below is skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Each block's mask is its field bit plus 0x80 and 0x100, so a field is re-read when
            // it changed, when a view model is set or on a full refresh. For example, 0x181 is
            // 0x100 | 0x80 | 0x1.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mTipVisibility
                        viewModelMTipVisibility = viewModel.mTipVisibility;
                    }
                    // Registration happens before the null check, so a null field, or a missing
                    // view model, drops the listener left on the previous field under id 0.
                    updateRegistration(0, viewModelMTipVisibility);

                    if (viewModelMTipVisibility != null) {
                        // read viewModel.mTipVisibility.get()
                        viewModelMTipVisibilityGet = viewModelMTipVisibility.get();
                    }
                }
            if ((dirtyFlags & 0x182L) != 0) {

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
            // The four commands are plain fields, not observables, so they are read only when a
            // view model is set or on a full refresh (mask 0x180).
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCodeClick
                        viewModelGetCodeClick = viewModel.getCodeClick;
                        // read viewModel.codeEdiChangeListener
                        viewModelCodeEdiChangeListener = viewModel.codeEdiChangeListener;
                        // read viewModel.phoneEdiChangeListener
                        viewModelPhoneEdiChangeListener = viewModel.phoneEdiChangeListener;
                        // read viewModel.submitClick
                        viewModelSubmitClick = viewModel.submitClick;
                    }
                }
            // A null or empty old phone gives length 0 and View.GONE for both the label and the
            // number. A value such as "123" gives length 3 and View.VISIBLE.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mOldPhone
                        viewModelMOldPhone = viewModel.mOldPhone;
                    }
                    updateRegistration(2, viewModelMOldPhone);

                    if (viewModelMOldPhone != null) {
                        // read viewModel.mOldPhone.get()
                        viewModelMOldPhoneGet = viewModelMOldPhone.get();
                    }

                    // read viewModel.mOldPhone.get().length()
                    viewModelMOldPhoneGetLength = ((viewModelMOldPhoneGet) != null) ? (viewModelMOldPhoneGet.length()) : (0);

                    // read viewModel.mOldPhone.get().length() > 0
                    viewModelMOldPhoneGetLengthGt0 = (viewModelMOldPhoneGetLength) > (0);
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelMOldPhoneGetLengthGt0) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read viewModel.mOldPhone.get().length() > 0 ? View.VISIBLE : View.GONE
                    viewModelMOldPhoneVisibility = ((viewModelMOldPhoneGetLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mSecond
                        viewModelMSecond = viewModel.mSecond;
                    }
                    updateRegistration(3, viewModelMSecond);

                    if (viewModelMSecond != null) {
                        // read viewModel.mSecond.get()
                        viewModelMSecondGet = viewModelMSecond.get();
                    }
                }
            // mCanGetCode picks the send-code button's text color: true gives base_red and false
            // gives base_font_gray, both resolved through btnSendCode's resources.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCanGetCode
                        viewModelMCanGetCode = viewModel.mCanGetCode;
                    }
                    updateRegistration(4, viewModelMCanGetCode);

                    if (viewModelMCanGetCode != null) {
                        // read viewModel.mCanGetCode.get()
                        viewModelMCanGetCodeGet = viewModelMCanGetCode.get();
                    }
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelMCanGetCodeGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read viewModel.mCanGetCode.get() ? @color/base_red : @color/base_font_gray
                    viewModelMCanGetCodeColor = ((viewModelMCanGetCodeGet) ? (getColorFromResource(btnSendCode, R.color.base_red)) : (getColorFromResource(btnSendCode, R.color.base_font_gray)));
                }
            // The phone and code text read here are pushed into etPhone and etCheckNum below. A
            // null field or view model yields null text.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPhone
                        viewModelMPhone = viewModel.mPhone;
                    }
                    updateRegistration(5, viewModelMPhone);

                    if (viewModelMPhone != null) {
                        // read viewModel.mPhone.get()
                        viewModelMPhoneGet = viewModelMPhone.get();
                    }
                }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCode
                        viewModelMCode = viewModel.mCode;
                    }
                    updateRegistration(6, viewModelMCode);

                    if (viewModelMCode != null) {
                        // read viewModel.mCode.get()
                        viewModelMCodeGet = viewModelMCode.get();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x190L) != 0) {

            this.btnSendCode.setTextColor(viewModelMCanGetCodeColor);
        }
        // Click handlers and text-change commands are reattached only on bits 0x80 or 0x100, so
        // they follow the current view model. With no view model, null commands are passed.
        if ((dirtyFlags & 0x180L) != 0) {

            ViewAdapter.onClickSimple(this.btnSendCode, viewModelGetCodeClick, false);
            ViewAdapter.onClickSimple(this.btnSubmit, viewModelSubmitClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etCheckNum, viewModelCodeEdiChangeListener);
            com.dranemex.eduvideo.library_base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etPhone, viewModelPhoneEdiChangeListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The submit button is enabled exactly when mCanSubmit is true, and disabled when the
            // field or the view model is null.
            this.btnSubmit.setEnabled(viewModelMCanSubmitGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            TextViewBindingAdapter.setText(this.etCheckNum, viewModelMCodeGet);
        }
        // Runs only with bit 0x100, which only invalidateAll sets, so the two-way text watchers
        // are installed on full refreshes; setViewModel alone does not reinstall them.
        if ((dirtyFlags & 0x100L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etCheckNum, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCheckNumandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.etPhone, viewModelMPhoneGet);
        }
        // The label mboundView1 and the number tvPhoneNum share one visibility value, so they
        // appear and disappear together.
        if ((dirtyFlags & 0x184L) != 0) {

            this.mboundView1.setVisibility(viewModelMOldPhoneVisibility);
            this.tvPhoneNum.setVisibility(viewModelMOldPhoneVisibility);
            TextViewBindingAdapter.setText(this.tvPhoneNum, viewModelMOldPhoneGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The integer from mTipVisibility goes straight to setVisibility, so the view model
            // must hold a View visibility constant there.
            this.mboundView6.setVisibility(viewModelMTipVisibilityGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // mSecond's text goes into mboundView7 unchanged, with null when the field or the view
            // model is absent.
            TextViewBindingAdapter.setText(this.mboundView7, viewModelMSecondGet);
        }
    }
}
