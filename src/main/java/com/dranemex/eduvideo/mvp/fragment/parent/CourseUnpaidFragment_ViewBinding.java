/*
 * Binds the unpaid-courses fragment's four view fields and its back button to the layout, and
 * clears them again on unbind. Each lookup throws if the id is missing or the view has another
 * type, so layout ids and field types must stay in step.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class CourseUnpaidFragment_ViewBinding implements Unbinder {
  private CourseUnpaidFragment target;

  private View view2131297679;

  @UiThread
  public CourseUnpaidFragment_ViewBinding(final CourseUnpaidFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.pcflRefresh = Utils.findRequiredViewAsType(source, R.id.pcfl_refresh, "field 'pcflRefresh'", PtrClassicFrameLayout.class);
    target.llNoClass = Utils.findRequiredViewAsType(source, R.id.ll_no_class, "field 'llNoClass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131297679 = view;
    // The back button is debounced against rapid repeated taps before it calls onClick.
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
    CourseUnpaidFragment target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views. The delayed refresh and the empty-list observer
    // both check these fields for null before use.
    target.tvTitle = null;
    target.recyclerview = null;
    target.pcflRefresh = null;
    target.llNoClass = null;

    view2131297679.setOnClickListener(null);
    view2131297679 = null;
  }
}
