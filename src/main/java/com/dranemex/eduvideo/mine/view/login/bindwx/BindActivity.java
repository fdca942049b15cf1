/*
 * Screen that binds a WeChat authorization to a phone number. open() passes the WxBean in the
 * intent, initParam copies it into BindViewModel.WxLoginParams, and initViewObservable wires the
 * view model's one-shot events to the UI. A showTCaptchaDialog event opens the Tencent captcha,
 * whose ticket and randstr go back to BindViewModel.getMobCode. A dialogStartTime event starts
 * this screen's own 60-second countdown on the send-code button, and onDestroy cancels that timer
 * so it stops writing to the button once the screen is gone.
 */
package com.dranemex.eduvideo.mine.view.login.bindwx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.jaeger.library.StatusBarUtil;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.TencentCaptchaUtil;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.databinding.MineActivityLoginBinding;
import com.dranemex.eduvideo.library_base.bus.RxSubscriptions;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.mine.application.MineViewModelFactory;
import com.dranemex.eduvideo.network.bean.WxBean;

import io.reactivex.disposables.Disposable;

public class BindActivity extends BaseActivity<MineActivityLoginBinding, BindViewModel> {

    private TextView mBtnSendCode;
    private TopBar mTopbar;
    /**
     * False while the countdown in startTime is running, true again once it finishes.
     */
    private boolean mIsCanSendCodeForgetPwd = true;
    private Disposable mSubscription;
    private CountDownTimer timer;

    /**
     * 打开微信绑定页面
     *
     * @param context
     * @param bean 微信授权信息
     */
    public static void open(Context context, WxBean bean) {
        // The bean is stored under the "params" key that initParam reads; a null bean leaves the
        // extra out, and the view model keeps its default empty WxBean. FLAG_ACTIVITY_NEW_TASK
        // lets callers start this screen from a context that is not an Activity.
        Intent intent = new Intent(context, BindActivity.class);

        if (bean != null) {
            intent.putExtra("params", bean);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 设置状态栏
     */
    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), 0);
    }

    @Override
    public BindViewModel initViewModel() {
        // A fresh BindModel is handed to the shared factory, and ViewModelProvider returns the
        // same BindViewModel for this activity across configuration changes.
        MineViewModelFactory factory = MineViewModelFactory.getInstance(getApplication(), new BindModel());
        return new ViewModelProvider(this, factory).get(BindViewModel.class);
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_activity_bind;
    }

    @Override
    public int initVariableId() {
        return BR.loginViewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = this.getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                WxBean wxBean = (WxBean) bundle.getSerializable("params");
                if (wxBean != null) {
                    viewModel.WxLoginParams.set(wxBean);
                }
            }
        }
    }

    @Override
    public void initData() {

        initView();
    }


    private void initView() {
        mTopbar = findViewById(R.id.topbar);
        mBtnSendCode = (TextView) findViewById(R.id.btn_send_code);

    }

    private void startTime() {
        if (timer != null) {
            timer.cancel();
        }
        // Any previous timer is cancelled first so a repeated event restarts from 60 seconds
        // instead of two timers writing to the button. Ticks come once a second, and with 42,300
        // ms left the button shows "重新( 42 s )" because of integer division.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mIsCanSendCodeForgetPwd = false;
                if (mBtnSendCode != null)
                    mBtnSendCode.setText("重新( " + millisUntilFinished / 1000 + " s )");
            }

            @Override
            public void onFinish() {
                mIsCanSendCodeForgetPwd = true;
                if (mBtnSendCode != null) mBtnSendCode.setText("发送验证码");
            }
        }.start();
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish no longer touch mBtnSendCode after
        // destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mSubscription != null) {
            RxSubscriptions.remove(mSubscription);
            mSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void initViewObservable() {
        //=====================================开始倒计时事件===========================//
        viewModel.mUc.dialogStartTime.observe(this, aBoolean -> startTime());
        //=====================================验证码对话框===========================//

        viewModel.mUc.showTCaptchaDialog.observe(this, aBoolean -> TencentCaptchaUtil.getInstance(this).showCaptcha((ticket, randstr) -> viewModel.getMobCode(ticket, randstr)));

        // mTopbar is assigned in initView, so this relies on initData having run first; the left
        // button simply closes the screen.
        mTopbar.setOnClickTopBar(new TopBar.TopBarListener() {
            @Override
            public void onClickLeftButton() {
                BindActivity.this.finish();
            }

            @Override
            public void onClickRightButton() {
            }
        });
    }

}
