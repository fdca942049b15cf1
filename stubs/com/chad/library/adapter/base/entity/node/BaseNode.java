/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseNode
 * (com.chad.library.adapter.base.entity.node): a node of a tree list shown by BaseNodeAdapter.
 */
package com.chad.library.adapter.base.entity.node;

import java.util.List;

public abstract class BaseNode {
    /** The node's children, or null for a leaf. */
    public abstract List<BaseNode> getChildNode();
}
