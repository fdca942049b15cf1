/*
 * View model that turns RxBus messages into screen state and UI events. registerRxBus subscribes
 * to RxBusMessage on the main thread. Id 10012 carries a connectivity flag that either reloads and
 * shows content or shows a failure notice. Id 1006 with a String payload is forwarded to
 * paySuccess. onRetryBtnClick sends retry ids to the video cache list, the data page or a refresh
 * event. removeRxBus disposes the subscription, so the two calls are meant to be paired over the
 * owner's lifecycle.
 */
package com.dranemex.eduvideo.module_js.view.sms;

import android.app.Application;

import com.dranemex.eduvideo.common.RxBusMessage;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.library_base.bus.RxSubscriptions;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.mine.view.download.data.MyDataActivity;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent.MyVideoFolderActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class OpenWebViewModel extends BaseViewModel<BaseModel> {

    //rxBus
    private Disposable mSubscription;
    /**
     * Events the view observes: paySuccess carries the 1006 payload, and refresh asks the page to
     * reload.
     */
    public UIChangeObservable mUi = new UIChangeObservable();
    /**
     * Cleared by the default retry branch before a refresh is requested.
     */
    public boolean isError = false;

    public OpenWebViewModel(Application application) {
        super(application);
    }

    @Override
    public void registerRxBus() {
        // observeOn moves delivery to the main thread, where showContent, showFailure and the
        // setValue calls run.
        mSubscription = RxBus.getDefault().toObservable(RxBusMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe(message -> {
            if (message.getId() == 10012) {
                // The cast unboxes the payload, so a 10012 message whose payload is null or not a
                // Boolean throws inside the subscriber.
                if ((boolean) message.getMessage()) {//网络连接了
                    // Reconnecting reuses the retry handler with RETRY_RELOAD, then switches the
                    // screen state to content.
                    onRetryBtnClick(RETRY_RELOAD);
                    showContent();
                } else {
                    showFailure("网络已断开 仅展示缓存内容");
                }
            } else if (message != null) {
                Object msgData = message.getMessage();
                // Ids other than 1006, and payloads that are not Strings, are ignored.
                if (msgData instanceof String) {
                    String strMsgData = (String) msgData;
                    if (message.getId() == 1006) {
                        mUi.paySuccess.setValue(strMsgData);
                    }
                }
            }
        });
        // Registering the disposable here lets removeRxBus take it out again.
        RxSubscriptions.add(mSubscription);
    }

    @Override
    public void onBackBtnClick() {
        super.onBackBtnClick();
        // Runs the back navigation after the base class handling.
        onBackPressed();
    }

    @Override
    public void onRetryBtnClick(int id) {
        super.onRetryBtnClick(id);
        // RETRY_VIDEO_CACHE opens the video folder list and RETRY_DATA opens the data page; any
        // other id clears isError and fires refresh.
        switch (id) {
            case RETRY_VIDEO_CACHE:
                MyVideoFolderActivity.open(getApplication(), null);
                break;
            case RETRY_DATA:
                startActivity(MyDataActivity.class);
                break;
            default:
                isError = false;
                mUi.refresh.setValue(true);
                break;
        }
    }

    @Override
    public void removeRxBus() {
        //将订阅者从 CompositeDisposable 中移除。
        if (mSubscription != null && !mSubscription.isDisposed()) {
            // Removes the subscription from the shared container before disposing it, then nulls
            // the field, so a second call does nothing.
            RxSubscriptions.remove(mSubscription);
            mSubscription.dispose();
            mSubscription = null;
        }
    }

    public static class UIChangeObservable {
        //paySuccess
        public SingleLiveEvent<String> paySuccess = new SingleLiveEvent<>();
        //刷新
        public SingleLiveEvent<Boolean> refresh = new SingleLiveEvent<>();
    }
}
