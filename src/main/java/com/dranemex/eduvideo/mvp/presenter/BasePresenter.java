package com.dranemex.eduvideo.mvp.presenter;

import android.content.Intent;

/**
 * A presenter of the older screens: the screen passes on its life cycle (onCreate, onStart,
 * onResume, onPause, onStop, onDestroy) and the results of screens it started. Presenters
 * implement the steps they need.
 */
public interface BasePresenter {
    void onStart();

    void onDestroy();

    default void onCreate() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
