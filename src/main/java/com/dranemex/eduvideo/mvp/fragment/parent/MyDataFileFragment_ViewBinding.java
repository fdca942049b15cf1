/*
 * Connects a MyDataFileFragment to its inflated layout. The constructor finds the back button,
 * title, list and empty panel by id in source and stores them in the fragment's fields, and unbind
 * later clears them. The constructor must run before the fragment reads these fields, and unbind
 * may run only once.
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

import com.dranemex.eduvideo.R;

public class MyDataFileFragment_ViewBinding implements Unbinder {
  private MyDataFileFragment target;

  /**
   * Holds the back button so unbind can detach its click listener after the fragment's own field
   * has been nulled.
   */
  private View view1080;

  @UiThread
  public MyDataFileFragment_ViewBinding(final MyDataFileFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view1080 = view;
    // The debouncing listener drops rapid repeat taps before it forwards the click to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlDownloadlist = Utils.findRequiredViewAsType(source, R.id.rl_downloadlist, "field 'rlDownloadlist'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDataFileFragment target = this.target;
    // A second unbind call fails here, so the same bindings are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.rlDownloadlist = null;
    target.llEmpty = null;

    view1080.setOnClickListener(null);
    view1080 = null;
  }
}
