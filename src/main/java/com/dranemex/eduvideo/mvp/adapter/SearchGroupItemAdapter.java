/*
 * Binds one search-result group per row: the group's logo, name, introduction, follower count and
 * a count of new posts. One image-loader config is built in the constructor and reused by every
 * bind, so all rows share the same placeholder and error images.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GroupMy;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class SearchGroupItemAdapter extends QuickAdapter<GroupMy> {
    private ZLImageLoader.LoaderConfig config;

    public SearchGroupItemAdapter() {
        super(R.layout.item_group, null);
        config = new ZLImageLoader.LoaderConfig();
        // The error image is shown when loading fails, and the default image is shown while
        // loading or when there is no URL.
        config.errorResId = R.drawable.ic_no_pic;
        config.defaultResId = R.drawable.ic_group_default;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupMy item) {
        String nums = item.getDay_thread_num();
        String photoUrl = item.getLogo();
        ImageView view = (ImageView) helper.getView(R.id.iv_head);
        ZLImageLoader.getInstance().displayImage(mContext, photoUrl, view, config);
        // The new-topic label is visible only when the count is non-empty and not "0". For
        // example, "3" shows "3个新帖", while "0" or null hides the label.
        helper.setText(R.id.tv_title, item.getGroup_name())
                .setText(R.id.tv_content, item.getIntroduce()).setText(R.id.tv_new_topic_count, String.format("%s个新帖", nums))
                .setVisible(R.id.tv_new_topic_count, !TextUtils.isEmpty(nums) && !TextUtils.equals("0", nums))
                .setText(R.id.tv_people_num, String.format("%s人关注", item.getMember_num()));
    }

}
