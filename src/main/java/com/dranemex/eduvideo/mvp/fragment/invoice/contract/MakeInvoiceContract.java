/*
 * Pairs an invoice presenter, which loads invoice settings and submits an invoice from key-value
 * fields, with a view that gets the raw result string, or an error number and message, for each
 * request.
 */
package com.dranemex.eduvideo.mvp.fragment.invoice.contract;

import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

import java.util.Map;

public class MakeInvoiceContract {
    public interface View<T> extends IBaseView {
        void getInvoiceConfigSuccess(String result);

        void getInvoiceConfigError(int errNo, String msg);

        void makeInvoiceSuccess(String result);

        void makeInvoiceError(int errNo, String msg);
    }


    public interface Presenter extends BasePresenter {
        void getInvoiceConfig();

        void makeInvoice(Map<String, String> map);

    }
}
