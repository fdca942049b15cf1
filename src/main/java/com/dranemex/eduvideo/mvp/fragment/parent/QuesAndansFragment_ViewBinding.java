/*
 * Binds eight of QuesAndansFragment's views to its fields by id: the back, search and quit icons
 * with their surrounding layouts, the list and the pull-to-refresh frame. unbind clears them
 * again. Each lookup fails at bind time if the layout lacks the id or the view has a different
 * type, so the layout and the field types must change together.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class QuesAndansFragment_ViewBinding implements Unbinder {
  private QuesAndansFragment target;

  @UiThread
  public QuesAndansFragment_ViewBinding(QuesAndansFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivQuit = Utils.findRequiredViewAsType(source, R.id.iv_quit, "field 'ivQuit'", ImageView.class);
    target.recyclerQuesAndans = Utils.findRequiredViewAsType(source, R.id.recycler_quesAndans, "field 'recyclerQuesAndans'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.ivBackLayout = Utils.findRequiredViewAsType(source, R.id.iv_back_layout, "field 'ivBackLayout'", RelativeLayout.class);
    target.ivSearchLayout = Utils.findRequiredViewAsType(source, R.id.iv_search_layout, "field 'ivSearchLayout'", RelativeLayout.class);
    target.ivQuitLayout = Utils.findRequiredViewAsType(source, R.id.iv_quit_layout, "field 'ivQuitLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuesAndansFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    // Once these fields are null, the fragment's delayed refresh sees ptrFrameLayout as null and
    // does nothing.
    target.ivBack = null;
    target.ivSearch = null;
    target.ivQuit = null;
    target.recyclerQuesAndans = null;
    target.ptrFrameLayout = null;
    target.ivBackLayout = null;
    target.ivSearchLayout = null;
    target.ivQuitLayout = null;
  }
}
