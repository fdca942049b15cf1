/*
 * A side menu that lists lesson parts in a vertical RecyclerView, marks the part now playing and
 * passes taps on available parts to a MenuCallback. Callers hand it the list and the playing part
 * through setParts and setCurrentPlayPart, then call init, which inflates the layout, builds an
 * ItemAdapter over that same list and scrolls to the playing part. Each row compares its part's
 * cc_id with the playing part's cc_id to pick green, white or grey text. Both init and row binding
 * read currentPlayPart, so it has to be set before init.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.VideoParams;
import com.dranemex.eduvideo.module_video.view.cc.view.bean.WrappedLessonPart;

import java.util.List;

public class CCVideoViewRightMenu extends RelativeLayout {

    private View contentView;
    private RecyclerView rlv_menu;
    /**
     * Held by reference and given to ItemAdapter in initRecyclerView; calling setParts after init
     * changes this field but not the list the adapter already holds.
     */
    private List<WrappedLessonPart> mParts;
    private ItemAdapter adapter;
    private MenuCallback menuCallback;
    /**
     * Matched by cc_id against every row, both when choosing the scroll target in initRecyclerView
     * and when choosing row colours in onBindViewHolder.
     */
    private VideoParams currentPlayPart;

    public void setMenuCallback(MenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    public CCVideoViewRightMenu(Context context) {
        super(context);
    }

    public CCVideoViewRightMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCVideoViewRightMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        initView();
        initRecyclerView();
    }

    public void setParts(List<WrappedLessonPart> parts) {
        // Only stored here; it takes effect when init builds the adapter, so it must come before
        // init.
        this.mParts = parts;
    }

    public void setCurrentPlayPart(VideoParams videoParams) {
        // Rows already bound keep their colours until they are bound again; setting this alone
        // does not redraw them.
        currentPlayPart = videoParams;
    }

    public void initView() {
        // Inflated without a parent, so the layout's root view is added to this menu as a plain
        // child.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ccvideoview_menu, null);
        rlv_menu = contentView.findViewById(R.id.rlv_menu);
        addView(contentView);
    }

    public void initRecyclerView() {
        adapter = new ItemAdapter(getContext(), mParts);
        rlv_menu.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv_menu.setAdapter(adapter);
        // 滚动到当前播放的课时
        for (int i = 0; i < (mParts == null ? 0 : mParts.size()); i++) {
            WrappedLessonPart part = mParts.get(i);
            if (TextUtils.equals(currentPlayPart.getCc_id(), part.getCc_id())) {
                rlv_menu.scrollToPosition(i);
            }
        }
    }

    /**
     * Receives the tapped part; the click handler only lets available parts through.
     */
    public interface MenuCallback {
        public void onSelectClick(WrappedLessonPart part);
    }

    /**
     * Non-static inner class, so it reads the menu's current currentPlayPart and menuCallback each
     * time a row is bound or clicked.
     */
    public class ItemAdapter extends RecyclerView.Adapter {

        private Context mContext;
        private List<WrappedLessonPart> mParts;

        public ItemAdapter(Context context, List<WrappedLessonPart> parts) {
            mContext = context;
            mParts = parts;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ccvideoview_menu, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemHolder holder_ = (ItemHolder) holder;
            final WrappedLessonPart part = mParts.get(position);
            // The label is 课时 plus the 1-based position, e.g. position 0 shows 课时1, whatever
            // numbering the part itself may carry.
            holder_.tv_part_sort.setText(new StringBuffer().append("课时").append(position + 1));
            holder_.tv_part_name.setText(part.getPartName());
            // The connector above the first row and the one below the last row are hidden, so the
            // line stops at the list's ends; with a single item both are hidden.
            holder_.view_line_one.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder_.view_line_two.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

            // The playing check comes first, so the playing part shows green even when isAvailable
            // is false.
            if (TextUtils.equals(currentPlayPart.getCc_id(), part.getCc_id())) {
                holder_.tv_part_sort.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                holder_.tv_part_name.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                holder_.tv_point.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            } else if (part.isAvailable()) {
                holder_.tv_part_sort.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder_.tv_part_name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder_.tv_point.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                holder_.tv_part_sort.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                holder_.tv_part_name.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                holder_.tv_point.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
            }

            // A fresh listener is set on every bind and captures this row's part, so a recycled
            // holder reports the part it now shows.
            holder_.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on unavailable parts end here without any feedback.
                    if (!part.isAvailable()) {
                        return;
                    }
                    if (menuCallback != null) {
                        menuCallback.onSelectClick(part);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mParts == null ? 0 : mParts.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {

            private TextView tv_part_sort;
            private TextView tv_part_name;
            private TextView tv_point;
            private View view_line_one;
            private View view_line_two;

            public ItemHolder(View itemView) {
                super(itemView);
                tv_part_sort = itemView.findViewById(R.id.tv_part_sort);
                view_line_one = itemView.findViewById(R.id.view_line_one);
                view_line_two = itemView.findViewById(R.id.view_line_two);
                tv_point = itemView.findViewById(R.id.tv_point);
                tv_part_name = itemView.findViewById(R.id.tv_part_name);
            }
        }

    }
}
