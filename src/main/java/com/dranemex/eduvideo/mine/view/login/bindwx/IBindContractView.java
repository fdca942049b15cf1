/*
 * Contract for the binding screen: an empty view interface extending IBaseView, plus the model
 * calls that BindModel implements. Each model call sends a string map to the server and reports
 * its result asynchronously through the given OkHttpCallBack instead of returning it.
 */
package com.dranemex.eduvideo.mine.view.login.bindwx;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.mine.login.LoginBean;
import com.dranemex.eduvideo.network.bean.mine.login.SaveWxInfo;

import java.util.Map;

public interface IBindContractView {

    interface ILoginView extends IBaseView {


    }

    interface IModel {

        void doLoginByCode(Map<String, String> requestMap, OkHttpCallBack<LoginBean> okHttpCallBack);

        void sendLoginCode(Map<String, String> params, OkHttpCallBack<BaseBean> okHttpCallBack);

        void setAccountWeixinBind(Map<String, String> params, OkHttpCallBack<LoginBean> okHttpCallBack);

        void saveWeixinUserInfo(Map<String, String> params, OkHttpCallBack<SaveWxInfo> okHttpCallBack);

    }
}
