/*
 * Declares empty view and model contract interfaces; the view side extends IBaseView.
 */
package com.dranemex.eduvideo.module_js.view.sms;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;

public interface OpenWebViewContractView {

    interface IView extends IBaseView {

    }

    interface IModel {

    }

}
