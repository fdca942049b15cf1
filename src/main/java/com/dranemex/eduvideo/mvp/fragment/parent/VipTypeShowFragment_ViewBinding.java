/*
 * Connects VipTypeShowFragment to its layout. It binds the title and the RecyclerView by id and
 * routes back clicks to onClick. unbind nulls those fields and removes the back listener.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class VipTypeShowFragment_ViewBinding implements Unbinder {
  private VipTypeShowFragment target;

  private View backClick;

  @UiThread
  public VipTypeShowFragment_ViewBinding(final VipTypeShowFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no parameter, so the clicked view is dropped, and the fragment navigates
        // using its own view field.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipTypeShowFragment target = this.target;
    // The null target set below makes any repeated unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerview = null;

    backClick.setOnClickListener(null);
    backClick = null;
  }
}
