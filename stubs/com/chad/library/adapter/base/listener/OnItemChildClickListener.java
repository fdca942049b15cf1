/*
 * Stand-in for BaseRecyclerViewAdapterHelper's 3.x OnItemChildClickListener
 * (com.chad.library.adapter.base.listener). It is the 2.x BaseQuickAdapter.OnItemChildClickListener
 * under its 3.x name, so the one setOnItemChildClickListener takes both.
 */
package com.chad.library.adapter.base.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener extends BaseQuickAdapter.OnItemChildClickListener {
}
