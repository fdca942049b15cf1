/*
 * Runs Sina Weibo login through ShareSDK and reports to an IThirdLoginCallback. login reports the
 * stored user id at once while authorization is still valid; otherwise doAuthorize registers the
 * listener and requests user info. The listener forwards only user-info results, packed as
 * messages, to a handler on the main looper. handleMessage turns them into success, failure or
 * cancel callbacks, so the caller is notified on the main thread.
 */
package com.dranemex.eduvideo.utils.third.body;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.dranemex.eduvideo.entity.ThirdLoginData;
import com.dranemex.eduvideo.utils.third.ILogin;
import com.dranemex.eduvideo.utils.third.IThirdLoginCallback;
import com.dranemex.eduvideo.utils.third.LoginError;

import java.util.HashMap;

/**
 * 工具类：微博授权登录
 */

public class WBLogin implements ILogin, Handler.Callback {
    private PlatformActionListener myPlatformActionListener = null;
    private Handler handler;
    private IThirdLoginCallback mCallback;
    private static final int TYPE = ILogin.WB;
    private Platform platform = null;
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;

    public WBLogin() {
        platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        myPlatformActionListener = new MyPlatformActionListener();
        // Bound to the main looper, so callbacks reach the caller on the UI thread whatever thread
        // the SDK listener runs on.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    public boolean isClientInstall() {
        return platform.isClientValid();
    }

    public void login(Activity activity, IThirdLoginCallback callback) {
        mCallback = callback;
        if (platform.isAuthValid()) {
            ThirdLoginData data = new ThirdLoginData(TYPE);
            data.setOpenid(platform.getDb().getUserId());
            if (mCallback != null)
                mCallback.onSuccess(TYPE, data);
        } else {
            doAuthorize();
        }
    }

    /**
     * Does nothing, because Weibo results arrive through MyPlatformActionListener.
     */
    public void loginCallback(Intent data, int... params) {
    }

    private void doAuthorize() {
        if (platform != null) {
            if (platform.isAuthValid()) {
                platform.removeAccount(true);
            } else {
                // The listener is set before showUser so that the user-info result comes back to
                // this class.
                platform.setPlatformActionListener(myPlatformActionListener);
                //此处传null是为了能弹出授权的网页，否则不会显示。
                platform.showUser(null);
            }
        }
    }

    public void logout(){
        if(platform!=null && !platform.isAuthValid()){
            platform.removeAccount(true);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_COMPLETE: {// 授权成功
                // This local platform hides the field and is the instance the listener received.
                Platform platform = (Platform) msg.obj;
                PlatformDb db = platform.getDb();
                ThirdLoginData thirdLoginData = new ThirdLoginData(TYPE);
                thirdLoginData.setOpenid(db.getUserId());
                // Only the user id is passed on; no token or expiry is filled for Weibo.
                mCallback.onSuccess(TYPE, thirdLoginData);
            }
            break;
            case MSG_AUTH_ERROR: {// 授权失败
                Throwable throwable = (Throwable) msg.obj;
                if (mCallback != null) {
                    // The error code here is the platform name rather than a number, and the
                    // detail is left empty.
                    mCallback.onFailure(TYPE, new LoginError(platform.getName(), throwable.getMessage(), ""));
                }
            }
            break;
            case MSG_AUTH_CANCEL: {// 授权取消
                if (mCallback != null) {
                    mCallback.cancel(TYPE);
                }
            }
            break;
        }
        // Returning false lets the Handler run its own handleMessage as well, which does nothing
        // here because Handler is not subclassed.
        return false;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    private class MyPlatformActionListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> res) {
            // Only ACTION_USER_INFOR, the action started by showUser, is forwarded; results for
            // other actions are dropped.
            if (action == Platform.ACTION_USER_INFOR) {
                Message msg = new Message();
                msg.what = MSG_AUTH_COMPLETE;
                msg.arg2 = action;
                msg.obj = platform;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            if (action == Platform.ACTION_USER_INFOR) {
                Message msg = new Message();
                msg.what = MSG_AUTH_ERROR;
                msg.arg2 = action;
                msg.obj = t;
                handler.sendMessage(msg);
            }
            // Logged for every action, including those that are not forwarded.
            t.printStackTrace();
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (action == Platform.ACTION_USER_INFOR) {
                Message msg = new Message();
                msg.what = MSG_AUTH_CANCEL;
                msg.arg2 = action;
                msg.obj = platform;
                handler.sendMessage(msg);
            }
        }

    }
}
