/*
 * Callbacks that feed a home page view. They carry cached and loaded entity lists with a refresh
 * flag, load type and error texts, plus class, watch record and live data. The presenter also
 * sends upgrade alerts, sign results with remaining time and points, refresh completion and URL
 * types.
 */
package com.dranemex.eduvideo.mvp.viewInterface;

import androidx.annotation.Nullable;

import com.dranemex.eduvideo.entity.HomeClassEntity;
import com.dranemex.eduvideo.entity.HomepageEntity;
import com.dranemex.eduvideo.entity.WatchRecordEntity;
import com.dranemex.eduvideo.enums.LoadType;

import java.util.List;

public interface IHomepageFragment extends IBaseView {
    void returnCacheData(List<HomepageEntity> list);

    void returnListData(boolean isRefresh, LoadType loadType, List<HomepageEntity> list, String error_msg, String logMessage);


    void returnClassData(HomeClassEntity entity);

    void returnRecord(WatchRecordEntity recordEntity);

    void returnLiveData(@Nullable List list);

    void alertDialogForUpgrade(String error_msg);

    void autorefresh();

    void signSuccess(int remainingTime, int point);

    void refreshComplete();

    void doNewUrlType(String urlType);
}
