/*
 * Connects ReplacePhonenumFragment's @BindView fields to views found by id under a root view. It
 * routes clicks on the back, send-code and submit views to the target's onViewClicked. The
 * constructor fills the fields in order and throws on the first id that is missing or has the
 * wrong type. It keeps the three clickable views so that unbind can detach their listeners. unbind
 * nulls every field it set and may run only once.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;

public class ReplacePhonenumFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private ReplacePhonenumFragment target;

  /**
   * Kept only so that unbind can remove the click listeners set on these views.
   */
  private View tvBackView;
  private View btnSendCodeView;
  private View btSubmitView;

  @UiThread
  public ReplacePhonenumFragment_ViewBinding(ReplacePhonenumFragment target) {
    // Looks views up from the window's decor view, so the content view must already be set or the
    // first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplacePhonenumFragment_ViewBinding(final ReplacePhonenumFragment target, View source) {
    this.target = target;

    View view;
    // Each description string names the field and method for ButterKnife's error message when the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // After a click, DebouncingOnClickListener drops further clicks until the main looper runs the
    // re-enable it posts, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvClearAll = Utils.findRequiredViewAsType(source, R.id.tv_clearAll, "field 'tvClearAll'", RoundTextView.class);
    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", RelativeLayout.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.etAreaCode = Utils.findRequiredViewAsType(source, R.id.et_area_code, "field 'etAreaCode'", AutoCompleteTextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AutoCompleteTextView.class);
    target.etCheckNum = Utils.findRequiredViewAsType(source, R.id.et_check_num, "field 'etCheckNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onViewClicked'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", TextView.class);
    btnSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVerificationTimer = Utils.findRequiredViewAsType(source, R.id.tv_verification_timer, "field 'tvVerificationTimer'", TextView.class);
    target.tvRegain = Utils.findRequiredViewAsType(source, R.id.tv_regain, "field 'tvRegain'", TextView.class);
    target.Rltv = Utils.findRequiredViewAsType(source, R.id.rltv, "field 'Rltv'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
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
    ReplacePhonenumFragment target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvClearAll = null;
    target.commonToolbar = null;
    target.tvPhoneNum = null;
    target.etAreaCode = null;
    target.etPhone = null;
    target.etCheckNum = null;
    target.btnSendCode = null;
    target.tvVerificationTimer = null;
    target.tvRegain = null;
    target.Rltv = null;
    target.btSubmit = null;

    // Removing the listeners drops the anonymous classes' reference to the old target.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
