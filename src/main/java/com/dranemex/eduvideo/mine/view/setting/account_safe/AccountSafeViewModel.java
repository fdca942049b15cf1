/*
 * Drives the account and security screen: it shows the user id, phone and WeChat binding from the
 * stored account, refreshes them from the server, opens the edit screens and runs the WeChat
 * rebind. The rebind spans three steps in order. First the command asks the WeChat app for
 * authorization and sets mWaitWxCode. Then the auth code returns as a WX_LOGIN_SUCCESS message on
 * RxBus, and rebindWechat trades it for a token and binds that token to the account. registerRxBus
 * must have run for the code to arrive, and removeRxBus drops the subscription again.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dranemex.eduvideo.common.RxBusConfig;
import com.dranemex.eduvideo.common.RxBusMessage;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.library_base.bus.RxSubscriptions;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.mine.view.setting.account_safe.email.UpdateEmailActivity;
import com.dranemex.eduvideo.mine.view.setting.account_safe.phone.UpdatePhoneActivity;
import com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.UpdatePwdActivity;
import com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.new_version.NewUpdatePwdActivity;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.WxBean;
import com.dranemex.eduvideo.network.bean.mine.login.LoginBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 账号与安全：显示绑定的手机号和微信状态，打开修改手机号、邮箱、密码和注销账号页面，换绑微信。
 */
public class AccountSafeViewModel extends BaseViewModel<AccountSafeModel> {

    /**
     * The three fields are bound to the layout and stay empty until initData fills them.
     */
    public ObservableField<String> mOldPhone = new ObservableField<>("");
    public ObservableField<String> uid = new ObservableField<>("");
    public ObservableField<String> weChatName = new ObservableField<>("");

    /**
     * Set while a WeChat authorization for the rebind is pending, so an auth code on the bus is
     * used only when this screen asked for it.
     */
    private boolean mWaitWxCode = false;
    private Disposable mSubscription;

    public AccountSafeViewModel(Application application, AccountSafeModel<BaseModel> model) {
        super(application, model);
    }

    /**
     * 读取本地的用户信息，再从服务端刷新
     */
    public void initData() {
        // The stored user info is shown at once so the screen is not blank while the request runs;
        // a null stored value is skipped by showUserInfo.
        showUserInfo(getUserInfo());
        model.getUserInfo(new OkHttpCallBack<UserInfoBean.ResultBean>() {
            @Override
            public void onSuccess(UserInfoBean.ResultBean bean) {
                // A result without a uid is neither saved nor shown, so the stored info stays as
                // it was.
                if (bean != null && !TextUtils.isEmpty(bean.getUid())) {
                    saveUserInfo(bean);
                    showUserInfo(bean);
                }
                showContent();
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure with code 9999 ends the loading state without a toast.
                if (code != 9999) {
                    showToast(msg);
                }
                showContent();
            }
        });
    }

    private void showUserInfo(UserInfoBean.ResultBean bean) {
        if (bean == null) {
            return;
        }
        uid.set(bean.getUid());
        mOldPhone.set(bean.getMobile());
        LoginBean loginBean = AppOpenUtil.getLoginInfo();
        // The binding state comes from the stored LoginBean, not from the user info:
        // is_bind_weixin "1" shows 已绑定, and any other value or no stored login shows 未绑定.
        weChatName.set(loginBean != null && "1".equals(loginBean.getIs_bind_weixin()) ? "已绑定" : "未绑定");
    }

    //修改手机号
    public BindingCommand updatePhoneClick = new BindingCommand<>(() -> startActivity(UpdatePhoneActivity.class));

    //修改邮箱
    public BindingCommand updatEmailClick = new BindingCommand<>(() -> startActivity(UpdateEmailActivity.class));

    //忘记密码：验证手机号后设置新密码
    public BindingCommand forgetPwdClick = new BindingCommand<>(() -> startActivity(NewUpdatePwdActivity.class));

    //修改密码：原密码和新密码
    public BindingCommand ediPwdClick = new BindingCommand<>(() -> startActivity(UpdatePwdActivity.class));

    //修改登录密码
    public BindingCommand updatePwdClick = new BindingCommand<>(() -> startActivity(NewUpdatePwdActivity.class));

    //注销账号
    public BindingCommand accountDestroy = new BindingCommand<>(() -> startActivity(UserAccountDestoryActivity.class));

    //换绑微信
    public BindingCommand resettingWechatBind = new BindingCommand<>(() -> {
        // mWaitWxCode is set before the request goes out, so the code that comes back on the bus
        // is taken as this screen's; with no WeChat app installed only a toast appears and the
        // flag is left as it was.
        if (AppInfoUtil.getInstance().isWXAppInstalled(getApplication())) {
            mWaitWxCode = true;
            final IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "com.dranemex.eduvideo";
            api.sendReq(req);
        } else {
            showToast("请先安装微信");
        }
    });

    /**
     * 用微信授权 code 换取 access_token，再换绑到当前账号
     */
    public void rebindWechat(String code) {
        // The map holds the fields of the authorization_code grant: the app id and secret, the
        // code from WeChat and the grant type.
        Map<String, String> map = new HashMap<>();
        map.put("appid", "WECHAT_APP_ID");
        map.put("secret", "WECHAT_APP_SECRET");
        map.put("code", code);
        map.put("grant_type", "authorization_code");
        model.getAccessToken(map, new OkHttpCallBack<WxBean>() {
            @Override
            public void onSuccess(WxBean wxBean) {
                LoginBean loginBean = AppOpenUtil.getLoginInfo();
                Map<String, String> params = new HashMap<>();
                // uuid and token of the stored login are added only when non-empty, while the
                // WeChat access_token, unionid and openid are always added.
                if (!TextUtils.isEmpty(loginBean.getUuid())) {
                    params.put("uuid", loginBean.getUuid());
                }
                if (!TextUtils.isEmpty(loginBean.getAccess_token())) {
                    params.put("token", loginBean.getAccess_token());
                }
                params.put("access_token", wxBean.getAccess_token());
                params.put("unionid", wxBean.getUnionid());
                params.put("openid", wxBean.getOpenid());
                model.changeAccountWeixinBindByUuidToken(params, new OkHttpCallBack<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        // The stored login is marked bound, so showUserInfo keeps showing 已绑定 when
                        // initData runs on the next resume.
                        LoginBean info = AppOpenUtil.getLoginInfo();
                        info.setIs_bind_weixin("1");
                        AppOpenUtil.setLoginInfo(info);
                        weChatName.set("已绑定");
                        showToast(1, "绑定微信成功");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (code != 9999) {
                            showToast(msg);
                        }
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                if (code != 9999) {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // observeOn the main thread keeps the rebind's ObservableField updates and toasts on the
        // UI thread.
        RxSubscriptions.add(mSubscription = RxBus.getDefault().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    // The flag is cleared before the rebind, so a second WX_LOGIN_SUCCESS without
                    // a new request is ignored.
                    if (message.getId() == RxBusConfig.WX_LOGIN_SUCCESS && mWaitWxCode) {
                        mWaitWxCode = false;
                        rebindWechat(String.valueOf(message.getMessage()));
                    }
                }));
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mSubscription);
    }
}
