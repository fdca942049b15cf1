/*
 * Stand-in for ShareSDK's PlatformActionListener (cn.sharesdk.framework): the result of a platform
 * action (Platform.ACTION_SHARE, Platform.ACTION_USER_INFOR).
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
