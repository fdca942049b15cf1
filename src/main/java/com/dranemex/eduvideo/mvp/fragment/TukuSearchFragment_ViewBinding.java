/*
 * Connects TukuSearchFragment's four view fields to views found under the source root. Clicks on
 * the clear icon and on the cancel text go to onEditClearClick and onBackClick through
 * DebouncingOnClickListener. unbind reverses all of this and may run only once.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class TukuSearchFragment_ViewBinding implements Unbinder {
  private TukuSearchFragment target;

  /**
   * Kept so unbind can detach the clear icon's click listener.
   */
  private View view2131296990;

  private View view2131298112;

  @UiThread
  public TukuSearchFragment_ViewBinding(final TukuSearchFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.edit_tuku_search, "field 'etSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the ivEditClear field and the onEditClearClick listener.
    view = Utils.findRequiredView(source, R.id.iv_tuku_search_clear, "field 'ivEditClear' and method 'onEditClearClick'");
    target.ivEditClear = Utils.castView(view, R.id.iv_tuku_search_clear, "field 'ivEditClear'", ImageView.class);
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClearClick();
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // The cancel view has no field; it is looked up only to attach onBackClick.
    view = Utils.findRequiredView(source, R.id.tv_tuku_cancel, "method 'onBackClick'");
    view2131298112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TukuSearchFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mRecyclerView = null;
    target.ivEditClear = null;
    target.fragmentContainer = null;

    // Removing the listeners stops the views from holding a reference to the fragment.
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131298112.setOnClickListener(null);
    view2131298112 = null;
  }
}
