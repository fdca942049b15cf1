package com.dranemex.eduvideo.module_video.view.video_down.video_down_history.son;

import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.IDownLoadContractView;

/**
 * 描述：我的视频缓存界面model
 */
public class MyVideoCacheModel extends BaseModel implements IDownLoadContractView {


}
