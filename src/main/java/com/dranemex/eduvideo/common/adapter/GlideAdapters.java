package com.dranemex.eduvideo.common.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dranemex.eduvideo.library_base.utils.glide.ImageLoaderUtils;

/**
 * Adapters that the generated binding classes call for plain image and visibility bindings.
 */
public class GlideAdapters {

    /**
     * Loads the url into the view; requests for a finishing or destroyed page are dropped.
     */
    public static void loadImage(ImageView imageView, String url) {
        if (!ImageLoaderUtils.assertValidRequest(imageView.getContext())) {
            return;
        }
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * true shows the view, false removes it from the layout (GONE).
     */
    public static void setVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
