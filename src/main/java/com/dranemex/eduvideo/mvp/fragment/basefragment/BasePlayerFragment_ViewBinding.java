/*
 * Binds the six views of BasePlayerFragment to its public fields by resource id and clears them
 * again on unbind; each lookup is required, so a layout without one of these ids fails while
 * binding.
 */
package com.dranemex.eduvideo.mvp.fragment.basefragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.LoadingView;

public class BasePlayerFragment_ViewBinding implements Unbinder {
  private BasePlayerFragment target;

  @UiThread
  public BasePlayerFragment_ViewBinding(BasePlayerFragment target, View source) {
    this.target = target;

    // Each view is looked up in source by id and cast to the field's type; a missing view or a
    // different type throws at once.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'playerLayout'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lv_loadingview, "field 'loadingView'", LoadingView.class);
    target.discuss_input_layout = Utils.findRequiredViewAsType(source, R.id.discuss_input_layout, "field 'discuss_input_layout'", LinearLayout.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePlayerFragment target = this.target;
    // A second unbind throws; the target is cleared first, then each of the six fields is set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.headerLayout = null;
    target.playerLayout = null;
    target.loadingView = null;
    target.discuss_input_layout = null;
    target.videoContainer = null;
  }
}
