/*
 * Fetches order payment data by calling the createOrder API with the given map and forwarding the
 * outcome to an OkHttpCallBack.
 */
package com.dranemex.eduvideo.main.ui.pay;

import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.pay.CreateOrderBean;

import java.util.Map;

public class PayModel extends BaseModel implements IPayContractView.IModel {

    @Override
    public void getPayInfo(Map<String, String> map, OkHttpCallBack<CreateOrderBean.ResultBean> callBack) {
        RetrofitUtil.getInstance().getApiService()
                .createOrder(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean data) {
                        // A reply with no data or no result reaches neither callback method, so
                        // the caller gets no answer.
                        if (data != null && data.getResult() != null) {
                            callBack.onSuccess(data.getResult());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String data) {
                        callBack.onFail(code, msg);
                        // The failure is also reported under the createOrder tag after the caller
                        // is told.
                        AppInfoUtil.getInstance().doUpError(code, "createOrder", msg);
                    }
                });
    }
}
