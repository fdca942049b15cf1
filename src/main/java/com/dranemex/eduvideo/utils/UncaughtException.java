/*
 * Installs a process-wide crash handler that logs any uncaught throwable, asks the application to
 * restart at the splash screen, then kills the process.
 */
package com.dranemex.eduvideo.utils;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.mvp.activity.SplashActivity;

public class UncaughtException implements Thread.UncaughtExceptionHandler {
    /**
     * A single shared instance, so register only swaps the default handler and fills this object's
     * fields.
     */
    private static  final UncaughtException mInstance = new UncaughtException();
    private Thread.UncaughtExceptionHandler mDefault;
    private ApplicationEx mApplication;

    public static void register(ApplicationEx application){
        // The previous default must be captured before installing this one; in reverse order
        // mDefault would point back here and the delegation below would call itself.
        mInstance.getDefault();
        mInstance.setUncaughtExceptionHandler();
        mInstance.setApplication(application);
    }

    private void setApplication(ApplicationEx application){
        mApplication = application;
    }

    private void setUncaughtExceptionHandler(){
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if(handleException(e)){
            restartApp();
        }
        mDefault.uncaughtException(t ,e);
    }

    private boolean handleException(Throwable ex) {
        if (ex != null) {
            ex.printStackTrace();
            Logger.e(ex, ex.getMessage());
        }
        // Returns true for every input, null included, so a restart is always attempted.
        return true;
    }

    private void restartApp(){
        mApplication.restartApp(SplashActivity.class);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    private void getDefault() {
        mDefault = Thread.getDefaultUncaughtExceptionHandler();
    }
}
