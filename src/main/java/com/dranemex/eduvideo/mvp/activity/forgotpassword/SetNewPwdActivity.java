/*
 * Runs the final step of password recovery. It takes the uid passed in the starting intent and
 * checks the two password fields. It then posts the new password, encrypted with RsaUtil's
 * public-key call, to the passport API's modifyPassword_1new action. On errNo "0" it returns to
 * LoginActivity with an isFromSetNewPwd extra and finishes; otherwise it shows the server's
 * message.
 */
package com.dranemex.eduvideo.mvp.activity.forgotpassword;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.RegistUtils;
import com.dranemex.eduvideo.common.utils.RsaUtil;

import org.json.JSONObject;

public class SetNewPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_back)
    TextView mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.et_pwd)
    EditText mPwd;
    @BindView(R.id.et_repwd)
    EditText mRepwd;
    @BindView(R.id.bt_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Read once in initData from the "uid" extra. It is null if the starting intent lacks that
     * extra, and it is sent as is.
     */
    private String mUid;

    @Override
    protected void initData() {
        mUid = getIntent().getStringExtra("uid");
    }

    @Override
    protected void initView() {
        mTitle.setText("设置新密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_new_pwd;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    @OnClick({R.id.tv_back, R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                submit();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    private void submit() {
        String pwd = mPwd.getText().toString().trim();
        String repwd = mRepwd.getText().toString().trim();
        // The empty check comes first. Whitespace-only input becomes empty after trimming and is
        // rejected here, before RegistUtils is called.
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(repwd)) {
            showToast("请输入密码");
            return;
        }
        // Empty strings go in the two middle argument positions. Only a true result leads to the
        // request; on false nothing more happens here.
        boolean b = RegistUtils.verification(this, pwd, "", "", repwd);
        if (b) {
            sendNewPwd(pwd);
        }
    }

    private void sendNewPwd(String pwd) {
        ParametersPost postParameters = new ParametersPost(getString(R.string.passport_api)+"modifyPassword_1new");

        postParameters.addParameter("uid", mUid);
        // Only the first field is sent, encrypted on the device before posting; the repeat field
        // serves only the local checks above.
        postParameters.addParameter("newpwd", RsaUtil.encryptByPublic(pwd));

        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String errNo = jsonObject.getString("errNo");
                    if("0".equals(errNo)){
                        showToast(1,"找回密码成功");
                        Intent intent = new Intent(SetNewPwdActivity.this, LoginActivity.class);
                        // With CLEAR_TOP and SINGLE_TOP, an existing LoginActivity instance is
                        // brought forward and every screen above it is cleared. The
                        // isFromSetNewPwd extra then arrives in that instance's new intent rather
                        // than through a fresh launch.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("isFromSetNewPwd", true);
                        startActivity(intent);
                        // finish also covers the case where LoginActivity was not in the task, so
                        // nothing above it was cleared.
                        finish();
                    }else{
                        String msg = jsonObject.getString("msg");
                        showToast( msg);
                    }
                }catch (Exception e){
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
        DranemexHttp.Post(this, "modifyPassword_1new", getString(R.string.secrectKey_passport), postParameters, callBack);
    }
}
