/*
 * Finds the four views that QuestionSearchResultFragment declares with @BindView and assigns them
 * to its fields, failing when an id is absent or the view has the wrong type. unbind nulls those
 * fields and the stored target, and throws if called again after the bindings are cleared.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class QuestionSearchResultFragment_ViewBinding implements Unbinder {
  private QuestionSearchResultFragment target;

  @UiThread
  public QuestionSearchResultFragment_ViewBinding(QuestionSearchResultFragment target,
      View source) {
    this.target = target;

    target.rlSearchNoData = Utils.findRequiredViewAsType(source, R.id.rl_search_no_data, "field 'rlSearchNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionSearchResultFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchNoData = null;
    target.recyclerView = null;
    target.mPtrFrameLayout = null;
    target.mEmptyView = null;
  }
}
