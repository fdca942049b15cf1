/*
 * Backs a registration step where the user picks an avatar and a sex before moving on to
 * RegisterInfoActivity. The sex commands store 0 or 1 in isCheckedSex and echo it through the mUi
 * events, and they set mCanSubmit to true only if isChooseAva is already true. The registration
 * config is fetched through the model into mPageData. The forward commands pass it as the "config"
 * extra and add "sex" only while mCanSubmit is set. Avatar upload results reach the caller only
 * when they carry a non-empty URL.
 */
package com.dranemex.eduvideo.mine.view.register_process.updateAvatar;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.mine.view.register_process.register_info.RegisterInfoActivity;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.mine.UploadImageBean;
import com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean;

import java.io.File;

public class UpdateAvatarViewModel extends BaseViewModel<UpdateAvatarModel> implements IUpdateAvatarContractView.IViewModel {
    public UIChangeObservable mUi =new UIChangeObservable();
    public ObservableField<RegisterConfigBean.ResultBean> mPageData=new ObservableField<>();
    /**
     * Stays -1 until a sex command runs; checkSexMan stores 0 and checkSexW stores 1.
     */
    public ObservableInt isCheckedSex=new ObservableInt(-1);
    /**
     * Gates submitClick entirely, and in both forward commands decides whether the "sex" extra is
     * added to the bundle.
     */
    public ObservableBoolean mCanSubmit=new ObservableBoolean(false);
    public ObservableInt showUpdateAvatar=new ObservableInt(View.GONE);
    /**
     * Read only by the sex commands, so order matters: nothing here sets mCanSubmit when this flag
     * changes, so a sex tapped before the avatar must be tapped again.
     */
    public ObservableBoolean isChooseAva=new ObservableBoolean(false);

    public UpdateAvatarViewModel(@NonNull Application application, UpdateAvatarModel model) {
        super(application, model);
    }
    /**
     * Does nothing until mCanSubmit is true; with config present it opens RegisterInfoActivity,
     * otherwise it only refetches the config and the user has to tap again to move on.
     */
    public BindingCommand<String> submitClick=new BindingCommand<>(()->{
        //是否可以提交
        if(mCanSubmit.get()){
            if(mPageData.get()!=null){
                //不为空去注册信息填写界面
                Bundle bundle=new Bundle();
                bundle.putSerializable("config", mPageData.get());
                if(mCanSubmit.get()){
                    // Sent as a string, so sex 0 becomes "0" and 1 becomes "1".
                    bundle.putString("sex",isCheckedSex.get()+"");
                }
                startActivity(RegisterInfoActivity.class,bundle);
            }else{
                //为空，重新获取数据
                getRegisterConfig(new OkHttpCallBack<RegisterConfigBean.ResultBean>() {
                    @Override
                    public void onSuccess(RegisterConfigBean.ResultBean data) {
                        mPageData.set(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
            }
        }
    });

    /**
     * Unlike submitClick, this ignores mCanSubmit for navigation; it only uses it to decide
     * whether "sex" goes into the extras, so with no avatar chosen the chosen sex is left out.
     */
    public BindingCommand<String> nextGo=new BindingCommand<>(()->{
        //有配置数据的话跳过去
        if(mPageData.get()!=null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("config", mPageData.get());
            if (mCanSubmit.get()) {
                bundle.putString("sex", isCheckedSex.get() + "");
            }
            startActivity(RegisterInfoActivity.class, bundle);
        }else{
            // Without config it fetches first and navigates from the success callback; on failure
            // nothing opens.
            getRegisterConfig(new OkHttpCallBack<RegisterConfigBean.ResultBean>() {
                @Override
                public void onSuccess(RegisterConfigBean.ResultBean data) {
                    mPageData.set(data);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("config", mPageData.get());
                    if (mCanSubmit.get()) {
                        bundle.putString("sex", isCheckedSex.get() + "");
                    }
                    startActivity(RegisterInfoActivity.class, bundle);
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }


    });
    public BindingCommand<String> checkSexMan=new BindingCommand<>(()->{
        isCheckedSex.set(0);
        // Also published as a one-shot event so the view can react to this single tap.
        mUi.isCheckedSex.setValue(0);
        //如果选在完头像后
        if(isChooseAva.get()){
            mCanSubmit.set(true);
        }
    });
    public BindingCommand<String> checkSexW=new BindingCommand<>(()->{
        isCheckedSex.set(1);
        mUi.isCheckedSex.setValue(1);
        //如果选在完头像后
        if (isChooseAva.get()) {
            mCanSubmit.set(true);
        }

    });

    public BindingCommand<String> clickUpdateAvatar=new BindingCommand<>(()->{
        // Only signals the view that the user wants to choose an avatar; the selection itself
        // happens outside this ViewModel.
        mUi.chooseAvatar.setValue(true);
    });
    @Override
    public void getRegisterConfig(OkHttpCallBack<RegisterConfigBean.ResultBean> callBack) {
        model.getRegisterConfig(new OkHttpCallBack<RegisterConfigBean.ResultBean>() {
            @Override
            public void onSuccess(RegisterConfigBean.ResultBean data) {
                mPageData.set(data);
                showContent();
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                showContent();
            }
        });
    }

    /**
     * The success response is not read; a failure only calls showContent.
     */
    public void setAvatar(String url){
        model.setAvatar(url, new OkHttpCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {

            }

            @Override
            public void onFail(int code, String msg) {
                showContent();
            }
        });
    }
    @Override
    public void updateAvatar(File file, OkHttpCallBack<UploadImageBean> callBack) {
        model.updateAvatar(file, new OkHttpCallBack<UploadImageBean>() {
            @Override
            public void onSuccess(UploadImageBean data) {
                if(!TextUtils.isEmpty(data.getUrl())){
                    callBack.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                showToast(0,msg);
            }
        });

    }
    /**
     * One-shot events for the view, so a tap is delivered once rather than replayed to a new
     * observer.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Integer>isCheckedSex=new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean>chooseAvatar=new SingleLiveEvent<>();
    }
}
