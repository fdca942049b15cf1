/*
 * Binds lesson comments to rows showing the user name, an optional date, a star rating,
 * emotion-processed content, a combined reply block, tag chips and an avatar with a fallback
 * image. Each optional part has its visibility set on every bind because rows are reused across
 * comments.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LessonComment;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.FormatContent;
import com.dranemex.eduvideo.utils.StringUtils;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.common.views.AutoLineFeedLayout;
import com.dranemex.eduvideo.view.RatingBar;
import com.dranemex.eduvideo.view.span.CenterAlignImageSpan;
import com.dranemex.eduvideo.common.utils.SpanUtils;

import java.text.DecimalFormat;
import java.util.List;

public class LessonDetailDiscussAdapter extends QuickAdapter<LessonComment> {

    private FormatContent formatContent;
    private DecimalFormat decimalFormat = new DecimalFormat(".0");
    /**
     * A single loader config is shared by all rows; the constructor sets both its error and
     * default images to the avatar drawable.
     */
    private ZLImageLoader.LoaderConfig config = new ZLImageLoader.LoaderConfig();

    public LessonDetailDiscussAdapter() {
        super(R.layout.layout_lesson_detail_discuss_item, null);
        config.errorResId = R.drawable.avatar;
        config.defaultResId = R.drawable.avatar;
        formatContent = new FormatContent();
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonComment item) {
        helper.setText(R.id.name, item.getUsername());
        // A null or empty time hides the date. Otherwise the string is parsed as a long and
        // formatted as yyyy-MM-dd, so a non-numeric value throws NumberFormatException.
        if (TextUtils.isEmpty(item.getAdd_time())) {
            helper.setVisible(R.id.time, false);
        } else {
            helper.setVisible(R.id.time, true);
            helper.setText(R.id.time, TimeUtil.parseTimeFormat(Long.parseLong(item.getAdd_time()), "yyyy-MM-dd"));
        }
        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        // The raw rank is rounded by StringUtils.getRoundRank before it is shown as stars.
        ratingBar.setStar(StringUtils.getRoundRank(item.getRank()));
        helper.setText(R.id.content, SpanUtils.handlerEmotion(mContext, item.getContent()));
        List<String> replycontent = item.getReplycontent();
        if (replycontent != null && replycontent.size() > 0) {
            helper.setVisible(R.id.reply_content, true);
            StringBuilder sb = new StringBuilder();
            // The first reply is prefixed with teacher_reply and every later one with
            // editor_reply, joined by newlines with none after the last. For example, ["a", "b"]
            // becomes teacher_reply + "a\n" + editor_reply + "b".
            for (int i = 0; i < replycontent.size(); i++) {
                if (i == 0) {
                    sb.append(mContext.getString(R.string.teacher_reply));
                    sb.append(replycontent.get(i));
                } else {
                    sb.append(mContext.getString(R.string.editor_reply));
                    sb.append(replycontent.get(i));
                }
                if (i != replycontent.size() - 1) {
                    sb.append("\n");
                }
            }
            SpannableString styledText = new SpannableString(sb.toString());
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_teacher);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            // The offsets are fixed: the icon replaces indexes 0–1 and the colour covers indexes
            // 3–5, which land in the teacher_reply prefix at the start of the text. Changing that
            // string's length shifts what they cover.
            styledText.setSpan(imageSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimaryRed)),
                    3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.reply_content, styledText);
        } else {
            helper.setVisible(R.id.reply_content, false);
        }

        List<String> tags = item.getTags();
        AutoLineFeedLayout autoLine = helper.getView(R.id.afl_container);
        if (tags != null && tags.size() > 0) {
            autoLine.setVisibility(View.VISIBLE);
            // Old chips are removed first because the container is reused from a previous comment.
            autoLine.removeAllViews();
            for (int i = 0; i < tags.size(); i++) {
                // Each tag inflates its own chip with attachToRoot false and is then added
                // explicitly, so it picks up the container's layout params.
                View tagView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_tag, autoLine, false);
                ((TextView) tagView.findViewById(R.id.tv_comment_tag)).setText(tags.get(i));
                autoLine.addView(tagView);
            }
        } else if (autoLine != null) {
            // recycled rows must not keep the previous comment's tags
            autoLine.setVisibility(View.GONE);
        }

        // The avatar uses the shared config, so a missing or failed image falls back to the avatar
        // drawable.
        ZLImageLoader.getInstance().displayImage(mContext, item.getImg(), (ImageView) helper.getView(R.id.avatar), config);
    }
}
