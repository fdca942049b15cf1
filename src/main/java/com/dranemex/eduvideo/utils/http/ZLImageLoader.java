/*
 * Wraps Glide behind one shared instance. Each displayImage variant builds one Glide request for
 * the given model and adds the LoaderConfig options that are set. It can also pass Glide's results
 * on to a LoaderListener, then hands the request to an ImageView or a Glide Target. The shorter
 * overloads pass null for the config and the listener. Loads into a Target ignore the scale style
 * and take no listener.
 */
package com.dranemex.eduvideo.utils.http;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dranemex.eduvideo.R;

/**
 * Image loading of the older screens, on Glide: a placeholder, an error picture, a size and a
 * scale style per LoaderConfig, and an optional listener told how the load ended.
 */
public class ZLImageLoader {
    public enum ImageStyle {
        centerCrop,
        fit
    }

    public static class LoaderConfig {
        /**
         * Drawable ids; a value of 0 or below means none is set.
         */
        public int defaultResId;
        public int errorResId;
        /**
         * Applied only when both width and height are above 0, and Glide then loads at exactly
         * that size.
         */
        public int width;
        public int height;
        /**
         * Applied in array order; when the array is null, no style is requested.
         */
        public ImageStyle[] imageStyle;
    }

    /**
     * Created eagerly; the loader keeps no per-call state, so every caller can share this one
     * instance.
     */
    private static final ZLImageLoader INSTANCE = new ZLImageLoader();

    private ZLImageLoader() {
    }

    public static ZLImageLoader getInstance() {
        return INSTANCE;
    }

    /** The address of a drawable of this app, to load like any other image. */
    public static String getUriFromResource(Context context, int resId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }

    /** Round avatars: the default avatar while loading and on error. */
    public static LoaderConfig getAvatarConfig() {
        // No size or style is set, so Glide falls back to the view's own size and scale type.
        LoaderConfig config = new LoaderConfig();
        config.defaultResId = R.drawable.avatar;
        config.errorResId = R.drawable.avatar;
        return config;
    }

    public void displayImage(Context context, Object url, ImageView imageView) {
        displayImage(context, url, imageView, null, null);
    }

    public void displayImage(Context context, Object url, ImageView imageView, LoaderConfig config) {
        displayImage(context, url, imageView, config, null);
    }

    public void displayImage(Context context, Object url, ImageView imageView, LoaderListener listener) {
        displayImage(context, url, imageView, null, listener);
    }

    public void displayImage(Context context, Object url, ImageView imageView, LoaderConfig config,
                             final LoaderListener listener) {
        // A missing context or view ends the call quietly, and the listener is not told.
        if (context == null || imageView == null) {
            return;
        }
        // url is an Object, so anything Glide's load accepts can be passed, such as a string, Uri,
        // File or resource id.
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (config != null) {
            if (config.defaultResId > 0) {
                request = request.placeholder(config.defaultResId);
            }
            if (config.errorResId > 0) {
                request = request.error(config.errorResId);
            }
            if (config.width > 0 && config.height > 0) {
                request = request.override(config.width, config.height);
            }
            if (config.imageStyle != null) {
                for (ImageStyle style : config.imageStyle) {
                    // Any style other than centerCrop, including a null element, becomes
                    // fitCenter.
                    request = style == ImageStyle.centerCrop ? request.centerCrop() : request.fitCenter();
                }
            }
        }
        if (listener != null) {
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // The result goes straight back to Glide: true stops Glide from putting the
                    // error picture into the target, false lets it. The exception may be null.
                    return listener.error(e);
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning true here stops Glide from setting the image itself, so the
                    // listener must then show it.
                    return listener.success(resource);
                }
            });
        }
        // Glide binds the load to the view, so a newer load into the same view replaces any load
        // still pending.
        request.into(imageView);
    }

    /** Loads into a Glide target instead of a view. */
    public void displayImage(Context context, Object url, Target<Drawable> target) {
        displayImage(context, url, target, null);
    }

    /** Loads into a Glide target, with the placeholder, error picture and size of config. */
    public void displayImage(Context context, Object url, Target<Drawable> target, LoaderConfig config) {
        // Only the context is checked here; the target is passed to Glide as given.
        if (context == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (config != null) {
            if (config.defaultResId > 0) {
                request = request.placeholder(config.defaultResId);
            }
            if (config.errorResId > 0) {
                request = request.error(config.errorResId);
            }
            if (config.width > 0 && config.height > 0) {
                request = request.override(config.width, config.height);
            }
        }
        request.into(target);
    }
}
