/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseNodeProvider
 * (com.chad.library.adapter.base.provider): the provider of one node type of a BaseNodeAdapter.
 */
package com.chad.library.adapter.base.provider;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

public abstract class BaseNodeProvider extends BaseItemProvider<BaseNode> {
    @Override
    public BaseNodeAdapter getAdapter() {
        return (BaseNodeAdapter) super.getAdapter();
    }
}
