/*
 * Stand-in for the QQ open SDK's IUiListener (com.tencent.tauth), which Maven Central does not
 * serve: the result of a QQ login or share.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
