/*
 * View model for the folder screen, holding observable file lists, a start-all flag and a UI event
 * holder. The activity drives the list itself and uses this class mainly for its loadSir content
 * and empty states.
 */
package com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.dranemex.eduvideo.common.download.MyDownFileBean;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyVideoFolderViewModel extends BaseViewModel<MyVideoFolderModel> {
    /**
     * The observable list starts as an empty ArrayList rather than null, so bindings that read it
     * get an empty list.
     */
    public ObservableField<List<MyDownFileBean>> mFileList = new ObservableField<>(new ArrayList<>());

    public List<String> mFileIdList = new ArrayList<>();
    //更新列表
    public List<MyDownFileBean> fileList = new ArrayList<>();

    /**
     * The flag starts true, and it is separate from the activity's own isStartAll field.
     */
    public ObservableBoolean isStartAll = new ObservableBoolean(true);

    public MyVideoFolderViewModel(Application application, MyVideoFolderModel model) {
        super(application, model);
    }

    public UIChangeObservable mUi = new UIChangeObservable();

    /**
     * These single-fire events are delivered to an observer once, for a receiver-registration
     * request and a start-all request.
     */
    public static class UIChangeObservable {
        //需要注册接受者
        public SingleLiveEvent<Boolean> needRegisterReceiver = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> startAll = new SingleLiveEvent<>();
    }

    public BindingCommand<View> startAllClick = new BindingCommand<>(view -> {
    });

}
