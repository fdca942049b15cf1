/*
 * A ScrollView whose height is capped at one third of the display height of the Activity it was
 * created with, while it can still be shorter than its content.
 */
package com.dranemex.eduvideo.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ScrollView;

/**
 * 高度最多为屏幕高度三分之一的ScrollView
 */
public class ScrollViewMaxHeight extends ScrollView {

	private Context mContext;

	public ScrollViewMaxHeight(Context context) {
		super(context);
		init(context);
	}

	public ScrollViewMaxHeight(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public ScrollViewMaxHeight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {

		this.mContext = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			Display localDisplay = ((Activity) mContext).getWindowManager().getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();  
	        localDisplay.getMetrics(metrics);  
	        // The parent's height spec is replaced, not combined: a 1920 px display gives AT_MOST
	        // 640. If the context is not an Activity the cast throws, and the original spec is
	        // kept.
	        heightMeasureSpec = MeasureSpec.makeMeasureSpec(metrics.heightPixels/3, MeasureSpec.AT_MOST);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
