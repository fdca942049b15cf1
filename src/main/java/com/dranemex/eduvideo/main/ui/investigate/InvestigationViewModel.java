/*
 * Holds the observable state bound by the survey layout: flags, the comment text, the default star
 * count and the emoji panel visibility. Its commands toggle that visibility or hide it. It is
 * built by MainViewModelFactory in the survey activity.
 */
package com.dranemex.eduvideo.main.ui.investigate;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;

public class InvestigationViewModel extends BaseViewModel<InvestigationModel> {

    public ObservableBoolean isQiMo = new ObservableBoolean(false);
    public ObservableBoolean mCanSubmit = new ObservableBoolean(true); //是否可以提交
    public ObservableBoolean mShowEmoji = new ObservableBoolean(false);
    public ObservableField<String> mPingJia = new ObservableField<>("1231231"); //评价内容
    /**
     * Initial star count shown before the user rates.
     */
    public ObservableInt mDefaultStar = new ObservableInt(2);//默认星数
    public UIChangeObservable mUiObservable = new UIChangeObservable();


    public BindingCommand<String> submitClick = new BindingCommand<String>(() -> {
    });
    public BindingCommand<String> showEmojiClick = new BindingCommand<String>(() -> {
        // Each tap flips the emoji panel between shown and hidden.
        mShowEmoji.set(!mShowEmoji.get());
    }); //显示或者隐藏表情
    public BindingCommand<String> showCameraClick = new BindingCommand<String>(() -> {
    }); //显示摄像头
    public BindingCommand<String> showPicClick = new BindingCommand<String>(() -> {
    }); //添加图片
    public BindingCommand<String> ediClick = new BindingCommand<String>(() -> {
        // Focusing the text box always hides the panel, so the panel and the keyboard do not
        // compete.
        mShowEmoji.set(false);
    }); //点击输入框时隐藏表情

    public InvestigationViewModel(@NonNull Application application, InvestigationModel model) {
        super(application, model);
    }


    /**
     * Holder with no fields for UI change events.
     */
    public static class UIChangeObservable {

    }
}
