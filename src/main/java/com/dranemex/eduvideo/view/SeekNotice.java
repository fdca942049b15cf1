/*
 * A panel shown during fast forward and rewind. It inflates its layout into itself, then looks up
 * an icon and three time texts by name through ReUtils. Callers fill the texts with setProgress,
 * pick an icon, show the panel with showPopWindow and hide it with dismiss. The position given to
 * the three-argument setProgress is kept and handed to the callback on dismiss. showPopWindow
 * needs setParentView to have been called first, since it makes that view visible too without a
 * null check.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.utils.ReUtils;

/*
 * 快进快退时弹窗
 */

public class SeekNotice extends RelativeLayout {

    private Context context;

    /**
     * seek progress_time
     */
    private TextView progressTime;
    /**
     * 时间分隔
     */
    private TextView progressTimeSplit;
    /**
     * 总时间 progress_time_duration
     */
    private TextView progressTimeDuration;

    /**
     * ImageView
     */
    private ImageView imageView;

    private SeekNoticeCallBack callBack;

    private int seekCurrentPosition = 0;

    public SeekNotice(Context context) {
        this(context, null);
    }

    public SeekNotice(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekNotice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.letv_skin_v4_large_gesture_seek_layout, this, true);
        // Views not found stay null; every setter checks before use.
        imageView = (ImageView) findViewById(ReUtils.getId(context, "seek_imageView"));
        progressTime = (TextView) findViewById(ReUtils.getId(context, "progress_time"));
        progressTimeDuration = (TextView) findViewById(ReUtils.getId(context, "progress_time_duration"));
        progressTimeSplit = (TextView) findViewById(ReUtils.getId(context, "progress_time_split"));
    }

    public void setProgress(CharSequence text) {
        if (progressTimeSplit != null) {
            progressTimeSplit.setText(text);
            // Opaque blue in ARGB; nothing resets it, so the split text keeps this color for later
            // calls.
            progressTimeSplit.setTextColor(0xFF1073C2);
        }
    }

    public void setProgress(CharSequence currentTime, CharSequence allTime) {
        if (progressTime != null) {
            progressTime.setText(currentTime);
        }
        if (progressTimeDuration != null) {
            progressTimeDuration.setText(allTime);
        }
    }

    public void setProgress(CharSequence currentTime, CharSequence allTime, int currentPosition) {
        // Only this overload records the position; it stays 0 until then, so a dismiss before any
        // call reports 0.
        seekCurrentPosition = currentPosition;
        setProgress(currentTime, allTime);
    }

    public void setImageForward() {
        setImageResource("ic_quick_forward");
    }

    public void setImageRewind() {
        setImageResource("ic_quick_back");
    }

    public void setImageResource(String id) {
        if (imageView != null) {
            // The drawable id is found by name at run time, for example ic_quick_forward for
            // setImageForward.
            imageView.setImageResource(ReUtils.getDrawableId(context, id));
        }
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public boolean isShowing() {
        // INVISIBLE and GONE both count as not showing.
        return getVisibility() == View.VISIBLE;
    }

    public void dismiss() {
        setVisibility(View.GONE);
        if (callBack != null) {
            // The callback fires on each call, even when the panel was already hidden.
            callBack.dismiss(seekCurrentPosition);
        }
    }

    private View parentView;

    public void showPopWindow(View mMediaPlayerView) {
        // The passed view is not used.
        this.setVisibility(View.VISIBLE);
        parentView.setVisibility(View.VISIBLE);
    }

    public void setCallBack(SeekNoticeCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 消失弹窗的回调
     */
    public interface SeekNoticeCallBack {
        void dismiss(int currentPosition);
    }
}
