/*
 * Implements every xUtils ProgressCallback method with an empty body, so a subclass overrides only
 * the events it needs; the type parameter named File is a type variable, not java.io.File.
 */
package com.dranemex.eduvideo.net.parameter;

import org.xutils.common.Callback;

public class HttpProgressCallBack<File> implements Callback.ProgressCallback<File> {


    @Override
    public void onSuccess(File file) {

    }

    @Override
    public void onError(Throwable throwable, boolean b) {

    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current, boolean b) {

    }
}
