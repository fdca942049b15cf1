/*
 * Restores a logged-in session in the background when the service handles an intent. It decrypts
 * the stored zlid, posts it to fetch the account, then fetches the profile header and publishes
 * the resulting UserInfo to the application. The user request runs on a one-shot Timer, delayed 1
 * s when no network is available. Each failed request re-enters the same method until the shared
 * connectTimesUser counter reaches 3. A rejected zlid, or a header whose is_real_mobile is not 1,
 * leads to logout, which clears auto-login flags, stops push and logs out of the stored
 * third-party login type.
 */
package com.dranemex.eduvideo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.crashreport.CrashReport;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.db.DBManager;
import com.dranemex.eduvideo.entity.PersonHeader;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.net.NetworkUtils;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DesUtils;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.SystemUtils;
import com.dranemex.eduvideo.utils.ToastUtil;
import com.dranemex.eduvideo.utils.third.ILogin;
import com.dranemex.eduvideo.utils.third.ThirdLoginFactory;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助编写登录操作的Service
 */
public class NetChangeLoginService extends IntentService {

    /**
     * Passes the worker thread name that the IntentService base requires; the constructor does no
     * other setup.
     */
    public NetChangeLoginService() {
        super("NetChangeLoginService");

    }

    /**
     * Counts user-info requests that were actually sent. It is raised inside the timer task just
     * before each post and checked both at method entry and in onError, so at most three requests
     * go out per service instance.
     */
    private int connectTimesUser = 0;

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Only starts the first attempt and returns before any response arrives; the request runs
        // later on the timer thread, and any retries are driven from the HTTP callback.
        postGetUserInfo(this);
    }

    /**
     * 获取用户信息
     */
    private void postGetUserInfo(final Context context) {
        if (connectTimesUser >= 3) {//最多重发3次请求
            return;
        }
        //没网络1s后重发
        long timer = 0;
        // The delay is 0 ms when connected; when the check reports no network, the send is
        // deferred by 1000 ms and is not counted until it runs.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            timer = 1000;
        }
        final String zlid;
        // The zlid is stored only in encrypted form under encryptzlid; if reading or decrypting it
        // throws, the method returns without sending and schedules no retry.
        try {
            DesUtils des = new DesUtils();
            String enZlid = SharePreferencesUtils.getString(context, "encryptzlid", null);
            zlid = des.decrypt(enZlid);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The endpoint is the passport user base URL plus getUserInfoZlid; the same decrypted zlid
        // is later stored on UserInfo and passed to addCookie.
        final ParametersPost parameters = new ParametersPost(context.getString(R.string.passport_openapi_user) + "getUserInfoZlid");
        parameters.addParameter("zlid", zlid);
        final HttpCallBack callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    int errNo = obj.optInt("errNo");
                    // errNo 0 means the server accepted the zlid; optInt yields 0 when the key is
                    // absent, so a response lacking errNo also takes this branch.
                    if (errNo == 0) {
                        JSONObject resultObj = obj.optJSONObject("result");
                        UserInfo loginInfo = new UserInfo();
                        loginInfo.setLogin_name(resultObj.optString("username"));
                        // Password and is_crop are set to empty strings; only the name, uid and
                        // zlid come from this lookup.
                        loginInfo.setLogin_password("");
                        loginInfo.setIs_crop("");
                        loginInfo.setUid(resultObj.optString("uid"));
                        loginInfo.setZlid(zlid);
                        loginInfo.setUsername(resultObj.optString("username"));
                        // The local chat database name is keyed by uid, so each account gets its
                        // own file; for example, uid 42 gives chatMessage42.db.
                        DBManager.DB_NAME = "chatMessage" + loginInfo.getUid() + ".db";
                        SharePreferencesUtils.putBoolean(context, "autologin", true);
                        // Cookie setup and the crash-report user id happen before the header
                        // request, so they are in place even if that request fails.
                        DranemexHttp.addCookie(zlid);
                        DranemexHttp.saveWebViewCookie();
                        CrashReport.setUserId(loginInfo.getUid());
                        // Passes false for autoQQ, which getHeader later stores under the autoQQ
                        // preference.
                        getHeader(context, loginInfo, false);
                    } else {
                        // Any non-zero errNo is treated as an expired login: the user is shown a
                        // message and local login state is cleared through logout.
                        ToastUtil.showToast(context, 0, "登录过期请重新登录");
                        logout(context);

                    }

                } catch (JSONException e) {
                    // Malformed JSON is only logged; nothing is retried, because only onError
                    // triggers a retry.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                super.onError(ex, isOnCallback);
                // A failure re-enters postGetUserInfo, which re-checks connectivity and schedules
                // a fresh timer. For example, failed sends 1 and 2 lead to sends 2 and 3; after a
                // third failure the counter is 3 and no retry follows.
                if (connectTimesUser < 3) {
                    postGetUserInfo(context);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        };

        // A new one-shot Timer is created per attempt; the task cancels its own timer first, so
        // the timer's thread ends after this single run.
        final Timer getUserInfoTimer = new Timer();
        getUserInfoTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getUserInfoTimer.cancel();
                // Incrementing here rather than when scheduling means an attempt counts only once
                // it is actually sent.
                connectTimesUser++;
                DranemexHttp.Post(context, "getUserInfoZlid", context.getString(R.string.secrectKey_passport), parameters, callBack);
            }
        }, timer);
    }

    /**
     * 获取用户头部信息
     */
    public void getHeader(final Context context, final UserInfo loginInfo, final boolean autoQQ) {

        // The header request sends the same uid under both zuid and uid.
        final ParametersPost parameters = new ParametersPost(context.getString(R.string.passport_api) + "getUserHeaderForMobile");
        parameters.addParameter("zuid", loginInfo.getUid());
        parameters.addParameter("uid", loginInfo.getUid());

        final HttpCallBack callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                JSONObject obj;

                try {
                    obj = new JSONObject(result);
                    String errno = obj.getString("errNo");

                    // On a non-zero errNo the login still goes through, with a minimal header that
                    // holds only an avatar derived from the uid.
                    if (!"0".equals(errno)) {
                        PersonHeader header = new PersonHeader();
                        String avatar = SystemUtils.getAvatarByUid(loginInfo.getUid());
                        header.setAvatar(avatar);
                        loginInfo.setPersonHeader(header);
                        setLoginChanged(context, loginInfo);
                        return;
                    }
                    // A missing result, or a missing is_avatar key further down, throws; the catch
                    // below only logs it, and the user info is not published.
                    JSONObject resultObject = obj.getJSONObject("result");
                    if (resultObject != null) {
                        PersonHeader header = new PersonHeader();
                        header.setAvatar(resultObject.optString("avatar"));
                        header.setCity(resultObject.optString("city"));
                        header.setFansnum(resultObject.optString("fansnum"));
                        header.setFriendnum(resultObject.optString("friendnum"));
                        header.setGender(resultObject.optString("gender"));
                        header.setIdolnum(resultObject.optString("idolnum"));
                        header.setIs_sina(resultObject.optString("is_sina"));
                        header.setIs_tx(resultObject.optString("is_tx"));
                        header.setProvince(resultObject.optString("province"));
                        header.setSina_utime(resultObject.optString("sina_utime"));
                        header.setSpecialty(resultObject.optString("specialty"));
                        header.setSpecialty_id(resultObject.optString("specialty_id"));
                        header.setStar(resultObject.optString("star"));
                        header.setTag(resultObject.optString("tag"));
                        header.setUid(resultObject.optString("uid"));
                        header.setUsername(resultObject.optString("username"));
                        header.setWeibonum(resultObject.optString("weibonum"));
                        // coin and is_sign are read as ints; every other field is kept as a
                        // string, and optString gives an empty string for absent keys.
                        header.setCoin(resultObject.optInt("coin"));
                        header.setIs_sign(resultObject.optInt("is_sign"));
                        header.setIs_vip(resultObject.optString("is_vip"));
                        header.setRealName(resultObject.optString("realname"));
                        header.setVip_level(resultObject.optString("vip_level"));
                        header.setVip_start_time(resultObject.optString("vip_start_time"));
                        header.setVip_end_time(resultObject.optString("vip_end_time"));
                        header.setVoucher(resultObject.optString("voucher"));
                        header.setLessonTime(resultObject.optString("lessonTime"));
                        header.setThreadnum(resultObject.optString("threadnum"));
                        header.setIs_avatar(resultObject.getString("is_avatar"));
                        loginInfo.setPersonHeader(header);
                        // setLoginChanged runs only after the header is attached, so the UserInfo
                        // it publishes carries the full profile.
                        setLoginChanged(context, loginInfo);
                        ApplicationEx.getInstance().setCashUid(loginInfo.getUid());
                        SharePreferencesUtils.putBoolean(mContext, "autologin", true);
                        SharePreferencesUtils.putBoolean(mContext, "autoQQ", autoQQ);

                        // is_real_mobile defaults to 0 when absent, so any account not flagged 1
                        // is logged out right after being published as logged in.
                        int is_real_mobile = resultObject.optInt("is_real_mobile");
                        if (is_real_mobile != 1) {

                            logout(context);

                            return;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        };
        // Unlike the user-info request, this one is sent at once, with no timer or retry; failures
        // go only to the base callback.
        DranemexHttp.Post(context, "getUserHeaderForMobile", context.getString(R.string.secrectKey_passport), parameters, callBack);
    }

    /**
     * Tells the server this uid is online; the callbacks only defer to the base class and the
     * response is not read.
     */
    public void setOnline(final Context context, String uid) {
        ParametersGet parametersGetOnline = new ParametersGet(context.getString(R.string.passport_openapi) + "user/setUserOnline");
        parametersGetOnline.addParameter("uid", uid);

        DranemexHttp.Get(context, parametersGetOnline, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Starts the online notice, publishes the user to the application, and raises both the
     * login-changed and gid-changed flags.
     */
    private void setLoginChanged(final Context context, UserInfo userInfo) {

        setOnline(context, userInfo.getUid());
        ApplicationEx.getInstance().setUserInfo(userInfo);
        ApplicationEx.getInstance().getAppConfig().setHasLoginChange(true);
        ApplicationEx.getInstance().getAppConfig().setHasGidChange(true);

    }

    /**
     * 退出；登录信息改变
     */
    private void logout(Context context) {
        // Raises the same two change flags as setLoginChanged, so logout is signalled the same way
        // as login; live is also disabled.
        ApplicationEx.getInstance().logout();
        ApplicationEx.getInstance().getAppConfig().setHasLoginChange(true);
        ApplicationEx.getInstance().getAppConfig().setHasGidChange(true);
        ApplicationEx.getInstance().getAppConfig().setCanLive(false);
        SharePreferencesUtils.putBoolean(context, "autologin", false);
        SharePreferencesUtils.putBoolean(context, "autoQQ", false);
        SharePreferencesUtils.putBoolean(context, "isPush", true);
        //停止推送
        JPushInterface.stopPush(context.getApplicationContext());
        try {
            // The saved third-party login type is read, then reset to 0 before it is used, so the
            // stored value is cleared even if creating or logging out of that login throws.
            int logintype = SharePreferencesUtils.getInt(context, "thirdLoginType", 0);
            SharePreferencesUtils.putInt(context, "thirdLoginType", 0);
            ILogin login = ThirdLoginFactory.create(context, logintype);
            if (login != null) {
                login.logout();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Saved credentials are overwritten with "-1" rather than removed.
        SharePreferencesUtils.putString(context, "login_name", "-1");
        SharePreferencesUtils.putString(context, "login_password", "-1");
    }

}
