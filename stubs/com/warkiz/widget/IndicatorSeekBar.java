/*
 * Stand-in for IndicatorSeekBar (com.warkiz.widget), which Maven Central does not serve: a SeekBar
 * with a min and max, an indicator view above the thumb (by default a text of the progress; in a
 * layout, app:isb_indicator_content_layout names its layout) and OnSeekChangeListener callbacks.
 * Built in code through with(context)...build(), or from a layout (app:isb_max, app:isb_min,
 * app:isb_progress, declared in res/values/attrs_stubs.xml).
 */
package com.warkiz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Extends the platform SeekBar rather than drawing its own view as the library does, so every
 * value is a whole number: a float max, min or progress from the builder or a layout is truncated,
 * and SeekParams.progressFloat only repeats the int progress. One internal OnSeekBarChangeListener
 * updates a text indicator, moves the indicator with an IndicatorStayLayout or pops it up while
 * the user drags, and then passes the event on to the OnSeekChangeListener.
 */
public class IndicatorSeekBar extends SeekBar {
    private static final String[] ATTRS = {"isb_max", "isb_min", "isb_progress", "isb_indicator_content_layout"};

    private Indicator indicator;
    private OnSeekChangeListener listener;
    private IndicatorStayLayout stayLayout;
    private int thumbSizePx;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View content = null;
        if (attrs != null) {
            content = readAttributes(context, attrs);
        }
        init(content);
    }

    private IndicatorSeekBar(Builder builder) {
        super(builder.context);
        setMax(builder.max);
        setMin(builder.min);
        setProgress(builder.progress);
        thumbSizePx = dp(builder.thumbSize);
        if (builder.thumbDrawable != null) {
            setThumbDrawable(builder.thumbDrawable);
        }
        if (builder.trackProgressColor != null) {
            setProgressTintList(ColorStateList.valueOf(builder.trackProgressColor));
        }
        if (builder.trackBackgroundColor != null) {
            setProgressBackgroundTintList(ColorStateList.valueOf(builder.trackBackgroundColor));
        }
        init(builder.indicatorContentView);
        if (builder.indicatorTextColor != null && indicator.getContentView() instanceof TextView) {
            ((TextView) indicator.getContentView()).setTextColor(builder.indicatorTextColor);
        }
    }

    /**
     * Attributes are looked up by name with getIdentifier rather than through a generated
     * styleable, so one the app does not declare gets id 0 and is skipped instead of failing.
     * obtainStyledAttributes needs the ids sorted, which is why they are sorted here and found
     * again with binarySearch.
     */
    private View readAttributes(Context context, AttributeSet attrs) {
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        }
        int[] sorted = Arrays.stream(ids).filter(id -> id != 0).sorted().toArray();
        if (sorted.length == 0) {
            return null;
        }
        View content = null;
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            int max = index(sorted, ids[0]);
            int min = index(sorted, ids[1]);
            int progress = index(sorted, ids[2]);
            int layout = index(sorted, ids[3]);
            if (max >= 0 && a.hasValue(max)) {
                setMax((int) a.getFloat(max, 100));
            }
            if (min >= 0 && a.hasValue(min)) {
                setMin((int) a.getFloat(min, 0));
            }
            if (progress >= 0 && a.hasValue(progress)) {
                setProgress((int) a.getFloat(progress, 0));
            }
            if (layout >= 0 && a.hasValue(layout)) {
                content = LayoutInflater.from(context).inflate(a.getResourceId(layout, 0), null, false);
            }
        } finally {
            a.recycle();
        }
        return content;
    }

    private static int index(int[] sorted, int id) {
        return id == 0 ? -1 : Arrays.binarySearch(sorted, id);
    }

    private void init(View indicatorContent) {
        if (indicatorContent == null) {
            TextView text = new TextView(getContext());
            text.setText(String.valueOf(getProgress()));
            indicatorContent = text;
        }
        indicator = new Indicator(this, indicatorContent);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (indicator.getContentView() instanceof TextView) {
                    ((TextView) indicator.getContentView()).setText(String.valueOf(progress));
                }
                if (stayLayout != null) {
                    stayLayout.follow(IndicatorSeekBar.this);
                } else if (fromUser) {
                    indicator.show();
                }
                if (listener != null) {
                    SeekParams params = new SeekParams(IndicatorSeekBar.this);
                    params.progress = progress;
                    params.progressFloat = progress;
                    params.fromUser = fromUser;
                    listener.onSeeking(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                indicator.show();
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                indicator.hide();
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    void setStayLayout(IndicatorStayLayout stayLayout) {
        this.stayLayout = stayLayout;
    }

    public void setThumbDrawable(Drawable drawable) {
        if (drawable != null && thumbSizePx > 0) {
            drawable = drawable.mutate();
            drawable.setBounds(0, 0, thumbSizePx, thumbSizePx);
        }
        setThumb(drawable);
    }

    public static class Builder {
        private final Context context;
        private int max = 100;
        private int min = 0;
        private int progress = 0;
        private View indicatorContentView;
        private Integer indicatorTextColor;
        private Drawable thumbDrawable;
        private int thumbSize;
        private Integer trackProgressColor;
        private Integer trackBackgroundColor;

        Builder(Context context) {
            this.context = context;
        }

        public Builder max(float max) {
            this.max = (int) max;
            return this;
        }

        public Builder min(float min) {
            this.min = (int) min;
            return this;
        }

        public Builder progress(float progress) {
            this.progress = (int) progress;
            return this;
        }

        public Builder indicatorContentView(View view) {
            this.indicatorContentView = view;
            return this;
        }

        /** The stand-in shows every indicator type as the indicator's content view. */
        public Builder showIndicatorType(int type) {
            return this;
        }

        public Builder indicatorTextColor(int color) {
            this.indicatorTextColor = color;
            return this;
        }

        public Builder thumbDrawable(Drawable drawable) {
            this.thumbDrawable = drawable;
            return this;
        }

        /** Thumb size in dp. */
        public Builder thumbSize(int size) {
            this.thumbSize = size;
            return this;
        }

        public Builder trackProgressColor(int color) {
            this.trackProgressColor = color;
            return this;
        }

        /** Track heights; the stand-in keeps the SeekBar's own track. */
        public Builder trackProgressSize(int size) {
            return this;
        }

        public Builder trackBackgroundColor(int color) {
            this.trackBackgroundColor = color;
            return this;
        }

        public Builder trackBackgroundSize(int size) {
            return this;
        }

        public IndicatorSeekBar build() {
            return new IndicatorSeekBar(this);
        }
    }
}
