/*
 * Declares checking a phone number with a verification code, either alone or as a login.
 */
package com.dranemex.eduvideo.mvp.presenter;

public interface MobileCheckPresenter extends BasePresenter {
	void phoneCertification(String phone, String verificationCode);
	void phoneCertificationLogin(String phone, String verificationCode);
}
