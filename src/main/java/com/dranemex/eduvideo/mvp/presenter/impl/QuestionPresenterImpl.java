/*
 * Fetches one page of question-and-answer entries and expert entries for the subject id stored in
 * shared preferences, and hands both lists to the view. refreshData and loadData each set the
 * isNetRun guard and call getData. refreshData also resets page to 1, so the result is reported as
 * REFRESH; loadData keeps the current page, so it is reported as MORE. The request callback fills
 * dataList and dataListExpert and advances page, and onFinished passes both lists and the error
 * flag to the view, then clears isNetRun.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.QuestionEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.QuestionContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionPresenterImpl extends BasePresenterImpl<QuestionContract.View> implements QuestionContract.Presenter {
    private static int mLimit = 20;

    /**
     * getData clears this list before each request, so the view receives only the page just
     * fetched, not an accumulated list.
     */
    public List<QuestionEntity.ResultBean.ListBean> dataList = new ArrayList<>();
    public List<QuestionEntity.ResultBean.ExpertBean> dataListExpert = new ArrayList<>();
    private boolean isError;
    private int page = 1;
    /**
     * True while a request is in flight. A refresh or load call made then does nothing, and only
     * onFinished clears the flag.
     */
    private boolean isNetRun = false;

    public QuestionPresenterImpl(Context mContext, QuestionContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }


    @Override
    public void refreshData() {
        if (isNetRun) return;
        isNetRun = true;
        page = 1;
        getData();
    }

    @Override
    public void loadData() {
        if (isNetRun) return;
        isNetRun = true;
        dataList.clear();
        getData();
    }

    public void getData() {
        isError = false;
        // Page 1 maps to REFRESH and any later page to MORE; for example, after the first
        // successful fetch page is 2, so the next loadData reports MORE.
        final LoadType loadType = page == 1 ? LoadType.REFRESH : LoadType.MORE;
        dataList.clear();
        ParametersGet parameters = new ParametersGet(mContext.getString(R.string.bbs_openapi) + "group/getqaindex");
        String subject_id = SharePreferencesUtils.getString(mContext, "subject_id");
        parameters.addParameter("specialty_id", subject_id);
        parameters.addParameter("limit", 10);
        parameters.addParameter("page", page);//列表页数
        DranemexHttp.Get(mContext, parameters, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errNo = jsonObject.optInt("errNo");

                    // optInt returns 0 when errNo is absent, so such a response counts as success.
                    // A nonzero errNo skips parsing without setting isError, so the view gets
                    // empty lists and no error flag.
                    if (errNo == 0) {
                        QuestionEntity questionEntity = GsonUtil.GsonToBean(result, QuestionEntity.class);
                        Log.i("哈哈哈", result);
                        QuestionEntity.ResultBean resultBean = questionEntity.getResult();

                        // The group id reaches the view before the lists, even when the list turns
                        // out to be null.
                        mView.onLoadGid(String.valueOf(resultBean.getGid()));

                        List<QuestionEntity.ResultBean.ListBean> data = resultBean.getList();
                        List<QuestionEntity.ResultBean.ExpertBean> expert = resultBean.getExpert();
                        // page advances only when the response carries a list, so a response
                        // without one makes the next call fetch the same page again.
                        if (data != null) {
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataListExpert.clear();
                            dataList.addAll(data);
                            dataListExpert.addAll(expert);

                            page++;
                        }
                    }

                } catch (JSONException e) {
                    isError = true;
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                isError = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Both view callbacks run after success and failure alike, with the same isError
                // flag and the load type captured before the request.
                mView.onLoadComplete(isError, loadType, dataList);
                //加载专家数据
                mView.onLoadCompleteExpert(isError, loadType, dataListExpert);
                isNetRun = false;
            }
        });
    }
}
