package com.dranemex.eduvideo.library_base.binding.viewadapter.image;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dranemex.eduvideo.library_base.utils.glide.ImageLoaderUtils;
import com.dranemex.eduvideo.library_base.view.CircleImageView;

/**
 * Image adapters that the generated binding classes call.
 */
public class ViewAdapter {

    /**
     * Loads the url into the view, showing the placeholder (0 for none) until it arrives or when
     * the url is empty or fails.
     */
    public static void setImageUri(ImageView imageView, String url, int placeholderRes) {
        if (!ImageLoaderUtils.assertValidRequest(imageView.getContext())) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes).fallback(placeholderRes))
                .into(imageView);
    }

    /**
     * Like setImageUri, but always fetched anew (no memory or disk cache), for images that change
     * behind the same url (the user's avatar).
     */
    public static void setNoDiskCache(ImageView imageView, String url, int placeholderRes) {
        if (!ImageLoaderUtils.assertValidRequest(imageView.getContext())) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes).fallback(placeholderRes)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .into(imageView);
    }

    /**
     * @param colorRes a colour resource; 0 leaves the border as it is
     */
    public static void setBorderColor(CircleImageView imageView, int colorRes) {
        if (colorRes != 0) {
            imageView.setBorderColor(ContextCompat.getColor(imageView.getContext(), colorRes));
        }
    }

    /**
     * Bobs the view down 20 px and back, three times, one way taking duration ms; it ends where it
     * started.
     */
    public static void objectAnimator(View view, int duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, 20);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(5);
        animator.start();
    }
}
