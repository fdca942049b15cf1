/*
 * An IntentService that runs app start-up work on its worker thread: it asks the server for a
 * session id, checks for a newer app version (which may download and apply a hot patch), starts
 * DelCacheVideoService and then calls uploadAppInfo. Each network call only queues a request
 * through DranemexHttp, so the results arrive later in callbacks, in whatever order the responses
 * come back. The callbacks write into the global app config and user state held by ApplicationEx.
 * initData must run before autoLogin or getHeader, because both decrypt the stored id with the des
 * field it creates.
 */
package com.dranemex.eduvideo.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alipay.euler.andfix.patch.PatchManager;
import com.orhanobut.logger.Logger;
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
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.SystemUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashService extends IntentService {

    private Context mContext = this;
    /**
     * Created in initData; autoLogin and getHeader call decrypt on it, so they depend on initData
     * having run first.
     */
    private DesUtils des;
    /**
     * Decrypted id shared by autoLogin, getHeader and their callbacks; when no encrypted value is
     * stored, autoLogin reuses whatever value this already holds.
     */
    private String zlid;
    /**
     * Local file path that downLoadFix deletes, downloads into and hands to PatchManager.
     */
    private String fixPath;

    public SplashService() {
        super("SplashService");
    }

    /**
     * IntentService calls this on its worker thread, one intent at a time; the steps below only
     * start requests, so the method returns before any response is handled.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        getSessionID();
        initData();
        Intent clearService = new Intent(this, DelCacheVideoService.class);
        startService(clearService);
        uploadAppInfo();
    }

    /**
     * On API 26 and above the service is put in the foreground before super queues the intent for
     * onHandleIntent.
     */
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setForegroundNotification();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * True once more than 30 days have passed since oldtimes (epoch millis). The L suffix keeps
     * the product in long: 30*24*3600*1000 = 2,592,000,000, which is larger than Integer.MAX_VALUE
     * (2,147,483,647) and would wrap if computed as int.
     */
    private boolean is30daysLater(long oldtimes) {
        boolean haveExceeded = false;
        if (System.currentTimeMillis() > oldtimes + 30L * 24 * 3600 * 1000) {
            haveExceeded = true;
        }
        return haveExceeded;
    }

    /**
     * The version check runs only if building DesUtils succeeds; any exception from either step is
     * printed and swallowed, so start-up continues.
     */
    public void initData() {
        try {
            des = new DesUtils();
            getAppNewVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动登陆
     */
    public void autoLogin() throws Exception {
        // A stored encrypted id takes priority and replaces zlid; decrypt errors propagate to the
        // caller through the throws clause. With nothing stored and no earlier zlid, the method
        // returns without sending a request.
        String encryptZlidStr = SharePreferencesUtils.getString(mContext, "encryptzlid",
                null);
        if (encryptZlidStr != null) {
            zlid = des.decrypt(encryptZlidStr);
        } else {
            if (zlid == null)
                return;
        }
        ParametersPost pp = new ParametersPost(mContext.getString(
                R.string.passport_openapi_user) + "getUserInfoZlid");
        pp.addParameter("zlid", zlid);
        DranemexHttp.Post(mContext, "getUserInfoZlid",
                mContext.getString(R.string.secrectKey_passport), pp,
                new HttpCallBack<String>() {

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        try {
                            JSONObject object = new JSONObject(result);
                            // optInt yields 0 when errNo is missing, so a response without that
                            // key takes the success branch.
                            int statu = object.optInt("errNo");
                            if (statu == 0) {
                                JSONObject result1 = object.optJSONObject("result");
                                UserInfo userInfo = new UserInfo();
                                userInfo.setLogin_name(result1.optString("username"));
                                userInfo.setLogin_password("");
                                userInfo.setIs_crop("");
                                userInfo.setUid(result1.optString("uid"));
                                userInfo.setZlid(zlid);
                                userInfo.setUsername(result1.optString("username"));
                                // The chat database name is derived from the uid, e.g. uid 42
                                // gives chatMessage42.db; this static is global, so later database
                                // opens use this user's file.
                                DBManager.DB_NAME = "chatMessage" + userInfo.getUid() + ".db";
                                SharePreferencesUtils.putBoolean(mContext, "autologin", true);
                                CrashReport.setUserId(userInfo.getUid());
                                DranemexHttp.addCookie(zlid);//往WebView中添加Cookie
                                DranemexHttp.saveWebViewCookie();
                            } else {
                                // On a non-zero errNo, event 212 is posted with a text message,
                                // then event 211 with no payload, in that order.
                                EventBus.getDefault().post(new EventBusMessage<>(212,
                                        "自动登录过期请重新登录"));
                                EventBus.getDefault().post(new EventBusMessage<>(211, null));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // The start-info flag is cleared only when the device has no network; a
                        // failed request while a network is available leaves the flag unchanged.
                        boolean connected = NetworkUtils.isNetworkAvailable(mContext);
                        if (!connected){
                            ApplicationEx.getInstance().getAppConfig().setGetStartInfoSuccess(false);
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }


                });
    }

    /**
     * 获取头像等信息
     */
    public void getHeader() {
        // Does nothing unless ApplicationEx already reports a logged-in user.
        if (!ApplicationEx.getInstance().isLogin())
            return;
        String encryptZlidStr = SharePreferencesUtils.getString(mContext, "encryptzlid",
                null);
        try {
            // If decryption throws, the exception is printed and zlid keeps its previous value,
            // which is then put into userInfo.
            zlid = des.decrypt(encryptZlidStr);// 先解密
        } catch (Exception e) {
            e.printStackTrace();
        }
        String uid = ApplicationEx.getInstance().getUid();
        final UserInfo userInfo = new UserInfo();
        userInfo.setLogin_password("");
        userInfo.setIs_crop("");
        userInfo.setZlid(zlid);
        userInfo.setUid(uid);
        ParametersPost parameters = new ParametersPost(mContext.getString(
                R.string.passport_api) + "getUserHeaderForMobile");
        // The header request is keyed by the uid held in ApplicationEx, not by the decrypted zlid.
        parameters.addParameter("zuid", uid);
        HttpCallBack callBack = new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // JSONObject.getString turns a numeric 0 into "0", so this matches both string
                    // and number codes; a missing errNo throws and is caught below, leaving user
                    // state untouched.
                    if ("0".equals(object.getString("errNo"))) {
                        JSONObject headersObject = object.getJSONObject("result");
                        if (headersObject != null) {
                            PersonHeader personHeader = new PersonHeader();
                            personHeader.setAvatar(headersObject.optString("avatar"));
                            personHeader.setCity(headersObject.optString("city"));
                            personHeader.setFansnum(headersObject.optString("fansnum"));
                            personHeader.setFriendnum(headersObject.optString("friendnum"));
                            personHeader.setGender(headersObject.optString("gender"));
                            personHeader.setIdolnum(headersObject.optString("idolnum"));
                            personHeader.setIs_sina(headersObject.optString("is_sina"));
                            personHeader.setIs_tx(headersObject.optString("is_tx"));
                            personHeader.setProvince(headersObject.optString("province"));
                            personHeader.setSina_utime(headersObject.optString("sina_utime"));
                            personHeader.setSpecialty(headersObject.optString("specialty"));
                            personHeader.setSpecialty_id(headersObject.optString("specialty_id"));
                            personHeader.setStar(headersObject.optString("star"));
                            personHeader.setTag(headersObject.optString("tag"));
                            personHeader.setUid(headersObject.optString("uid"));
                            personHeader.setUsername(headersObject.optString("username"));
                            personHeader.setWeibonum(headersObject.optString("weibonum"));
                            personHeader.setCoin(headersObject.optInt("coin"));
                            personHeader.setIs_sign(headersObject.optInt("is_sign"));
                            personHeader.setIs_vip(headersObject.optString("is_vip"));
                            personHeader.setRealName(headersObject.optString("realname"));
                            personHeader.setVip_level(headersObject.optString("vip_level"));
                            personHeader.setVip_start_time(headersObject.optString("vip_start_time"));
                            personHeader.setVip_end_time(headersObject.optString("vip_end_time"));
                            personHeader.setVoucher(headersObject.optString("voucher"));
                            personHeader.setLessonTime(headersObject.optString("lessonTime"));
                            personHeader.setThreadnum(headersObject.optString("threadnum"));
                            // Unlike the optString calls above, getString throws when is_avatar is
                            // absent, which skips every step after it, including setLoginChanged.
                            personHeader.setIs_avatar(headersObject.getString("is_avatar"));
                            userInfo.setLogin_name(headersObject.optString("username"));// 登录账号 等于用户名
                            userInfo.setUsername(headersObject.optString("username"));
                            // Same per-uid database naming as autoLogin, e.g. uid 42 gives
                            // chatMessage42.db.
                            DBManager.DB_NAME = "chatMessage" + userInfo.getUid() + ".db";
                            SharePreferencesUtils.putBoolean(mContext, "autologin", true);
                            userInfo.setPersonHeader(personHeader);
                            // Publishes the user globally and also sends the online-status request
                            // through setOnline.
                            setLoginChanged(userInfo);
                            ApplicationEx.getInstance().setCashUid(userInfo.getUid());
                            SharePreferencesUtils.putBoolean(mContext, "autologin", true);
                            SharePreferencesUtils.putBoolean(mContext, "autoQQ", false);
                            // Posts event 211 unless is_real_mobile is exactly 1; optInt returns 0
                            // for a missing key, so a missing key also triggers the event.
                            if (headersObject.optInt("is_real_mobile") != 1) {
                                EventBus.getDefault().post(new EventBusMessage<>(211, null));
                            }
                        }
                    } else {
                        // On a non-zero errNo the user is still published, with only an avatar
                        // that SystemUtils derives from the uid.
                        PersonHeader personHeader = new PersonHeader();
                        personHeader.setAvatar(SystemUtils.getAvatarByUid(userInfo.getUid()));
                        userInfo.setPersonHeader(personHeader);
                        setLoginChanged(userInfo);
                        ApplicationEx.getInstance().isLogin();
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
        DranemexHttp.Post(mContext, "getUserHeaderForMobile", mContext.getString(
                R.string.secrectKey_passport), parameters, callBack);
    }

    /**
     * 设置用户信息，将全局区分用户的字段置为true
     */
    private void setLoginChanged(UserInfo userInfo) {
        // Order: the online request is queued first, then the user object is stored, then both
        // change flags are raised so code that reads the app config can detect a new login.
        setOnline(userInfo.getUid());
        ApplicationEx.getInstance().setUserInfo(userInfo);
        ApplicationEx.getInstance().getAppConfig().setHasLoginChange(true);
        ApplicationEx.getInstance().getAppConfig().setHasGidChange(true);
    }

    /**
     * 设置在线
     */
    public void setOnline(String uid) {
        // The response is ignored; every callback only defers to HttpCallBack, so a failure here
        // has no effect on login state.
        ParametersGet post = new ParametersGet(mContext.getString(
                R.string.passport_openapi) + "user/setUserOnline");
        post.addParameter("uid", uid);
        HttpCallBack callBack = new HttpCallBack<String>() {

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
        };
        DranemexHttp.Get(mContext, post, callBack);
    }

    private void uploadAppInfo() {
    }

    /**
     * 获得加密的app信息
     */
    private String getEncryptAppInfo() {
        return "";
    }

    /**
     * Compares dotted versions numerically, one segment at a time, and returns only a sign
     * (positive means a is newer). Non-digits and leading zeros are stripped, so a longer digit
     * string means a larger number and equal lengths compare correctly as text, without integer
     * parsing. Example: "2.10.1" vs "2.9": "2" equals "2", then "10" is longer than "9", giving 1.
     * "1.0" vs "1": "0" strips to "" and the missing segment is "", giving 0.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            String q = i < y.length ? y[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            if (p.length() != q.length()) {
                return p.length() - q.length();
            }
            int c = p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * 获得app最新版本
     */
    private void getAppNewVersion() {
        LogUtil.v("获取版本号");
        // -1 means no patch version has been recorded yet; it is sent as fix_version with the
        // installed version name.
        final int localFixVersion = SharePreferencesUtils.getInt(mContext, "localFixVersion", -1);
        ParametersGet pp = new ParametersGet(mContext.getString(R.string.edu_openapi) + "lesson/version");
        pp.addParameter("local_version", SystemUtils.getVersion(mContext));
        pp.addParameter("fix_version", localFixVersion);
        HttpCallBack callBack = new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    String statu = object.getString("errNo");
                    // getString throws if "down" is missing, which aborts all handling below; when
                    // present, the download URL is stored whatever errNo is.
                    String downUrl = object.getString("down");

                    ApplicationEx.getInstance().getAppConfig().setDownAppUrl(downUrl);
                    Logger.d(result);
                    if ("0".equals(statu)) {
                        String version = object.getString("result");
                        String appVersionName = SystemUtils.getVersion(mContext);
                        System.out.println("version.compareTo(appVersionName) > 0++++" + version.compareTo(appVersionName));
                        // The numeric compareVersion decides the update, not the String.compareTo
                        // value printed above: for "1.10" against "1.9", compareTo is negative but
                        // compareVersion is positive.
                        if (compareVersion(version, appVersionName) > 0) {
                            String update_msg = object.getString("msg");
                            ApplicationEx.getInstance().getAppConfig().setUpdateMessage(update_msg);
                            ApplicationEx.getInstance().getAppConfig().setNeedUpdate(true);
                            ApplicationEx.getInstance().getAppConfig().setNewVersion(version);
                        } else {
                            ApplicationEx.getInstance().getAppConfig().setNeedUpdate(false);
                        }
                        // A patch is fetched only when the server explicitly sets needfix; optInt
                        // gives 0 for a missing fixVersion.
                        if (object.optBoolean("needfix", false)) {
                            int fixVersion = object.optInt("fixVersion");
                            String fixUrl = object.optString("fixUrl");
                            // downLoadFix can throw; the catch below swallows it after the update
                            // flags have already been set.
                            downLoadFix(fixVersion, fixUrl);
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
        DranemexHttp.Get(mContext, pp, callBack);
    }


    /**
     * Removes any leftover file at fixPath, then downloads the patch there. On success it runs
     * PatchManager for the current version name with the downloaded file and deletes it.
     * localFixVersion is written only if all of those steps finish without an exception, so after
     * a failure the old number is sent again on the next version check.
     */
    @Deprecated
    protected void downLoadFix(final int fixVersion, String url) throws Exception {
        // This File object is captured by the success callback, which deletes the downloaded patch
        // after applying it.
        File file = new File(fixPath);
        if (file.exists()) {
            file.delete();
        }
        HttpCallBack callBack = new HttpCallBack<File>() {

            @Override
            public void onSuccess(File result) {
                super.onSuccess(result);
                try {
                    PatchManager pm = new PatchManager(mContext);
                    pm.init(SystemUtils.getVersion(mContext));
                    pm.loadPatch();
                    pm.addPatch(fixPath);
                    pm.removeAllPatch();
                    file.delete();
                    pm.removeAllPatch();
                    SharePreferencesUtils.putInt(mContext, "localFixVersion", fixVersion);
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
        DranemexHttp.DownLoadFile(this, url, fixPath, callBack);
    }

    /**
     * Requests a new server session (startsession=1); only a zero errNo stores the result in the
     * app config, so any failure keeps whatever session id was there before.
     */
    public void getSessionID() {
        ParametersGet get = new ParametersGet(getString(R.string.passport_openapi) + "user/getsessionid");
        get.addParameter("startsession", 1);
        DranemexHttp.Get(this, get, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject json = new JSONObject(result);
                    int errNo = json.optInt("errNo");
                    if (0 == errNo) {
                        String session = json.optString("result");
                        ApplicationEx.getInstance().getAppConfig().setZlSessionID(session);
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
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void setForegroundNotification() {
        // Creating a channel whose id already exists does not add a second one, so repeated starts
        // reuse this channel.
        String CHANNEL_ONE_ID = "access_log_channel";
        String CHANNEL_ONE_NAME = "splashService";

        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
        Notification notification = new Notification.Builder(this)
                .setChannelId(CHANNEL_ONE_ID)
                .setSmallIcon(R.drawable.appicon)
                .setContentTitle("筑龙学社")
                .build();
        // startForeground needs a non-zero id; the fixed id 1 means each start replaces the same
        // notification instead of adding another.
        startForeground(1, notification);
    }
}
