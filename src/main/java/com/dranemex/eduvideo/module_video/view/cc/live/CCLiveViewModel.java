/*
 * Holds a CC live room's state in observable fields and drives its loading through CCLiveModel.
 * getLiveInfo resets a retry flag and loads room info; each successful load fills the fields and
 * requests the danmu list. If that list fails, room info is loaded once more, which requests the
 * list again. Results reach the activity either through the fields or as SingleLiveEvent values in
 * mUi. Other methods send danmu, collect the lesson and fetch side data, some passing results back
 * through caller callbacks. sendDanMu needs room info loaded first.
 */
package com.dranemex.eduvideo.module_video.view.cc.live;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.mine.config.MineConfig;
import com.dranemex.eduvideo.module_js.view.sms.OpenWebViewActivity;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.bean.live.LiveDanMuBean;
import com.dranemex.eduvideo.network.bean.live.LiveInfoBean;
import com.dranemex.eduvideo.network.bean.live.LiveListenerDialogBean;
import com.dranemex.eduvideo.network.bean.live.ShoppingCarBean;

import java.util.List;
import java.util.Map;

public class CCLiveViewModel extends BaseViewModel<CCLiveModel> implements ICCLiveContractView.IView {

    public CCLiveViewModel(Application application, CCLiveModel model) {
        super(application, model);
    }

    /**
     * Event channels the activity observes; each is set only after the matching field above has
     * been filled.
     */
    public UIChangeObservable mUi = new UIChangeObservable();

    /**
     * Latest danmu list, replaced on each successful getDanMuListInfo.
     */
    public ObservableField<LiveDanMuBean.ResultBean> mDanMuListBean = new ObservableField<>();
    /**
     * Whole room-info response. getResult carries the live_id copied from the request, which
     * sendDanMu reads back.
     */
    public ObservableField<LiveInfoBean> mLiveInfo = new ObservableField<>();
    public ObservableField<LiveInfoBean.ResultBean.LiveInfo> mLiveVideoInfo = new ObservableField<>();
    /**
     * Gift list from room info, refreshed on each successful load.
     */
    public ObservableField<List<LiveInfoBean.ResultBean.GiftListBean>> mGiftList = new ObservableField<>();
    // 满意度链接
    public ObservableField<String> satisfactionUrl = new ObservableField<>();
    /**
     * Whether the emoji panel shows; it starts hidden.
     */
    public ObservableBoolean mShowEmoji = new ObservableBoolean(false);

    /**
     * Tapping the input field hides the emoji panel.
     */
    public BindingCommand<String> ediClick = new BindingCommand<>(() -> {
        mShowEmoji.set(false);
    });

    /**
     * Opens the lesson detail page from room info. Before room info loads, a tap does nothing.
     */
    public BindingCommand<String> goLessonDetail = new BindingCommand<>(value -> {
        if (mLiveInfo.get() != null && mLiveInfo.get().getResult() != null) {
            OpenParamsBean openParamsBean = new OpenParamsBean();
            openParamsBean.setUrl(mLiveInfo.get().getResult().getLesson_detail());
            OpenWebViewActivity.open(mContext, openParamsBean);
        }
    });

    /**
     * Opens the satisfaction page set by room info; a null or empty URL makes the tap do nothing.
     */
    public BindingCommand<String> goSatisfactionUrl = new BindingCommand<>(value->{
        if (!TextUtils.isEmpty(satisfactionUrl.get())){
            OpenParamsBean openParamsBean = new OpenParamsBean();
            openParamsBean.setUrl(satisfactionUrl.get());
            OpenWebViewActivity.open(mContext, openParamsBean);
        }
    });

    /**
     * Takes the page URL from default MMKV under "msgUrl". When the key is absent, the empty
     * default means no page opens.
     */
    public BindingCommand<String> goReportUrl = new BindingCommand<>(value->{
        String tabInfo = MMKV.defaultMMKV().getString(MineConfig.KeyConfig.KEY_MENU_TAB_INFO, "");
        String url = MMKV.defaultMMKV().getString("msgUrl", "");
        if (!TextUtils.isEmpty(url)){
            OpenParamsBean openParamsBean = new OpenParamsBean();
            openParamsBean.setUrl(url);
            OpenWebViewActivity.open(mContext, openParamsBean);
        }
    });

    // Set once a danmu failure has reloaded live info; cleared on each new getLiveInfo call.
    private boolean mDanMuReloaded;

    /**
     * Entry point for a fresh load. Resetting the flag gives each call its own single reload.
     * Trace: info OK → danmu fails → reload → info OK → danmu fails again → flag already set, so
     * it stops after two info requests.
     */
    @Override
    public void getLiveInfo(Map<String, String> option) {
        mDanMuReloaded = false;
        getLiveInfoData(option);
    }

    /**
     * Fire-and-forget: the model reports no outcome back here.
     */
    public void setFzbStatus(String status) {
        model.setFzbStatus(status);
    }

    // 收藏课堂
    public void collectLesson(String class_hour_id){
        // Success arrives only when the model saw a non-null result, so collectLessonOk is set
        // only for a real result.
        model.collectLesson(class_hour_id, new OkHttpCallBack<OpenBean>() {
            @Override
            public void onSuccess(OpenBean response) {
                mUi.collectLessonOk.setValue(true);
            }

            @Override
            public void onFail(int code, String msg) {
                // A 9999 failure gets no toast; any other code shows msg.
                if (code != 9999){
                    showToast(msg);
                }
            }
        });
    }

