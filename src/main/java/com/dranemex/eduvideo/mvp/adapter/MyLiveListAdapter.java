/*
 * Binds the user's live-activity records to item_my_live rows. Each row shows a cover image, the
 * activity name and a start time that TimeUtil formats and that is then placed into the
 * mylive_time string resource.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MyLiveEntity;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class MyLiveListAdapter extends BaseQuickAdapter<MyLiveEntity,BaseViewHolder> {
    private Context mContext;
    private  ZLImageLoader.LoaderConfig config;
    public MyLiveListAdapter( Context context) {
        super(R.layout.item_my_live);
        mContext=context;
        config=new ZLImageLoader.LoaderConfig();
        config.errorResId=R.drawable.ic_pic_load;
    }
    @Override
    protected void convert(BaseViewHolder helper, MyLiveEntity item) {
        ZLImageLoader.getInstance().displayImage(mContext,item.getCoverImgUrl(),(ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_title,item.getActivityName());
        // The start time is turned into display text first, and that text fills the placeholder in
        // R.string.mylive_time through String.format. The time appears only where that resource
        // holds a format specifier for it.
        String time=TimeUtil.parseTime(item.getStartTime());
        helper.setText(R.id.tv_time,String.format(mContext.getString(R.string.mylive_time),time));
    }
}
