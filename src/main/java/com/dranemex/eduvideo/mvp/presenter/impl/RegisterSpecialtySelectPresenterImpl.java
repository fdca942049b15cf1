/*
 * Submits a registration built wholly from a RegistEntity supplied at construction.
 * specialtySelect calls commit, which posts the entity's fields with an RSA-encrypted password. On
 * a success code it stores DES-encrypted credentials and sets the static RegistMark.is_recommend
 * flag. It then posts the user on EventBus with code 206 and starts LoginActivity from the held
 * activity.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.constant.RegistMark;
import com.dranemex.eduvideo.entity.RegistEntity;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.presenter.RegisterSpecialtySelectPresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IRegisterSpecialtySelectView;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DesUtils;
import com.dranemex.eduvideo.common.utils.RsaUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RegisterSpecialtySelectPresenterImpl extends BasePresenterImpl<IRegisterSpecialtySelectView> implements RegisterSpecialtySelectPresenter {
    /**
     * Supplies username, password, specialty_id and mobiles for the request, so the caller must
     * fill it before specialtySelect runs.
     */
    private RegistEntity mRegistEntity;
    private Activity mActivity;

    public RegisterSpecialtySelectPresenterImpl(Context context, IRegisterSpecialtySelectView iRegisterSpecialtySelectView, Activity activity, RegistEntity registEntity) {
        mContext = context;
        mView = iRegisterSpecialtySelectView;
        mActivity = activity;
        mRegistEntity = registEntity;
    }

    @Override
    public void specialtySelect(String specId) {
        // specId is not read; the specialty posted is mRegistEntity's specialty_id.
        commit();
    }


    private void commit() {
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.passport_api) + "userRegForSimple");
        parametersPost.addParameter("username", mRegistEntity.getUsername());
        // Only the password is RSA-encrypted; the fixed fields below match the values used by the
        // other registration presenter.
        parametersPost.addParameter("password", RsaUtil.encryptByPublic(mRegistEntity.getPassword()));
        parametersPost.addParameter("specialty_id", mRegistEntity.getSpecialty_id());
        parametersPost.addParameter("tel", mRegistEntity.getMobiles());
        parametersPost.addParameter("province_id", 0);
        parametersPost.addParameter("city_id", 0);
        parametersPost.addParameter("sex", 0);
        parametersPost.addParameter("from_reg_name", 0);
        parametersPost.addParameter("from_reg", "5");
        // Shown before the request and closed only in onFinished.
        mView.showLoadDialog();
        HttpCallBack httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int errNo = jsonObject.optInt("errNo");
                    // Codes 0, 24 and 114 all count as success; any other code shows the server's
                    // msg.
                    if (errNo == 0 || errNo == 24 || errNo == 114) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.setLogin_name(mRegistEntity.getUsername());
                        // The event's UserInfo holds the unencrypted password from the entity.
                        userInfo.setLogin_password(mRegistEntity.getPassword());
                        saveLocalUser();
                        mView.showToast(1, mContext.getString(R.string.regist_succeed));
                        // Static flag set before LoginActivity starts, so it is already true by
                        // the time that screen launches.
                        RegistMark.is_recommend = true;
                        EventBus.getDefault().post(new EventBusMessage<UserInfo>(206, userInfo));
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // The launch uses mActivity, and this presenter does not finish that
                        // activity afterwards.
                        mActivity.startActivity(intent);

                    } else {
                        String msg = jsonObject.optString("msg");
                        mView.showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike the other specialty presenter, a parse failure here shows a fixed
                    // toast.
                    mView.showToast("数据解析错误");
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A transport failure shows a fixed text instead of the net_error resource.
                mView.showToast("网络连接错误");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Closes the dialog shown in commit.
                mView.hideLoadDialog();
            }
        };
        DranemexHttp.Post(mContext, "userRegForSimple", mContext.getString(R.string.secrectKey_passport), parametersPost, httpCallBack);
    }

    /**
     * 保存用户在本地
     */
    private void saveLocalUser() {
        DesUtils desu;
        try {
            // Both values are encrypted before anything is written, so an exception leaves the
            // preferences untouched and is only printed.
            desu = new DesUtils();
            // 加密
            String encryptname = desu.encrypt(mRegistEntity.getUsername());
            String encryptpwd = desu.encrypt(mRegistEntity.getPassword());
            SharePreferencesUtils.putString(mContext, "login_name", encryptname);
            SharePreferencesUtils.putString(mContext, "login_password", encryptpwd);
            SharePreferencesUtils.putBoolean(mContext, "autologin", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
