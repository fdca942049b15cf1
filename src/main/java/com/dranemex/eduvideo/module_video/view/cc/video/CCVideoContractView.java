/*
 * Empty model and view contracts for the CC video playback screen.
 */
package com.dranemex.eduvideo.module_video.view.cc.video;

import com.dranemex.eduvideo.library_base.mvvm.base_view.IBaseView;

public interface CCVideoContractView {

    interface IModel {
    }

    interface IView extends IBaseView {
    }

}