    // 获取弹幕信息
    @Override
    public void getDanMuListInfo(Map<String, String> option) {
        // Called by getLiveInfoData after every successful room-info load, including the reload.
        model.getDanMuListInfo(option, new OkHttpCallBack<LiveDanMuBean.ResultBean>() {
            @Override
            public void onSuccess(LiveDanMuBean.ResultBean response) {
                // The field is set before the event fires, so observers reading mDanMuListBean see
                // the new list.
                mDanMuListBean.set(response);
                mUi.liveDanMuListInfoLoadOk.setValue(true);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure reloads live info once, and that success asks for this list again.
                if (!mDanMuReloaded) {
                    mDanMuReloaded = true;
                    getLiveInfoData(option);
                }
            }
        });
    }
    /**
     * Shared by the first load and the danmu-failure reload, so it must not touch mDanMuReloaded.
     */
    private void getLiveInfoData(Map<String, String> option) {
        model.getLiveInfo(option, new OkHttpCallBack<LiveInfoBean>() {
            @Override
            public void onSuccess(LiveInfoBean bean) {
                // The danmu request goes out even when the room-info result is null, and before
                // any field is updated.
                getDanMuListInfo(option);
                String live_id = option.get("live_id");
                if (bean != null && bean.getResult() != null) {
                    LiveInfoBean.ResultBean resultBean = bean.getResult();
                    // The banned flag is stored in the app-wide AppInfoUtil, not in this view
                    // model. Any value other than "1" clears it.
                    if ("1".equals(resultBean.getIs_banned())) {
                        AppInfoUtil.getInstance().setLiveBannedStatus(true);
                    }else {
                        AppInfoUtil.getInstance().setLiveBannedStatus(false);
                    }
                    // live_id comes from the request map and is stored on the result; option.get
                    // gives null if the caller left it out.
                    resultBean.setLive_id(live_id);
                    mLiveInfo.set(bean);
                    satisfactionUrl.set(resultBean.getSatisfaction_url());
                    mLiveVideoInfo.set(resultBean.getLive_info());
                    mGiftList.set(resultBean.getGift_list());
                    // liveInfoLoadOk fires on every valid load: true when auth is "1", false for
                    // any other value, including null.
                    if (TextUtils.equals(resultBean.getAuth(),"1")){
                        mUi.liveInfoLoadOk.setValue(true);
                    }else {
                        mUi.liveInfoLoadOk.setValue(false);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Covers the 9999 case from the model when the response is null, as well as
                // network and server errors.
                showFailure(msg);
            }
        });
    }

    // 发送弹幕
    @Override
    public void sendDanMu(Map<String, String> option, OkHttpCallBack<OpenBean> callBack) {
        // Nothing is sent and the callback never fires until room info has loaded.
        if (mLiveInfo.get()!=null){
            LiveInfoBean.ResultBean resultBean = mLiveInfo.get().getResult();
            if (resultBean!=null){
                // This writes into the caller's own map, so the caller sees live_id added
                // afterward.
                option.put("live_id",resultBean.getLive_id());
            }
            model.sendDanMu(option, new OkHttpCallBack<OpenBean>() {
                @Override
                public void onSuccess(OpenBean bean) {
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFail(int code, String msg) {
                    callBack.onFail(code,msg);
                }
            });
        }
    }

    // 获取购物车数据
    @Override
    public void getLiveLesson(Map<String, String> option) {
        // Only a non-null result is published; failures are dropped with no event or message.
        model.getLiveLesson(option, new OkHttpCallBack<ShoppingCarBean>() {
            @Override
            public void onSuccess(ShoppingCarBean response) {
                if (response != null && response.getResult() != null) {
                    mUi.ShoppingCarData.setValue(response.getResult());
                }

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    public void getLiveListenerDialog(Map<String, String> option, OkHttpCallBack<LiveListenerDialogBean.ResultBean> callBack) {
        // The model passes the whole bean. Here it is unwrapped, and a null result leaves the
        // caller's callback without any reply.
        model.getLiveListenerDialog(option, new OkHttpCallBack<LiveListenerDialogBean>() {
            @Override
            public void onSuccess(LiveListenerDialogBean response) {
                if (response != null && response.getResult() != null) {
                    callBack.onSuccess(response.getResult());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(code,msg);
            }
        });
    }

    public void getFzbScore(Map<String, String> option, OkHttpCallBack<OpenBean> callBack){
        // Failures are swallowed, so the caller's callback hears only success.
        model.getFzbScore(option, new OkHttpCallBack<OpenBean>() {
            @Override
            public void onSuccess(OpenBean bean) {
                callBack.onSuccess(bean);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Single-event wrappers for one-off UI signals such as load results and shopping-cart data.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Boolean> liveInfoLoadOk = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> liveDanMuListInfoLoadOk = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> collectLessonOk = new SingleLiveEvent<>();
        public SingleLiveEvent<ShoppingCarBean.ResultBean> ShoppingCarData = new SingleLiveEvent<>();
        public SingleLiveEvent<LiveListenerDialogBean.ResultBean> liveListenerDialog = new SingleLiveEvent<>();
    }
}
