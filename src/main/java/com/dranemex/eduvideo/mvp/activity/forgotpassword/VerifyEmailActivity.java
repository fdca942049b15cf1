package com.dranemex.eduvideo.mvp.activity.forgotpassword;

public class VerifyEmailActivity {
}
