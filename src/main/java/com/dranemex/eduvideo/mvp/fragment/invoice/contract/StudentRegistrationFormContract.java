/*
 * Pairs a student registration presenter, which fetches a student's details for a lesson and
 * submits a filled-in form as key-value fields, with a view that receives the parsed details, the
 * raw submit result, or an error number and message.
 */
package com.dranemex.eduvideo.mvp.fragment.invoice.contract;

import com.dranemex.eduvideo.mvp.fragment.invoice.bean.StudentMessageBean;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.Map;

public class StudentRegistrationFormContract {
    public interface View<T> extends IBaseView {
        void getStudentMsgSuccess(StudentMessageBean.ResultBean result);

        void getStudentMsgError(int errNo, String msg);

        void commitStuRegFormSuccess(String result);

        void commitStuRegFormError(int errNo, String msg);
    }


    public interface Presenter extends BasePresenter {
        void getStudentMsg(String lesson_id);

        void commitStuRegForm(Map<String, String> map);
    }
}
