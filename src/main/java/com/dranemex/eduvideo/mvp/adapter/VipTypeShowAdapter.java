/*
 * Renders each VIP plan as a card with name, privilege count, check-in reward, validity and price,
 * and turns a tap into navigation to the payment screen. The click handler finds the NavController
 * through the hosting fragment's view field and passes the plan values in a Bundle.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.navigation.Navigation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.VipTypeEntity;
import com.dranemex.eduvideo.mvp.fragment.parent.VipTypeShowFragment;

import java.util.List;

public class VipTypeShowAdapter extends BaseQuickAdapter<VipTypeEntity, BaseViewHolder> {

    /**
     * Navigation.findNavController throws if this fragment's view is not inside a navigation host
     * when a card is tapped.
     */
    private final VipTypeShowFragment vipTypeShowFragment;

    public VipTypeShowAdapter(VipTypeShowFragment vipTypeShowFragment, @LayoutRes int layoutResId, @Nullable List<VipTypeEntity> data) {
        super(layoutResId, data);
        this.vipTypeShowFragment = vipTypeShowFragment;
    }


    @Override
    protected void convert(BaseViewHolder helper, VipTypeEntity item) {
        helper.setText(R.id.tv_vip_type,item.getMsg());
        helper.setText(R.id.tv_vip_privilege,"尊享"+item.getYear_voucher()+"个超值VIP特权");
        helper.setText(R.id.tv_vip_zlmoney,item.getSendmsg()+"签到免费得");

        // A 12-month plan gets the fixed one-year wording and a red background; any other length
        // is shown in months, so 6 gives "【有效期6月，不可退换】" on a yellow background.
        if(item.getMonth()== 12) {
            helper.setText(R.id.tv_vip_time,"【有效期1年，不可退换】");
            ((RelativeLayout)helper.getView(R.id.rl_content)).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_vip_red_radius_bg));
        }else {
            helper.setText(R.id.tv_vip_time,"【有效期"+item.getMonth() + "月，不可退换】");
            ((RelativeLayout)helper.getView(R.id.rl_content)).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_vip_yellow_radius_bg));
        }

        helper.setText(R.id.tv_vip_buymoney,"售价：¥"+item.getMoney());

        // A new listener replaces the old one on each bind, so a recycled card always navigates
        // with the plan it currently shows.
        helper.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("msg", item.getMsg());
                bundle.putInt("upgrade_type", item.getUpgrade_type());
                bundle.putInt("money", item.getMoney());
                bundle.putInt("year_voucher", item.getYear_voucher());
                Navigation.findNavController(vipTypeShowFragment.view).navigate(R.id.action_vipTypeShowFragment_to_vipPayWayFragment, bundle);
            }
        });
    }
}
