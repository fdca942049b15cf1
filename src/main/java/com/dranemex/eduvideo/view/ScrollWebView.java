/*
 * An X5 WebView that forwards each scroll change to up to two optional listeners. When an action
 * mode starts, it first finds the nearest RefreshWebView ancestor and changes that ancestor's
 * refresh layout, then starts the normal action mode. Each listener slot holds one listener, so a
 * new setter call replaces the old one and null turns it off.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewParent;

import com.tencent.smtt.sdk.WebView;

public class ScrollWebView extends WebView {

    private Context context = null;

    public ScrollWebView(Context context) {
        this(context, null);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // When an action mode starts, such as text selection, and an enclosing view is a
        // RefreshWebView, its refresh layout is set to disableWhenHorizontalMove(true). Nothing in
        // this class sets it back.
        ViewParent parent = getParent();
        // Walks up the parent chain until a RefreshWebView is found or the root's null parent ends
        // the loop; only the nearest match is changed.
        while(parent != null && !(parent instanceof RefreshWebView)){
            parent = parent.getParent();
        }
        if(parent instanceof RefreshWebView){
            RefreshWebView refreshWebView = (RefreshWebView)parent;
            refreshWebView.refreshLayout.disableWhenHorizontalMove(true);
        }
        return super.startActionMode(callback);
    }

    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    private downListener downListener;

    public void setDownListener(downListener downListener) {
        this.downListener = downListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Both listeners get the same new and old offsets, the scroll listener first, after the
        // base class has handled the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollViewListener != null){
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        if(downListener != null){
            downListener.downChange(l, t, oldl, oldt);
        }
    }

    /**
     * WebView滑动监听事件接口
     */
    public interface ScrollViewListener {

        void onScrollChanged(WebView scrollView, int x, int y, int oldx, int oldy);

    }

    public interface downListener{
        void downChange(int x, int y, int oldx, int oldy);
    }

}
