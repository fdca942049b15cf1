/*
 * Handles password recovery by manual appeal. The screen sets its title and hides the right-hand
 * header view. Taps on four views all go through one onClick switch, which either goes back,
 * returns to login, opens the dialer with a fixed number, or opens a chat link. There is no
 * presenter and no data loading, so all behaviour lives in the click handler.
 */
package com.dranemex.eduvideo.mvp.activity.forgotpassword;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;

public class FindPwdManualActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_back)
    TextView mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView mLogin;
    @BindView(R.id.call)
    TextView mCall;
    @BindView(R.id.qq)
    TextView mQQ;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTitle.setText("人工申诉找回密码");
        // The right header view is bound as mLogin on tv_right, and this screen keeps it gone.
        mLogin.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pwd_manual;
    }

    @Override
    protected BasePresenter getPresenter() {
        // With no presenter, the screen's only logic is in onClick below.
        return null;
    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_right, R.id.call, R.id.qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent2 = new Intent(FindPwdManualActivity.this, LoginActivity.class);
                // CLEAR_TOP with SINGLE_TOP means that if LoginActivity is already in the task,
                // everything above it, this screen included, is finished, and the existing
                // instance receives the intent instead of a new one being created.
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
                break;
            case R.id.call:
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is needed.
                Intent telintent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(telintent);
                break;
            case R.id.qq:
                // startActivity throws ActivityNotFoundException when no installed app handles
                // this URI scheme, and the catch turns that into a toast instead of a crash.
                try {
                    StringBuffer url = new StringBuffer();
                    url.append("mqqwpa://im/chat?chat_type=crm&uin=");
                    String uin = "100000000";
                    url.append(uin);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
                } catch (Exception e) {
                    showToast("未安装QQ或者其他异常");
                    e.printStackTrace();
                }
                break;
        }
    }
}
