/*
 * Binds one search-result lesson per row: title, learner count, rating, price and thumbnail. Each
 * bind also sends a display-count statistics event with the subject id, which is read from shared
 * preferences once when the adapter is constructed. Because of this, an event goes out every time
 * a row is bound, including each time a recycled row is rebound while scrolling.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.SearchItemEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.StringUtils;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

public class SearchListAdapter extends QuickAdapter<SearchItemEntity> {
    private Context mContext;
    private final String pro;

    /**
     * Reads the stored subject_id once. If the subject changes after construction, later events
     * still carry the old value until a new adapter is created.
     */
    public SearchListAdapter(Context context) {
        super(R.layout.item_lesson, null);
        mContext = context;
        pro = SharePreferencesUtils.getString(mContext, "subject_id");
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchItemEntity item) {
        helper.setText(R.id.tv_title, item.getLesson_name());
        helper.setText(R.id.tv_learn_num, String.format("%1s人", StringUtils.getPeople(item.getStudentnum())) + "学习");
        helper.setText(R.id.tv_like_num, item.getRate());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        ImageView view = (ImageView) helper.getView(R.id.iv_photo);
        ZLImageLoader.getInstance().displayImage(mContext, item.getThumb(), view);

        // Event 10059 carries the source label, the subject id and the lesson id. It runs inside
        // convert, so it fires once per bind, not once per item.
        BuriedPointStatistics.get(mContext, "10059", "课程列表展示量", 1).addParams("from", "搜索课程列表展示").addParams("specialty", pro).addParams("id", item.getId()).execute();
    }
}
