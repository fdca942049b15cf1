/*
 * Connects ExamPaperFragment to its inflated layout. It looks up the back button, countdown view
 * and pager by id, assigns them to the fragment's fields, and routes clicks on back, timer and
 * submit to the fragment's onClick through debouncing listeners. unbind reverses this once,
 * clearing the fields and detaching the listeners.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.TimeDownTextView;

public class ExamPaperFragment_ViewBinding implements Unbinder {
  private ExamPaperFragment target;

  /**
   * Click-bound views are kept here so unbind can remove their listeners.
   */
  private View backView;

  private View tvTimerView;

  private View submitView;

  @UiThread
  public ExamPaperFragment_ViewBinding(final ExamPaperFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'onClick'");
    target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", TimeDownTextView.class);
    tvTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // Submit has no field in the fragment, only a click handler, so submitView is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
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
    ExamPaperFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTimer = null;
    target.pager = null;

    backView.setOnClickListener(null);
    backView = null;
    tvTimerView.setOnClickListener(null);
    tvTimerView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
