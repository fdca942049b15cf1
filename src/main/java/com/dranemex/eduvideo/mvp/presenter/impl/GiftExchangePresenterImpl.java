/*
 * Loads one page of the gift catalogue, 10 items per page, together with the user's points
 * summary. refreshData always asks for page 1 and loadMoreData for the page the caller gives. Both
 * share the isNetRun guard, so a second call made while a request is in flight is dropped. A
 * successful reply first passes the userinfo block to showUserInfo, then the parsed list to
 * showGiftData. The caller's LoadType is passed back unchanged. Every failure path reports code -1
 * with a null list.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GiftEntity;
import com.dranemex.eduvideo.entity.GiftUserInfo;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.contract.GiftExchangeContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftExchangePresenterImpl extends BasePresenterImpl<GiftExchangeContract.View> implements GiftExchangeContract.Presenter {
    /**
     * Shared by refreshData and loadMoreData, so a load-more call made during a refresh is
     * ignored, and the reverse.
     */
    private boolean isNetRun = false;

    public GiftExchangePresenterImpl(Context mContext, GiftExchangeContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void refreshData(LoadType loadType) {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        getData(loadType, 1);
    }

    @Override
    public void loadMoreData(LoadType loadType, int pageNum) {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        // pageNum is sent unchanged; the presenter keeps no page counter, so the caller must track
        // which page comes next.
        getData(loadType, pageNum);
    }

    private void getData(final LoadType loadType, int page) {
        ParametersGet parameter = new ParametersGet(mContext.getString(R.string.passport_openapi) + "score/getGiftList");
        // Page size is fixed at 10.
        parameter.addParameter("num", 10);
        parameter.addParameter("page", page);
        DranemexHttp.Get(mContext, parameter, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    int errNo = object.optInt("errNo");
                    if (errNo == 0) {
                        // These reads use get rather than opt, so a missing "result", "userinfo"
                        // or "list" throws JSONException, and the catch reports code -1.
                        JSONObject resultObj = object.getJSONObject("result");
                        //用户信息获取
                        JSONObject userinfoObj = resultObj.getJSONObject("userinfo");
                        int balance = userinfoObj.optInt("balance");
                        // Flags count as true only when equal to 1; for example "is_vip": 2, or a
                        // missing key (read as 0), both give false.
                        boolean allow = userinfoObj.optInt("allow") == 1;
                        boolean isVip = userinfoObj.optInt("is_vip") == 1;
                        GiftUserInfo userInfo = new GiftUserInfo();
                        userInfo.setBalance(balance);
                        userInfo.setAllow(allow);
                        userInfo.setVip(isVip);
                        // showUserInfo runs before the list is parsed, so if "list" is missing the
                        // user info is already shown while the gift data reports -1.
                        mView.showUserInfo(userInfo);

                        //礼品数据获取
                        ArrayList<GiftEntity> giftList = new ArrayList<>();
                        JSONArray list_ojb = resultObj.getJSONArray("list");
                        for (int i = 0; i < list_ojb.length(); i++) {
                            JSONObject object1 = list_ojb.optJSONObject(i);
                            GiftEntity giftEntity = new GiftEntity();
                            giftEntity.parseJson(giftEntity, object1);
                            giftList.add(giftEntity);
                        }
                        mView.showGiftData(loadType, 0, giftList);
                    } else {
                        mView.showGiftData(loadType, -1, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.showGiftData(loadType, -1, null);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showGiftData(loadType, -1, null);
                // When isOnCallback is true the failure still reaches the view, but no
                // network-error toast is shown.
                if (isOnCallback) {
                    return;
                }
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clears the shared guard so either refreshData or loadMoreData can start the next
                // request.
                isNetRun = false;
            }
        });
    }
}
