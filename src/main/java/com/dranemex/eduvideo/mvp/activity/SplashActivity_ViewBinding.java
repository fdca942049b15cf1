/*
 * Connects SplashActivity to its layout: it looks up the ad image and the skip label, stores them
 * in the activity's fields, and routes clicks on both to onClick through debouncing listeners.
 * unbind undoes this once and throws if called again.
 */
package com.dranemex.eduvideo.mvp.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

/**
 *
 * 启动页
 */
public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterward marks the bindings as released.
   */
  private SplashActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View viewIvSplashAd;
  private View viewTvSkip;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in its message; castView checks the view type.
    view = Utils.findRequiredView(source, R.id.iv_splash_ad, "field 'ivSplashBg' and method 'onClick'");
    target.ivSplashBg = Utils.castView(view, R.id.iv_splash_ad, "field 'ivSplashBg'", ImageView.class);
    viewIvSplashAd = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after another, which limits
    // double taps on the ad or skip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    viewTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind fails here, because the first one has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplashBg = null;
    target.tvSkip = null;

    viewIvSplashAd.setOnClickListener(null);
    viewIvSplashAd = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
  }
}
