/*
 * Declares the verification-code screen's operations: phone certification, login with a code, and
 * resending codes by phone or email, each taking a type argument.
 */
package com.dranemex.eduvideo.mvp.presenter;

public interface InputVerifCodePresenter extends BasePresenter {

    void initData();

    void phoneCertification(int type,String flag,String phone, String verificationCode);

    void autoLoginFromPhone(int type,String username, String verificationCode);

    void reGetVerificationCodeByPhone(int type,String isReg,String phone, String username);

    void reGetVerificationCodeByEmail(int type,String isReg,String email, String username);

}
