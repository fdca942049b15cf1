/*
 * Holds observable state for the cached-video screen's layout, which the activity binds under
 * BR.viewModel. The activity builds it through VideoModelFactory with a MyVideoCacheModel.
 */
package com.dranemex.eduvideo.module_video.view.video_down.video_down_history.son;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.dranemex.eduvideo.common.download.MyDownFileBean;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的视频缓存界面viewmodel
 */
public class MyVideoCacheViewModel extends BaseViewModel<MyVideoCacheModel> {

    /**
     * Starts as an empty list, so bindings reading it see an empty list instead of null.
     */
    public ObservableField<List<CCVideoDownFileBean>> mFileList = new ObservableField<>(new ArrayList<>());

    public List<MyDownFileBean> fileList = new ArrayList<>();

    /**
     * 全部开始
     */
    public ObservableBoolean isStartAll = new ObservableBoolean(true);

    /**
     * The application and model are passed straight to BaseViewModel.
     */
    public MyVideoCacheViewModel(Application application, MyVideoCacheModel model) {
        super(application, model);
    }

    public UIChangeObservable mUi = new UIChangeObservable();

    /**
     * 描述：UI变化观察者
     *
     */
    public static class UIChangeObservable {

    }

    /**
     * 全部开始
     */
    public BindingCommand<View> startAllClick = new BindingCommand<>(view -> {

    });

}
