/*
 * Fills PostAddTopFragment's two RadioGroup fields from the source view and sets them back to null
 * on unbind; the fragment looks up its other views itself. Both lookups are required, so a layout
 * lacking either id fails at construction. Calling unbind a second time throws, because target is
 * already cleared.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class PostAddTopFragment_ViewBinding implements Unbinder {
  private PostAddTopFragment target;

  @UiThread
  public PostAddTopFragment_ViewBinding(PostAddTopFragment target, View source) {
    this.target = target;

    target.rgGroupTime = Utils.findRequiredViewAsType(source, R.id.rg_group_time, "field 'rgGroupTime'", RadioGroup.class);
    target.rgGroupArea = Utils.findRequiredViewAsType(source, R.id.rg_group_area, "field 'rgGroupArea'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostAddTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgGroupTime = null;
    target.rgGroupArea = null;
  }
}
