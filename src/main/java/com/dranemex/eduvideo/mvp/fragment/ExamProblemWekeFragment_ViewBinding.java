/*
 * Binds ExamProblemWekeFragment's six view fields to the views with matching ids under the given
 * root, and clears them again on unbind. Each lookup uses Butterknife's required-view helper,
 * which throws if an id is absent or the view is not the declared type. The layout must therefore
 * contain every bound id.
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

public class ExamProblemWekeFragment_ViewBinding implements Unbinder {
  private ExamProblemWekeFragment target;

  @UiThread
  public ExamProblemWekeFragment_ViewBinding(ExamProblemWekeFragment target, View source) {
    this.target = target;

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
    ExamProblemWekeFragment target = this.target;
    // A second unbind throws instead of repeating silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the fragment from holding on to a view hierarchy it no
    // longer shows.
    target.problemDesc = null;
    target.recyclerView = null;
    target.tvParseResult = null;
    target.tvParseTip = null;
    target.tvParseContent = null;
    target.tvVideoParsing = null;
  }
}
