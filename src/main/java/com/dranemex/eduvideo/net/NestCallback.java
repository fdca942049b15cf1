/*
 * Forwards each xUtils lifecycle event to a wrapped HttpCallBack and adds checks around it. The
 * base class drops errors once its Context is null or a finishing BaseActivity. StringCallback
 * also stores successful JSON in the offline cache under the inherited mCacheUrl, and when a
 * request fails with no network it replays the cached text as a success.
 */
package com.dranemex.eduvideo.net;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.utils.offlinecache.OfflineCacheUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Description    套娃的HttpCallBack, 把传入的Callback嵌套进来
 */
abstract class NestCallback<ResultType> extends HttpCallBack<ResultType> {
    Boolean singleMethondError = true;
    Boolean singleMethondSuccess = true;
    private HttpCallBack<ResultType> mCallback;

    NestCallback(Context mContext, HttpCallBack<ResultType> callback) {
        this.mContext = mContext;
        this.mCallback = callback;
    }

    @Override
    public void onStart(Context mContext, Callback.Cancelable cancelable, boolean isShow, String message, boolean OpenCache) {
        // Copies this wrapper's cache URL onto the wrapped callback before delegating, so both
        // carry the same key.
        if (mCallback != null) {
            mCallback.setOfflineUrl(mCacheUrl);
            mCallback.onStart(mContext, cancelable, isShow, message, OpenCache);
        }
    }


    @Override
    public void onSuccess(ResultType result) {
        if (mCallback != null) {
            mCallback.onSuccess(result);
        } else {
            Logger.e("Callback为空");
        }
    }


    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // An error that arrives after the screen is gone is dropped, and the wrapped callback's
        // onError is not called.
        if (mContext == null || (mContext instanceof BaseActivity && ((BaseActivity) mContext).isFinishing()))return;
        if (mCallback != null) {
            mCallback.onError(ex, isOnCallback);
        } else {
            Logger.e("Callback为空");
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        if (mCallback != null) {
            mCallback.onCancelled(cex);
        }
    }


    @Override
    public void onFinished() {
        if (mCallback != null) {
            mCallback.onFinished();
        } else {
            Logger.e("Callback为空");
        }
    }


    /**
     * Callback(String callback)的嵌套
     */
    static class StringCallback extends NestCallback<String> {


        StringCallback(Context mContext, HttpCallBack<String> mCallback) {
            super(mContext, mCallback);
        }

        @Override
        public void onSuccess(String result) {
            // The caller gets the result first; caching follows, and only while online and for
            // URLs that OfflineCacheUtil accepts.
            super.onSuccess(result);
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                if (OfflineCacheUtil.checkOffline(mCacheUrl)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String errCode = object.optString("errNo");
                        // A response whose errNo is "100" is not cached, and a body that is not a
                        // JSON object throws here and is not cached either.
                        if (!"100".equals(errCode)) OfflineCacheUtil.saveJson(mCacheUrl, result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        @Override
        public void onError(Throwable e, boolean isOnCallback) {
            // 无网络时尝试读取离线缓存
            if (!isOnCallback && !NetworkUtils.isNetworkAvailable(mContext)) {
                if(OfflineCacheUtil.checkOffline(mCacheUrl)){
                    String data = OfflineCacheUtil.readJson(mCacheUrl);
                    // A missing or empty cache entry reports the original error; otherwise the
                    // cached JSON goes to the base onSuccess, which skips StringCallback's own
                    // saving step.
                    if(TextUtils.isEmpty(data)){
                        super.onError(e, false);
                    }else{
                        super.onSuccess(data);
                    }
                }else{
                    super.onError(e, isOnCallback);
                }
            } else {
                super.onError(e, isOnCallback);
            }
        }
    }

}
