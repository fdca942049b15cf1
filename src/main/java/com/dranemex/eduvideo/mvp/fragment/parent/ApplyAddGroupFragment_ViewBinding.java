/*
 * Connects ApplyAddGroupFragment to its inflated layout. The constructor assigns the title and
 * reason fields and routes clicks on the back and submit views to onViewClicked, which tells them
 * apart by view id; unbind undoes all of it.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class ApplyAddGroupFragment_ViewBinding implements Unbinder {
  private ApplyAddGroupFragment target;

  private View view1;

  private View view2;

  @UiThread
  public ApplyAddGroupFragment_ViewBinding(final ApplyAddGroupFragment target, View source) {
    this.target = target;

    View view;
    // A required id missing from the layout makes these lookups throw, so the layout must keep
    // tv_title, et_reason, tv_back and submit.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view1 = view;
    // The debouncing listener drops a click that comes too soon after the previous one, which
    // guards against a rapid double tap firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAddGroupFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etReason = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
