package com.dranemex.eduvideo.live.danmu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.anbetter.danmuku.DanMuView;
import com.dranemex.eduvideo.common.utils.SpanUtils;
import com.dranemex.eduvideo.live.danmu.model.DanmakuEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts live comments on the danmaku views: each comment (with its emoji drawn) flies across the
 * views added; the user's own comments are drawn in the highlight colour.
 */
public class DanMuHelper {
    private static final int SELF_COLOR = 0xFFFFD54F;
    private final Context mContext;
    private final List<DanMuView> views = new ArrayList<>();

    public DanMuHelper(Context context) {
        mContext = context;
    }

    public void add(DanMuView view) {
        views.add(view);
    }

    public void addDanMu(DanmakuEntity entity, boolean isSelf) {
        if (entity == null || TextUtils.isEmpty(entity.getContent())) {
            return;
        }
        CharSequence text = SpanUtils.handlerEmotion(mContext, entity.getContent());
        for (DanMuView view : views) {
            view.add(text, isSelf ? SELF_COLOR : Color.WHITE);
        }
    }

    public void release() {
        for (DanMuView view : views) {
            view.release();
        }
        views.clear();
    }
}
