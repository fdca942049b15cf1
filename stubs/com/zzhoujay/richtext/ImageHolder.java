/*
 * Stand-in for com.zzhoujay.richtext.ImageHolder (RichText, not served on Maven Central): how an
 * image of the text is scaled.
 */
package com.zzhoujay.richtext;

public class ImageHolder {
    public enum ScaleType {
        none, center, center_crop, center_inside, fit_center, fit_start, fit_end, fit_xy, fit_auto
    }
}
