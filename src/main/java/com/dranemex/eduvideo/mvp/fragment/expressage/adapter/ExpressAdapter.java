/*
 * Binds each parcel entry to its RecyclerView row: the title, a "共N件商品" summary with the courier
 * name when one is present, a loaded image, and a receipt-status button. Clicks on the detail and
 * status buttons go through the base adapter's child-click mechanism to whatever listener was
 * registered.
 */
package com.dranemex.eduvideo.mvp.fragment.expressage.adapter;

import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.expressage.bean.ExpressBean;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

public class ExpressAdapter extends BaseQuickAdapter<ExpressBean.ListBean, BaseViewHolder> {


    public ExpressAdapter(int layoutResId, @Nullable List<ExpressBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressBean.ListBean item) {
        //商品名称
        helper.setText(R.id.tv_title, item.getTitle());
//        共xx件商品
        String count = "1";
        if (!TextUtils.isEmpty(item.getNum())) {
            count = item.getNum();
        } else {
            count = "1";
        }
        //快递名称 :快递的名称
        if (!TextUtils.isEmpty(item.getKuaidi_name()))
            helper.setText(R.id.tv_message, "共" + count + "件商品" + "   " + item.getKuaidi_name());
        else
            helper.setText(R.id.tv_message, "共" + count + "件商品");
        //加载图片
        ZLImageLoader.getInstance().displayImage(mContext, item.getImg(), (ImageView) helper.getView(R.id.iv_big_image));

        //收货状态：0:未收货   1:已收货
        TextView textView = (TextView) helper.getView(R.id.bt_express_status);
        // Status "0" shows the confirm-receipt label and "1" shows the received label. The status
        // button is registered for child clicks on every row, so a tap on it reaches the listener
        // whatever the status.
        if (item.getIs_received().equals("0")) {
            textView.setText("确认收货");
            helper.addOnClickListener(R.id.bt_express_status);
        } else if (item.getIs_received().equals("1")) {
            textView.setText("已收货");
        }
        helper.addOnClickListener(R.id.bt_express_detail);
        helper.addOnClickListener(R.id.bt_express_status);
    }

}
