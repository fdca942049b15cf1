/*
 * Runs the login screen. Bound fields hold the account, password, phone, code and area, and click
 * commands keyed on view tags pick the action. A login request builds requestMap and calls the
 * model. On success it stores the login info and cookie, then getUserInfo loads the profile and
 * routes to subject choice or the main page. WeChat authorization sends a SendAuth request, and
 * getAccessToken then either binds the WeChat account to the stored login or saves the WeChat
 * info; both paths end in getUserInfo. One-shot UI requests go to the view through mUc, and the
 * send-code countdown timer is owned here and cancelled in onDestroy.
 */
package com.dranemex.eduvideo.mine.view.login;

import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.common.RxBusMessage;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.library_base.utils.RegexUtils;
import com.dranemex.eduvideo.library_base.utils.ToastUtils;
import com.dranemex.eduvideo.main.ui.choose_subject.ChooseSubjectActivity;
import com.dranemex.eduvideo.mine.config.MineConfig;
import com.dranemex.eduvideo.mine.view.login.bindwx.BindActivity;
import com.dranemex.eduvideo.mine.view.setting.YszcActivity;
import com.dranemex.eduvideo.module_js.view.sms.OpenWebViewActivity;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.WxBean;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.bean.mine.login.LoginBean;
import com.dranemex.eduvideo.network.bean.mine.login.SaveWxInfo;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.network.util.NetWorkUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginViewModel extends BaseViewModel<LoginModel<BaseModel>> {

    public long exitTime = 0;

    /**
     * One shared request map that each request builder clears and refills; callbacks that receive
     * it as map read this same object.
     */
    Map<String, String> requestMap = new HashMap<>();

    /**
     * Set by saveLoginInfo when the account has no WeChat binding and the flow is not going home;
     * getUserInfo consumes it once to show the bind view and then resets it.
     */
    public boolean isShowWxBindPage = false;

    //用户名的绑定
    public ObservableField<String> userName = new ObservableField<>("");
    //密码的绑定
    public ObservableField<String> password = new ObservableField<>("");

    /**
     * SMS code typed for code login; doLoginByCode sends it as "code".
     */
    public ObservableField<String> loginCode = new ObservableField<>("");

    /**
     * Number without the area prefix; getMobCode prepends area when it builds the request.
     */
    public ObservableField<String> loginPhone = new ObservableField<>("");

    /**
     * Driven by accountEdiChangeListener so the clear button shows only while the account field
     * has text.
     */
    public ObservableInt clearBtnVisibility = new ObservableInt(View.INVISIBLE);

    public ObservableInt phoneClearBtnVisibility = new ObservableInt(View.INVISIBLE);

    public ObservableInt pwdVisibility = new ObservableInt(View.INVISIBLE);

    /**
     * Phone format is checked only while this equals "+86"; any other non-empty prefix skips the
     * check.
     */
    public ObservableField<String> area = new ObservableField<>("+86");

    /**
     * Set to true by the "WeChatBind" tag before authorization and passed to model.getAccessToken;
     * nothing shown here sets it back to false.
     */
    public ObservableField<Boolean> isBind = new ObservableField<>(false);

    //是否显示账号登录
    public ObservableInt showLoginByAccount = new ObservableInt(View.VISIBLE);

    //是否显示微信登录
    public ObservableInt showLoginByWxChat = new ObservableInt(View.VISIBLE);

    //是否显示绑定微信
    public ObservableInt showBindByWxChat = new ObservableInt(View.GONE);

    /**
     * True when the login response type is "reg"; getUserInfo then opens ChooseSubjectActivity
     * with true instead of checking the stored subject.
     */
    public ObservableBoolean isReg = new ObservableBoolean(false);

    /**
     * Send-code button label; the countdown replaces it with the remaining seconds and restores it
     * on finish.
     */
    public ObservableField<String> strSendCode = new ObservableField<>("获取验证码");
    // 是否可以发送验证码
    private boolean mIsCanSendCode = true;

    private boolean goRegisterInfo = false;

    /**
     * Event holders the view observes to show dialogs or switch widgets; the view model only sets
     * their values and never reads back a result, except for pSwitchEvent.
     */
    public static class UIChangeObservable {

        /**
         * Password visibility switch; otherClick reads its current value to flip it.
         */
        public SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> checkedAgreementSwitchEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> showForgetPwdDialog = new SingleLiveEvent<>();
        /**
         * Set to "1" when a code may be sent; getMobCode then sends the ticket and randstr with
         * the code request.
         */
        public SingleLiveEvent<String> showTCaptchaDialog = new SingleLiveEvent<>();
        public SingleLiveEvent<String> showForgetPwdGoNext = new SingleLiveEvent<>();
        public SingleLiveEvent<String> bindingPhoneDialog = new SingleLiveEvent<>();
        public SingleLiveEvent<String> bindingPhoneSuccess = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> dialogStartTime = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> checkSystemBarColorByWhite = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> showAgreementDialog = new SingleLiveEvent<>();
    }

    public UIChangeObservable mUc = new UIChangeObservable();


    /**
     * The model field is assigned again after super so this class can call LoginModel methods on
     * it.
     */
    public LoginViewModel(Application application, LoginModel<BaseModel> model) {
        super(application,model);
        this.model = model;
    }

    //用户名输入框改变监听
    public BindingCommand<String> accountEdiChangeListener = new BindingCommand<>(s -> {
        // TextUtils.isEmpty treats null as empty, so a cleared or unset field also hides the
        // button.
        if (!TextUtils.isEmpty(s)) {
            clearBtnVisibility.set( View.VISIBLE);
        } else {
            clearBtnVisibility.set(View.INVISIBLE);
        }
    });

    //手机号输入框改变监听
    public BindingCommand<String> phoneEdiChangeListener = new BindingCommand<>(s -> {
        if (!TextUtils.isEmpty(s)) {
            phoneClearBtnVisibility.set( View.VISIBLE);
        } else {
            phoneClearBtnVisibility.set(View.INVISIBLE);
        }
    });

    //密码框改变监听
    public BindingCommand<String> pwdEdiChangeListener = new BindingCommand<>(s -> {
        if (!TextUtils.isEmpty(s)) {
            pwdVisibility.set(View.VISIBLE);
        } else {
            pwdVisibility.set(View.INVISIBLE);
        }
    });


    /**
     * Dispatches on the view's tag string, so every view bound to this command needs a tag,
     * because toString on a null tag throws. A tag that matches no case does nothing.
     */
    public BindingCommand<View> clickLogin = new BindingCommand<>(view -> {
        switch (view.getTag().toString()) {
            case "zlLogin":
                doAccountLogin();
                break;
            case "WeChatLogin":
                goWechatEmpower();
                break;
            case "CodeLogin":
                selectLoginMode(false);
                break;
            case "PwdLogin":
                selectLoginMode(true);
                break;
            case "QQLogin":
                showToast("QQ登录");
                break;
            // isBind is set before authorization so the later getAccessToken call tells the model
            // this is a bind and not a plain login.
            case "WeChatBind":
                isBind.set(true);
                goWechatEmpower();
                break;
            case "registerAccount":
                showToast("注册账号");
                break;
            case "forgetPwd":
                mUc.showForgetPwdDialog.setValue(true);
                break;
            case "getLoginCode":
                // An empty area shows a toast. With "+86", a number that fails isMobileSimple is
                // rejected. Otherwise the captcha opens only while no countdown runs, and a press
                // during the countdown is ignored silently. Example: area "+1" with any number
                // goes straight to the mIsCanSendCode check.
                if (!TextUtils.isEmpty(area.get())) {
                    if (TextUtils.equals(area.get(), "+86")&&!RegexUtils.isMobileSimple(loginPhone.get())) {
                        showToast("请输入正确的手机号");
                    } else if (mIsCanSendCode) {
                        mUc.showTCaptchaDialog.setValue("1");
                    }
                } else {
                    showToast("区号不能为空");
                }
                break;
        }
    });

    /**
     * A non-empty mobile argument wins over loginPhone. Either way the area is prefixed as plain
     * text, e.g. "+86" and "123" give "+86123". sendCode is called with forgetPwd false, so the
     * local countdown starts on success.
     */
    public void getMobCode(String ticket, String randstr, String mobile, String codeType) {
        requestMap.clear();
        requestMap.put("randstr", randstr);
        requestMap.put("ticket", ticket);
        if (!TextUtils.isEmpty(mobile)) {
            requestMap.put("mobile", area.get() + mobile);
        } else {
            requestMap.put("mobile", area.get() + loginPhone.get());
        }
        requestMap.put("code_type", codeType);
        sendCode(requestMap, false);
    }

    /**
     * Without the stored agreement flag, which defaults to false in MMKV, only the agreement
     * dialog is shown. This method only sends the WeChat request and does not wait for a reply.
     */
    private void goWechatEmpower() {
        if (!MMKV.defaultMMKV().getBoolean(MineConfig.KeyConfig.KEY_IS_AGREE_AGREEMENT,false)) {
            mUc.showAgreementDialog.setValue(true);
        } else {
            if (AppInfoUtil.getInstance().isWXAppInstalled(getApplication())) {
                // A new API object is created on every press and used for this one request.
                final IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "com.dranemex.eduvideo";
                api.sendReq(req);
            } else {
                showToast("请先安装微信");
            }
        }
    }


    //选择登录模式
    private void selectLoginMode(boolean isAccount) {
        // The fields are cleared before the agreement check, so the inputs are wiped even when the
        // agreement dialog stops the switch.
        userName.set("");
        password.set("");
        loginCode.set("");
        loginPhone.set("");
        if (!MMKV.defaultMMKV().getBoolean(MineConfig.KeyConfig.KEY_IS_AGREE_AGREEMENT,false)) {
            mUc.showAgreementDialog.setValue(true);
            return;
        }
        mUc.checkSystemBarColorByWhite.setValue(true);
        // doAccountLogin reads showLoginByAccount to decide between password and code login, so
        // this visibility is also the mode flag. The WeChat panel is hidden in both modes.
        if (isAccount) {
            showLoginByAccount.set(View.VISIBLE);
        } else {
            showLoginByAccount.set( View.GONE);
        }
        showLoginByWxChat.set(View.GONE);
    }

    /**
     * With forgetPwd true, the dialog runs its own countdown through dialogStartTime; with false,
     * the local timer starts and blocks new sends for 60 seconds.
     */
    private void sendCode(Map<String, String> map, boolean forgetPwd) {
        model.sendLoginCode(map, new OkHttpCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showToast(1, "发送验证码成功");
                if(forgetPwd){
                    mUc.dialogStartTime.setValue(true);
                }else {
                    startTime();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Failures carrying error code 9999 are silent; any other code shows the server
                // message.
                if (errCode != 9999) {
                    showToast(errMsg);
                }
            }
        });
    }

    /**
     * The map must carry "uid". On success the profile is reloaded with going home, and the view
     * is told the bound uid.
     */
    public void bindPhone(Map<String, String> map) {
        model.bindPhone(map, new OkHttpCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showToast(1, "绑定手机号成功");
                getUserInfo(map.get("uid"));
                mUc.bindingPhoneSuccess.setValue(map.get("uid"));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (errCode != 9999) {
                    showToast(errMsg);
                }
            }
        });
    }

    /**
     * A null response body selects the bind path and a non-null one the login path. Both paths
     * read the login info stored earlier and the WeChat data cached in AppInfoUtil, and both send
     * app_type "2" and bind_type "3".
     */
    public void getAccessToken(Map<String, String> map) {
        model.getAccessToken(map, isBind.get(), new OkHttpCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                LoginBean loginBean = AppOpenUtil.getLoginInfo();
                if (bean == null) {
                    LogUtil.v("-----getAccessToken 开始绑定-----");
                    WxBean wxBean = AppInfoUtil.getInstance().getWxBean();
                    // Binding needs both a cached WxBean and a stored uuid; otherwise the profile
                    // is reloaded and the authorization failure is shown.
                    if (wxBean != null && !TextUtils.isEmpty(loginBean.getUuid())) {
                        requestMap.clear();
                        requestMap.put("app_type", "2");
                        requestMap.put("bind_type", "3");
                        requestMap.put("uid", loginBean.getUid());
                        requestMap.put("uuid", loginBean.getUuid());
                        requestMap.put("access_token", wxBean.getAccess_token());
                        requestMap.put("unionid", wxBean.getUnionid());
                        requestMap.put("openid", wxBean.getOpenid());
                        setAccountWeixinBind(requestMap);
                    } else {
                        getUserInfo(loginBean.getUid());
                        showToast("获取微信授权失败");
                    }
                } else {
                    LogUtil.v("-----getAccessToken 开始登录-----");
                    WxBean wxBean = AppInfoUtil.getInstance().getWxBean();
                    requestMap.clear();
                    requestMap.put("app_type", "2");
                    requestMap.put("bind_type", "3");
                    requestMap.put("uid", loginBean.getUid());
                    requestMap.put("uuid", loginBean.getUuid());
                    // On the login path the WeChat fields are added only when cached, and
                    // saveWeixinUserInfo runs either way.
                    if (wxBean != null) {
                        requestMap.put("access_token", wxBean.getAccess_token());
                        requestMap.put("unionid", wxBean.getUnionid());
                        requestMap.put("openid", wxBean.getOpenid());
                    }
                    saveWeixinUserInfo(requestMap);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Except for code 9999, a failure shows the message and hands over to
                // handleLoinError, which opens the bind screen when WeChat data is cached.
                if (errCode != 9999) {
                    showToast(errMsg);
                    handleLoinError();
                }
            }
        });
    }

    /**
     * Closes the progress dialog first, then opens BindActivity with the cached WeChat data, or
     * shows a toast when there is none.
     */
    private void handleLoinError() {
        dismissDialog();
        WxBean wxBean = AppInfoUtil.getInstance().getWxBean();
        if (wxBean != null) {
            BindActivity.open(mContext, wxBean);
        } else {
            showToast("获取微信授权失败!");
        }
    }

    private CountDownTimer timer;

    /**
     * Any running timer is cancelled first so two countdowns never write the label at once. The
     * timer runs 60000 ms with 1000 ms ticks, and each tick uses integer division, e.g. 59950 ms
     * left gives "59s". mIsCanSendCode stays false from the ticks until onFinish sets it back.
     */
    private void startTime() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mIsCanSendCode = false;
                strSendCode.set(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mIsCanSendCode = true;
                strSendCode.set("获取验证码");
            }
        }.start();
    }

    /**
     * Cookies are cleared before validation, so even a rejected attempt drops the old session. The
     * checks and the request both depend on which mode is showing.
     */
    private void doAccountLogin() {
        //清空cookie
        NetWorkUtil.getInstance().clearCookie();
        if (showLoginByAccount.get() == View.VISIBLE) {
            if (TextUtils.isEmpty(userName.get())) {
                showToast("账号不能为空");
                return;
            }
            if (TextUtils.isEmpty(password.get())) {
                showToast("密码不能为空");
                return;
            }
        } else {
            if (TextUtils.isEmpty(loginPhone.get())) {
                showToast("手机号不能为空");
                return;
            }
            if (TextUtils.isEmpty(loginCode.get())) {
                showToast("验证码不能为空");
                return;
            }
        }
        // The dialog is shown only after validation passes; every callback path below closes it
        // through dismissDialog or getUserInfo.
        showDialog("正在登录……");
        requestMap.clear();
        if (showLoginByAccount.get() == View.VISIBLE) {
            requestMap.put("loginname", userName.get());
            requestMap.put("password", password.get());
            // Both modes send agency_id "2".
            requestMap.put("agency_id", "2");
            login();
            doLoginByAccount(requestMap);
        } else {
            requestMap.put("agency_id", "2");
            requestMap.put("mobile", loginPhone.get());
            requestMap.put("code", loginCode.get());
            login();
            doLoginByCode(requestMap);
        }
    }

    /**
     * On success, a "reg" type marks a new registration before the login info is saved.
     */
    public void doLoginByAccount(Map<String, String> map) {
        model.doLoginByAccount(map, new OkHttpCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                if ("reg".equals(bean.getType())) {
                    isReg.set(true);
                } else {
                    isReg.set(false);
                }
                saveLoginInfo(bean, false);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                dismissDialog();
                // With code 160, errMsg is parsed as LoginBean JSON and stored as the login info,
                // and the view is asked to bind a phone for that uid. Code 159 and any other
                // non-empty message also clear the cookies.
                if (errCode == 160) {
                    LoginBean loginBean = GsonUtils.fromJson(errMsg, LoginBean.class);
                    //保存登录信息
                    AppOpenUtil.setLoginInfo(loginBean);
                    if (loginBean != null) {
                        mUc.bindingPhoneDialog.setValue(loginBean.getUid());
                    }
                } else if (errCode == 159) {
                    showToast("您的帐号不在常用地区登录，为了您的帐号安全请使用手机号登录");
                    NetWorkUtil.getInstance().clearCookie();
                } else {
                    if (!TextUtils.isEmpty(errMsg)) {
                        showToast(0, errMsg);
                        NetWorkUtil.getInstance().clearCookie();
                    }
                }
            }
        });
    }

    /**
     * Stores the login and sets the uniqueinfo_app cookie only when the response has one. The uid
     * is then set as the Bugly and CrashReport user id. A WeChat-bound account ("1") goes home;
     * otherwise isGoHome decides, and with false the bind-page flag is set for getUserInfo. Both
     * callers here pass false.
     */
    private void saveLoginInfo(LoginBean bean, boolean isGoHome) {
        //保存登录信息
        AppOpenUtil.setLoginInfo(bean);
        //保存Cookies
        if (!TextUtils.isEmpty(bean.getUniqueinfo_app())) {
            NetWorkUtil.getInstance().setSingleCookie("uniqueinfo_app", bean.getUniqueinfo_app());
        }
        Bugly.setUserId(mContext, bean.getUid());
        CrashReport.setUserId(bean.getUid());
        if ("1".equals(bean.getIs_bind_weixin())) {
            getUserInfo(bean.getUid());
        } else {
            if (isGoHome) {
                getUserInfo(bean.getUid(), true);
            } else {
                getUserInfo(bean.getUid(), false);
                isShowWxBindPage = true;
            }
        }
    }

    /**
     * Cookies are cleared before binding. On success the uid returned by the server is written
     * into map before saving the WeChat info.
     */
    private void setAccountWeixinBind(Map<String, String> map) {
        NetWorkUtil.getInstance().clearCookie();
        model.setAccountWeixinBind(map, new OkHttpCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                if ("reg".equals(bean.getType())) {
                    isReg.set(true);
                } else {
                    isReg.set(false);
                }
                map.put("uid", bean.getUid());
                saveWeixinUserInfo(map);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (errCode != 9999) {
                    showToast(errMsg);
                }
                // On failure the flow still continues to getUserInfo with map's "uuid" entry and
                // without going home.
                getUserInfo(map.get("uuid"), false);
            }
        });
    }

    /**
     * Both outcomes continue to getUserInfo with going home; success reads "uuid" from map and
     * failure reads "uid".
     */
    private void saveWeixinUserInfo(Map<String, String> map) {
        model.saveWeixinUserInfo(map, new OkHttpCallBack<SaveWxInfo>() {
            @Override
            public void onSuccess(SaveWxInfo bean) {
                getUserInfo(map.get("uuid"), true);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                getUserInfo(map.get("uid"), true);
            }
        });
    }

    /**
     * Handles the same result codes as doLoginByAccount, except that 159 and other failures here
     * do not clear cookies.
     */
    public void doLoginByCode(Map<String, String> map) {
        model.doLoginByCode(map, new OkHttpCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                if ("reg".equals(bean.getType())) {
                    isReg.set(true);
                } else {
                    isReg.set(false);
                }
                saveLoginInfo(bean, false);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                dismissDialog();
                if (errCode == 160) {
                    LoginBean loginBean = GsonUtils.fromJson(errMsg, LoginBean.class);
                    //保存登录信息
                    AppOpenUtil.setLoginInfo(loginBean);
                    if (loginBean != null) {
                        mUc.bindingPhoneDialog.setValue(loginBean.getUid());
                    }
                } else if (errCode == 159) {
                    showToast("您的帐号不在常用地区登录，为了您的帐号安全请使用手机号登录");
                } else {
                    if (!TextUtils.isEmpty(errMsg)) {
                        showToast(0, errMsg);
                    }
                }
            }
        });
    }


    /**
     * Checks the fields of the active mode and shows a short toast for the first empty one.
     */
    private void login() {
        if (showLoginByAccount.get() == View.VISIBLE) {
            if (TextUtils.isEmpty(userName.get())) {
                ToastUtils.showShort("请输入账号！");
                return;
            }
            if (TextUtils.isEmpty(password.get())) {
                ToastUtils.showShort("请输入密码！");
                return;
            }
        } else {
            if (TextUtils.isEmpty(loginPhone.get())) {
                ToastUtils.showShort("请输入手机号！");
                return;
            }
            if (TextUtils.isEmpty(loginCode.get())) {
                ToastUtils.showShort("请输入验证码！");
                return;
            }
        }
    }

    /**
     * Dispatches on the view's tag, so each bound view needs a non-null tag; unknown tags are
     * ignored.
     */
    public BindingCommand<View> otherClick = new BindingCommand<>(view -> {
        switch (view.getTag().toString()) {
            //关闭
            case "close":
                finish();
                break;
            case "passwordShowSwitchOnClickCommand":
                //密码开关观察
                mUc.pSwitchEvent.setValue(mUc.pSwitchEvent.getValue() == null || !mUc.pSwitchEvent.getValue() ? true : false);
                break;
            case "checkedAgreementOnClickCommand":
            // Both agreement checkbox tags share one handler.
            case "checkedAgreementOnClickCommand1":
                checkAgreement();
                break;
            case "clearAccountOnClickCommand":
                userName.set( "");
                password.set( "");
                break;
            case "clearPhoneOnClickCommand":
                loginCode.set( "");
                loginPhone.set( "");
                break;
            case "startAgreementPageXieYi":
                // Opens the user agreement URL from BaseConfig in the web view screen.
                OpenParamsBean optionsBean = new OpenParamsBean();
                optionsBean.setUrl(BaseConfig.KeyConfig.YONG_HU_XIE_YI);
                OpenWebViewActivity.open(mContext,optionsBean);
                break;
            case "startAgreementPageZhenCe":
                startActivity(YszcActivity.class);
                break;
        }
    });

    /**
     * Only emits the event; the view decides how the checkbox state changes.
     */
    public void checkAgreement() {
        mUc.checkedAgreementSwitchEvent.setValue(true);
    }

    public void getUserInfo(String uid, boolean isGoHome) {
        // A missing session id means the login did not take. Cookies are cleared, the dialog is
        // closed, the bind view backs out if it is showing, and no profile request is made.
        if (!NetWorkUtil.getInstance().hasSessionId()) {
            NetWorkUtil.getInstance().clearCookie();
            dismissDialog();
            if (showBindByWxChat.get() == View.VISIBLE) {
                onBackPressed();
            }
            showToast("登录失败，请重试");
            return;
        }

        requestMap.clear();
        requestMap.put("zuid", uid);
        requestMap.put("uid", uid);
        model.getUserInfo(new OkHttpCallBack<UserInfoBean.ResultBean>() {
            @Override
            public void onSuccess(UserInfoBean.ResultBean bean) {
                dismissDialog();
                // User info is saved only when the response has a uid.
                if (!TextUtils.isEmpty(bean.getUid())) {
                    saveUserInfo(bean);
                }
                // A category id is stored with its name only when it parses above zero; e.g. "12"
                // stores fid 12, while "0" leaves the stored subject as it is.
                if (!TextUtils.isEmpty(bean.getCategory_id()) && Integer.parseInt(bean.getCategory_id()) > 0) {
                    //存储当前学科id
                    AppOpenUtil.insertOrUpdateFid(Integer.parseInt(bean.getCategory_id()));
                    //存储当前学科Name
                    AppOpenUtil.insertOrUpdateFname(bean.getSpecialty());
                }
                // Routing: a new registration always chooses a subject. Otherwise a stored fid of
                // -1 chooses a subject, and any other fid goes home only when isGoHome is true and
                // the uid is present. With isGoHome false the screen stays put.
                int id = AppOpenUtil.selectFid();
                if (isReg.get()) {
                    ChooseSubjectActivity.open(mContext,true);
                } else {
                    if (id == -1) {
                        ChooseSubjectActivity.open(mContext,false);
                    } else {
                        if (!TextUtils.isEmpty(bean.getUid())) {
                            if (isGoHome) {
                                showToast(2, bean.getUsername() + "登录成功");
                                goMainActivity(bean);
                            }
                        } else {
                            showToast("获取用户信息失败");
                        }
                    }
                }
                // The flag is checked after routing and cleared so the bind view is shown only
                // once per flag set.
                if (isShowWxBindPage) {
                    showBindByWxChat.set( View.VISIBLE);
                    isShowWxBindPage = false;
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                dismissDialog();
                if (!TextUtils.isEmpty(errMsg)) {
                    showToast(0, errMsg);
                }
            }
        });
    }

    //跳转到主页
    public void goMainActivity(UserInfoBean.ResultBean userInfoBean) {
        // Opens the main page, posts bus message 1009 for its subscribers, and closes this screen.
        AppInfoUtil.getInstance().goMainPage(getApplication());
        RxBusMessage busMessage = new RxBusMessage();
        busMessage.setId(1009);
        RxBus.getDefault().post(busMessage);
        finish();
    }

    /**
     * Defaults isGoHome to true.
     */
    public void getUserInfo(String uid) {
        getUserInfo(uid, true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from writing to the fields after the view model is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
