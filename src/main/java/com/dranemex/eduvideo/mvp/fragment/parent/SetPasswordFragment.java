/*
 * Lets a user set a new password. The text in the etPhone field is length-checked, encrypted with
 * RsaUtil's public key, and posted with the stored uid to the passport API's updatepwdForMobile
 * endpoint. When the reply's errNo is "0", a success toast appears and the screen navigates up;
 * otherwise the server's msg is shown. An eye icon toggles masking of the field, using the icon's
 * selected state as the current mode.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.Unbinder;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.common.utils.RsaUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import org.json.JSONObject;

public class SetPasswordFragment extends BaseFragment {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.iv_eye_show)
    ImageView ivEyeShow;

    Unbinder unbinder;

    private String mUid;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_password;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        tvTitle.setText("设置密码");
    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initData() {
        // uid is read from shared preferences with an empty-string default, and that value is sent
        // unchanged if nothing was stored.
        mUid = SharePreferencesUtils.getString(getContext(), "uid", "");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigateUp();
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        ivEyeShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means the text is currently shown in clear. The current state picks the
                // opposite transformation and then the icon flips, so each tap alternates between
                // masked and clear.
                boolean isSelected = ivEyeShow.isSelected();
                changePasswordEye(isSelected);
                ivEyeShow.setSelected(!isSelected);
            }
        });
    }

    private void submit() {
        // validate
        String phone = etPhone.getText().toString().trim();
        // Both strings come from the same etPhone field, so the text that is checked is the text
        // that is sent.
        String pass = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入密码");
            return;
        } else {
            // Length is counted after trim, so "  abcde " (5 characters) is rejected, while 6 and
            // 16 characters both pass.
            if (phone.length() < 6 || phone.length() > 16) {
                showToast("密码需要6-16位");
                return;
            }
        }
        sendNewPwd(pass);
    }

    private void sendNewPwd(final String pwd) {
        ParametersPost params =
                new ParametersPost(getString(R.string.passport_api) + "updatepwdForMobile");
        params.addParameter("uid", mUid);
        // Only the encrypted form of the password is sent; uid goes as plain text.
        params.addParameter("newpwd", RsaUtil.encryptByPublic(pwd));

        HttpCallBack httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String errNo = jsonObject.getString("errNo");
                    // A missing errNo or msg key throws JSONException, which is only printed, so
                    // the user then sees no toast at all.
                    if ("0".equals(errNo)) {
                        showToast(1, "修改密码成功！");
                        // Navigation goes up only on success; any other errNo leaves the form open
                        // for another attempt.
                        Navigation.findNavController(mView).navigateUp();
                    } else {
                        String msg = jsonObject.getString("msg");
                        showToast(msg);
                    }
                } catch (Exception e) {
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
        };
        // The endpoint name is passed separately from the full URL already in params, along with
        // the passport secret-key string resource; the reply is handled by the callback above.
        DranemexHttp.Post(getContext(), "updatepwdForMobile", getString(R.string.secrectKey_passport), params, httpCallBack);
    }

    String regis = "[a-z0-9]{6,16}";

    /**
     * isSelected is the icon state before the tap: true masks the text, false shows it in clear.
     */
    private void changePasswordEye(boolean isSelected) {
        if (isSelected) {
            etPhone.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            etPhone.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // After swapping the transformation, the cursor is placed at the end of the text so typing
        // continues after the last character.
        etPhone.setSelection(etPhone.getText().length());
    }

}
