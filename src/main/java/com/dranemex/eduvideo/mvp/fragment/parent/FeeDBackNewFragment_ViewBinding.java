/*
 * Connects FeeDBackNewFragment's fields to its layout with ButterKnife: the editor, input region,
 * picture and face buttons, submit button, idea list, face pager with its page indicators, and the
 * keyboard-aware parent layout. Clicks on pic, face and tv_back go to the target's single onClick,
 * which tells them apart by view id. unbind clears every field and removes the three listeners,
 * and calling it twice throws.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sendtion.xrichtext.RichTextEditor;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.KeyboardListenRelativeLayout;

public class FeeDBackNewFragment_ViewBinding implements Unbinder {
  private FeeDBackNewFragment target;

  /**
   * References to the three clickable views are kept only so unbind can detach their listeners.
   */
  private View tvBackView;

  private View picView;

  private View faceView;

  @UiThread
  public FeeDBackNewFragment_ViewBinding(FeeDBackNewFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeeDBackNewFragment_ViewBinding(final FeeDBackNewFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup fails if its id is missing or the view is of another type, so the layout must
    // contain all of them.
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.re_editor, "field 'richEditor'", RichTextEditor.class);
    target.rlInputRegion = Utils.findRequiredViewAsType(source, R.id.rl_input_region, "field 'rlInputRegion'", RelativeLayout.class);
    // pic is both a field and a click source, so it is found once, then cast and kept for unbind.
    view = Utils.findRequiredView(source, R.id.pic, "field 'pic' and method 'onClick'");
    target.pic = Utils.castView(view, R.id.pic, "field 'pic'", ImageView.class);
    picView = view;
    // Debouncing suppresses rapid repeated taps before it forwards to the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // face is handled the same way as pic and goes to the same onClick.
    view = Utils.findRequiredView(source, R.id.face, "field 'face' and method 'onClick'");
    target.face = Utils.castView(view, R.id.face, "field 'face'", ImageView.class);
    faceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit_idea, "field 'mSubmit'", Button.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.tvMyIdea = Utils.findRequiredViewAsType(source, R.id.tv_my_idea, "field 'tvMyIdea'", TextView.class);
    // viewSpace is stored as a plain View, so no type cast is done.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.rlMyIdea = Utils.findRequiredViewAsType(source, R.id.rl_my_idea, "field 'rlMyIdea'", RecyclerView.class);
    target.facePager = Utils.findRequiredViewAsType(source, R.id.face_pager, "field 'facePager'", ViewPager.class);
    target.pageOne = Utils.findRequiredViewAsType(source, R.id.page_one, "field 'pageOne'", ImageView.class);
    target.pageTwo = Utils.findRequiredViewAsType(source, R.id.page_two, "field 'pageTwo'", ImageView.class);
    target.pageSelect = Utils.findRequiredViewAsType(source, R.id.page_select, "field 'pageSelect'", LinearLayout.class);
    target.faceLayout = Utils.findRequiredViewAsType(source, R.id.face_layout, "field 'faceLayout'", LinearLayout.class);
    target.klrlParent = Utils.findRequiredViewAsType(source, R.id.klrl_parent, "field 'klrlParent'", KeyboardListenRelativeLayout.class);
    // tv_back has no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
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
    FeeDBackNewFragment target = this.target;
    // Throws if unbind has already run, because target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richEditor = null;
    target.rlInputRegion = null;
    target.pic = null;
    target.face = null;
    target.mSubmit = null;
    target.bottomLayout = null;
    target.tvMyIdea = null;
    target.viewSpace = null;
    target.rlMyIdea = null;
    target.facePager = null;
    target.pageOne = null;
    target.pageTwo = null;
    target.pageSelect = null;
    target.faceLayout = null;
    target.klrlParent = null;

    // Detaching the listeners stops the views from holding the fragment through the anonymous
    // listeners after unbind.
    picView.setOnClickListener(null);
    picView = null;
    faceView.setOnClickListener(null);
    faceView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
