/*
 * Connects MyAttentionFragment's annotated view fields to the views in the inflated layout, and
 * later releases them. The constructor looks up each view by id and casts it to the field's type.
 * unbind drops the fragment reference and nulls the same fields, so the fragment holds no views
 * afterwards. unbind may run only once per binding.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dranemex.eduvideo.R;

public class MyAttentionFragment_ViewBinding implements Unbinder {
    private MyAttentionFragment target;

    @UiThread
    public MyAttentionFragment_ViewBinding(MyAttentionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from source or the view has another
        // type. The layout must therefore contain all ten ids with matching classes.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivBackLayout = Utils.findRequiredViewAsType(source, R.id.iv_back_layout, "field 'ivBackLayout'", RelativeLayout.class);
        target.questionTitlebar = Utils.findRequiredViewAsType(source, R.id.question_titlebar, "field 'questionTitlebar'", TextView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.ivSearchLayout = Utils.findRequiredViewAsType(source, R.id.iv_search_layout, "field 'ivSearchLayout'", RelativeLayout.class);
        target.ivQuit = Utils.findRequiredViewAsType(source, R.id.iv_quit, "field 'ivQuit'", ImageView.class);
        target.ivQuitLayout = Utils.findRequiredViewAsType(source, R.id.iv_quit_layout, "field 'ivQuitLayout'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        target.tl2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'tl2'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAttentionFragment target = this.target;
        // Clearing target before nulling the fields makes a second unbind call fail here with
        // IllegalStateException instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivBackLayout = null;
        target.questionTitlebar = null;
        target.ivSearch = null;
        target.ivSearchLayout = null;
        target.ivQuit = null;
        target.ivQuitLayout = null;
        target.title = null;
        target.tl2 = null;
        target.viewPager = null;
    }
}
