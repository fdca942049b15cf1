/*
 * Connects BrowserPostFragment to its inflated layout. The constructor assigns ten view fields and
 * installs four click listeners, and unbind clears both. The two arrow views, iv_arrow_top_single
 * and iv_arrow_top, both call onViewClicked with the clicked view, so that method has to tell them
 * apart by id. The search and close views call onClickSearch and onClickClose, which take no view.
 * view1 to view4 keep the listener views so unbind can detach them, because iv_search and iv_close
 * have no field of their own.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.RefreshWebView;

public class BrowserPostFragment_ViewBinding implements Unbinder {
  private BrowserPostFragment target;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  @UiThread
  public BrowserPostFragment_ViewBinding(final BrowserPostFragment target, View source) {
    this.target = target;

    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshWebView = Utils.findRequiredViewAsType(source, R.id.refreshWebView, "field 'refreshWebView'", RefreshWebView.class);
    // viewMask is fetched as a plain View with no type check, so any widget type for view_mask in
    // the layout fits.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.llPageArrow = Utils.findRequiredViewAsType(source, R.id.ll_page_arrow, "field 'llPageArrow'", LinearLayout.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    // One lookup serves both the ivArrowTop field and the listener; castView throws if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_arrow_top_single, "field 'ivArrowTop' and method 'onViewClicked'");
    target.ivArrowTop = Utils.castView(view, R.id.iv_arrow_top_single, "field 'ivArrowTop'", ImageView.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", RoundTextView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.llSearchClose = Utils.findRequiredViewAsType(source, R.id.ll_search_close, "field 'llSearchClose'", LinearLayout.class);
    // onClickSearch receives no view argument, so it cannot tell which view was clicked and relies
    // on this one binding alone.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClickSearch'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    // iv_arrow_top is a separate view from iv_arrow_top_single above; it gets a listener but no
    // field.
    view = Utils.findRequiredView(source, R.id.iv_arrow_top, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserPostFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.refreshWebView = null;
    target.viewMask = null;
    target.llPageArrow = null;
    target.tvPage = null;
    target.ivArrowTop = null;
    target.tvDown = null;
    target.ivDownload = null;
    target.llSearchClose = null;

    // Detaching the listeners stops a late click from calling into a fragment whose view fields
    // are now null.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
