/*
 * Holds the payment screen's state: getPayInfo asks PayModel for order payment data and publishes
 * a non-null reply through mUi.startPayEvent, which PayActivity observes to launch the payment
 * client. Failures become toasts instead. It also keeps a bus subscription that registerRxBus
 * opens and removeRxBus closes.
 */
package com.dranemex.eduvideo.main.ui.pay;

import android.app.Application;

import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.library_base.bus.RxSubscriptions;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.pay.CreateOrderBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PayViewModel extends BaseViewModel<PayModel> implements IPayContractView.IViewModel {
    private Disposable mSubscription;
    public UIChangeObservable mUi = new UIChangeObservable();

    public PayViewModel(Application application, PayModel model) {
        super(application, model);
    }

    /**
     * Groups the events the activity observes; startPayEvent carries each order reply.
     */
    public static class UIChangeObservable {
        // 支付
        public SingleLiveEvent<CreateOrderBean.ResultBean> startPayEvent = new SingleLiveEvent<>();
    }

    @Override
    public void getPayInfo(Map<String, String> map) {
        model.getPayInfo(map, new OkHttpCallBack<CreateOrderBean.ResultBean>() {
            @Override
            public void onSuccess(CreateOrderBean.ResultBean data) {
                if (data != null) {
                    // Setting the event triggers the payment start in PayActivity before
                    // showContent is called.
                    mUi.startPayEvent.setValue(data);
                    showContent();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures with code 9999 show no toast; every other code shows the server
                // message.
                if (code != 9999) {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    public void registerRxBus() {
        mSubscription = RxBus.getDefault().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {

                });
        RxSubscriptions.add(mSubscription);
    }

    @Override
    public void removeRxBus() {
        // Guarded so a second call, or a call before registerRxBus, does nothing.
        if (mSubscription != null && !mSubscription.isDisposed()) {
            RxSubscriptions.remove(mSubscription);
            mSubscription.dispose();
            mSubscription = null;
        }
    }
}
