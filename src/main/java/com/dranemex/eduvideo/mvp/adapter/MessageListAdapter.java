/*
 * Binds message rows: time, username, message text with tags stripped and HTML decoded, avatar,
 * and an unread-count badge. Taps on the remove button and on the content area are registered as
 * child clicks for the adapter's listener.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Message;
import com.dranemex.eduvideo.utils.RegexUtil;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class MessageListAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    /**
     * Holds the context given to the constructor, which is used for image loading.
     */
    private Context mContext;

    public MessageListAdapter(Context context) {
        super(R.layout.item_message);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        helper.setText(R.id.tv_item_time,TimeUtil.timeformat(TimeUtil.parseTime(item.getDateline())));
        helper.setText(R.id.tv_item_username,item.getUsername());
        // Tags are removed first, then Html.fromHtml decodes entities, and the resulting plain
        // string is wrapped without extra spans.
        SpannableString msg = new SpannableString(Html.fromHtml(RegexUtil.replaceAllTag(item.getMessage())).toString());
        // If the decoded text is exactly one character, the tag-stripped but undecoded text is
        // shown instead. For example, "&amp;" decodes to "&", so "&amp;" is displayed.
        if (msg.length() == 1) {
            helper.setText(R.id.tv_item_message, RegexUtil.replaceAllTag(item.getMessage()));
        } else {
            helper.setText(R.id.tv_item_message, msg);
        }
        // Without an avatar, the default avatar drawable is set directly; with one, loading uses
        // the group placeholder both while loading and on errors.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            ZLImageLoader.LoaderConfig config = new ZLImageLoader.LoaderConfig();
            config.defaultResId = R.drawable.ic_group_default;
            config.errorResId = R.drawable.ic_group_default;
            ZLImageLoader.getInstance().displayImage(mContext,item.getAvatar(), (ImageView) helper.getView(R.id.iv_item_photo),config);
        } else {
            ((ImageView)helper.getView(R.id.iv_item_photo)).setImageResource(R.drawable.avatar);
        }
        // Only an is_new of "0" hides the badge; any other value, including null, shows
        // getNewcount, so a count of 4 shows "4".
        if ("0".equals(item.getIs_new())) {
            helper.setVisible(R.id.tv_message_number,false);
        } else {
            helper.setVisible(R.id.tv_message_number,true);
            helper.setText(R.id.tv_message_number, item.getNewcount() + "");
        }

        helper.addOnClickListener(R.id.tv_remove);
        helper.addOnClickListener(R.id.rl_content);

    }
}
