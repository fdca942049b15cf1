/*
 * Drives the specialty step of registration. loadData fetches the specialty list for the view, and
 * specialtySelect submits the registration with the chosen specialty. On a successful registration
 * the presenter reports step 6, stores DES-encrypted credentials in preferences and posts the new
 * user on EventBus with code 206. It then opens LoginActivity, finishes the current activity and
 * sends a statistics event. registerReport sends a one-way trace request and is also called from
 * the registration callback.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Device;
import com.dranemex.eduvideo.entity.SpecialtyChooseEntity;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.manager.ApplicationConfig;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.contract.RegisterSpecialtySelectContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DesUtils;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.common.utils.RsaUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterSpecialtySelectPresenterImp extends BasePresenterImpl<RegisterSpecialtySelectContract.View> implements RegisterSpecialtySelectContract.Presenter {
    /**
     * The activity finished after a successful registration; mContext, set alongside it, supplies
     * strings, requests and the LoginActivity launch.
     */
    private Activity mActivity;

    public RegisterSpecialtySelectPresenterImp(Activity activity, Context mContext, RegisterSpecialtySelectContract.View mView) {
        mActivity = activity;
        this.mContext = mContext;
        this.mView = mView;

    }

    @Override
    public void loadData() {
        // GET to edu_openapi plus lesson/getAllspecialty; the result reaches the view only through
        // returnMessageData.
        ParametersGet parametersGet = new ParametersGet(mContext.getString(R.string.edu_openapi) + "lesson/getAllspecialty");
        DranemexHttp.Get(mContext, parametersGet, new HttpCallBack<String>() {

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network failure reaches the view in the same form as a JSON parse failure:
                // false, a null list and the net_error text.
                mView.returnMessageData(false, null, mContext.getString(R.string.net_error));
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject object = new JSONObject(s);
                    // optInt yields 0 when errNo is absent, so such a body takes the success
                    // branch; if "result" is also missing, getString throws JSONException, which
                    // is caught below and reported as net_error.
                    int errNo = object.optInt("errNo");
                    if (errNo == 0) {
                        List<SpecialtyChooseEntity> list = GsonUtil.jsonToList(object.getString("result"), SpecialtyChooseEntity.class);
                        mView.returnMessageData(true, list, "");
                    } else {
                        mView.returnMessageData(false, null, object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.returnMessageData(false, null, mContext.getString(R.string.net_error));
                }

            }
        });
    }

    @Override
    public void specialtySelect(String tel,String username, String password,String specialtyId) {
        // Delegates straight to commit; the four values are sent as given, without further checks.
        commit(tel,username,password,specialtyId);
    }


    private void commit(final String tel, final String username, final String password, final String specialtyId) {
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.passport_api) + "userRegForSimple");
        parametersPost.addParameter("username", username);
        // Only the password is RSA-encrypted with the public key; the other fields go as plain
        // values.
        parametersPost.addParameter("password", RsaUtil.encryptByPublic(password));
        parametersPost.addParameter("specialty_id", specialtyId);
        parametersPost.addParameter("tel", tel);
        // Province, city, sex and from_reg_name are sent as fixed 0, and from_reg as the string
        // "5".
        parametersPost.addParameter("province_id", 0);
        parametersPost.addParameter("city_id", 0);
        parametersPost.addParameter("sex", 0);
        parametersPost.addParameter("from_reg_name", 0);
        parametersPost.addParameter("from_reg", "5");
        // The dialog opened here is closed only in onFinished, not in the success or error
        // branches.
        mView.showLoadDialog();
        HttpCallBack httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int errNo = jsonObject.optInt("errNo");
                    // Any of these three codes counts as a successful registration; every other
                    // code shows the server's msg instead.
                    if (errNo == 0 || errNo == 24 || errNo == 114) {
                        // Step 6 is reported on both outcomes, with errNo as a string; msg is
                        // attached only on failure.
                        registerReport(6, errNo + "", null);
                        UserInfo userInfo = new UserInfo();
                        userInfo.setLogin_name(username);
                        // The UserInfo carries the password as typed, not the RSA form sent to the
                        // server, and is what subscribers receive with event code 206.
                        userInfo.setLogin_password(password);
                        // The preferences are written before LoginActivity is started.
                        saveLocalUser(username, password);
                        mView.showToast(1, mContext.getString(R.string.regist_succeed));
                        EventBus.getDefault().post(new EventBusMessage<UserInfo>(206, userInfo));
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        // CLEAR_TOP with SINGLE_TOP removes activities above an existing
                        // LoginActivity and hands it this intent, instead of creating a second
                        // instance.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mContext.startActivity(intent);
                        // Finishing after startActivity takes the specialty screen off the back
                        // stack.
                        mActivity.finish();

                        // The statistics event records the chosen specialty id and is sent after
                        // the navigation calls.
                        BuriedPointStatistics.get(mContext, "10071",
                                "\u6ce8\u518c\u6210\u529f\u7528\u6237", 1)
                                .addParams("from", "\u6ce8\u518c\u9009\u62e9\u4e13\u4e1a\u9875")
                                .addParams("specialty", specialtyId)
                                .execute();
                    } else {
                        String msg = jsonObject.optString("msg");
                        mView.showToast(msg);
                        registerReport(6, errNo + "", msg);
                    }
                } catch (Exception e) {
                    // A parse failure is only printed: no toast is shown and no report is sent.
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
                // The loading dialog shown before the POST is closed here, for both the success
                // and the error path.
                mView.hideLoadDialog();
            }
        };
        DranemexHttp.Post(mContext, "userRegForSimple", mContext.getString(R.string.secrectKey_passport), parametersPost, httpCallBack);
    }


    /**
     * 保存用户在本地
     */
    private void saveLocalUser(String userName, String password) {
        DesUtils desu;
        try {
            // Both values are encrypted before any write, so an encryption failure leaves all
            // three keys unchanged; the exception is only printed and the caller goes on.
            desu = new DesUtils();
            // 加密
            String encryptname = desu.encrypt(userName);
            String encryptpwd = desu.encrypt(password);
            SharePreferencesUtils.putString(mContext, "login_name", encryptname);
            SharePreferencesUtils.putString(mContext, "login_password", encryptpwd);
            // autologin is set only after both encrypted values have been written.
            SharePreferencesUtils.putBoolean(mContext, "autologin", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void registerReport(int step_id, String errno, String return_status) {
        // Trace request to fx_openapi plus TraceSource/reg; parameters are added only when their
        // source value is present.
        ParametersGet parametersGet = new ParametersGet(mContext.getString(R.string.fx_openapi)
                + "TraceSource/reg");
        ApplicationConfig applicationConfig = ApplicationEx.getInstance().getAppConfig();
        Device device = applicationConfig.getDevice();
        if (device != null) {
            // union_id is sent only when the app config holds a Device.
            parametersGet.addParameter("union_id", device.getDeviceId());
        }
        // device is always the fixed value 4.
        parametersGet.addParameter("device", 4);
        // referer is omitted when the register type is null; "new" maps to LoginActivity, and any
        // other value maps to ThirdLoginActivity.
        if (applicationConfig.getRegisterType() != null) {
            if (applicationConfig.getRegisterType().equals("new")) {
                parametersGet.addParameter("referer", "LoginActivity");
            } else {
                parametersGet.addParameter("referer", "ThirdLoginActivity");
            }
        }
        parametersGet.addParameter("step_id", step_id);
        // TextUtils.isEmpty treats both null and "" as absent, so callers pass null to omit errno
        // or return_status.
        if (!TextUtils.isEmpty(errno)) {
            parametersGet.addParameter("errno", errno);
        }
        if (!TextUtils.isEmpty(return_status)) {
            parametersGet.addParameter("return_status", return_status);
        }
        // The callback overrides nothing, so the response and any failure are ignored.
        DranemexHttp.Get(mContext, parametersGet, new HttpCallBack<String>() {

        });
    }
}
