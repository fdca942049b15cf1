/*
 * Keeps a vertical feed of chat messages with the newest at position 0, binding each one's avatar,
 * user name, time and content into a row. When attached, the adapter records the RecyclerView and
 * listens to its scroll state, and addDanMu reads that state to decide whether to jump to the top
 * after inserting. Items are declared as a generic T, but convert casts each to DanmakuEntity, so
 * every item must be one.
 */
package com.dranemex.eduvideo.live.adapter;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.live.danmu.model.DanmakuEntity;
import com.dranemex.eduvideo.view.RoundImageView;

import java.util.List;

/**
 * 纵向弹幕列表
 */
public class NewVerticalDanMuAdapter<T> extends BaseQuickAdapter<T, NewVerticalDanMuAdapter.NewVerticalViewHolder> {
    private Context context;
    /**
     * Last scroll state reported by the listener. Its default 0 equals SCROLL_STATE_IDLE, so
     * before any scroll happens the list counts as idle.
     */
    private int currentRecyclerState;

    private RecyclerView recyclerView;

    public NewVerticalDanMuAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public NewVerticalDanMuAdapter(Context context, List<T> list) {
        super(R.layout.live_danmu_item_vertical, list);
        this.context = context;
    }

    public static class NewVerticalViewHolder extends BaseViewHolder {
        private final RoundImageView rivHead;
        private final TextView tvUserName;
        private final TextView tvTime;
        private final TextView tvContent;

        public NewVerticalViewHolder(View view) {
            super(view);
            rivHead = (RoundImageView) view.findViewById(R.id.riv_head);
            tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }

    /**
     * Inserts at index 0 and notifies only that insertion, then scrolls to the top only while the
     * list is idle, so a user dragging or flinging through older messages is not pulled back. It
     * must be called after attachment, because recyclerView is only set in
     * onAttachedToRecyclerView.
     */
    public void addDanMu(T danMuEntity) {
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
    protected void convert(NewVerticalViewHolder helper, T item) {
        // Glide.with(view) ties the load to the view's lifecycle, and into replaces any avatar
        // request left on the recycled view.
        RequestManager manager = Glide.with(helper.rivHead);
        manager.load(((DanmakuEntity) item).getAvatar()).into(helper.rivHead);
        // Each text field is set to an empty string when its value is missing, so a recycled row
        // never shows the previous message's name, time or content.
        if (!TextUtils.isEmpty(((DanmakuEntity) item).getUsername())) {
            helper.tvUserName.setText(((DanmakuEntity) item).getUsername());
        } else {
            helper.tvUserName.setText("");
        }

        if (!TextUtils.isEmpty(((DanmakuEntity) item).getTime())) {
            helper.tvTime.setText(((DanmakuEntity) item).getTime());
        } else {
            helper.tvTime.setText("");
        }

        if (!TextUtils.isEmpty(((DanmakuEntity) item).getContent())) {
            helper.tvContent.setText(((DanmakuEntity) item).getContent());
        } else {
            helper.tvContent.setText("");
        }
    }
}
