/*
 * Connects MyFileSourceFragment's four annotated view fields to the inflated layout. Each lookup
 * fails with IllegalStateException if its id is missing or of the wrong type. No click handlers
 * are bound here, so the back button is wired by hand in initView. unbind clears the fields and
 * the target, and a second call throws.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class MyFileSourceFragment_ViewBinding implements Unbinder {
  private MyFileSourceFragment target;

  @UiThread
  public MyFileSourceFragment_ViewBinding(MyFileSourceFragment target, View source) {
    this.target = target;

    target.ivFileThump = Utils.findRequiredViewAsType(source, R.id.iv_file_thump, "field 'ivFileThump'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.fileHeader = Utils.findRequiredViewAsType(source, R.id.file_header, "field 'fileHeader'", RelativeLayout.class);
    target.fileList = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'fileList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFileSourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFileThump = null;
    target.tvFileName = null;
    target.fileHeader = null;
    target.fileList = null;
  }
}
