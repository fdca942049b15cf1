/*
 * Wraps the three choose-subject API calls and turns each Retrofit stream into an OkHttpCallBack
 * result. Every request passes through RxTransformer.transformer() and an ApiCallBack subscriber.
 * Failures reach the caller with their code and message and are also reported through
 * AppInfoUtil.doUpError, tagged with the name of the call. Both read calls treat a missing result
 * as a failure with code 520.
 */
package com.dranemex.eduvideo.main.ui.choose_subject;

import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.main.MainTopAndBottomData;
import com.dranemex.eduvideo.network.bean.main.MajorBeanNew;

import java.util.HashMap;

public class ChooseSubjectModel extends BaseModel implements IChooseSubjectContractView.IModel {

    @Override
    public void getMainMenuData(OkHttpCallBack<MainTopAndBottomData.ResultBean> callBack) {
        RetrofitUtil.getInstance().getApiService().getMainMenuData()
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<MainTopAndBottomData>() {
                    @Override
                    public void onSuccess(MainTopAndBottomData data) {
                        if (data.result != null){
                            callBack.onSuccess(data.result);
                        }else {
                            callBack.onFail(520, "返回数据为空");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String submsg) {
                        // submsg is dropped; only code and msg reach the caller.
                        callBack.onFail(code, msg);
                        AppInfoUtil.getInstance().doUpError(code, "getMainMenuData", msg);
                    }
                });
    }

    @Override
    public void getCategoryList(OkHttpCallBack<MajorBeanNew> callBack) {
        RetrofitUtil.getInstance().getApiService().getCategoryList()
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<MajorBeanNew>() {
                    @Override
                    public void onSuccess(MajorBeanNew data) {
                        if (data.getResult() != null){
                            // Unlike getMainMenuData, this passes on the whole MajorBeanNew, which
                            // the view model caches as JSON.
                            callBack.onSuccess(data);
                        }else {
                            callBack.onFail(520, "返回数据为空");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String submsg) {
                        callBack.onFail(code, msg);
                        AppInfoUtil.getInstance().doUpError(code, "getCategoryList", msg);
                    }
                });
    }

    @Override
    public void setCategory(String fid, OkHttpCallBack<BaseBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The server takes the subject id under category_id; fid arrives as a decimal string such
        // as "12".
        map.put("category_id", fid);
        RetrofitUtil.getInstance().getApiService().setCategory(map)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        // No null check here: the BaseBean is forwarded as received.
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String msg, String submsg) {
                        callBack.onFail(code, msg);
                        AppInfoUtil.getInstance().doUpError(code, "setCategory", msg);
                    }
                });
    }
}
