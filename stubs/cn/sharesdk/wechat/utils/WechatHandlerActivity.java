/*
 * Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils): the activity WeChat
 * calls back into (the app's wxapi.WXEntryActivity extends it). The app's subclass hands the
 * intent to the WeChat open SDK itself, so the base is a plain Activity.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
}
