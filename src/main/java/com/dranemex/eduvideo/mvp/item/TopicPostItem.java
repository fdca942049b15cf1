/*
 * Binds a forum post into the fragment_question_item row. An item built with only a theme flag or
 * a special string and null data serves as a template: its builder wraps each entity in a new
 * TopicPostItem and intercept copies the template's isTheme and mSpecical onto it. convert fills
 * the row only when the data is a Post, taking title, content, counts, date and an optional large
 * picture from it, plus the avatar of the signed-in user from ApplicationEx.
 */
package com.dranemex.eduvideo.mvp.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Post;
import com.dranemex.eduvideo.entity.TopicPostEntity;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class TopicPostItem<D extends TopicPostEntity> extends BaseItem<D> {
    /**
     * Set by the boolean constructor or copied in by intercept; in convert it also decides whether
     * the large picture is requested even when pic is empty.
     */
    private boolean isTheme;
    private String mSpecical;

    public TopicPostItem(boolean isTheme) {
        super(null);
        this.isTheme = isTheme;
    }

    public TopicPostItem(String special) {
        super(null);
        this.mSpecical = special;
    }

    public TopicPostItem(D data) {
        super(data);
    }

    @Override
    public Builder builder() {
        return new Builder() {
            @Override
            public BaseItem<D> create(D data) {
                return new TopicPostItem<>(data);
            }

            @Override
            protected BaseItem<D> intercept(BaseItem<D> base) {
                // The instanceof check lets intercept pass items of other classes through
                // untouched; for TopicPostItem instances the template's values overwrite whatever
                // the new item held.
                if (base instanceof TopicPostItem) {
                    TopicPostItem item = (TopicPostItem) base;
                    item.isTheme = TopicPostItem.this.isTheme;
                    item.mSpecical = TopicPostItem.this.mSpecical;
                }
                return base;
            }
        };
    }


    @Override
    public void convert(BaseViewHolder holder, Context context) {
        // Data that is not a Post leaves every view of the row as it was.
        if (this.mData instanceof Post) {
            Post mData = (Post) this.mData;
            // Both timestamps are stored as strings and parsed with Long.parseLong, which throws
            // NumberFormatException on a null or non-numeric value.
            String time_create = TimeUtil.parseTimeFormat(Long.parseLong(mData.getCreate_time()), "yyyy-MM-dd");
            String time_last = TimeUtil.parseTimeFormat(Long.parseLong(mData.getLast_time()), "yyyy-MM-dd");
            String string_username = isTheme ? mData.getLast_username() : mData.getUsername();
            String string_time;
            if (isTheme) {
                string_time = String.format("回复于%s", time_last);
            } else {
                string_time = String.format("发布于%s", time_create);
            }
            if (TextUtils.equals(mData.getLast_username(), mData.getUsername())) {
                if (!TextUtils.equals(mData.getLast_time(), mData.getCreate_time())) {

                }
            }

            // The image is loaded in theme mode, or whenever a pic is present.
            if (isTheme || !TextUtils.isEmpty(mData.getPic())) {
                ZLImageLoader.getInstance().displayImage(context, mData.getPic(), (ImageView) holder.getView(R.id.iv_large_icon_one));
            }

            // Visibility depends on pic alone, so in theme mode with an empty pic the load is
            // still issued but the view is hidden.
            if (TextUtils.isEmpty(mData.getPic())) {
                holder.getView(R.id.iv_large_icon_one).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.iv_large_icon_one).setVisibility(View.VISIBLE);
            }

            String path = ApplicationEx.getInstance().getUserInfo().getPersonHeader().getAvatar();
            ImageView imageView = holder.getView(R.id.iv_question_titleimage);
            ZLImageLoader.getInstance().displayImage(context, path, imageView);

            holder.setText(R.id.tv_title_text, mData.getTitle());
            holder.setText(R.id.tv_question_content, mData.getContent());

            holder.setText(R.id.tv_question_username, mData.getUsername());
            holder.setText(R.id.tv_question_browse, mData.getView_num() + "浏览");
            holder.setText(R.id.tv_question_answer, mData.getReply_num() + "个回复");
            holder.setText(R.id.tv_question_time, time_create);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_question_item;
    }

}
