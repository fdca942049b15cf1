package com.dranemex.copymvvm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean;

import java.util.Map;

/**
 * View model for the empty contract, with EmptyModel as its model type through BaseViewModel.
 */
public class EmptyViewModel extends BaseViewModel<EmptyModel> implements IEmptyContractView.IViewModel {
    /**
     * Holds one-shot events for the view to observe, so a result is delivered once rather than
     * replayed.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Boolean> menuDataLoadOk = new SingleLiveEvent<>();
    }

    public UIChangeObservable mUi = new UIChangeObservable();

    public EmptyViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Lets the caller pass in the model instance directly.
     */
    public EmptyViewModel(@NonNull Application application, EmptyModel model) {
        super(application, model);
    }

    @Override
    public void getRegisterConfig(Map<String, String> map, OkHttpCallBack<RegisterConfigBean.ResultBean> callBack) {

    }
}
