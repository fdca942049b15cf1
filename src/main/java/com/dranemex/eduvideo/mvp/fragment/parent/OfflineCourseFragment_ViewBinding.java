/*
 * Sets the fragment's view fields and click handlers from an inflated root view and undoes them in
 * unbind. Unbind works once only: it nulls target first, so a second call throws
 * IllegalStateException. Each clicked view is kept in a field only so unbind can clear its
 * listener. tv_delete has no fragment field, so its view lives only here.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

/**
 * Binds the fragment's views by id and routes five clicks to onClick. findRequiredView throws when
 * an id is missing from the layout, and the description string names the field or method in that
 * error.
 */
public class OfflineCourseFragment_ViewBinding implements Unbinder {
  private OfflineCourseFragment target;

  private View tvBackView;

  private View ivDeleteView;

  private View tvSelectAllView;

  private View tvCancelView;

  private View tvDeleteView;

  @UiThread
  public OfflineCourseFragment_ViewBinding(final OfflineCourseFragment target, View source) {
    this.target = target;

    View view;
    // castView throws if the found view is not the expected type. The message names the field and
    // the method that need it.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlvCourse = Utils.findRequiredViewAsType(source, R.id.rlv_course, "field 'rlvCourse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llDeleteBar = Utils.findRequiredViewAsType(source, R.id.ll_delete_bar, "field 'llDeleteBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlNodowntip = Utils.findRequiredViewAsType(source, R.id.rl_no_down_tip, "field 'rlNodowntip'", RelativeLayout.class);
    // Bound for the click only, so a missing tv_delete fails with a message naming the method
    // alone.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views. After this, the fragment code must not
    // touch them until a new binding is made.
    target.tvBack = null;
    target.tvTitle = null;
    target.ivDelete = null;
    target.rlvCourse = null;
    target.tvSelectAll = null;
    target.llDeleteBar = null;
    target.tvCancel = null;
    target.rlNodowntip = null;

    // Clearing listeners releases the anonymous listeners, which hold the fragment as target, from
    // views that may outlive it.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
