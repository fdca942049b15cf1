/*
 * Fills three fields of the question fragment from its inflated root: the question text view (a
 * RichText), the index label and the list of choices. unbind() nulls them so the fragment drops
 * these views once its view is destroyed. The constructor needs all three ids present in the
 * layout. The binder refuses a second unbind().
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.mvp.adapter.ProblemSelectAdapter;
import com.dranemex.eduvideo.mvp.fragment.parent.ExamPaperFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.FullyLinearLayoutManager;
import com.dranemex.eduvideo.view.richtext.RichText;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife's binding of ExamProblemFragment: its views by id.
 */
public class ExamProblemFragment_ViewBinding implements Unbinder {
  private ExamProblemFragment target;

  @UiThread
  public ExamProblemFragment_ViewBinding(final ExamProblemFragment target, View source) {
    this.target = target;
    // Each call searches the whole source tree for the id and casts the view to the class given.
    // If the view is absent or of another class, it throws an IllegalStateException naming the
    // field.
    target.problemDesc = Utils.findRequiredViewAsType(source, R.id.problem_desc, "field 'problemDesc'", RichText.class);
    target.tvIndexNum = Utils.findRequiredViewAsType(source, R.id.tv_indexNum, "field 'tvIndexNum'", TextView.class);
    // recyclerView is assigned last, so until construction ends the fragment can see problemDesc
    // and tvIndexNum set while recyclerView is still unset.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamProblemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the check above catches a second call before any
    // field is touched.
    this.target = null;

    target.problemDesc = null;
    target.tvIndexNum = null;
    target.recyclerView = null;
  }
}
