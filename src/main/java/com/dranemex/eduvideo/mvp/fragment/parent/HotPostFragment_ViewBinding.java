/*
 * Binds the fragment's recycler field from the inflated view and clears it again on unbind.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class HotPostFragment_ViewBinding implements Unbinder {
  private HotPostFragment target;

  @UiThread
  public HotPostFragment_ViewBinding(HotPostFragment target, View source) {
    this.target = target;

    // Throws if the view has no recycler_quesAndans or it is not a RecyclerView; the quoted field
    // name is used in that error message.
    target.recyclerQuesAndans = Utils.findRequiredViewAsType(source, R.id.recycler_quesAndans, "field 'recyclerQuesAndans'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotPostFragment target = this.target;
    // target is set to null right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerQuesAndans = null;
  }
}
