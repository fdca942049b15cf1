/*
 * Fetches the detail of one lesson in a class with a POST to getNewLessonDetail and gives the
 * parsed result to the view. On a server error it shows the server's message and asks the view to
 * close after a delay.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.LessonDetailDeserializer;
import com.dranemex.eduvideo.mvp.contract.ClassCatalogueContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassCataloguePresenterImpl extends BasePresenterImpl<ClassCatalogueContract.View> implements ClassCatalogueContract.Presenter {
    public ClassCataloguePresenterImpl(Context mContext, ClassCatalogueContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }
    @Override
    public void getMyClassCatalogue(String classId, final String lesson) {
        ParametersPost params = new ParametersPost(mContext.getString(R.string.edu_api) + "getNewLessonDetail");
        //课程的接口
        params.addParameter("lesson_id", lesson);//课程id
        params.addParameter("class_id", classId);
        params.addParameter("from_type", "1");
        DranemexHttp.Post(mContext, "getNewLessonDetail", mContext.getString(R.string.secrectKey), params,true,new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject objectdata = new JSONObject(result);
                    int error = objectdata.optInt("errNo");
                    if (error==0){
                        // The result object is parsed with LessonDetailDeserializer, registered
                        // for LessonDetail and its subclasses, so field mapping is up to that
                        // deserializer.
                        LessonDetail mateBaseDatas = new GsonBuilder()
                                .registerTypeHierarchyAdapter(LessonDetail.class, new LessonDetailDeserializer()).create()
                                .fromJson(objectdata.optJSONObject("result").toString(), LessonDetail.class);
                        // discount_info sits at the top level of the reply, outside result, so it
                        // is copied onto the detail separately.
                        mateBaseDatas.setDiscount_info(objectdata.optString("discount_info"));
                        mView.onLessonDetailLoadSuccess(mateBaseDatas);
                    }else {
                        // Any non-zero errNo shows the server msg and then calls delayFinish.
                        mView.showToast(objectdata.optString("msg"));
                        mView.delayFinish();
                    }
                } catch (JSONException e) {
                    // A JSON parse failure is only printed, and the view gets neither callback.
                    e.printStackTrace();
                }
            }
        });
    }
}
