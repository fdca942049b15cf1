/*
 * Assigns TouPingActivity's three annotated view fields from the layout. It throws if a required
 * id is missing or the view has the wrong type. unbind nulls those fields once and throws on a
 * second call. No click listeners are set here; the activity wires its back button itself.
 */
package com.dranemex.eduvideo.mvp.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class TouPingActivity_ViewBinding implements Unbinder {
  private TouPingActivity target;

  @UiThread
  public TouPingActivity_ViewBinding(TouPingActivity target) {
    // The window's decor view is used as the search root for all three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TouPingActivity_ViewBinding(TouPingActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouPingActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}
