/*
 * Connects ExamPaperResultFragment to its layout with ButterKnife: the constructor looks up each
 * required view by id, stores it in the fragment's fields and routes back and try-again clicks to
 * the fragment's onClick. unbind reverses this by clearing the fields and listeners, and it may be
 * called only once.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.AutoLineFeedLayout;
import com.dranemex.eduvideo.view.SemicircleView;

public class ExamPaperResultFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, which marks the bindings as cleared.
   */
  private ExamPaperResultFragment target;

  /**
   * Views whose listeners are set here are kept so that unbind can remove those listeners.
   */
  private View tvBackView;

  private View tvTryAgainView;

  @UiThread
  public ExamPaperResultFragment_ViewBinding(final ExamPaperResultFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing from source or the view has another type, so the
    // layout must contain all these views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.semicircleView = Utils.findRequiredViewAsType(source, R.id.semi_circle_view, "field 'semicircleView'", SemicircleView.class);
    target.tvRateValue = Utils.findRequiredViewAsType(source, R.id.tv_rate_value, "field 'tvRateValue'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.resultContainer = Utils.findRequiredViewAsType(source, R.id.result_container, "field 'resultContainer'", AutoLineFeedLayout.class);
    target.tvChecktParsing = Utils.findRequiredViewAsType(source, R.id.tv_checkt_parsing, "field 'tvChecktParsing'", TextView.class);
    // tv_back is both stored in a field and wired to onClick, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener suppresses rapid repeated clicks before it forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMean = Utils.findRequiredViewAsType(source, R.id.tv_mean, "field 'tvMean'", TextView.class);
    target.tvHeadline = Utils.findRequiredViewAsType(source, R.id.tv_headline, "field 'tvHeadline'", TextView.class);
    // tv_try_again has no field and is kept only locally, for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_try_again, "method 'onClick'");
    tvTryAgainView = view;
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
    ExamPaperResultFragment target = this.target;
    // A second unbind throws, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.semicircleView = null;
    target.tvRateValue = null;
    target.tvTotal = null;
    target.tvResult = null;
    target.resultContainer = null;
    target.tvChecktParsing = null;
    target.tvBack = null;
    target.tvMean = null;
    target.tvHeadline = null;

    // Removing the listeners stops the views from holding a reference to the fragment through the
    // anonymous listeners.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvTryAgainView.setOnClickListener(null);
    tvTryAgainView = null;
  }
}
