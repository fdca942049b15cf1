/*
 * Video module startup hook: onInitAhead only logs a start and a finish message, and both
 * onInitAhead and onInitLow return false.
 */
package com.dranemex.eduvideo.module_video.application;

import com.dranemex.eduvideo.MyApplication;
import com.dranemex.eduvideo.common.IModuleInit;
import com.dranemex.eduvideo.network.util.LogUtil;

public class VideoModuleInit implements IModuleInit {

    @Override
    public boolean onInitAhead(MyApplication application) {
        LogUtil.v("Video初始化开始 -- onInitAhead");


        LogUtil.v("Video组件初始化完成 -- onInitAhead");
        return false;
    }

    @Override
    public boolean onInitLow(MyApplication application) {
        return false;
    }

}
