/*
 * Declares one view callback for a lesson payment screen, with no presenter interface beside it.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface LessonPayContract {

    interface ILessonPayView extends IBaseView{
        /**
         * Declares the checked JSONException, so any code calling it must catch or rethrow that
         * exception.
         */
        void createOrderSuccess(JSONObject message) throws JSONException;
    }


}
