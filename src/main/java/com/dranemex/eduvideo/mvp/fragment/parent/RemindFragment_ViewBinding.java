/*
 * Links RemindFragment's annotated view fields to views in a layout and routes tv_back and back
 * clicks to the fragment's onClick. The two clickable views are kept in their own fields so unbind
 * can remove their listeners after nulling the fragment's fields. unbind must follow the
 * constructor and may run only once.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;

public class RemindFragment_ViewBinding implements Unbinder {
  private RemindFragment target;

  private View tvBackView;

  private View backView;

  @UiThread
  public RemindFragment_ViewBinding(final RemindFragment target, View source) {
    this.target = target;

    View view;
    // This id serves both a field and the onClick method, so the view is looked up once, cast to
    // TextView, and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Clicks pass through a debouncing listener before reaching target.onClick, which tells the
    // two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_remind, "field 'recyclerView'", RecyclerView.class);
    target.pcflRefresh = Utils.findRequiredViewAsType(source, R.id.pcfl_refresh, "field 'pcflRefresh'", PtrClassicFrameLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llNoRemind = Utils.findRequiredViewAsType(source, R.id.ll_no_remind, "field 'llNoRemind'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_back and tv_clearAll get no listener here; the clear-all click is set by the fragment
    // itself in initEvent.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.mTVClearAll = Utils.findRequiredViewAsType(source, R.id.tv_clearAll, "field 'mTVClearAll'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindFragment target = this.target;
    // target is nulled first, so a second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.pcflRefresh = null;
    target.llContent = null;
    target.llNoRemind = null;
    target.back = null;
    target.rlBack = null;
    target.mTVClearAll = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners hold through the captured target.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
