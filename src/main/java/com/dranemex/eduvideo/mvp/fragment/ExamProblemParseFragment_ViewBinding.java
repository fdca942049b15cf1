/*
 * Connects the view fields of ExamProblemParseFragment to views in an inflated layout and clears
 * them again. The constructor looks up each id in source and assigns the typed view to the
 * matching field. unbind nulls those fields and drops the target, so it can succeed only once.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.richtext.RichText;

public class ExamProblemParseFragment_ViewBinding implements Unbinder {
  private ExamProblemParseFragment target;

  @UiThread
  public ExamProblemParseFragment_ViewBinding(ExamProblemParseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain all six ids.
    target.problemDesc = Utils.findRequiredViewAsType(source, R.id.problem_desc, "field 'problemDesc'", RichText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvParseResult = Utils.findRequiredViewAsType(source, R.id.tv_parse_result, "field 'tvParseResult'", TextView.class);
    target.tvParseTip = Utils.findRequiredViewAsType(source, R.id.tv_parse_tip, "field 'tvParseTip'", TextView.class);
    target.tvParseContent = Utils.findRequiredViewAsType(source, R.id.tv_parse_content, "field 'tvParseContent'", TextView.class);
    target.tvVideoParsing = Utils.findRequiredViewAsType(source, R.id.tv_video_parsing, "field 'tvVideoParsing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamProblemParseFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so this binding no longer
    // holds the fragment.
    this.target = null;

    target.problemDesc = null;
    target.recyclerView = null;
    target.tvParseResult = null;
    target.tvParseTip = null;
    target.tvParseContent = null;
    target.tvVideoParsing = null;
  }
}
