/*
 * Drives the account-and-password login screen: it restores saved credentials into the view,
 * fetches a captcha image on a background thread, and posts the login request. The reply then
 * decides between storing the session, opening phone verification, showing a server message or
 * fetching a captcha. initData must run before onStart and before any login reply, because
 * initInfo's name-only branch and the success handler both use the DES helper it creates. The view
 * is reached through LoginInput.IAccountLogin and is also held as an AccountLoginFragment so an
 * activity can be launched from it.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.mvp.fragment.parent.ReplacePhonenumFragment;
import com.dranemex.eduvideo.mvp.contract.LoginInput;
import com.dranemex.eduvideo.mvp.fragment.AccountLoginFragment;
import com.dranemex.eduvideo.net.HttpUrlUtil;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DesUtils;
import com.dranemex.eduvideo.common.utils.RsaUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.StreamUtil;

import java.io.InputStream;

import org.json.JSONObject;

public class AccountLoginPresenterImpl extends BasePresenterAdapter<LoginInput.IAccountLogin> {
    /**
     * DES helper created by initData; it stays null until then, and encrypts stored credentials
     * and decrypts a remembered name.
     */
    private DesUtils mDes;
    /**
     * Sent as ZLSessionID only when the login needs a verification code.
     */
    private String sessionId;
    private final AccountLoginFragment mFragment;
    public AccountLoginPresenterImpl(Context context, LoginInput.IAccountLogin view) {
        super(context, view);
        // Construction throws ClassCastException for any view that is not an AccountLoginFragment;
        // the cast fragment is needed to start the phone-verification screen.
        mFragment = (AccountLoginFragment) view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initInfo();
    }

    public void initData(String sessionID) {
        try {
            // A failure here is only printed, which leaves mDes null.
            mDes = new DesUtils();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sessionId = sessionID;
    }

    public void initInfo() {
        // Both stored values are DES-encrypted strings, and "-1" is the default that means nothing
        // was saved.
        String dataName = SharePreferencesUtils.getString(mContext, "login_name", "-1");
        String dataPassword = SharePreferencesUtils.getString(mContext, "login_password", "-1");
        boolean logining = SharePreferencesUtils.getBoolean(mContext, "autologin", false);
        boolean iLink = SharePreferencesUtils.getBoolean(mContext, "autoQQ", false);
        // When the autoQQ flag is set, nothing is restored.
        if (!iLink) {//不是qq一键登录时
            // With auto-login on and both values saved, a fresh DesUtils decrypts name and
            // password and fills both fields; otherwise only a saved name is restored, with an
            // empty password.
            if (logining && !"-1".equals(dataName) && !"-1".equals(dataPassword)) {
                try {
                    DesUtils des = new DesUtils();
                    String name = des.decrypt(dataName);
                    String password = des.decrypt(dataPassword);
                    mView.setupUserInfo(name, password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!"-1".equals(dataName)) {
                try {
                    // This branch uses mDes, so it depends on initData having run.
                    String name = mDes.decrypt(dataName);
                    mView.setupUserInfo(name, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void getVerificationCode() {
       // The image is downloaded off the main thread, and the runnable posts the bitmap back
       // through mHandler.
       new Thread(authCodeRunnable).start();
    }

    public void doLogin(String loginName, String loginPwd, String verifyCode, boolean needVerifyCode) {
        if (TextUtils.isEmpty(loginName)) {
            mView.showToast("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(loginPwd)) {
            mView.showToast("密码不能为空");
            return;
        }
        login(loginName, loginPwd, verifyCode, needVerifyCode);
    }


    /**
     * Created without an explicit looper, so it runs on the looper of the thread that builds the
     * presenter; message 0 carries the captcha bitmap to the view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                Bitmap bitmap = (Bitmap) msg.obj;
                mView.verificationCodeBitmapShow(bitmap);
            }
        }
    };

    private Runnable authCodeRunnable = new Runnable() {

        @Override
        public void run() {
            Looper.prepare();
            try {
                // Polls every 100 ms until the application config has a session id, because the
                // captcha URL embeds it.
                while (TextUtils.isEmpty(ApplicationEx.getInstance().getAppConfig().getZlSessionID())) {
                    ApplicationEx.getInstance().getAppConfig().getZlSessionID();
                    Thread.sleep(100);
                }
                final String URLS = mContext.getString(R.string.passport);
                String zlUrl = HttpUrlUtil.getInstance().adapt(URLS) + "seccode/index?ZLSessionID=" + ApplicationEx.getInstance().getAppConfig().getZlSessionID();
                Bitmap bitmap;
                // try-with-resources closes the stream once decodeStream has read it.
                try (InputStream is = StreamUtil.URL(zlUrl)) {
                    bitmap = BitmapFactory.decodeStream(is);
                }
                Message message = new Message();
                message.obj = bitmap;
                message.what = 0;
                mHandler.sendMessage(message);
            } catch (Exception e) {
                // Any failure, including an interrupted sleep, is only printed and no message is
                // sent, so the view keeps its previous captcha.
                e.printStackTrace();
            }
            Looper.myLooper().quit();
            Looper.loop();
        }
    };

    private void login(final String loginName, final String loginPwd, final String secCode, boolean needverificationCode) {
        String passportOpenapi = mContext.getString(R.string.passport_openapi);
        //用户登录请求
        ParametersPost params = new ParametersPost(passportOpenapi + "user/userLoginNewAuth");

        // When a code is required, an empty code aborts with a toast before the loading dialog
        // appears; otherwise both captcha fields are sent as empty strings.
        if (needverificationCode) {
            if (TextUtils.isEmpty(secCode)) {
                mView.showToast("请输入验证码");
                return;
            }
            params.addParameter("ZLSessionID", sessionId);
            params.addParameter("seccode", secCode);
        } else {
            params.addParameter("ZLSessionID", "");
            params.addParameter("seccode", "");
        }
        params.addParameter("loginName", loginName);
        // The password is RSA-encrypted with a public key before sending, while loginName is sent
        // as given.
        params.addParameter("passwd", RsaUtil.encryptByPublic(loginPwd));//登录密码
        params.addParameter("cookieday", "");
        params.addParameter("fromUrl", "android");//来源
        params.addParameter("ignoreMobile", "0");
        mView.showLoadDialog();
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    int errNo = object.optInt("errNo");
                    // Both 0 and 160 count as success, and the result object supplies uid, zlid,
                    // is_corp and username.
                    if (errNo == 0 || errNo == 160) {
                        final JSONObject oj = object.optJSONObject("result");
                        String uid = oj.optString("uid");
                        String zlid = oj.optString("zlid");
                        String corp = oj.optString("is_corp");
                        String username = oj.optString("username");

                        // These are the encrypted forms that initInfo later decrypts.
                        String encodeName = mDes.encrypt(loginName);
                        String encodePassword = mDes.encrypt(loginPwd);
                        String encodeZlid = mDes.encrypt(zlid);

                        SharePreferencesUtils.putString(mContext, "uid", uid);
                        SharePreferencesUtils.putString(mContext, "encryptzlid", encodeZlid);
                        SharePreferencesUtils.putBoolean(mContext, "isFirstIn", false);
                        //保存用户登录名和密码
                        SharePreferencesUtils.putString(mContext, "login_name", encodeName);
                        SharePreferencesUtils.putString(mContext, "login_password", encodePassword);

                        UserInfo entity = new UserInfo();
                        entity.setLogin_name(loginName);
                        entity.setLogin_password(loginPwd);
                        entity.setIs_crop(corp);
                        entity.setUid(uid);
                        entity.setZlid(zlid);
                        entity.setUsername(username);

                        // Setting autologin makes the next initInfo restore both name and
                        // password.
                        SharePreferencesUtils.putBoolean(mContext, "autologin", true);
                        // The zlid becomes the HTTP cookie before the view gets the user entity.
                        DranemexHttp.addCookie(zlid);
                        DranemexHttp.saveWebViewCookie();

                        mView.getHeader(entity, false, false);
                    } else if (errNo == 159) {//打开手机号验证页
                        String mobile = object.optString("mobile");
                        String msg = object.optString("msg");
                        String email = object.optString("email");
                        mFragment.getActivity().startActivityForResult(ReplacePhonenumFragment.newInstance(mContext, errNo, mobile, email, msg), 100);
                        mView.hideLoadDialog();
                    } else if (errNo == 113 || errNo == 161) {
                        String msg = object.optString("msg");
                        if (msg != null && !TextUtils.isEmpty(msg)) {
                            mView.showToast(msg);
                        }
                        mView.hideLoadDialog();
                    } else {
                        mView.hideLoadDialog();
                        if (errNo == 119) {
                            String msg = object.optString("msg");
                            if (msg != null && !TextUtils.isEmpty(msg)) {
                                mView.showToast(msg);
                            }
                        }
                        // A captcha is fetched for the next attempt when the debug counts show num
                        // has reached allownum (for example num 3 and allownum 3), or when errNo
                        // is 134 or 135.
                        if (object.has("debug")) {
                            int allowNum = object.optJSONObject("debug").optInt("allownum");
                            int num = object.optJSONObject("debug").optInt("num");
                            if (num >= allowNum || errNo == 134 || errNo == 135) {
                                getVerificationCode();
                            }
                        }
                    }

                } catch (Exception e) {
                    // A parse failure, including a missing result object on a success code, only
                    // hides the dialog.
                    e.printStackTrace();
                    mView.hideLoadDialog();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(mContext.getString(R.string.net_error));
                mView.hideLoadDialog();
            }

            @Override
            public void onFinished() {
                // This runs after the other callbacks, so the success branch leaves hiding the
                // dialog to it.
                super.onFinished();
                mView.hideLoadDialog();
            }
        };

        DranemexHttp.Post(mContext, "userLoginNewAuth", mContext.getString(R.string.secrectKey_passport), params, httpCallBack);
    }


}
