/*
 * Loads hot search tags from the server, and trims and stores the user's recent search words.
 * getSearchKeyForNet parses the response into a QuestionSearchKeyEntity and passes it to the
 * caller's callback only when errNo is 0. On any other errNo, a parse failure or a network error,
 * the callback is never called. saveSearchWord keeps the first ten words of the given list and
 * writes them as JSON under the key mLocalWorld.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.QuestionSearchKeyEntity;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionSearchPresenterImpl extends BasePresenterImpl
{
    /** 热门搜索词 回调 */
    public interface SuccessCallback
    {
        void success(QuestionSearchKeyEntity keyEntity);
    }

    public QuestionSearchPresenterImpl(Context mContext)
    {
        this.mContext = mContext;
    }

    /**获取热门搜索词汇 */
    public void getSearchKeyForNet(final SuccessCallback callback)
    {
        ParametersGet parameters = new ParametersGet(mContext.getString(R.string.bbs_openapi) + "group/getHotTags");
        parameters.addParameter("type",1);

        DranemexHttp.Get(mContext,parameters, new HttpCallBack<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                super.onSuccess(result);
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws when errNo is missing or not numeric; that JSONException is
                    // caught and the callback is skipped.
                    int errNo = jsonObject.getInt("errNo");

                    if (errNo == 0)
                    {
                        QuestionSearchKeyEntity keyEntity = GsonUtil.GsonToBean(result,QuestionSearchKeyEntity.class);
                        callback.success(keyEntity);
                    }

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinished()
            {
                super.onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /** 保存搜索关键词 */
    public void saveSearchWord(List<String> mData)
    {
        int size = mData.size();

        int num = 10;

        int ss = size - num;

        // Example: 13 words give ss = 3, so the loop removes indices 12, 11 and 10 and leaves
        // indices 0 to 9. Removing from the end keeps the earlier indices stable. Lists of ten or
        // fewer words are saved unchanged.
        if (ss > 0)
        {
            for (int i = ss + num -1; i >= num; i--)
            {
                // Removes items from the caller's own list, so the caller also sees the trimmed
                // list.
                mData.remove(i);
            }
        }

        //保存集合
        SharePreferencesUtils.putString(mContext,"mLocalWorld", GsonUtil.GsonString(mData));
    }

}
