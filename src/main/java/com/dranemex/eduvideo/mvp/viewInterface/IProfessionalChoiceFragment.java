/*
 * Receives a specialty list with a refresh flag and error text, and does not extend IBaseView.
 */
package com.dranemex.eduvideo.mvp.viewInterface;

import com.dranemex.eduvideo.entity.SpecialtyChooseEntity;

import java.util.List;

public interface IProfessionalChoiceFragment  {
    void returnMessageData(boolean isRefresh, List<SpecialtyChooseEntity> list, String error_msg);
}
