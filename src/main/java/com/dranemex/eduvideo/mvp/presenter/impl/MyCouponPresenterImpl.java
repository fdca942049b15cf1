/*
 * Presenter for a paged coupon list that merges regular, deposit and VIP coupons into one list.
 * Each request for unexpired coupons (expired 0) first sends a probe for expired coupons (expired
 * 1) to set isHasOverTime. Only when that probe finishes is the real request sent. The real
 * request's onFinished reports the error flag, load type, list and isHasOverTime to the view, then
 * clears isNetRun. isNetRun is set by each public entry point and makes overlapping calls return
 * at once.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MyCouponEntity;
import com.dranemex.eduvideo.entity.MyCouponEntityList;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.MyCouponContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyCouponPresenterImpl extends BasePresenterImpl<MyCouponContract.View> implements MyCouponContract.Presenter {

    /**
     * The same list instance is handed to the view on every completion, so the view sees it change
     * in place.
     */
    public List<MyCouponEntity> dataList = new ArrayList<>();

    private static int mLimit = 20;
    private boolean isError;
    /**
     * The next page to request: the two refresh methods reset it to 1, and each parsed result
     * moves it up by one.
     */
    private int page = 1;
    private boolean isHasOverTime = false;//是否有过期 优惠券
    /**
     * Cleared only in the main request's onFinished, so a load that never reaches onFinished keeps
     * every later call blocked.
     */
    private boolean isNetRun = false;//是否正在请求

    public MyCouponPresenterImpl(Context mContext, MyCouponContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void refreshData() {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        page = 1;
        getData(0);
    }

    @Override
    public void loadData() {
        // Unlike the refresh methods, this keeps page as it is, so it requests the page after the
        // last one loaded and reports LoadType.MORE.
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        dataList.clear();
        getData(0);
    }

    @Override
    public void refreshOverTimeData() {
        // Passes expired 1, which skips the probe, so isHasOverTime keeps whatever the last probe
        // set.
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        page = 1;
        getData(1);
    }

    private void getData(final int expired) {
        isError = false;
        // Fixed before the request is sent. For example, on page 1 it is REFRESH; after one
        // successful load page is 2, so the next loadData reports MORE.
        final LoadType loadType = page == 1 ? LoadType.REFRESH : LoadType.MORE;

        final ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.edu_api) + "getMyCoupons");
        parametersPost.addParameter("page", page);
        parametersPost.addParameter("limit", mLimit);
        parametersPost.addParameter("expired", expired);

        final HttpCallBack httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject demoject = new JSONObject(s);
                    if (0 == demoject.optInt("errNo")) {
                        MyCouponEntityList myCouponEntityList = GsonUtil.GsonToBean(demoject.optString("result"), MyCouponEntityList.class);
                        if (myCouponEntityList != null) {
                            List<MyCouponEntity> couponEntities = myCouponEntityList.getCoupons();
                            List<MyCouponEntity> depositCouponEntities = myCouponEntityList.getDepositList();
                            List<MyCouponEntity> vipCouponEntities = myCouponEntityList.getVipcoupons();
                            // Page 1 replaces the list and page advances on every parsed result.
                            // The lists that are present are appended.
                            if (page == 1) {
                                dataList.clear();
                            }
                            page++;
                            if (null != couponEntities) {
                                dataList.addAll(couponEntities);
                            }

                            if (null != depositCouponEntities) {
                                dataList.addAll(depositCouponEntities);
                            }

                            if (null != vipCouponEntities) {
                                dataList.addAll(vipCouponEntities);
                            }
                        } else {
                            isError = true;
                        }
                    } else {
                        isError = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isError = true;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                isError = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.onLoadComplete(isError, loadType, dataList, isHasOverTime);
                isNetRun = false;
            }
        };

        // The probe uses the current page and limit, so on a later page it only tells whether that
        // page of expired coupons has items.
        if (expired == 0) {
            //默认先去请求 过期时间的固定参数 为1的 判断是否有过期的优惠券
            ParametersPost parametersPostTemp = new ParametersPost(mContext.getString(R.string.edu_api) + "getMyCoupons");
            parametersPostTemp.addParameter("page", page);
            parametersPostTemp.addParameter("limit", mLimit);
            parametersPostTemp.addParameter("expired", 1);//传1是获取过期的数据
            // These overrides do not call super, and this onFinished sends the main request once
            // the probe is done, whether or not it parsed.
            DranemexHttp.Post(mContext, "getMyCoupons", mContext.getString(R.string.secrectKey), parametersPostTemp, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject demoject = new JSONObject(s);
                        if (0 == demoject.optInt("errNo")) {
                            MyCouponEntityList myCouponEntityList = GsonUtil.GsonToBean(demoject.optString("result"), MyCouponEntityList.class);
                            if (myCouponEntityList != null) {
                                List<MyCouponEntity> couponEntities = myCouponEntityList.getCoupons();
                                List<MyCouponEntity> depositCouponEntities = myCouponEntityList.getDepositList();
                                List<MyCouponEntity> vipCouponEntities = myCouponEntityList.getVipcoupons();
                                // True if any of the three lists has an item. For example, no
                                // regular coupons but one deposit coupon still gives true. A
                                // missing result or a parse failure gives false.
                                if (((null != couponEntities) && (couponEntities.size() > 0)) || ((null != depositCouponEntities) && (depositCouponEntities.size() > 0)) || ((null != vipCouponEntities) && (vipCouponEntities.size() > 0))) {
                                    isHasOverTime = true;
                                } else {
                                    isHasOverTime = false;
                                }
                            } else {
                                isHasOverTime = false;
                            }
                        } else {
                            isHasOverTime = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isHasOverTime = false;
                    }

                }

                @Override
                public void onFinished() {
                    DranemexHttp.Post(mContext, "getMyCoupons", mContext.getString(R.string.secrectKey), parametersPost, httpCallBack);
                }
            });
        } else {
            // Expired requests go straight to the main request without a probe.
            DranemexHttp.Post(mContext, "getMyCoupons", mContext.getString(R.string.secrectKey), parametersPost, httpCallBack);
        }
    }
}
