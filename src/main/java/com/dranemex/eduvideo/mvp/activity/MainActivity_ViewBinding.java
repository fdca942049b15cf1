/*
 * Binds MainActivity's view fields to views in its layout by id and releases them again. The
 * constructor resolves each id against the given root and assigns the view to the matching field,
 * failing on a missing or wrongly typed view. unbind nulls the same fields and throws if it is
 * called twice. No click listeners are attached here.
 */
package com.dranemex.eduvideo.mvp.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.V4PlayerSeekBar;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null and checks for null to detect a
   * repeated call.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the root, so lookups span the whole window and the content view must
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The fields are assigned directly from this class, so none of them can be private in
    // MainActivity.
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is absent or the
    // view is not of the stated class, so layout edits must keep these ids and types in step.
    target.mFloatwindow_bottom = Utils.findRequiredViewAsType(source, R.id.floatwindow_bottom, "field 'mFloatwindow_bottom'", LinearLayout.class);
    target.mFloatWindowTitle = Utils.findRequiredViewAsType(source, R.id.tv_float_window_title, "field 'mFloatWindowTitle'", TextView.class);
    target.mTv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTv_desc'", TextView.class);
    target.rl_player_container = Utils.findRequiredViewAsType(source, R.id.rl_player_container, "field 'rl_player_container'", RelativeLayout.class);
    target.iv_float_play_bg = Utils.findRequiredViewAsType(source, R.id.iv_float_play_bg, "field 'iv_float_play_bg'", ImageView.class);
    target.mRlVideoStatus = Utils.findRequiredViewAsType(source, R.id.rl_video_status, "field 'mRlVideoStatus'", RelativeLayout.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mIvPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
    target.mRlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'mRlClose'", RelativeLayout.class);
    // The seek bar is cast to the app's V4PlayerSeekBar, so the layout must declare that custom
    // view for skbProgress.
    target.mSkbProgress = Utils.findRequiredViewAsType(source, R.id.skbProgress, "field 'mSkbProgress'", V4PlayerSeekBar.class);
    // tablayout is bound to the id tl_2, which does not follow the field name.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'tablayout'", CommonTabLayout.class);
    // Field names and ids cross over here: ll_bottom is bound to ll_bottom_Post, while
    // ll_bottom_chat is bound to ll_bottom. Renaming either id must follow this mapping.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom_Post, "field 'll_bottom'", LinearLayout.class);
    target.cl_bottom_btn = Utils.findRequiredViewAsType(source, R.id.cl_bottom_btn, "field 'cl_bottom_btn'", ConstraintLayout.class);
    target.cl_myclass_bottom = Utils.findRequiredViewAsType(source, R.id.cl_myclass_bottom, "field 'cl_myclass_bottom'", ConstraintLayout.class);
    target.ll_bottom_chat = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom_chat'", LinearLayout.class);
    target.ll_root_bottom = Utils.findRequiredViewAsType(source, R.id.ll_root_bottom, "field 'll_root_bottom'", LinearLayout.class);
    target.rl_chat_layout = Utils.findRequiredViewAsType(source, R.id.rl_chat_layout, "field 'rl_chat_layout'", RelativeLayout.class);
    target.rl_chat_container = Utils.findRequiredViewAsType(source, R.id.rl_chat_container, "field 'rl_chat_container'", RelativeLayout.class);
    target.btn_exchange = Utils.findRequiredViewAsType(source, R.id.btn_exchange, "field 'btn_exchange'", Button.class);
    // The sliding panel root is cast to the app's SlidingUpPanelLayout, so the layout must use
    // that class.
    target.mSup_main = Utils.findRequiredViewAsType(source, R.id.sup_main, "field 'mSup_main'", SlidingUpPanelLayout.class);
    target.mLl_sliding_panel = Utils.findRequiredViewAsType(source, R.id.ll_sliding_panel, "field 'mLl_sliding_panel'", LinearLayout.class);
    target.fl_lesson_container = Utils.findRequiredViewAsType(source, R.id.fl_lesson_container, "field 'fl_lesson_container'", FrameLayout.class);
    target.mll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mll_toolbar'", LinearLayout.class);
    // rlGuideRoot is cast to ConstraintLayout despite its rl prefix; the cast follows the stated
    // class, not the name.
    target.rlGuideRoot = Utils.findRequiredViewAsType(source, R.id.rl_guide_root, "field 'rlGuideRoot'", ConstraintLayout.class);
    // ivShortcutsBBS is bound to an id with a riv prefix and is cast to plain ImageView.
    target.ivShortcutsBBS = Utils.findRequiredViewAsType(source, R.id.riv_shortcuts_bbs, "field 'ivShortcutsBBS'", ImageView.class);
    target.ivGuideKnow = Utils.findRequiredViewAsType(source, R.id.iv_guide_know, "field 'ivGuideKnow'", ImageView.class);
    target.ivGuidePosterClose = Utils.findRequiredViewAsType(source, R.id.iv_guide_poster_close, "field 'ivGuidePosterClose'", ImageView.class);
    target.rtvGuideShare = Utils.findRequiredViewAsType(source, R.id.rtv_guide_share, "field 'rtvGuideShare'", RoundTextView.class);
    target.ivQRCodePoster = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_poster, "field 'ivQRCodePoster'", ImageView.class);
    target.rlGuideQrcodeScanRoot = Utils.findRequiredViewAsType(source, R.id.rl_guide_qrcode_scan_root, "field 'rlGuideQrcodeScanRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Because the first call nulls target, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so any MainActivity code
    // that runs after unbind must cope with null views.
    target.mFloatwindow_bottom = null;
    target.mFloatWindowTitle = null;
    target.mTv_desc = null;
    target.rl_player_container = null;
    target.iv_float_play_bg = null;
    target.mRlVideoStatus = null;
    target.mIvPlay = null;
    target.mIvPause = null;
    target.mRlClose = null;
    target.mSkbProgress = null;
    target.tablayout = null;
    target.ll_bottom = null;
    target.cl_bottom_btn = null;
    target.cl_myclass_bottom = null;
    target.ll_bottom_chat = null;
    target.ll_root_bottom = null;
    target.rl_chat_layout = null;
    target.rl_chat_container = null;
    target.btn_exchange = null;
    target.mSup_main = null;
    target.mLl_sliding_panel = null;
    target.fl_lesson_container = null;
    target.mll_toolbar = null;
    target.rlGuideRoot = null;
    target.ivShortcutsBBS = null;
    target.ivGuideKnow = null;
    target.ivGuidePosterClose = null;
    target.rtvGuideShare = null;
    target.ivQRCodePoster = null;
    target.rlGuideQrcodeScanRoot = null;
  }
}
