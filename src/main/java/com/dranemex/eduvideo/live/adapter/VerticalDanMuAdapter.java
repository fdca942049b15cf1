/*
 * Renders a vertical feed of DanmakuEntity messages, newest first. Like events get a highlighted
 * background and a summary in the name line instead of the normal name and content.
 * onAttachedToRecyclerView records the RecyclerView and tracks its scroll state, and addDanMu
 * prepends a message and then scrolls to the top only when idle. Because rows are recycled,
 * convert remembers each row's original look so that a plain message can undo like styling.
 */
package com.dranemex.eduvideo.live.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import androidx.core.view.ViewCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.live.danmu.model.DanmakuEntity;

import java.util.List;

/**
 * 纵向弹幕列表
 */
public class VerticalDanMuAdapter extends BaseQuickAdapter<DanmakuEntity, BaseViewHolder> {
    private Context context;
    private int currentRecyclerState;

    private RecyclerView recyclerView;

    public VerticalDanMuAdapter(Context context, List<DanmakuEntity> list) {
        super(R.layout.layout_vertical_danmu_item, list);
        this.context = context;
    }

    /**
     * Requires prior attachment, since recyclerView is only set in onAttachedToRecyclerView. The
     * idle check reads the state the scroll listener last stored.
     */
    public void addDanMu(DanmakuEntity danMuEntity) {
        mData.add(0, danMuEntity);
        notifyItemInserted(0);
        if (mData.size() > 0) {
            if (currentRecyclerState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        //对recyclerView滚动状态进行监听，用于实现消息滚动到顶部的特性
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentRecyclerState = newState;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, DanmakuEntity item) {
        LinearLayout layout = helper.getView(R.id.root);
        TextView name = helper.getView(R.id.name);
        TextView content = helper.getView(R.id.content);
        // The first bind of a row captures its layout's background, name text and name colours in
        // a tag keyed by R.id.root, before any styling in that call. Later binds reuse this
        // snapshot, so it holds the row's look from before any like styling.
        Object[] initial = (Object[]) layout.getTag(R.id.root);
        if (initial == null) {
            initial = new Object[]{layout.getBackground(), name.getText(), name.getTextColors()};
            layout.setTag(R.id.root, initial);
        }
        if (item.isLike()) {
            // Likes that arrive over the socket build the name line from the user name and count,
            // so user A with 3 likes gives A为主播点了3个赞, and they clear the content line.
            if (item.isWebSocketLike()) {
                layout.setBackgroundResource(R.drawable.bg_hot_danmu);
                //由message插入的
                name.setText(item.getUsername() + "为主播点了" + item.getZanCount() + "个赞");
                content.setText("");
                name.setTextColor(ContextCompat.getColor(context, R.color.fontColorZan));
            } else {
                // Locally submitted likes show the entity's content in the name line instead, with
                // the same highlight background and colour.
                layout.setBackgroundResource(R.drawable.bg_hot_danmu);
                //这个时候是用户提交的
                name.setText(item.getContent());
                content.setText("");
                name.setTextColor(ContextCompat.getColor(context, R.color.fontColorZan));
            }
        } else {
            // Plain messages restore the background, name text and name colour this view was created
            // with, then set the content text.
            ViewCompat.setBackground(layout, (Drawable) initial[0]);
            name.setText((CharSequence) initial[1]);
            name.setTextColor((ColorStateList) initial[2]);
            content.setText(item.getContent());
        }
    }
}
