/*
 * Connects QuestionSearchFragment's annotated fields to views in the inflated layout and routes
 * clicks on the clear, cancel and delete views to its onViewClicked. The constructor looks up each
 * required view by id and fails if one is missing or has the wrong type. It keeps the three
 * clickable views so that unbind can detach their listeners. unbind nulls the fields and
 * listeners, and a second call throws.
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

public class QuestionSearchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already cleared.
   */
  private QuestionSearchFragment target;

  private View clearView;
  private View cancelView;
  private View deleteView;

  @UiThread
  public QuestionSearchFragment_ViewBinding(final QuestionSearchFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'searchResult'", LinearLayout.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mSearchInput'", EditText.class);
    target.mHistorySearch = Utils.findRequiredViewAsType(source, R.id.history_tags, "field 'mHistorySearch'", AutoLineFeedLayout.class);
    target.mSearchWord = Utils.findRequiredViewAsType(source, R.id.sv_search_word, "field 'mSearchWord'", ScrollView.class);
    View view;
    // iv_clear is both a field and a click target, so it is looked up once, cast for the field,
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mClear' and method 'onViewClicked'");
    target.mClear = Utils.castView(view, R.id.iv_clear, "field 'mClear'", ImageView.class);
    clearView = view;
    // The library's debouncing listener drops a click that arrives right after another one, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHistorySearchBar = Utils.findRequiredViewAsType(source, R.id.rl_historysearch, "field 'mHistorySearchBar'", RelativeLayout.class);
    // tv_cancel and tv_delete have click bindings only and no field in the fragment.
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
    QuestionSearchFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit the already nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.searchResult = null;
    target.mSearchInput = null;
    target.mHistorySearch = null;
    target.mSearchWord = null;
    target.mClear = null;
    target.mHistorySearchBar = null;

    // Detaching the listeners stops the views from holding the fragment through the anonymous
    // listeners.
    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
