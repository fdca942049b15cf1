/*
 * Declares the main screen's contract: an empty view type built on IBaseView, and a model type.
 * The model fetches menu data, checks for app updates, refreshes the API base URL and fetches ad
 * data. Each request method reports through an OkHttpCallBack; setApiBaseUrl takes no callback.
 */
package com.dranemex.eduvideo.main.ui.main;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.main.AdBean;
import com.dranemex.eduvideo.network.bean.main.CheckAppUpdateBean;
import com.dranemex.eduvideo.network.bean.main.MainTopAndBottomData;

import java.util.Map;

public interface IMainContractView {

    interface IView extends IBaseView {

    }

    interface IModel {

        /**
         * 主菜单数据
         */
        void getMainMenuData(OkHttpCallBack<MainTopAndBottomData.ResultBean> callBack);


        /**
         * 检查App版本更新
         */
        void checkAppUpdate(Map<String, String> map, OkHttpCallBack<CheckAppUpdateBean> callBack);

        /**
         * 动态设置BaseUrl请求
         */
        void setApiBaseUrl();


        void getAdData(Map<String,String> params, OkHttpCallBack<AdBean.ResultBean> callBack);
    }

}
