/*
 * Connects ClassHomeFragment's @BindView fields and @OnClick methods to the views of its layout
 * through ButterKnife. The constructor finds each view by id in the given root, casts it to the
 * field's type and stores it in the fragment. For the five clickable ids it attaches a debouncing
 * listener that calls the matching fragment method, keeping each of those views in a field of its
 * own. unbind clears every field and listener and may run only once per binding.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundFrameLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.library_base.view.CircleImageView;
import com.dranemex.eduvideo.view.SemicircleView;

public class ClassHomeFragment_ViewBinding implements Unbinder {
  private ClassHomeFragment target;

  /**
   * The views that carry click listeners, kept here so unbind can remove the listeners;
   * tv_rate_tip, tv_report_card and tv_report_student are also fields of the fragment, while
   * iv_search and iv_close are stored only here.
   */
  private View view2131296966;

  private View view2131296869;

  private View view2131298001;

  private View view2131298020;

  private View view2131298019;

  /**
   * Must run on the UI thread because it reads and changes views; source is the root that holds
   * every id used below.
   */
  @UiThread
  public ClassHomeFragment_ViewBinding(final ClassHomeFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an IllegalStateException that names the quoted field when the id
    // is missing from source, so a layout change fails here rather than later with a null view.
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.semicircleView = Utils.findRequiredViewAsType(source, R.id.semi_circle_view, "field 'semicircleView'", SemicircleView.class);
    target.tvScoreTotal = Utils.findRequiredViewAsType(source, R.id.tv_score_total, "field 'tvScoreTotal'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.flScore = Utils.findRequiredViewAsType(source, R.id.fl_score, "field 'flScore'", RoundFrameLayout.class);
    // tv_rate_tip is both a field and a click target, so it is found once, then cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_rate_tip, "field 'tvRateTip' and method 'onClickLearn'");
    target.tvRateTip = Utils.castView(view, R.id.tv_rate_tip, "field 'tvRateTip'", TextView.class);
    view2131298001 = view;
    // ButterKnife's debouncing listener drops any further debounced click until the main thread
    // re-enables clicks after the current one, so a double tap calls onClickLearn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLearn();
      }
    });
    // viewCircleDivider is a plain View, so no cast is needed.
    target.viewCircleDivider = Utils.findRequiredView(source, R.id.view_circle_divider, "field 'viewCircleDivider'");
    view = Utils.findRequiredView(source, R.id.tv_report_card, "field 'tvReportCard' and method 'onClickScore'");
    target.tvReportCard = Utils.castView(view, R.id.tv_report_card, "field 'tvReportCard'", TextView.class);
    view2131298019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_student, "field 'tvReportStudent' and method 'onClickClassMate'");
    target.tvReportStudent = Utils.castView(view, R.id.tv_report_student, "field 'tvReportStudent'", TextView.class);
    view2131298020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClassMate();
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.flTeam = Utils.findRequiredViewAsType(source, R.id.fl_team, "field 'flTeam'", RoundFrameLayout.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.xian = Utils.findRequiredViewAsType(source, R.id.xian, "field 'xian'", TextView.class);
    target.flLive = Utils.findRequiredViewAsType(source, R.id.fl_live, "field 'flLive'", RoundFrameLayout.class);
    target.ivTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.iv_teacher_avatar, "field 'ivTeacherAvatar'", CircleImageView.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.llLivePre = Utils.findRequiredViewAsType(source, R.id.ll_live_pre, "field 'llLivePre'", LinearLayout.class);
    target.ivLiving = Utils.findRequiredViewAsType(source, R.id.iv_living, "field 'ivLiving'", ImageView.class);
    target.llLiving = Utils.findRequiredViewAsType(source, R.id.ll_living, "field 'llLiving'", LinearLayout.class);
    target.tvLiveNotice = Utils.findRequiredViewAsType(source, R.id.tv_live_notice, "field 'tvLiveNotice'", TextView.class);
    target.flLinearlive = Utils.findRequiredViewAsType(source, R.id.fl_linearlive, "field 'flLinearlive'", LinearLayout.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
    target.tvLiveing = Utils.findRequiredViewAsType(source, R.id.tv_liveing, "field 'tvLiveing'", TextView.class);
    target.linearLive2 = Utils.findRequiredViewAsType(source, R.id.linear_live2, "field 'linearLive2'", LinearLayout.class);
    // No fragment field exists for iv_search or iv_close; they are found only to attach their
    // click methods.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClickSearch'");
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassHomeFragment target = this.target;
    // Clearing target first makes a second call fail with "Bindings already cleared." instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after its view is gone.
    target.tvRule = null;
    target.semicircleView = null;
    target.tvScoreTotal = null;
    target.ivBack = null;
    target.flScore = null;
    target.tvRateTip = null;
    target.viewCircleDivider = null;
    target.tvReportCard = null;
    target.tvReportStudent = null;
    target.tvScore = null;
    target.flTeam = null;
    target.tvTeam = null;
    target.recycler = null;
    target.xian = null;
    target.flLive = null;
    target.ivTeacherAvatar = null;
    target.tvLiveName = null;
    target.tvLiveTime = null;
    target.llLivePre = null;
    target.ivLiving = null;
    target.llLiving = null;
    target.tvLiveNotice = null;
    target.flLinearlive = null;
    target.ivClock = null;
    target.tvLiveing = null;
    target.linearLive2 = null;

    // Removing the listeners breaks the link from each view back to the fragment through the
    // listener objects, which call methods on target.
    view2131298001.setOnClickListener(null);
    view2131298001 = null;
    view2131298019.setOnClickListener(null);
    view2131298019 = null;
    view2131298020.setOnClickListener(null);
    view2131298020 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
  }
}
