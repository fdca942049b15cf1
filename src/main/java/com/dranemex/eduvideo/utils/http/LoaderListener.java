package com.dranemex.eduvideo.utils.http;

import android.graphics.drawable.Drawable;

/**
 * Told how an image load of ZLImageLoader ended. Returning true means the listener has shown the
 * result itself.
 */
public interface LoaderListener {
    boolean success(Drawable resource);

    boolean error(Exception e);
}
