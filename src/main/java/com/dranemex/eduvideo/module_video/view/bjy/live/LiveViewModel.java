/*
 * View model behind LiveActivity, holding a UI-change holder, a click command bound from the
 * layout, and the room-join entry point.
 */
package com.dranemex.eduvideo.module_video.view.bjy.live;

import android.app.Application;
import android.view.View;

import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;

public class LiveViewModel extends BaseViewModel<BaseModel> {
    /**
     * Holder for UI-change events; it declares no events yet, so observers have nothing to
     * subscribe to.
     */
    public UIChangeObservable mUc = new UIChangeObservable();

    public LiveViewModel(Application application) {
        super(application);
    }

    public BindingCommand<View> click = new BindingCommand<>(view -> {

    });

    /**
     * Called by LiveActivity.initData.
     */
    public void joinLiveRoom() {

    }

    /**
     * 封装一个界面发生改变的观察者
     */
    public static class UIChangeObservable {

    }
}
