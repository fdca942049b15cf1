/*
 * Wires the coupon intro page's back view to its onClick handler and removes that wiring again on
 * unbind.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class CouponIntroFragment_ViewBinding implements Unbinder {
  private CouponIntroFragment target;

  private View view2131296434;

  @UiThread
  public CouponIntroFragment_ViewBinding(final CouponIntroFragment target, View source) {
    this.target = target;

    View view;
    // This throws if the layout has no back view, so a layout that drops it fails at bind time
    // rather than on click.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call clears target. Removing the listener drops
    // the view's hold on the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296434.setOnClickListener(null);
    view2131296434 = null;
  }
}
