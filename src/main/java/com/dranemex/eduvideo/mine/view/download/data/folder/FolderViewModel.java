/*
 * View model for the folder screen, adding only mUi to the base class; its menuDataLoadOk event is
 * a SingleLiveEvent, meant to signal the screen once per posted value.
 */
package com.dranemex.eduvideo.mine.view.download.data.folder;

import android.app.Application;

import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;

public class FolderViewModel extends BaseViewModel<BaseModel> {
    public UIChangeObservable mUi = new UIChangeObservable();

    public FolderViewModel(Application application) {
        super(application);
    }


    public static class UIChangeObservable {
        //ui状态
        public SingleLiveEvent<Boolean> menuDataLoadOk = new SingleLiveEvent<>();
    }
}
