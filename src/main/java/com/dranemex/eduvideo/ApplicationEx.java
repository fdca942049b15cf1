/*
 * Application base class that stores itself in a static field when constructed, then in onCreate
 * sets up the user store, xUtils and activity lifecycle tracking. Every user getter asks
 * UserLocalManager afresh, so each call reflects the user it currently holds. The offline-cache
 * uid is kept here and passed to DownloadController, and startDownloadService later loads that
 * uid's downloads. Open activities are collected in a list that exitApp finishes in one pass.
 */
package com.dranemex.eduvideo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dranemex.eduvideo.ccvideo.ccdownload.DownloadController;
import com.dranemex.eduvideo.entity.PersonHeader;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.manager.ApplicationConfig;
import com.dranemex.eduvideo.manager.UserLocalManager;
import com.dranemex.eduvideo.mvpbase.ActivityLifeCycleHandler;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The older screens' application: it holds the signed-in user (through UserLocalManager), the
 * shared ApplicationConfig and the list of open activities. MyApplication extends it, so
 * getInstance() is the running app.
 */
public class ApplicationEx extends Application {
    private static ApplicationEx sInstance;
    private final ApplicationConfig mAppConfig = new ApplicationConfig();
    private final List<Activity> mActivities = new ArrayList<>();
    private String mCashUid;

    public ApplicationEx() {
        // Set in the constructor, so getInstance returns this object as soon as the framework has
        // created the application, even before onCreate runs.
        sInstance = this;
    }

    public static ApplicationEx getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The user store is set up before anything here reads the user.
        UserLocalManager.init(this);
        x.Ext.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifeCycleHandler());
    }

    public ApplicationConfig getAppConfig() {
        return mAppConfig;
    }

    public UserInfo getUserInfo() {
        return UserLocalManager.getUser();
    }

    public void setUserInfo(UserInfo userInfo) {
        UserLocalManager.setUser(userInfo);
    }

    public boolean isLogin() {
        return UserLocalManager.isLogin();
    }

    public void logout() {
        UserLocalManager.logout();
    }

    public String getUid() {
        return getUserInfo().getUid();
    }

    public String getUserName() {
        return getUserInfo().getUsername();
    }

    public boolean isVip() {
        PersonHeader header = getUserInfo().getPersonHeader();
        // VIP only when the header exists and is_vip is exactly "1"; any other value, null
        // included, means not VIP.
        return header != null && "1".equals(header.getIs_vip());
    }

    public String getWeekLearnTime() {
        PersonHeader header = getUserInfo().getPersonHeader();
        // These getters give an empty string rather than null when the user has no header.
        return header == null ? "" : header.getLessonTime();
    }

    public String getPostNum() {
        PersonHeader header = getUserInfo().getPersonHeader();
        return header == null ? "" : header.getThreadnum();
    }

    /**
     * The uid whose offline cache is in use; downloads are kept per user.
     */
    public void setCashUid(String uid) {
        mCashUid = uid;
        // The controller reloads only if this uid differs from the one it already holds, and only
        // once it has a context.
        DownloadController.setUid(uid);
    }

    public String getCashUid() {
        // With no cache uid (null or empty) the signed-in user's uid is used, so before setCashUid
        // is called the downloads belong to getUid().
        return TextUtils.isEmpty(mCashUid) ? getUid() : mCashUid;
    }

    public void startDownloadService() {
        DownloadController.init(this, getCashUid());
    }

    /**
     * (Re)starts the CC DRM decryption server that protected lesson videos need; the running app
     * (MyApplication) starts it with its own context.
     */
    public void startDRMServer() {
        startDRMServer(this);
    }

    public void startDRMServer(Context context) {
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void destroyActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public List<Activity> getActivities() {
        // A copy is returned, so the list can change while a caller such as exitApp walks through
        // it.
        return new ArrayList<>(mActivities);
    }

    public void exitApp() {
        for (Activity activity : getActivities()) {
            activity.finish();
        }
        mActivities.clear();
    }

    public void restartApp(Class<? extends Activity> start) {
        Intent intent = new Intent(this, start);
        // NEW_TASK lets the application context start an activity; together with CLEAR_TASK the
        // existing task is emptied and start becomes its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
