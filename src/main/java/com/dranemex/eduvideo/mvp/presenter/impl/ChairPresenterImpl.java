/*
 * Loads the question-and-answer index for the user's saved subject from group/getqaindex by GET.
 * It keeps two lists, questions and experts, and passes both to the view after each request.
 * refreshData and loadData share the isNetRun guard, which blocks new calls until onFinished
 * releases it. Each successful reply gives the view the group id first, and page advances only
 * when the reply contains a question list.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.QuestionEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.ChairContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChairPresenterImpl extends BasePresenterImpl<ChairContract.View> implements ChairContract.Presenter {
    public List<QuestionEntity.ResultBean.ListBean> dataList = new ArrayList<>();
    /**
     * Cleared only on page 1, so later pages add their experts to it.
     */
    public List<QuestionEntity.ResultBean.ExpertBean> dataListExpert = new ArrayList<>();
    private static int mLimit = 20;
    private boolean isError; //网络加载状态
    private int page = 1;        // 当前页
    private boolean isNetRun = false;

    public ChairPresenterImpl(Context mContext, ChairContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void refreshData() {
        if (isNetRun)
            return;
        isNetRun = true;
        page = 1;
        getData();
    }

    @Override
    public void loadData() {
        if (isNetRun)
            return;
        isNetRun = true;
        dataList.clear();
        getData();
    }

    public void getData() {
        isError = false;
        final LoadType loadType = page == 1 ? LoadType.REFRESH : LoadType.MORE;
        // dataList is emptied before every request, so the view receives only the questions of the
        // latest page, while dataListExpert keeps the earlier pages.
        dataList.clear();
        ParametersGet param = new ParametersGet(mContext.getString(R.string.bbs_openapi) + "group/getqaindex");
        // The subject id saved in preferences is sent as specialty_id.
        String specheader = SharePreferencesUtils.getString(mContext, "subject_id");
        param.addParameter("uid", ApplicationEx.getInstance().getUid());
        param.addParameter("specialty_id", specheader);
        param.addParameter("limit", 10);
        param.addParameter("page", page);
        DranemexHttp.Get(mContext, param, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errno = jsonObject.optInt("errNo");
                    if (errno == 0) {
                        QuestionEntity entity = GsonUtil.GsonToBean(result, QuestionEntity.class);

                        Log.i("哈哈哈", result);
                        QuestionEntity.ResultBean bean = entity.getResult();
                        // The group id reaches the view as a string even when the question list is
                        // null.
                        mView.onLoadGid(String.valueOf(bean.getGid()));//拿到gid

                        List<QuestionEntity.ResultBean.ListBean> list = bean.getList();
                        List<QuestionEntity.ResultBean.ExpertBean> expert = bean.getExpert();
                        if (list != null) {
                            if (page == 1) {
                                dataList.clear();
                                dataListExpert.clear();
                            }
                            dataList.addAll(list);
                            dataListExpert.addAll(expert);
                            page++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // This is the only place in this class that sets isError, so other errNo values
                // and parse failures are reported to the view as no error.
                isError = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Both view callbacks get the same error flag and load type, and then the guard is
                // released.
                mView.onLoadComplete(isError, loadType, dataList);
                mView.onLoadCompleteExpert(isError, loadType, dataListExpert);

                isNetRun = false;
            }
        });
    }
}
