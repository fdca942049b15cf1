/*
 * Wires the views of a SettingFragment layout into the fragment's fields and routes taps on five
 * of them to the fragment's single onClick(View). The constructor runs once on the UI thread
 * against the inflated root view. It stores each view in the target and keeps a private reference
 * to each clickable one. unbind() later reverses this by nulling the target's fields and detaching
 * the listeners, so it must follow the constructor and may run only once per instance.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind(); a null value here marks the
   * binding as already released.
   */
  private SettingFragment target;

  /**
   * Kept only so unbind() can detach the back view's listener; the other four View fields below
   * serve the same purpose for their views.
   */
  private View tvBackView;

  private View llAboutMeView;

  private View llClearView;

  private View btnLogoutView;

  private View llNumAndSafeView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tv_back, with the description naming the field and method that
    // needed it; castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap reaches onClick
    // once; all five listeners pass the tapped view, leaving onClick to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, right-hand text and size views get no listener, so no reference to them is kept
    // in this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about_me, "field 'llAboutMe' and method 'onClick'");
    target.llAboutMe = Utils.castView(view, R.id.ll_about_me, "field 'llAboutMe'", LinearLayout.class);
    llAboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear, "field 'llClear' and method 'onClick'");
    target.llClear = Utils.castView(view, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_num_and_safe, "field 'llNumAndSafe' and method 'onClick'");
    target.llNumAndSafe = Utils.castView(view, R.id.ll_num_and_safe, "field 'llNumAndSafe'", LinearLayout.class);
    llNumAndSafeView = view;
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
    SettingFragment target = this.target;
    // A second unbind() fails here because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llAboutMe = null;
    target.tvSize = null;
    target.llClear = null;
    target.btnLogout = null;
    target.llNumAndSafe = null;

    // The anonymous listeners capture the fragment, so detaching them removes each view's path
    // back to the fragment.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    llAboutMeView.setOnClickListener(null);
    llAboutMeView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    llNumAndSafeView.setOnClickListener(null);
    llNumAndSafeView = null;
  }
}
