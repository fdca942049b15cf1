/*
 * Declares the view, model and view-model contracts for the avatar step. The model and view-model
 * share the same two calls, loading registration config and uploading an image file, and each
 * reports through an OkHttpCallBack.
 */
package com.dranemex.eduvideo.mine.view.register_process.updateAvatar;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.mine.UploadImageBean;
import com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean;

import java.io.File;

public interface IUpdateAvatarContractView {

    interface IView extends IBaseView{

        //获取完善用户信息需要的一些配置参数
        void getRegisterConfig();

    }

    interface IModel{
        //获取完善用户信息需要的一些配置参数
        void getRegisterConfig(OkHttpCallBack<RegisterConfigBean.ResultBean> callBack);

        /**
         * The resulting UploadImageBean carries the uploaded image's URL, which the activity reads
         * with getUrl.
         */
        void updateAvatar(File file, OkHttpCallBack<UploadImageBean> callback);
    }

    interface IViewModel{

        //获取完善用户信息需要的一些配置参数
        void getRegisterConfig(OkHttpCallBack<RegisterConfigBean.ResultBean> callBack);

        void updateAvatar(File file, OkHttpCallBack<UploadImageBean> callback);
    }


}
