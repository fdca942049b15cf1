/*
 * Connects VipDraneMexPayFragment to its layout. The constructor looks up the title, both input
 * fields and the submit button by id, assigns them to the fragment's fields, and routes clicks on
 * submit and back to onViewClicked. unbind reverses this by nulling those fields and detaching
 * both listeners.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class VipDraneMexPayFragment_ViewBinding implements Unbinder {
  private VipDraneMexPayFragment target;

  private View submitClick;

  private View backClick;

  @UiThread
  public VipDraneMexPayFragment_ViewBinding(final VipDraneMexPayFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mAccount'", EditText.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwd'", EditText.class);
    // The submit view is both a field and a click target, so it is looked up once, cast, and kept
    // in submitClick for unbind.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtnSubmit'", Button.class);
    submitClick = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backClick = view;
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
    VipDraneMexPayFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mAccount = null;
    target.mPwd = null;
    target.mBtnSubmit = null;

    submitClick.setOnClickListener(null);
    submitClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
