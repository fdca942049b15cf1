/*
 * Builds the property animators for one gift item and chains them. The three factory methods
 * return animators that have not been started; the caller picks two of them and passes them to
 * startAnimation, which runs them one after the other and starts them at once. Each animator works
 * on a single target view and shares no state with the others, so the same helpers can serve many
 * gift items at the same time.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.live.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;
import android.widget.TextView;

/**
 * The animations of a Giftitem: fly in, the count pop, and fading out.
 */
public class GiftAnimationUtil {

    /**
     * Moves translationX, which is an offset from the view's laid-out position. For example, start
     * = -300 and end = 0 slides the view in from 300 px to the left and leaves it in its normal
     * place. If start is greater than end, the view moves leftward instead.
     */
    public static ObjectAnimator createFlyFromLtoR(View target, float start, float end, int duration, TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", start, end);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Grows the count to 1.7 times its size and back.
     */
    public static ObjectAnimator scaleGiftNum(TextView target) {
        // The keyframes are evenly spaced over the animated fraction. The count jumps to 1.7 as
        // soon as the animator starts, dips to 0.8 at the halfway point, and settles at 1 when the
        // 480 ms end.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.7f, 0.8f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.7f, 0.8f, 1f);
        // Alpha follows the same three keyframes, so the text is at half opacity exactly when it
        // is at its smallest, 0.8 scale.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY, alpha);
        animator.setDuration(480);
        return animator;
    }

    /**
     * Moves the view up from translationY {@code from} to {@code to} and fades it out.
     */
    public static ObjectAnimator createFadeAnimator(View target, float from, float to, int duration, int startDelay) {
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", from, to);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, translationY, alpha);
        // The delay is counted from start(). When this animator is the second argument to
        // startAnimation, the delay comes after the first animator ends.
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * With playSequentially, second begins only when first finishes. The returned set is already
     * running, so holding on to it is the only way to cancel the pair.
     */
    public static AnimatorSet startAnimation(ObjectAnimator first, ObjectAnimator second) {
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(first, second);
        set.start();
        return set;
    }
}
