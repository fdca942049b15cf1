/*
 * Declares the view and presenter interfaces for a lesson detail page that also handles buying.
 * The presenter requests detail loading, a VIP list, buying a single lesson, collecting,
 * cancelling a collect and creating an order. The view receives the loaded LessonDetail, the VIP
 * list, int result codes and, for order creation, a raw JSONObject.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.VipTypeEntity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

import org.json.JSONObject;

public interface LessonDetailNewContract {

    interface View extends IBaseView {

        //详情数据加载完成
        void onLessonDetailLoadSuccess(LessonDetail lessonDetail);

        //隐藏loading
        void hideLoadingView();

        //VIP列表回调
        void returnVipList(List<VipTypeEntity> vipList);

        //购买单课回调
        void buyMicroLessonByTQCallback(int errNo ,int lessonId);

        //收藏回调
        void collectLessonCallback(int code);

        //取消收藏回调
        void cancelCollectCallback(int code);

        //网络加载错误
        void showNetError();

        //创建订单回调
        void createOrderCallback(int errNo, JSONObject jsonObject);
    }


    /**
     * buyMicroLessonByTQ is the only request here that takes an int. It takes lesson_id as a
     * String, yet buyMicroLessonByTQCallback hands the lesson id back as an int.
     */
    interface Presenter extends BasePresenter {

        //获取课程详情数据
        void getLessonDetail(String lesson_id, String app_sub_id, String grp_user_id, String type, String token);

        //获取VIP列表
        void getVipList();

        //购买单节课
        void buyMicroLessonByTQ(int VM, String lesson_id);

        //收藏课程
        void collectLesson(String id, String age);

        //取消课程收藏
        void cancelCollect(String lesson_id);

        //创建订单
        void createOrder(String user_id, String lesson_id, String token);
    }
}
