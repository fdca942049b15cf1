/*
 * View model behind VideoActivity; it holds only a click command for the layout, with no state or
 * requests.
 */
package com.dranemex.eduvideo.module_video.view.bjy.video;

import android.app.Application;
import android.view.View;

import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;

public class VideoViewModel extends BaseViewModel<BaseModel> {

    public VideoViewModel(Application application) {
        super(application);
    }

    public BindingCommand<View> click = new BindingCommand<>(view -> {

    });
}
