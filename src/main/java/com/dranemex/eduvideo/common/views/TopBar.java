package com.dranemex.eduvideo.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.eduvideo.R;

/**
 * 页面顶部栏: back arrow on the left, title in the middle, an optional text button on the right.
 * The layout gives the title (app:topTitle) and the right button's text (app:topRightText; without
 * it the button is hidden); the page reacts to the buttons through setOnClickTopBar.
 */
public class TopBar extends RelativeLayout {
    private final TextView tvTitle;
    private final TextView tvRight;
    private TopBarListener mListener;

    public interface TopBarListener {
        void onClickLeftButton();

        void onClickRightButton();
    }

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_top_bar, this, true);
        setBackgroundColor(context.getResources().getColor(R.color.base_white));
        ImageView ivLeft = findViewById(R.id.iv_top_bar_left);
        tvTitle = findViewById(R.id.tv_top_bar_title);
        tvRight = findViewById(R.id.tv_top_bar_right);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        tvTitle.setText(ta.getString(R.styleable.TopBar_topTitle));
        String rightText = ta.getString(R.styleable.TopBar_topRightText);
        ta.recycle();
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
            tvRight.setVisibility(VISIBLE);
        }

        ivLeft.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickLeftButton();
            }
        });
        tvRight.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickRightButton();
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnClickTopBar(TopBarListener listener) {
        mListener = listener;
    }
}
