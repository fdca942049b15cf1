/*
 * Binds ReplyPostActivity's annotated fields to the views of its window, or of a given root, and
 * wires pic, face, video and camera clicks to the activity's onClick. Required views are looked up
 * by id and cast to each field's declared type, so a missing id or a wrong view class throws
 * during construction. camera is only clickable and has no field, so it is found with
 * findRequiredView and kept only in cameraClickView. unbind nulls all fourteen view fields and
 * detaches the four listeners; calling it twice throws IllegalStateException.
 */
package com.dranemex.eduvideo.mvp.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sendtion.xrichtext.RichTextEditor;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.ImageXunFeiVoiceView;
import com.dranemex.eduvideo.xunfeivoice.XunFeiVideoView;

public class ReplyPostActivity_ViewBinding implements Unbinder {
  private ReplyPostActivity target;

  /**
   * Views holding click listeners, kept only so unbind can detach them.
   */
  private View picClickView;

  private View faceClickView;

  private View videoClickView;

  private View cameraClickView;

  @UiThread
  public ReplyPostActivity_ViewBinding(ReplyPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; the one-argument constructor passes the decor view.
   */
  @UiThread
  public ReplyPostActivity_ViewBinding(final ReplyPostActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method for the error raised when the view is not found.
    view = Utils.findRequiredView(source, R.id.pic, "field 'pic' and method 'onClick'");
    target.pic = Utils.castView(view, R.id.pic, "field 'pic'", ImageView.class);
    picClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener ignores rapid repeat clicks before forwarding to the activity's
      // shared onClick.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face, "field 'face' and method 'onClick'");
    target.face = Utils.castView(view, R.id.face, "field 'face'", ImageView.class);
    faceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "field 'video' and method 'onClick'");
    target.video = Utils.castView(view, R.id.video, "field 'video'", ImageView.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are not clickable and are bound by id and type with a single lookup
    // each.
    target.xfvvView = Utils.findRequiredViewAsType(source, R.id.xfvv_view, "field 'xfvvView'", XunFeiVideoView.class);
    target.facePager = Utils.findRequiredViewAsType(source, R.id.face_pager, "field 'facePager'", ViewPager.class);
    target.pageOne = Utils.findRequiredViewAsType(source, R.id.page_one, "field 'pageOne'", ImageView.class);
    target.pageTwo = Utils.findRequiredViewAsType(source, R.id.page_two, "field 'pageTwo'", ImageView.class);
    target.pageSelect = Utils.findRequiredViewAsType(source, R.id.page_select, "field 'pageSelect'", LinearLayout.class);
    target.faceLayout = Utils.findRequiredViewAsType(source, R.id.face_layout, "field 'faceLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'richEditor'", RichTextEditor.class);
    target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageXunFeiVoiceView.class);
    target.ivPressGif = Utils.findRequiredViewAsType(source, R.id.iv_press_gif, "field 'ivPressGif'", ImageView.class);
    target.mLl_edit_layout = Utils.findRequiredViewAsType(source, R.id.ll_edit_layout, "field 'mLl_edit_layout'", LinearLayout.class);
    // camera only triggers onClick; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.camera, "method 'onClick'");
    cameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and then nulling the field makes a second unbind hit the null
    // check.
    ReplyPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.face = null;
    target.video = null;
    target.xfvvView = null;
    target.facePager = null;
    target.pageOne = null;
    target.pageTwo = null;
    target.pageSelect = null;
    target.faceLayout = null;
    target.bottomLayout = null;
    target.richEditor = null;
    target.iv_voice = null;
    target.ivPressGif = null;
    target.mLl_edit_layout = null;

    // Detaching the listeners drops their reference to the activity, which each holds through
    // target.
    picClickView.setOnClickListener(null);
    picClickView = null;
    faceClickView.setOnClickListener(null);
    faceClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    cameraClickView.setOnClickListener(null);
    cameraClickView = null;
  }
}
