/*
 * Groups the view, model and view-model contracts for the download screen; only the model and
 * view-model declare methods.
 */
package com.dranemex.eduvideo.mine.view.download;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;

import java.util.Map;

public interface IDownLoadContractView {

    interface IView extends IBaseView {

    }

    interface IModel {
        /**
         * Results return asynchronously through callBack, typed to OpenBean, rather than as a
         * return value.
         */
        void saveQa(Map<String, String> map, OkHttpCallBack<OpenBean> callBack);
    }

    interface IViewModel {
        void getLiveInfo(Map<String, String> map);
    }
}
