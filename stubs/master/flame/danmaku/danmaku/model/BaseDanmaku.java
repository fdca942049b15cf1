/*
 * Stand-in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku.danmaku.model), which Maven
 * Central does not serve: one scrolling comment, shown from time (on the view's clock, in ms).
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int textColor;
    /** Text size in px. */
    public float textSize;
    public long time;
}
