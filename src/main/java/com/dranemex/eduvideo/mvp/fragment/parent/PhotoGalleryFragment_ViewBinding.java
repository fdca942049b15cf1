/*
 * Binds PhotoGalleryFragment's annotated fields to views in the inflated layout, and routes clicks
 * on cancel and confirm to its onClick(View). The constructor does all binding at once, and unbind
 * undoes every field and listener it set.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;

public class PhotoGalleryFragment_ViewBinding implements Unbinder {
  private PhotoGalleryFragment target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public PhotoGalleryFragment_ViewBinding(final PhotoGalleryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled. This keeps a fast double tap from firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are located and type-checked in one call, which throws on a
    // missing id or wrong class.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", RoundTextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTv_photo_dir = Utils.findRequiredViewAsType(source, R.id.tv_photo_dir, "field 'mTv_photo_dir'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoGalleryFragment target = this.target;
    // Unbinding is allowed once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.topLayout = null;
    target.confirm = null;
    target.recyclerView = null;
    target.mTitle = null;
    target.mTv_photo_dir = null;

    // Removing the listeners drops their reference to the fragment, so bound views no longer keep
    // it reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
