/*
 * Binds the fragment's pull-to-refresh frame and course list by view id, failing if either view is
 * missing or has the wrong type, and sets them back to null on unbind.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class VipIndexFragment_ViewBinding implements Unbinder {
  private VipIndexFragment target;

  @UiThread
  public VipIndexFragment_ViewBinding(VipIndexFragment target, View source) {
    this.target = target;

    target.storeHousePtrFrame = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'storeHousePtrFrame'", PtrClassicFrameLayout.class);
    target.courseRecycleView = Utils.findRequiredViewAsType(source, R.id.vip_course_recycler_view, "field 'courseRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipIndexFragment target = this.target;
    // A second unbind throws because target was nulled by the first one. Nulling the fields is
    // what the fragment's delayed refresh checks for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeHousePtrFrame = null;
    target.courseRecycleView = null;
  }
}
