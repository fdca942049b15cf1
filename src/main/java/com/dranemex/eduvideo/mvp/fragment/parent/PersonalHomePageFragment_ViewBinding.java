/*
 * Binds the views of a PersonalHomePageFragment's layout to its fields and sends clicks on five
 * views to the fragment's onClick; unbind undoes both. The constructor finds each view by id in
 * the source hierarchy and checks its type where one is given. For the avatar, profile, message,
 * follow and back views it also keeps the view in a field and attaches a listener. Call unbind
 * once, after construction. It clears the fragment's fields and detaches every stored listener,
 * and a second call throws IllegalStateException.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.library_base.view.CircleImageView;

public class PersonalHomePageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound, held until unbind; null marks bindings already cleared, which the check
   * in unbind relies on.
   */
  private PersonalHomePageFragment target;

  /**
   * Each view field keeps a clickable view so unbind can detach its listener; for the back view
   * this is the only reference, since the fragment has no field for it.
   */
  private View view2131296859;

  private View view2131297978;

  private View view2131297494;

  private View view2131297491;

  private View view2131296434;

  @UiThread
  public PersonalHomePageFragment_ViewBinding(final PersonalHomePageFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivCrowon = Utils.findRequiredViewAsType(source, R.id.iv_crowon, "field 'ivCrowon'", ImageView.class);
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    // castView checks that the found view is a CircleImageView before assigning it, so a layout
    // mismatch fails here rather than later.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    view2131296859 = view;
    // The debouncing listener drops clicks that arrive before its re-enable step runs, so a rapid
    // double tap reaches onClick once; all five listeners call the same onClick, which must tell
    // views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profile, "field 'tvProfile' and method 'onClick'");
    target.tvProfile = Utils.castView(view, R.id.tv_profile, "field 'tvProfile'", RoundTextView.class);
    view2131297978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.tvFansHint = Utils.findRequiredViewAsType(source, R.id.tv_fans_hint, "field 'tvFansHint'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvPostHint = Utils.findRequiredViewAsType(source, R.id.tv_post_hint, "field 'tvPostHint'", TextView.class);
    target.tvPostNum = Utils.findRequiredViewAsType(source, R.id.tv_post_num, "field 'tvPostNum'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    // Bound as plain View with no type check, so any view type under this id is accepted.
    target.llTitle = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    view = Utils.findRequiredView(source, R.id.rtv_message, "field 'rtvMessage' and method 'onClick'");
    target.rtvMessage = Utils.castView(view, R.id.rtv_message, "field 'rtvMessage'", RoundTextView.class);
    view2131297494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_follow, "field 'rtvFollow' and method 'onClick'");
    target.rtvFollow = Utils.castView(view, R.id.rtv_follow, "field 'rtvFollow'", RoundTextView.class);
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutButton = Utils.findRequiredView(source, R.id.layout_button, "field 'layoutButton'");
    // The back view is bound only for its click, so it gets no fragment field and nothing to clear
    // in unbind beyond its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296434 = view;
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
    // Copied to a local before clearing this.target, so the fields below can still be nulled
    // through it.
    PersonalHomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivCrowon = null;
    target.ivAvatar = null;
    target.tvProfile = null;
    target.tvUsername = null;
    target.tvUserInfo = null;
    target.tvFansHint = null;
    target.tvFansNum = null;
    target.tvPostHint = null;
    target.tvPostNum = null;
    target.llHeader = null;
    target.llTitle = null;
    target.line = null;
    target.tvTitle = null;
    target.appBar = null;
    target.empty = null;
    target.rtvMessage = null;
    target.rtvFollow = null;
    target.layoutButton = null;

    // Each anonymous listener captures the fragment, so detaching it drops the view's reference to
    // the fragment.
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131297978.setOnClickListener(null);
    view2131297978 = null;
    view2131297494.setOnClickListener(null);
    view2131297494 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
  }
}
