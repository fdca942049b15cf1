/*
 * Wires MainFragment's views and click handling from an inflated layout root. The constructor
 * looks up each required view by id, casts it and stores it in the fragment's fields, and routes
 * clicks on four views to the fragment's single onClick. The four clickable views are also kept
 * here so unbind can detach their listeners. unbind then clears the fragment's fields and may run
 * only once per binding.
 */
package com.dranemex.eduvideo.mvp.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the mark that bindings were
   * already cleared.
   */
  private MainFragment target;

  /**
   * Kept only for unbind, which must remove listeners even from views, such as the scan and
   * message icons, that have no field on the fragment.
   */
  private View tvSelectSunjectView;

  private View rlSearchInputView;

  private View icQrcodeScanView;

  private View ivMessageView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent
    // from source, so a layout change shows up at bind time rather than as a null field.
    view = Utils.findRequiredView(source, R.id.tv_select_sunject, "field 'tvSelectSunject' and method 'onClick'");
    target.tvSelectSunject = Utils.castView(view, R.id.tv_select_sunject, "field 'tvSelectSunject'", RoundTextView.class);
    tvSelectSunjectView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its re-enable
    // step, so a fast double tap reaches onClick once; onClick tells sources apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_input, "field 'rlSearchInput' and method 'onClick'");
    target.rlSearchInput = Utils.castView(view, R.id.rl_search_input, "field 'rlSearchInput'", RoundRelativeLayout.class);
    rlSearchInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.rlSeacrhBar = Utils.findRequiredViewAsType(source, R.id.rl_seacrh_bar, "field 'rlSeacrhBar'", LinearLayout.class);
    // Field name and view id differ here: cmcenterBar is filled from rl_my_title_bar.
    target.cmcenterBar = Utils.findRequiredViewAsType(source, R.id.rl_my_title_bar, "field 'cmcenterBar'", RelativeLayout.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    // Bound as a plain View with no cast, so any view type under that id satisfies it.
    target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
    // Click-only binding: this view and the message icon are looked up to attach the listener but
    // are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ic_qrcode_scan, "method 'onClick'");
    icQrcodeScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind fails fast here; each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectSunject = null;
    target.rlSearchInput = null;
    target.flContent = null;
    target.rlSeacrhBar = null;
    target.cmcenterBar = null;
    target.tvMessageNum = null;
    target.line = null;

    // Removing the listeners detaches the anonymous listeners, which capture the fragment, from
    // views that may outlive this binding.
    tvSelectSunjectView.setOnClickListener(null);
    tvSelectSunjectView = null;
    rlSearchInputView.setOnClickListener(null);
    rlSearchInputView = null;
    icQrcodeScanView.setOnClickListener(null);
    icQrcodeScanView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
  }
}
