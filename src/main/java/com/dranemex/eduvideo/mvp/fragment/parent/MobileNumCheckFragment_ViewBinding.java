/*
 * Wires MobileNumCheckFragment to its layout with ButterKnife. The constructor looks up each view
 * by id, stores it in the fragment's fields, and routes four clickable views to the single
 * target.onViewClicked handler, which must tell them apart by the clicked view. unbind undoes this
 * and may run only once per binding; after it, the fragment's view fields are null.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class MobileNumCheckFragment_ViewBinding implements Unbinder {
  private MobileNumCheckFragment target;

  /**
   * These four fields keep the clickable views so unbind can detach their listeners; tv_back and
   * bt_submit have no field on the fragment, so these holders are their only reference here.
   */
  private View view2131296494;

  private View view2131297932;

  private View view2131297679;

  private View view2131296469;

  @UiThread
  public MobileNumCheckFragment_ViewBinding(final MobileNumCheckFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and the quoted text names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCheckNum = Utils.findRequiredViewAsType(source, R.id.et_check_num, "field 'etCheckNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onViewClicked'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", TextView.class);
    view2131296494 = view;
    // DebouncingOnClickListener drops repeat clicks until a re-enable posted to the main thread
    // runs, so a quick double tap on send-code normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_noSms, "field 'tvNoSms' and method 'onViewClicked'");
    target.tvNoSms = Utils.castView(view, R.id.tv_noSms, "field 'tvNoSms'", TextView.class);
    view2131297932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131297679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    view2131296469 = view;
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
    MobileNumCheckFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHint = null;
    target.ivHint = null;
    target.etPhone = null;
    target.etCheckNum = null;
    target.btnSendCode = null;
    target.tvNoSms = null;

    // Listeners are cleared so the views no longer hold the handler objects, which reference the
    // fragment.
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131297932.setOnClickListener(null);
    view2131297932 = null;
    view2131297679.setOnClickListener(null);
    view2131297679 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
  }
}
