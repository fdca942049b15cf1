/*
 * Holds the password form's state and runs its validation and submission for UpdatePwdActivity.
 * The string fields hold the form's input; phone, code and uid are set by the activity. The three
 * edit-change commands keep mCanSubmit and the visibility flags in step with which fields have
 * text. The show commands flip per-field flags, which the activity observes to mask or unmask
 * text. submitClick checks the new password locally, builds a request map from the stored login
 * info and the fields, and calls resetPwd or updatePwd depending on mUpdatePwdType.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe.pwd;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.blankj.utilcode.util.RegexUtils;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.common.utils.RsaUtil;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.mine.login.LoginBean;

import java.util.HashMap;
import java.util.Map;

/*
 * 修改密码的viewmodel
 */

public class UpdatePwdViewModel extends BaseViewModel<UpdatePwdModel> {


    public ObservableField<String> mPhone = new ObservableField<>("");
    public ObservableField<String> mCode = new ObservableField<>("");
    public ObservableField<String> mUid = new ObservableField<>("");
    public ObservableField<String> mPwdOld = new ObservableField<>("");
    public ObservableField<String> mPwdNew = new ObservableField<>("");
    public ObservableField<String> mPwdNewAgain = new ObservableField<>("");

    /**
     * These start as GONE. The change listeners set them to VISIBLE when their field has text and
     * to INVISIBLE when it is emptied, so GONE appears only before the first edit of that field.
     */
    public ObservableInt mPwdVisibilityOld = new ObservableInt(View.GONE);
    public ObservableInt mPwdVisibilityNew = new ObservableInt(View.GONE);
    public ObservableInt mPwdVisibilityNewAgain = new ObservableInt(View.GONE);

    /**
     * submitClick and the two new-password listeners compare this with TYPE_PHONE. Any other value
     * takes the old-password path.
     */
    public ObservableInt mUpdatePwdType = new ObservableInt(UpdatePwdActivity.TYPE_PWD);

    //能否提交表单，默认不能提交
    public ObservableBoolean mCanSubmit = new ObservableBoolean(false);

    public UpdatePwdViewModel(Application application, UpdatePwdModel<BaseModel> model) {
        super(application, model);
    }

    //封装一个界面发生改变的观察者
    public UIChangeObservable mUiObservable = new UIChangeObservable();

    /**
     * Each event carries the current show flag for one password field. The activity observes them
     * in initViewObservable.
     */
    public static class UIChangeObservable {
        //密码开关观察者
        public SingleLiveEvent<Boolean> pwdSwitchEventOld = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> pwdSwitchEventNew = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> pwdSwitchEventNewAgain = new SingleLiveEvent<>();
    }

