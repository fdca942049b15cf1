package com.dranemex.eduvideo.utils.third;

import android.content.Context;

import com.dranemex.eduvideo.utils.third.body.QQLogin;
import com.dranemex.eduvideo.utils.third.body.WBLogin;
import com.dranemex.eduvideo.utils.third.body.WxLogin;

/**
 * The sign-in of a third-party type (ILogin.WB, QQ_2, WX), or null for any other type.
 */
public class ThirdLoginFactory {
    private ThirdLoginFactory() {
    }

    public static ILogin create(Context context, int type) {
        switch (type) {
            case ILogin.WB:
                return new WBLogin();
            case ILogin.QQ_2:
                return new QQLogin(context);
            case ILogin.WX:
                return new WxLogin(context);
            default:
                return null;
        }
    }
}
