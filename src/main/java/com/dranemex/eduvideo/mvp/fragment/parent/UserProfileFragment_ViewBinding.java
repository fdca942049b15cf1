/*
 * Binds the views of the user profile fragment's layout into that fragment's fields and wires the
 * back button to its click handler. The constructor looks up each required view by id from the
 * inflated source view, checks its type, and stores it on the target fragment. It keeps the back
 * view so that unbind() can detach its listener later. unbind() must be called at most once; it
 * clears every field it set and the listener, so the fragment stops holding the view tree.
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

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.RoundImageView;
import com.dranemex.eduvideo.view.flowlayout.TagFlowLayout;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null in unbind(), and that null is what marks the bindings
   * as already cleared.
   */
  private UserProfileFragment target;

  /**
   * Back-button view, kept only so unbind() can remove the click listener that refers to the
   * fragment.
   */
  private View view7f0800b3;

  @UiThread
  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field if the id is missing from the
    // layout or the view has the wrong class, so a layout change surfaces here rather than as a
    // later null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rivUserProfileAvatar = Utils.findRequiredViewAsType(source, R.id.riv_user_profile_avatar, "field 'rivUserProfileAvatar'", RoundImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvSpecialty = Utils.findRequiredViewAsType(source, R.id.tv_specialty, "field 'tvSpecialty'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.specialtyTagContainer = Utils.findRequiredViewAsType(source, R.id.specialty_tag_container, "field 'specialtyTagContainer'", TagFlowLayout.class);
    target.llSkillContainer = Utils.findRequiredViewAsType(source, R.id.ll_skill_container, "field 'llSkillContainer'", LinearLayout.class);
    target.llSkillLayout = Utils.findRequiredViewAsType(source, R.id.ll_skill_layout, "field 'llSkillLayout'", LinearLayout.class);
    target.tvProjectEmpty = Utils.findRequiredViewAsType(source, R.id.tv_project_empty, "field 'tvProjectEmpty'", TextView.class);
    target.llProjectContainer = Utils.findRequiredViewAsType(source, R.id.ll_project_container, "field 'llProjectContainer'", LinearLayout.class);
    target.llProject = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    target.tvEducationEmpty = Utils.findRequiredViewAsType(source, R.id.tv_education_empty, "field 'tvEducationEmpty'", TextView.class);
    target.llEducationContainer = Utils.findRequiredViewAsType(source, R.id.ll_education_container, "field 'llEducationContainer'", LinearLayout.class);
    target.llEducation = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'llEducation'", LinearLayout.class);
    target.tvAchievement = Utils.findRequiredViewAsType(source, R.id.tv_achievement, "field 'tvAchievement'", TextView.class);
    target.llOtherAchievement = Utils.findRequiredViewAsType(source, R.id.ll_other_achievement, "field 'llOtherAchievement'", LinearLayout.class);
    target.tvSocialduties = Utils.findRequiredViewAsType(source, R.id.tv_socialduties, "field 'tvSocialduties'", TextView.class);
    target.llOtherSocialduties = Utils.findRequiredViewAsType(source, R.id.ll_other_socialduties, "field 'llOtherSocialduties'", LinearLayout.class);
    target.tvSocialWork = Utils.findRequiredViewAsType(source, R.id.tv_social_work, "field 'tvSocialWork'", TextView.class);
    target.llOtherSocialWork = Utils.findRequiredViewAsType(source, R.id.ll_other_social_work, "field 'llOtherSocialWork'", LinearLayout.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.tvAlterHint = Utils.findRequiredViewAsType(source, R.id.tv_alter_hint, "field 'tvAlterHint'", TextView.class);
    // The back view is looked up without a type because only its click listener is needed, not a
    // field on the fragment.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0800b3 = view;
    // The debouncing listener drops repeated taps that arrive before the first one is handled, so
    // one quick double tap leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then cleared, so a second unbind() hits the null check
    // and throws instead of clearing fields twice.
    UserProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the references to the destroyed layout's views.
    target.tvTitle = null;
    target.rivUserProfileAvatar = null;
    target.ivVip = null;
    target.tvUsername = null;
    target.tvSpecialty = null;
    target.tvCompany = null;
    target.specialtyTagContainer = null;
    target.llSkillContainer = null;
    target.llSkillLayout = null;
    target.tvProjectEmpty = null;
    target.llProjectContainer = null;
    target.llProject = null;
    target.tvEducationEmpty = null;
    target.llEducationContainer = null;
    target.llEducation = null;
    target.tvAchievement = null;
    target.llOtherAchievement = null;
    target.tvSocialduties = null;
    target.llOtherSocialduties = null;
    target.tvSocialWork = null;
    target.llOtherSocialWork = null;
    target.llOther = null;
    target.tvAlterHint = null;

    // The anonymous listener captures the fragment, so it is removed before the back-view
    // reference is dropped.
    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;
  }
}
