package com.dranemex.eduvideo.module_video.view.cc.view.live.callback;

import com.dranemex.eduvideo.module_video.view.cc.view.bean.Danmu;

/**
 * What CCLiveView reports to its host screen.
 */
public interface OnCCLiveViewListener {

    /**
     * 0 when the stream is wider than high (landscape), 1 otherwise.
     */
    void onOrientationLoadSuccess(int orientation);

    void openDanMu(boolean open);

    /**
     * A chat, like or gift line that came in over the danmaku socket or from the teacher.
     */
    void getSocketDaMuContent(Danmu danmu);

    void onCustomMsg(String msg);

    void doCollect();

    void doShare();

    void getLivePlayedTime(int playedTime);

    /**
     * 1 a gift was chosen, 2 the choice was cleared, 3 the online count changed (data is the
     * socket message).
     */
    void otherClick(int eventType, String data);

    void hideLoading(boolean hide);
}
