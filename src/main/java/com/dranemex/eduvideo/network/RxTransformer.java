package com.dranemex.eduvideo.network;

import com.dranemex.eduvideo.network.interceptor.ApiResponse;
import com.dranemex.eduvideo.network.interceptor.MyException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers on the main thread. A reply that
 * CustomResponseConverter turned into an ApiResponse (errNo other than 0) becomes a MyException
 * with that errNo and msg, so it reaches ApiCallBack.onFail rather than onSuccess.
 */
public class RxTransformer {

    public static <T> ObservableTransformer<T, T> transformer() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .map(RxTransformer::checkReply)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> T checkReply(T reply) {
        if (reply instanceof ApiResponse) {
            ApiResponse<?> response = (ApiResponse<?>) reply;
            throw new MyException(response.getErrNo(), response.getMsg());
        }
        return reply;
    }
}
