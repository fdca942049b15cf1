/*
 * Finds the seven views that the activity marks with @BindView and stores them in its fields,
 * failing at once if any id is missing or has the wrong type. The one-argument constructor
 * searches the activity's window decor view. unbind nulls every field and may be called only once.
 */
package com.dranemex.eduvideo.mvp.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.HackyViewPager;

public class ImageItemPagerActivity_ViewBinding implements Unbinder {

    private ImageItemPagerActivity target;

    @UiThread
    public ImageItemPagerActivity_ViewBinding(ImageItemPagerActivity target) {
        // The decor view is the search root, so the activity's content must already be set on the
        // window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageItemPagerActivity_ViewBinding(ImageItemPagerActivity target, View source) {
        this.target = target;
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'",
                HackyViewPager.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", TextView.class);
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.bt_finish = Utils.findRequiredViewAsType(source, R.id.bt_finish, "field 'bt_finish'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageItemPagerActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.rl_top = null;
        target.iv_select = null;
        target.tv_back = null;
        target.indicator = null;
        target.rl_bottom = null;
        target.bt_finish = null;
    }
}
