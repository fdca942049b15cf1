/*
 * Extends the base view with callbacks a presenter calls after post actions: download visibility,
 * a script reload value, post JSON and download files, and success for likes, rating, review,
 * favorites, group joining, deletion, hot flags, VIP upgrades, orders and thread locking.
 */
package com.dranemex.eduvideo.mvp.viewInterface;

import com.dranemex.eduvideo.entity.DownLoadPostFileEntity;

import org.json.JSONObject;

public interface IBrowserPostFragment extends IBaseView {


    void showDownload(boolean isShow);

    void jsReload(String value);

    void returnPostData(String code, JSONObject jsonObject);

    void returnDownloadList(DownLoadPostFileEntity file);

    void clickLikeSuccess(String type);

    void ratePostSuccess(String num, String postid);

    void successReview();

    void successFavroite();

    void successJoinGroup();

    void successCancelFavroite();

    void successDeletePost();

    void successccancelHot();

    void successAddHot();

    void upgradeVip(String msg);

    void upgradeEVip(String msg);

    void createVipOrderSuccess(String orderId);

    void lockThread(boolean isLockThread);

    void flushHot();
}
