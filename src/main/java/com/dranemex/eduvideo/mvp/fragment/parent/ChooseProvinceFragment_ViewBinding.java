/*
 * Connects ChooseProvinceFragment to its layout. tvTitle and mRecyclerView are looked up and
 * assigned, and tv_back gets a debounced listener that calls onClickBack; unbind clears the fields
 * and that listener.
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

public class ChooseProvinceFragment_ViewBinding implements Unbinder {
  private ChooseProvinceFragment target;

  private View view2131297679;

  @UiThread
  public ChooseProvinceFragment_ViewBinding(final ChooseProvinceFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if tv_title is missing or is not a TextView; the same holds for the
    // recycler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClickBack'");
    // Held only so unbind can remove the click listener from the back view later.
    view2131297679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseProvinceFragment target = this.target;
    // Once target has been nulled, any later unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;

    view2131297679.setOnClickListener(null);
    view2131297679 = null;
  }
}
