/*
 * Saves a delivery address and fetches province/city data for the address form. loadData sends a
 * map of form fields with the user's uid to the passport server's saveAddress endpoint. In
 * onFinished it passes the success flag and the parsed SaveAddressBean to the view, and isNetRun
 * blocks a second save until the first ends. localData posts to a separate API and hands the whole
 * JSON reply to the view only when errNo is 0.
 */
package com.dranemex.eduvideo.mvp.fragment.expressage.presenter;

import android.content.Context;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.fragment.expressage.bean.SaveAddressBean;
import com.dranemex.eduvideo.mvp.fragment.expressage.contract.SiteFragmentContract;
import com.dranemex.eduvideo.mvp.presenter.impl.BasePresenterImpl;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.network.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

//保存收货地址、获取省市区数据
public class SiteFragmentImpl extends BasePresenterImpl<SiteFragmentContract.View<Object>> implements SiteFragmentContract.Presenter {
    public List<Object> dataList = new ArrayList<>();
    private int page = 1;
    private boolean isNetRun = false;
    private boolean iSuccess;
    /**
     * Kept across calls. A failed save passes the view the bean from the last successful save, or
     * null if there was none.
     */
    private SaveAddressBean saveAddressBean;


    public SiteFragmentImpl(Context mContext, SiteFragmentContract.View<Object> mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void loadData(HashMap map) {
        if (isNetRun) return;
        isNetRun = true;
        page = 1;
        dataList.clear();
        getData(map);
    }

    @Override
    public void localData() {
        //获取省市区
        ParametersPost post2 = new ParametersPost(mContext.getString(R.string.edu_openapi) + "user/getProvinceCity");
        // Not guarded by isNetRun, so it can run alongside a save.
        DranemexHttp.Post(mContext, "getProvinceCity", mContext.getString(R.string.secrectKey_passport), post2, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    // On a nonzero errNo, a JSON parse error or onError, localDataSuccess is never
                    // called.
                    if (object.optInt("errNo") == 0) {
                        mView.localDataSuccess(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                iSuccess = false;
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    public void getData(HashMap map) {
        // Reset first so only this request's reply can make it true.
        iSuccess = false;
        final LoadType loadtype = (page == 1) ? LoadType.REFRESH : LoadType.MORE;
        ParametersPost post = new ParametersPost(mContext.getString(R.string.passport) + "api/saveAddress");
        post.addParameter("uid", ApplicationEx.getInstance().getUid());
        // Every key and value must be a String; any other type throws ClassCastException in the
        // casts below. Entries are added after uid, in the map's iteration order.
        Set<Map.Entry> entries = map.entrySet();
        for (Map.Entry entry : entries) {
            post.addParameter((String) entry.getKey(), (String) entry.getValue());
        }

        DranemexHttp.Post(mContext, "saveAddress", mContext.getString(R.string.secrectKey_passport), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.v("提交地址管理：--->" + result);
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    if (object.optInt("errNo") == 0) {
                        //保存地址成功
                        saveAddressBean = GsonUtil.GsonToBean(object.optString("result"), SaveAddressBean.class);
                        // Set only after the bean is parsed. A nonzero errNo or bad JSON leaves it
                        // false.
                        iSuccess = true;
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                iSuccess = false;
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // isNetRun clears after the view is told, so a save started inside onLoadComplete
                // is dropped.
                mView.onLoadComplete(iSuccess, saveAddressBean);
                isNetRun = false;
            }
        });
    }


}
