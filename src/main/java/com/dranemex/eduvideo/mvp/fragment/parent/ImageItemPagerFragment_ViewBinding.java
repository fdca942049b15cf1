/*
 * Binds the seven views of ImageItemPagerFragment from its layout and clears them on unbind. The
 * constructor does the lookups, and a later unbind call releases them.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.HackyViewPager;

public class ImageItemPagerFragment_ViewBinding implements Unbinder {
  private ImageItemPagerFragment target;

  /**
   * Each findRequiredViewAsType call fails with an exception if the id is absent from source or
   * the view is not of the requested class, so a layout change shows up at bind time.
   */
  @UiThread
  public ImageItemPagerFragment_ViewBinding(ImageItemPagerFragment target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", HackyViewPager.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.bt_finish = Utils.findRequiredViewAsType(source, R.id.bt_finish, "field 'bt_finish'", TextView.class);
  }

  /**
   * Nulls every bound field so the fragment stops holding its views. A second call throws because
   * target was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ImageItemPagerFragment target = this.target;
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
