/*
 * Fills each answer-list row from one post item. It sets the author name, the reply count with a
 * text suffix, the title, the content and the avatar, which is loaded through ZLImageLoader. A
 * picture view is shown only when the post has a picture.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.AllanswersPostEntity;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

public class AllanswersAdapter extends BaseQuickAdapter<AllanswersPostEntity.ResultBean.ListBean, BaseViewHolder> {

    public AllanswersAdapter(Context context, @Nullable List<AllanswersPostEntity.ResultBean.ListBean> data) {
        super(R.layout.item_all_answer, data);
        // mContext is the adapter's inherited field; it is set here because convert passes it to
        // the image loader.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllanswersPostEntity.ResultBean.ListBean item) {
        helper.setText(R.id.tv_author, item.getUsername());
        // The count is concatenated with the suffix, so a reply count of 3 renders as "3个回答".
        helper.setText(R.id.tv_number, item.getReply_num() + "个回答");
        helper.setText(R.id.tv_question, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        ZLImageLoader.getInstance().displayImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        String image = item.getPic();
        // Rows are recycled, so visibility must be set in both branches. Without that, a post with
        // a null or empty picture could show an earlier row's image.
        if (TextUtils.isEmpty(image)) {
            helper.setVisible(R.id.iv_pic, false);
        } else {
            helper.setVisible(R.id.iv_pic, true);
            ZLImageLoader.getInstance().displayImage(mContext, image, (ImageView) helper.getView(R.id.iv_pic));
        }
    }
}
