/*
 * Wires the three text views of an EvaluatingAdapter.viewHolder row to the views found by id under
 * a source view, and clears those references again. The constructor must run before unbind. Unbind
 * works only once per binding, because it nulls its target and a second call throws
 * IllegalStateException.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class EvaluatingAdapter$viewHolder_ViewBinding implements Unbinder {
  private EvaluatingAdapter.viewHolder target;

  @UiThread
  public EvaluatingAdapter$viewHolder_ViewBinding(EvaluatingAdapter.viewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    // The view with id tv_score is stored in the field named tvScorn.
    target.tvScorn = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScorn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluatingAdapter.viewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPerson = null;
    target.tvScorn = null;
  }
}
