/*
 * Holds the state of the follow step and turns model callbacks into UI state: the loaded list, how
 * many users were followed, how many are required, and whether submit is allowed. Failures are
 * shown as toasts except for code 9999, and list loading ends by showing the content on success
 * and on failure. The two binding commands lead to the main screen, one of them only after submit
 * has been enabled.
 */
package com.dranemex.eduvideo.mine.view.register_process.attention;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.main.ui.main.MainActivity;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.mine.login.AttentionListBean;
import com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean;

import java.util.ArrayList;
import java.util.List;

public class AttentionViewModel extends BaseViewModel<AttentionModel> implements IAttentionContractView.IViewModel {

    public ObservableField<RegisterConfigBean.ResultBean> mPageData = new ObservableField<>();

    /**
     * Starts as an empty list, so readers get a list before the first load completes.
     */
    public ObservableField<List<AttentionListBean.ResultBean.ListBean>> mAttentionData = new ObservableField<>(new ArrayList<>());

    /**
     * Set by the activity once mAttentionNum reaches mNeedAttentionNum; submitClick checks it.
     */
    public ObservableBoolean isCanSubmit = new ObservableBoolean(false);

    public ObservableInt mAttentionNum = new ObservableInt(0);
    public ObservableInt mNeedAttentionNum = new ObservableInt(0);
    public UIChangeObservable mUi = new UIChangeObservable();
    public BindingCommand<String> submitClick = new BindingCommand<>(() -> {
        // The score request is sent and the main screen opened at once, without waiting for the
        // request's reply.
        if (isCanSubmit.get()) {
            getRegisterScore();
            startActivity(MainActivity.class);
        }

    });
    /**
     * Opens the main screen with no check and no score request.
     */
    public BindingCommand<String> tiaoGuo = new BindingCommand<>(() -> {
        startActivity(MainActivity.class);
    });


    public AttentionViewModel(@NonNull Application application, AttentionModel model) {
        super(application, model);
    }

    @Override
    public void doAttention(String uid, OkHttpCallBack<OpenBean> callBack) {
        // Only success reaches the caller; failures end here with a toast.
        model.doAttention(uid, new OkHttpCallBack<OpenBean>() {
            @Override
            public void onSuccess(OpenBean data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onFail(int code, String msg) {
                if (code != 9999) {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    public void getAttentionList(OkHttpCallBack<AttentionListBean> callBack) {
        model.getAttentionList(new OkHttpCallBack<AttentionListBean>() {
            @Override
            public void onSuccess(AttentionListBean data) {
                // The list is stored before the caller runs, so the caller can read
                // mAttentionData; a null result skips both steps.
                if (data.getResult() != null) {
                    if (data.getResult().getList() != null) {
                        mAttentionData.set(data.getResult().getList());
                    }
                    callBack.onSuccess(data);
                }

                // Runs on success and failure alike, so the loading layout is cleared either way.
                showContent();
            }

            @Override
            public void onFail(int code, String msg) {
                if (code != 9999) {
                    showToast(msg);

                }
                showContent();
            }
        });
    }

    @Override
    public void getRegisterScore() {
        // Nothing is done with a successful reply.
        model.getRegisterScore(new OkHttpCallBack<OpenBean>() {
            @Override
            public void onSuccess(OpenBean data) {

            }

            @Override
            public void onFail(int code, String msg) {
                if (code != 9999) {
                    showToast(msg);
                }
            }
        });
    }

    public static class UIChangeObservable {
        public SingleLiveEvent<Boolean> choose_z_y = new SingleLiveEvent<>();

    }
}
