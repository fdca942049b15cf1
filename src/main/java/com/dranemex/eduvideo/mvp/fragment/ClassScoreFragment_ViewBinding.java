/*
 * Attaches ClassScoreFragment's fourteen annotated views and its back button. The constructor
 * finds each view by id in source, requiring it to exist with the expected type, and assigns it to
 * the fragment's field, then routes debounced taps on tv_back to onClickBack. unbind reverses this
 * in one pass: it clears the target, nulls every field and detaches the back listener.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.ClassHomeWorkTableView;
import com.dranemex.eduvideo.view.ClassTableView;
import com.dranemex.eduvideo.view.ClassViedoingTableView;

public class ClassScoreFragment_ViewBinding implements Unbinder {
  private ClassScoreFragment target;

  /**
   * Only the back view is kept, since it is the one view given a listener here and unbind must
   * detach it.
   */
  private View view2131297679;

  @UiThread
  public ClassScoreFragment_ViewBinding(final ClassScoreFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has another type, naming the quoted field in the
    // message, so a layout change fails at bind time instead of leaving a null field for later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvUserName'", TextView.class);
    target.tvClassRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvClassRank'", TextView.class);
    target.tvClassCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvClassCount'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.clTable = Utils.findRequiredViewAsType(source, R.id.cl_table, "field 'clTable'", ConstraintLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tableLiveSign = Utils.findRequiredViewAsType(source, R.id.table_live_sign, "field 'tableLiveSign'", ClassTableView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tableHomework = Utils.findRequiredViewAsType(source, R.id.table_homework, "field 'tableHomework'", ClassHomeWorkTableView.class);
    target.tableVideoing = Utils.findRequiredViewAsType(source, R.id.table_videoing, "field 'tableVideoing'", ClassViedoingTableView.class);
    target.tvHomeworkFen = Utils.findRequiredViewAsType(source, R.id.tv_homework_fen, "field 'tvHomeworkFen'", TextView.class);
    target.tvLiveFen = Utils.findRequiredViewAsType(source, R.id.tv_live_fen, "field 'tvLiveFen'", TextView.class);
    target.tvVideoingFen = Utils.findRequiredViewAsType(source, R.id.tv_videoing_fen, "field 'tvVideoingFen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClickBack'");
    view2131297679 = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap calls onClickBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassScoreFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // twice; after unbind all fourteen view fields are null, so later code in the fragment must
    // not touch them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvUserName = null;
    target.tvClassRank = null;
    target.tvClassCount = null;
    target.tvScore = null;
    target.clTable = null;
    target.rootView = null;
    target.tableLiveSign = null;
    target.tvRule = null;
    target.tableHomework = null;
    target.tableVideoing = null;
    target.tvHomeworkFen = null;
    target.tvLiveFen = null;
    target.tvVideoingFen = null;

    view2131297679.setOnClickListener(null);
    view2131297679 = null;
  }
}
