/*
 * Binds each city of a province to an item_choose_city row, showing its name and a selection mark.
 * The mark comes only from the item's select flag, so a caller changes that flag and refreshes the
 * adapter to move the selection.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ProvinceEntity;

import java.util.List;

public class ChooseCityAdapter extends BaseQuickAdapter<ProvinceEntity.CitysBean, BaseViewHolder> {

    public ChooseCityAdapter(@Nullable List<ProvinceEntity.CitysBean> data) {
        super(R.layout.item_choose_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceEntity.CitysBean item) {
        helper.setText(R.id.tv_city, item.getName());
        helper.setVisible(R.id.iv_select, item.isSelect());
    }
}
