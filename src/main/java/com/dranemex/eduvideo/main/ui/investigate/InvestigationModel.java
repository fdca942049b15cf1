/*
 * Model for the survey screen; it adds nothing to BaseModel.
 */
package com.dranemex.eduvideo.main.ui.investigate;

import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;

public class InvestigationModel extends BaseModel {
    public InvestigationModel() {
        super();
    }
}
