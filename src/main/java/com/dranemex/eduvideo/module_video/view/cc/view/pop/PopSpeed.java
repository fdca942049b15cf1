/*
 * Shows a playback-speed chooser in a 100 by 100 dp `PopupWindow` holding a `RecyclerView` of the
 * five labels in `speeds`. The currently selected row is collapsed out of the list, so only the
 * other choices appear. Tapping one records it as selected, reports its float speed through
 * `getSpeedByPosition`, and rebinds the list so the new choice collapses and the old one
 * reappears. When the popup closes, the dismiss listener runs and a `TextView` trigger's
 * background is reset.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.common.utils.DensityUtil;
import com.dranemex.eduvideo.R;

public class PopSpeed {
    private Context mContext;
    private View clickView;
    private PopupWindow popupWindow;
    private setSpeedsClickListener onSpeedClickListener;
    private RecyclerView recyclerView;
    /**
     * Ordered from fastest to normal, and indexed in step with the cases in `getSpeedByPosition`.
     */
    private String[] speeds = new String[]{"2.0X","1.75X", "1.5X", "1.25X", "1.0X"};
    private DisListener disListener;
    public interface setSpeedsClickListener {
        void onItemClick(float speed);
    }
    /**
     * Index 4 is "1.0X", so normal speed starts selected and hidden.
     */
    private int selectPostion = 4;
    private static final int FULL_SCREEN_FLAG = 4870;

    public void setSpeedsClickListener(setSpeedsClickListener onSpeedClickListener) {
        this.onSpeedClickListener = onSpeedClickListener;
    }

    public void setDisListener(DisListener disListener) {
        this.disListener = disListener;
    }

    public PopSpeed(Context context, View clickView) {
        this.mContext = context;
        this.clickView = clickView;
        initView();
        initEvent();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void initView() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.layout_speed, null);
        recyclerView = (RecyclerView) popView.findViewById(R.id.rlv_speed);
        initRecyclerView();
        //设置子View的宽为100dp对应的像素值，高为100dp对应的像素值。
        popupWindow = new PopupWindow(popView, DensityUtil.dp2px(mContext, 100), DensityUtil.dp2px(mContext, 100));
        //popupWindow消失时回调，并恢复点击控件的背景
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Called without a null check, so `setDisListener` must be called before the popup
                // can be dismissed.
                disListener.dismiss();
                if (clickView instanceof TextView) {
                    clickView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_transparent));
                }
            }
        });
    }

    public void initEvent() {

    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new SpeedAdapter());
    }

    public void showAsDropDown(View anchor, boolean isLandscape) {
        // Landscape drops the popup 140 dp above the anchor. Portrait applies `FULL_SCREEN_FLAG`
        // first and then offsets it 25 dp right and 10 dp up.
        if (isLandscape)
            popupWindow.showAsDropDown(anchor, 0, -DensityUtil.dp2px(anchor.getContext(), 140));
        else {
            popupWindow.getContentView().setSystemUiVisibility(FULL_SCREEN_FLAG);
            popupWindow.showAsDropDown(anchor, DensityUtil.dp2px(anchor.getContext(), 25), -DensityUtil.dp2px(anchor.getContext(), 10));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Landscape uses a top-right placement with a raw 60 px horizontal offset and a 70 dp
        // vertical one. Portrait uses no gravity with a 50 dp vertical offset.
        if (isLandscape)
            popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 60, DensityUtil.dp2px(anchor.getContext(), 70));
        else
            popupWindow.showAtLocation(anchor,Gravity.NO_GRAVITY, 0, DensityUtil.dp2px(anchor.getContext(), 50));
        // Applies the focusable and outside-touchable settings to the window that is already
        // showing.
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    class SpeedAdapter extends RecyclerView.Adapter<ItemHolder> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speed, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(final ItemHolder holder, final int position) {
            // Every row is bound, including the selected one, which `setVisibility` then
            // collapses.
            holder.speedText.setText(speeds[position]);

            if (selectPostion == position) {//选中项隐藏
                setVisibility(false, holder.rlTv);
            } else {
                setVisibility(true, holder.rlTv);
                // White text is set only on visible rows, because the selected row is not shown at
                // all.
                holder.speedText.setTextColor(ContextCompat.getColor(mContext, R.color.base_white));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current speed does nothing, so the listener only hears about
                    // real changes.
                    if (position == selectPostion) {
                        return;
                    }
                    selectPostion = position;
                    if (onSpeedClickListener != null) {
                        // For example, tapping position 2 ("1.5X") reports 1.5f.
                        onSpeedClickListener.onItemClick(getSpeedByPosition(position));
                    }
                    // Rebinding every row collapses the newly selected speed and restores the
                    // previously hidden one. The popup itself stays open.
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
        LinearLayout rlTv;

        public ItemHolder(View itemView) {
            super(itemView);
            speedText = (TextView) itemView.findViewById(R.id.tv_speed);
            rlTv = (LinearLayout) itemView.findViewById(R.id.rltv);
        }

    }

    //显示或隐藏条目
    public void setVisibility(boolean visibility, View view) {
        // The cast succeeds only when the given view is the item's root, the direct child of the
        // `RecyclerView`, which is how `rlTv` is used here.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (visibility) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            // Hiding also zeroes the size, so the collapsed row takes no space in the list.
            // Showing it again restores wrap-content height and full width.
            view.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;

        }
        view.setLayoutParams(params);
    }

    //倍速
    public float getSpeedByPosition(int selectPostion) {
        // Positions 0 to 4 map to 2.0, 1.75, 1.5, 1.25 and 1.0. Any other index falls back to 1.0.
        float speed = 1.0f;
        switch (selectPostion) {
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
                return speed;
        }
    }
    /**
     * The callback run whenever the popup closes. `PopMenu` uses this same interface for its own
     * dismiss listener.
     */
    public interface DisListener{
        void dismiss();
    }
}
