/*
 * Binds PhotoGalleryActivity's views with ButterKnife. Each field is found by id in the source
 * view and cast to its declared type, and the cancel and confirm views forward clicks to the
 * activity's onClick. unbind clears the fields and listeners and may run only once.
 */
package com.dranemex.eduvideo.mvp.activity;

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

public class PhotoGalleryActivity_ViewBinding implements Unbinder {
  private PhotoGalleryActivity target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View cancelView;
  private View confirmView;

  @UiThread
  public PhotoGalleryActivity_ViewBinding(PhotoGalleryActivity target) {
    // The single-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoGalleryActivity_ViewBinding(final PhotoGalleryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", RoundTextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTv_photo_dir = Utils.findRequiredViewAsType(source, R.id.tv_photo_dir, "field 'mTv_photo_dir'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoGalleryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.topLayout = null;
    target.confirm = null;
    target.recyclerView = null;
    target.mTitle = null;
    target.mTv_photo_dir = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
