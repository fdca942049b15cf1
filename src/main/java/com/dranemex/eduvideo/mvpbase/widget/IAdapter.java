/*
 * Items that render themselves: each gives its view type and layout, and binds a holder.
 */
package com.dranemex.eduvideo.mvpbase.widget;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public interface IAdapter {

    void convert(BaseViewHolder helper, Context context);

    int getItemType(int position);

    int getLayoutResId();
}
