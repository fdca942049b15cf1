/*
 * Three callbacks: UserInfo with founder and manager flags, a boolean login state, and user,
 * password and key strings to save.
 */
package com.dranemex.eduvideo.interfaces;

import com.dranemex.eduvideo.entity.UserInfo;

public interface ILoginNotify {
    void getHeader(UserInfo userInfo,boolean isFounder,boolean isManager);
    void changeLoginButtonState(boolean isLogin);
    void saveLoginInfo(String user, String password, String key);
}
