/*
 * Binds each province to an item_choose_province row that shows only its name. No selection state
 * is drawn, so the chosen province is tracked outside this adapter.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ProvinceEntity;

import java.util.List;

public class ChooseProvinceAdapter extends BaseQuickAdapter<ProvinceEntity, BaseViewHolder> {

    public ChooseProvinceAdapter(@Nullable List<ProvinceEntity> data) {
        super(R.layout.item_choose_province, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceEntity item) {
        helper.setText(R.id.tv_province, item.getName());
    }
}
