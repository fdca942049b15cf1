/*
 * Static helpers over the default MMKV store for the current user's session. The chosen subject ID
 * and name are kept per user, under a key formed by appending the user ID from selectUserId, which
 * in turn reads the stored user-info JSON. Changing or clearing the user info therefore changes
 * which subject keys are read. Login info and a first-launch flag are stored under fixed keys, and
 * exitLogin clears the session values along with cookies. UnRarFolder unpacks a RAR archive with
 * junrar, reporting progress, success or failure to an optional listener.
 */
package com.dranemex.eduvideo.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.github.junrar.Archive;
import com.github.junrar.UnrarCallback;
import com.github.junrar.Volume;
import com.github.junrar.exception.RarException;
import com.github.junrar.rarfile.FileHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.utils.GsonUtils;
import com.dranemex.eduvideo.network.bean.mine.login.LoginBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;
import com.dranemex.eduvideo.network.util.NetWorkUtil;
import com.dranemex.eduvideo.utils.unzip.UnZipListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AppOpenUtil {

    /**
     * 获取当前用户选择的学科ID
     *
     * @return int
     */
    public static int selectFid() {
        // For user ID "123" the key is KEY_MAIN_FID + "123"; a null user ID becomes the text
        // "null" in the key. The default -1 means no subject is chosen.
        return MMKV.defaultMMKV().getInt(BaseConfig.KeyConfig.KEY_MAIN_FID + selectUserId(), -1);
    }

    /**
     * 获取当前用户选择的学科
     *
     * @return String
     */
    public static String selectFName() {
        // Falls back to a fixed default name when this user has stored none.
        return MMKV.defaultMMKV().getString(BaseConfig.KeyConfig.KEY_MAIN_FNAME + selectUserId(), "筑龙首页");
    }

    /**
     * 插入或修改父ID
     */
    public static void insertOrUpdateFid(int fid) {
        MMKV.defaultMMKV().putInt(BaseConfig.KeyConfig.KEY_MAIN_FID + selectUserId(), fid);
    }

    /**
     * 插入fName
     */
    public static void insertOrUpdateFname(String myName) {
        MMKV.defaultMMKV().putString(BaseConfig.KeyConfig.KEY_MAIN_FNAME + selectUserId(), myName);
    }

    /**
     * 获取用户信息
     *
     * @return UserInfoBean.ResultBean
     */
    public static UserInfoBean.ResultBean selectUserInfo() {
        String userInfo = MMKV.defaultMMKV().getString(BaseConfig.KeyConfig.KEY_USER_INFO, null);
        // A missing or empty entry yields a fresh ResultBean rather than null.
        if (TextUtils.isEmpty(userInfo)) {
            return new UserInfoBean.ResultBean();
        } else {
            return GsonUtils.fromLocalJson(userInfo, UserInfoBean.ResultBean.class);
        }
    }

    /**
     * 退出登录  清空数据
     */
    public static void exitLogin() {
        // The subject ID is reset first because its key includes the user ID, which the next lines
        // erase; done after them, the key would no longer name this user.
        MMKV.defaultMMKV().putInt(BaseConfig.KeyConfig.KEY_MAIN_FID + selectUserId(), -1);
        MMKV.defaultMMKV().putString(BaseConfig.KeyConfig.KEY_USER_INFO, null);
        MMKV.defaultMMKV().putString(BaseConfig.KeyConfig.KEY_USER_INFO, null);
        //登录信息
        MMKV.defaultMMKV().putString(BaseConfig.KeyConfig.KEY_LOGIN_INFO, null);
        //选择后的学科
        MMKV.defaultMMKV().putString(BaseConfig.KeyConfig.KEY_INTERSET_POINT, null);
        //清除cookie信息
        MMKV.defaultMMKV().putString("cookie", null);
        // Also calls NetWorkUtil.clearCookie, beyond clearing the stored "cookie" entry.
        NetWorkUtil.getInstance().clearCookie();
    }

    /**
     * 获取用户ID
     *
     * @return String
     */
    public static String selectUserId() {
        UserInfoBean.ResultBean userInfoBean = selectUserInfo();
        if (userInfoBean != null) {
            return userInfoBean.getUid();
        }
        return null;
    }

    /**
     * 第一次进入APP  默认是true, 第一次进入APP后 应调用setFirstComeFalse()
     *
     * @return true or false
     */
    public static boolean isFirstCome() {
        return MMKV.defaultMMKV().getBoolean(BaseConfig.KeyConfig.KEY_FIRST_IN, true);
    }

    /**
     * 第一次进入APP后，应调用此方法
     */
    public static void setFirstComeFalse() {
        MMKV.defaultMMKV().putBoolean(BaseConfig.KeyConfig.KEY_FIRST_IN, false);
    }

    /**
     * 保存登陆信息
     */
    public static void setLoginInfo(LoginBean loginBean) {
        String data = GsonUtils.toJson(loginBean);
        MMKV.defaultMMKV().putString(BaseConfig.KeyConfig.KEY_LOGIN_INFO, data);
    }

    /**
     * 获取登录信息
     *
     * @return LoginBean
     */
    public static LoginBean getLoginInfo() {
        // An absent entry reads as "", which yields an empty LoginBean instead of null.
        String obj = MMKV.defaultMMKV().getString(BaseConfig.KeyConfig.KEY_LOGIN_INFO, "");
        if (!TextUtils.isEmpty(obj))
            return GsonUtils.fromLocalJson(obj, LoginBean.class);
        else
            return new LoginBean();
    }

    public static void UnRarFolder(String srcRarPath, String dstDirectoryPath, UnZipListener unZipListener) {
        Log.d("start unRar", "" + System.currentTimeMillis());
        File rarFile = new File(srcRarPath);
        // A null or empty destination means extracting beside the archive, into its parent
        // directory.
        if (dstDirectoryPath == null || "".equals(dstDirectoryPath)) {
            dstDirectoryPath = rarFile.getParentFile().getPath();
        }
        FileOutputStream os = null;
        Archive rarArchive = null;
        try {
            rarArchive = new Archive(rarFile, new UnrarCallback() {
                @Override
                public boolean isNextVolumeReady(Volume volume) {
                    return false;
                }

                @Override
                public void volumeProgressChanged(long current, long total) {
                    if (unZipListener != null) {
                        // The listener receives total first, then current, the reverse of the
                        // callback's own order.
                        unZipListener.zipProgress(total, current);
                    }
                }
            });
            int fileHeadersSize = rarArchive.getFileHeaders().size();
            if (fileHeadersSize == 0) {
                // An archive with no entries is treated as a bad archive and goes to the failure
                // path below.
                throw new RarException(RarException.RarExceptionType.badRarArchive);
            }
            // 解压目标目录的规范路径，用于拦截越出目录的条目
            String dstCanonicalPath = new File(dstDirectoryPath).getCanonicalPath() + File.separator;
            for (int i = 0; i < fileHeadersSize; i++) {
                FileHeader fileHeader = rarArchive.getFileHeaders().get(i);
                String fileNameString = fileHeader.isUnicode() ? fileHeader.getFileNameW().trim() : fileHeader.getFileNameString().trim();
                // Backslash separators become slashes, so an entry "docs\a.txt" lands at
                // "docs/a.txt" under the destination.
                String entrypath = fileNameString.replaceAll("\\\\", "/");

                File file = new File(dstDirectoryPath, entrypath);
                // Entries resolving outside the destination, such as "../x.txt", are skipped
                // without error; the trailing separator on dstCanonicalPath keeps a sibling like
                // "/data/out2" from matching "/data/out".
                if (!file.getCanonicalPath().startsWith(dstCanonicalPath)) {
                    continue;
                }
                if (fileHeader.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                File parent = file.getParentFile();
                // Parent folders are created here too, because a file entry may come before its
                // directory entry or without one.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                os = new FileOutputStream(file);
                rarArchive.extractFile(fileHeader, os);
                os.close();
                // Clearing os after closing it keeps the finally block from closing the same
                // stream again.
                os = null;
            }
            if (unZipListener != null) {
                // onSuccess fires only after every entry has been handled, skipped ones included.
                unZipListener.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (unZipListener != null) {
                // The listener hears of the failure first, then the exception also goes to Bugly.
                unZipListener.onFailure(e);
            }
            CrashReport.postCatchedException(e);
        } finally {
            try {
                // Closes whichever of the stream and the archive are still non-null, even after an
                // exception.
                streamClose(os, rarArchive);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    private static void streamClose(Closeable... closes) throws IOException {
        for (Closeable temp : closes) {
            if (temp != null) {
                temp.close();
            }
        }
    }

}
