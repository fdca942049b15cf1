/*
 * Drives a two-step password change: the user first requests and verifies an SMS code, then enters
 * the new password twice. mShowSendBtn marks the step, VISIBLE (0) on the code step and GONE once
 * vertifyMobile succeeds, and submitClick and onBackPressed branch on it. clickSendCode asks the
 * view for a captcha, whose result comes back through getMobCode to send the code and start a
 * 60-second countdown. Text-change commands update the submit and verify flags and the strength
 * level, and a successful update logs out, clears cookies and opens the login screen.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.new_version;

import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.blankj.utilcode.util.RegexUtils;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.common.RxBusMessage;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.binding.command.BindingConsumer;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.mine.view.login.LoginActivity;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewUpdatePwdViewModel extends BaseViewModel<NewUpdatePwdModel> {
    //验证码输入框
    public ObservableField<String> mCode =new ObservableField<>("");

    //新密码输入框
    public ObservableField<String> mPwdNew = new ObservableField<>("");
    //再次输入新密码输入框
    public ObservableField<String> mPwdNewAgain = new ObservableField<>("");
    //老密码，新密码的可视化状态
    public ObservableInt mPwdVisibilityOld = new ObservableInt(View.GONE);
    public ObservableInt mPwdVisibilityNew = new ObservableInt(View.GONE);
    public ObservableInt mPwdVisibilityNewAgain = new ObservableInt(View.GONE);
    //界面状态控制
    public ObservableInt mShowSendBtn = new ObservableInt(View.VISIBLE);
    /**
     * The error tips use INVISIBLE rather than GONE, so they keep their layout space while hidden.
     */
    public ObservableInt mShowPwdRuleErrorTip = new ObservableInt(View.INVISIBLE);
    public ObservableInt mShowPwdNoSameErrorTip = new ObservableInt(View.INVISIBLE);
    public ObservableInt mShowCodeErrorTip = new ObservableInt(View.INVISIBLE);
    //密码强度
    public ObservableInt pwd_safe_level=new ObservableInt(1);
    //是否可以提交
    public ObservableBoolean mCanSubmit = new ObservableBoolean(false);
    /**
     * Set by codeEdiChangeListenerNew once the code has at least 4 characters.
     */
    public ObservableBoolean mCanVerifyCode = new ObservableBoolean(false);

    /**
     * Holds the prefixed label set by the activity, not the raw number; only its emptiness is
     * checked.
     */
    public ObservableField<String> phone = new ObservableField<>("");//手机号码显示
    public ObservableField<String> getBtnCodeText = new ObservableField<>("获取验证码");//获取验证码按钮
    public ObservableField<String> codeErrorTip = new ObservableField<>("验证码错误");//验证码错误提示


    /**
     * Created on each successful send, and cancelled on a send failure and in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Set false on every countdown tick and true only when the countdown finishes.
     */
    public ObservableBoolean mIsCanSendCode = new ObservableBoolean(true);
    //封装一个界面发生改变的观察者
    public UIChangeObservable mUiObservable = new UIChangeObservable();


    /**
     * Events observed by the activity to toggle masking on each password field and to show the
     * captcha.
     */
    public static class UIChangeObservable {
        //密码开关观察者
        public SingleLiveEvent<Boolean> pwdSwitchEventNew = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> pwdSwitchEventNewAgain = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> showTCaptchaDialog = new SingleLiveEvent<>();
    }


    /**
     * 发送验证码
     */
    public BindingCommand<String> clickSendCode = new BindingCommand<>(() -> {
        // Both the phone label and the uid must be present before the captcha is shown; the phone
        // itself is only checked, never sent.
        if (!TextUtils.isEmpty(phone.get())) {
            if (!TextUtils.isEmpty(getUserInfo().getUid())) {
                mUiObservable.showTCaptchaDialog.setValue(true);
            } else {
                showToast("UID不能为空");
            }
        } else {
            showToast("手机号不能为空");
        }

    });

    public void getMobCode(String ticket, String randstr) {
        Map<String, String> params = new HashMap<>();
        params.put("ticket", ticket);
        params.put("randstr", randstr);
        params.put("uid", getUserInfo().getUid());
        model.sendMobile(params, new OkHttpCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // The countdown starts only after the server accepts the request.
                startTime();

                if (!TextUtils.isEmpty(baseBean.getMsg())) {
                    showToast(1, baseBean.getMsg());
                } else {
                    showToast(1, "成功");
                }
            }

            @Override
            public void onFail(int status, String msg) {
                // Status 9999 gets no toast; any other failure shows the server message.
                if (status != 9999) {
                    showToast(msg);
                }
                // Stops an earlier countdown, if one exists, so its ticks do not overwrite the
                // button text set next.
                if (timer != null) {
                    timer.cancel();
                }
                getBtnCodeText.set("重新获取");
            }
        });
    }

    /**
     * 修改密码确认按钮点击
     */
    public BindingCommand<String> submitClick = new BindingCommand<>(() -> {
        // 0 is View.VISIBLE, so this branch is the code step. Any other value means the code was
        // verified and the password fields are showing.
        if (mShowSendBtn.get() == 0) {
            if (!TextUtils.isEmpty(mCode.get())) {
                //确认验证码
                Map<String, String> params = new HashMap<>();
                params.put("code", mCode.get());
                model.vertifyMobile(params, new OkHttpCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean model) {
                        // Hiding the send button moves the screen to the password step, so the
                        // next submit takes the else branch.
                        mShowSendBtn.set(View.GONE);
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            // A server message replaces the default tip text; an empty one keeps
                            // the previous text.
                            codeErrorTip.set(msg);

                        }
                        Logger.v("vertifyMobile：" + msg);
                        mShowCodeErrorTip.set(View.VISIBLE);
                    }
                });
            } else {
                showToast("验证码不能为空");
            }
        } else {
            //修改密码
            if (mPwdNew.get().length() < 6 || mPwdNew.get().length() > 16) {
                mShowPwdRuleErrorTip.set(View.VISIBLE);
                showToast("密码需要6-16位");
                return;
            }
            mShowPwdRuleErrorTip.set(View.INVISIBLE);
             // This matches any all-digit string. For example, "123456" and "012345" are both
             // rejected here.
             final String regex1 = "^\\d+$";//数字规则验证，不能为单纯的数字密码
            if (RegexUtils.isMatch(regex1, mPwdNew.get())) {
                showToast("密码不能为数字");
                mShowPwdRuleErrorTip.set(View.VISIBLE);
                return;
            }
            mShowPwdRuleErrorTip.set(View.INVISIBLE);
            // Strings are compared exactly. For example, "abc123" against "abc1234" shows the
            // mismatch tip and stops.
            if (!mPwdNewAgain.get().equals(mPwdNew.get())) {
                mShowPwdNoSameErrorTip.set(View.VISIBLE);
                return;
            } else {
                mShowPwdNoSameErrorTip.set(View.INVISIBLE);
            }
            // Spaces are checked only after the match, so a mismatched pair containing spaces
            // shows the mismatch tip instead.
            if (mPwdNew.get().contains(" ")) {
                showToast("密码不能包含空格");
                return;
            }
            Map<String, String> params = new HashMap<>();
            // The confirmation field is sent; at this point it equals mPwdNew because of the check
            // above.
            params.put("newpwd", mPwdNewAgain.get());
            model.updatePwd(params, new OkHttpCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean model) {

                    if (!TextUtils.isEmpty(model.getMsg())) {
                        showToast(1, model.getMsg());
                    } else {
                        showToast(1, "修改密码成功");
                    }
                    // After a successful change the session is cleared and the login screen opened
                    // before this screen closes.
                    clearAppData();
                    finish();
                }

                @Override
                public void onFail(int status, String msg) {
                    Logger.v("updatePwd：" + msg);
                    if (status != 9999) {

                        showToast(msg);
                    }
                }
            });
        }

    });

    public NewUpdatePwdViewModel(Application application, NewUpdatePwdModel<BaseModel> model) {
        super(application, model);
    }

    /**
     * 显示隐藏新密码
     */
    public BindingCommand<String> showPwdNew = new BindingCommand<>(() -> {
        if (mPwdNew.get() != null) {
            // A null value counts as hidden, so the first press yields true and shows the
            // password; later presses flip the last value.
            mUiObservable.pwdSwitchEventNew.setValue(mUiObservable.pwdSwitchEventNew.getValue() == null || !mUiObservable.pwdSwitchEventNew.getValue());
        }
    });
    /**
     * 显示隐藏再次输入新密码
     */
    public BindingCommand<String> showPwdNewAgain = new BindingCommand<>(() -> {
        if (mPwdNewAgain.get() != null) {
            mUiObservable.pwdSwitchEventNewAgain.setValue(mUiObservable.pwdSwitchEventNewAgain.getValue() == null || !mUiObservable.pwdSwitchEventNewAgain.getValue());
        }
    });

    /**
     * 新密码监听
     */
    public BindingCommand<String> pwdEdiChangeListenerNew = new BindingCommand<>(new BindingConsumer<String>() {


        @Override
        public void call(String o) {
            // Submit needs both fields non-empty, so clearing this one disables it at once.
            if (TextUtils.isEmpty(o)) {
                mCanSubmit.set(false);
                //不显示小眼睛
                mPwdVisibilityNew.set(View.INVISIBLE);

            } else {
                if (mPwdNewAgain.get() != null && !TextUtils.isEmpty(mPwdNewAgain.get())) {
                    mCanSubmit.set(true);
                }
                mPwdVisibilityNew.set(View.VISIBLE);
            }
            //规则 6-16位（字母、数字、下划线）
            //纯数字
            String pattern_num = "(?!^[0-9]+$)^.{6,16}$";
            //纯小写
            String pattern_low = "(?!^[a-z]+$)^.{6,16}$";
            //纯大写
            String pattern_up = "(?!^[A-Z]+$)^.{6,16}$";
            String pattern_num_or_zf="^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,}$";

            // Each of the first three patterns matches 6-16 characters that are not all digits,
            // not all lowercase, or not all uppercase, respectively. The fourth needs at least 6
            // characters, only letters and digits, with both kinds present.
            boolean result_num = RegexUtils.isMatch(pattern_num, o);
            boolean result_low = RegexUtils.isMatch(pattern_low, o);
            boolean result_up = RegexUtils.isMatch(pattern_up, o);
            boolean result_num_or_zf = RegexUtils.isMatch(pattern_num_or_zf, o);
            // Worked levels: "abc" gives 0 because it is too short for every pattern. "abcdef"
            // gives 1. "abc123" gives 2 because it mixes letters and digits. "Ab1_xyz" gives 3: it
            // passes the first three patterns and contains the special character _, even though _
            // fails the fourth pattern.
            int level = 0;
            if(result_num||result_low||result_up){
                level=1;
                Logger.v("level1:" + 1);
            }
            if(result_num_or_zf||isSpecialChar(o)){
                //如果为字母+数字 2或 字母+下划线 2或 数字+下划线 2 或者含有字符
                level=level+1;
                Logger.v("level3:" + level);

            }
            // The two steps above add up to at most 2, so level 3 is reached only here.
            if(result_num&&result_low&&result_up&&isSpecialChar(o)){
                //如果为数字、字母、下划线
                level=3;
                Logger.v("level3:" + 3);
            }
            pwd_safe_level.set(level);
            Logger.v("pwd_safe_level:" + pwd_safe_level.get());
        }

    });
    /**
     * 再次输入新密码监听
     */
    public BindingCommand<String> pwdEdiChangeListenerNewAgain = new BindingCommand<>(new BindingConsumer<String>() {

        @Override
        public void call(String o) {
            // When this field is emptied, only the eye icon is hidden and mCanSubmit keeps its
            // value.
            if (!TextUtils.isEmpty(o)) {
                mPwdVisibilityNewAgain.set(View.VISIBLE);
                if (mPwdNew.get() != null && !TextUtils.isEmpty(mPwdNew.get())) {
                    mCanSubmit.set(true);
                } else {
                    mCanSubmit.set(false);
                }

            } else {
                mPwdVisibilityNewAgain.set(View.INVISIBLE);
            }
        }
    });
    /**
     * 输入验证码监听
     */
    public BindingCommand<String> codeEdiChangeListenerNew = new BindingCommand<>(new BindingConsumer<String>() {

        @Override
        public void call(String o) {
            if (!TextUtils.isEmpty(o)) {
                // For example, "123" keeps verification disabled, while "1234" or any longer code
                // enables it.
                if(o.length()>=4){
                    mCanVerifyCode.set(true);

                }else{
                    mCanVerifyCode.set(false);
                }

            } else {
                mCanVerifyCode.set(false);

            }


        }
    });
    /**
     * 清除登录之后的数据
     */
    private void clearAppData() {
        // Logs out first, then notifies the bus, clears cookies and opens the login screen, in
        // that order.
        AppOpenUtil.exitLogin();

        RxBusMessage msg2 = new RxBusMessage();
        msg2.setId(10011);
        // Posts message id 10011 on the default RxBus for its subscribers.
        RxBus.getDefault().post(msg2);
        // removeAllCookies with a null callback runs asynchronously; flush then writes the cookie
        // store to storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        //跳转登陆界面
        LoginActivity.open(mContext);
    }
    /**
     * 仅仅判断是不是特殊字符
     * @param str
     * @return
     */
    public boolean isSpecialChar(String str) {
            // The class covers ASCII and full-width punctuation, space and underscore, and the
            // alternatives add newline, carriage return and tab. find() succeeds if any of them
            // occurs anywhere, so "abc def" counts.
            String regEx="[ _`~!@#\\-$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            return m.find();
    }


    /**
     * 验证码发送倒计时
     */
    private void startTime() {
        // Runs for 60000 ms in total with a tick every 1000 ms. Each tick shows the whole seconds
        // left; for example, 45000 ms remaining shows "45s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mIsCanSendCode.set(false);
                getBtnCodeText.set(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mIsCanSendCode.set(true);
                getBtnCodeText.set("重新获取");
            }
        };
        timer.start();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a running countdown from updating the fields after destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    /**
     * 拦截返回键，在修改密码步骤时回到验证码步骤
     */
    @Override
    public void onBackPressed() {
        // Any non-zero value means the password step, so back returns to the code step instead of
        // closing.
        if (mShowSendBtn.get()!=0) {
            resetPageStatus();
        }else{
            super.onBackPressed();
        }
    }

    public void resetPageStatus() {
        // Returns to the code step by clearing all inputs and tips. The countdown is not touched,
        // so a running one keeps updating the button text.
        mShowSendBtn.set(View.VISIBLE);
        mCode.set("");
        mPwdNew.set("");
        mPwdNewAgain.set("");

        mShowCodeErrorTip.set(View.INVISIBLE);
        mShowPwdNoSameErrorTip.set(View.INVISIBLE);
        mShowPwdRuleErrorTip.set(View.INVISIBLE);
        getBtnCodeText.set("获取验证码");
        codeErrorTip.set("验证码错误");
    }
}
