/*
 * Binds the study screen's list and pull-to-refresh layout into the fragment and routes taps on
 * the back view to onViewClicked(). unbind() nulls those fields, and the fragment's delayed
 * refresh and network callback check for that null before use.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  private View tvBackView;

  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    // Only the back view needs a kept reference, so that unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // A repeated unbind() throws here rather than running the clean-up a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
