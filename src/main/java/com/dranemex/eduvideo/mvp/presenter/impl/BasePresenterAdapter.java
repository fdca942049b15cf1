/*
 * Base presenter that wraps network replies for subclasses. generationHttpCallback builds an
 * HttpCallBack that first offers each event to an optional InterceptNetCallback and, unless the
 * interceptor claims it, forwards it to an IPresenterNetCallback together with the caller's flag
 * objects. Each request code counts as loading from the moment its callback is built until
 * onFinished, and subclasses query this through isLoading.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;

import java.util.HashSet;
import java.util.Set;

import org.xutils.common.Callback;

public abstract class BasePresenterAdapter<T extends IBaseView> extends BasePresenterImpl<T> {

    /**
     * Holds request codes that have a request in flight; setLoading toggles membership.
     */
    private volatile Set<Integer> loadingCode;//正在加载网络的类型
    protected InterceptNetCallback<String> interceptNetCallback;

    public BasePresenterAdapter(Context mContext, T mView) {
        loadingCode = new HashSet<>();
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * 产生一个HttpCallback，封装了onSucess,onError,onFinish方法，结果转交给caller
     */
    protected HttpCallBack<String> generationHttpCallback(final int reqCode, final IPresenterNetCallback caller, final Object... flag) {
        // Marks reqCode as loading when the callback is built, and the matching toggle in
        // onFinished clears the mark.
        setLoading(reqCode);
        return new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // An interceptor returning true consumes the event; otherwise an exception thrown
                // by caller.onSuccess is reported to caller.onFail with the same reqCode and
                // flags.
                if (interceptNetCallback == null || !interceptNetCallback.onSuccess(reqCode, result, caller)) {
                    try {
                        caller.onSuccess(reqCode, result, flag);
                    } catch (Exception e) {
                        caller.onFail(reqCode, e, flag);
                        Logger.e("BasePresenterAdapter", e.toString());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (interceptNetCallback == null || !interceptNetCallback.onError(reqCode, ex, isOnCallback, caller)) {
                    caller.onFail(reqCode, ex, flag);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
                // Only the interceptor is told of a cancel; the caller is not called here.
                if (interceptNetCallback != null) {
                    interceptNetCallback.onCancelled(reqCode, cex, caller);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // If the interceptor consumes onFinished, caller.onFinish does not run and the
                // loading mark stays, so isLoading keeps returning true for that code.
                if (interceptNetCallback == null || !interceptNetCallback.onFinished(reqCode, caller)) {
                    caller.onFinish(reqCode, flag);
                    setLoading(reqCode);
                }
            }

        };
    }


    protected void setInterceptNetCallback(InterceptNetCallback<String> interceptNetCallback) {
        this.interceptNetCallback = interceptNetCallback;
    }

    /**
     * 根据 @param reqCode ，切换相应的网络的加载状态
     */
    public void setLoading(int reqCode) {
        // Works as a toggle, not a setter: for code 5 the first call adds it and the second
        // removes it, so calls must come in pairs for each request.
        if (!loadingCode.contains(reqCode)) {
            loadingCode.add(reqCode);
        } else {
            loadingCode.remove(reqCode);
        }
    }

    /**
     * 判断当前的加载状态，@param reqCode代表所加载的网络类型
     */
    protected boolean isLoading(int reqCode) {
        return loadingCode.contains(reqCode);
    }

    /**
     * Every default hook returns false, so all events pass through; subclasses override only the
     * ones they want to consume.
     */
    public static class InterceptNetCallback<T> {
        /**
         * 当返回false，回调方法进入IPresenterNetCallback的相应方法
         */
        public boolean onSuccess(int reqCode, T result, IPresenterNetCallback caller) {
            return false;
        }

        /**
         * 当返回false，回调方法进入IPresenterNetCallback的onFail方法
         */
        public boolean onError(int reqCode, Throwable ex, boolean isOnCallback, IPresenterNetCallback caller) {
            return false;
        }

        public boolean onCancelled(int reqCode, Callback.CancelledException cex, IPresenterNetCallback caller) {
            return false;
        }

        /**
         * 当返回false，回调方法进入IPresenterNetCallback的onFinish方法
         */
        public boolean onFinished(int reqCode, IPresenterNetCallback caller) {
            return false;
        }
    }
}
