/*
 * Declares the choose-subject contract. IModel holds the three callback-based network operations
 * that ChooseSubjectModel implements, IViewModel the two that ChooseSubjectViewModel offers the
 * activity, and IView only extends IBaseView.
 */
package com.dranemex.eduvideo.main.ui.choose_subject;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.main.MainTopAndBottomData;
import com.dranemex.eduvideo.network.bean.main.MajorBeanNew;

public interface IChooseSubjectContractView {
    interface IView extends IBaseView {

    }

    interface IModel {
        void getMainMenuData(OkHttpCallBack<MainTopAndBottomData.ResultBean> callBack);
        void getCategoryList(OkHttpCallBack<MajorBeanNew> callBack);
        void setCategory(String fid, OkHttpCallBack<BaseBean> callBack);
    }

    interface IViewModel {
        void getMainMenuData();
        void setCategory(String fid, OkHttpCallBack<BaseBean> callBack);
    }
}
