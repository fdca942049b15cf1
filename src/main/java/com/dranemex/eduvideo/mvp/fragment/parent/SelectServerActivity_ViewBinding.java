/*
 * Connects SelectServerActivity to its layout. It looks up the hint TextView and both server
 * buttons, and throws if any required id is missing. Each button gets its own debounced listener
 * that calls onViewClicked. unbind reverses this by clearing the target's field and both
 * listeners, and it can run only once.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class SelectServerActivity_ViewBinding implements Unbinder {
  private SelectServerActivity target;

  /**
   * Kept so unbind can remove the online button's click listener.
   */
  private View view2131296490;

  /**
   * Kept so unbind can remove the offline button's click listener.
   */
  private View view2131296489;

  @UiThread
  public SelectServerActivity_ViewBinding(SelectServerActivity target) {
    // Searches from the activity window's decor view, so binding must happen after the content
    // view is set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectServerActivity_ViewBinding(final SelectServerActivity target, View source) {
    this.target = target;

    View view;
    target.tvOfflineHint = Utils.findRequiredViewAsType(source, R.id.tv_offline_hint, "field 'tvOfflineHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_online, "method 'onViewClicked'");
    view2131296490 = view;
    // Both listeners forward the clicked view unchanged, so onViewClicked tells the buttons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_offline, "method 'onViewClicked'");
    view2131296489 = view;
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
    SelectServerActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOfflineHint = null;

    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
  }
}
