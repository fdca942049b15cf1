/*
 * Looks up each bound view of NumAndSafeFragment by id in the fragment's root view, assigns it to
 * the matching field, and releases all of them on unbind.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;

public class NumAndSafeFragment_ViewBinding implements Unbinder {
  private NumAndSafeFragment target;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout that lacks one of these ids,
   * or holds a view of another type there, fails here and not later when the field is used.
   */
  @UiThread
  public NumAndSafeFragment_ViewBinding(NumAndSafeFragment target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // tvClearAll is typed as the round-view library's RoundTextView, so the layout must use that
    // class for this id.
    target.tvClearAll = Utils.findRequiredViewAsType(source, R.id.tv_clearAll, "field 'tvClearAll'", RoundTextView.class);
    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", RelativeLayout.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    target.llPhonenum = Utils.findRequiredViewAsType(source, R.id.ll_phonenum, "field 'llPhonenum'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.tvPsword = Utils.findRequiredViewAsType(source, R.id.tv_psword, "field 'tvPsword'", TextView.class);
    target.llPsword = Utils.findRequiredViewAsType(source, R.id.ll_psword, "field 'llPsword'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumAndSafeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes a second call throw. Nulling every field keeps the fragment
    // from holding on to views after they are released.
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvClearAll = null;
    target.commonToolbar = null;
    target.tvPhonenum = null;
    target.llPhonenum = null;
    target.tvEmail = null;
    target.llEmail = null;
    target.tvPsword = null;
    target.llPsword = null;
  }
}
