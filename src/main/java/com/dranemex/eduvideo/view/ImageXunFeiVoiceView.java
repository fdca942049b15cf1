package com.dranemex.eduvideo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dranemex.eduvideo.xunfeivoice.XunFeiManager;

/**
 * The "listening" picture of the post editors' press-to-talk input: while it is shown the
 * XunFeiManager dictates (it keeps listening as long as this view stays visible); hiding it ends
 * dictation.
 */
public class ImageXunFeiVoiceView extends AppCompatImageView {
    private XunFeiManager manager;

    public ImageXunFeiVoiceView(Context context) {
        super(context);
    }

    public ImageXunFeiVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setManager(XunFeiManager manager) {
        this.manager = manager;
        manager.setViewRef(this);
    }

    @Override
    public void setVisibility(int visibility) {
        boolean changed = visibility != getVisibility();
        super.setVisibility(visibility);
        if (manager == null || !changed) {
            return;
        }
        if (visibility == VISIBLE) {
            manager.openVoice();
        } else {
            manager.close();
        }
    }
}
