/*
 * Binds the views of SearchFragment's layout into its fields and sends clicks on the clear, cancel
 * and delete views to onViewClicked. The constructor finds each id under the source view and keeps
 * the three clickable views in fields. unbind() uses those fields to detach the listeners, nulls
 * the fragment's fields, and may be called only once.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.AutoLineFeedLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * The three clickable views are kept here because unbind() has to remove their listeners, and
   * the fragment holds no field for cancel or delete.
   */
  private View clearView;

  private View cancelView;

  private View deleteView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'searchResult'", LinearLayout.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mSearchInput'", EditText.class);
    target.mHistorySearch = Utils.findRequiredViewAsType(source, R.id.history_tags, "field 'mHistorySearch'", AutoLineFeedLayout.class);
    target.mHotSearch = Utils.findRequiredViewAsType(source, R.id.hots_tags, "field 'mHotSearch'", AutoLineFeedLayout.class);
    target.mSearchWord = Utils.findRequiredViewAsType(source, R.id.sv_search_word, "field 'mSearchWord'", ScrollView.class);
    // The clear view is both stored in mClear and used as a click target, so it is looked up once
    // and then cast; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mClear' and method 'onViewClicked'");
    target.mClear = Utils.castView(view, R.id.iv_clear, "field 'mClear'", ImageView.class);
    clearView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked with the
    // clicked view, whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHistorySearchBar = Utils.findRequiredViewAsType(source, R.id.rl_historysearch, "field 'mHistorySearchBar'", RelativeLayout.class);
    // Cancel and delete have no field in the fragment; they are bound only to route their clicks.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // Throws if this binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.searchResult = null;
    target.mSearchInput = null;
    target.mHistorySearch = null;
    target.mHotSearch = null;
    target.mSearchWord = null;
    target.mClear = null;
    target.mHistorySearchBar = null;

    // Removing the listeners breaks the reference from each view back to the fragment; clicks
    // after this do nothing.
    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
