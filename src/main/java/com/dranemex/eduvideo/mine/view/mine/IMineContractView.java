/*
 * Defines the contract for a profile screen: a model whose five requests each hand their result to
 * an OkHttpCallBack typed with that request's response bean, and a view type.
 */
package com.dranemex.eduvideo.mine.view.mine;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.mine.UploadImageBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.NewMineTabDataBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.NewbieTaskBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.VipCollectionBean;

import java.io.File;

public interface IMineContractView {
    interface IModel {
        void getUserInfo(OkHttpCallBack<UserInfoBean.ResultBean> httpCallBack);

        void getTabInfo(String type, OkHttpCallBack<NewMineTabDataBean> httpCallBack);

        void updateAvatar(File file, OkHttpCallBack<UploadImageBean> httpCallBack);

        void getNewbieTask(OkHttpCallBack<NewbieTaskBean> httpCallBack);

        void getVipCardCollection(OkHttpCallBack<VipCollectionBean> httpCallBack);
    }

    /**
     * Declares no members of its own, so an implementing view needs only what IBaseView requires.
     */
    interface IView extends IBaseView {

    }
}
