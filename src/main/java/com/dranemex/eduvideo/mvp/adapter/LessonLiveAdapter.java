/*
 * Binds each live-session row to a state button whose text, colour, border and click action depend
 * on getIs_liveing: -1 means ended, 0 not yet started, 1 live, and any other value hides the
 * button. Clicks go to a LiveClickListener registered through setLiveClickListener. The listener
 * is looked up when the click happens, so it may be set after rows are bound. notifyLessonState
 * records the wkt_id of the replay now playing; convert then marks that row with a red indicator
 * and ignores replay clicks on it.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.LessonLiveEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.TimeUtil;

public class LessonLiveAdapter extends QuickAdapter<LessonLiveEntity> {

    private LessonDetail mLessonDetail;
    private LiveClickListener mLiveClickListener;
    private String mIsPlayingLessonId;

    public LessonLiveAdapter(LessonDetail lessonDetail) {
        super(R.layout.item_lesson_live);
        mLessonDetail = lessonDetail;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final LessonLiveEntity item) {
        holder.setText(R.id.title, item.getLive_name());
        TextView liveState = holder.getView(R.id.btn_live_state);
        // Rows are recycled, so state left by an earlier bind is undone first: the live icon set
        // in case 1, the button hidden by the default case, and the red marker.
        resetStateView(liveState);
        liveState.setVisibility(View.VISIBLE);
        holder.setVisible(R.id.iv_red,false);
        // Stays null for ended rows without a replay and for unknown states, so the
        // setOnClickListener call at the end also removes any click action left from a recycled
        // row.
        View.OnClickListener listener = null;
        switch (item.getIs_liveing()) {
            case -1:
                // A replay can be watched only once a wkt_id exists; without one the row shows
                // "更新中···" in gray and cannot be clicked.
                if (!TextUtils.isEmpty(item.getWkt_id())) {
                    liveState.setText("观看回放");
                    liveState.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                    liveState.setBackgroundResource(R.drawable.shape_stroke_corners_blue);
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mLiveClickListener != null) {
                                if (!TextUtils.equals(mIsPlayingLessonId, item.getWkt_id())) {
                                    mLiveClickListener.onLivePlayBack(item);
                                }
                            }
                        }
                    };
                    // Visible only when mIsPlayingLessonId is set and equals this row's wkt_id;
                    // for example, after notifyLessonState("12") only the row whose wkt_id is "12"
                    // shows it.
                    holder.setVisible(R.id.iv_red,(!TextUtils.isEmpty(mIsPlayingLessonId) && TextUtils.equals(item.getWkt_id(), mIsPlayingLessonId)));
                } else {
                    liveState.setText("更新中···");
                    liveState.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    liveState.setBackgroundResource(R.drawable.shape_stroke_corners_gray);
                }

                break;
            case 0:
                liveState.setText(TimeUtil.liveTimeFormat(item.getStartTime()));
                liveState.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                liveState.setBackgroundResource(R.drawable.shape_stroke_corners_red);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLiveClickListener != null) {
                            mLiveClickListener.onLiveNotStart(item);
                        }
                    }
                };
                break;
            case 1:
                liveState.setText("进入直播");
                liveState.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                liveState.setBackgroundResource(R.drawable.shape_stroke_corners_red);
                liveState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_zhibo,0,0,0);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLiveClickListener != null) {
                            mLiveClickListener.onLiveIsLiving(item);
                        }
                    }
                };
                break;

            default:
                liveState.setVisibility(View.GONE);
                break;
        }
        liveState.setOnClickListener(listener);

    }

    private void resetStateView(TextView stateView){
        stateView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
    }

    public void setLiveClickListener(LiveClickListener liveClickListener) {
        this.mLiveClickListener = liveClickListener;
    }

    public interface LiveClickListener{
        void onLivePlayBack(LessonLiveEntity item);
        void onLiveNotStart(LessonLiveEntity item);
        void onLiveIsLiving(LessonLiveEntity item);
    }

    /**
     * Passing null or an empty id removes the playing marker from every row and makes all replay
     * buttons clickable again.
     */
    public void notifyLessonState(String lid) {
        mIsPlayingLessonId = lid;
        notifyDataChanged();
    }
}
