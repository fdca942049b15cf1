/*
 * Connects CheckCouponCodeFragment to its layout by looking up the back button, code input and
 * check button by id into the fragment's fields; unbind nulls them and throws if called a second
 * time.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class CheckCouponCodeFragment_ViewBinding implements Unbinder {
  private CheckCouponCodeFragment target;

  @UiThread
  public CheckCouponCodeFragment_ViewBinding(CheckCouponCodeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, naming the field in the
    // message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.et_coupon_code, "field 'mInput'", EditText.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.bt_check, "field 'mButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCouponCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mInput = null;
    target.mButton = null;
  }
}
