/*
 * Adds single-choice selection to group rows of a MoveItem list. Tapping a group row makes it the
 * only entry whose state flag is set, and group rows are painted red with white title text when
 * selected, or white with dark text otherwise. getSelected scans the same shared entity list to
 * report the chosen item; rows that are not group items are skipped in both binding and clicks.
 */
package com.dranemex.eduvideo.mvp.adapter.logic;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.adapter.widget.AdapterLogic;
import com.dranemex.eduvideo.mvp.item.MoveItem;

public class MoveGroupLogic extends AdapterLogic<MoveItem> {

    public MoveGroupLogic(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder helper, int pos) {
        Entity<MoveItem> logicEntity = getLogicEntity(pos);
        if (logicEntity==null||!(logicEntity.itemData instanceof MoveItem.MoveGroupItem)) {
            return;
        }
        // Both branches set background and text colour, so a recycled view never carries over a
        // previous row's highlight.
        if (logicEntity.state) {
            helper.itemView.setBackgroundResource(R.color.colorPrimaryRed);
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(helper.itemView.getContext(),R.color.white));
        } else {
            helper.itemView.setBackgroundResource(R.color.white);
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(helper.itemView.getContext(),R.color.fontColor333));
        }
    }

    @Override
    public boolean interceptItemClick(BaseViewHolder helper, int pos) {
        Entity<MoveItem> logicEntity = getLogicEntity(pos);
        if (logicEntity==null||!(logicEntity.itemData instanceof MoveItem.MoveGroupItem)) {
            return false;
        }
        // Clearing every flag first keeps at most one row selected; notifyDataSetChanged then
        // redraws the previously selected row as well as the new one.
        clearState();
        logicEntity.state =true;
        mAdapter.notifyDataSetChanged();
        return true;
    }

    private void clearState() {
        if (mData!=null) {
            for (Entity<MoveItem> moveItemEntity : mData) {
                moveItemEntity.state = false;
            }
        }
    }

    @Nullable
    public MoveItem getSelected() {
        if (mData != null) {
            for (Entity<MoveItem> moveItemEntity : mData) {
                if (moveItemEntity.state) {
                    return moveItemEntity.itemData;
                }
            }
        }
        return null;
    }
}
