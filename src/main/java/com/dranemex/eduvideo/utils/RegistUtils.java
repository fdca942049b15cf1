package com.dranemex.eduvideo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Checks what a user typed to register or to set a password, telling the first problem in a toast.
 */
public class RegistUtils {

    private RegistUtils() {
    }

    /**
     * The password must be 6 to 16 letters or digits and match its repetition; the user name and
     * the mobile number are checked only when given (name 2 to 20 characters, mobile 11 digits
     * starting with 1).
     *
     * @return true when everything given is valid
     */
    public static boolean verification(Context context, String pwd, String username, String mobile, String repwd) {
        if (!TextUtils.isEmpty(username) && (username.length() < 2 || username.length() > 20)) {
            Toast.makeText(context, "用户名长度为2-20个字符", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!TextUtils.isEmpty(mobile) && !mobile.matches("^1\\d{10}$")) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (pwd == null || !pwd.matches("^[A-Za-z0-9]{6,16}$")) {
            Toast.makeText(context, "密码为6-16位字母或数字", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!pwd.equals(repwd)) {
            Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
