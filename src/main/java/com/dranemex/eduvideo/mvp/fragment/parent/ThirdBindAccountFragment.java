/*
 * Lets a user who signed in through a third-party platform link that identity to an existing
 * account by entering its username and password. initData takes the ThirdLoginData from the
 * fragment arguments. initView wires the widgets and shows a hint that names the platform. The
 * bind button then posts the credentials, together with the platform token, to the passport API.
 * The reply either broadcasts the data on EventBus and returns to LoginActivity, or shows a toast
 * for the failure; a network error also opens LoginActivity.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ThirdLoginData;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.common.utils.RsaUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 描述：三方登录绑定已有账号
 */
public class ThirdBindAccountFragment extends BaseFragment implements View.OnClickListener {


    private EditText mPassword;
    private Button mBtn_bind;
    private EditText mAccount;
    /**
     * Both are read from the text fields on each bind click and then used by thirdBind; they hold
     * whatever was typed.
     */
    private String username, password;
    private ImageView mBack;
    private TextView mHintMsg;
    private InputMethodManager mInputMethodManager;
    /**
     * Third-party identity from the arguments; it supplies openid, token, utime and type to the
     * bind request and is also the EventBus payload on success.
     */
    private ThirdLoginData mThirdData;


    @Override
    protected void initData() {
        // The arguments must carry a ThirdLoginData under "thirdData", because initView and
        // thirdBind use mThirdData without a null check.
        mThirdData = getArguments().getParcelable("thirdData");
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initUI();
        initEvent();
        String platform = null;
        // Types 1, 2 and 3 each fill the same hint template with a platform label; any other type
        // leaves the hint text from the layout unchanged.
        switch (mThirdData.getType()) {
            case 1:
                platform = "微博";
                mHintMsg.setText(String.format("将已有筑龙网帐号和%s帐号绑定", platform));
                break;
            case 2:
                platform = "QQ";
                mHintMsg.setText(String.format("将已有筑龙网帐号和%s帐号绑定", platform));
                break;
            case 3:
                platform = "微信";
                mHintMsg.setText(String.format("将已有筑龙网帐号和%s帐号绑定", platform));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    private void initUI() {
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mAccount = view.findViewById(R.id.account);
        mPassword = view.findViewById(R.id.password);
        mBtn_bind = view.findViewById(R.id.button_bind);
        mBack = view.findViewById(R.id.iv_back);
        mHintMsg = (TextView) view.findViewById(R.id.hint_msg);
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
                username = mAccount.getText().toString();
                password = mPassword.getText().toString();
                thirdBind();
                break;
            case R.id.iv_back:
                // Back pops this destination off the navigation stack found from the inherited
                // view.
                Navigation.findNavController(view).navigateUp();
                break;
        }
    }


    @Override
    public void hideSoftInput(View v) {
        // Flag 0 requests the hide with no restricting flags.
        mInputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * 绑定已有帐号
     */
    public void thirdBind() {
        ParametersPost post = new ParametersPost(getString(R.string.passport_api) + "newThirdbind");
        post.addParameter("username", username);
        // The password is encrypted with RsaUtil.encryptByPublic before it is added; the username
        // is sent as typed.
        post.addParameter("password", RsaUtil.encryptByPublic(password));
        post.addParameter("openid", mThirdData.getOpenid());
        post.addParameter("t_token", mThirdData.getToken());
        // utime is sent divided by 1000, so a stored 5000 goes out as 5.
        post.addParameter("utime", mThirdData.getUtime() / 1000L);
        post.addParameter("type", mThirdData.getType());
        post.addParameter("url", "android");
        post.addParameter("state", 1);
        // Opens the loading dialog that onFinished closes, whichever of success or error ran.
        showLoadDialog();
        HttpCallBack callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when errNo is absent or not numeric, so such a reply takes
                    // the success branch.
                    int errNo = jsonObject.optInt("errNo");
                    if (errNo == 0) {
                        showToast(1, "绑定成功!");
                        EventBus.getDefault().post(new EventBusMessage<>(205, mThirdData));
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already on the back
                        // stack and finishes the activities above it, instead of stacking a new
                        // copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (errNo == -1299) {
                        showToast(-1, "绑定失败，用户名或密码可能不正确");
                    } else {
                        // Other codes show the server's msg; an empty or missing msg produces no
                        // toast.
                        String errMsg = jsonObject.optString("msg");
                        if (!TextUtils.isEmpty(errMsg))
                            showToast(errMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(-1, "绑定失败，请稍后重试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Network failures also go to LoginActivity, but without the clear-top flags, so a
                // new instance starts on top.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoadDialog();
            }
        };
        DranemexHttp.Post(getContext(), "newThirdbind", getString(R.string.secrectKey_passport), post, callBack);
    }
}
