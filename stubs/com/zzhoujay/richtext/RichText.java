/*
 * Stand-in for com.zzhoujay.richtext.RichText (RichText, not served on Maven Central): shows HTML
 * in a TextView. Images get a placeholder of the requested size until the downloader (if one is
 * set) brings their bytes, on a worker thread; tapping an image reports it with all image URLs of
 * the text; the span callback may change the text before it is shown.
 */
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.ImageDownloader;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.SpanFixCallback;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RichText {
    private final String html;
    private ImageDownloader downloader;
    private OnImageClickListener imageClick;
    private SpanFixCallback spanFix;
    private int width = Integer.MIN_VALUE;
    private int height = Integer.MIN_VALUE;
    /**
     * scaleType, autoFix, autoPlay and resetSize are stored but never read in this stub, so each
     * image always gets the fixed-size placeholder and then the bitmap capped at the view's width.
     * In RichText itself, these settings shape how images are sized and shown.
     */
    private ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.none;
    private boolean autoFix = true;
    private boolean autoPlay;
    private boolean resetSize;

    private RichText(String html) {
        this.html = html == null ? "" : html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public RichText imageDownloader(ImageDownloader downloader) {
        this.downloader = downloader;
        return this;
    }

    public RichText imageClick(OnImageClickListener listener) {
        this.imageClick = listener;
        return this;
    }

    public RichText autoFix(boolean autoFix) {
        this.autoFix = autoFix;
        return this;
    }

    public RichText autoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public RichText resetSize(boolean resetSize) {
        this.resetSize = resetSize;
        return this;
    }

    public RichText size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RichText scaleType(ImageHolder.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public RichText spanFix(SpanFixCallback spanFix) {
        this.spanFix = spanFix;
        return this;
    }

    public void into(TextView textView) {
        List<String> urls = new ArrayList<>();
        List<UrlDrawable> drawables = new ArrayList<>();
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, source -> {
            UrlDrawable d = new UrlDrawable(placeholderWidth(textView), placeholderHeight());
            urls.add(source);
            drawables.add(d);
            return d;
        }, null);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        ImageSpan[] images = builder.getSpans(0, builder.length(), ImageSpan.class);
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (imageClick != null) {
                        imageClick.imageClicked(urls, position);
                    }
                }
            }, builder.getSpanStart(images[i]), builder.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (spanFix != null) {
            spanFix.spanReady(builder);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
        if (downloader != null && !urls.isEmpty()) {
            new Thread(() -> {
                for (int i = 0; i < urls.size(); i++) {
                    Bitmap bitmap = null;
                    try (InputStream in = downloader.download(urls.get(i))) {
                        bitmap = in == null ? null : BitmapFactory.decodeStream(in);
                    } catch (Exception ignored) {
                    }
                    if (bitmap != null) {
                        UrlDrawable d = drawables.get(i);
                        Bitmap b = bitmap;
                        textView.post(() -> {
                            d.setImage(new BitmapDrawable(textView.getResources(), b), textView.getWidth());
                            textView.setText(textView.getText());
                        });
                    }
                }
            }, "richtext-images").start();
        }
    }

    private int placeholderWidth(TextView textView) {
        if (width > 0) {
            return width;
        }
        return textView.getWidth() > 0 ? textView.getWidth() : 100;
    }

    private int placeholderHeight() {
        return height > 0 ? height : 100;
    }

    /** A drawable whose picture arrives later. */
    static class UrlDrawable extends Drawable {
        private Drawable inner;

        UrlDrawable(int width, int height) {
            inner = new ColorDrawable(0xFFE0E0E0);
            setBounds(0, 0, width, height);
            inner.setBounds(0, 0, width, height);
        }

        void setImage(Drawable image, int maxWidth) {
            int w = image.getIntrinsicWidth();
            int h = image.getIntrinsicHeight();
            if (maxWidth > 0 && w > maxWidth) {
                h = h * maxWidth / w;
                w = maxWidth;
            }
            inner = image;
            inner.setBounds(0, 0, w, h);
            setBounds(0, 0, w, h);
        }

        @Override
        public void draw(Canvas canvas) {
            inner.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            inner.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            inner.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
