/*
 * Binds each row in a list of collected posts: author and date, reply and view counts, an optional
 * image, essence and top badges, and the title. Counts and flags arrive as strings and are
 * compared with "0". Taps on the remove button and the content area go through BaseQuickAdapter's
 * child click mechanism, so the listener set on the adapter handles them.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PostsOfCollectionEntity;
import com.dranemex.eduvideo.utils.StringUtils;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;


public class PostsCollectionAdapter extends BaseQuickAdapter<PostsOfCollectionEntity, BaseViewHolder> {

    private Context mContext;

    public PostsCollectionAdapter(Context context, @Nullable List<PostsOfCollectionEntity> data) {
        super(R.layout.item_post_collect, data);
        mContext =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostsOfCollectionEntity item) {

        //: user info
        helper.setText(R.id.tv_author_and_time, String.format("%s发表于%s", item.getUsername(), TimeUtil.parseTimeYMD(item.getCreate_time())));
        helper.setText(R.id.tv_comment_num, String.format("%s人跟帖", item.getReply_num()));
        //:comment info
        helper.setVisible(R.id.layout_comment, !"0".equals(item.getReply_num()));
        //:browse info
        helper.setText(R.id.tv_browse_num, String.format("%s人浏览", item.getView_num()));
                // : image info
        String imageUrl = StringUtils.getBigImageUrl(item.getPic());
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        // When getBigImageUrl returns null or an empty string, the image is set to GONE, so the
        // row collapses instead of keeping a blank area.
        if (!TextUtils.isEmpty(imageUrl)) {
            ZLImageLoader.getInstance().displayImage(mContext, imageUrl, ivPhoto);
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            ivPhoto.setVisibility(View.GONE);
        }

        //:tag
        if (TextUtils.equals(item.getReply_num(), "0")) {
            //如果没有评论就不显示评论信息
            helper.setVisible(R.id.layout_comment, false);
        } else {
            helper.setVisible(R.id.layout_comment, true);
        }

        // The hint tag is always hidden and the hint row always shown for these rows.
        helper.setVisible(R.id.hint_tag, false);
        helper.setVisible(R.id.ll_hint, true);


        //:essence & top flag
        String flag = "";
        // Each badge shown adds one blank run to the front of the title, so with both badges shown
        // the title begins with two runs.
        if ("0".equals(item.getIs_essence())) {
            helper.setVisible(R.id.iv_jx, false);
        } else {
            helper.setVisible(R.id.iv_jx, true);
            flag += "　　 ";
        }
        if ("0".equals(item.getIs_top())) {
            helper.setVisible(R.id.iv_zd, false);
        } else {
            helper.setVisible(R.id.iv_zd, true);
            flag += "　　 ";
        }
        //:subject
        helper.setText(R.id.tv_title, flag + item.getTitle());

        helper.addOnClickListener(R.id.tv_remove);
        helper.addOnClickListener(R.id.rl_content);
    }
}
