/*
 * Declares the contract for the live-stream screen. IModel lists the network calls, and each one
 * takes a parameter map plus an OkHttpCallBack that receives the parsed bean. IView lists the
 * requests the view side can start.
 */
package com.dranemex.eduvideo.module_video.view.cc.live;

import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.live.LiveDanMuBean;
import com.dranemex.eduvideo.network.bean.live.LiveInfoBean;
import com.dranemex.eduvideo.network.bean.live.LiveListenerDialogBean;
import com.dranemex.eduvideo.network.bean.live.ShoppingCarBean;

import java.util.Map;

public interface ICCLiveContractView {

    /**
     * Every IModel method is asynchronous and reports through its callback rather than through a
     * return value.
     */
    interface IModel {
        // 获取直播详情
        void getLiveInfo(Map<String, String> params, OkHttpCallBack<LiveInfoBean> callBack);

        // 获取弹幕列表
        void getDanMuListInfo(Map<String, String> params, OkHttpCallBack<LiveDanMuBean.ResultBean> callBack);

        // 获取购物车
        void getLiveLesson(Map<String, String> params, OkHttpCallBack<ShoppingCarBean> callBack);

        // 弹窗监听
        void getLiveListenerDialog(Map<String, String> params, OkHttpCallBack<LiveListenerDialogBean> callBack);

        // 发送弹幕
        void sendDanMu(Map<String, String> params, OkHttpCallBack<OpenBean> callBack);

        // 打赏礼物
        void rewardGifts(Map<String, String> params, OkHttpCallBack<OpenBean> callBack);

        //点赞
        void doDianZan(Map<String, String> params, OkHttpCallBack<OpenBean> callBack);
    }

    /**
     * The first three IView methods take only parameters and return nothing, so the caller gets no
     * result from them directly. getLiveListenerDialog's callback receives
     * LiveListenerDialogBean.ResultBean, the inner result, while IModel's matching method delivers
     * the whole LiveListenerDialogBean.
     */
    interface IView {

        // 直播详情
        void getLiveInfo(Map<String, String> params);

        // 弹幕内容
        void getDanMuListInfo(Map<String, String> params);

        // 购物车
        void getLiveLesson(Map<String, String> params);

        // 弹窗监听
        void getLiveListenerDialog(Map<String, String> params, OkHttpCallBack<LiveListenerDialogBean.ResultBean> callBack);

        /**
         * Sends a danmu, and the callback receives the OpenBean response, the same type
         * IModel.sendDanMu delivers.
         */
        void sendDanMu(Map<String, String> params, OkHttpCallBack<OpenBean> callBack);
    }
}
