/*
 * Connects ExamPaperParseFragment to its inflated layout. It assigns the title text and pager
 * fields by id and sends clicks on the back view to the fragment's onClick through a debouncing
 * listener. unbind clears those fields and the listener once.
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

public class ExamPaperParseFragment_ViewBinding implements Unbinder {
  private ExamPaperParseFragment target;

  /**
   * The back view has no field in the fragment, so this reference exists only to detach its
   * listener in unbind.
   */
  private View backView;

  @UiThread
  public ExamPaperParseFragment_ViewBinding(final ExamPaperParseFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    // Throws if the layout has no tv_back; the fragment's onClick relies on this id.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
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
    ExamPaperParseFragment target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
