package com.dranemex.eduvideo.network;

import com.dranemex.eduvideo.network.interceptor.ApiErrorCode;
import com.dranemex.eduvideo.network.interceptor.MyException;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer for the API calls: the reply goes to onSuccess; a failure goes to onFail with a code,
 * a reason and the URL of the failed request when it is known (else "").
 * A server refusal (MyException, also when it comes as the cause of an IOException from
 * HandleErrorInterceptor) keeps its errNo and message; an HTTP error keeps its status; a
 * connection failure is ApiErrorCode.ERROR_NO_INTERNET; anything else is ApiErrorCode.ERROR_OTHER.
 */
public abstract class ApiCallBack<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFail(int code, String reason, String url);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof IOException && e.getCause() instanceof MyException) {
            e = e.getCause();
        }
        if (e instanceof MyException) {
            MyException exception = (MyException) e;
            onFail(exception.getHttpCode(), exception.getErrMsg(), "");
        } else if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            String url = exception.response() != null ? exception.response().raw().request().url().toString() : "";
            onFail(exception.code(), exception.message(), url);
        } else if (e instanceof IOException) {
            onFail(ApiErrorCode.ERROR_NO_INTERNET, "网络连接失败，请检查网络", "");
        } else {
            onFail(ApiErrorCode.ERROR_OTHER, e.getMessage(), "");
        }
    }

    @Override
    public void onComplete() {
    }
}
