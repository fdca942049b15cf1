/*
 * Binds reminder messages as one of two row types: items with a non-null tag become a separator
 * line with nothing to fill in, and all others become a message row. A message row shows the date,
 * the note text formatted by FormatContent, the sender avatar and a background for read or unread.
 * It also gets a long-press menu with copy and delete entries, and the first row gets its own
 * margins.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.graphics.drawable.BitmapDrawable;
import androidx.fragment.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Remind;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.FormatContent;
import com.dranemex.eduvideo.utils.MyMovementMethod;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

/**
 * 提醒消息Adapter
 */

public class RemindMsgAdapter extends QuickAdapter<Remind>{

    /**
     * View type ids that Delegate returns and the constructor maps to layouts; both places must
     * use the same values.
     */
    public static final int LINE = 257;
    public static final int MSG = 258;
    private final Delegate mDelegate = new Delegate();
    private FormatContent mFormatContent;
    private final Fragment fragment;

    public RemindMsgAdapter(List<Remind> datas, Fragment fragment) {
        // Layout id 0, because each type's layout comes from the delegate registered below.
        super(0, datas);
        setMultiTypeDelegate(mDelegate);
        mDelegate.registerItemType(LINE, R.layout.item_remind_history_line);
        mDelegate.registerItemType(MSG, R.layout.item_remind_message);
        mFormatContent = new FormatContent();
        this.fragment = fragment;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Remind item) {
        switch (mDelegate.getItemType(item)) {
            case LINE:
                break;
            case MSG: {
                helper.setText(R.id.remind_date, item.getDatestr()); // 时间
                helper.setText(R.id.remind_text, mFormatContent.findMessageShowText(item.getNote_content(), mContext, 0)); // 内容

                int read = item.getNotify_status();
                View rl_content = helper.getView(R.id.rl_content);
                // notify_status 1 picks the read background; any other value, 0 included, picks
                // the unread one.
                if (1 == read) {
                    rl_content.setBackgroundResource(R.drawable.ic_remind_old_msg);
                } else {
                    rl_content.setBackgroundResource(R.drawable.ic_remind_new_msg);
                }

                TextView remind_content = helper.getView(R.id.remind_text);     // 内容
                // A new movement method, tied to this adapter's fragment, is set on each bind.
                remind_content.setMovementMethod(new MyMovementMethod(mContext, fragment));

                ZLImageLoader.getInstance().displayImage(
                        mContext,
                        item.getAvatar(),
                        (ImageView) helper.getView(R.id.remind_pic));

                helper.getView(R.id.rl_content).setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                    @Override
                    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

                        menu.setHeaderIcon(new BitmapDrawable());
                        View header = LayoutInflater.from(mContext).inflate(R.layout.message_long_click_menu_header, null);
                        TextView headerTitle = (TextView) header.findViewById(R.id.tv_menu_header);
                        headerTitle.setText("消息管理员");
                        menu.setHeaderView(header);

                        // The row position becomes the menu group id, with item id 1 for copy and
                        // 2 for delete, so the selection handler can tell both which row and which
                        // action was picked.
                        int position = helper.getLayoutPosition();
                        menu.add(position, 1, 0, "复制消息");
                        menu.add(position, 2, 0, "删除消息");
                    }
                });
                RelativeLayout layout = helper.getView(R.id.rl_content);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                // The view's own margins are saved in a tag once, before any change. Because views
                // are reused, a view once bound at position 0 later restores these margins instead
                // of keeping the first row's 5, 10, 0 and 10 dp ones, which DensityUtil turns into
                // pixels.
                if (layout.getTag(R.id.rl_content) == null) {
                    layout.setTag(R.id.rl_content, new int[]{params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin});
                }
                if (helper.getLayoutPosition() == 0) {
                    params.setMargins(
                            DensityUtil.dip2px(mContext, 5f),
                            DensityUtil.dip2px(mContext, 10f),
                            0,
                            DensityUtil.dip2px(mContext, 10f));
                } else {
                    int[] margins = (int[]) layout.getTag(R.id.rl_content);
                    params.setMargins(margins[0], margins[1], margins[2], margins[3]);
                }
                layout.setLayoutParams(params);
                break;
            }
        }
    }

    static class Delegate extends MultiTypeDelegate<Remind> {
        @Override
        protected int getItemType(Remind entity) {
            // Any non-null tag makes the item a separator, whatever its value.
            if (entity.getTag() != null) {
                return LINE;
            } else {
                return MSG;
            }
        }
    }
}
