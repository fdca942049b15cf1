/*
 * Sends the edited profile fields (name, specialty, province, city and gender) to the passport API
 * as one signed POST and reports the result through the view. An errNo of 0 shows a success toast
 * and posts an EventBusMessage on the default EventBus, so that any subscriber can reload profile
 * data. Any other errNo shows the server's msg text instead.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.contract.EditProfileContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProfilePresenterImpl extends BasePresenterImpl<EditProfileContract.View>
        implements EditProfileContract.Presenter {

    public EditProfilePresenterImpl(Context mContext, EditProfileContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void commit(String username, String specialtyId, String provinceId, String cityId, boolean isFemale) {
        // The endpoint is the passport_api base string with the method name appended; the same
        // method name is passed again to DranemexHttp.Post below, together with the key resource
        // used for signing.
        ParametersPost parameter = new ParametersPost(mContext.getString(R.string.passport_api)
                + "setUserinfoForMobile");
        //用户
        parameter.addParameter("username", username);
        //专业id
        parameter.addParameter("specialty_id", specialtyId);
        //省份
        parameter.addParameter("province_id", provinceId);
        //城市
        parameter.addParameter("city_id", cityId);
        //0为女性，1为男性
        parameter.addParameter("gender", isFemale ? 0 : 1);
        DranemexHttp.Post(mContext, "setUserinfoForMobile",
                mContext.getString(R.string.secrectKey_passport),
                parameter, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // getInt throws JSONException when errNo is absent or not numeric; the catch
                    // below only prints the trace, so in that case the user sees no toast at all.
                    if (object.getInt("errNo") == 0) {
                        mView.showToast("修改成功");
                        //编辑个人资料成功
                        //通知页面刷新数据
                        EventBus.getDefault().post(new EventBusMessage<>(263, 1));
                    } else {
                        // optString returns an empty string when msg is absent, so the toast can
                        // be blank.
                        mView.showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors go only to the base callback; the view is not told and no toast
                // is shown.
                super.onError(ex, isOnCallback);
            }
        });
    }


}
