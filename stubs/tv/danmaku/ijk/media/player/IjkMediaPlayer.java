/*
 * Stand-in for tv.danmaku.ijk.media.player.IjkMediaPlayer (ijkplayer, native, not served on Maven
 * Central): only the call that ends its native profiling; no profiling runs here, so there is
 * nothing to end.
 */
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    public static void native_profileEnd() {
    }
}
