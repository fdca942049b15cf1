/*
 * Declares view callbacks for login progress and success, plus two kinds of error text.
 */
package com.dranemex.eduvideo.live.view;

public interface ILoginView  {
    void logining();
    void loginSuccess();
    void loginError(String string);
    void showLoginErrorMessage(String string);
}
