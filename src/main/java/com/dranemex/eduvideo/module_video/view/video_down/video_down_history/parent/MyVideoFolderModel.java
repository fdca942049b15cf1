/*
 * Empty model for the folder screen that only supplies a BaseModel to the view model's factory.
 */
package com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent;

import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.IDownLoadContractView;

public class MyVideoFolderModel extends BaseModel implements IDownLoadContractView {
}
