package com.dranemex.copymvvm;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean;

import java.util.Map;

/**
 * Groups the model, view-model and view contracts for one screen.
 */
public interface IEmptyContractView {
    interface IModel {
        void getRegisterConfig(Map<String, String> map, OkHttpCallBack<RegisterConfigBean.ResultBean> callBack);
    }

    interface IViewModel {
        void getRegisterConfig(Map<String, String> map, OkHttpCallBack<RegisterConfigBean.ResultBean> callBack);
    }

    /**
     * The view passes only request parameters; the callback is added at the model and view-model
     * layers.
     */
    interface IView extends IBaseView {
        void getRegisterConfig(Map<String,String> map);

    }
}
