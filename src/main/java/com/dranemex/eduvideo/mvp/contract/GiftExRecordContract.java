/*
 * Pairs a refresh-only presenter with a view that receives a count and the list of GiftRecord
 * entries.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.GiftRecord;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.ArrayList;

public interface GiftExRecordContract {
    interface Presenter extends BasePresenter {
        void refreshData();
    }

    interface View extends IBaseView {
        void showRecordData(int num, ArrayList<GiftRecord> list);
    }
}
