/*
 * A worker thread that calls UnZip.UnZipFolder and relays each of its callbacks to the ZipHandler
 * as a message, using the codes that ZipHandler.handleMessage switches on. An exception thrown out
 * of UnZipFolder is sent with the same failure code as one reported through onFailure.
 */
package com.dranemex.eduvideo.utils.unzip;

import android.os.Bundle;
import android.os.Message;

class UnZipThread extends Thread {

    private String mZipPath;
    private String mUnZipPath;
    private UnZipFileUtil.ZipHandler mUnZipHandler;


    UnZipThread(String zipPath, String UnZipPath, UnZipFileUtil.ZipHandler unZipHandler) {
        this.mZipPath = zipPath;
        this.mUnZipPath = UnZipPath;
        this.mUnZipHandler = unZipHandler;
    }

    @Override
    public void run() {
        super.run();

        try {


            // These callbacks run on this worker thread. Posting them as messages moves the real
            // listener calls onto the handler's thread.
            UnZip.UnZipFolder(mZipPath, mUnZipPath, new UnZipListener() {
                @Override
                public void start() {
                    mUnZipHandler.sendEmptyMessage(0);
                }

                @Override
                public void zipProgress(long total, long current) {
                    // obtainMessage takes a pooled Message whose target is already this handler,
                    // so sendMessage delivers it there.
                    Message message = mUnZipHandler.obtainMessage();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putLong("total", total);
                    bundle.putLong("current", current);
                    message.setData(bundle);
                    mUnZipHandler.sendMessage(message);
                }

                @Override
                public void onSuccess() {
                    mUnZipHandler.sendEmptyMessage(2);
                }

                @Override
                public void onFailure(Exception e) {
                    Message message = mUnZipHandler.obtainMessage();
                    message.obj = e;
                    message.what = -1;
                    mUnZipHandler.sendMessage(message);
                }
            });


        } catch (Exception e) {
            // A thrown exception becomes a -1 message with the exception in obj, so the caller's
            // onFailure sees it just like a reported failure.
            e.printStackTrace();
            //解压缩失败
            Message message = mUnZipHandler.obtainMessage();
            message.obj = e;
            message.what = -1;
            mUnZipHandler.sendMessage(message);
        }

    }

}
