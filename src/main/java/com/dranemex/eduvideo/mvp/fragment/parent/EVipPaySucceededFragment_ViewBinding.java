/*
 * Binds the success fragment's title view and forwards tv_back clicks to its onClick handler.
 * Views are looked up in the constructor and cleared in unbind, in the usual ButterKnife pattern.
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

public class EVipPaySucceededFragment_ViewBinding implements Unbinder {
  private EVipPaySucceededFragment target;

  /**
   * Held only so unbind can detach the listener; the fragment has no field for the back button.
   */
  private View tvBackView;

  @UiThread
  public EVipPaySucceededFragment_ViewBinding(final EVipPaySucceededFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EVipPaySucceededFragment target = this.target;
    // Clearing twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
