/*
 * State and actions for the WeChat binding screen, bound to the layout as loginViewModel. Tapping
 * send-code validates the area and phone and raises showTCaptchaDialog; the activity's captcha
 * answer comes back through getMobCode, which requests the SMS and starts a 60-second countdown in
 * strSendCode. Tapping bind builds a request from the phone, the code and the WxBean, then runs
 * setAccountWeixinBind, saveWeixinUserInfo and getUserInfoApi in turn, ending on the main page.
 */
package com.dranemex.eduvideo.mine.view.login.bindwx;

import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.dranemex.eduvideo.common.RxBusMessage;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.library_base.utils.RegexUtils;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.WxBean;
import com.dranemex.eduvideo.network.bean.mine.login.LoginBean;
import com.dranemex.eduvideo.network.bean.mine.login.SaveWxInfo;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;
import com.dranemex.eduvideo.network.util.NetWorkUtil;

import java.util.HashMap;
import java.util.Map;

public class BindViewModel extends BaseViewModel<BindModel<BaseModel>> {
    /**
     * Reused by getMobCode and the bind action, each of which clears it first; the bind flow later
     * adds a uid to this same map before saving the WeChat info.
     */
    Map<String, String> requestMap = new HashMap<>();
    public ObservableField<String> loginCode = new ObservableField<>("");
    public ObservableField<WxBean> WxLoginParams = new ObservableField<>(new WxBean());
    private CountDownTimer timer;
    public ObservableField<String> strSendCode = new ObservableField<>("发送验证码");
    /**
     * Blocks the send-code action while the countdown is running; onFinish resets it.
     */
    private boolean mIsCanSendCode = true;
    public ObservableField<String> area = new ObservableField<>("+86");
    public ObservableField<String> loginPhone = new ObservableField<>("");

    public UIChangeObservable mUc = new UIChangeObservable();
    public ObservableInt phoneClearBtnVisibility = new ObservableInt(View.INVISIBLE);


    public BindViewModel(Application application, BindModel<BaseModel> model) {
        super(application, model);
        this.model = model;
    }
    public BindingCommand<String> phoneEdiChangeListener = new BindingCommand<>(s -> {
        if (!TextUtils.isEmpty(s)) {
            phoneClearBtnVisibility.set(View.VISIBLE);
        } else {
            phoneClearBtnVisibility.set(View.INVISIBLE);
        }
    });

    public void getUserInfoApi() {
        // Without a session id the profile request is skipped: the cookie is cleared, the user is
        // told the login failed, and the screen closes.
        if (!NetWorkUtil.getInstance().hasSessionId()) {
            dismissDialog();
            NetWorkUtil.getInstance().clearCookie();
            showToast("登录失败，请重试!");
            finish();
            return;
        }

        model.getUserInfo(new OkHttpCallBack<UserInfoBean.ResultBean>() {
            @Override
            public void onSuccess(UserInfoBean.ResultBean resultBean) {
                dismissDialog();
                if (!TextUtils.isEmpty(resultBean.getUid())) {
                    saveUserInfo(resultBean);
                }
                // A non-empty uid counts as a finished login. The user is saved, the main page
                // opens, RxBus carries message id 1009 to other listeners, and this screen closes.
                // An empty uid only shows a toast and keeps the screen open.
                if (!TextUtils.isEmpty(resultBean.getUid())) {
                    AppInfoUtil.getInstance().goMainPage(getApplication());
                    RxBusMessage rxBusMessage = new RxBusMessage<>();
                    rxBusMessage.setId(1009);
                    RxBus.getDefault().post(rxBusMessage);
                    finish();
                } else {
                    showToast("获取用户信息失败");
                }

            }

            @Override
            public void onFail(int errorId, String msg) {
                dismissDialog();
                if (!TextUtils.isEmpty(msg))
                    showToast(0, msg);
            }
        });
    }

    public void getMobCode(String ticket, String randstr) {
        requestMap.clear();
        requestMap.put("ticket", ticket);
        requestMap.put("randstr", randstr);
        // Here the mobile is the area code followed directly by the phone, for example "+86" plus
        // the typed digits; the bind request later sends the phone alone.
        requestMap.put("mobile", area.get() + loginPhone.get());
        requestMap.put("code_type", "1");
        sendCode(requestMap, false);
    }

