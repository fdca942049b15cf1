/*
 * Wires PhotoViewActivity's pager and indicator fields to views found by id, and clears both
 * fields again on unbind.
 */
package com.dranemex.eduvideo.mvp.adapter.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.HackyViewPager;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // Binding to an activity searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is absent or of another type, naming the field in
    // its message.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
  }
}
