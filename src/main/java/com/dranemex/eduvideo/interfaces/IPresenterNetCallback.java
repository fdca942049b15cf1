package com.dranemex.eduvideo.interfaces;

import com.orhanobut.logger.Logger;

import org.json.JSONException;

/**
 * requestCode lets one callback tell apart several requests it started. onSuccess may throw
 * JSONException, so callers must handle parse failures.
 */
public interface IPresenterNetCallback {

    /**
     * 网络请求成功
     *
     * @param requestCode 请求码
     * @param result      请求结果
     * @param objects     请求结果的其他参数
     */
    void onSuccess(int requestCode, String result, Object... objects) throws JSONException;

    /**
     * 网络请求失败
     *
     * @param requestCode 请求码
     * @param e           发生的错误异常
     * @param objects     其他参数
     */
    void onFail(int requestCode, Throwable e, Object... objects);

    /**
     * 网络请求接收完数据
     *
     * @param requestCode 请求码
     * @param objects     其他参数
     */
    void onFinish(int requestCode, Object... objects);

    /**
     * 开始进行网络请求
     *
     * @param requestCode 请求码
     * @param objects     其他参数
     */
    void onNetStart(int requestCode, Object... objects);

    /**
     * Subclasses only need to implement onSuccess. Failures are logged, and start and finish do
     * nothing.
     */
    abstract class DefaultPresenterNetCallback implements IPresenterNetCallback {
        @Override
        public void onFail(int requestCode, Throwable e, Object... objects) {
            // Logs only the message text, not the stack trace.
            Logger.e(e.getMessage());
        }

        /**
         * Empty by default. Override it to react once data has been received.
         */
        @Override
        public void onFinish(int requestCode, Object... objects) {

        }

        /**
         * Empty by default. Override it to react when a request begins.
         */
        @Override
        public void onNetStart(int requestCode, Object... objects) {

        }
    }

}
