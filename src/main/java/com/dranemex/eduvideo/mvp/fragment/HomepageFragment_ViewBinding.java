/*
 * Binds HomepageFragment's view fields to views found under a root view, and wires the sign icon's
 * click to onClickSign through a debouncing listener. Every lookup is required, so the constructor
 * needs the fragment's inflated layout. unbind clears the same fields and detaches the click
 * listener; it works only once, and a second call throws IllegalStateException.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class HomepageFragment_ViewBinding implements Unbinder {
  private HomepageFragment target;

  /**
   * Keeps the sign view so that unbind can remove its click listener.
   */
  private View view2131296975;

  @UiThread
  public HomepageFragment_ViewBinding(HomepageFragment target, View source) {
    this.target = target;

    View view;
    target.xrvHompagerecyclerview = Utils.findRequiredViewAsType(source, R.id.xrv_hompagerecyclerview, "field 'xrvHompagerecyclerview'", RecyclerView.class);
    target.storeHousePtrFrame = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'storeHousePtrFrame'", PtrClassicFrameLayout.class);
    target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_float_play_bg, "field 'ivClass'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_float_window_title, "field 'tvClassName'", TextView.class);
    target.tvTimeProgress = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvTimeProgress'", TextView.class);
    target.iv_pause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
    // The sign view is looked up once, then cast to ImageView for the field and also kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'ivBottomSign' and method 'onClickSign'");
    target.ivBottomSign = Utils.castView(view, R.id.iv_sign, "field 'ivBottomSign'", ImageView.class);
    view2131296975 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so quick
    // repeated taps call onClickSign once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign();
      }
    });
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.ibtClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'ibtClose'", RelativeLayout.class);
    target.mIv_up_tap = Utils.findRequiredViewAsType(source, R.id.iv_up_tap, "field 'mIv_up_tap'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageFragment target = this.target;
    // target is cleared right after this check, so a second unbind fails here instead of writing
    // through a null reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvHompagerecyclerview = null;
    target.storeHousePtrFrame = null;
    target.ivClass = null;
    target.tvClassName = null;
    target.tvTimeProgress = null;
    target.iv_pause = null;
    target.ivBottomSign = null;
    target.iv_play = null;
    target.ibtClose = null;
    target.mIv_up_tap = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
  }
}
