/*
 * Declares the attention step's contract as three nested interfaces. The screen exposes triggers.
 * The view model and the model each fetch the attention list and submit a selection string, with
 * results delivered through OkHttpCallBack.
 */
package com.dranemex.eduvideo.mine.view.register_process.attention;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.mine.login.AttentionListBean;

public interface IAttentionContractView {

    interface IView extends IBaseView {
        void getAttentionList();

        void doAttention();
    }

    interface IViewModel {
        void getAttentionList(OkHttpCallBack<AttentionListBean> callBack);

        /**
         * Unlike IModel.getRegisterScore, this takes no callback, so callers of this method
         * receive no result through it.
         */
        void getRegisterScore();

        void doAttention(String attentionStr, OkHttpCallBack<OpenBean> callBack);
    }

    interface IModel {
        void getAttentionList(OkHttpCallBack<AttentionListBean> callBack);

        void getRegisterScore(OkHttpCallBack<OpenBean> callBack);

        void doAttention(String attentionStr, OkHttpCallBack<OpenBean> callBack);
    }
}
