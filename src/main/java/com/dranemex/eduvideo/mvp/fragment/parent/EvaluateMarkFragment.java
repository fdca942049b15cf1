/*
 * Shows a score slider. initView hides the activity's tab bar and computes fDensity, the pixel
 * width of one score step; initSeekBarProgress then sets the starting score and installs
 * mSeekChange. Each progress change stores the score in numbers and shifts the score label and its
 * image right by score times fDensity, so both follow the thumb. dip2px and px2dip are static
 * density-conversion helpers.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;

/**
 * 评分的fragmengt
 */
public class EvaluateMarkFragment extends BaseFragment {

    @BindView(R.id.seekBar)
    SeekBar seekBar = null;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.iv_text)
    ImageView ivText;

    //记录当前 seekBar 上选中的分数
    private int numbers = 0;

    //定义 seekBar 的滑动监听器
    private SeekBar.OnSeekBarChangeListener mSeekChange = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            numbers = i;

            // Label and image receive the same fresh params so they move together; with fDensity
            // 92.7 and progress 5, the margin is (int) 463.5 = 463 px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int) (i * fDensity);
            tvText.setLayoutParams(layoutParams);
            ivText.setLayoutParams(layoutParams);
            tvText.setText(numbers + "分");
            Drawable thumb = seekBar.getThumb();
            thumb.setColorFilter(R.drawable.ic_buy_learn, PorterDuff.Mode.SRC_ATOP);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate_mark;
    }

    @Override
    protected void initData() {

    }

    private double width;//屏幕宽度
    private DisplayMetrics displaysMetrics;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        // Casts getActivity() to MainActivity, so this fragment works only when hosted there.
        MainActivity activity = (MainActivity) getActivity();
        if (activity.tablayout.getVisibility() == View.VISIBLE) {
            activity.tablayout.setVisibility(View.GONE);
        }
        displaysMetrics = getResources().getDisplayMetrics();
        width = displaysMetrics.widthPixels;
        // Screen width minus 51 dip, split into ten steps. On a 1080 px screen at density 3,
        // dip2px(51) is 153, so fDensity is (1080 - 153) / 10 = 92.7 px per point. It must be set
        // before initSeekBarProgress, which uses it.
        fDensity = (width - dip2px(getContext(), 51)) / 10;

        initSeekBarProgress();
    }

    /**
     * 初始化 SeekBar 的进度数值及滑动监听器
     */
    private void initSeekBarProgress() {
        // 设置当前进度
        seekBar.setProgress(numbers);
        // 设置监听器
        seekBar.setOnSeekBarChangeListener(mSeekChange);

        // setProgress ran before the listener was attached, so the initial position is applied by
        // hand here; with numbers at 0 the margin is 0 and the text reads "0分".
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) (numbers * fDensity);
        tvText.setLayoutParams(layoutParams);
        ivText.setLayoutParams(layoutParams);
        tvText.setText(numbers + "分");
    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }

    /**
     * 根据屏幕的 density 将像素px转dip（根据屏幕密度转换）
     * 因为不同分辨率的手机，像素密度不一样
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 301 px at
        // density 3 gives 100.83, which becomes 101.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据屏幕的 density 将dip转px（根据屏幕密度转换）
     * 因为不同分辨率的手机，像素密度不一样
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 51 dip at density 2.75 is 140.25 + 0.5 = 140.75, cast to 140.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Pixels per score point; it stays 0 until initView computes it.
     */
    private double fDensity;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
