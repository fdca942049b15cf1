/*
 * Binds followed-user records to rows of item_follow_user. The constructor fixes the row layout
 * and keeps the context. The adapter then calls convert for each row it shows, which loads the
 * avatar and fills the name, place, specialty, thread count and fan count.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.FollowUserInfo;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class MyFollowAdapter extends BaseQuickAdapter<FollowUserInfo, BaseViewHolder> {
    private Context mContext;

    public MyFollowAdapter(Context context) {
        super(R.layout.item_follow_user);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowUserInfo item) {
        // This class declares its own mContext, which hides the field BaseQuickAdapter declares,
        // so the avatar loads against the context given to the constructor.
        ZLImageLoader.getInstance().displayImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.civ_avatar));
        // Province and city are joined with no separator, so the row shows the two values run
        // together in one string.
        helper.setText(R.id.tv_username, item.getUsername())
                .setText(R.id.tv_city, item.getProvince() + item.getCity())
                .setText(R.id.tv_specialty, item.getSpecialty())
                .setText(R.id.tv_theme_num, item.getThreadnum())
                .setText(R.id.tv_fans_num, item.getFansnum());
    }
}
