/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseExpandNode
 * (com.chad.library.adapter.base.entity.node): a tree node whose children are shown only while it
 * is expanded.
 */
package com.chad.library.adapter.base.entity.node;

public abstract class BaseExpandNode extends BaseNode {
    private boolean expanded = true;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
