/*
 * Declares the view and presenter for an exam record list. Besides loading and refreshing, the
 * presenter opens a report, takes a paper again and deletes a record. removeTest takes the same
 * kind of int position that View.removeData accepts, so the row index can be passed straight
 * through to the view.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.entity.MyExamEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.List;

/**
 * checkReport receives its position as a String, while removeTest and removeData use an int.
 */
public interface MyExamContract {

    /**
     * fragment的ui层
     */
    interface View extends IBaseView{
        /*
      加载完成
   */
        void onLoadComplete(boolean isEmpty, LoadType loadType, List<MyExamEntity> list);
        /*
            移除数据
         */
        void removeData(int position);
        /*
           无数据
        */
        void noData(boolean isExam);
    }

    /**
     * fragment的presenter层
     */
    interface Presenter extends BasePresenter {
        /*
          查看分析报告
         */
        void checkReport(String xpaperID, String record_id, String isOver, String position);
        /*
           再测一遍
        */
        void testAgain(String paper_id, String paper_name, String xpaperID);

        /*
            加载数据
         */
        void loadData();

        /*
            刷新数据
         */
        void refreshData();

        /*
            移除数据
         */
        void removeTest(String id, int pos);

    }
}
