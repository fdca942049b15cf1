/*
 * Declares the view and presenter for a reminder list keyed by a remindType String, which both
 * loadData and clearAllRemid take. The view gets isEmpty, the LoadType, the Remind list and a page
 * count.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.Remind;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

public interface RemindContract {

    interface View extends IBaseView {
        // 加载数据
        void onLoadComplete(boolean isEmpty, LoadType loadType, List<Remind> remindList, int pageCount);

    }

    interface Presenter extends BasePresenter {
        // 请求数据
        void loadData(String remindType);

        // 清除提示
        void clearAllRemid(String remindType);

    }
}
