/*
 * Connects the evaluation result header holder to its layout. The constructor looks up each
 * required view by id in source, casts it to the field's type and stores it in the holder. It also
 * attaches a debounced click listener to the share button that calls the holder's onViewClicked.
 * unbind reverses this by nulling every field and detaching that listener, and it can run only
 * once: a second call throws IllegalStateException.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.CustomCircleProgress;
import com.dranemex.eduvideo.view.RoundImageView;

public class EvaluateResultFragment$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the holder's fields; null here marks the bindings as already cleared.
   */
  private EvaluateResultFragment.HeadViewHolder target;

  /**
   * Held separately because unbind nulls target.rtvButton before removing the listener, so the
   * listener must be detached through this reference.
   */
  private View rtvButtonView;

  @UiThread
  public EvaluateResultFragment$HeadViewHolder_ViewBinding(
      final EvaluateResultFragment.HeadViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted description goes into that exception's message.
    target.rivAvatarRankOne = Utils.findRequiredViewAsType(source, R.id.riv_avatar_rank_one, "field 'rivAvatarRankOne'", RoundImageView.class);
    target.tvRankNameOne = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_one, "field 'tvRankNameOne'", TextView.class);
    target.tvRankScoreOne = Utils.findRequiredViewAsType(source, R.id.tv_rank_score_one, "field 'tvRankScoreOne'", TextView.class);
    target.rlRankOne = Utils.findRequiredViewAsType(source, R.id.rl_rank_one, "field 'rlRankOne'", RelativeLayout.class);
    target.rivAvatarRankTwo = Utils.findRequiredViewAsType(source, R.id.riv_avatar_rank_two, "field 'rivAvatarRankTwo'", RoundImageView.class);
    target.tvRankNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_two, "field 'tvRankNameTwo'", TextView.class);
    target.tvRankScoreTwo = Utils.findRequiredViewAsType(source, R.id.tv_rank_score_two, "field 'tvRankScoreTwo'", TextView.class);
    target.rlRankTwo = Utils.findRequiredViewAsType(source, R.id.rl_rank_two, "field 'rlRankTwo'", RelativeLayout.class);
    target.rivAvatarRankThree = Utils.findRequiredViewAsType(source, R.id.riv_avatar_rank_three, "field 'rivAvatarRankThree'", RoundImageView.class);
    target.tvRankNameThree = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_three, "field 'tvRankNameThree'", TextView.class);
    target.tvRankScoreThree = Utils.findRequiredViewAsType(source, R.id.tv_rank_score_three, "field 'tvRankScoreThree'", TextView.class);
    target.rlRankThree = Utils.findRequiredViewAsType(source, R.id.rl_rank_three, "field 'rlRankThree'", RelativeLayout.class);
    target.tvTotalPerson = Utils.findRequiredViewAsType(source, R.id.tv_total_person, "field 'tvTotalPerson'", TextView.class);
    target.tvPaiming = Utils.findRequiredViewAsType(source, R.id.tv_paiming, "field 'tvPaiming'", TextView.class);
    target.tvScoreOne = Utils.findRequiredViewAsType(source, R.id.tv_score_one, "field 'tvScoreOne'", TextView.class);
    target.tvBuyClasstip = Utils.findRequiredViewAsType(source, R.id.tv_buy_classtip, "field 'tvBuyClasstip'", TextView.class);
    target.tvEvaluateName = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_name, "field 'tvEvaluateName'", TextView.class);
    target.tvEvaluateScore = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_score, "field 'tvEvaluateScore'", TextView.class);
    // Found once and then cast, because the same View serves both as the rtvButton field and as
    // the host of the click listener.
    view = Utils.findRequiredView(source, R.id.rtv_button, "field 'rtvButton' and method 'onViewClicked'");
    target.rtvButton = Utils.castView(view, R.id.rtv_button, "field 'rtvButton'", RoundTextView.class);
    rtvButtonView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap opens the share dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.ccpProgress = Utils.findRequiredViewAsType(source, R.id.ccp_progress, "field 'ccpProgress'", CustomCircleProgress.class);
    // Only the view is bound here; the click listener for this button is set later in setValue.
    target.rtv_button_re_evaluate = Utils.findRequiredViewAsType(source, R.id.rtv_button_re_evaluate, "field 'rtv_button_re_evaluate'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local, checked and then cleared before any field is touched, so a repeated
    // unbind fails at once.
    EvaluateResultFragment.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivAvatarRankOne = null;
    target.tvRankNameOne = null;
    target.tvRankScoreOne = null;
    target.rlRankOne = null;
    target.rivAvatarRankTwo = null;
    target.tvRankNameTwo = null;
    target.tvRankScoreTwo = null;
    target.rlRankTwo = null;
    target.rivAvatarRankThree = null;
    target.tvRankNameThree = null;
    target.tvRankScoreThree = null;
    target.rlRankThree = null;
    target.tvTotalPerson = null;
    target.tvPaiming = null;
    target.tvScoreOne = null;
    target.tvBuyClasstip = null;
    target.tvEvaluateName = null;
    target.tvEvaluateScore = null;
    target.rtvButton = null;
    target.ccpProgress = null;
    target.rtv_button_re_evaluate = null;

    // Removing the listener stops the button from keeping a reference, through the listener, to
    // the holder after unbind.
    rtvButtonView.setOnClickListener(null);
    rtvButtonView = null;
  }
}
