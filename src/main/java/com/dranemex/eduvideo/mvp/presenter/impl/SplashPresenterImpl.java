/*
 * Requests the splash ad from the ad API and hands a parsed MainAdEntity to the view. The request
 * names a fixed ad position and the stored specialty. When the context is a SplashActivity it also
 * sends the real screen size. Only a response with errNo 0 reaches the view; server errors, parse
 * failures and network errors are logged or ignored, and the view gets no call.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MainAdEntity;
import com.dranemex.eduvideo.mvp.activity.SplashActivity;
import com.dranemex.eduvideo.mvp.presenter.SplashPresenter;
import com.dranemex.eduvideo.mvp.viewInterface.ISplashActivity;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashPresenterImpl extends BasePresenterImpl<ISplashActivity> implements SplashPresenter {
    /**
     * This class's own field is set in the constructor, and every method here reads this field.
     */
    private Context mContext;

    public SplashPresenterImpl(Context context, ISplashActivity view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void getSplashAd() {
        ParametersGet parameters=new ParametersGet(mContext.getString(R.string.ad_openapi) + "ad/getAd");
        parameters.addParameter("positions_id", "APP_QD_01");
        parameters.addParameter("is_show", 0);
        // The cast to Activity happens only after the instanceof check; other contexts send no w
        // or h.
        if (mContext instanceof SplashActivity){
            Point point = SystemUtils.getRealSize((Activity) mContext);
            int w=point.x;
            int h=point.y;
            parameters.addParameter("w", w);
            parameters.addParameter("h", h);
        }
        // Sends the value stored under subject_id in shared preferences.
        parameters.addParameter("specialty_id", SharePreferencesUtils.getString(mContext,"subject_id"));

        DranemexHttp.Get(mContext,parameters,new HttpCallBack<String>(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try{
                    JSONObject json=new JSONObject(result);
                    // getInt throws if errNo is missing; that goes to the catch, which logs a
                    // parse error.
                    if (json.getInt("errNo")==0){
                        MainAdEntity adEntity=GsonUtil.GsonToBean(json.getString("result"),MainAdEntity.class);
                        mView.returnSplashAd(adEntity);
                    }else{
                        Logger.i("首页广告有问题");
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    Logger.i("解析出错");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

        });
    }
}
