/*
 * Shows live-session comments with username, list-style time, text and avatar, and falls back to
 * the default avatar image while loading or when loading fails.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LiveComment;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class LiveDetailDiscussAdapter extends QuickAdapter<LiveComment> {

    private ZLImageLoader.LoaderConfig config;

    public LiveDetailDiscussAdapter() {
        super(R.layout.layout_live_detail_discuss_item,null);
        config = new ZLImageLoader.LoaderConfig();
        config.errorResId = R.drawable.avatar;
        config.defaultResId = R.drawable.avatar;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveComment item) {
        int parentPosition = getParentPosition(item);
        // The top divider appears only when getParentPosition reports 0 for the item.
        helper.setVisible(R.id.first_divider,parentPosition == 0);
        // add_time holds seconds and is scaled to milliseconds for getListTime, so "90" becomes
        // 90000; a non-numeric value makes Long.valueOf throw NumberFormatException.
        helper.setText(R.id.name,item.getUsername())
                .setText(R.id.time,TimeUtil.getListTime(Long.valueOf(item.getAdd_time())*1000))
                .setText(R.id.content,item.getContent());
        ZLImageLoader.getInstance().displayImage(mContext,item.getUserimg(), (ImageView) helper.getView(R.id.avatar),config);
    }
}
