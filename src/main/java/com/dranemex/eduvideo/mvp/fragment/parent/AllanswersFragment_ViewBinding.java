/*
 * Binds AllanswersFragment's RecyclerView and pull-to-refresh frame from its layout in the
 * constructor and nulls both in unbind(). No click listeners are installed. The constructor must
 * run on the main thread and needs both ids present in the layout. unbind() may run once, after
 * which the fragment's two fields are null.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import androidx.navigation.Navigation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.AllanswersPostEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.contract.AllanswersPostContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.AllanswersPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.view.CustomLoadMoreView;
import java.util.ArrayList;
import java.util.List;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife's binding of AllanswersFragment: its views by id.
 */
public class AllanswersFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind().
   */
  private AllanswersFragment target;

  @UiThread
  public AllanswersFragment_ViewBinding(final AllanswersFragment target, View source) {
    this.target = target;
    // Fails with IllegalStateException unless the view with this id exists under source and is a
    // RecyclerView.
    target.idStickynavlayoutInnerscrollview = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'", RecyclerView.class);
    // Typed as PtrClassicFrameLayout, so a plain PtrFrameLayout in the layout would fail the cast
    // and throw.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllanswersFragment target = this.target;
    // A second call to unbind() throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idStickynavlayoutInnerscrollview = null;
    target.ptrFrameLayout = null;
  }
}
