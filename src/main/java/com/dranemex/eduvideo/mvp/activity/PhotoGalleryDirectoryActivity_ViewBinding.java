/*
 * Binds the folder list and back button of PhotoGalleryDirectoryActivity by id through
 * ButterKnife, with no click bindings; unbind nulls both fields and may run only once.
 */
package com.dranemex.eduvideo.mvp.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class PhotoGalleryDirectoryActivity_ViewBinding implements Unbinder {
  private PhotoGalleryDirectoryActivity target;

  @UiThread
  public PhotoGalleryDirectoryActivity_ViewBinding(PhotoGalleryDirectoryActivity target) {
    // The single-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoGalleryDirectoryActivity_ViewBinding(PhotoGalleryDirectoryActivity target,
      View source) {
    this.target = target;

    // Fails with the quoted description if the id is missing or the view has another type.
    target.rlv_photo_dir_list = Utils.findRequiredViewAsType(source, R.id.rlv_photo_dir_list, "field 'rlv_photo_dir_list'", RecyclerView.class);
    target.mTv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTv_back'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoGalleryDirectoryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_photo_dir_list = null;
    target.mTv_back = null;
  }
}
