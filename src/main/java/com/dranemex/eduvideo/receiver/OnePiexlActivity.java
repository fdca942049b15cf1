/*
 * onCreate shrinks the window to one pixel at the top-left corner and registers a receiver that
 * finishes the activity. onDestroy unregisters that receiver, so registration and removal stay
 * paired across the activity's life.
 */
package com.dranemex.eduvideo.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * The one-pixel screen OnePixelReceiver opens while the screen is off, so the app keeps a
 * foreground screen; the "finish" broadcast sent when the screen comes on closes it.
 */
public class OnePiexlActivity extends Activity {
    /**
     * Any broadcast matching the "finish" filter closes the activity; the intent's extras are
     * never read.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // START|TOP gravity makes x and y count from the top-left corner, so 0,0 pins the single
        // pixel there.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        IntentFilter filter = new IntentFilter("finish");
        // From Android 13 (TIRAMISU) a runtime receiver must say whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from reaching it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