    private void sendCode(Map<String, String> requestMap, boolean isSound) {

        // isSound decides who runs the countdown. True raises dialogStartTime so the activity
        // counts down on its button; false uses this view model's own timer on strSendCode.
        // getMobCode always passes false.
        model.sendLoginCode(requestMap, new OkHttpCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                showToast(1, "发送验证码成功");
                if (isSound) {
                    mUc.dialogStartTime.setValue(true);
                } else {
                    startTime();
                }
            }

            /**
             * 请求失败
             *
             * @param errorId
             * @param msg
             */
            @Override
            public void onFail(int errorId, String msg) {
                // Error code 9999 shows no toast here; BindModel.sendLoginCode already reports it
                // as a success.
                if (errorId != 9999) {
                    showToast(msg);
                }
            }
        });
    }


    private void startTime() {
        if (timer != null) {
            timer.cancel();
        }
        // A running timer is cancelled first so only one countdown updates strSendCode; with
        // 42,300 ms left the label reads "42s".
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mIsCanSendCode = false;
                strSendCode.set(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mIsCanSendCode = true;
                strSendCode.set("发送验证码");

            }
        }.start();
    }

    public BindingCommand<View> clickLogin = new BindingCommand<>(v -> {
        // The action is chosen by the clicked view's tag, so every bound view needs a tag; a tag
        // not listed below does nothing.
        switch (v.getTag().toString()) {
            case "getLoginCode":
                if (!TextUtils.isEmpty(area.get())) {
                    // Only the +86 area is checked with the simple mobile pattern, and numbers
                    // with any other area code go to the captcha unchecked. While mIsCanSendCode
                    // is false the tap is ignored without a message.
                    if (!TextUtils.equals(area.get(), "+86") || RegexUtils.isMobileSimple(loginPhone.get())) {
                        if (mIsCanSendCode) {
                            mUc.showTCaptchaDialog.setValue(true);
                        }
                    } else {
                        showToast("请输入正确的手机号");
                    }

                } else {
                    showToast("区号不能为空");
                }
                break;
            case "clearPhoneOnClickCommand":
                loginCode.set("");
                loginPhone.set("");
                break;
            case "bindLogin":
                if (TextUtils.isEmpty(loginPhone.get())) {
                    showToast("请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(loginCode.get())) {
                    showToast("请输入验证码");
                    return;
                }

                if (WxLoginParams.get() == null) {
                    showToast("微信授权信息为空");
                    return;
                }

                requestMap.clear();
                requestMap.put("app_type", "2");
                requestMap.put("bind_type", "1");
                requestMap.put("mobile", loginPhone.get());
                requestMap.put("code", loginCode.get());
                requestMap.put("access_token", WxLoginParams.get().getAccess_token());
                requestMap.put("unionid", WxLoginParams.get().getUnionid());
                requestMap.put("openid", WxLoginParams.get().getOpenid());
                setAccountWeixinBind(requestMap);
                break;
        }
    });

    private void saveWeixinUserInfo(Map<String, String> params) {
        // Both outcomes continue to getUserInfoApi, so a failed save of the WeChat profile does
        // not stop the login.
        model.saveWeixinUserInfo(params, new OkHttpCallBack<SaveWxInfo>() {
            @Override
            public void onSuccess(SaveWxInfo saveWxInfo) {
                getUserInfoApi();
            }

            /**
             * 请求失败
             *
             * @param errorId
             * @param msg
             */
            @Override
            public void onFail(int errorId, String msg) {
                getUserInfoApi();
            }
        });
    }

    /**
     * 绑定微信
     */
    private void setAccountWeixinBind(Map params) {
        // The cookie is cleared before binding; getUserInfoApi later checks NetWorkUtil for a
        // session id before it fetches the profile.
        NetWorkUtil.getInstance().clearCookie();
        showDialog("正在绑定微信");
        model.setAccountWeixinBind(params, new OkHttpCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean model) {
                // The returned uid is added to the same map, and the whole map goes to
                // saveWeixinUserInfo. The progress dialog stays up until getUserInfoApi dismisses
                // it.
                params.put("uid", model.getUid());
                saveWeixinUserInfo(params);


            }

            /**
             * 请求失败
             *
             * @param errorId
             * @param msg
             */
            @Override
            public void onFail(int errorId, String msg) {
                dismissDialog();
                if (errorId != 9999) {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * One-shot events observed by BindActivity: dialogStartTime starts its button countdown and
     * showTCaptchaDialog opens the captcha.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Boolean> dialogStartTime = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> showTCaptchaDialog = new SingleLiveEvent<>();
    }

}
