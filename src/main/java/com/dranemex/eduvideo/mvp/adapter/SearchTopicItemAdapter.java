/*
 * Binds one search-result post per row: author, a publish date, an optional image, and a title
 * prefixed with spacing when the post is featured. The featured state and the image visibility are
 * set explicitly in both branches, so a recycled row never keeps the previous item's state. Each
 * bind also sends a display-count statistics event tagged with the subject id that was read once
 * at construction.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.SearchTopicEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.StringUtils;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

public class SearchTopicItemAdapter extends QuickAdapter<SearchTopicEntity> {
    private Context mContext;
    private final String pro;

    public SearchTopicItemAdapter(Context context) {
        super(R.layout.item_post, null);
        mContext = context;
        pro = SharePreferencesUtils.getString(mContext, "subject_id");
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTopicEntity item) {
        String mTag = "";
        // The hint tag and bottom bar are hidden on every row of this search list.
        helper.setText(R.id.tv_author, item.getUsername()).setVisible(R.id.hint_tag, false).setVisible(R.id.ll_bottom, false);
        String mPhotoUrl = StringUtils.getBigImageUrl(item.getPic());
        ImageView view = (ImageView) helper.getView(R.id.iv_photo);
        if (!TextUtils.isEmpty(item.getAddtime())) {
            // Only the first ten characters of addtime are shown after "发布于". An empty value
            // clears the text so a recycled row does not show an older date.
            helper.setText(R.id.tv_author_and_time, String.format("发布于%s", item.getAddtime().substring(0, 10)));
        } else {
            helper.setText(R.id.tv_author_and_time, "");
        }
        // With no image URL, the image view is set to GONE so the row collapses instead of leaving
        // an empty space.
        if (!TextUtils.isEmpty(mPhotoUrl)) {
            ZLImageLoader.getInstance().displayImage(mContext, mPhotoUrl, view);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        // Choice "1" marks a featured post. It shows the featured badge and prepends two
        // ideographic spaces plus a space to the title, which leaves room for the badge drawn over
        // the start of the text.
        if ("1".equals(item.getChoice())) {
            helper.setVisible(R.id.ll_hint, true).setVisible(R.id.iv_jx, true);
            mTag += "\u3000\u3000 ";
        } else {
            helper.setVisible(R.id.ll_hint, false).setVisible(R.id.iv_jx, false);
        }
        helper.setVisible(R.id.iv_zd, false);
        helper.setText(R.id.tv_title, StringUtils.translation(mTag + item.getTitle()));

        // Event 10060 fires on every bind, with the source label, the subject id and the post id.
        BuriedPointStatistics.get(mContext, "10060", "帖子列表展示量", 1).addParams("from", "搜索帖子列表展示").addParams("specialty", pro).addParams("id", item.getId()).execute();
    }
}
