/*
 * Hosts the recorded-video screen, pairing the VideoLayoutBinding type with a VideoViewModel and
 * inflating the video_layout_cover layout. initData does no work, so the screen shows only what
 * its binding provides.
 */
package com.dranemex.eduvideo.module_video.view.bjy.video;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.databinding.VideoLayoutBinding;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;

public class VideoActivity extends BaseActivity<VideoLayoutBinding, VideoViewModel> {

    @Override
    public VideoViewModel initViewModel() {
        // Scoping the provider to this activity keeps one VideoViewModel for the screen's lifetime
        // across rotations.
        return new ViewModelProvider(this).get(VideoViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.video_layout_cover;
    }

    @Override
    public void initData() {
    }

    @Override
    public int initVariableId() {
        return 4;
    }
}
