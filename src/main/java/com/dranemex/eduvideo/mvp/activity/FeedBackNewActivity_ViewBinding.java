/*
 * Binds FeedBackNewActivity's annotated view fields from a root view and sends clicks on the back,
 * picture and face views to its onClick. unbind reverses all of this. The one-argument constructor
 * uses the window's decor view as the root. Each lookup throws, quoting the field description, if
 * the view is missing or has the wrong type. Each click listener is a DebouncingOnClickListener,
 * which ignores a rapid repeat click.
 */
package com.dranemex.eduvideo.mvp.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.KeyboardListenRelativeLayout;
import com.dranemex.eduvideo.view.RichX5Editor;

public class FeedBackNewActivity_ViewBinding implements Unbinder {
  private FeedBackNewActivity target;

  /**
   * Held, with the two fields below, so unbind can detach the click listener from that same view.
   */
  private View view2131297679;

  private View view2131297274;

  private View view2131296710;

  @UiThread
  public FeedBackNewActivity_ViewBinding(FeedBackNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackNewActivity_ViewBinding(final FeedBackNewActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first because the same view gets both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvback' and method 'onClick'");
    target.tvback = Utils.castView(view, R.id.tv_back, "field 'tvback'", TextView.class);
    view2131297679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and type-checked in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.re_editor, "field 'richEditor'", RichX5Editor.class);
    view = Utils.findRequiredView(source, R.id.pic, "field 'pic' and method 'onClick'");
    target.pic = Utils.castView(view, R.id.pic, "field 'pic'", ImageView.class);
    view2131297274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face, "field 'face' and method 'onClick'");
    target.face = Utils.castView(view, R.id.face, "field 'face'", ImageView.class);
    view2131296710 = view;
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
    target.klrlParent = Utils.findRequiredViewAsType(source, R.id.klrl_parent, "field 'klrlParent'", KeyboardListenRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackNewActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvback = null;
    target.tvTitle = null;
    target.richEditor = null;
    target.pic = null;
    target.face = null;
    target.bottomEditorLayout = null;
    target.facePager = null;
    target.pageOne = null;
    target.pageTwo = null;
    target.pageSelect = null;
    target.faceLayout = null;
    target.bottomLayout = null;
    target.klrlParent = null;

    // Removing the listeners drops each view's reference back to the activity through its onClick.
    view2131297679.setOnClickListener(null);
    view2131297679 = null;
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
  }
}
