/*
 * Binds MediaPlayFragment's own layout views into its fields, layered on
 * BasePlayerFragment_ViewBinding: the parent constructor runs first on the same source view, then
 * this class looks up the subclass views. No listeners are attached here; only view references are
 * stored. unbind undoes the work in reverse order, clearing this class's fields and target before
 * handing off to the parent's unbind.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.basefragment.BasePlayerFragment_ViewBinding;

public class MediaPlayFragment_ViewBinding extends BasePlayerFragment_ViewBinding {
    /**
     * Kept so unbind can reach the subclass fields; it is set to null once unbinding starts.
     */
    private MediaPlayFragment target;

    @UiThread
    public MediaPlayFragment_ViewBinding(MediaPlayFragment target, View source) {
        // Java requires the super call first, and it binds the fields declared for the base player
        // fragment before any subclass lookups.
        super(target, source);
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        // Looked up as a plain View, so the layout may use any view type for this ID.
        target.v_null = Utils.findRequiredView(source, R.id.v_null, "field 'v_null'");
        // The ID and field names differ here, ll_countdown_timer into countdownTimer, and the view
        // must be a FrameLayout or findRequiredViewAsType throws.
        target.countdownTimer = Utils.findRequiredViewAsType(source, R.id.ll_countdown_timer, "field 'countdownTimer'", FrameLayout.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'mIvPlay'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
        target.view_count = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'view_count'", TextView.class);
        target.view_layout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'view_layout'", LinearLayout.class);
        target.dialog_send_group = Utils.findRequiredViewAsType(source, R.id.dialog_send_group, "field 'dialog_send_group'", FrameLayout.class);
        // The text entry and send button are bound from edit_input and tv_send, whose IDs do not
        // match the field names.
        target.inputDanmu = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'inputDanmu'", EditText.class);
        target.sendDanmu = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'sendDanmu'", TextView.class);
        target.rv_discuss = Utils.findRequiredViewAsType(source, R.id.rv_discuss, "field 'rv_discuss'", RecyclerView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        // The ll_live_end, include_live_end and include_live_in groups must each be a
        // RelativeLayout in this same layout; any missing one fails the whole binding.
        target.llLiveEnd = Utils.findRequiredViewAsType(source, R.id.ll_live_end, "field 'llLiveEnd'", RelativeLayout.class);
        target.ivCloseGrade = Utils.findRequiredViewAsType(source, R.id.iv_close_grade, "field 'ivCloseGrade'", ImageView.class);
        target.includeLiveEnd = Utils.findRequiredViewAsType(source, R.id.include_live_end, "field 'includeLiveEnd'", RelativeLayout.class);
        target.tvLiveStartTime = Utils.findRequiredViewAsType(source, R.id.tv_live_start_time, "field 'tvLiveStartTime'", TextView.class);
        target.includeLiveIn = Utils.findRequiredViewAsType(source, R.id.include_live_in, "field 'includeLiveIn'", RelativeLayout.class);
        target.btLiveEnd = Utils.findRequiredViewAsType(source, R.id.bt_live_end, "field 'btLiveEnd'", Button.class);
        target.btLiveIn = Utils.findRequiredViewAsType(source, R.id.bt_live_in, "field 'btLiveIn'", Button.class);
        // The tab strip and pager are only looked up here; linking them together is left to the
        // fragment.
        target.stlVideoIndicator = Utils.findRequiredViewAsType(source, R.id.stl_video_indicator, "field 'stlVideoIndicator'", SlidingTabLayout.class);
        target.vpVideoContent = Utils.findRequiredViewAsType(source, R.id.vp_video_content, "field 'vpVideoContent'", ViewPager.class);
        // Both fields expect RoundTextView, so the layout must declare that class or a subclass
        // for these IDs.
        target.rtvLessonBack = Utils.findRequiredViewAsType(source, R.id.rtv_lesson_back, "field 'rtvLessonBack'", RoundTextView.class);
        target.freeEvaluating = Utils.findRequiredViewAsType(source, R.id.free_evaluating, "field 'freeEvaluating'", RoundTextView.class);
        target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
    }

    @Override
    public void unbind() {
        MediaPlayFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the old view tree, so those views
        // can be collected even while the fragment instance lives on.
        target.back = null;
        target.v_null = null;
        target.countdownTimer = null;
        target.mIvPlay = null;
        target.progressBar = null;
        target.cover = null;
        target.share = null;
        target.tvInvite = null;
        target.view_count = null;
        target.view_layout = null;
        target.dialog_send_group = null;
        target.inputDanmu = null;
        target.sendDanmu = null;
        target.rv_discuss = null;
        target.ratingBar = null;
        target.tvEndTime = null;
        target.llLiveEnd = null;
        target.ivCloseGrade = null;
        target.includeLiveEnd = null;
        target.tvLiveStartTime = null;
        target.includeLiveIn = null;
        target.btLiveEnd = null;
        target.btLiveIn = null;
        target.stlVideoIndicator = null;
        target.vpVideoContent = null;
        target.rtvLessonBack = null;
        target.freeEvaluating = null;
        target.collect = null;

        // The parent unbind runs last, after this class's fields are cleared, so the fields bound
        // by the base class are released too.
        super.unbind();
    }
}
