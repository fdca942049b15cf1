/*
 * Base view receiving a specialty list with a refresh flag and error text.
 */
package com.dranemex.eduvideo.mvp.viewInterface;

import com.dranemex.eduvideo.entity.SpecialtyChooseEntity;

import java.util.List;

public interface ISubjectChooseFragment extends IBaseView {
    void returnMessageData(boolean isRefresh, List<SpecialtyChooseEntity> list, String error_msg);
}
