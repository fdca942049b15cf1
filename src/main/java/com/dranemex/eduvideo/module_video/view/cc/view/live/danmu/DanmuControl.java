/*
 * Turns Danmu beans into scrolling right-to-left items on a danmaku view that the caller hands in.
 * setDanmakuView must come before addDanmu, and destroy releases that view.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.live.danmu;

import android.content.Context;
import android.util.TypedValue;

import com.dranemex.eduvideo.module_video.view.cc.view.bean.Danmu;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * Puts live danmu on the danmaku view as scrolling lines: "name：text" for a comment, "name text"
 * in amber for a like or someone coming in.
 */
public class DanmuControl {
    private static final int COLOR_COMMENT = 0xFFFFFFFF;
    private static final int COLOR_LIKE = 0xFFFFC107;

    private final Context mContext;
    private IDanmakuView mDanmakuView;

    public DanmuControl(Context context) {
        this.mContext = context;
    }

    public void setDanmakuView(IDanmakuView danmakuView) {
        this.mDanmakuView = danmakuView;
    }

    /**
     * Shows the danmu after delay milliseconds.
     */
    public void addDanmu(Danmu danmu, int delay) {
        // Danmu sent before a view is set, or after destroy, are dropped without error.
        if (mDanmakuView == null || danmu == null) {
            return;
        }
        boolean like = "Like".equals(danmu.type);
        DanmakuContext config = mDanmakuView.getConfig();
        if (config == null) {
            return;
        }
        BaseDanmaku item = config.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        // For user "A" and content "hi", a comment shows "A：hi" with a full-width colon, and a
        // like shows "A hi".
        item.text = like ? danmu.userName + " " + danmu.content : danmu.userName + "：" + danmu.content;
        item.textColor = like ? COLOR_LIKE : COLOR_COMMENT;
        item.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, mContext.getResources().getDisplayMetrics());
        // Time is on the danmaku view's own clock, so a delay of 500 shows the item half a second
        // after the view's current time.
        item.time = mDanmakuView.getCurrentTime() + delay;
        mDanmakuView.addDanmaku(item);
    }

    public void destroy() {
        if (mDanmakuView != null) {
            // Clearing the field makes later addDanmu calls return early and a second destroy do
            // nothing.
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }
}
