/*
 * Stand-in for BaseRecyclerViewAdapterHelper's 3.x OnItemClickListener
 * (com.chad.library.adapter.base.listener). It is the 2.x BaseQuickAdapter.OnItemClickListener
 * under its 3.x name, so the one setOnItemClickListener takes both.
 */
package com.chad.library.adapter.base.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener extends BaseQuickAdapter.OnItemClickListener {
}
