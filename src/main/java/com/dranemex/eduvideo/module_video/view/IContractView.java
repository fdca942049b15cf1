/*
 * Groups the contracts for video pages: an empty view marker and two model interfaces whose
 * methods each take request parameters and report back through an OkHttpCallBack. Each call
 * returns nothing; its outcome arrives later through onSuccess or onFail.
 */
package com.dranemex.eduvideo.module_video.view;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.live.LiveListenerDialogBean;
import com.dranemex.eduvideo.network.bean.video.PlayVideoInfo;
import com.dranemex.eduvideo.network.bean.video.VideoQaListBean;

import java.util.Map;

public interface IContractView {
    interface IView extends IBaseView {

    }

    /**
     * Model side of a video page: loads play info and question lists, saves a question, and
     * reports watching, collection and score requests.
     */
    interface ICCModel {
        void getPlayVideoInfo(Map<String, String> option, OkHttpCallBack<PlayVideoInfo.ResultBean> callBack);

        void saveQa(Map<String, String> qaMap, OkHttpCallBack<OpenBean> callBack);

        void getVideoQaList(Map<String, String> option, OkHttpCallBack<VideoQaListBean.ResultBean> callBack);

        void watchVideoListener(Map<String, String> option, OkHttpCallBack<LiveListenerDialogBean> callBack);

        void collectLesson(String class_hour_id, OkHttpCallBack<OpenBean> callBack);

        void getFzbScore(Map<String, String> option, OkHttpCallBack<OpenBean> callBack);

    }

    /**
     * Narrower model contract that carries only question saving, for pages that post questions and
     * need nothing else.
     */
    interface IPostModel {
        void saveQa(Map<String, String> qaMap, OkHttpCallBack<OpenBean> callBack);
    }

}
