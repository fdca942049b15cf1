/*
 * Connects MovePostFragment's recyclerView field to the layout's recycler_view when constructed,
 * and clears it again on unbind. There are no click handlers here. unbind is allowed once per
 * binding, and a second call throws.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import androidx.navigation.Navigation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MoveGroup;
import com.dranemex.eduvideo.mvp.adapter.logic.MoveGroupLogic;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.mvp.item.MoveItem;
import com.dranemex.eduvideo.mvp.presenter.MovePostPresenter;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.mvpbase.BaseMvpFragment;
import com.dranemex.eduvideo.mvpbase.widget.QuickMvpAdapter;
import java.util.List;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife's binding of MovePostFragment: its views by id.
 */
public class MovePostFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what makes a repeated unbind detectable.
   */
  private MovePostFragment target;

  @UiThread
  public MovePostFragment_ViewBinding(final MovePostFragment target, View source) {
    this.target = target;
    // Throws IllegalStateException naming the field if recycler_view is missing or is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovePostFragment target = this.target;
    // Refuses a second unbind rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference keeps the fragment from holding the old RecyclerView after its view
    // is destroyed.
    target.recyclerView = null;
  }
}
