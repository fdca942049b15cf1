/*
 * Binds a user's forum posts to item_post rows: reply and view counts, last-reply author and date,
 * essence and top badges, the title and an optional picture. The visible badges decide how much
 * padding goes before the title. The last-reply row shows only when someone else replied or the
 * last activity time differs from the creation time.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PersonalHomePageEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.StringUtils;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

/**
 * 个人主页适配器
 */

public class PersonalHomePageAdapter extends QuickAdapter<PersonalHomePageEntity> {
    public PersonalHomePageAdapter() {
        super(R.layout.item_post, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalHomePageEntity item) {
        // last_time must hold a numeric timestamp string, which is parsed to a long and printed as
        // a yyyy-MM-dd date. Long.parseLong throws on null or non-numeric text.
        String time = TimeUtil.parseTimeFormat(Long.parseLong(item.getLast_time()), "yyyy-MM-dd");
        // This is true when the last replier differs from the poster or the last time differs from
        // the creation time. A post with no later activity has both pairs equal and hides the
        // author row.
        boolean isAuthor = !TextUtils.equals(item.getLast_username(), item.getUsername()) || !TextUtils.equals(item.getLast_time(), item.getCreate_time());
        helper.setText(R.id.tv_comment_num, String.format("%s人跟帖", item.getReply_num()))
                .setText(R.id.tv_browse_num, String.format("%s人浏览", item.getView_num()))
                .setVisible(R.id.layout_comment, !"0".equals(item.getReply_num()))
                .setVisible(R.id.hint_tag, false)
                .setVisible(R.id.ll_hint, true)
                .setText(R.id.tv_author, item.getLast_username())
                .setText(R.id.tv_author_and_time, String.format("回复于%s", time))
                .setVisible(R.id.layout_author, isAuthor);

        // Applies the same "0" rule as the chain above. A null reply count compares unequal to "0"
        // and keeps the comment layout visible.
        if (TextUtils.equals(item.getReply_num(), "0")) {
            helper.setVisible(R.id.layout_comment, false);
        } else {
            helper.setVisible(R.id.layout_comment, true);
        }
        // Each visible badge adds one block of two full-width spaces plus one plain space in front
        // of the title. A post that is both essence and top starts its title two blocks in, and a
        // post with neither badge keeps its title unpadded.
        String prefix = "";
        if ("0".equals(item.getIs_essence())) {
            helper.setVisible(R.id.iv_jx, false);
        } else {
            helper.setVisible(R.id.iv_jx, true);
            prefix +="　　 ";
        }

        if ("0".equals(item.getIs_top())) {
            helper.setVisible(R.id.iv_zd, false);
        } else {
            helper.setVisible(R.id.iv_zd, true);
            prefix +="　　 ";
        }
        helper.setText(R.id.tv_title, StringUtils.translation(prefix+item.getTitle()));
        ImageView view = (ImageView) helper.getView(R.id.iv_photo);
        // A null or empty picture URL sets the image to GONE, so it takes no space in the row.
        if (!TextUtils.isEmpty(item.getPic())) {
            ZLImageLoader.getInstance().displayImage(mContext, item.getPic(), view);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }
}
