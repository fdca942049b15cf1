/*
 * Wraps each live-room backend call from RetrofitUtil's API service and adapts the ApiCallBack
 * result to the caller's OkHttpCallBack. Each method composes RxTransformer.transformer(), passes
 * success on after some null filtering, and passes failures on as (code, msg), dropping detailMsg.
 * Most also report the failure through AppInfoUtil.doUpError, tagged with the method's name. No
 * state is kept between calls, so they can run in any order; CCLiveViewModel chains them into the
 * room's loading sequence.
 */
package com.dranemex.eduvideo.module_video.view.cc.live;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBeanNew;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.live.LiveDanMuBean;
import com.dranemex.eduvideo.network.bean.live.LiveInfoBean;
import com.dranemex.eduvideo.network.bean.live.LiveListenerDialogBean;
import com.dranemex.eduvideo.network.bean.live.ShoppingCarBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class CCLiveModel extends BaseModel implements ICCLiveContractView.IModel {

    /**
     * Loads the room's info. Unlike the sibling methods, a null response is turned into a failure
     * so the caller always hears back.
     */
    @Override
    public void getLiveInfo(Map<String, String> option, OkHttpCallBack<LiveInfoBean> callBack) {
        RetrofitUtil.getInstance().getApiService().getLiveInfo(option)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<LiveInfoBean>() {
                    @Override
                    public void onSuccess(LiveInfoBean response) {
                        // Code 9999 marks this locally made failure; CCLiveViewModel.collectLesson
                        // skips its toast for that same code.
                        if (response != null) {
                            callBack.onSuccess(response);
                        }else {
                            callBack.onFail(9999, "直播信息为空");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String detailMsg) {
                        // The caller is told before the error is reported, so the UI reaction does
                        // not wait on reporting.
                        callBack.onFail(code, msg);
                        AppInfoUtil.getInstance().doUpError(code, "getLiveInfo", msg);
                    }
                });
    }

    /**
     * Sends a status change with no callback. The caller learns nothing of the outcome, and
     * success is ignored. Failure is only logged and reported.
     */
    public void setFzbStatus(String status) {
        // subscribeOn and observeOn are set here before compose, so the work runs on the io
        // scheduler and the result is handled on the Android main thread.
        RetrofitUtil.getInstance().getApiService().fzbTurnOff(status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxTransformer.transformer())
            .subscribe(new ApiCallBack<BaseBeanNew<List<Object>>>() {
                @Override
                public void onFail(int code, String msg, String detailMsg) {
                    Logger.e("防作弊状态："+code +"---"+ msg);
                    AppInfoUtil.getInstance().doUpError(code, "fzbTurnOff", msg);
                }

                @Override
                public void onSuccess(BaseBeanNew<List<Object>> response) {

                }
            });
    }

    /**
     * Forwards the whole OpenBean. If the response or its result is null, neither onSuccess nor
     * onFail is called, so the caller gets no answer.
     */
    public void collectLesson(String class_hour_id, OkHttpCallBack<OpenBean> callBack){
        RetrofitUtil.getInstance().getApiService()
                .collectLesson(class_hour_id)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean response) {
                        if (response != null && response.getResult()!=null){
                            callBack.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String detailMsg) {
                        callBack.onFail(code,msg);
                        AppInfoUtil.getInstance().doUpError(code, "collectLesson", msg);
                    }
                });
    }
    /**
     * Unlike the other methods, this one passes on only the result part of LiveDanMuBean, because
     * the caller stores just that.
     */
    @Override
    public void getDanMuListInfo(Map<String, String> option, OkHttpCallBack<LiveDanMuBean.ResultBean> callBack) {
        RetrofitUtil.getInstance().getApiService().getDanMuListInfo(option)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<LiveDanMuBean>() {
                    @Override
                    public void onSuccess(LiveDanMuBean response) {
                        if (response != null && response.getResult()!=null){
                            // A null response or result silences the callback. CCLiveViewModel's
                            // retry only starts from onFail, so this case never triggers it.
                            callBack.onSuccess(response.getResult());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String detailMsg) {
                        callBack.onFail(code,msg);
                        AppInfoUtil.getInstance().doUpError(code, "getDanMuListInfo", msg);
                    }
                });
    }

    /**
     * Posts a danmu message built by the caller; live_id is already put into the map by
     * CCLiveViewModel.sendDanMu. A null result gets no reply.
     */
    @Override
    public void sendDanMu(Map<String, String> option, OkHttpCallBack<OpenBean> callBack) {
        RetrofitUtil.getInstance().getApiService().sendDanMu(option)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean response) {
                        if (response != null && response.getResult()!=null){
                            callBack.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String detailMsg) {
                        callBack.onFail(code,msg);
                        AppInfoUtil.getInstance().doUpError(code, "sendDanMu", msg);
                    }
                });
    }

    /**
     * Sends a like with the given parameters. As with sendDanMu, a null response or result leaves
     * the callback without any reply.
     */
    @Override
    public void doDianZan(Map<String, String> option, OkHttpCallBack<OpenBean> callBack) {
        RetrofitUtil.getInstance().getApiService().doDianZan(option)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean response) {
                        if (response != null && response.getResult()!=null){
                            callBack.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String detailMsg) {
                        callBack.onFail(code,msg);
                        AppInfoUtil.getInstance().doUpError(code, "doDianZan", msg);
                    }
                });
    }

    /**
     * Sends a gift reward. The same null rule applies: no callback fires unless the response and
     * its result are both present.
     */
    @Override
    public void rewardGifts(Map<String, String> option, OkHttpCallBack<OpenBean> callBack) {
        RetrofitUtil.getInstance().getApiService().rewardGifts(option)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean response) {
                        if (response != null && response.getResult()!=null){
                            callBack.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String detailMsg) {
                        callBack.onFail(code,msg);
                        AppInfoUtil.getInstance().doUpError(code, "rewardGifts", msg);
                    }
                });
    }

    /**
     * Only a null response is filtered; a response with a null result still reaches onSuccess, and
     * CCLiveViewModel checks the result itself.
     */
    @Override
    public void getLiveLesson(Map<String, String> option, OkHttpCallBack<ShoppingCarBean> callBack) {
        RetrofitUtil.getInstance().getApiService().getLiveLesson(option)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<ShoppingCarBean>() {
                    @Override
                    public void onSuccess(ShoppingCarBean response) {
                        if (response != null){
                            callBack.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String detailMsg) {
                        callBack.onFail(code,msg);
                        AppInfoUtil.getInstance().doUpError(code, "getLiveLesson", msg);
                    }
                });
    }

    /**
     * Fetches the listener dialog content and hands the whole bean to the caller, which unwraps
     * its result.
     */
    @Override
    public void getLiveListenerDialog(Map<String, String> option, OkHttpCallBack<LiveListenerDialogBean> callBack) {
        RetrofitUtil.getInstance().getApiService().getLiveListenerDialog(option)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<LiveListenerDialogBean>() {
                    @Override
                    public void onSuccess(LiveListenerDialogBean response) {
                        if (response != null){
                            callBack.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String detailMsg) {
                        // Failures here go back to the caller but are not passed to doUpError,
                        // unlike the other calls.
                        callBack.onFail(code,msg);
                    }
                });
    }

    /**
     * Fetches a score and forwards any non-null response, even one whose result is null.
     */
    public void getFzbScore(Map<String, String> option, OkHttpCallBack<OpenBean> callBack){
        RetrofitUtil.getInstance().getApiService()
                .getFzbScore(option)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean response) {
                        if (response != null){
                            callBack.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String detailMsg) {
                        callBack.onFail(code,msg);
                        AppInfoUtil.getInstance().doUpError(code, "getFzbScore", msg);
                    }
                });
    }

}
