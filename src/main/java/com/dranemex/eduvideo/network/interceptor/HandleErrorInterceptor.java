/*
 * Parses each response's raw text as JSON and throws MyException for a non-zero errNo. It returns
 * the response unchanged when errNo is 0 or missing, or when the text cannot be read as JSON.
 */
package com.dranemex.eduvideo.network.interceptor;

import com.dranemex.eduvideo.common.RxBusConfig;
import com.dranemex.eduvideo.library_base.bus.RxBus;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HandleErrorInterceptor extends ResponseBodyInterceptor {

    /**
     * errNo == 0 时，才是成功的
     *
     * @param response
     * @param url
     * @param rawData
     * @return
     */
    @Override
    Response intercept(Response response, String url, String rawData) {
        try {
            JSONObject jsonObject = new JSONObject(rawData);
            int code = jsonObject.optInt("errNo");
            String msg = null;
            if (code != 0) {
                // For code 160 on a URL containing /loginBy, the message comes from result instead
                // of msg.
                if (code == 160 && url.contains("/loginBy")) {
                    msg = jsonObject.optString("result");
                } else {
                    if (code == 2001) {
                        // Code 2001 also posts KEY_NEED_LOGIN on the default RxBus before the
                        // exception is thrown.
                        RxBus.getDefault().post(RxBusConfig.KEY_NEED_LOGIN);
                    }
                    // If msg reads "success" despite the error, result is used instead. A missing
                    // msg makes getString throw JSONException, so no MyException is raised.
                    msg = "success".equals(jsonObject.getString("msg")) ? jsonObject.optString("result") : jsonObject.getString("msg");
                }
                throw new MyException(code, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

}
