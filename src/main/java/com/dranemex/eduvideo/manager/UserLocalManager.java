package com.dranemex.eduvideo.manager;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dranemex.eduvideo.entity.PersonHeader;
import com.dranemex.eduvideo.entity.UserInfo;

/**
 * @describe 保存用户信息
 */

public class UserLocalManager {
    /**
     * Holds only the Application context, which lives as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static Application mApplication;

    private static final String SP_NAME = "user";
    /**
     * Cached user, filled by setUser or by the first getUser, and cleared only by logout.
     */
    private static UserInfo mCurrentUser ;

    /**
     * Must run before any other method, otherwise checkNull throws.
     */
    public static void init(Application application) {
        mApplication = application;
    }

    private UserLocalManager() {
    }

    //保存用户信息
    public static void setUser(UserInfo user) {
        checkNull();
        // A null user is ignored, leaving both the cache and storage unchanged.
        if (user == null) {
            return;
        }
        mCurrentUser = user;
        SharedPreferences sp = mApplication.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("login_name",user.getLogin_name());
        editor.putString("uid", user.getUid());
        editor.putString("zlid", user.getZlid());
        editor.putString("username", user.getUsername());
        PersonHeader personHeader = user.getPersonHeader();
        // Without a header, only the four account fields are written, and header keys from an
        // earlier save remain in the file.
        if(personHeader != null){
            editor.putString("avatar", personHeader.getAvatar());
            editor.putString("specialty", personHeader.getSpecialty());
            editor.putString("is_vip", personHeader.getIs_vip());
            editor.putString("vip_level", personHeader.getVip_level());
            editor.putString("vip_start_time", personHeader.getVip_start_time());
            editor.putString("vip_end_time", personHeader.getVip_end_time());
            editor.putString("week_learning_time", personHeader.getLessonTime());
            editor.putString("post_num", personHeader.getThreadnum());
            editor.putInt("is_sign",personHeader.getIs_sign());
            editor.putString("email",personHeader.getEmail());
            editor.putString("mobail",personHeader.getMobail());

        }
        // apply writes asynchronously, while the in-memory cache is already updated for readers.
        editor.apply();
    }

    /**
     * Never returns null: with no cache it builds a user from preferences, using "" and 0 for
     * missing keys, and caches that result.
     */
    public static UserInfo getUser() {
        checkNull();
        if (mCurrentUser != null) {
            return mCurrentUser;
        }
        UserInfo userInfo = new UserInfo();
        SharedPreferences sp = mApplication.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        userInfo.setLogin_name(sp.getString("login_name", ""));
        userInfo.setUid(sp.getString("uid", ""));
        userInfo.setZlid(sp.getString("zlid", ""));
        userInfo.setUsername(sp.getString("username", ""));
        PersonHeader personHeader = new PersonHeader();
        personHeader.setAvatar(sp.getString("avatar", ""));
        personHeader.setSpecialty(sp.getString("specialty", ""));
        personHeader.setIs_vip(sp.getString("is_vip",""));
        personHeader.setVip_level(sp.getString("vip_level", ""));
        personHeader.setVip_start_time(sp.getString("vip_start_time", ""));
        personHeader.setVip_end_time(sp.getString("vip_end_time", ""));
        personHeader.setLessonTime(sp.getString("week_learning_time", ""));
        personHeader.setThreadnum(sp.getString("post_num", ""));
        personHeader.setIs_sign(sp.getInt("is_sign",0));
        personHeader.setEmail(sp.getString("email", ""));
        personHeader.setMobail(sp.getString("mobail", ""));
        userInfo.setPersonHeader(personHeader);
        mCurrentUser = userInfo;
        return mCurrentUser;
    }


    public static void logout() {
        checkNull();
        mCurrentUser = null;
        // Clears every key in the "user" file.
        mApplication.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * getUser always yields an object, so login depends only on a non-empty uid; after logout, the
     * rebuilt user has uid "" and this returns false.
     */
    public static boolean isLogin() {
        getUser();
        return mCurrentUser != null && !TextUtils.isEmpty(mCurrentUser.getUid());
    }


    private static void checkNull() {
        if (mApplication == null) {
            throw new NullPointerException("The method 'init()' have to used at application!");
        }
    }
}
