/*
 * Shows a mixed study list of live sessions and the user's courses in one adapter. A multi-type
 * delegate decides each item's type by wrapping it in HomepageEntity. Type 200 uses the live
 * layout and type 600 uses the course layout. The constructor passes layout 0 to the base class
 * because the layouts come only from the delegate registrations. Any other type falls through
 * convert without binding.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.HomepageEntity;
import com.dranemex.eduvideo.entity.LessonEntity;
import com.dranemex.eduvideo.entity.LivingEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import org.xutils.common.util.DensityUtil;

public class StudyAdapter extends QuickAdapter<Object> {

    public static final int TYPE_STUDY_LIVE = 200; //学习 - 直播
    public static final int TYPE_STUDY_LESSON = 600; //学习 - 我的课程


    private StudyDelegate mStudyDelegate;

    public StudyAdapter() {
        // Layout 0 is a placeholder. Real layouts are registered per type in setupDelegate.
        super(0, null);
        setupDelegate();
    }

    /**
     * The delegate must be set and its types registered before any item is bound, which is why
     * this runs in the constructor.
     */
    private void setupDelegate() {
        mStudyDelegate = new StudyDelegate();
        setMultiTypeDelegate(mStudyDelegate);
        mStudyDelegate.registerItemType(TYPE_STUDY_LIVE, R.layout.item_study_live);
        mStudyDelegate.registerItemType(TYPE_STUDY_LESSON, R.layout.item_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        switch (mStudyDelegate.getItemType(item)) {
            case TYPE_STUDY_LIVE:
                LivingEntity living = (LivingEntity) item;
                helper.setText(R.id.tv_name, "【" + living.getActivityName() + "】");
                ImageView imageView = (ImageView) helper.getView(R.id.iv_image);
                // The cover height follows a 16:9 ratio of the screen width using integer
                // arithmetic. For example, a width of 1080 gives 9720 / 16 = 607.
                imageView.getLayoutParams().height = DensityUtil.getScreenWidth() * 9 / 16;
                ZLImageLoader.getInstance().displayImage(mContext, living.getCoverImgUrl(), imageView);
                break;

            case TYPE_STUDY_LESSON:
                LessonEntity lesson = ((LessonEntity) item);
                // The leading spaces leave room for the flag badge over the start of the class
                // name. The rating bar and the score text both come from comment_rank.
                helper.setText(R.id.tv_calssName, "　 " + lesson.getLesson_name())
                        .setRating(R.id.rating_bar, parseRank(lesson.getComment_rank()))
                        .setText(R.id.tv_score_num, lesson.getComment_rank())
                        .setText(R.id.tv_student_num, lesson.getStudentnum())
                        .setText(R.id.tv_money, "￥" + lesson.getPrice());

                ImageView iv_thump = (ImageView) helper.getView(R.id.iv_thump);
                ZLImageLoader.getInstance().displayImage(mContext, lesson.getThumb(), iv_thump);

                // Type "5" shows the badge that marks micro-courses and sets the flag to "微". All
                // other types hide that badge and set the flag to "课".
                if ("5".equals(lesson.getType())) {
                    helper.setVisible(R.id.tv_weike_type, true);
                    helper.setText(R.id.tv_wk_flag, "微");
                } else {
                    helper.setVisible(R.id.tv_weike_type, false);
                    helper.setText(R.id.tv_wk_flag, "课");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns the delegate's type for the item at pos in the adapter's data, for example so a
     * caller can tell live and course rows apart.
     */
    public int getItemType(int pos) {
        return mStudyDelegate.getItemType(mData.get(pos));
    }

    /**
     * Null or non-numeric ranks become 0. For example, "4.5" gives 4.5f, while "abc" gives 0f.
     */
    private static float parseRank(String rank) {
        if (rank == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(rank);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private static class StudyDelegate extends MultiTypeDelegate<Object> {
        @Override
        protected int getItemType(Object o) {
            HomepageEntity homepageEntity = new HomepageEntity(o);
            return homepageEntity.getItemType();
        }
    }


}
