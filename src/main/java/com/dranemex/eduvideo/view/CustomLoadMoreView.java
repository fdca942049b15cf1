package com.dranemex.eduvideo.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dranemex.eduvideo.R;

/**
 * The load-more row of the older lists (layout view_load_more): loading, failed and
 * no-more-data states.
 */
public class CustomLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
