/*
 * Empty marker contracts for the recorded-video model and view.
 */
package com.dranemex.eduvideo.module_video.view.bjy.video;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;

public interface VideoContractView {
    interface IModel {

    }

    interface IView extends IBaseView {

    }
}
