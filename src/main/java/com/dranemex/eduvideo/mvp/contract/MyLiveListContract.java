package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.MyLiveEntity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

public interface MyLiveListContract {

    /**
     * loadComplete takes the list before isEmpty, the reverse of the onLoadComplete order in the
     * other list contracts, and adds an int liveType.
     */
    interface View extends IBaseView{

        /*
            加载完成
        */
        void loadComplete(List<MyLiveEntity> list, boolean isEmpty, int liveType);
    }


    /**
     * goLive receives the entity together with an isEndTime flag that the caller works out.
     */
    interface Presenter extends BasePresenter{

        /*
            进入直播
         */
        void goLive(MyLiveEntity myLiveEntity, boolean isEndTime);

        /*
            刷新
         */
        void getData();

    }



}
