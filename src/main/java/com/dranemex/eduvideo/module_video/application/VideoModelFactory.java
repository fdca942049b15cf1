/*
 * ViewModelProvider factory for the video module that builds each supported view model from the
 * Application and the single BaseModel given at creation. create tests the requested class against
 * six view model types in order. It casts the stored model to the type that view model needs, so
 * the caller must pass a model of that type or the cast throws ClassCastException. Unsupported
 * classes throw IllegalArgumentException. getInstance makes a new factory per call, so each
 * factory is tied to one model.
 */
package com.dranemex.eduvideo.module_video.application;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.module_video.view.cc.live.CCLiveModel;
import com.dranemex.eduvideo.module_video.view.cc.live.CCLiveViewModel;
import com.dranemex.eduvideo.module_video.view.cc.video.CCVideoViewModel;
import com.dranemex.eduvideo.module_video.view.cc.video.CCViewModel;
import com.dranemex.eduvideo.module_video.view.post.PostModel;
import com.dranemex.eduvideo.module_video.view.post.PostViewModel;
import com.dranemex.eduvideo.module_video.view.video_down.LessonListModel;
import com.dranemex.eduvideo.module_video.view.video_down.LessonListViewModel;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent.MyVideoFolderModel;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent.MyVideoFolderViewModel;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.son.MyVideoCacheModel;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.son.MyVideoCacheViewModel;

public class VideoModelFactory extends ViewModelProvider.NewInstanceFactory {

    private static volatile VideoModelFactory INSTANCE;

    private final Application mApplication;

    private final BaseModel model;

    public static VideoModelFactory getInstance(Application application, BaseModel model) {
        return new VideoModelFactory(application, model);
    }

    private VideoModelFactory(Application application, BaseModel model) {
        this.mApplication = application;
        this.model = model;
    }

    /**
     * The (T) casts hold because isAssignableFrom is true only when modelClass is the built class
     * or one of its supertypes.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // Branch order matters: a request for a shared supertype such as ViewModel matches this
        // first branch and yields a CCVideoViewModel.
        if (modelClass.isAssignableFrom(CCVideoViewModel.class)) {//视频模块
            // Requesting CCVideoViewModel while holding, say, a PostModel fails here with
            // ClassCastException rather than reaching the final else.
            return (T) new CCVideoViewModel(mApplication, (CCViewModel) model);
        } else if (modelClass.isAssignableFrom(CCLiveViewModel.class)) {//直播模块
            return (T) new CCLiveViewModel(mApplication, (CCLiveModel) model);
        } else if (modelClass.isAssignableFrom(PostViewModel.class)) {//回放模块
            return (T) new PostViewModel(mApplication, (PostModel) model);
        }else if (modelClass.isAssignableFrom(LessonListViewModel.class)) {//视频下载列表
            return (T) new LessonListViewModel(mApplication, (LessonListModel) model);
        }else if (modelClass.isAssignableFrom(MyVideoCacheViewModel.class)) {//子缓存页面
            return (T) new MyVideoCacheViewModel(mApplication, (MyVideoCacheModel) model);
        }else if (modelClass.isAssignableFrom(MyVideoFolderViewModel.class)) {//我的下载父页面
            return (T) new MyVideoFolderViewModel(mApplication, (MyVideoFolderModel) model);
        }else {
            // The message names the requested class, so a missing branch shows up directly in the
            // stack trace.
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }

}
