/*
 * Base xUtils request callback that can show a progress dialog while a request runs and logs
 * results and error messages. The caller invokes onStart itself, with the request's Cancelable,
 * before results arrive. The dialog it shows is dismissed in onFinished, which xUtils calls after
 * success, error or cancellation. setOfflineUrl stores a URL in mCacheUrl that subclasses and
 * callers can read back.
 */
package com.dranemex.eduvideo.net.parameter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.utils.DialogProgressManager;

import org.xutils.common.Callback;

public class HttpCallBack <ResultType> implements Callback.CommonCallback<ResultType> {
    protected Context mContext;
    protected String mCacheUrl;
    private ProgressDialog progressDialog;
    private boolean isShowDialog;

    /**
     * onStart is not part of CommonCallback: if it is never called, no dialog appears and
     * onFinished dismisses nothing.
     */
    public void onStart(Context context, final Callback.Cancelable cancelable, boolean showProgress,
                        String strMessage, boolean canceledOnTouchOutside) {
        isShowDialog = showProgress;
        mContext = context;
        if (showProgress && context != null) {
            progressDialog = DialogProgressManager.getDialogProgress(context)
                    .setMessage(strMessage)
                    .setCancelable(canceledOnTouchOutside)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling the dialog also cancels the request, unless the request
                            // is already cancelled.
                            if (!cancelable.isCancelled()) {
                                cancelable.cancel();
                            }
                        }
                    }).show();

        }

    }

    public void setOfflineUrl(String offlineUrl) {
        mCacheUrl = offlineUrl;
    }

    public String getOfflineUrl() {
        return mCacheUrl;
    }


    @Override
    public void onSuccess(ResultType result) {
        Logger.i(result.toString());
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex != null && ex.getMessage() != null) {
            Logger.i(ex.getMessage());
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {
        if (isShowDialog) {
            DialogProgressManager.dismiss(progressDialog);
        }
    }
}
