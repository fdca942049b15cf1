/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout.api), which
 * Maven Central does not serve: the layout as its listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the load-more the layout started, so the next pull can start another. */
    RefreshLayout finishLoadmore();
}
