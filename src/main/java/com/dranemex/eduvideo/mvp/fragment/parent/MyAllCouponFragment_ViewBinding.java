/*
 * Binds MyAllCouponFragment's ten annotated view fields to views found by id in the given source,
 * and unbind sets them all back to null. No click listeners are attached here; the fragment adds
 * its own in initData.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.dranemex.eduvideo.R;

public class MyAllCouponFragment_ViewBinding implements Unbinder {
  private MyAllCouponFragment target;

  @UiThread
  public MyAllCouponFragment_ViewBinding(MyAllCouponFragment target, View source) {
    // The target is kept only so unbind can reach it; once unbind sets it to null, the binding
    // counts as cleared.
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of a different type, so the
    // layout must define all ten ids.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", RoundTextView.class);
    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", RelativeLayout.class);
    target.ivLipin = Utils.findRequiredViewAsType(source, R.id.iv_lipin, "field 'ivLipin'", ImageView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.btCommit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'btCommit'", Button.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.ctl_tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_appbar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAllCouponFragment target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.commonToolbar = null;
    target.ivLipin = null;
    target.tvTest = null;
    target.edtCode = null;
    target.btCommit = null;
    target.tablayout = null;
    target.appBarLayout = null;
  }
}
