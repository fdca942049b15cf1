/*
 * Connects ClassMateFragment's title view and back button: the constructor looks up tv_title into
 * tvTitle and routes debounced taps on tv_back to onClick, keeping that view so unbind can detach
 * its listener. unbind may run only once and throws IllegalStateException on a second call.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class ClassMateFragment_ViewBinding implements Unbinder {
  private ClassMateFragment target;

  /**
   * Holds the back view so unbind can remove its listener.
   */
  private View view2131297679;

  @UiThread
  public ClassMateFragment_ViewBinding(final ClassMateFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131297679 = view;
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
    ClassMateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view2131297679.setOnClickListener(null);
    view2131297679 = null;
  }
}
