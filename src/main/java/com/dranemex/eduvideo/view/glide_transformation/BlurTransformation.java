/*
 * Makes a blurred copy of a Glide image. transform scales the bitmap down by sampling and reads
 * its pixels into an array. It then runs blur twice, along rows into out and then along columns
 * back into pixels, which gives a separable box blur. The result is a new ARGB_8888 bitmap at the
 * reduced size, not at outWidth by outHeight. radius and sampling together make up the cache key,
 * equals and hashCode, so Glide keeps one entry per pair.
 */
package com.dranemex.eduvideo.view.glide_transformation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that blurs a picture: it is scaled down by sampling, then box-blurred
 * with the given radius (in pixels of the small picture).
 */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        // Both are at least 1, so sampling never divides by zero and the box spans at least 3
        // pixels.
        this.radius = Math.max(1, radius);
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 1080 by 720 picture with sampling 4 becomes 270 by 180. The floor of 1 keeps
        // tiny pictures from reaching zero size.
        int w = Math.max(1, toTransform.getWidth() / sampling);
        int h = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        // out holds the row-blurred image. The column pass writes the final pixels back into the
        // first array, so no third buffer is needed.
        blur(pixels, out, w, h, radius, true);
        blur(out, pixels, w, h, radius, false);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** One pass of a box blur, along rows (horizontal) or columns. */
    private static void blur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                long a = 0, red = 0, g = 0, b = 0;
                int count = 0;
                // The window is clipped at the edges and averages fewer pixels there. With r 2,
                // index 0 averages indexes 0 to 2 (count 3), while an inner index 5 averages 3 to
                // 7 (count 5).
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // Unsigned shift for alpha, because the top bit of an opaque pixel would make
                    // a signed shift negative.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                // Each channel is an integer mean from 0 to 255, so shifting it back cannot spill
                // into the next channel.
                int value = (int) (a / count) << 24 | (int) (red / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                if (horizontal) {
                    out[line * w + i] = value;
                } else {
                    out[i * w + line] = value;
                }
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Must change whenever radius or sampling change; otherwise Glide would reuse a
        // disk-cached blur made with other settings.
        messageDigest.update(("BlurTransformation." + radius + "." + sampling).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ("BlurTransformation." + radius + "." + sampling).hashCode();
    }
}
