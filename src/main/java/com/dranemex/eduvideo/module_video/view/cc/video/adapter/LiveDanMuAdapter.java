/*
 * Turns each live chat entry into a row through data binding, attached when the holder is created
 * and filled in convert. After the bind, convert decides whether to show the tv_say_ban label from
 * AppInfoUtil's live banned status and the entry's create_uid.
 */
package com.dranemex.eduvideo.module_video.view.cc.video.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.databinding.VideoLiveDanmuItemLayoutBinding;
import com.dranemex.eduvideo.network.bean.live.LiveDanMuBean;

public class LiveDanMuAdapter extends BaseQuickAdapter<LiveDanMuBean.ResultBean.ListBean, BaseViewHolder> {


    public LiveDanMuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder baseViewHolder, int i) {
        // Attaching the binding here is what lets convert get it back from the holder and pass the
        // type check.
        DataBindingUtil.bind(baseViewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiveDanMuBean.ResultBean.ListBean data) {
        if (data != null) {
            if (!(baseViewHolder.getBinding() instanceof VideoLiveDanmuItemLayoutBinding)) {
                return;
            }
            VideoLiveDanmuItemLayoutBinding binding = (VideoLiveDanmuItemLayoutBinding) baseViewHolder.getBinding();
            binding.setViewModel(data);
            binding.executePendingBindings();

            TextView say_ban = baseViewHolder.findView(R.id.tv_say_ban);
            // The label shows only when the status is on and create_uid is not "0". Uid "25" shows
            // it, while uid "0" or status off hides it. Every branch sets visibility, so a
            // recycled row never keeps an earlier state.
            if (AppInfoUtil.getInstance().getLiveBannedStatus()) {
                if (!"0".equals(data.getCreate_uid())) {
                    say_ban.setVisibility(View.VISIBLE);
                    // setFlags replaces the whole flag set, which clears anti-aliasing, so it is
                    // switched back on next.
                    say_ban.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    say_ban.getPaint().setAntiAlias(true);
                } else {
                    say_ban.setVisibility(View.GONE);
                }
            } else {
                say_ban.setVisibility(View.GONE);
            }
        }
    }

}
