/*
 * Binds mixed search results, courses and posts, in one list. SearchDelegate asks a SearchEntity
 * wrapper for each item's type, which selects item_lesson or item_post and sends binding to
 * convertCourseItem or convertTopicItem, each of which casts the item to its entity class. Each
 * bind also sends a display statistics event tagged with the specialty read from preferences at
 * construction.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.SearchAllCourseEntity;
import com.dranemex.eduvideo.entity.SearchEntity;
import com.dranemex.eduvideo.entity.SearchTopicEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.StringUtils;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

/**
 * @description:搜索所有列表Adapter
 */
public class SearchAllAdapter extends QuickAdapter<Object> {

    public static final int TYPE_SEARCH_COURSE = 100;
    public static final int TYPE_SEARCH_TOPIC = 200;

    private SearchDelegate mSearchDelegate;

    private Context mContext;

    /**
     * Read once in the constructor, so a later change to "subject_id" is not seen by this adapter.
     */
    private final String pro;

    public SearchAllAdapter(Context context) {
        // Layout 0 because setupDelegate registers a layout per item type.
        super(0, null);
        this.mContext = context;
        pro = SharePreferencesUtils.getString(mContext, "subject_id");
        setupDelegate();
    }

    private void setupDelegate() {
        mSearchDelegate = new SearchDelegate();
        setMultiTypeDelegate(mSearchDelegate);
        mSearchDelegate.registerItemType(TYPE_SEARCH_COURSE, R.layout.item_lesson);
        mSearchDelegate.registerItemType(TYPE_SEARCH_TOPIC, R.layout.item_post);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        int itemType = mSearchDelegate.getItemType(o);
        // A type other than the two registered ones binds nothing.
        switch (itemType) {
            case TYPE_SEARCH_COURSE:
                convertCourseItem(holder, o);
                break;

            case TYPE_SEARCH_TOPIC:
                convertTopicItem(holder, o);
                break;
        }
    }

    private void convertCourseItem(BaseViewHolder holder, Object o) {
        holder.setVisible(R.id.hint_tag, true);

        SearchAllCourseEntity item = (SearchAllCourseEntity) o;
        // The title starts with an ideographic space and an ASCII space; both item types also make
        // hint_tag visible.
        holder.setText(R.id.tv_title, "　 " + item.getLessonName());

        // Learner count and rating are shown only when both are non-empty; otherwise both views
        // are hidden.
        boolean isCourseSale = !TextUtils.isEmpty(item.getStudentnum()) && !TextUtils.isEmpty(item.getRate());
        holder.setVisible(R.id.tv_learn_num, isCourseSale);
        holder.setVisible(R.id.tv_like_num, isCourseSale);
        if (isCourseSale) {
            // %1s only sets a minimum width of one, so a non-empty text from StringUtils.getPeople
            // passes unchanged before the suffix.
            holder.setText(R.id.tv_learn_num, String.format("%1s人", StringUtils.getPeople(item.getStudentnum())) + "学习");
            String format = item.getRate();
            holder.setText(R.id.tv_like_num, format);
        }

        holder.setText(R.id.tv_price, "¥" + item.getPrice());

        if (!TextUtils.isEmpty(item.getPic())) {
            ZLImageLoader.getInstance().displayImage(mContext, item.getPic(), (ImageView) holder.getView(R.id.iv_photo));
            holder.setVisible(R.id.iv_photo, true);
        } else {
            holder.setVisible(R.id.iv_photo, false);
        }
        // Runs on every bind, so a row is counted again each time it is bound after scrolling
        // back.
        BuriedPointStatistics.get(mContext, "10059", "课程列表展示量", 1)
                .addParams("from", "搜索课程列表展示").addParams("specialty", pro).execute();
    }

    private void convertTopicItem(BaseViewHolder holder, Object o) {
        holder.setVisible(R.id.hint_tag, true);
        SearchTopicEntity item = (SearchTopicEntity) o;
        holder.setText(R.id.tv_title, "　 " + item.getTitle())
                .setText(R.id.tv_author, item.getUsername())
                .setVisible(R.id.ll_bottom, false);
        String url = item.getPic();
        url = StringUtils.getBigImageUrl(url);
        String addtime = item.getAddtime();
        if (!TextUtils.isEmpty(addtime)) {
            // Only the first ten characters of addtime are shown; a non-empty value shorter than
            // ten throws StringIndexOutOfBoundsException.
            holder.setText(R.id.tv_author_and_time, String.format("发布于%s", addtime.substring(0, 10)));
        }
        ImageView iv_photo = (ImageView) holder.getView(R.id.iv_photo);
        if (!TextUtils.isEmpty(url)) {
            ZLImageLoader.getInstance().displayImage(mContext, url, iv_photo);
            iv_photo.setVisibility(View.VISIBLE);
        } else {
            iv_photo.setVisibility(View.GONE);
        }
        BuriedPointStatistics.get(mContext, "10060", "帖子列表展示量", 1)
                .addParams("from", "搜索帖子列表展示")
                .addParams("specialty", pro)
                .addParams("id", item.getId())
                .execute();
    }

    /**
     * Returns the view type the base adapter assigns at a position, which the delegate takes from
     * the item there.
     */
    public int getItemType(int position) {
        return getDefItemViewType(position);
    }

    public static class SearchDelegate extends MultiTypeDelegate<Object> {
        @Override
        protected int getItemType(Object entity) {
            // A new SearchEntity wraps the item on each call, and convert calls this again for
            // every bind.
            return new SearchEntity(entity).getItemType();
        }
    }
}
