/*
 * Renders question entries into fragment_question_item rows: an optional rounded picture, the
 * author avatar, title, content, username, view and reply counts and a formatted creation time.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.QuestionEntity;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

public class QuestionSearchAdapter extends BaseQuickAdapter<QuestionEntity.ResultBean.ListBean, BaseViewHolder> {


    public QuestionSearchAdapter(Context mContext, @Nullable List<QuestionEntity.ResultBean.ListBean> data) {
        super(R.layout.fragment_question_item, data);
        // convert uses mContext for image loading, so it is set from the constructor argument.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionEntity.ResultBean.ListBean item) {
        // Pictures are drawn with 6-pixel rounded corners.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6));
        // Rows are recycled, so the picture view is hidden when the item has no picture; otherwise
        // a row could keep showing an earlier item's image.
        if (item.getPic() != null) {
            ImageView imgIcon = (ImageView) helper.getView(R.id.iv_large_icon_one);
            imgIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getPic()).apply(options).into(imgIcon);
        } else {
            helper.getView(R.id.iv_large_icon_one).setVisibility(View.GONE);
        }
        ZLImageLoader.getInstance()
                .displayImage(mContext, item.getAvatar(),
                        ((ImageView) helper.getView(R.id.iv_question_titleimage)));
        helper.setText(R.id.tv_title_text, item.getTitle());
        helper.setText(R.id.tv_question_content, item.getContent());
        helper.setText(R.id.tv_question_username, item.getUsername());
        // The view and reply counts get fixed suffixes, and the time string comes from
        // TimeUtil.getListTime.
        helper.setText(R.id.tv_question_browse, item.getView_num() + "浏览");
        helper.setText(R.id.tv_question_answer, item.getReply_num() + "个回答");
        helper.setText(R.id.tv_question_time, TimeUtil.getListTime(item.getCreate_time()));
    }
}
