/*
 * Connects ChairFragment's @BindView fields to the views of its inflated layout and later clears
 * them. The constructor looks up each id in source and casts it to the field's type, naming the
 * field in the failure message if that is not possible. unbind drops the target reference and sets
 * every bound field to null, so it can succeed only once. Because of this, fragment code that runs
 * after unbind, such as the delayed refresh in autoRefresh, has to check fields for null.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.dranemex.eduvideo.R;

public class ChairFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ChairFragment target;

  /**
   * Must be called on the UI thread with the root view that holds all eighteen ids.
   */
  @UiThread
  public ChairFragment_ViewBinding(ChairFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails at bind time, with
    // the quoted field description.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivBackLayout = Utils.findRequiredViewAsType(source, R.id.iv_back_layout, "field 'ivBackLayout'", RelativeLayout.class);
    target.questionTitlebar = Utils.findRequiredViewAsType(source, R.id.question_titlebar, "field 'questionTitlebar'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivSearchLayout = Utils.findRequiredViewAsType(source, R.id.iv_search_layout, "field 'ivSearchLayout'", RelativeLayout.class);
    target.ivQuit = Utils.findRequiredViewAsType(source, R.id.iv_quit, "field 'ivQuit'", ImageView.class);
    target.ivQuitLayout = Utils.findRequiredViewAsType(source, R.id.iv_quit_layout, "field 'ivQuitLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.ben = Utils.findRequiredViewAsType(source, R.id.ben, "field 'ben'", TextView.class);
    target.recyclerExpert = Utils.findRequiredViewAsType(source, R.id.recycler_expert, "field 'recyclerExpert'", RecyclerView.class);
    target.fen = Utils.findRequiredViewAsType(source, R.id.fen, "field 'fen'", TextView.class);
    target.zhuanjia = Utils.findRequiredViewAsType(source, R.id.zhuanjia, "field 'zhuanjia'", RelativeLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.wenda = Utils.findRequiredViewAsType(source, R.id.wenda, "field 'wenda'", RelativeLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.storeHousePtrFrame = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'storeHousePtrFrame'", PtrClassicFrameLayout.class);
    target.tvFoundteam = Utils.findRequiredViewAsType(source, R.id.tv_foundteam, "field 'tvFoundteam'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChairFragment target = this.target;
    // A second unbind throws instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views, and the null check in ChairFragment.autoRefresh
    // relies on storeHousePtrFrame being null after this.
    target.ivBack = null;
    target.ivBackLayout = null;
    target.questionTitlebar = null;
    target.ivSearch = null;
    target.ivSearchLayout = null;
    target.ivQuit = null;
    target.ivQuitLayout = null;
    target.title = null;
    target.ben = null;
    target.recyclerExpert = null;
    target.fen = null;
    target.zhuanjia = null;
    target.slidingTabLayout = null;
    target.wenda = null;
    target.appbarLayout = null;
    target.viewPager = null;
    target.storeHousePtrFrame = null;
    target.tvFoundteam = null;
  }
}