    /**
     * The checks run in order and stop at the first failure: length, then the letters-and-digits
     * rule, then equality with mPwdNew. For example, "abc" fails on length, "12345678" fails the
     * pattern, and "abc12345" against "abc12346" fails on the mismatch.
     */
    public BindingCommand<String> submitClick = new BindingCommand<>(() -> {
        if (mPwdNewAgain.get().length() < 6 || mPwdNewAgain.get().length() > 16) {
            showToast("密码需要6-16位");
        } else if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", mPwdNewAgain.get())) {
            showToast("密码需要同时含有数字和字母");
        } else {
            // The login info may be null; in that case each branch leaves out the token fields
            // instead of failing.
            LoginBean mLoginBean = AppOpenUtil.getLoginInfo();

            if (!mPwdNewAgain.get().equals(mPwdNew.get())) {
                showToast("两次输入的密码不一致");
            } else {
                if (mUpdatePwdType.get() == UpdatePwdActivity.TYPE_PHONE) {
                    Map<String, String> map = new HashMap<>();
                    //登录token
                    if (mLoginBean != null && mLoginBean.getAccess_token() != null) {
                        map.put("access_token", mLoginBean.getAccess_token());
                    }
                    //新手机
                    map.put("mobile", mPhone.get());
                    //验证码
                    map.put("code", mCode.get());
                    //新密码
                    map.put("password", mPwdNewAgain.get());
                    //新密码加密
                    map.put("pwd_new_check", RsaUtil.encryptByPublic(mPwdNewAgain.get()));
                    //重置密码
                    model.resetPwd(map, new OkHttpCallBack<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean bean) {
                            // Shows the server's message when there is one, otherwise a fixed
                            // success text, then closes the screen. The password-mode callback
                            // does the same.
                            if (!TextUtils.isEmpty(bean.getMsg())) {
                                showToast(1, bean.getMsg());
                            } else {
                                showToast(1, "成功");
                            }

                            finish();
                        }

                        @Override
                        public void onFail(int errorCode, String message) {
                            // Failures with code 9999 show no toast; any other code shows the
                            // message passed to the callback.
                            if (errorCode != 9999) {
                                showToast(message);
                            }
                        }
                    });

                } else {
                    // Password mode sends uuid and access_token when the login info has them, plus
                    // the old, new and repeated passwords as entered.
                    Map<String, String> map = new HashMap<>();
                    if (mLoginBean != null) {
                        if (mLoginBean.getUuid() != null) {
                            map.put("uuid", mLoginBean.getUuid());
                        }
                        if (mLoginBean.getAccess_token() != null) {
                            map.put("access_token", mLoginBean.getAccess_token());
                        }
                    }
                    map.put("o_password", mPwdOld.get());
                    map.put("password", mPwdNew.get());
                    map.put("r_password", mPwdNewAgain.get());
                    model.updatePwd(map, new OkHttpCallBack<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean bean) {
                            if (!TextUtils.isEmpty(bean.getMsg())) {
                                showToast(1, bean.getMsg());
                            } else {
                                showToast(1, "成功");
                            }

                            finish();
                        }

                        @Override
                        public void onFail(int errorCode, String message) {
                            if (errorCode != 9999) {
                                showToast(message);
                            }
                        }
                    });

                }
            }
        }
    });

    //显示旧密码
    public BindingCommand<String> showPwdOld = new BindingCommand<>(() -> {
        // Flips the current flag and treats an unset value as hidden. The first tap gives true
        // (show), the next false, then true again. Nothing happens while the field's text is null.
        if (mPwdOld.get() != null) {
            mUiObservable.pwdSwitchEventOld.setValue(mUiObservable.pwdSwitchEventOld.getValue() == null
                    || !mUiObservable.pwdSwitchEventOld.getValue());
        }
    });
    //显示密码
    public BindingCommand<String> showPwdNew = new BindingCommand<>(() -> {
        if (mPwdNew.get() != null) {
            mUiObservable.pwdSwitchEventNew.setValue(mUiObservable.pwdSwitchEventNew.getValue() == null
                    || !mUiObservable.pwdSwitchEventNew.getValue());
        }
    });
    //显示密码
    public BindingCommand<String> showPwdNewAgain = new BindingCommand<>(() -> {
        if (mPwdNewAgain.get() != null) {
            mUiObservable.pwdSwitchEventNewAgain.setValue(mUiObservable.pwdSwitchEventNewAgain.getValue() == null
                    || !mUiObservable.pwdSwitchEventNewAgain.getValue());
        }
    });


    //自定义限制规则监听器。
    public BindingCommand<String> pwdEdiChangeListenerOld = new BindingCommand<>(
            text -> {
                // Old-password text enables submit only when both new fields also have text;
                // otherwise it leaves mCanSubmit unchanged. Clearing this field disables submit.
                if (!TextUtils.isEmpty(text)) {
                    if (mPwdNew.get() != null && !TextUtils.isEmpty(mPwdNew.get())
                            && mPwdNewAgain.get() != null && !TextUtils.isEmpty(mPwdNewAgain.get())) {
                        mCanSubmit.set(true);
                    }
                    mPwdVisibilityOld.set(View.VISIBLE);
                } else {
                    mCanSubmit.set(false);
                    mPwdVisibilityOld.set(View.INVISIBLE);
                }
            });

    //自定义限制规则监听器。
    public BindingCommand<String> pwdEdiChangeListenerNew = new BindingCommand<>(
            text -> {
                if (!TextUtils.isEmpty(text)) {
                    // Submit state is recomputed only when the repeat field has text. Phone mode
                    // needs nothing more, while password mode also needs the old password. With
                    // the repeat field empty, mCanSubmit keeps its previous value.
                    if (mPwdNewAgain.get() != null && !TextUtils.isEmpty(mPwdNewAgain.get())) {
                        //是否不需要输入旧密码
                        if (mUpdatePwdType.get() == UpdatePwdActivity.TYPE_PHONE) {
                            mCanSubmit.set(true);
                        } else { // 如果需要输入旧密码
                            if (mPwdOld.get() != null && !TextUtils.isEmpty(mPwdOld.get())) {
                                mCanSubmit.set(true);
                            } else {
                                mCanSubmit.set(false);
                            }
                        }

                    }
                    mPwdVisibilityNew.set(View.VISIBLE);
                } else {
                    mCanSubmit.set(false);
                    mPwdVisibilityNew.set(View.INVISIBLE);
                }
            });

    //自定义限制规则监听器。
    public BindingCommand<String> pwdEdiChangeListenerNewAgain = new BindingCommand<>(
            text -> {
                if (!TextUtils.isEmpty(text)) {
                    // Works like the new-password listener with the two new fields swapped. It
                    // checks mPwdNew here and applies the same phone and password mode rules.
                    if (mPwdNew.get() != null && !TextUtils.isEmpty(mPwdNew.get())) {
                        //是否不需要输入旧密码
                        if (mUpdatePwdType.get() == UpdatePwdActivity.TYPE_PHONE) {
                            mCanSubmit.set(true);
                        } else { // 如果需要输入旧密码
                            if (mPwdOld.get() != null && !TextUtils.isEmpty(mPwdOld.get())) {
                                mCanSubmit.set(true);
                            } else {
                                mCanSubmit.set(false);
                            }
                        }

                    }
                    mPwdVisibilityNewAgain.set(View.VISIBLE);
                } else {
                    mCanSubmit.set(false);
                    mPwdVisibilityNewAgain.set(View.INVISIBLE);
                }
            });


}
