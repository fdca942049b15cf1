/*
 * Runs sign-in for a login screen. Third-party sign-in goes through an ILogin from
 * ThirdLoginFactory. The returned openid is exchanged with the passport server's thirdlogin call,
 * and getHeader then fetches the profile, fills a UserInfo and publishes it to ApplicationEx.
 * Depending on the answers, the flow ends by finishing the activity, opening ThirdLoginActivity,
 * or starting phone verification with request code 100, whose result re-enters through
 * onActivityResult and onResultCall. EventBus messages 205, 206 and 208 feed further steps back
 * in. mLogin, mThirdData and mDes are shared across these callbacks, and onCreate must run first
 * so that mDes exists and events are received.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PersonHeader;
import com.dranemex.eduvideo.entity.PersonHeaderTow;
import com.dranemex.eduvideo.entity.ThirdLoginData;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.mvp.fragment.parent.ReplacePhonenumFragment;
import com.dranemex.eduvideo.mvp.activity.ThirdLoginActivity;
import com.dranemex.eduvideo.mvp.contract.LoginContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DesUtils;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.common.utils.RsaUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.SystemUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.third.ILogin;
import com.dranemex.eduvideo.utils.third.IThirdLoginCallback;
import com.dranemex.eduvideo.utils.third.LoginError;
import com.dranemex.eduvideo.utils.third.ThirdLoginFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The view passed in must also be the Activity that hosts login, because the constructor casts it
 * and every navigation call goes through that activity.
 */
public class LoginPresenterImpl extends BasePresenterAdapter<LoginContract.View> {

    /**
     * Replaced on every initThirdLogin call, even when the client turns out not to be installed;
     * onActivityResult and event 208 forward results to whatever object is stored here.
     */
    private ILogin mLogin;
    /**
     * Created in onCreate and used by thirdLogin and onResultCall to encrypt zlid before it is
     * written to preferences; it stays null if its constructor throws.
     */
    private DesUtils mDes;
    /**
     * Holds the last third-party identity, so that event 206 in "bind" mode can link an account to
     * it after the user has entered credentials elsewhere.
     */
    private ThirdLoginData mThirdData;
    private Activity mActivity;

    public LoginPresenterImpl(Context context, LoginContract.View view) {
        super(context, view);
        // Throws ClassCastException at construction if the view is not an Activity.
        mActivity = (Activity) view;
    }

