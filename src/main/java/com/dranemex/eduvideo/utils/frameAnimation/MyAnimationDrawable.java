package com.dranemex.eduvideo.utils.frameAnimation;

import android.widget.ImageView;

/**
 * A frame animation (an animation-list drawable) played by hand on an ImageView; the frames are
 * played by common.utils.MyAnimationDrawable in the view's context.
 */
public class MyAnimationDrawable {
    private final com.dranemex.eduvideo.common.utils.MyAnimationDrawable player =
            new com.dranemex.eduvideo.common.utils.MyAnimationDrawable();

    public void animateRawManuallyFromXML(int resourceId, ImageView imageView, Runnable onStart,
                                          Runnable onComplete, boolean isLoop) {
        player.animateRawManuallyFromXML(resourceId, imageView, imageView.getContext(), onStart, onComplete, isLoop);
    }

    public void onStopAnimation() {
        player.onStopAnimation();
    }
}
