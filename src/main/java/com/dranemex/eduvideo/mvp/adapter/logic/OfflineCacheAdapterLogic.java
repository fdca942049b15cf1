/*
 * Adds a toggleable multi-select mode to an offline-cache list, storing each row's checked flag in
 * the shared entity list's state. With the mode off, checkboxes are hidden and clicks are not
 * intercepted; with it on, a click flips the row's flag and its checkbox. resetSelectedState
 * switches the mode and clears every flag, and deleteSelected collects the checked items.
 */
package com.dranemex.eduvideo.mvp.adapter.logic;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.adapter.widget.AdapterLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <T>
 * 离线缓存选择逻辑
 */
public class OfflineCacheAdapterLogic<T> extends AdapterLogic<T>{

    /**
     * Starts false, so checkboxes stay hidden until resetSelectedState is first called.
     */
    private boolean canSelect;

    public OfflineCacheAdapterLogic(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder helper, int pos) {
        if (canSelect) {
            helper.setVisible(R.id.cb_select, true);
            helper.setChecked(R.id.cb_select,mData.get(pos).state);
        } else {
            helper.setVisible(R.id.cb_select , false);
        }
    }

    @Override
    public boolean interceptItemClick(BaseViewHolder helper, int pos) {
        if (canSelect) {
            Entity<T> logicEntity = getLogicEntity(pos);
            if (logicEntity==null) {
                return false;
            }
            logicEntity.state =!logicEntity.state;
            helper.setChecked(R.id.cb_select,logicEntity.state);
        }
        // Returns true only while selection mode is on, when the click is consumed here as a
        // toggle.
        return canSelect;
    }

    /**
     * 全选
     */
    public void selectAll(boolean selected) {
        for (Entity<T> tEntity : mData) {
            tEntity.state  = selected;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 状态是否全被选中
     * @return 是否全被选中
     */
    public boolean allSelected() {
        // An empty or null list counts as not all selected, so zero items returns false.
        if (mData != null && mData.size()>0) {
            for (Entity entity : mData) {
                if (!entity.state) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    //返回选中项数据
    public List<T> deleteSelected() {
        List<T> list = new ArrayList<>();
        for (Entity<T> entity : mData) {
            if (entity.state) {
                list.add(entity.itemData);
            }
        }
        return list;
    }
    public void resetSelectedState() {
        canSelect =!canSelect;
        selectAll(false);
    }
}
