/*
 * setRichText turns HTML into styled text with Html.fromHtml. For each img tag, the image getter
 * returns an empty UrlDrawable at once and starts a Glide load. When the picture arrives, it is
 * sized to fit the text width and placed inside that UrlDrawable. setText(getText()) then makes
 * the text lay out again, so the picture takes its real size.
 */
package com.dranemex.eduvideo.view.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A text view for exam questions written in HTML: text formatting is shown, and each <img> is
 * loaded and drawn in place, scaled to the view's width.
 */
public class RichText extends AppCompatTextView {
    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String html) {
        // null is shown as empty text.
        final String text = html == null ? "" : html;
        setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, source -> {
            UrlDrawable drawable = new UrlDrawable();
            Glide.with(getContext()).load(source).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The content width; it is 0 or less before the view is laid out, and in that
                    // case images keep their own size.
                    int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                    int w = resource.getIntrinsicWidth();
                    int h = resource.getIntrinsicHeight();
                    if (maxWidth > 0 && w > maxWidth) {
                        // Height scales by the same ratio: a 1200 by 600 image in a 300 pixel
                        // width becomes 300 by 150.
                        h = h * maxWidth / w;
                        w = maxWidth;
                    }
                    resource.setBounds(0, 0, w, h);
                    drawable.setDrawable(resource);
                    // The text was laid out with the empty drawable's bounds; setting it again
                    // makes the layout take the new bounds.
                    setText(getText());
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
            // Returned before the load finishes; it draws nothing until setDrawable is called.
            return drawable;
        }, null));
    }

    /** A drawable whose picture arrives after loading. */
    private static class UrlDrawable extends android.graphics.drawable.BitmapDrawable {
        private Drawable inner;

        void setDrawable(Drawable drawable) {
            inner = drawable;
            // Copies the bounds so the text layout sizes the span to the picture.
            setBounds(drawable.getBounds());
        }

        @Override
        public void draw(android.graphics.Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }
    }
}
