/*
 * Binds NewPostFragment's RecyclerView field to the view with id recycler_quesAndans inside the
 * given root view, and clears that field again on unbind.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class NewPostFragment_ViewBinding implements Unbinder {
  private NewPostFragment target;

  @UiThread
  public NewPostFragment_ViewBinding(NewPostFragment target, View source) {
    this.target = target;

    target.recyclerQuesAndans = Utils.findRequiredViewAsType(source, R.id.recycler_quesAndans, "field 'recyclerQuesAndans'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPostFragment target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerQuesAndans = null;
  }
}
