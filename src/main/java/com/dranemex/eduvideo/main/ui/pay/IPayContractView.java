/*
 * Contract for the payment screen: the model fetches order payment data through a callback, the
 * view model starts that fetch from a parameter map.
 */
package com.dranemex.eduvideo.main.ui.pay;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.pay.CreateOrderBean;

import java.util.Map;

public interface IPayContractView {
    interface IView extends IBaseView {
    }

    interface IModel {
        void getPayInfo(Map<String, String> map, OkHttpCallBack<CreateOrderBean.ResultBean> callBack);
    }

    interface IViewModel {
        void getPayInfo(Map<String, String> map);
    }
}
