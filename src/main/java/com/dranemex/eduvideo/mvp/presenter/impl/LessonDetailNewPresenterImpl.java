/*
 * Presenter for the lesson detail screen: each method sends one request through DranemexHttp,
 * parses the JSON reply around its errNo field and reports back through the view contract. VIP
 * types come from the passport_openapi base URL; lesson detail, direct purchase, order creation
 * and collecting use the edu_api base. Shared state is the context, the view, the display width
 * sent with lesson detail requests, and a delCache flag read from preferences at construction and
 * consumed by getLessonDetail. The purchase and order calls hide the view's load dialog when the
 * request ends, and the two collect calls report their outcome to the view as the status codes
 * 101, 102 or 103.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.LessonDetailDeserializer;
import com.dranemex.eduvideo.entity.VipTypeEntity;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.contract.LessonDetailNewContract;
import com.dranemex.eduvideo.mvp.fragment.LessonDetailNewFragment;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class LessonDetailNewPresenterImpl extends BasePresenterImpl<LessonDetailNewContract.View> implements LessonDetailNewContract.Presenter {

    /**
     * Loaded from the "delCache" preference in the constructor; when true, getLessonDetail adds
     * delCache=1 to its request.
     */
    private boolean mDelCache = false;
    /**
     * Horizontal display size from DensityUtil, sent as the "width" parameter of each lesson
     * detail request.
     */
    private int mDisplayWidth;

    public LessonDetailNewPresenterImpl(Context mContext, LessonDetailNewContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        // Read here, so only a flag stored before this presenter is built affects its requests.
        this.mDelCache = SharePreferencesUtils.getBoolean(mContext, "delCache", false);
        try {
            mDisplayWidth = DensityUtil.getDisplaySize(mContext).x;
        } catch (Exception e) {
            // Fallback width used when the display size lookup throws.
            mDisplayWidth = 340;
        }
    }

    @Override
    public void getVipList() {
        ParametersGet parametersGet = new ParametersGet(mContext.getString(R.string.passport_openapi) + "score/getVipList");
        DranemexHttp.Get(mContext, parametersGet, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws when errNo is missing or not a number, which lands in the
                    // catch below: the error is logged and the view gets neither a list nor a
                    // toast.
                    int errNo = jsonObject.getInt("errNo");
                    if (errNo == 0) {
                        // "result" holds a JSON array as a string, turned into VipTypeEntity
                        // objects by GsonUtil.
                        List<VipTypeEntity> vipTypeList = GsonUtil.jsonToList(jsonObject.getString("result"), VipTypeEntity.class);
                        mView.returnVipList(vipTypeList);
                    } else {
                        mView.showToast(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast("网络连接错误");
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    @Override
    public void getLessonDetail(String live_id, String lessonId, String fromType, String f, String activity_gradetype) {
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.edu_api) + "getNewLessonDetail");
        parametersPost.addParameter("lesson_id", lessonId);
        parametersPost.addParameter("from_type", fromType);
        if (!TextUtils.isEmpty(live_id))
            parametersPost.addParameter("live_id", live_id);
        parametersPost.addParameter("width", mDisplayWidth);
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getUid()))
            parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        if (!TextUtils.isEmpty(activity_gradetype))
            parametersPost.addParameter("act_tid", activity_gradetype);
        // The stored preference is reset to false once the parameter has been added, so a later
        // presenter built from that preference sends no delCache.
        if (mDelCache) {
            parametersPost.addParameter("delCache", 1);
            SharePreferencesUtils.putBoolean(mContext, "delCache", false);
        }
        parametersPost.addParameter("f", f);
        DranemexHttp.Post(mContext, "getNewLessonDetail", mContext.getString(R.string.secrectKey), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when errNo is absent or not numeric, so such a reply also
                    // takes the success branch.
                    if (jsonObject.optInt("errNo") == 0) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // A type hierarchy adapter makes LessonDetailDeserializer handle
                        // LessonDetail and any subclass, so the mapping from the "result" object
                        // lives in that class.
                        gsonBuilder.registerTypeHierarchyAdapter(LessonDetail.class, new LessonDetailDeserializer());
                        Gson gson = gsonBuilder.create();
                        LessonDetail lessonDetail = gson.fromJson(jsonObject.getJSONObject("result").toString(), LessonDetail.class);
                        // discount_info sits at the top level of the reply, beside "result", so it
                        // is copied onto the parsed object after deserialization.
                        lessonDetail.setDiscount_info(jsonObject.optString("discount_info"));
                        mView.onLessonDetailLoadSuccess(lessonDetail);
                        // The view receives the detail before its loading view is hidden.
                        mView.hideLoadingView();
                    } else if (jsonObject.optInt("errNo") == 2099) { // 需重新登录
                        mView.showToast(jsonObject.optString("msg"));
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        ((LessonDetailNewFragment) mView).loginOut();
                    } else {
                        // Any other non-zero errNo shows the server message and then asks the view
                        // to close after a delay.
                        mView.showToast(jsonObject.optString("msg"));
                        mView.delayFinish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Transport failures show the view's network error state rather than a toast.
                mView.showNetError();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    @Override
    public void buyMicroLessonByTQ(int azTq, String lesson_id) {
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.edu_api) + "directbuy");
        parametersPost.addParameter("lesson_id", lesson_id);
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersPost.addParameter("style", azTq);
        DranemexHttp.Post(mContext, "directbuy", mContext.getString(R.string.secrectKey), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws on a missing errNo, in which case the view's callback is not
                    // called.
                    int errNo = jsonObject.getInt("errNo");
                    mView.buyMicroLessonByTQCallback(errNo, azTq);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished follows success, error or cancellation, so the load dialog is hidden
                // on every outcome.
                mView.hideLoadDialog();
            }
        });
    }

    @Override
    public void createOrder(String lessonId, String type, String f) {
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.edu_api) + "eduapp_createorder");
        parametersPost.addParameter("lesson_id", lessonId);
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersPost.addParameter("type", type);
        parametersPost.addParameter("paytype", 4);
        parametersPost.addParameter("f", f);
        DranemexHttp.Post(mContext, "eduapp_createorder", mContext.getString(R.string.secrectKey), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt gives 0 when errNo is missing, so the view sees such a reply as errNo
                    // 0.
                    int errNo = jsonObject.optInt("errNo");
                    mView.createOrderCallback(errNo, jsonObject);
                } catch (JSONException e) {
                    Log.i("1000咋来的", "onError: " + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // No view update on error here; the dialog is still hidden in onFinished.
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.hideLoadDialog();
            }
        });
    }

    @Override
    public void cancelCollect(String lessonId) {
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.edu_api) + "cancelCollectLesson");
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersPost.addParameter("lesson_id", lessonId);
        DranemexHttp.Post(mContext, "cancelCollectLesson", mContext.getString(R.string.secrectKey), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errNo = jsonObject.optInt("errNo");
                    if (errNo != 0) {
                        mView.cancelCollectCallback(102);
                    } else {
                        mView.cancelCollectCallback(101);
                        // After a successful cancel, an EventBusMessage with code 280 and no
                        // payload goes to the default bus so subscribers for that code can react.
                        EventBus.getDefault().post(new EventBusMessage<Object>(280, null));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.cancelCollectCallback(102);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.cancelCollectCallback(102);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
                mView.cancelCollectCallback(103);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    @Override
    public void collectLesson(String lessonId, String type) {
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.edu_api) + "lessonCollect");
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersPost.addParameter("lesson_id", lessonId);
        parametersPost.addParameter("type", type);
        DranemexHttp.Post(mContext, "lessonCollect", mContext.getString(R.string.secrectKey), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errNo = jsonObject.optInt("errNo");
                    if (errNo != 0) {
                        mView.collectLessonCallback(102);
                    } else {
                        mView.collectLessonCallback(101);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparseable replies count as failure, same as a non-zero errNo.
                    mView.collectLessonCallback(102);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.collectLessonCallback(102);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
                // Cancellation gets its own code so the view can tell it apart from a failed
                // request.
                mView.collectLessonCallback(103);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
