/*
 * View model for the jsbridge web view screen that turns RxBus messages into page state, close
 * requests and refresh events. registerRxBus listens on the main thread. Id 1009 fires refresh. Id
 * 10012 reports connectivity: it updates netWrokAvailable and either reloads or stops the web
 * view. Ids 1000 and 1004 with a ChildBean payload either push that bean to refreshH5 or set
 * mIsClose. Retry clicks route to the video cache list, the data page or a refresh, and
 * removeRxBus undoes the subscription made in registerRxBus.
 */
package com.dranemex.eduvideo.module_js.view.webView;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.dranemex.eduvideo.common.RxBusMessage;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.library_base.bus.RxSubscriptions;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.mine.view.download.data.MyDataActivity;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent.MyVideoFolderActivity;
import com.dranemex.eduvideo.network.bean.main.ChildBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class OpenWebViewModel extends BaseViewModel<BaseModel> {

    //rxBus
    private Disposable mSubscription;
    /**
     * Read only on disconnect; while it is null, the stopLoading call is skipped.
     */
    private BridgeWebView mBridgeWebView;
    public UIChangeObservable mUi = new UIChangeObservable();
    /**
     * The view binds to this; it flips to true when message 1004 arrives with a ChildBean.
     */
    public ObservableBoolean mIsClose = new ObservableBoolean(false);//关闭该画面
    public boolean isError = false;

    /**
     * Mirrors the last 10012 flag; it starts true, so the page counts as online until a disconnect
     * message arrives.
     */
    public boolean netWrokAvailable = true;


    public OpenWebViewModel(Application application) {
        super(application);
    }


    /**
     * Only the base handling runs; no onBackPressed call is made here.
     */
    @Override
    public void onBackBtnClick() {
        super.onBackBtnClick();

    }

    @Override
    public void registerRxBus() {
        mSubscription = RxBus.getDefault().toObservable(RxBusMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe(message -> {
            // Null messages are dropped before getId is read.
            if (message == null) {
                return;
            }
            if (message.getId() == 1009) {//js页面
                mUi.refresh.setValue(true);
            } else if (message.getId() == 10012) {
                // The cast unboxes the payload, so a 10012 message with a null or non-Boolean
                // payload throws inside the subscriber.
                if ((boolean) message.getMessage()) {//网络连接了
                    onRetryBtnClick(RETRY_RELOAD);
                    showContent();
                    netWrokAvailable = true;
                } else {
                    // Stops any pending page load while offline, leaving the screen on cached
                    // content as the failure text says.
                    if (mBridgeWebView != null) {
                        mBridgeWebView.stopLoading();
                    }
                    netWrokAvailable = false;
                    showFailure("网络已断开 仅展示缓存内容");
                }
            } else {
                Object object = message.getMessage();
                // Other ids, and payloads that are not ChildBean, are ignored; for 1004 only the
                // payload type matters, not its content.
                if (object != null && object instanceof ChildBean) {
                    ChildBean childBean = (ChildBean) object;
                    if (message.getId() == 1000) {
                        mUi.refreshH5.setValue(childBean);
                    } else if (message.getId() == 1004) {//关闭
                        mIsClose.set(true);
                    }
                }
            }
        });
        RxSubscriptions.add(mSubscription);
    }

    @Override
    public void onRetryBtnClick(int id) {
        super.onRetryBtnClick(id);
        // RETRY_VIDEO_CACHE opens the video folder list and RETRY_DATA opens the data page; any
        // other id, including the reload sent on reconnect, clears isError and fires refresh.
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
            // Removes the subscription before disposing it and nulls the field, so repeated calls
            // do nothing.
            RxSubscriptions.remove(mSubscription);
            mSubscription.dispose();
            mSubscription = null;
        }
    }

    /**
     * refreshH5 carries the ChildBean from message 1000, and refresh is fired by 1009 and by
     * default retries.
     */
    public static class UIChangeObservable {
        //refreshH5
        public SingleLiveEvent<ChildBean> refreshH5 = new SingleLiveEvent<>();
        //刷新
        public SingleLiveEvent<Boolean> refresh = new SingleLiveEvent<>();
    }

    public long exitTime = 0;

}
