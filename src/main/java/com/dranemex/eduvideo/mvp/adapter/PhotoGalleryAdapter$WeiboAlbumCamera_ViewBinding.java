/*
 * ButterKnife binding for the camera cell holder. The constructor looks up the required photo
 * ImageView in the source view and stores it on the holder, and unbind clears that field again.
 * unbind works once: a second call throws IllegalStateException because target is already null.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class PhotoGalleryAdapter$WeiboAlbumCamera_ViewBinding implements Unbinder {
  private PhotoGalleryAdapter.WeiboAlbumCamera target;

  @UiThread
  public PhotoGalleryAdapter$WeiboAlbumCamera_ViewBinding(PhotoGalleryAdapter.WeiboAlbumCamera target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoGalleryAdapter.WeiboAlbumCamera target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
  }
}
