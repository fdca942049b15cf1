/*
 * Connects PostsCollectionFragment's three view fields to views found by id in the source view and
 * cast to each field's type. unbind sets them back to null and may run only once; a second call
 * throws IllegalStateException. After unbind pcflRefresh is null, which is why the fragment's
 * delayed refresh checks it.
 */
package com.dranemex.eduvideo.mvp.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class PostsCollectionFragment_ViewBinding implements Unbinder {
    private PostsCollectionFragment target;

    @UiThread
    public PostsCollectionFragment_ViewBinding(PostsCollectionFragment target, View source) {
        this.target = target;

        // The string names the field in the error raised if the view is missing or of the wrong
        // type.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.pcflRefresh = Utils.findRequiredViewAsType(source, R.id.pcfl_refresh, "field 'pcflRefresh'", PtrClassicFrameLayout.class);
        target.llNoPost = Utils.findRequiredViewAsType(source, R.id.ll_no_post, "field 'llNoPost'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostsCollectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.pcflRefresh = null;
        target.llNoPost = null;
    }
}
