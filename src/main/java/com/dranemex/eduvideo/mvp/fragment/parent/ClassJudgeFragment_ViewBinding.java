/*
 * Binds the fragment's view fields to views found by id in the inflated layout, and routes clicks
 * on four of them to the fragment's onClick. Required lookups throw if a view is missing or has
 * the wrong type, so the layout must contain every listed id. The four clickable views are also
 * kept here so that unbind can detach their listeners. unbind must be called at most once, since
 * it nulls every field and then refuses a second call.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.AutoLineFeedLayout;
import com.dranemex.eduvideo.view.RatingBar;

public class ClassJudgeFragment_ViewBinding implements Unbinder {
  private ClassJudgeFragment target;

  /**
   * These four references exist only so unbind can remove the listeners set in the constructor.
   */
  private View viewText;

  private View viewSubmit;

  private View viewBack;

  private View viewFace;

  @UiThread
  public ClassJudgeFragment_ViewBinding(final ClassJudgeFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; the description string appears in
    // the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'mText' and method 'onClick'");
    target.mText = Utils.castView(view, R.id.tv_text, "field 'mText'", EditText.class);
    viewText = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the fragment's single
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.tv_back, "field 'mBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.rtv_submit, "field 'submit'", RoundTextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCalssName = Utils.findRequiredViewAsType(source, R.id.tv_calssName, "field 'tvCalssName'", TextView.class);
    target.ratingBarJudge = Utils.findRequiredViewAsType(source, R.id.rating_bar_judge, "field 'ratingBarJudge'", RatingBar.class);
    target.autoLineLayout = Utils.findRequiredViewAsType(source, R.id.afl_container, "field 'autoLineLayout'", AutoLineFeedLayout.class);
    view = Utils.findRequiredView(source, R.id.face, "field 'face' and method 'onClick'");
    target.face = Utils.castView(view, R.id.face, "field 'face'", ImageView.class);
    viewFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomEditorLayout = Utils.findRequiredViewAsType(source, R.id.bottom_editor_layout, "field 'bottomEditorLayout'", LinearLayout.class);
    target.facePager = Utils.findRequiredViewAsType(source, R.id.face_pager, "field 'facePager'", ViewPager.class);
    target.pageOne = Utils.findRequiredViewAsType(source, R.id.page_one, "field 'pageOne'", ImageView.class);
    target.pageTwo = Utils.findRequiredViewAsType(source, R.id.page_two, "field 'pageTwo'", ImageView.class);
    target.pageSelect = Utils.findRequiredViewAsType(source, R.id.page_select, "field 'pageSelect'", LinearLayout.class);
    target.faceLayout = Utils.findRequiredViewAsType(source, R.id.face_layout, "field 'faceLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassJudgeFragment target = this.target;
    // A second unbind finds target already null and throws, so it runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mBack = null;
    target.mTitle = null;
    target.submit = null;
    target.tvCalssName = null;
    target.ratingBarJudge = null;
    target.autoLineLayout = null;
    target.face = null;
    target.bottomEditorLayout = null;
    target.facePager = null;
    target.pageOne = null;
    target.pageTwo = null;
    target.pageSelect = null;
    target.faceLayout = null;
    target.bottomLayout = null;

    // Clearing the listeners drops the views' references to the fragment held through the
    // anonymous listener classes.
    viewText.setOnClickListener(null);
    viewText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewFace.setOnClickListener(null);
    viewFace = null;
  }
}
