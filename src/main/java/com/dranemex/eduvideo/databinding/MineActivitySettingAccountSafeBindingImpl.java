/*
 * Binds an AccountSafeViewModel to the account-safe settings layout. It fills two text views from
 * the mOldPhone and weChatName observables, shows or hides one row by comparing the user-info uid
 * with the uid observable, and attaches seven click commands to row containers. Three
 * ObservableFields are watched through local field ids 0 to 2, each raising its own bit, while
 * setViewModel raises 0x8 and invalidateAll sets 0x10. executeBindings takes and clears the bits
 * under the object lock, then uses per-expression masks so one observable's change refreshes only
 * the views that read it.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class MineActivitySettingAccountSafeBindingImpl extends MineActivitySettingAccountSafeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the TopBar is found by id, at slot 10. Slots 0 to 9 hold views with binding
        // expressions, so mapBindings fills an 11-slot array.
        sViewsWithIds.put(R.id.topbar, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    public MineActivitySettingAccountSafeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MineActivitySettingAccountSafeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields match the mOldPhone, uid and weChatName observables handled in
        // onFieldChange. Slot 0 is the root LinearLayout, exposed as loadSir.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[0]
            , (com.dranemex.eduvideo.common.views.TopBar) bindings[10]
            );
        this.loadSir.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Rows 1, 3, 4, 5, 6 and 9 receive fixed string tags instead of null; executeBindings
        // never changes them.
        this.mboundView1.setTag("goAccountSafe");
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag("goAboutMine");
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag("goAboutMine");
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag("goAboutMine");
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag("goAboutMine");
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag("goAboutMine");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because bit 0x10 alone passes every mask in
                // executeBindings (0x18, 0x19, 0x1a, 0x1c), so all views are rebound.
                mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted; other ids return false and dirty nothing.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.mine.view.setting.account_safe.AccountSafeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.eduvideo.mine.view.setting.account_safe.AccountSafeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 also passes every mask, so a new view model re-reads all three observables,
            // re-registers their listeners and rebinds every click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls in executeBindings (0 mOldPhone, 1
        // uid, 2 weChatName), and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMOldPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUid((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelWeChatName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMOldPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelMOldPhone, int fieldId) {
        // Only whole-value changes (fieldId 0) count. Bit 0x1 passes only mask 0x19, so it
        // refreshes just the phone text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUid(androidx.databinding.ObservableField<java.lang.String> ViewModelUid, int fieldId) {
        // Bit 0x2 passes only mask 0x1a, so a uid change refreshes just the visibility of
        // mboundView6.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWeChatName(androidx.databinding.ObservableField<java.lang.String> ViewModelWeChatName, int fieldId) {
        // Bit 0x4 passes only mask 0x1c, so a WeChat name change refreshes just mboundView8's
        // text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together means changes arriving mid-bind set new bits and cause
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelWeChatNameGet = null;
        com.dranemex.eduvideo.mine.view.setting.account_safe.AccountSafeViewModel viewModel = mViewModel;
        com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean.ResultBean viewModelGetUserInfo = null;
        java.lang.String viewModelGetUserInfoUid = null;
        java.lang.String viewModelMOldPhoneGet = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelResettingWechatBind = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelForgetPwdClick = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelEdiPwdClick = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelUpdatePwdClick = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelUpdatePhoneClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUid = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMOldPhone = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWeChatName = null;
        boolean viewModelGetUserInfoUidViewModelUidGet = false;
        int viewModelGetUserInfoUidViewModelUidGetViewVISIBLEViewGONE = 0;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelUpdatEmail = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelAccountDestroy = null;
        java.lang.String viewModelUidGet = null;

        // 0x1f is any bit from 0x1 to 0x10. The commands are read on every pass but applied only
        // when 0x18 is set.
        if ((dirtyFlags & 0x1fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.updatEmailClick
                    viewModelUpdatEmail = viewModel.updatEmailClick;
                    // read viewModel.ediPwdClick
                    viewModelEdiPwdClick = viewModel.ediPwdClick;
                    // read viewModel.updatePhoneClick
                    viewModelUpdatePhoneClick = viewModel.updatePhoneClick;
                    // read viewModel.forgetPwdClick
                    viewModelForgetPwdClick = viewModel.forgetPwdClick;
                    // read viewModel.resettingWechatBind
                    viewModelResettingWechatBind = viewModel.resettingWechatBind;
                    // read viewModel.updatePwdClick
                    viewModelUpdatePwdClick = viewModel.updatePwdClick;
                    // read viewModel.accountDestroy
                    viewModelAccountDestroy = viewModel.accountDestroy;
                }

            // 0x19 means mOldPhone, viewModel or full invalidation, so a uid or WeChat change
            // skips this read and leaves mboundView2 untouched.
            if((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mOldPhone
                        viewModelMOldPhone = viewModel.mOldPhone;
                    }
                    // Moves the listener to the current mOldPhone field, or drops it when the view
                    // model is null.
                    updateRegistration(0, viewModelMOldPhone);

                if (viewModelMOldPhone != null) {
                    // read viewModel.mOldPhone.get()
                    viewModelMOldPhoneGet = viewModelMOldPhone.get();
                }
            }
            // getUserInfo() is a plain call with no listener, so a changed result shows only after
            // uid, the view model or everything is dirtied.
            if((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getUserInfo()
                        viewModelGetUserInfo = viewModel.getUserInfo();
                        // read viewModel.uid
                        viewModelUid = viewModel.uid;
                    }
                    updateRegistration(1, viewModelUid);

                if (viewModelGetUserInfo != null) {
                    // read viewModel.getUserInfo().getUid()
                    viewModelGetUserInfoUid = viewModelGetUserInfo.getUid();
                }
                if (viewModelUid != null) {
                    // read viewModel.uid.get()
                    viewModelUidGet = viewModelUid.get();
                }


                // read viewModel.getUserInfo().getUid() == viewModel.uid.get()
                viewModelGetUserInfoUidViewModelUidGet = ((viewModelGetUserInfoUid) == null ? (viewModelUidGet) == null : (viewModelGetUserInfoUid).equals(viewModelUidGet));
            // The comparison above is null-safe and treats both null as equal, so with a null view
            // model the row is VISIBLE. For example, getUid() "42" against uid "42" gives VISIBLE;
            // setting uid to "7" raises 0x2, recomputes here and gives GONE, while the phone and
            // WeChat texts are left alone.
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelGetUserInfoUidViewModelUidGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.getUserInfo().getUid() == viewModel.uid.get() ? View.VISIBLE : View.GONE
                viewModelGetUserInfoUidViewModelUidGetViewVISIBLEViewGONE = (viewModelGetUserInfoUidViewModelUidGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x1c means weChatName, viewModel or full invalidation, so a phone or uid change
            // skips this read.
            if((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.weChatName
                        viewModelWeChatName = viewModel.weChatName;
                    }
                    updateRegistration(2, viewModelWeChatName);

                if (viewModelWeChatName != null) {
                    // read viewModel.weChatName.get()
                    viewModelWeChatNameGet = viewModelWeChatName.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // Clicks are rebound only on bit 0x8 or 0x10, since no observable change alters the
            // command references. mboundView2 and mboundView8 get no command.
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.mboundView1, viewModelUpdatePhoneClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.mboundView3, viewModelUpdatEmail, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.mboundView4, viewModelForgetPwdClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.mboundView5, viewModelEdiPwdClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.mboundView6, viewModelUpdatePwdClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.mboundView7, viewModelResettingWechatBind, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.mboundView9, viewModelAccountDestroy, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMOldPhoneGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // mboundView6 is the row wired to updatePwdClick, so it is the row hidden when the two
            // uids differ.
            this.mboundView6.setVisibility(viewModelGetUserInfoUidViewModelUidGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null weChatName field or a null view model leaves the text null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelWeChatNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.mOldPhone
        0x2L: viewModel.uid
        0x4L: viewModel.weChatName
        0x8L: viewModel
        0x10L: null
        0x20L: viewModel.getUserInfo().getUid() == viewModel.uid.get() is false
        0x40L: viewModel.getUserInfo().getUid() == viewModel.uid.get() is true
    flag mapping end*/
}
