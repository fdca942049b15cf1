/*
 * Hosts a live-room screen that binds the live layout to a LiveViewModel and, once data setup
 * runs, asks that view model to join the room. BaseActivity calls these overrides to get the view
 * model, layout and binding variable id.
 */
package com.dranemex.eduvideo.module_video.view.bjy.live;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.databinding.VideoLiveLayoutBinding;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;

public class LiveActivity extends BaseActivity<VideoLiveLayoutBinding, LiveViewModel> {

    @Override
    public LiveViewModel initViewModel() {
        // ViewModelProvider scoped to this activity gives back the same LiveViewModel across
        // configuration changes instead of building a new one.
        return new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @Override
    public void initData() {
        // Joining starts from initData, so it runs each time BaseActivity performs its data setup.
        viewModel.joinLiveRoom();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.video_live_layout;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initViewObservable() {
    }
}
