/*
 * A FrameLayout that holds a ViewPager; its adapter builds one centre-cropped ImageView per stored
 * address and loads it through ZLImageLoader. setViewUrls replaces the addresses and goes back to
 * the first page. While the view is attached, a runnable on the main thread moves one page forward
 * every TURN_MILLIS and wraps from the last page to the first. setRatio makes the height follow
 * the measured width. Page changes go to the pager-change listener and taps go to the item-click
 * listener.
 */
package com.dranemex.eduvideo.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad banner: one picture per address, paged by swiping and turning by itself every few
 * seconds while shown; a tap reports the picture's position.
 */
public class BannerLayout extends FrameLayout {
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /** Told the position of the picture now shown. */
    public interface OnBannerPagerChangeListener {
        void onPageChanged(int currentPosition);
    }

    private static final long TURN_MILLIS = 4000;
    private final ViewPager pager;
    /**
     * The banner's own copy of the addresses; the adapter reads it directly, so any change must be
     * followed by notifyDataSetChanged, as setViewUrls does.
     */
    private final List<String> urls = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnBannerItemClickListener listener;
    private Activity activity;
    private OnBannerPagerChangeListener pagerChangeListener;
    private double ratio;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                // The position wraps around: with 3 pictures, page 2 moves to (2 + 1) % 3 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size(), true);
            }
            // The runnable reposts itself even with one picture or none, so turning starts once
            // more addresses arrive.
            handler.postDelayed(this, TURN_MILLIS);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // position is captured when the page is built; getItemPosition makes pages rebuild
                // on a data change, so the captured position stays current.
                image.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                });
                // Images load for the screen given to attachActivity when there is one, otherwise
                // for this view's context.
                ZLImageLoader.getInstance().displayImage(activity != null ? activity : getContext(), urls.get(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes every page rebuild on notifyDataSetChanged, so new addresses
                // replace the old pictures.
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerChangeListener != null) {
                    pagerChangeListener.onPageChanged(position);
                }
            }
        });
    }

    public void setPagerChangeListener(OnBannerPagerChangeListener listener) {
        this.pagerChangeListener = listener;
    }

    /** Width divided by height: the banner's height follows its width (0 keeps the layout's height). */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a width of 1080 with ratio 2.0 gives an exact height of 540, and the height
            // from the parent is ignored.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The screen the pictures are loaded for. */
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    public void setViewUrls(List<String> viewUrls) {
        urls.clear();
        if (viewUrls != null) {
            urls.addAll(viewUrls);
        }
        pager.getAdapter().notifyDataSetChanged();
        // Jumps back to the first page without animating.
        pager.setCurrentItem(0, false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach posts one turn after a full delay, and detach removes it, so the banner
        // turns only while it is attached.
        handler.postDelayed(turn, TURN_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
