/*
 * Drives the phone-rebind form. It keeps the old number, the new number, the code and the
 * countdown text as bindable fields, and enables the get-code and submit buttons as the user
 * types. A get-code click with a valid number raises showTCaptchaDialog, and the activity answers
 * by calling getMobCode, which starts a 60-second countdown and asks the server for a code. Submit
 * binds the number with the code, reloads the user info into MMKV and closes the screen. params is
 * one shared map that each request clears and refills.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe.phone;

import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.library_base.utils.GsonUtils;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.mine.login.LoginBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

public class UpdatePhoneViewModel extends BaseViewModel<UpdatePhoneModel> {
    /**
     * Eleven digits: a 1, then one of 3 to 9, then nine more; 13812345678 matches, while
     * 12812345678 and 1381234567 do not.
     */
    public final static String REGEX_MOBILE = "^[1][3456789][0-9]{9}$";

    public ObservableField<String> mOldPhone = new ObservableField<>("");
    public ObservableField<String> mPhone = new ObservableField<>("");
    public ObservableField<String> mCode = new ObservableField<>("");
    public ObservableInt mTipVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> mSecond = new ObservableField<>("60");
    //添加黔值，判断按钮是可以点击
    public ObservableBoolean mCanGetCode = new ObservableBoolean(true);
    /**
     * Becomes true once a code and a number are both entered, and the phone listener also requires
     * the number to have 11 characters.
     */
    public ObservableBoolean mCanSubmit = new ObservableBoolean(false);
    //使用 Application 的构造函数
    public UpdatePhoneViewModel(Application application, UpdatePhoneModel<BaseModel> model) {
        super(application,model);
    }

    public UIChangeObservable mUc = new UIChangeObservable();
    /**
     * Shared by submitClick and getMobCode, and each clears it first so that keys from the other
     * request are not sent.
     */
    private Map<String, String> params = new HashMap<>();
    private CountDownTimer timer;

    public static class UIChangeObservable {
        public SingleLiveEvent<Boolean> showTCaptchaDialog = new SingleLiveEvent<>();
    }

    public BindingCommand<String> phoneEdiChangeListener = new BindingCommand<>((s) -> {
        //号码为11位时才可获取验证码
        if (!TextUtils.isEmpty(s) &&s.length()==11){
            mCanGetCode.set(true);
        }else{
            mCanGetCode.set(false);
        }
        if (!TextUtils.isEmpty(s) &&s.length()==11 && !TextUtils.isEmpty(mCode.get())){
            mCanSubmit.set(true);
        }else {
            mCanSubmit.set(false);
        }
    });

    public BindingCommand<String> codeEdiChangeListener = new BindingCommand<>((s) -> {
        //验证码和号码都不为空时才可提交
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mPhone.get())){
            mCanSubmit.set(true);
        }else {
            mCanSubmit.set(false);
        }
    });

    public BindingCommand submitClick = new BindingCommand<>(() -> {
        // A number that fails REGEX_MOBILE stops here with a toast, and no request is sent.
        if (mPhone.get().matches(REGEX_MOBILE)) {
            params.clear();
            // The login uuid and access_token are added only when stored and non-null, so with no
            // login info the request carries just mobile and code.
            LoginBean bean = AppOpenUtil.getLoginInfo();
            if (bean != null) {
                if (bean.getUuid() != null) {
                    params.put("uuid", bean.getUuid());
                }
                if (bean.getAccess_token() != null) {
                    params.put("access_token", bean.getAccess_token());
                }
            }
            //参数
            params.put("mobile", mPhone.get());
            params.put("code", mCode.get());

            model.bindPhone(params, new OkHttpCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean result) {
                    showToast(1,"绑定手机号成功");
                    // The screen closes inside getInfo's success path, after the cached user info
                    // has been refreshed.
                    getInfo();
                }

                @Override
                public void onFail(int code, String msg) {
                    if (code!=9999){
                        showToast(msg);
                    }
                }
            });
        } else {
            showToast("请输入正确的手机号");
        }

    });

    public BindingCommand getCodeClick = new BindingCommand<>(() -> {
        // Ignored while a countdown runs, because onTick keeps mCanGetCode false.
        if (mCanGetCode.get()){
            if (mPhone.get().matches(REGEX_MOBILE)) {
                // Asks for the captcha rather than the code; the activity observes this event and
                // calls getMobCode with the captcha's result.
                mUc.showTCaptchaDialog.setValue(true);
            } else {
                showToast("请输入正确的手机号");
            }
        }
    });


    public void getInfo() {
        RetrofitUtil.getInstance().getApiService().getUserInfo()
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean entity) {
                        // User info is cached only when the result has a non-empty uid, and the
                        // screen closes either way.
                        if (entity.getResult() != null && !TextUtils.isEmpty(entity.getResult().getUid())) {

                            MMKV mmkv = MMKV.defaultMMKV();
                            mmkv.putString(BaseConfig.KeyConfig.KEY_USER_INFO, GsonUtils.toJson(entity.getResult()));
                        }
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg, String exceptionString) {
                        // On failure the error is reported with the current user id, and the
                        // screen stays open.
                        AppInfoUtil.getInstance().doUpError(code, "uid:" + AppOpenUtil.selectUserId() + "getUserInfo", msg);
                    }
                });
    }

    public void getMobCode(String ticket,String randStr){
        // The countdown starts only when the button is enabled, so a second call during a
        // countdown does not start another timer.
        if (mCanGetCode.get()){
            //设置定时器
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mCanGetCode.set(false);
                    // Whole seconds come from integer division, so 45,300 ms left shows 45.
                    mSecond.set("" + millisUntilFinished / 1000);
                    mTipVisibility.set(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    mCanGetCode.set(true);
                    mTipVisibility.set(View.GONE);
                }
            };
            timer.start();
        }

        // This request carries randstr, ticket, mobile and code_type, and no login tokens.
        params.clear();
        params.put("randstr",randStr);
        params.put("ticket",ticket);
        //参数
        params.put("mobile", mPhone.get());
        params.put("code_type", "2");
        model.sendLoginCode(params, new OkHttpCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                // The server's msg is shown when present; otherwise a default 发送成功 (sent) toast
                // appears.
                if (!TextUtils.isEmpty(result.getMsg())){
                    showToast(1,result.getMsg());
                }else{
                    showToast(1,"发送成功");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The countdown keeps running after a failure, and the message is shown for any
                // code except 9999.
                if (code!=9999){
                    showToast(msg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks from updating fields after the view model is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setOldPhone(){
        // Reads the mobile from the user info that the base class provides, and the activity calls
        // this once from initData.
        mOldPhone.set(getUserInfo().getMobile());
    }
}
