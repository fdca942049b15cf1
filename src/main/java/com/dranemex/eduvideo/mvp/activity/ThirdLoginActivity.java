/*
 * Lets a user arriving from a third-party login choose to bind an existing account, register a new
 * one, or leave. initData reads the "thirdData" extra, and initView uses its type (1, 2 or 3) to
 * set the title and provider icon. The have-account button forwards the same parcel to
 * ThirdBindAccountActivity. The no-account button stores the register type "bind" in the shared
 * app config and opens phone registration with a provider label. Leaving through the back icon or
 * the system back key first logs out of the third-party SDK via thirdLogout.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ThirdLoginData;
import com.dranemex.eduvideo.mvp.activity.register.RegisterPhoneActivity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.third.ILogin;
import com.dranemex.eduvideo.utils.third.ThirdLoginFactory;

/**
 * 独立页的 第三方绑定确认页面
 */
public class ThirdLoginActivity extends BaseActivity {
    /**
     * These fields are assigned by ThirdLoginActivity_ViewBinding, which writes them directly, so
     * they cannot be private.
     */
    @BindView(R.id.button_hava_account)
    Button have_account;
    @BindView(R.id.button_no_account)
    Button no_account;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.iv_third)
    ImageView ivThird;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ThirdLoginData mThirdData;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qqlogin;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void initData() {
        mThirdData = getIntent().getParcelableExtra("thirdData");

    }

    @Override
    protected void initView() {

        // Any other type matches no case and keeps the title and icon from the layout.
        switch (mThirdData.getType()) {
            case 2:
                tvTitle.setText("QQ绑定筑龙账号");
                ivThird.setImageResource(R.drawable.ic_thirdqq);
                break;
            case 3:
                tvTitle.setText("微信绑定筑龙账号");
                ivThird.setImageResource(R.drawable.ic_third_wx);
                break;
            case 1:
                tvTitle.setText("微博绑定筑龙账号");
                ivThird.setImageResource(R.drawable.ic_third_wb);
                break;
        }
    }

    @OnClick({R.id.button_hava_account, R.id.button_no_account, R.id.iv_back})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.button_hava_account:
                Intent intent = new Intent(this, ThirdBindAccountActivity.class);
                intent.putExtra("thirdData", mThirdData);
                startActivity(intent);
                break;
            case R.id.button_no_account:
                // The register type is written to the shared app config before launch, and this
                // screen never resets it.
                ApplicationEx.getInstance().getAppConfig().setRegisterType("bind");
                Intent intent1 = new Intent(this, RegisterPhoneActivity.class);
                // For a type outside 1, 2 and 3 no "start_register" extra is added to the intent.
                if (mThirdData.getType() == 2) {
                    intent1.putExtra("start_register", "qq");
                } else if (mThirdData.getType() == 3) {
                    intent1.putExtra("start_register", "微信");
                } else if (mThirdData.getType() == 1) {
                    intent1.putExtra("start_register", "微博");
                }
                startActivity(intent1);
                break;
            case R.id.iv_back:
                thirdLogout();
                this.finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Logout runs before the default back handling finishes the activity, matching the
        // back-icon path.
        thirdLogout();
        super.onBackPressed();
    }

    /**
     * 第三方登出方法
     */
    private void thirdLogout() {
        // The factory may return null, and in that case no logout is attempted.
        ILogin instance = ThirdLoginFactory.create(this, mThirdData.getType());
        if (instance != null) {
            instance.logout();
        }
    }

}