    @Override
    public void onCreate() {
        // Must be paired with the unregister in onDestroy; without it onMessageEvent never
        // receives events 205, 206 or 208.
        EventBus.getDefault().register(this);
        try {
            // If this throws, mDes stays null, and later encrypt calls fail inside the response
            // handlers, which then show their failure toast.
            mDes = new DesUtils();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The codes passed by these three methods (2, 3 and 1) are the values initThirdLogin switches
     * on to pick the not-installed message; 3 is also the type onActivityResult leaves out of
     * loginCallback forwarding.
     */
    public void loginByQQNumber() {
        initThirdLogin(2);
    }

    public void loginByWXNumber() {
        initThirdLogin(3);
    }

    public void loginByWBNumber() {
        initThirdLogin(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // initInfo has an empty body, so this adds nothing beyond super.onStart().
        initInfo();
    }

    private void initInfo() {
    }


    /**
     * 初始化第三方登录对象
     */
    private void initThirdLogin(int type) {

        // When the factory returns null for a type, nothing happens at all: no toast and no login.
        mLogin = ThirdLoginFactory.create(mActivity, type);
        if (mLogin != null) {
            // If the client app is missing, a message matching the type is shown and login is not
            // attempted; any type other than 1, 2 or 3 returns silently.
            if (!mLogin.isClientInstall()) { // 检查是否安装客户端
                switch (type) {
                    case 2:
                        mView.showToast(mContext.getString(R.string.qq_not_installed));
                        break;
                    case 3:
                        mView.showToast(mContext.getString(R.string.weixin_not_installed));
                        break;
                    case 1:
                        mView.showToast(mContext.getString(R.string.weibo_not_installed));
                        break;
                }
                return;
            }

            mLogin.login(mActivity,
                    new IThirdLoginCallback() {
                        @Override
                        public void onSuccess(int type, ThirdLoginData thirdData) {
                            // Stored before the request goes out, so a later "bind" event can use
                            // this identity even after thirdLogin's response sends the user to
                            // ThirdLoginActivity.
                            mThirdData = thirdData;
                            thirdLogin(thirdData);
                            // Saves the type the callback reports; this runs after thirdLogin has
                            // only started its asynchronous request.
                            SharePreferencesUtils.putInt(mContext, "thirdLoginType", type);
                        }

                        @Override
                        public void onFailure(int type, LoginError error) {
                            // Failure shows the generic network message, while cancel below
                            // deliberately does nothing.
                            mView.showToast(mContext.getString(R.string.net_error));
                        }

                        @Override
                        public void cancel(int type) {
                            //用户取消
                        }
                    });
        }
    }

    /**
     * 第三方登录请求
     */
    private void thirdLogin(final ThirdLoginData thirdData) {
        // Sends the openid, the provider type and the fixed value "android" under "url" to the
        // passport thirdlogin endpoint.
        ParametersPost params = new ParametersPost(mContext.getString(R.string.passport_api) + "thirdlogin");
        params.addParameter("openid", thirdData.getOpenid());
        params.addParameter("type", thirdData.getType());
        params.addParameter("url", "android");
        // The dialog is hidden in onFinished, which runs after both success and error.
        mView.showLoadDialog();
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errCode = jsonObject.optInt("errNo");
                    // errNo 0 means the openid maps to an existing account, and the uid, username
                    // and zlid fields of "result" describe it.
                    if (errCode == 0) {
                        JSONObject resultJsonObject = jsonObject.optJSONObject("result");
                        String uid = resultJsonObject.optString("uid");
                        String userName = resultJsonObject.optString("username");
                        String zlid = resultJsonObject.optString("zlid");
                        // Only the encrypted zlid is persisted, under "encryptzlid"; uid is stored
                        // as plain text.
                        String encryptZlid = mDes.encrypt(zlid);
                        SharePreferencesUtils.putString(mContext, "uid", uid);
                        SharePreferencesUtils.putString(mContext, "encryptzlid", encryptZlid);
                        String is_crop = resultJsonObject.optString("is_crop");
                        UserInfo userInfo = new UserInfo();
                        userInfo.setIs_crop(is_crop);
                        userInfo.setUid(uid);
                        userInfo.setLogin_name(userName);
                        userInfo.setUsername(userName);
                        userInfo.setZlid(zlid);
                        jsonObject.optInt("is_real_mobile");
                        // The zlid cookie is registered and the web-view cookies are saved before
                        // the profile request below is sent.
                        DranemexHttp.addCookie(zlid);
                        DranemexHttp.saveWebViewCookie();
                        setCashUid(userInfo.getUid());
                        // Called with autoQQ true and isBack false, so getHeader finishes the
                        // activity only when the profile reports is_real_mobile equal to 1.
                        getHeader(userInfo, true, false);
                    } else if (errCode == 1300) {
                        Intent intent = new Intent(mContext, ThirdLoginActivity.class);
                        intent.putExtra("thirdData", thirdData);
                        mActivity.startActivity(intent);
                    } else {
                        mView.showToast(-1, "登录失败，请重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showToast(-1, "登录失败，请重试");
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.hideLoadDialog();
            }
        };
        // Posted under the request name "thirdlogin" with the passport key resource; the callbacks
        // above handle the reply.
        DranemexHttp.Post(mContext, "thirdlogin", mContext.getString(R.string.secrectKey_passport), params, httpCallBack);
    }

    /**
     * Marks the uid online with a GET. Every callback only calls super, so both the reply and any
     * error are ignored.
     */
    private void setOnline(String uid) {
        ParametersGet getParameters = new ParametersGet(mContext.getString(R.string.passport_openapi) + "user/setUserOnline");
        getParameters.addParameter("uid", uid);
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        };
        DranemexHttp.Get(mContext, getParameters, httpCallBack);
    }


    /**
     * Called with (true, false) after a third-party login and with (false, true) after phone
     * verification. autoQQ is only persisted, while isBack forces the activity to finish whatever
     * the phone-verification state. zuid and uid carry the same uid.
     */
    public void getHeader(final UserInfo userInfo, final boolean autoQQ, final boolean isBack) {
        ParametersPost params = new ParametersPost(mContext.getString(R.string.passport_api) + "getUserHeaderForMobile");
        params.addParameter("zuid", userInfo.getUid());
        params.addParameter("uid", userInfo.getUid());
        mView.showLoadDialog("正在获取用户信息");
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // errNo is compared as the string "0"; getString throws if the key is missing,
                    // and the catch below turns that into the retry toast.
                    if ("0".equals(jsonObject.getString("errNo"))) {
                        // The gift list is parsed from the raw result text with Gson before the
                        // remaining fields are copied one by one from the JSON object.
                        List<PersonHeaderTow.GiftsBean> giftsList = GsonUtil.GsonToBean(jsonObject.getString("result"),
                                PersonHeader.class).getGifts();
                        // getJSONObject throws when "result" is absent or not an object, so that
                        // case goes to the catch rather than skipping this block.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        if (jsonObject1 != null) {
                            PersonHeader personHeader = new PersonHeader();
                            personHeader.setAvatar(jsonObject1.optString("avatar"));
                            personHeader.setCity(jsonObject1.optString("city"));
                            personHeader.setFansnum(jsonObject1.optString("fansnum"));
                            personHeader.setFriendnum(jsonObject1.optString("friendnum"));
                            personHeader.setGender(jsonObject1.optString("gender"));
                            personHeader.setIdolnum(jsonObject1.optString("idolnum"));
                            personHeader.setIs_sina(jsonObject1.optString("is_sina"));
                            personHeader.setIs_tx(jsonObject1.optString("is_tx"));
                            personHeader.setProvince(jsonObject1.optString("province"));
                            personHeader.setSina_utime(jsonObject1.optString("sina_utime"));
                            personHeader.setSpecialty(jsonObject1.optString("specialty"));
                            personHeader.setSpecialty_id(jsonObject1.optString("specialty_id"));
                            personHeader.setStar(jsonObject1.optString("star"));
                            personHeader.setTag(jsonObject1.optString("tag"));
                            personHeader.setUid(jsonObject1.optString("uid"));
                            personHeader.setUsername(jsonObject1.optString("username"));
                            personHeader.setWeibonum(jsonObject1.optString("weibonum"));
                            //个人头像加入购买券
                            personHeader.setCoin(jsonObject1.optInt("coin"));
                            //个人头像加入签到
                            personHeader.setIs_sign(jsonObject1.optInt("is_sign"));
                            //个人头像加入是否是vip字段
                            personHeader.setIs_vip(jsonObject1.optString("is_vip"));
                            personHeader.setRealName(jsonObject1.optString("realname"));
                            //个人头像加入vip级别字段
                            personHeader.setVip_level(jsonObject1.optString("vip_level"));
                            personHeader.setVip_start_time(jsonObject1.optString("vip_start_time"));
                            personHeader.setVip_end_time(jsonObject1.optString("vip_end_time"));
                            personHeader.setVoucher(jsonObject1.optString("voucher"));
                            // 加入学时字段
                            personHeader.setLessonTime(jsonObject1.optString("lessonTime"));
                            personHeader.setThreadnum(jsonObject1.optString("threadnum"));
                            //加入是否使用第三方登录邦定或重新头像
                            personHeader.setIs_avatar(jsonObject1.optString("is_avatar"));
                            //优惠券数量
                            personHeader.setCoupon_num(jsonObject1.optInt("coupon_num"));
                            //消息数量
                            personHeader.setMail_num(jsonObject1.optInt("mail_num"));
                            //余额
                            personHeader.setBalance(jsonObject1.optInt("balance"));
                            //加入用户身份 分享使用
                            personHeader.setGrouptitle(jsonObject1.optString("grouptitle"));
                            //加入用户可贡献积分 分享使用
                            personHeader.setCredit(jsonObject1.optString("credit"));
                            //加入学员交流群字段
                            personHeader.setShequn_url(jsonObject1.optString("shequn_url"));
                            //加入到期字段
                            personHeader.setE_end_time(jsonObject1.optString("e_end_time"));
                            personHeader.setServices_link(jsonObject1.optString("services_link"));//客服地址
                            // The support link is also persisted under "kefu_link", separate from
                            // the PersonHeader kept in memory.
                            SharePreferencesUtils.putString(mContext, "kefu_link", jsonObject1.optString("services_link"));

                            //添加礼物
                            personHeader.setGifts(giftsList);
                            // The image and id preferences are written only when at least four
                            // gifts come back; with three or fewer, the values already stored stay
                            // unchanged.
                            if (giftsList != null && giftsList.size() >= 4) {
                                SharePreferencesUtils.putString(mContext,"iv_one",giftsList.get(0).getImg());
                                SharePreferencesUtils.putString(mContext,"iv_tow",giftsList.get(1).getImg());
                                SharePreferencesUtils.putString(mContext,"iv_three",giftsList.get(2).getImg());
                                SharePreferencesUtils.putString(mContext,"iv_four",giftsList.get(3).getImg());

                                SharePreferencesUtils.putString(mContext,"iv_oneid",giftsList.get(0).getId());
                                SharePreferencesUtils.putString(mContext,"iv_towid",giftsList.get(1).getId());
                                SharePreferencesUtils.putString(mContext,"iv_threeid",giftsList.get(2).getId());
                                SharePreferencesUtils.putString(mContext,"iv_fourid",giftsList.get(3).getId());
                            }
                            userInfo.setPersonHeader(personHeader);

                            int isRealMobile = jsonObject1.optInt("is_real_mobile");
                            // Finishing requires isBack or is_real_mobile == 1. For example, a
                            // first third-party login whose profile has is_real_mobile 0 takes the
                            // else branch and opens phone verification, while a return from
                            // verification (isBack true) finishes directly.
                            if (isBack || isRealMobile == 1) {
                                setLoginChanged(userInfo);
                                setCashUid(userInfo.getUid());
                                //自动登录成功
                                SharePreferencesUtils.putBoolean(mContext, "autologin", true);
                                SharePreferencesUtils.putBoolean(mContext, "autoQQ", autoQQ);
                                System.out.println("-----登录成功");
                                mActivity.finish();
                            } else {
                                // 未验证手机号，先去验证
                                setLoginChanged(userInfo);
                                // Request code 100 is the one onActivityResult handles, and the
                                // 160 passed here is the same number it compares against the
                                // returned "code" extra.
                                mActivity.startActivityForResult(ReplacePhonenumFragment.newInstance(mContext, 160), 100);
                            }
                        }
                    } else {
                        // For a non-zero errNo the user is still published, with a header that
                        // only has an avatar derived from the uid; the activity finishes only when
                        // isBack is set.
                        PersonHeader personHeader = new PersonHeader();
                        personHeader.setAvatar(SystemUtils.getAvatarByUid(userInfo.getUid()));
                        userInfo.setPersonHeader(personHeader);
                        setLoginChanged(userInfo);
                        if (isBack) {
                            mActivity.finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showToast(-1, "登录失败，请重试");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.hideLoadDialog();
                // Runs after success or error alike; a session id is requested only while none is
                // stored, so repeated logins do not fetch it again.
                if (TextUtils.isEmpty(ApplicationEx.getInstance().getAppConfig().getZlSessionID())) {
                    getSessionID();
                }
            }
        };

        DranemexHttp.Post(mContext, "getUserHeaderForMobile", mContext.getString(R.string.secrectKey_passport), params, httpCallBack);
    }

    /**
     * Marks the user online on the server, stores the UserInfo globally and raises both change
     * flags in the app config for other code that reads them.
     */
    private void setLoginChanged(UserInfo userInfo) {
        setOnline(userInfo.getUid());
        ApplicationEx.getInstance().setUserInfo(userInfo);
        ApplicationEx.getInstance().getAppConfig().setHasLoginChange(true);
        ApplicationEx.getInstance().getAppConfig().setHasGidChange(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is the phone-verification screen started from getHeader.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String code = data.getStringExtra("code");
                    // A "code" extra of "160" just closes the login screen; any other value treats
                    // the extras as a fresh login result and re-runs the profile step.
                    if (TextUtils.equals(code, "160")) {
                        mActivity.finish();
                    } else {
                        onResultCall(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.hideLoadDialog();
                    mView.showToast(-1, "操作失败，请重试。");
                }
            } else {
                // Any non-OK result, such as the user backing out of verification, logs the user
                // out again through the view.
                mView.logout();
            }
        }
        // Results are forwarded for every request code, including 100, except when the current
        // login is type 3; event 208 is a separate path that hands an Intent to loginCallback.
        if (mLogin != null && mLogin.getType() != 3) {
            mLogin.loginCallback(data, requestCode, resultCode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage eventBus) {
        // Events are delivered on the main thread, so the view and activity calls below need no
        // extra thread switch.
        switch (eventBus.getId()) {
            case 208:
                if (mLogin != null) {
                    // The message is expected to be the Intent that loginCallback needs; a null
                    // mLogin drops the event.
                    mLogin.loginCallback((Intent) eventBus.getMessage());
                }
                break;
            case 205:
                // Event 205 carries third-party data to retry the openid exchange with; a null
                // message is ignored, and mThirdData is updated only for non-null data.
                ThirdLoginData thirdLoginData = (ThirdLoginData) eventBus.getMessage();
                if (thirdLoginData == null) {
                    return;
                }
                mThirdData = thirdLoginData;
                thirdLogin(thirdLoginData);
                break;
            case 206:
                // Only "new" and "bind" trigger anything; "bind" links the UserInfo in the message
                // to the last stored mThirdData.
                switch (ApplicationEx.getInstance().getAppConfig().getRegisterType()) {
                    case "new":
                        mView.initInfo();
                        break;
                    case "bind":
                        thirdBind((UserInfo) eventBus.getMessage(), mThirdData);
                        break;
                }
                break;
        }
    }

    /**
     * Parses the JSON in the "result" extra the same way thirdLogin parses a response, but
     * login_name comes from the "message" extra. Exceptions propagate to onActivityResult's catch.
     * Because getHeader is called with isBack true, the activity finishes once the profile reply
     * is handled without error.
     */
    public void onResultCall(Intent data) throws Exception {
        mView.showLoadDialog();
        String message = data.getStringExtra("message");
        String result = data.getStringExtra("result");
        JSONObject jsonObject = new JSONObject(result);
        JSONObject resultJsonObject = jsonObject.optJSONObject("result");
        String uid = resultJsonObject.optString("uid");
        String zlid = resultJsonObject.optString("zlid");
        String is_crop = resultJsonObject.optString("is_crop");
        String userName = resultJsonObject.optString("username");
        String encryptZlid = mDes.encrypt(zlid);
        SharePreferencesUtils.putString(mContext, "encryptzlid", encryptZlid);
        // Clears the "isFirstIn" flag as part of a completed login.
        SharePreferencesUtils.putBoolean(mContext, "isFirstIn", false);
        UserInfo userInfo = new UserInfo();
        userInfo.setLogin_name(message);
        userInfo.setIs_crop(is_crop);
        userInfo.setUid(uid);
        userInfo.setZlid(zlid);
        userInfo.setUsername(userName);
        DranemexHttp.addCookie(zlid);
        DranemexHttp.saveWebViewCookie();
        setCashUid(userInfo.getUid());
        getHeader(userInfo, false, true);
    }


    /**
     * Tags later Bugly crash reports with the logged-in uid.
     */
    private void setCashUid(String uid) {
        CrashReport.setUserId(uid);
    }

    /**
     * Links the stored third-party identity to an existing account. The password is RSA-encrypted
     * with the public key, and utime is divided by 1000 with integer division, so for example
     * 12345678 becomes 12345.
     */
    private void thirdBind(final UserInfo userInfo, final ThirdLoginData thirdLoginData) {
        ParametersPost params = new ParametersPost(mContext.getString(R.string.passport_api) + "newThirdbind");
        params.addParameter("username", userInfo.getLogin_name());
        params.addParameter("password", RsaUtil.encryptByPublic(userInfo.getLogin_password()));
        params.addParameter("openid", thirdLoginData.getOpenid());
        params.addParameter("t_token", thirdLoginData.getToken());
        params.addParameter("utime", thirdLoginData.getUtime() / 1000L);
        params.addParameter("type", thirdLoginData.getType());
        params.addParameter("url", "android");
        params.addParameter("state", 1);
        mView.showLoadDialog();
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errCode = jsonObject.optInt("errNo");
                    // After a successful bind, thirdLogin runs again with the same data, and an
                    // errNo of 0 there continues into getHeader.
                    if (errCode == 0) {
                        mView.showToast(1, "绑定成功!");
                        thirdLogin(thirdLoginData);
                    } else if (errCode == -1299) {
                        mView.showToast(-1, "绑定失败，用户名或密码可能不正确");
                    } else {
                        String msg = jsonObject.optString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            mView.showToast(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Unlike the other requests, a network error here shows no toast; the dialog is still
            // hidden in onFinished.
            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.hideLoadDialog();
            }
        };
        DranemexHttp.Post(mContext, "newThirdbind", mContext.getString(R.string.secrectKey_passport), params, httpCallBack);
    }

    /**
     * Asks the server to start a session with startsession=1 and stores the "result" string as the
     * session id only when errNo is 0. Otherwise nothing is stored, and the next getHeader
     * completion asks again.
     */
    private void getSessionID() {
        ParametersGet getParameters = new ParametersGet(mContext.getString(R.string.passport_openapi) + "user/getsessionid");
        getParameters.addParameter("startsession", 1);
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errCode = jsonObject.optInt("errNo");
                    if (errCode == 0) {
                        String sessionId = jsonObject.optString("result");
                        ApplicationEx.getInstance().getAppConfig().setZlSessionID(sessionId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        };
        DranemexHttp.Get(mContext, getParameters, httpCallBack);
    }

}
