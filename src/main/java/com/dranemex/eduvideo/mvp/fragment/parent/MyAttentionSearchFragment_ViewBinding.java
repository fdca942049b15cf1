/*
 * Binds the search fragment's views into its fields by resource id and sends clicks on the clear
 * icon, the cancel text and the delete text to the fragment's single onViewClicked handler. The
 * constructor works on an already inflated view tree on the UI thread. Each required lookup
 * throws, naming the quoted field or method, if the id is missing or the view has the wrong type.
 * The three clickable views are kept in fields so unbind can detach their listeners. Unbind may
 * run only once per binding, and afterwards the fragment's view fields are null.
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

public class MyAttentionSearchFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bindings; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private MyAttentionSearchFragment target;

    private View clearView;

    private View cancelView;

    private View deleteView;

    @UiThread
    public MyAttentionSearchFragment_ViewBinding(final MyAttentionSearchFragment myAttentionSearchFragment, View views) {
        target = myAttentionSearchFragment;
        myAttentionSearchFragment.tabLayout = Utils.findRequiredViewAsType(views, R.id.sliding_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        myAttentionSearchFragment.viewPager = Utils.findRequiredViewAsType(views, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        myAttentionSearchFragment.searchResult = Utils.findRequiredViewAsType(views, R.id.search_result, "field 'searchResult'", LinearLayout.class);
        myAttentionSearchFragment.mSearchInput = Utils.findRequiredViewAsType(views, R.id.et_search_input, "field 'mSearchInput'", EditText.class);
        myAttentionSearchFragment.mHistorySearch = Utils.findRequiredViewAsType(views, R.id.history_tags, "field 'mHistorySearch'", AutoLineFeedLayout.class);
        myAttentionSearchFragment.mSearchWord = Utils.findRequiredViewAsType(views, R.id.sv_search_word, "field 'mSearchWord'", ScrollView.class);
        // The clear icon is looked up once as a plain View so the same instance can be cast into
        // the mClear field and also get a click listener; the description names both uses for the
        // failure message.
        View clear = Utils.findRequiredView(views, R.id.iv_clear, "field 'mClear' and method 'onViewClicked'");
        myAttentionSearchFragment.mClear = Utils.castView(clear, R.id.iv_clear, "field 'mClear'", ImageView.class);
        clearView = clear;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked once; the handler gets the clicked view and tells the three
        // buttons apart by it.
        clear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                myAttentionSearchFragment.onViewClicked(v);
            }
        });
        myAttentionSearchFragment.mHistorySearchBar = Utils.findRequiredViewAsType(views, R.id.rl_historysearch, "field 'mHistorySearchBar'", RelativeLayout.class);
        // Cancel and delete have no field on the fragment; they are kept here only so their
        // listeners can be removed in unbind.
        View cancel = Utils.findRequiredView(views, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = cancel;
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                myAttentionSearchFragment.onViewClicked(v);
            }
        });
        View delete = Utils.findRequiredView(views, R.id.tv_delete, "method 'onViewClicked'");
        deleteView = delete;
        delete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                myAttentionSearchFragment.onViewClicked(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MyAttentionSearchFragment myAttentionSearchFragment = target;
        if (myAttentionSearchFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes any later unbind call throw instead of
        // touching released views.
        target = null;

        myAttentionSearchFragment.tabLayout = null;
        myAttentionSearchFragment.viewPager = null;
        myAttentionSearchFragment.searchResult = null;
        myAttentionSearchFragment.mSearchInput = null;
        myAttentionSearchFragment.mHistorySearch = null;
        myAttentionSearchFragment.mSearchWord = null;
        myAttentionSearchFragment.mClear = null;
        myAttentionSearchFragment.mHistorySearchBar = null;

        // Removing the listeners drops the anonymous classes' captured reference to the fragment
        // from the detached views.
        clearView.setOnClickListener(null);
        clearView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
