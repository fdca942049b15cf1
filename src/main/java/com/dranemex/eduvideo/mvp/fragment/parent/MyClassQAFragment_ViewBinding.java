/*
 * Binds twelve views of the question-and-answer fragment into its fields by resource id and clears
 * them again on unbind. Each lookup throws, naming the quoted field, if the id is missing from the
 * layout or the view is not of the stated type. No click listeners are attached here; the fragment
 * sets its own in initData.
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

public class MyClassQAFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it so a second call throws.
     */
    private MyClassQAFragment target;

    @UiThread
    public MyClassQAFragment_ViewBinding(MyClassQAFragment myClassQAFragment, View view) {
        this.target = myClassQAFragment;

        // Each id must exist in the fragment's layout because findRequiredViewAsType throws when
        // it is missing; the string only names the field in that error.
        myClassQAFragment.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        myClassQAFragment.ivBackLayout = Utils.findRequiredViewAsType(view, R.id.iv_back_layout, "field 'ivBackLayout'", RelativeLayout.class);
        myClassQAFragment.questionTitlebar = Utils.findRequiredViewAsType(view, R.id.question_titlebar, "field 'questionTitlebar'", TextView.class);
        myClassQAFragment.ivSearch = Utils.findRequiredViewAsType(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        myClassQAFragment.ivSearchLayout = Utils.findRequiredViewAsType(view, R.id.iv_search_layout, "field 'ivSearchLayout'", RelativeLayout.class);
        myClassQAFragment.ivQuit = Utils.findRequiredViewAsType(view, R.id.iv_quit, "field 'ivQuit'", ImageView.class);
        myClassQAFragment.ivQuitLayout = Utils.findRequiredViewAsType(view, R.id.iv_quit_layout, "field 'ivQuitLayout'", RelativeLayout.class);
        myClassQAFragment.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", RelativeLayout.class);
        myClassQAFragment.slidingTabLayout = Utils.findRequiredViewAsType(view, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        myClassQAFragment.wenda = Utils.findRequiredViewAsType(view, R.id.wenda, "field 'wenda'", RelativeLayout.class);
        myClassQAFragment.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        myClassQAFragment.ivPostedQuestion = Utils.findRequiredViewAsType(view, R.id.iv_posted_question, "field 'ivPostedQuestion'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyClassQAFragment myClassQAFragment = target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first, then the fragment's view fields are nulled; fragment code that
        // reads them after this sees null.
        target = null;


        myClassQAFragment.ivBack = null;
        myClassQAFragment.ivBackLayout = null;
        myClassQAFragment.questionTitlebar = null;
        myClassQAFragment.ivSearch = null;
        myClassQAFragment.ivSearchLayout = null;
        myClassQAFragment.ivQuit = null;
        myClassQAFragment.ivQuitLayout = null;
        myClassQAFragment.title = null;
        myClassQAFragment.slidingTabLayout = null;
        myClassQAFragment.wenda = null;
        myClassQAFragment.viewPager = null;
        myClassQAFragment.ivPostedQuestion = null;
    }
}
