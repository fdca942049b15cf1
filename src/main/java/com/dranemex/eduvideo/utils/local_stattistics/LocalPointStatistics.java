/*
 * Sends a one-off statistics POST whose outcome is ignored. Callers get an instance from create,
 * chain addParams to collect key/value pairs, then call execute. The request URL comes from the
 * point type's url and tag through HttpUrlUtil, and its function name and secret key go to
 * DranemexHttp.Post along with the collected parameters. Every callback is empty.
 */
package com.dranemex.eduvideo.utils.local_stattistics;

import android.content.Context;

import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.net.HttpUrlUtil;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import java.util.Map;
import java.util.Set;

import org.xutils.common.Callback;

public class LocalPointStatistics {

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static LocalPointStatistics create(Context context, LocalPointType localPointType) {
        return new LocalPointStatistics(context, localPointType);
    }

    private Context context;
    private LocalPointType pointType;
    private RequireParams params;

    private LocalPointStatistics(Context context, LocalPointType localPointType) {
        this.context = context;
        this.pointType = localPointType;
        params = new RequireParams();
    }

    /**
     * Returns this so calls can be chained before execute.
     */
    public LocalPointStatistics addParams(String key, String value){
        params.put(key, value);
        return this;
    }

    /**
     * Does nothing if the context or type is null. Params are never cleared, so each further call
     * posts the same accumulated set again.
     */
    public void execute(){
        if (context != null && pointType != null){
            executePost();
        }
    }

    private void executePost() {
        // All callbacks are empty, so success, error and cancellation are dropped and the caller
        // learns nothing.
        DranemexHttp.Post(context, pointType.getFuncName(), pointType.getSecretKey(), generatePostParams(params), new HttpCallBack<String>() {
            @Override
            public void onStart(Context context, Callback.Cancelable cancelable, boolean b, String s, boolean b2) {

            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String s) {

            }
        });
    }

    /**
     * Copies each collected entry into a ParametersPost bound to the generated URL, in the map's
     * iteration order.
     */
    private ParametersPost generatePostParams(RequireParams params) {
        ParametersPost postParams = new ParametersPost(generateUrl());
        Set<Map.Entry<String, String>> values = params.map().entrySet();
        for (Map.Entry<String, String> entry : values) {
            postParams.addParameter(entry.getKey(), entry.getValue());
        }
        return postParams;
    }

    /**
     * For GROUP_CLICK this is makeUrl("api/setClickNum", "bbs_url").
     */
    private String generateUrl() {
        String baseUrl = pointType.getUrl();
        String tag = pointType.getTag();
        return HttpUrlUtil.getInstance().makeUrl(baseUrl, tag);
    }

}
