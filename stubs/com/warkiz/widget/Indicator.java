/*
 * Stand-in for IndicatorSeekBar's Indicator (com.warkiz.widget): the view above the thumb. Unless an
 * IndicatorStayLayout keeps it in place, it shows in a popup over the thumb while the bar is being
 * dragged.
 */
package com.warkiz.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class Indicator {
    private final IndicatorSeekBar seekBar;
    private final View contentView;
    private PopupWindow popup;
    private boolean stay;

    Indicator(IndicatorSeekBar seekBar, View contentView) {
        this.seekBar = seekBar;
        this.contentView = contentView;
    }

    public View getContentView() {
        return contentView;
    }

    void setStay(boolean stay) {
        this.stay = stay;
    }

    /** Horizontal offset of the thumb's centre within the bar. */
    int thumbCenterX() {
        Rect bounds = seekBar.getThumb() != null ? seekBar.getThumb().getBounds() : new Rect();
        return seekBar.getPaddingLeft() - seekBar.getThumbOffset() + bounds.centerX();
    }

    void show() {
        if (stay || seekBar.getWindowToken() == null) {
            return;
        }
        if (popup == null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = thumbCenterX() - contentView.getMeasuredWidth() / 2;
        int y = -seekBar.getHeight() - contentView.getMeasuredHeight();
        if (popup.isShowing()) {
            popup.update(seekBar, x, y, -1, -1);
        } else {
            popup.showAsDropDown(seekBar, x, y);
        }
    }

    void hide() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
