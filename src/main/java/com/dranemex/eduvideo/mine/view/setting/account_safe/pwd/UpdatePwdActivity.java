/*
 * Hosts the password-change screen in one of two modes: with the old password, or with a phone
 * number and verification code handed in by the caller. initParam reads the launching intent's
 * extras into fields. initData copies those fields into the view model, so it depends on initParam
 * having run first. initViewObservable subscribes to three view-model events. Each event switches
 * one password field between masked and plain text and keeps its eye icon's selected state in
 * step.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.lifecycle.ViewModelProvider;

import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.databinding.MineActivitySettingUpdatePwdBinding;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.mine.application.MineViewModelFactory;

public class UpdatePwdActivity extends BaseActivity<MineActivitySettingUpdatePwdBinding, UpdatePwdViewModel> {

    /**
     * 表明智能通过原密码修改，还是通过手机输入验证码和新密码修改
     */
    public static int TYPE_PHONE = 10000;//智能验证码和新密码
    public static int TYPE_PWD = 10001;//或者原密码和新密码

    /**
     * Stays TYPE_PWD unless the extras carry PARAM_KEY_TYPE. The view model compares it with
     * TYPE_PHONE to choose the endpoint and the request fields.
     */
    private int mUpdatePwdType = TYPE_PWD;
    private String mUpdatePwdPhone; // 手机号
    private String mUpdatePwdCode; // 验证码
    private String mUpdatePwdUid;

    /**
     * Extra keys a caller puts in the launching intent. PARAM_KEY_PHONE and PARAM_KEY_CODE are
     * used only on the TYPE_PHONE path.
     */
    public static String PARAM_KEY_TYPE = "param_key_type";//修改密码的类型
    public static String PARAM_KEY_PHONE = "phone";//手机号
    public static String PARAM_KEY_CODE = "code";//验证码
    public static String PARAM_KEY_UID = "param_key_uid";//uid


    @Override
    public UpdatePwdViewModel initViewModel() {
        // ViewModelProvider asks this factory only when no view model is already held for this
        // activity.
        MineViewModelFactory factory = MineViewModelFactory.getInstance(getApplication(), new UpdatePwdModel());
        return new ViewModelProvider(this, factory).get(UpdatePwdViewModel.class);
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        // With no intent or no extras, every field keeps its initializer: TYPE_PWD for the type
        // and null for the three strings.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // getString returns null for a missing key, so a TYPE_PWD launch without a phone
                // leaves mUpdatePwdPhone null.
                mUpdatePwdType = extras.getInt(PARAM_KEY_TYPE, TYPE_PWD);
                mUpdatePwdUid = extras.getString(PARAM_KEY_UID);
                mUpdatePwdPhone = extras.getString(PARAM_KEY_PHONE);
                mUpdatePwdCode = extras.getString(PARAM_KEY_CODE);
            }
        }
    }

    @Override
    public void initData() {
        // Any exception is only printed, and the steps after the failing one are skipped,
        // including wiring the top bar.
        try {
            // A missing extra replaces the view model's empty-string default with null.
            viewModel.mUid.set(mUpdatePwdUid);
            viewModel.mPhone.set(mUpdatePwdPhone);
            viewModel.mCode.set(mUpdatePwdCode);

            viewModel.mUpdatePwdType.set(mUpdatePwdType);

            // The left button closes the screen; the right button does nothing.
            binding.topbar.setOnClickTopBar(new TopBar.TopBarListener() {
                @Override
                public void onClickLeftButton() {
                    finish();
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
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_activity_setting_update_pwd;
    }


    @Override
    public int initVariableId() {
        // 绑定 viewModel 的变量 id
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The flag comes from the view model's show commands. true shows the text plainly and
        // selects the eye icon; false masks it again.
        viewModel.mUiObservable.pwdSwitchEventOld.observe(this, isShow -> {
            if (isShow) {
                binding.ivShowEyeOld.setSelected(true);
                binding.loginPasswordOld
                        .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.ivShowEyeOld.setSelected(false);
                binding.loginPasswordOld
                        .setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Moves the cursor back to the end of the text after the transformation change, so
            // typing continues after the last character.
            binding.loginPasswordOld
                    .setSelection(binding.loginPasswordOld.getText().length());
        });
        viewModel.mUiObservable.pwdSwitchEventNew.observe(this, isShow -> {
            if (isShow) {
                binding.ivShowEyeNew.setSelected(true);
                binding.loginPasswordNew
                        .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.ivShowEyeNew.setSelected(false);
                binding.loginPasswordNew
                        .setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            binding.loginPasswordNew
                    .setSelection(binding.loginPasswordNew.getText().length());
        });
        viewModel.mUiObservable.pwdSwitchEventNewAgain.observe(this, isShow -> {
            if (isShow) {
                binding.ivShowEyeNewAgain.setSelected(true);
                binding.loginPasswordNewAgain
                        .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.ivShowEyeNewAgain.setSelected(false);
                binding.loginPasswordNewAgain
                        .setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            binding.loginPasswordNewAgain
                    .setSelection(binding.loginPasswordNewAgain.getText().length());
        });
    }

}
