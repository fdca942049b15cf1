package com.dranemex.eduvideo.library_base.mvvm.view_model;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.dranemex.eduvideo.R;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.loadsir.EmptyCallback;
import com.dranemex.eduvideo.library_base.loadsir.ErrorCallback;
import com.dranemex.eduvideo.library_base.loadsir.LoadingCallback;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.library_base.utils.GsonUtils;
import com.dranemex.eduvideo.library_base.utils.ToastUtil;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * @explain：MVVM的基ViewModel. Holds the page's model, asks the page (through the UIChangeLiveData
 * events that BaseActivity/BaseFragment observe) for toasts, dialogs, navigation and finishing,
 * and switches the page's LoadSir region between content, loading, empty and error.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements DefaultLifecycleObserver {
    protected M model;
    /**
     * The application context: pages opened with it need FLAG_ACTIVITY_NEW_TASK.
     */
    protected Context mContext;
    private UIChangeLiveData uc;
    //弱引用持有
    private WeakReference<LifecycleProvider> lifecycle;
    private LoadService loadService;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
        this.mContext = application.getApplicationContext();
    }

    /**
     * 注入RxLifecycle生命周期
     */
    public void injectLifecycleProvider(LifecycleProvider lifecycle) {
        this.lifecycle = new WeakReference<>(lifecycle);
    }

    public UIChangeLiveData getUC() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    /**
     * Toast with the warning icon.
     */
    public void showToast(String content) {
        showToast(ToastUtil.WARNING, content);
    }

    /**
     * @param type one of ToastUtil's types, it picks the icon
     */
    public void showToast(int type, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("content", content);
        getUC().getShowToast().setValue(params);
    }

    public void showDialog(String title) {
        getUC().getShowDialogEvent().setValue(title);
    }

    public void dismissDialog() {
        getUC().getDismissDialogEvent().call();
    }

    /**
     * 跳转页面
     */
    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    /**
     * 跳转页面
     *
     * @param bundle 跳转所携带的信息, may be null
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CLASS, clz);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        getUC().getStartActivityEvent().setValue(params);
    }

    /**
     * 关闭界面
     */
    public void finish() {
        getUC().getFinishEvent().call();
    }

    /**
     * 返回上一层
     */
    public void onBackPressed() {
        getUC().getOnBackPressedEvent().call();
    }

    /**
     * Puts the view under LoadSir: from now on the show* methods swap it for the loading, empty
     * or error page. A tap on such a page (where the callback lets it through) retries.
     */
    public void setLoadSir(View view) {
        loadService = LoadSir.getDefault().register(view, (Callback.OnReloadListener) v -> onRetryBtnClick(RETRY_RELOAD));
    }

    public LoadService getLoadSir() {
        return loadService;
    }

    public void showContent() {
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    public void showLoading() {
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }

    /**
     * Shows the empty page with the message as its text.
     */
    public void showEmpty(String message) {
        if (loadService == null) {
            return;
        }
        loadService.setCallBack(EmptyCallback.class, (context, view) -> {
            TextView tvEmpty = view.findViewById(R.id.tv_empty);
            tvEmpty.setText(message);
        });
        loadService.showCallback(EmptyCallback.class);
    }

    /**
     * Shows the error page with the message. Its buttons retry (RETRY_RELOAD), open the
     * downloaded videos (RETRY_VIDEO_CACHE) or the downloaded materials (RETRY_DATA) through
     * onRetryBtnClick, and its back arrow calls onBackBtnClick.
     */
    public void showFailure(String message) {
        if (loadService == null) {
            return;
        }
        loadService.setCallBack(ErrorCallback.class, (context, view) -> {
            TextView tvError = view.findViewById(R.id.tv_empty);
            tvError.setText(message);
            view.findViewById(R.id.btn_error_retry).setOnClickListener(v -> onRetryBtnClick(RETRY_RELOAD));
            view.findViewById(R.id.btn_error_video_cache).setOnClickListener(v -> onRetryBtnClick(RETRY_VIDEO_CACHE));
            view.findViewById(R.id.btn_error_data).setOnClickListener(v -> onRetryBtnClick(RETRY_DATA));
            view.findViewById(R.id.iv_error_back).setOnClickListener(v -> onBackBtnClick());
        });
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * Ids handed to onRetryBtnClick by the error page.
     */
    public static final int RETRY_RELOAD = 1;
    public static final int RETRY_VIDEO_CACHE = 2;
    public static final int RETRY_DATA = 3;

    /**
     * 错误页按钮点击, id is one of the RETRY_ values. Pages that retry override it.
     */
    public void onRetryBtnClick(int id) {
    }

    /**
     * 错误页返回按钮点击. Pages that go back override it.
     */
    public void onBackBtnClick() {
    }

    /**
     * 注册RxBus, called by the page once it is set up
     */
    public void registerRxBus() {
    }

    /**
     * 移除RxBus, called by the page when it is destroyed
     */
    public void removeRxBus() {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        onDestroy();
    }

    /**
     * Runs when the page that observes this ViewModel is destroyed.
     */
    public void onDestroy() {
    }

    /**
     * 本地缓存的用户信息; an empty bean (no uid) when nobody is logged in.
     */
    public UserInfoBean.ResultBean getUserInfo() {
        return AppOpenUtil.selectUserInfo();
    }

    /**
     * 缓存用户信息, in the form getUserInfo reads back.
     */
    public void saveUserInfo(UserInfoBean.ResultBean userInfo) {
        MMKV.defaultMMKV().putString(BaseConfig.KeyConfig.KEY_USER_INFO, GsonUtils.toJson(userInfo));
    }

    public static final class UIChangeLiveData {
        private SingleLiveEvent<Map<String, Object>> showToast;
        private SingleLiveEvent<String> showDialogEvent;
        private SingleLiveEvent<Void> dismissDialogEvent;
        private SingleLiveEvent<Map<String, Object>> startActivityEvent;
        private SingleLiveEvent<Map<String, Object>> startContainerActivityEvent;
        private SingleLiveEvent<Void> finishEvent;
        private SingleLiveEvent<Void> onBackPressedEvent;

        public SingleLiveEvent<Map<String, Object>> getShowToast() {
            return showToast = createLiveData(showToast);
        }

        public SingleLiveEvent<String> getShowDialogEvent() {
            return showDialogEvent = createLiveData(showDialogEvent);
        }

        public SingleLiveEvent<Void> getDismissDialogEvent() {
            return dismissDialogEvent = createLiveData(dismissDialogEvent);
        }

        public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            return startActivityEvent = createLiveData(startActivityEvent);
        }

        public SingleLiveEvent<Map<String, Object>> getStartContainerActivityEvent() {
            return startContainerActivityEvent = createLiveData(startContainerActivityEvent);
        }

        public SingleLiveEvent<Void> getFinishEvent() {
            return finishEvent = createLiveData(finishEvent);
        }

        public SingleLiveEvent<Void> getOnBackPressedEvent() {
            return onBackPressedEvent = createLiveData(onBackPressedEvent);
        }

        private <T> SingleLiveEvent<T> createLiveData(SingleLiveEvent<T> liveData) {
            if (liveData == null) {
                liveData = new SingleLiveEvent<>();
            }
            return liveData;
        }
    }

    /**
     * Keys of the navigation parameters the page reads.
     */
    public static final class ParameterField {
        public static String CLASS = "CLASS";
        public static String CANONICAL_NAME = "CANONICAL_NAME";
        public static String BUNDLE = "BUNDLE";
    }
}
