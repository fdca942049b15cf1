/*
 * Binds SetPasswordFragment's five view fields by id from the given root view, and throws if any
 * view is missing or has the wrong type. unbind sets them all back to null. No click listeners are
 * attached here; the fragment wires them itself in initData.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class SetPasswordFragment_ViewBinding implements Unbinder {
  private SetPasswordFragment target;

  @UiThread
  public SetPasswordFragment_ViewBinding(SetPasswordFragment target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.ivEyeShow = Utils.findRequiredViewAsType(source, R.id.iv_eye_show, "field 'ivEyeShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordFragment target = this.target;
    // The target reference is cleared before the fields, so a repeat call throws instead of
    // touching a fragment whose bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.login = null;
    target.ivEyeShow = null;
  }
}
