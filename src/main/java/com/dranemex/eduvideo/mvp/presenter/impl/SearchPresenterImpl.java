/*
 * Fetches suggested search keywords from the lesson API and keeps the local search history.
 * getSearchKeyForNet calls SuccessCallback only when errNo is 0 and the result parses; errors and
 * parse failures end silently. saveSearchWord trims the given list in place to its first 10
 * entries and stores it as JSON in shared preferences.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.SearchKeyEntity;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchPresenterImpl extends BasePresenterImpl {

    public SearchPresenterImpl(Context context) {
        this.mContext = context;
    }

    public void getSearchKeyForNet(final SuccessCallback successCallback){
        ParametersGet parameters=new ParametersGet(mContext.getString(R.string.edu_openapi)+"lesson/getSearchKey");
        parameters.addParameter("is_new",1);

        DranemexHttp.Get(mContext, parameters, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject json=new JSONObject(result);
                    // getInt throws if errNo is missing or not a number; the catch only logs, and
                    // the callback is not called.
                    if (json.getInt("errNo")==0){
                        SearchKeyEntity entity=GsonUtil.GsonToBean(json.getString("result"),SearchKeyEntity.class);
                        successCallback.success(entity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }



    public void saveSearchWord(List<String> search){
        int defaultNum=10;           //设置搜索历史的上限个数
        int num=search.size()-defaultNum;
        if (num>0){
            // For 13 words, num is 3 and i runs 12, 11, 10, removing the tail from the end so
            // earlier indices never shift; lists of 10 or fewer are stored unchanged.
            for (int i = num+defaultNum-1; i >= defaultNum; i--) {
                search.remove(i);
            }
        }
        // The caller's list has already been shortened in place when it is saved under
        // mLocalWorld.
        SharePreferencesUtils.putString(mContext,"mLocalWorld",GsonUtil.GsonString(search));
    }

    public interface SuccessCallback{
        void success(SearchKeyEntity entity);
    }
}
