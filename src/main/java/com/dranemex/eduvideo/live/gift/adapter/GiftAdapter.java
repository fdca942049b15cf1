/*
 * Binds each GiftModel row with its icon, name and price, and keeps at most one row selected.
 * Selection is held both as the model, selectGiftModel, and as the holder showing it, selectView.
 * This lets a click restyle the previously selected row directly without rebinding. Each click
 * selects, deselects or switches the selection, then reports the new selection, which is null
 * after a deselect, to the registered onClick.
 */
package com.dranemex.eduvideo.live.gift.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.live.gift.model.GiftModel;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<GiftModel, BaseViewHolder> {

    /**
     * Holder of the row currently drawn as selected, or null; convert clears it when that holder
     * is rebound to a different item.
     */
    public BaseViewHolder selectView;
    /**
     * Compared with equals, so any model equal to it is drawn as selected.
     */
    public GiftModel selectGiftModel;
    /**
     * Must be set before any row is clicked; it receives null when the selected row is tapped
     * again.
     */
    public onClick onClick;
    private Context mContext;

    public void setOnClick(onClick onClick) {
        this.onClick = onClick;
    }

    public interface onClick {
        void onItemClick(GiftModel selectGiftModel);
    }

    public GiftAdapter(Context context, List<GiftModel> data) {
        super(R.layout.item_gifttype, data);
        // Kept so colour resources can be resolved during binding and clicks.
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GiftModel item) {
        final ImageView iconIv = helper.getView(R.id.iv_image);
        final TextView nameTv = helper.getView(R.id.tv_name);
        final TextView pirceTv = helper.getView(R.id.tv_pirce);
        final ImageView select = helper.getView(R.id.iv_select);
        iconIv.setImageResource(item.getDrawableid());
        nameTv.setText(item.getGiftName());
        pirceTv.setText(item.getGiftPic() + "筑龙币");
        // The style is recomputed from selectGiftModel on every bind, so recycled rows never keep
        // a stale highlight.
        boolean selected = selectGiftModel != null && selectGiftModel.equals(item);
        select.setVisibility(selected ? View.VISIBLE : View.GONE);
        helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, selected ? R.color.colorwrite50 : R.color.transparent));
        nameTv.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.selectColor : R.color.white));
        pirceTv.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.selectColor : R.color.white));
        // Keeps selectView on the holder that now shows the selected model; if that holder was
        // rebound to another item, dropping it stops a later click from restyling the wrong row.
        if (selected) {
            selectView = helper;
        } else if (selectView == helper) {
            selectView = null;
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases follow: nothing selected selects this row, tapping the selected row
                // clears it, and tapping another row moves the selection here.
                if (selectGiftModel == null) {
                    select.setVisibility(View.VISIBLE);
                    helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorwrite50));
                    nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.selectColor));
                    pirceTv.setTextColor(ContextCompat.getColor(mContext, R.color.selectColor));
                    selectView = helper;
                    selectGiftModel = item;
                } else {
                    // Clears both fields, so the callback below receives null.
                    if (selectGiftModel.equals(item)) {
                        select.setVisibility(View.GONE);
                        selectView = null;
                        selectGiftModel = null;
                        helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                        nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        pirceTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        // Another row was selected: clear its icon, background and text colours
                        // through its stored holder if it is still bound, then select this row.
                        select.setVisibility(View.VISIBLE);
                        helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorwrite50));
                        nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.selectColor));
                        pirceTv.setTextColor(ContextCompat.getColor(mContext, R.color.selectColor));
                        if (selectView != null && selectView != helper) {
                            selectView.setVisible(R.id.iv_select, false);
                            selectView.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                            selectView.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.white));
                            selectView.setTextColor(R.id.tv_pirce, ContextCompat.getColor(mContext, R.color.white));
                        }
                        selectView = helper;
                        selectGiftModel = item;
                    }
                }
                // Runs in all three cases with the selection as it stands after the click.
                onClick.onItemClick(selectGiftModel);
            }
        });
    }
}
