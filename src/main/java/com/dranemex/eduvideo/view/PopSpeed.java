/*
 * A speed picker popup: it inflates layout_speed and lists five fixed speed labels in a
 * RecyclerView inside a 60 by 175 dp PopupWindow. selectPostion marks the current speed, and the
 * adapter collapses that row to zero size so only the other speeds can be tapped. Tapping a row
 * stores its index, sends the matching float from getSpeedByPosition to the listener and rebinds
 * every row, so the previously chosen speed reappears and the new one is hidden. The constructor
 * builds the views, and showAsDropDown then places the popup relative to an anchor.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.utils.DensityUtil;

/**
 * 倍速选择弹窗
 */
public class PopSpeed {

    // 列表
    private RecyclerView recyclerView;
    // 弹出窗口
    private PopupWindow popupWindow;
    /**
     * May be null. Taps still change the selection but report nothing.
     */
    private setSpeedsClickListener onSpeedClickListener;
    public interface setSpeedsClickListener {
        void onItemClick(float speed);
    }
    /**
     * The label order must match the cases in getSpeedByPosition: index 0 is 2.0 and index 4 is
     * 1.0.
     */
    private String[] speeds = {
            "2.0X","1.75X","1.5X","1.25X","1.0X"
    };

    /**
     * Index into speeds of the current speed. The start value 4 is "1.0X", so normal speed is
     * hidden at first.
     */
    private int selectPostion = 4;

    private Context mContext;
    /**
     * Only read when the popup is dismissed, to reset its background.
     */
    private View clickView;


    // 全屏仿真模式
    private final static int FULL_SCREEN_FLAG = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_FULLSCREEN |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;


    public PopSpeed(Context context, View clickView) {
        mContext = context;
        this.clickView = clickView;
        initView();
        initEvent();
    }

    public void setSpeedsClickListener(setSpeedsClickListener onSpeedClickListener) {
        this.onSpeedClickListener = onSpeedClickListener;
    }

    public void initView() {
        // Inflating with a null parent drops the root layout params from the XML, so the popup
        // size is given explicitly below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_speed, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rlv_speed);
        initRecyclerView();
        popupWindow = new PopupWindow(view, DensityUtil.dip2px(mContext, 60), DensityUtil.dip2px(mContext, 175));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the anchor's transparent rounded background, only when the anchor is a
                // TextView.
                if (clickView instanceof TextView)
                clickView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_transparent_radius_bg));

            }
        });
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new SpeedAdapter());
    }

    public void initEvent() {
    }

    class SpeedAdapter extends RecyclerView.Adapter<ItemHolder> {
        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speed, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(final ItemHolder holder, final int position) {
            holder.speedText.setText(speeds[position]);
            // The selected row is collapsed rather than highlighted. Other rows are shown with
            // white text.
            if (selectPostion == position) {
                setVisibility(false, holder.rlTv);
            } else {
                setVisibility(true, holder.rlTv);
                holder.speedText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            // Each click listener captures the position it was bound with. notifyDataSetChanged
            // rebinds every row, so the captured positions stay current.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the current speed does nothing: no callback and no rebind.
                    if (position == selectPostion) {
                        return;
                    }
                    selectPostion = position;
                    if (onSpeedClickListener!=null)
                        onSpeedClickListener.onItemClick(getSpeedByPosition(position));
                    // Rebinds all five rows. Example: going from index 4 to 1, the listener
                    // receives 1.75f, row 1 collapses and row 4 ("1.0X") becomes visible again.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return speeds.length;
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView speedText;
        RelativeLayout rlTv;

        public ItemHolder(View itemView) {
            super(itemView);
            speedText = (TextView) itemView.findViewById(R.id.tv_speed);
            rlTv = (RelativeLayout) itemView.findViewById(R.id.rltv);
        }
    }

    /**
     * 下拉式 弹出 pop菜单 parent 右下角
     */
    public void showAsDropDown(View parent,boolean isLand) {
        // In landscape the popup moves up 150 dp over the anchor. In portrait it moves down 50 dp
        // below the anchor.
        if (isLand) {
            popupWindow.showAsDropDown(parent, 0,
                    -DensityUtil.dip2px(parent.getContext(), 150));
        }else {
            popupWindow.showAsDropDown(parent, 0,
                    DensityUtil.dip2px(parent.getContext(), 50));
        }
        // 使其聚集 要想监听菜单里控件的事件就必须要调用此方法
        popupWindow.getContentView().setSystemUiVisibility(FULL_SCREEN_FLAG);
        // These flags are set after showing, so popupWindow.update() at the end is what applies
        // them to the open window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * The cast requires v's layout params to be RecyclerView.LayoutParams, meaning v must be the
     * row view placed directly in the RecyclerView. Hiding sets GONE and a size of 0 by 0 so the
     * row takes no space. Showing restores wrap-content height and match-parent width.
     */
    public void setVisibility(boolean visible, View v) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) v
                .getLayoutParams();
        if (visible) {
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        v.setLayoutParams(params);
    }

    /**
     * Maps a row index to its playback multiplier. Any index outside 0 to 4 falls back to 1.0f.
     */
    public float getSpeedByPosition(int position) {
        switch (position) {
            case 0:
                return 2.0f;
            case 1:
                return 1.75f;
            case 2:
                return 1.5f;
            case 3:
                return 1.25f;
            case 4:
                return 1.0f;
            default:
                return 1.0f;
        }
    }
}
