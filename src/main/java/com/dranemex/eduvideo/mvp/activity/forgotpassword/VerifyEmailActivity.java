package com.dranemex.eduvideo.mvp.activity.forgotpassword;

/**
 * Password recovery, second step for an account with only a bound email: as VerifyPhoneActivity,
 * with the code sent to the email.
 */
public class VerifyEmailActivity extends VerifyPhoneActivity {

    @Override
    protected String tip() {
        return "验证码已发送至邮箱 " + getIntent().getStringExtra("email");
    }

    @Override
    protected String sendMethod() {
        return "sendAuthemail";
    }

    @Override
    protected String checkMethod() {
        return "checkAuthemail";
    }
}
