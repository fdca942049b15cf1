/*
 * Connects SubjectChooseActivity's annotated fields and click handler to the views of its layout.
 * The one-argument constructor binds against the window's decor view. The two-argument one looks
 * up each id under source and fails if any view is missing or has the wrong type. tv_back and
 * tv_tip both route through debounced listeners to the activity's single onClick, which tells them
 * apart by view id. unbind clears every field and listener and may run only once.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class SubjectChooseActivity_ViewBinding implements Unbinder {
  private SubjectChooseActivity target;

  /**
   * Kept so unbind can still reach the view to detach its listener after the activity's fields
   * have been nulled.
   */
  private View tvBackView;

  private View tvTipView;

  @UiThread
  public SubjectChooseActivity_ViewBinding(SubjectChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectChooseActivity_ViewBinding(final SubjectChooseActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Looked up as a plain View first so the same reference can be cast for the field and also
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_subject_choose, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onClick'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogMessage = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'dialogMessage'", TextView.class);
    target.privacyOk = Utils.findRequiredViewAsType(source, R.id.privacy_ok, "field 'privacyOk'", Button.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectChooseActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;
    target.recyclerView = null;
    target.tvTip = null;
    target.dialogTitle = null;
    target.dialogMessage = null;
    target.privacyOk = null;
    target.llAgreement = null;

    // Listeners are removed through the saved views, because the activity fields were already
    // nulled above.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
  }
}
