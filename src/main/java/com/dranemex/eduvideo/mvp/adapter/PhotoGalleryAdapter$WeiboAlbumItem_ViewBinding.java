/*
 * ButterKnife binding for the photo item holder. The constructor finds the photo image, the select
 * badge text and the rl_select tap area in the source view and assigns them to the holder's
 * fields, failing if any required id is absent. unbind nulls all three fields, and it throws
 * IllegalStateException if called again after the target was cleared.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class PhotoGalleryAdapter$WeiboAlbumItem_ViewBinding implements Unbinder {
  private PhotoGalleryAdapter.WeiboAlbumItem target;

  @UiThread
  public PhotoGalleryAdapter$WeiboAlbumItem_ViewBinding(PhotoGalleryAdapter.WeiboAlbumItem target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
    target.rl_select = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoGalleryAdapter.WeiboAlbumItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.select = null;
    target.rl_select = null;
  }
}
