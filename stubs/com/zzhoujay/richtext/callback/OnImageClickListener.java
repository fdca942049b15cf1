/*
 * Stand-in for com.zzhoujay.richtext (RichText, not served on Maven Central): told which image of
 * the text was tapped, with all image URLs of the text.
 */
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
