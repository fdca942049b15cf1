package com.dranemex.copymvvm;

import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean;

import java.util.Map;

/**
 * Model side of the IEmptyContractView contract, supplied to EmptyViewModel as its model type.
 */
public class EmptyModel extends BaseModel implements IEmptyContractView.IModel {
    @Override
    public void getRegisterConfig(Map<String, String> map, OkHttpCallBack<RegisterConfigBean.ResultBean> callBack) {

    }
}
