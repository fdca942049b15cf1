/*
 * Wires the catalogue fragment's three buttons to its click handlers. The constructor finds each
 * view in the given root, keeps a reference to it and installs a debouncing listener that calls
 * the matching method on the target. unbind detaches all three listeners and drops the references,
 * and may only be called once per binding.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class ClassCatalogueFragment_ViewBinding implements Unbinder {
  private ClassCatalogueFragment target;

  /**
   * Each view is kept so that unbind can remove its listener.
   */
  private View view7f0800b6;

  private View view7f08015a;

  private View view7f08015b;

  @UiThread
  public ClassCatalogueFragment_ViewBinding(final ClassCatalogueFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, naming the handler method in its
    // message.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    view7f0800b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClickSearch'");
    view7f08015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    view7f08015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f08015a.setOnClickListener(null);
    view7f08015a = null;
    view7f08015b.setOnClickListener(null);
    view7f08015b = null;
  }
}
