/*
 * Binds the title view of the VIP payment success screen and routes taps on the back view to the
 * fragment's onClick. unbind() may run only once; it clears the title field and the back listener.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class VipPaySucceededFragment_ViewBinding implements Unbinder {
  private VipPaySucceededFragment target;

  /**
   * Kept so unbind() can remove the listener, which holds the fragment.
   */
  private View tvBackView;

  @UiThread
  public VipPaySucceededFragment_ViewBinding(final VipPaySucceededFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the fragment's switch on view ids matches
        // tv_back.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPaySucceededFragment target = this.target;
    // A second unbind() throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
