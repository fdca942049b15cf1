/*
 * Connects the views of the publish-post fragment layout to the fragment's fields by resource id.
 * Clicks on cate_layout, video, pic and face all go to the same onViewClicked method, which must
 * tell them apart by the view's id. pic and face get only a listener and no field. unbind clears
 * every field, removes the four listeners and can run only once.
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

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.ImageXunFeiVoiceView;
import com.dranemex.eduvideo.view.KeyboardListenRelativeLayout;
import com.dranemex.eduvideo.xunfeivoice.XunFeiVideoView;

public class PublishPostFragment_ViewBinding implements Unbinder {
  private PublishPostFragment target;

  private View cateLayoutView;
  private View videoView;
  private View picView;
  private View faceView;

  /**
   * There is only one constructor, and it needs the fragment's inflated root as source, because a
   * fragment has no window of its own to search.
   */
  @UiThread
  public PublishPostFragment_ViewBinding(final PublishPostFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not the stated type,
    // naming the field in the message.
    target.facePager = Utils.findRequiredViewAsType(source, R.id.face_pager, "field 'facePager'", ViewPager.class);
    target.pageOne = Utils.findRequiredViewAsType(source, R.id.page_one, "field 'pageOne'", ImageView.class);
    target.pageTwo = Utils.findRequiredViewAsType(source, R.id.page_two, "field 'pageTwo'", ImageView.class);
    target.pageSelect = Utils.findRequiredViewAsType(source, R.id.page_select, "field 'pageSelect'", LinearLayout.class);
    target.faceLayout = Utils.findRequiredViewAsType(source, R.id.face_layout, "field 'faceLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    // Custom view classes are type-checked in the same way as the platform widgets, so the layout
    // must declare exactly these classes at these ids.
    target.xunFeiVideoView = Utils.findRequiredViewAsType(source, R.id.xfvv_view, "field 'xunFeiVideoView'", XunFeiVideoView.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'titleEdit'", EditText.class);
    target.cate = Utils.findRequiredViewAsType(source, R.id.cate, "field 'cate'", TextView.class);
    // This view is both stored in a field and given a click handler, which is why the error text
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.cate_layout, "field 'cateLayout' and method 'onViewClicked'");
    target.cateLayout = Utils.castView(view, R.id.cate_layout, "field 'cateLayout'", LinearLayout.class);
    // The raw view is also kept in its own field so unbind can remove its listener even after the
    // fragment's field is nulled.
    cateLayoutView = view;
    // The debouncing listener ignores taps that come too fast after one another, so a double tap
    // opens the category picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageXunFeiVoiceView.class);
    view = Utils.findRequiredView(source, R.id.video, "field 'video' and method 'onViewClicked'");
    target.video = Utils.castView(view, R.id.video, "field 'video'", ImageView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_edit_layout = Utils.findRequiredViewAsType(source, R.id.ll_edit_layout, "field 'll_edit_layout'", LinearLayout.class);
    target.publish_root = Utils.findRequiredViewAsType(source, R.id.publish_root, "field 'publish_root'", KeyboardListenRelativeLayout.class);
    // pic has no field on the fragment; only its listener is set, and picView keeps the view for
    // unbind.
    view = Utils.findRequiredView(source, R.id.pic, "method 'onViewClicked'");
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // face is set up like pic: only a listener, with faceView kept for unbind.
    view = Utils.findRequiredView(source, R.id.face, "method 'onViewClicked'");
    faceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPostFragment target = this.target;
    // Calling unbind again ends here with an exception, since the target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields keeps the fragment from holding views of a layout that no longer
    // exists.
    target.facePager = null;
    target.pageOne = null;
    target.pageTwo = null;
    target.pageSelect = null;
    target.faceLayout = null;
    target.bottomLayout = null;
    target.xunFeiVideoView = null;
    target.titleEdit = null;
    target.cate = null;
    target.cateLayout = null;
    target.iv_voice = null;
    target.video = null;
    target.ll_edit_layout = null;
    target.publish_root = null;

    // Each of the four listeners holds the fragment, so removing them lets the views and the
    // fragment be freed separately.
    cateLayoutView.setOnClickListener(null);
    cateLayoutView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    picView.setOnClickListener(null);
    picView = null;
    faceView.setOnClickListener(null);
    faceView = null;
  }
}
