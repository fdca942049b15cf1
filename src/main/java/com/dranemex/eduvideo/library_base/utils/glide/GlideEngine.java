/*
 * Implements PictureSelector's ImageEngine with Glide, as one shared instance handed out by
 * createGlideEngine. Every method first passes its context to ImageLoaderUtils.assertValidRequest
 * and returns at once when that is false; otherwise it builds a Glide request tied to that
 * context. The single-image loads use Glide's defaults, while album covers and grid cells get
 * fixed target sizes and a placeholder. pauseRequests and resumeRequests act on the same
 * per-context Glide request manager and are meant to be called as a pair.
 */
package com.dranemex.eduvideo.library_base.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.dranemex.eduvideo.R;

/**
 * Glide图片加载引擎 for PictureSelector: it loads the previews, album covers and grid thumbnails
 * of the picker. Requests for a finishing or destroyed page are dropped.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Private, so InstanceHolder is the only place an instance is made.
     */
    private GlideEngine() {
    }

    /**
     * The holder class is initialised on the first createGlideEngine call, and the JVM's class
     * initialisation creates the instance exactly once, even if the first calls come from several
     * threads.
     */
    private static final class InstanceHolder {
        static final GlideEngine instance = new GlideEngine();
    }

    public static GlideEngine createGlideEngine() {
        return InstanceHolder.instance;
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载指定宽高的图片
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        // override caps the decoded size at maxWidth by maxHeight pixels, so a large picture is
        // not decoded at full resolution.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    /**
     * 加载相册目录封面
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        // Decoded as a bitmap at 180x180 and then scaled by sizeMultiplier 0.5, so about 90x90
        // pixels are loaded. CenterCrop runs before RoundedCorners, so the 8-pixel corners are cut
        // from the cropped square.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.base_ic_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载图片列表图片
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        // Grid cells load at 200x200 centre-cropped, so every cell gets the same square thumbnail
        // whatever the source aspect.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.base_ic_image_placeholder)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        // Pauses every request of this context's Glide request manager, and they stay paused until
        // resumeRequests runs for the same context.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
