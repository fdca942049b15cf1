/*
 * Hosts the phone-rebind form and connects its view model to a captcha step. On start it fills the
 * current number into mOldPhone and makes the top bar's left button close the screen. When the
 * view model raises showTCaptchaDialog, it opens the captcha and hands the ticket and randstr it
 * returns to getMobCode, which starts the countdown and requests the verification code.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe.phone;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.TencentCaptchaUtil;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.databinding.MineActivitySettingUpdatePhoneBinding;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.mine.application.MineViewModelFactory;

/**
 * 修改绑定手机
 */
public class UpdatePhoneActivity extends BaseActivity<MineActivitySettingUpdatePhoneBinding, UpdatePhoneViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_activity_setting_update_phone;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public UpdatePhoneViewModel initViewModel() {
        MineViewModelFactory factory = MineViewModelFactory.getInstance(getApplication(), new UpdatePhoneModel());
        return new ViewModelProvider(this, factory).get(UpdatePhoneViewModel.class);
    }

    @Override
    public void initData() {
        viewModel.setOldPhone();

        binding.topbar.setOnClickTopBar(new TopBar.TopBarListener() {
            @Override
            public void onClickLeftButton() {
                finish();
            }

            @Override
            public void onClickRightButton() {

            }
        });
    }

    @Override
    public void initViewObservable() {
        // The base observers are kept, and the captcha observer is added after them.
        super.initViewObservable();

        //展示腾讯验证码
        viewModel.mUc.showTCaptchaDialog.observe(this, aBoolean -> {

            TencentCaptchaUtil.getInstance(this).showCaptcha((ticket, randstr) -> viewModel.getMobCode(ticket, randstr));
        });

    }
}
