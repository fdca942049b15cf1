/*
 * Handles two JPush callbacks. After an alias operation, unless the result carries error code 6002
 * or 6022, it gathers the device, the selected subject, the user ID, the notification permission
 * and the registration ID into a map. It posts that map through saveJgAlias and sends any failure
 * to AppInfoUtil.doUpError. When a notification is tapped, it clears the badge, reads the JSON
 * extras and uses msg_type "1" to "4" to open a web page, a live room, a recorded lesson or the
 * main screen with an OpenParamsBean. Exceptions in either path are printed and swallowed.
 */
package com.dranemex.eduvideo.common.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.main.ui.main.MainActivity;
import com.dranemex.eduvideo.module_js.view.sms.OpenWebViewActivity;
import com.dranemex.eduvideo.module_video.view.cc.live.CCLiveActivity;
import com.dranemex.eduvideo.module_video.view.cc.video.CCVideoActivity;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;

import java.util.HashMap;

import org.json.JSONObject;

public class MyJPushMessageReceiver extends JPushMessageService {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // Results with code 6002 or 6022 upload nothing; every other code goes on to build and
        // send the map.
        if (jPushMessage.getErrorCode() != 6002 && jPushMessage.getErrorCode() != 6022) {
            try {
                Logger.v("极光推送设置别名：" + jPushMessage.toString());
                //要将上传的数据
                HashMap<String, String> data = new HashMap<>();
                //手机厂商
                data.put("device", DeviceUtils.getManufacturer());
                //用户选择的学科ID
                if (AppOpenUtil.selectFid() != -1) {
                    // gid is sent only when the current user has chosen a subject, since selectFid
                    // returns -1 when none is stored.
                    data.put("gid", AppOpenUtil.selectFid() + "");
                }
                //用户ID
                if (!TextUtils.isEmpty(AppOpenUtil.selectUserId())) {
                    // TextUtils.isEmpty is true for both null and "", so a user with no stored ID
                    // sends no uid.
                    data.put("uid", AppOpenUtil.selectUserId() + "");
                }
                //判断APP通知是否开启
                if (NotificationUtils.areNotificationsEnabled())
                    data.put("state", "1");
                else
                    data.put("state", "0");
                //RegistrationID
                String rid = JPushInterface.getRegistrationID(context);
                // An empty registration ID is left out of the map rather than sent blank.
                if (!TextUtils.isEmpty(rid))
                    data.put("rid", rid);
                //当前设备唯一识别码
                data.put("device", DeviceUtils.getUniqueDeviceId());
                //android 或者 ios
                data.put("platform", "android");
                //发送接口到后台
                RetrofitUtil.getInstance().getApiService().saveJgAlias(data)
                        .compose(RxTransformer.transformer())
                        .subscribe(new ApiCallBack<OpenBean>() {
                            @Override
                            public void onSuccess(OpenBean openBean) {

                            }

                            @Override
                            public void onFail(int code, String errorMessage, String extra) {
                                // Only failures are reported; doUpError drops the exact timeout
                                // and disconnect messages, so those never reach the crash report.
                                AppInfoUtil.getInstance().doUpError(code, "saveJgAlias", errorMessage);
                            }
                        });
            } catch (Exception e) {
                // A failure while building or sending the map is printed and otherwise ignored, so
                // the callback does not throw.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // The badge is reset before the null check, so it is cleared even when there is no
        // message.
        JPushInterface.setBadgeNumber(context, 0);
        if (notificationMessage == null)
            return;
        Logger.v("极光通知点击：" + notificationMessage.toString());
        try {
            //自定义参数key
            if (!TextUtils.isEmpty(notificationMessage.notificationExtras)) {
                // Bad JSON in the extras throws JSONException, caught below; optString returns ""
                // for a missing key, which the isEmpty checks then treat as absent.
                JSONObject obj = new JSONObject(notificationMessage.notificationExtras);
                //推送类型
                String msg_type = obj.optString("msg_type");
                //URL
                String url = EncodeUtils.urlDecode(obj.optString("url"));
                //LiveID
                String live_id = obj.optString("live_id");
                //LessonId
                String lesson_id = obj.optString("lesson_id");
                //WKId
                String wk_id = obj.optString("wk_id");
                //Index
                String index = obj.optString("index");
                //判断类型
                if ("1".equals(msg_type) && !TextUtils.isEmpty(url)) {
                    //WebView 页
                    OpenParamsBean openParamsBean = new OpenParamsBean();
                    // The URL was decoded from the extras first, so an encoded value such as
                    // "a%3Fb" arrives here as "a?b".
                    openParamsBean.setUrl(url);
                    OpenWebViewActivity.open(context, openParamsBean);
                } else if ("2".equals(msg_type) && !TextUtils.isEmpty(lesson_id)
                        && !TextUtils.isEmpty(live_id) && !TextUtils.isEmpty(wk_id)) {
                    //cc 直播
                    OpenParamsBean openParamsBean = new OpenParamsBean();
                    // The IDs travel as a query-style string in the url field; lesson_id 5, wk_id
                    // 7 and live_id 9 give "lesson_id=5&wk_id=7&live_id=9".
                    openParamsBean.setUrl("lesson_id=" + lesson_id + "&wk_id=" + wk_id
                            + "&live_id=" + live_id);
                    CCLiveActivity.open(context, openParamsBean);
                } else if ("3".equals(msg_type) && !TextUtils.isEmpty(lesson_id)
                        && !TextUtils.isEmpty(wk_id)) {
                    //cc 点播
                    OpenParamsBean openParamsBean = new OpenParamsBean();
                    // Recorded lessons need no live_id, so lesson_id 5 and wk_id 7 give
                    // "lesson_id=5&wk_id=7".
                    openParamsBean.setUrl("lesson_id=" + lesson_id + "&wk_id=" + wk_id);
                    CCVideoActivity.open(context, openParamsBean);
                } else if ("4".equals(msg_type) && !TextUtils.isEmpty(index)) {
                    //首页
                    OpenParamsBean openParamsBean = new OpenParamsBean();
                    // The index value goes in the other field, not the url field; an unknown
                    // msg_type or a missing required ID opens nothing.
                    openParamsBean.setOther(index);
                    MainActivity.open(context, openParamsBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
