/*
 * Declares the view and presenter for a personal-centre fragment. The presenter fetches the avatar
 * from a UserInfo, the user's live list and gift picture data, and starts an avatar change. The
 * view shows an avatar string, a MyLiveEntity list or a GiftUserInfo, or switches to a login view.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.GiftUserInfo;
import com.dranemex.eduvideo.entity.MyLiveEntity;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

/**
 * The view's getGiftPic receives data rather than requesting it, so it is a callback despite its
 * name.
 */
public interface MyCenterFragmentContract {

    /**
     * fragment的ui层
     */
    interface View extends IBaseView{
        /*
            显示头像操作
         */
        void avatarShow(String avatar);
        /*
            显示直播
         */
        void liveListShow(List<MyLiveEntity> list);
        /*
            显示礼物图片
         */
        void getGiftPic(GiftUserInfo giftUserInfo);
        /*
           登录操作
        */
        void initLoginView();
    }

    /**
     * fragment的presenter层
     */
    interface Presenter extends BasePresenter {
        /*
            拿取头像
        */
        void getHeader(UserInfo userInfo);
        /*
            请求我的直播列表
         */
        void getMyLiveList();
        /*
            更换头像
         */
        void changeAvatar();
        /*
            请求礼物图片
         */
        void getPicData();
    }
}
