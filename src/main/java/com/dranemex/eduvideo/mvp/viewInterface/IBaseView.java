/*
 * Declares the view callbacks screens share: toasts, a loading dialog, the Context and a delayed
 * finish.
 */
package com.dranemex.eduvideo.mvp.viewInterface;

import android.content.Context;

public interface IBaseView {

    void showToast(String msg);

    void showToast(int type, String message);

    void showLoadDialog();

    void showLoadDialog(String msg);

    void hideLoadDialog();

    Context getContext();

    void delayFinish();

}
