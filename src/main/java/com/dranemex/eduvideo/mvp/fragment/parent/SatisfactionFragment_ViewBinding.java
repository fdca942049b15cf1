/*
 * Binds the views of a SatisfactionFragment layout into that fragment's fields, and later clears
 * them. The constructor looks up each view id in the given source view and assigns it, so the
 * fragment can use its fields only after the constructor has run. unbind() nulls every bound field
 * and drops the fragment reference, and it may be called only once per binding object.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class SatisfactionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null by unbind(), and a null value marks
   * this binding as already cleared.
   */
  private SatisfactionFragment target;

  /**
   * Must run on the UI thread, because it walks the view tree under source.
   */
  @UiThread
  public SatisfactionFragment_ViewBinding(SatisfactionFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from source or the view has the wrong class.
    // The quoted text names the field in that error, so a layout missing any of these eighteen ids
    // fails when it is bound, not later when the field is used.
    target.seekbar1 = Utils.findRequiredViewAsType(source, R.id.id_seekbar_1, "field 'seekbar1'", LinearLayout.class);
    target.idSeekbar2 = Utils.findRequiredViewAsType(source, R.id.id_seekbar_2, "field 'idSeekbar2'", LinearLayout.class);
    target.idSeekbar3 = Utils.findRequiredViewAsType(source, R.id.id_seekbar_3, "field 'idSeekbar3'", LinearLayout.class);
    target.idSeekbar4 = Utils.findRequiredViewAsType(source, R.id.id_seekbar_4, "field 'idSeekbar4'", LinearLayout.class);
    target.idSeekbar5 = Utils.findRequiredViewAsType(source, R.id.id_seekbar_5, "field 'idSeekbar5'", LinearLayout.class);
    target.idSeekbar6 = Utils.findRequiredViewAsType(source, R.id.id_seekbar_6, "field 'idSeekbar6'", LinearLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.btCommit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'btCommit'", Button.class);
    // This field is bound as an EditText, so the layout view with this id must be an EditText or a
    // subclass.
    target.tvCommitMessage = Utils.findRequiredViewAsType(source, R.id.tv_commitMessage, "field 'tvCommitMessage'", EditText.class);
    target.ivXiaolian = Utils.findRequiredViewAsType(source, R.id.iv_xiaolian, "field 'ivXiaolian'", ImageView.class);
    target.faceLayout = Utils.findRequiredViewAsType(source, R.id.face_layout, "field 'faceLayout'", LinearLayout.class);
    target.facePager = Utils.findRequiredViewAsType(source, R.id.face_pager, "field 'facePager'", ViewPager.class);
    target.pageOne = Utils.findRequiredViewAsType(source, R.id.page_one, "field 'pageOne'", ImageView.class);
    target.pageTwo = Utils.findRequiredViewAsType(source, R.id.page_two, "field 'pageTwo'", ImageView.class);
    target.pageSelect = Utils.findRequiredViewAsType(source, R.id.page_select, "field 'pageSelect'", LinearLayout.class);
    target.rltvHuisuo = Utils.findRequiredViewAsType(source, R.id.rltv_huisuo, "field 'rltvHuisuo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SatisfactionFragment target = this.target;
    // A second unbind() on the same binding object throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call fails at the check above even
    // though the local copy is still used below.
    this.target = null;

    // Nulling the fields lets the detached views be collected; fragment code that runs after this
    // and touches these fields will get a NullPointerException.
    target.seekbar1 = null;
    target.idSeekbar2 = null;
    target.idSeekbar3 = null;
    target.idSeekbar4 = null;
    target.idSeekbar5 = null;
    target.idSeekbar6 = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ratingBar = null;
    target.btCommit = null;
    target.tvCommitMessage = null;
    target.ivXiaolian = null;
    target.faceLayout = null;
    target.facePager = null;
    target.pageOne = null;
    target.pageTwo = null;
    target.pageSelect = null;
    target.rltvHuisuo = null;
  }
}
