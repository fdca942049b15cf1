/*
 * Shows recent image-library search terms as text rows, showing no more than five entries.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;

import java.util.List;

public class TukuSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TukuSearchHistoryAdapter(@Nullable List<String> data) {
        super(R.layout.item_tuku_search_history, data);
    }

    @Override
    public int getItemCount() {
        // When there are five or more terms, only the first five rows are shown. For example,
        // seven stored terms show five rows, and three show three.
        return getData().size() >= 5 ? 5 : super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.textView, item);
    }
}
