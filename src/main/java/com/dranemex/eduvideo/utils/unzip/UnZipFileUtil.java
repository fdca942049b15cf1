/*
 * Runs an unzip on a background UnZipThread and hands its events back to an UnZipListener through
 * a ZipHandler. The thread posts messages with code 0 for start, 1 for progress (total and current
 * longs in a Bundle), 2 for success and -1 for failure (the Exception in obj), and handleMessage
 * turns each code back into the matching listener call. ZipHandler uses Handler's no-argument
 * constructor, which binds it to the calling thread's Looper. So unZipFile must be called on a
 * thread that has a Looper, such as the main thread, and the listener runs on that thread.
 */
package com.dranemex.eduvideo.utils.unzip;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class UnZipFileUtil {

    public static void unZipFile(String zipPath, String unZipPath,UnZipListener unZipListener) {
        new UnZipThread(zipPath,unZipPath,new ZipHandler(unZipListener)).start();
    }


    static class ZipHandler extends Handler {
        private UnZipListener mListener;


        ZipHandler(UnZipListener zipListener) {
            this.mListener = zipListener;
        }

        @Override
        public void handleMessage(Message msg) {

            // With no listener, every message is dropped.
            if(mListener==null){
                return;
            }

            switch (msg.what) {

                case 0:
                    mListener.start();
                    break;

                case 1:
                    // The keys "total" and "current" must match the ones UnZipThread writes.
                    Bundle data = msg.getData();
                    long total = data.getLong("total");
                    long current = data.getLong("current");
                    mListener.zipProgress(total, current);
                    break;

                case 2:
                    mListener.onSuccess();
                    break;

                case -1:

                    Exception exception = (Exception)msg.obj;
                    mListener.onFailure(exception);

                    break;


            }


        }



    }
}
