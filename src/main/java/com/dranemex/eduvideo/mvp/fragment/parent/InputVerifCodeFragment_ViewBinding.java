/*
 * Connects InputVerifCodeFragment's annotated fields and click handler to its layout views, and
 * later disconnects them. The constructor looks up each id in the source view and casts it to the
 * field's type. It then forwards clicks from the submit button and the back view to target.onClick
 * through a debouncing listener. unbind undoes all of this.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.CheckCodeView;

public class InputVerifCodeFragment_ViewBinding implements Unbinder {
  private InputVerifCodeFragment target;

  /**
   * Kept so unbind can detach the listeners; the back view has no field on the target, so this is
   * its only reference.
   */
  private View viewBtSubmit;

  private View viewTvBack;

  @UiThread
  public InputVerifCodeFragment_ViewBinding(final InputVerifCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another class; the quoted text
    // names the field in that error.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ccvCode = Utils.findRequiredViewAsType(source, R.id.ccv_code, "field 'ccvCode'", CheckCodeView.class);
    // The submit button is both a field and a click source, so it is found once, cast, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    viewBtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the target first so a second call fails with IllegalStateException. It then clears each
   * field and listener so the fragment and its views stop referencing each other.
   */
  @Override
  @CallSuper
  public void unbind() {
    InputVerifCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.rlTitle = null;
    target.rlBottom = null;
    target.tvMessage = null;
    target.ccvCode = null;
    target.btSubmit = null;

    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
