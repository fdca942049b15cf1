/*
 * Binds the directory list and the back TextView of a PhotoGalleryDirectoryFragment to its fields,
 * throwing if either id is missing or of the wrong type. unbind nulls both fields once; a second
 * call finds target cleared and throws IllegalStateException.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class PhotoGalleryDirectoryFragment_ViewBinding implements Unbinder {
  private PhotoGalleryDirectoryFragment target;

  @UiThread
  public PhotoGalleryDirectoryFragment_ViewBinding(PhotoGalleryDirectoryFragment target,
      View source) {
    this.target = target;

    // No click listeners are set here; the fragment attaches its own in initView.
    target.rlv_photo_dir_list = Utils.findRequiredViewAsType(source, R.id.rlv_photo_dir_list, "field 'rlv_photo_dir_list'", RecyclerView.class);
    target.mTv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTv_back'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoGalleryDirectoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_photo_dir_list = null;
    target.mTv_back = null;
  }
}
