/*
 * Stand-in for DanmakuFlameMaster's IDanmakuView (master.flame.danmaku.controller): a view that
 * shows danmaku on its own clock.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public interface IDanmakuView {
    /** The view's clock in ms since it was created. */
    long getCurrentTime();

    DanmakuContext getConfig();

    void addDanmaku(BaseDanmaku item);

    /** Drops every comment and stops drawing. */
    void release();

    void setVisibility(int visibility);
}
