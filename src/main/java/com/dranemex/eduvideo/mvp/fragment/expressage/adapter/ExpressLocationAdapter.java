/*
 * Binds each saved delivery address to its row: a one-character avatar from the receiver's name,
 * the name, region plus detail address, the phone, and a default-address badge. Delete and edit
 * taps are always forwarded as child clicks. The badge tap is forwarded only for rows that are not
 * already the default.
 */
package com.dranemex.eduvideo.mvp.fragment.expressage.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.expressage.bean.ExpressLocationBean;

import java.util.List;

public class ExpressLocationAdapter extends BaseQuickAdapter<ExpressLocationBean.ListBean, BaseViewHolder> {


    public ExpressLocationAdapter(int layoutResId, @Nullable List<ExpressLocationBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressLocationBean.ListBean item) {
        // The avatar shows the receiver's first character, or empty text when the name is null or
        // empty. Calling substring(0, 1) on an empty string would throw
        // StringIndexOutOfBoundsException.
        helper.setText(R.id.tv_name_icon, !TextUtils.isEmpty(item.getReceiver()) ? item.getReceiver().substring(0, 1) : "")
                .setText(R.id.tv_name, item.getReceiver())
                .setText(R.id.tv_location, item.getRegion() + " " + item.getDetail_address())
                .setText(R.id.tv_tel, item.getMobile()).addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.tv_edi);

        TextView tv_is_default = helper.getView(R.id.tv_is_default);

        TextView tv_name_icon = helper.getView(R.id.tv_name_icon);
        // Only "1" marks the default, which gets a filled red badge and a red avatar. Any other
        // value, including null, gets an outlined badge, a gray avatar and a clickable "设置默认"
        // label.
        if ("1".equals(item.getIs_default())) {
            tv_is_default.setText("默认地址");
            tv_is_default.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv_is_default.setBackgroundResource(R.drawable.shape_red_radius_8_bg);
            tv_name_icon.setBackgroundResource(R.drawable.shape_exam_paper_item_red);
        } else {
            tv_is_default.setText("设置默认");
            tv_is_default.setTextColor(ContextCompat.getColor(mContext, R.color.red2e));
            helper.addOnClickListener(R.id.tv_is_default);
            tv_is_default.setBackgroundResource(R.drawable.shape_red_radius_8_stroke_bg);
            tv_name_icon.setBackgroundResource(R.drawable.shape_exam_paper_item_gray);
        }
    }

}
