/*
 * Binds the collection fragment's title, tab bar and app bar into its fields and sends debounced
 * clicks on the back text to the fragment's onClick. The back view is kept in a field so unbind
 * can remove its listener, and unbind throws if it is called a second time.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dranemex.eduvideo.R;

public class MyCollectionFragment_ViewBinding implements Unbinder {
    private MyCollectionFragment target;

    private View backView;

    @UiThread
    public MyCollectionFragment_ViewBinding(final MyCollectionFragment myCollectionFragment, View views) {
        target = myCollectionFragment;
        myCollectionFragment.tvTitle = Utils.findRequiredViewAsType(views, R.id.tv_title, "field 'tvTitle'", TextView.class);
        myCollectionFragment.tablayout = Utils.findRequiredViewAsType(views, R.id.ctl_tablayout, "field 'tablayout'", CommonTabLayout.class);
        myCollectionFragment.appBarLayout = Utils.findRequiredViewAsType(views, R.id.abl_appbar, "field 'appBarLayout'", AppBarLayout.class);
        // The parameter is reused to hold the back view; the listener captures the fragment, not
        // this variable.
        views = Utils.findRequiredView(views, R.id.tv_back, "method 'onClick'");
        backView = views;
        views.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                myCollectionFragment.onClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionFragment myCollectionFragment = target;
        if (myCollectionFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        myCollectionFragment.tvTitle = null;
        myCollectionFragment.tablayout = null;
        myCollectionFragment.appBarLayout = null;

        // Detaching the listener drops its captured reference to the fragment after the view
        // fields above are cleared.
        backView.setOnClickListener(null);
        backView = null;
    }
}
