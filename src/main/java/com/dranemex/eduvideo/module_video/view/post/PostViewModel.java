/*
 * Holds the bindable state and click commands of the post screen and runs the save call through
 * PostModel. The click commands raise events on mUiObservable, which PostActivity observes to open
 * the gallery or the camera, and mShowEmoji controls whether the emoji panel is shown. saveQa
 * turns the model's callback into a toast and, on success, closes the screen.
 */
package com.dranemex.eduvideo.module_video.view.post;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;

import java.util.Map;

public class PostViewModel extends BaseViewModel<PostModel> {

    public ObservableBoolean isQiMo = new ObservableBoolean(false);

    /*** 按钮是否可点击 */
    public ObservableBoolean mCanSubmit = new ObservableBoolean(true);


    /*** 控制表情的打开关闭 */
    public ObservableBoolean mShowEmoji = new ObservableBoolean(false);

    public ObservableField<String> mPingJia = new ObservableField<>("");

    public ObservableInt mDefaultStar = new ObservableInt(2);

    public UIChangeObservable mUiObservable = new UIChangeObservable();
    //定义一个点击回调
    public BindingCommand<String> showCameraClick = new BindingCommand<>(() -> {
        // PostActivity opens the camera when it observes this event.
        mUiObservable.chooseCameraEvent.setValue(true);
    });

    public BindingCommand<String> showPicClick = new BindingCommand<>(() -> mUiObservable.choosePicEvent.setValue(true));


    public void saveQa(Map<String, String> map) {
        model.saveQa(map, new OkHttpCallBack<OpenBean>() {
            @Override
            public void onSuccess(OpenBean openBean) {
                // On success the toast is shown first, and then the screen is finished.
                showToast(1, "发布成功");
                finish();
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                // A failure with code 9999 shows no toast; any other code shows the message
                // returned with it.
                if (errcode != 9999) {
                    showToast(errmsg);
                }
            }
        });
    }


    public PostViewModel(Application application) {
        super(application);
    }

    public PostViewModel(Application application, PostModel model) {
        super(application, model);
    }

    /**
     * The fields are package-private, which lets PostActivity in the same package observe them.
     */
    public static class UIChangeObservable {
        //选择照片
        SingleLiveEvent<Boolean> choosePicEvent = new SingleLiveEvent<>();
        //拍照
        SingleLiveEvent<Boolean> chooseCameraEvent = new SingleLiveEvent<>();

    }



    /*** 是否显示表情 */
    public BindingCommand<String> showEmojiClick = new BindingCommand<>(() -> {
        // Each tap flips the emoji panel between shown and hidden.
        mShowEmoji.set(!mShowEmoji.get());
    });

    public BindingCommand<String> ediClick = new BindingCommand<>(() -> {
        // Tapping the input field always hides the emoji panel, whatever its current state.
        mShowEmoji.set(false);
    });

}
