/*
 * Runs the password-change screen. It connects a NewUpdatePwdViewModel, built around a new
 * NewUpdatePwdModel, to the data-bound layout, fills in the phone label, and turns view-model
 * events into view changes. All step logic lives in the view model. The activity only reacts to
 * its events: it switches the two password fields between masked and plain text, and it opens the
 * captcha, whose ticket and randstr go back to getMobCode to request the SMS code.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.new_version;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.lifecycle.ViewModelProvider;

import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.TencentCaptchaUtil;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.databinding.MineActivitySettingUpdatePwdNewBinding;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.mine.application.MineViewModelFactory;

/**
 * 修改登陆密码
 */
public class NewUpdatePwdActivity extends BaseActivity<MineActivitySettingUpdatePwdNewBinding, NewUpdatePwdViewModel> {

    @Override
    public NewUpdatePwdViewModel initViewModel() {
        NewUpdatePwdModel newUpdatePwdModel = new NewUpdatePwdModel();
        // The factory is handed this model instance so the provider can build the view model
        // around it, and ViewModelProvider scopes the result to this activity.
        MineViewModelFactory factory = MineViewModelFactory.getInstance(getApplication(), newUpdatePwdModel);
        return new ViewModelProvider(this, factory).get(NewUpdatePwdViewModel.class);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_activity_setting_update_pwd_new;
    }

    @Override
    public void initData() {
        // The label is set only when a mobile number exists. Otherwise phone stays empty, and
        // clickSendCode then refuses with a toast instead of showing the captcha.
        if (!TextUtils.isEmpty(viewModel.getUserInfo().getMobile())) {
            viewModel.phone.set("手机号：" + viewModel.getUserInfo().getMobile());
        }
        try {
            binding.topbar.setOnClickTopBar(new TopBar.TopBarListener() {
                @Override
                public void onClickLeftButton() {
                    // The top bar's back button goes through the view model, so on the password
                    // step it returns to the code step instead of closing the screen.
                    viewModel.onBackPressed();
                }

                @Override
                public void onClickRightButton() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mUiObservable.pwdSwitchEventNew.observe(this, aBoolean -> {
            if (aBoolean) {
                binding.ivShowEyeNew.setSelected(true);
                //显示密码
                binding.loginPasswordNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.ivShowEyeNew.setSelected(false);
                //隐藏密码
                binding.loginPasswordNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            //切换后将EditText光标置于末尾
            CharSequence charSequence = binding.loginPasswordNew.getText();
            // Changing the transformation method can move the caret, so it is put back after the
            // last character.
            binding.loginPasswordNew.setSelection(charSequence.length());

        });
        viewModel.mUiObservable.showTCaptchaDialog.observe(this, aBoolean->{
            // The captcha result goes straight to getMobCode, which sends the ticket, randstr and
            // stored uid to request the SMS code.
            TencentCaptchaUtil.getInstance(this).showCaptcha((ticket, randstr) -> viewModel.getMobCode(ticket, randstr));
        });
        viewModel.mUiObservable.pwdSwitchEventNewAgain.observe(this, aBoolean -> {
            if (aBoolean) {
                binding.ivShowEyeNewAgain.setSelected(true);
                //显示密码
                binding.loginPasswordNewAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.ivShowEyeNewAgain.setSelected(false);
                //隐藏密码
                binding.loginPasswordNewAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            //切换后将EditText光标置于末尾
            CharSequence charSequence = binding.loginPasswordNewAgain.getText();
            binding.loginPasswordNewAgain.setSelection(charSequence.length());

        });
    }
}
