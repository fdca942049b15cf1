/*
 * Empty marker contracts for the live-room model and view.
 */
package com.dranemex.eduvideo.module_video.view.bjy.live;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;

public interface LiveContractView {
    interface IModel {

    }

    interface IView extends IBaseView {

    }
}
