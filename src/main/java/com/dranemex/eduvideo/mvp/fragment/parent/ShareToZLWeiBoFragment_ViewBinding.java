/*
 * Binds the share screen's image and text views into the fragment and routes taps on the back and
 * share controls to its onClick(View). unbind() undoes both steps.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class ShareToZLWeiBoFragment_ViewBinding implements Unbinder {
  private ShareToZLWeiBoFragment target;

  private View backView;

  private View shareView;

  @UiThread
  public ShareToZLWeiBoFragment_ViewBinding(final ShareToZLWeiBoFragment target, View source) {
    this.target = target;

    View view;
    // Both views are required; a missing id or a view of the wrong type throws during binding.
    target.ivShareImage = Utils.findRequiredViewAsType(source, R.id.iv_share_image, "field 'ivShareImage'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
    // The back and share views have no fields in the fragment; they are kept here only so their
    // listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareToZLWeiBoFragment target = this.target;
    // Guards against a second unbind() on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShareImage = null;
    target.tvContent = null;

    // Removing the listeners drops the views' references to the fragment captured by the anonymous
    // listeners.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
