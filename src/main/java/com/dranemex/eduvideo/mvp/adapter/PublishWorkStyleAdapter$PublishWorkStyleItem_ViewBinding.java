/*
 * Fills the view fields of a PublishWorkStyleItem holder from its row view and clears them on
 * unbind; ButterKnife.bind in the holder's constructor creates it, and unbind may run only once.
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

public class PublishWorkStyleAdapter$PublishWorkStyleItem_ViewBinding implements Unbinder {
  private PublishWorkStyleAdapter.PublishWorkStyleItem target;

  @UiThread
  public PublishWorkStyleAdapter$PublishWorkStyleItem_ViewBinding(
      PublishWorkStyleAdapter.PublishWorkStyleItem target, View source) {
    this.target = target;

    // Each lookup is by id inside source; a missing id or a view of the wrong class throws
    // IllegalStateException naming the field.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    // view_bottom_line is a plain View, so no type check is needed.
    target.view_bottom_line = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'view_bottom_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishWorkStyleAdapter.PublishWorkStyleItem target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.icon = null;
    target.text = null;
    target.status = null;
    target.view_bottom_line = null;
  }
}
