/*
 * Binds the specialty screen's title, list and tip views to the activity and sends clicks on the
 * tip and back views to its onClick. Unbind nulls those three fields and removes both listeners,
 * and a second unbind throws.
 */
package com.dranemex.eduvideo.mvp.activity.register;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class RegisterSpecialtySelectActivity_ViewBinding implements Unbinder {
  private RegisterSpecialtySelectActivity target;

  private View tvTipView;
  private View tvBackView;

  @UiThread
  public RegisterSpecialtySelectActivity_ViewBinding(RegisterSpecialtySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSpecialtySelectActivity_ViewBinding(final RegisterSpecialtySelectActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail at once if the layout lacks an id or the view there has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_specialty_select, "field 'recyclerView'", RecyclerView.class);
    // The tip is both a field and a click target, so its view is also kept for removing the
    // listener later.
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onClick'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    tvTipView = view;
    // Debounced, so rapid repeat taps on the tip request one reload rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    RegisterSpecialtySelectActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.tvTip = null;

    tvTipView.setOnClickListener(null);
    tvTipView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
