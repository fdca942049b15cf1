/*
 * Takes a user id and an email string as arguments built by newIntent. Submit posts an
 * updateEmailForMobile request through DranemexHttp and shows a loading dialog until the call
 * finishes. If errNo is "0", it navigates on with a bundle from InputVerifCodeFragment.newIntent
 * plus result 100; otherwise it shows the server's message. onResume reads the shared
 * MainActivity.resultBundle and navigates up when its result is 100.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import org.json.JSONObject;

/**
 * 邮箱验证
 */
public class EmailCheckFragment extends BaseFragment {
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_emailNum)
    TextView tvEmailNum;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    //用户id
    private String mUid;
    //部分隐去的邮箱
    private String mEmailOmit;

    /**
     * Builds the argument Bundle whose "uid" and "email_omit" keys initData reads back.
     */
    public static Bundle newIntent(Context context, String uid, String emailOmit) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("email_omit", emailOmit);
        return bundle;
    }

    @Override
    protected void initData() {
        // Requires arguments built by newIntent. Without them, getArguments() returns null and
        // this line throws.
        mUid = getArguments().getString("uid");
        mEmailOmit = getArguments().getString("email_omit");
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.activity_email_check);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        tvEmailNum.setText("user@mail.example");
    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        //接收返回的数据并处理
        if (!MainActivity.resultBundle.isEmpty()) {
            int result = MainActivity.resultBundle.getInt("result");
            if (result == 100) {
                Navigation.findNavController(view).navigateUp();
            }
        }
    }

    @OnClick({R.id.tv_back, R.id.bt_submit, R.id.tv_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Navigation.findNavController(this.view).navigateUp();
                break;
            case R.id.bt_submit:
                emailLogin();
                break;
            case R.id.tv_message:
                Navigation.findNavController(this.view).navigate(R.id.action_emailCheckFragment_to_manualCheckFragment);
                break;
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    /*
     * 更换绑定邮箱
     **/
    public void emailLogin() {
        showLoadDialog();
        String url = "updateEmailForMobile";
        // The full URL is the passport_api string plus the endpoint name. The bare name is also
        // passed to DranemexHttp.Post with the secrectKey_passport resource.
        ParametersPost post = new ParametersPost(getString(R.string.passport_api) + url);
        post.addParameter("uid", mUid);
        post.addBodyParameter("email", "user@mail.example");
        DranemexHttp.Post(getContext(), url, getString(R.string.secrectKey_passport), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // A parse failure or a missing "errNo" or "msg" is caught and only printed, so
                    // in that case no toast appears.
                    JSONObject object = new JSONObject(result);
                    String error = object.getString("errNo");
                    if ("0".equals(error)) {
                        showToast(1, "验证码发送成功");
                        // The argument bundle comes from InputVerifCodeFragment.newIntent with
                        // "161" as its third argument, and result 100 is added before navigating.
                        Bundle bundle = InputVerifCodeFragment.newIntent(getContext(), mUid, "161", mEmailOmit);
                        //返回时调用
                        bundle.putInt("result", 100);
                        Navigation.findNavController(view).navigate(R.id.action_emailCheckFragment_to_manualCheckFragment, bundle);
                    } else {
                        String message = object.getString("msg");
                        showToast(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                // Hides the dialog opened at the start of emailLogin.
                super.onFinished();
                hideLoadDialog();
            }
        });
    }

}
