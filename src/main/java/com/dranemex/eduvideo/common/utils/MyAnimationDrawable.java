package com.dranemex.eduvideo.common.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐帧动画, played by hand: reads the frames (drawable and duration) of an animation-list XML and
 * sets them on the ImageView one after another, so only the frame on screen is held in memory.
 * One instance plays one animation at a time; onStopAnimation stops it where it is.
 */
public class MyAnimationDrawable {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Handler handler = new Handler(Looper.getMainLooper());

    private static final class Frame {
        final int drawableId;
        final int duration;

        Frame(int drawableId, int duration) {
            this.drawableId = drawableId;
            this.duration = duration;
        }
    }

    /**
     * @param resourceId an animation-list drawable
     * @param onStart    run before the first frame, may be null
     * @param onComplete run after the last frame when not looping, may be null
     * @param isLoop     true starts over after the last frame, until onStopAnimation
     */
    public void animateRawManuallyFromXML(int resourceId, final ImageView imageView, Context context,
                                          final Runnable onStart, final Runnable onComplete, final boolean isLoop) {
        handler.removeCallbacksAndMessages(null);
        final List<Frame> frames = readFrames(context, resourceId);
        if (frames.isEmpty()) {
            return;
        }
        if (onStart != null) {
            onStart.run();
        }
        showFrame(frames, 0, imageView, onComplete, isLoop);
    }

    /**
     * The same, reading the frames in the image view's context.
     */
    public void animateRawManuallyFromXML(int resourceId, ImageView imageView, Runnable onStart,
                                          Runnable onComplete, boolean isLoop) {
        animateRawManuallyFromXML(resourceId, imageView, imageView.getContext(), onStart, onComplete, isLoop);
    }

    public void onStopAnimation() {
        handler.removeCallbacksAndMessages(null);
    }

    private void showFrame(final List<Frame> frames, final int index, final ImageView imageView,
                           final Runnable onComplete, final boolean isLoop) {
        Frame frame = frames.get(index);
        imageView.setImageResource(frame.drawableId);
        handler.postDelayed(() -> {
            int next = index + 1;
            if (next < frames.size()) {
                showFrame(frames, next, imageView, onComplete, isLoop);
            } else if (isLoop) {
                showFrame(frames, 0, imageView, onComplete, true);
            } else if (onComplete != null) {
                onComplete.run();
            }
        }, frame.duration);
    }

    private static List<Frame> readFrames(Context context, int resourceId) {
        List<Frame> frames = new ArrayList<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    int drawableId = parser.getAttributeResourceValue(ANDROID_NS, "drawable", 0);
                    int duration = parser.getAttributeIntValue(ANDROID_NS, "duration", 0);
                    if (drawableId != 0) {
                        frames.add(new Frame(drawableId, duration));
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return frames;
    }
}
