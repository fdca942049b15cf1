/*
 * Defines the MVVM contract for the download-history screens, with a view marker, a view model
 * that fetches live info from a parameter map, and a model that posts a map through an OkHttp
 * callback.
 */
package com.dranemex.eduvideo.module_video.view.video_down.video_down_history;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;

import java.util.Map;

public interface IDownLoadContractView {

    interface IView extends IBaseView {
    }

    interface IViewModel {
        void getLiveInfo(Map<String,String> map);
    }

    interface IModel {
        void saveQa(Map<String, String> map, OkHttpCallBack<OpenBean> callBack);
    }
}
