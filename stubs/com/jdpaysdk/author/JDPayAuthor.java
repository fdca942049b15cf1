/*
 * Stand-in for the JD Pay SDK's JDPayAuthor (com.jdpaysdk.author), which Maven Central does not
 * serve. The real SDK opens JD's cashier for the order and, when it closes, hands the outcome to the
 * calling activity's onActivityResult with result code 1024 and a JSON object in the extra
 * "jdpay_Result" ({"payStatus": ...}). No cashier can take a payment here, so the stand-in answers
 * every order as not paid (payStatus JDP_PAY_FAIL), delivered the same way on the main thread.
 */
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class JDPayAuthor {
    public static final int JDPAY_RESULT_CODE = 1024;
    public static final String JDPAY_RESULT = "jdpay_Result";
    private static final int REQUEST_CODE = 100;

    public void author(Activity activity, String orderId, String merchant, String appId, String signData) {
        JSONObject result = new JSONObject();
        try {
            result.put("payStatus", "JDP_PAY_FAIL");
            result.put("orderId", orderId);
            result.put("errorCode", "UNAVAILABLE");
            result.put("errorMessage", "JD cashier is not available");
        } catch (JSONException ignored) {
        }
        Intent data = new Intent().putExtra(JDPAY_RESULT, result.toString());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_CODE, JDPAY_RESULT_CODE, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot hand the JD Pay result to " + activity, e);
            }
        });
    }
}
