/*
 * Connects CountdownView's annotated fields to the views in its layout and clears them again. The
 * constructor looks up each of the six ids in the source view and casts it to the field's type.
 * unbind sets every field to null and forgets the target, so a second unbind throws. CountdownView
 * gets this through ButterKnife.bind and calls unbind from destroy.
 */
package com.dranemex.eduvideo.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class CountdownView_ViewBinding implements Unbinder {
  private CountdownView target;

  @UiThread
  public CountdownView_ViewBinding(CountdownView target) {
    // The one-argument form searches the target view itself for the ids.
    this(target, target);
  }

  @UiThread
  public CountdownView_ViewBinding(CountdownView target, View source) {
    this.target = target;

    // The description string names the field in the error raised when an id is missing or has the
    // wrong type.
    target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'tvHintText'", TextView.class);
    target.tvTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tvTimeHour'", TextView.class);
    target.llTimeHour = Utils.findRequiredViewAsType(source, R.id.ll_time_hour, "field 'llTimeHour'", LinearLayout.class);
    target.tvTimeMinute = Utils.findRequiredViewAsType(source, R.id.tv_time_minute, "field 'tvTimeMinute'", TextView.class);
    target.llTimeMinute = Utils.findRequiredViewAsType(source, R.id.ll_time_minute, "field 'llTimeMinute'", LinearLayout.class);
    target.tvTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_time_second, "field 'tvTimeSecond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountdownView target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHintText = null;
    target.tvTimeHour = null;
    target.llTimeHour = null;
    target.tvTimeMinute = null;
    target.llTimeMinute = null;
    target.tvTimeSecond = null;
  }
}
