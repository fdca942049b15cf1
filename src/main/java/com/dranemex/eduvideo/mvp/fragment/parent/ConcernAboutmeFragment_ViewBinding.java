/*
 * Butter Knife binding that assigns ConcernAboutmeFragment's three header layouts, back, search
 * and quit, from the inflated view, and nulls them again on unbind. findRequiredViewAsType fails
 * if an id is absent or the view has another type. The error message names the field.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class ConcernAboutmeFragment_ViewBinding implements Unbinder {
  private ConcernAboutmeFragment target;

  @UiThread
  public ConcernAboutmeFragment_ViewBinding(ConcernAboutmeFragment target, View source) {
    this.target = target;

    target.ivBackLayout = Utils.findRequiredViewAsType(source, R.id.iv_back_layout, "field 'ivBackLayout'", RelativeLayout.class);
    target.ivSearchLayout = Utils.findRequiredViewAsType(source, R.id.iv_search_layout, "field 'ivSearchLayout'", RelativeLayout.class);
    target.ivQuitLayout = Utils.findRequiredViewAsType(source, R.id.iv_quit_layout, "field 'ivQuitLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcernAboutmeFragment target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackLayout = null;
    target.ivSearchLayout = null;
    target.ivQuitLayout = null;
  }
}
