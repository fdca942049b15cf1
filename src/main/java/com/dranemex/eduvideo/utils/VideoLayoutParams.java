/*
 * Builds RelativeLayout params that fill the screen width and scale the height to keep the video's
 * aspect ratio, centred in the parent. For example, a 1280×720 video on a 1080 px screen gets
 * 720*1080/1280 = 607 px height, because integer division drops the .5.
 */
package com.dranemex.eduvideo.utils;

import android.content.Context;
import android.widget.RelativeLayout;

public class VideoLayoutParams {

    /**
     * 计算点播的视频在不同的屏幕上的展示大小, 宽度填满屏幕, 高度根据宽度等比例缩放
     */
    public static RelativeLayout.LayoutParams computeContainerSize(Context context, int videoWidth, int videoHeight) {
        // 获取屏幕宽度
        int screenWidth = GetDeviceInfo.getScreenWidth(context);
        // 根据视频实际像素宽度和屏幕宽度, 计算在屏幕上的展示高度
        int containerHeight = videoHeight * screenWidth / videoWidth;
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        containerParams.width = screenWidth;
        containerParams.height = containerHeight;
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        return containerParams;
    }
}
