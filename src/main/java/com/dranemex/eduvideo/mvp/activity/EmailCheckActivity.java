/*
 * Shows a masked email address passed in by the caller. On submit, it posts the user id to the
 * passport API's updateEmailForMobile endpoint, and a zero errNo opens the code-entry screen.
 * newIntent packs the "uid" and "email_omit" extras, initData reads them back, and initView
 * displays the masked value, so initView needs initData to have run first. A RESULT_OK coming back
 * from the code-entry screen under request code 100 is passed on to this screen's own caller, and
 * then this screen closes.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import org.json.JSONObject;

public class EmailCheckActivity extends BaseActivity {
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_emailNum)
    TextView tvEmailNum;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    /**
     * Both values come from the launching intent and are null if the extras are missing.
     */
    private String mUid;
    private String mEmailOmit;

    /**
     * The extra keys written here must match the keys read in initData.
     */
    public static Intent newIntent(Context context, String uid, String emailOmit) {
        Intent intent = new Intent(context, EmailCheckActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("email_omit", emailOmit);
        return intent;
    }
    /**
     * No presenter is used; the network request is made directly in emailLogin.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_check;
    }

    @Override
    protected void initData() {
        mUid = getIntent().getStringExtra("uid");
        mEmailOmit = getIntent().getStringExtra("email_omit");
    }

    @Override
    protected void initView() {
        // A null mEmailOmit, from an absent extra, leaves the text view empty.
        tvEmailNum.setText(mEmailOmit);
    }

    /**
     * One handler serves three views, and the clicked view's id picks the action.
     */
    @OnClick({R.id.tv_back, R.id.bt_submit, R.id.tv_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_submit:
                //校验邮箱
                emailLogin();
                break;
            case R.id.tv_message:
                // Manual check is started without expecting a result, so this screen stays open
                // beneath it.
                startActivity(new Intent(this, ManualCheckActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 邮箱登录
     */
    public void emailLogin() {
        // The loading dialog is hidden again in the callback's onFinished.
        showLoadDialog();
        // The URL is the passport API base string resource with the method name appended; uid is
        // sent as a parameter and email as a body parameter.
        ParametersPost post = new ParametersPost(getString(R.string.passport_api)+"updateEmailForMobile");
        post.addParameter("uid", mUid);
        Log.i("邮箱", "updateEmailForMobile: "+mUid );
        post.addBodyParameter("email", "user@mail.example");
        Log.i("邮箱接口", "emailLogin: "+post.toString());
        DranemexHttp.Post(this,
                "updateEmailForMobile",
                getString(R.string.secrectKey_passport),
                post, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        try {
                            Toast.makeText(mContext, "resultData: "+s, Toast.LENGTH_SHORT).show();
                            Log.i("邮箱", "resultData: "+s);
                            // errNo is read with getString, so a numeric 0 in the reply also
                            // becomes "0" and counts as success; a missing errNo throws and lands
                            // in the catch below.
                            JSONObject jsonObject = new JSONObject(s);
                            String errorTip = jsonObject.getString("errNo");
                            if ("0".equals(errorTip)) {
                                // On success, the code-entry screen opens with request code 100,
                                // the uid, the fixed value "161" and the masked email;
                                // onActivityResult checks for that same code.
                                showToast(1,"验证码发送成功");
                                //用户收到验证码之后，输入
                                startActivityForResult(
                                        InputVerifCodeActivity.newIntent(
                                                EmailCheckActivity.this,
                                                mUid,
                                                "161",
                                                mEmailOmit), 100);
                            } else {
                                // Any other errNo shows the server's msg; if msg is absent,
                                // getString throws and no toast is shown.
                                String msg = jsonObject.getString("msg");
                                showToast(msg);
                            }
                        } catch (Exception e) {
                            // Parse failures are only printed, and the user stays on this screen.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        hideLoadDialog();
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        super.onError(throwable, b);

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK under request code 100 passes through: the returned data goes to this
        // screen's caller and the screen finishes; a cancel leaves the user here.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
