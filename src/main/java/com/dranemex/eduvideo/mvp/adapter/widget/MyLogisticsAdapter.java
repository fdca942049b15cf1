/*
 * Lists shipment tracking steps as a timeline. Every row gets the step's station text and time,
 * written into two pairs of text views. The row's position decides which pair, which dot and
 * whether the connecting line are visible. Row 0 uses the first pair with the highlighted dot and
 * the line. The last row uses the second pair with the gray dot and no line, and rows in between
 * use the second pair with the gray dot and the line.
 */
package com.dranemex.eduvideo.mvp.adapter.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.contract.MyLogisticEntity;

import java.util.List;

public class MyLogisticsAdapter extends BaseQuickAdapter<MyLogisticEntity.ResultBean.TracesBean, BaseViewHolder> {
    public MyLogisticsAdapter(Context mContext, @Nullable List<MyLogisticEntity.ResultBean.TracesBean> data) {
        super(R.layout.item_my_express_details, data);
        this.mContext = mContext;
    }
    @SuppressLint("ResourceAsColor") @Override protected void convert(BaseViewHolder helper, MyLogisticEntity.ResultBean.TracesBean item) {
        List<MyLogisticEntity.ResultBean.TracesBean> data = getData();

        // Both pairs get the same text, so whichever pair is visible shows it.
        helper.setText(R.id.tv_title, item.getAcceptStation());
        helper.setText(R.id.tv_title2, item.getAcceptStation());
        helper.setText(R.id.tv_message, item.getAcceptTime());
        helper.setText(R.id.tv_message2, item.getAcceptTime());

        Log.i("看看条目", "convert: " +helper.getPosition() + "-----"+(data.size()-1));
        TextView titleTv2 = helper.getView(R.id.tv_title2);
        TextView titleTv = helper.getView(R.id.tv_title);
        TextView messageTv = helper.getView(R.id.tv_message);
        TextView messageTv2 = helper.getView(R.id.tv_message2);
        ImageView iv_huidian = helper.getView(R.id.iv_huidian);
        ImageView iv_dian = helper.getView(R.id.iv_dian);
        // Each branch sets all seven views, because recycled rows keep the previous row's
        // visibility. Position 0 is tested first, so a one-step list gets the first-row look with
        // the line shown.
        if (helper.getPosition() ==0) {
            iv_dian.setVisibility(View.VISIBLE);
            iv_huidian.setVisibility(View.GONE);
            titleTv2.setVisibility(View.GONE);
            messageTv2.setVisibility(View.GONE);
            titleTv.setVisibility(View.VISIBLE);
            messageTv.setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_xian).setVisibility(View.VISIBLE);
        }else if (helper.getPosition() ==data.size()-1){
            titleTv2.setVisibility(View.VISIBLE);
            messageTv2.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.GONE);
            messageTv.setVisibility(View.GONE);
            helper.getView(R.id.tv_xian).setVisibility(View.GONE);
            iv_huidian.setVisibility(View.VISIBLE);
            iv_dian.setVisibility(View.GONE);

        }else{
            helper.getView(R.id.tv_xian).setVisibility(View.VISIBLE);
            iv_huidian.setVisibility(View.VISIBLE);
            iv_dian.setVisibility(View.GONE);
            titleTv2.setVisibility(View.VISIBLE);
            messageTv2.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.GONE);
            messageTv.setVisibility(View.GONE);
        }



    }
}
