/*
 * Declares the view and presenter for a message list. The presenter's three loading methods share
 * one signature: a LoadType, a user_id and a long last_id. The view's showMessage receives that
 * LoadType again together with a page count and the MessageData, which lets the view tell a first
 * load, a refresh and a load-more apart.
 */
package com.dranemex.eduvideo.mvp.contract;

import android.text.SpannableString;

import com.dranemex.eduvideo.entity.Message;
import com.dranemex.eduvideo.entity.MessageData;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public interface MessageListContract {

    interface View extends IBaseView {
        // 消息提示信息回调
        void showRemind(String title, SpannableString sp);

        // 显示消息列表
        void showMessage(LoadType loadType, int pageCount, MessageData messageData);

    }

    /**
     * last_id is the only long parameter among these contracts; the other ids and page values are
     * Strings or ints.
     */
    interface Presenter extends BasePresenter {
        // 删除消息
        void deleteMessage(Message message);

        // 获取消息提示信息
        void getRemindData();

        // 加载数据
        void loadData(LoadType type, String user_id, long last_id);

        // 刷新数据
        void refreshData(LoadType type, String user_id, long last_id);

        // 加载更多数据
        void loadMoreData(LoadType type, String user_id, long last_id);
    }
}
