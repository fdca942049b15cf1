/*
 * Wires ExamPaperWekeFragment to its layout with ButterKnife: the title and pager fields are
 * filled from the source view and tv_back clicks go to the fragment's onClick. unbind clears
 * these, and it may be called once only.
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

public class ExamPaperWekeFragment_ViewBinding implements Unbinder {
  private ExamPaperWekeFragment target;

  private View tvBackView;

  @UiThread
  public ExamPaperWekeFragment_ViewBinding(final ExamPaperWekeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    // tv_back has no field; only its listener is set, so the view is kept in tvBackView for
    // unbind.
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
    ExamPaperWekeFragment target = this.target;
    // Throws on a second call, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewPager = null;

    // Removing the listener stops the view from holding a reference to the fragment.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
