/*
 * Butter Knife binding for ConcrenSearchFragment. It assigns eight view fields by id and routes
 * clicks on iv_clear, tv_cancel and tv_delete to onViewClicked through DebouncingOnClickListener.
 * It keeps the three clickable views so unbind can detach their listeners. unbind nulls every
 * field and throws if it is called a second time.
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

public class ConcrenSearchFragment_ViewBinding implements Unbinder {
  private ConcrenSearchFragment target;

  /**
   * The three click targets are kept only so unbind can remove their listeners.
   */
  private View viewIvClear;

  private View viewTvCancel;

  private View viewTvDelete;

  @UiThread
  public ConcrenSearchFragment_ViewBinding(final ConcrenSearchFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'searchResult'", LinearLayout.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mSearchInput'", EditText.class);
    target.mHistorySearch = Utils.findRequiredViewAsType(source, R.id.history_tags, "field 'mHistorySearch'", AutoLineFeedLayout.class);
    target.mSearchWord = Utils.findRequiredViewAsType(source, R.id.sv_search_word, "field 'mSearchWord'", ScrollView.class);
    // iv_clear is both a field and a click target. It is fetched as a plain View, and castView
    // then checks its type, reporting any failure with the field name.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mClear' and method 'onViewClicked'");
    target.mClear = Utils.castView(view, R.id.iv_clear, "field 'mClear'", ImageView.class);
    viewIvClear = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset has run, so a rapid
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHistorySearchBar = Utils.findRequiredViewAsType(source, R.id.rl_historysearch, "field 'mHistorySearchBar'", RelativeLayout.class);
    // tv_cancel and tv_delete are click targets only, and no fragment field holds them.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    viewTvDelete = view;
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
    ConcrenSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail fast with IllegalStateException.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.searchResult = null;
    target.mSearchInput = null;
    target.mHistorySearch = null;
    target.mSearchWord = null;
    target.mClear = null;
    target.mHistorySearchBar = null;

    // Removing the listeners means these views no longer reach the fragment through a click after
    // unbind.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
