/*
 * Shows a splash screen that asks for phone-state and storage permissions and opens the live
 * screen at once, and again each time its button is tapped.
 */
package com.dranemex.eduvideo.module_video.view;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.databinding.VideoActivitySplashBinding;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.module_video.view.cc.live.CCLiveActivity;

public class VideoSplashActivity extends BaseActivity<VideoActivitySplashBinding, BaseViewModel> {
    /**
     * Permissions requested in one batch when the screen's data is initialized.
     */
    private static final String[] permissionsGroup = new String[] {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.video_activity_splash;
    }

    @Override
    public int initVariableId() {
        // Returning 0 means no data-binding variable is bound to a view model.
        return 0;
    }

    @Override
    public void initData() {
        RxPermissions rxPermissions = new RxPermissions(VideoSplashActivity.this);
        // The permission results are not read, and the next line runs without waiting for the
        // user's answer.
        rxPermissions.request(permissionsGroup).subscribe(aBoolean -> {

        });
        startActivity(CCLiveActivity.class);
        // The button opens the same live screen again, so the user can return to it from the
        // splash screen.
        binding.btnGoVideo.setOnClickListener(this::onClick);
    }

    void onClick(View view) {
        startActivity(CCLiveActivity.class);
    }
}
