package com.dranemex.eduvideo.view.ijk.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

/**
 * The media controls of the URL players; changeToPortrait() hides them when the player returns
 * to portrait (they come back when the player is touched).
 */
public class AndroidMediaController extends MediaController {
    public AndroidMediaController(Context context) {
        super(context);
    }

    public AndroidMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void changeToPortrait() {
        hide();
    }

}
