/*
 * Lets the user link an existing site account to the third-party login carried in the "thirdData"
 * intent extra. initData reads that extra, finds the views and wires the two click targets.
 * initView reads mThirdData and writes mHintMsg, both set in initData, so it depends on initData
 * having run first. Pressing bind copies the two input fields and posts them, with the third-party
 * openid, token, time and type, to the passport endpoint. The reply then decides whether the user
 * is returned to LoginActivity or shown an error toast.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ThirdLoginData;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.common.utils.RsaUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 既有账号绑定
 */
public class ThirdBindAccountActivity extends BaseActivity implements View.OnClickListener {
    private EditText mAccount, mPassword;
    private Button mBtn_bind;
    private ImageView mBack;
    /**
     * username and password hold the texts copied at click time, and thirdBind reads these fields
     * rather than the EditTexts.
     */
    private String username;
    private String password;
    /**
     * getType of this parcel picks the provider label (1, 2 or 3) and is also sent as the "type"
     * request parameter.
     */
    private ThirdLoginData mThirdData;
    private TextView mHintMsg;
    private InputMethodManager mInputMethodManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // If the extra is absent this is null, and initView and thirdBind throw a
        // NullPointerException on its getters.
        mThirdData = getIntent().getParcelableExtra("thirdData");
        initUI();
        initEvent();
    }

    @Override
    protected void initView() {
        // A type other than 1, 2 or 3 matches no case, so the hint keeps the text set by the
        // layout.
        switch (mThirdData.getType()) {
            case 2:
                mHintMsg.setText(String.format("将已有筑龙网帐号和%s帐号绑定", "QQ"));
                break;
            case 3:
                mHintMsg.setText(String.format("将已有筑龙网帐号和%s帐号绑定", "微信"));
                break;
            case 1:
                mHintMsg.setText(String.format("将已有筑龙网帐号和%s帐号绑定", "微博"));
                break;
        }
    }

    private void initUI() {
        // Fetched once here so that hideSoftInput can reuse it on every bind press.
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mAccount = (EditText) findViewById(R.id.account);
        mPassword = (EditText) findViewById(R.id.password);
        mBtn_bind = (Button) findViewById(R.id.button_bind);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mHintMsg = (TextView) findViewById(R.id.hint_msg);
    }

    private void initEvent() {
        mBtn_bind.setOnClickListener(this);
        mBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_bind:
                hideSoftInput(v);
                // Fields are read with no empty check, so empty strings are sent to the server as
                // they are.
                username = mAccount.getText().toString();
                password = mPassword.getText().toString();
                thirdBind();
                break;
            case R.id.iv_back:
                this.finish();
                break;
        }

    }

    /**
     * 隐藏软键盘
     */
    @Override
    public void hideSoftInput(View token) {
        // Flag 0 hides the keyboard without any extra conditions, using the window token of the
        // pressed view.
        mInputMethodManager.hideSoftInputFromWindow(token.getApplicationWindowToken(), 0);
    }

    /**
     * 账号绑定
     */
    public void thirdBind() {
        String url = getString(R.string.passport_api) + "newThirdbind";
        ParametersPost post = new ParametersPost(url);
        post.addParameter("username", username);
        // Only the password is RSA-encrypted with the public key; every other parameter goes out
        // as given.
        post.addParameter("password", RsaUtil.encryptByPublic(password));
        post.addParameter("openid", mThirdData.getOpenid());
        post.addParameter("t_token", mThirdData.getToken());
        // Integer division turns milliseconds into whole seconds, for example 5500 becomes 5 and
        // the remainder is dropped.
        post.addParameter("utime", mThirdData.getUtime() / 1000L);
        post.addParameter("type", mThirdData.getType());
        post.addParameter("url","android");
        post.addParameter("state",1);
        // The dialog is shown before the request is sent, and onFinished closes it.
        showLoadDialog();
        HttpCallBack callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt returns 0 when "errNo" is missing, so a JSON reply without that key
                    // is treated as success.
                    int errNo = jsonObject.optInt("errNo");
                    if (errNo == 0) {
                        showToast(1, "绑定成功!");
                        // Event code 205 passes the third-party data to EventBus subscribers
                        // before navigation starts.
                        EventBus.getDefault().post(new EventBusMessage(205, mThirdData));
                        Intent intent = new Intent(ThirdBindAccountActivity.this, LoginActivity.class);
                        // With CLEAR_TOP and SINGLE_TOP, an existing LoginActivity in the task is
                        // brought forward and the screens above it, this one included, are
                        // finished.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (errNo == -1299) {
                        // Any other nonzero code shows the server "msg" only when it is non-empty;
                        // otherwise no message appears.
                        showToast(-1, "绑定失败，用户名或密码可能不正确");
                    }else {
                        String msg = jsonObject.optString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON is logged and a failure toast is shown. The
                    // screen stays put.
                    e.printStackTrace();
                    showToast(-1, "绑定失败!");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                // On a request error the user is sent to LoginActivity without clear-top flags, so
                // this screen stays in the back stack.
                Intent intent = new Intent(ThirdBindAccountActivity.this, LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoadDialog();
            }
        };
        DranemexHttp.Post(this,"newThirdbind",getString(R.string.secrectKey_passport),post,callBack);
    }
}
