/*
 * Rebuilds an activity's content view so a title area sits above the original layout and a loading
 * area lies over both, then inflates provider layouts into them. The first setup call builds the
 * wrapper once; later calls reuse it. The activity is held weakly, and remove() clears the
 * reference and empties and drops every frame. Setup calls need the activity's layout to be set
 * already.
 */
package com.dranemex.eduvideo.mvpbase.plugin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

public class PluginHelper {

    /**
     * Held weakly so the helper does not keep the activity alive; each use checks get() for null.
     */
    private WeakReference<Activity> target;
    private FrameLayout mLoadingLayout;
    private FrameLayout mPluginContent;
    private FrameLayout mTitleLayout;

    public PluginHelper(Activity target) {
        this.target = new WeakReference<>(target);
    }

    public void setupTitleLayout(IPluginViewProvider provider) {
        initPluginContent();
        if (checkError(provider)) return;
        // Clearing old children lets a repeat call replace the title instead of stacking a second
        // one.
        if (mTitleLayout.getChildCount() > 0) {
            mTitleLayout.removeAllViews();
        }
        LayoutInflater.from(target.get()).inflate(provider.getLayoutId(), mTitleLayout);
    }

    public void setupLoadingLayout(IPluginLoadViewProvider provider) {

        initPluginContent();

        if (checkError(provider)) return;

        if (mLoadingLayout.getChildCount() > 0) {
            mLoadingLayout.removeAllViews();
        }
        LayoutInflater.from(target.get()).inflate(provider.getLayoutId(), mLoadingLayout);
        // The offset becomes top padding; with 120, the loading content starts 120 px down,
        // leaving a title of that height visible.
        mLoadingLayout.setPadding(0, provider.getLoadViewMarginTopPx(), 0, 0);
    }

    private boolean checkError(IPluginViewProvider provider) {
        // True means skip: the wrapper was never built, the provider is missing or gives id 0, or
        // the activity is gone.
        return (mPluginContent == null || provider == null || provider.getLayoutId() == 0 || target.get() == null);
    }

    public void remove() {
        target.clear();
        if (mTitleLayout != null) {
            mTitleLayout.removeAllViews();
            mTitleLayout = null;
        }
        if (mLoadingLayout != null) {
            mLoadingLayout.removeAllViews();
            mLoadingLayout = null;
        }
        if (mPluginContent != null) {
            mPluginContent.removeAllViews();
            mPluginContent = null;
        }
    }

    private void initPluginContent() {
        // Makes the restructuring happen once, so a second setup call reuses the existing frames.
        if (mPluginContent != null) return;
        final Activity target = this.target.get();
        if (target == null) return;
        ViewGroup contentLayout = (ViewGroup) target.findViewById(android.R.id.content);
        // Only the first child is kept, and any further children are dropped by removeAllViews
        // below.
        View contentChildLayout = contentLayout.getChildAt(0);
        // The child must leave its parent before it can be added to the LinearLayout, since a view
        // has only one parent.
        contentLayout.removeAllViews();
        mPluginContent = new FrameLayout(contentLayout.getContext());
        mLoadingLayout = new FrameLayout(contentLayout.getContext());
        LinearLayout mAllLoadingLayout = new LinearLayout(contentLayout.getContext());
        mTitleLayout = new FrameLayout(contentLayout.getContext());
        mAllLoadingLayout.setOrientation(LinearLayout.VERTICAL);
        mAllLoadingLayout.addView(mTitleLayout);
        mAllLoadingLayout.addView(contentChildLayout);
        // FrameLayout draws later children on top, so adding the loading frame second makes it
        // overlay the title and content.
        mPluginContent.addView(mAllLoadingLayout);
        mPluginContent.addView(mLoadingLayout);
        contentLayout.addView(mPluginContent);
    }
}
