package com.dranemex.eduvideo.mvp.activity;

import android.view.View;

/**
 * The object the pages of the in-app browser (OtherBrowser) reach as window.android; it belongs
 * to the browser's view.
 */
public class MyJavascriptOtherBrowser {
    private final View view;

    public MyJavascriptOtherBrowser(View view) {
        this.view = view;
    }
}
