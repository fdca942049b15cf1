/*
 * Binds PdfViewFragment's tvTitle and root views from the inflated source view and routes clicks
 * on tv_back, through a debouncing listener, to the fragment's onClick. unbind clears those fields
 * and the listener; a second call throws IllegalStateException because target is already null.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class PdfViewFragment_ViewBinding implements Unbinder {
  private PdfViewFragment target;

  /**
   * Keeps the tv_back view so unbind can remove its click listener.
   */
  private View view2131297679;

  @UiThread
  public PdfViewFragment_ViewBinding(PdfViewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the layout lacks the id, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131297679 = view;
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
    PdfViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.root = null;

    view2131297679.setOnClickListener(null);
    view2131297679 = null;
  }
}
