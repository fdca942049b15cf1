/*
 * Builds a popup list of text items entirely in code (a ListView inside a RelativeLayout, held by
 * a PopupWindow of fixed 60 by 80 dp) and shows it near an anchor view. Callers fill the list with
 * addItems or addItem and then call showAsDropDown. A tap on a row reaches this class's own
 * ListView listener, which passes the row index to the registered OnItemClickListener, records it
 * as the checked row and dismisses the popup. The adapter reads itemList on each layout and the
 * add methods do not call notifyDataSetChanged, so items should be added before showing.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.utils.DensityUtil;

import java.util.ArrayList;

/**
 * PopupMenu
 */
public class PopMenu implements AdapterView.OnItemClickListener {
    // 弹出窗口
    private PopupWindow popupWindow;
    // 列表
    private ListView listView;
    // 条目集
    private ArrayList<String> itemList;
    /**
     * When this is null, a row tap only dismisses the popup and leaves checkedPosition unchanged.
     */
    private OnItemClickListener listener;

    /**
     * Index of the row painted red by PopAdapter; starts at the constructor's checked value and
     * changes only when a listener is set and a row is tapped.
     */
    private int checkedPosition;
    private Context context;

    // 全屏仿真模式
    private final static int FULL_SCREEN_FLAG = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_FULLSCREEN |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;


    /**
     * ItemClick次级接口声明
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The popup size is fixed at 60 by 80 dp whatever the item count. clickView is only used when
     * the popup is dismissed.
     */
    public PopMenu(final Context context, int top, int checked, int width, final View clickView) {
        this.context = context;
        checkedPosition = checked;
        itemList = new ArrayList<>();
        // 实例化布局
        RelativeLayout mLayout = new RelativeLayout(context);
        // 实例化列表
        listView = new ListView(context);
        // Adds 3 dp above and below the list so the first and last rows do not touch the popup
        // edge.
        listView.setPadding(0, DensityUtil.dip2px(context, 3), 0, DensityUtil.dip2px(context, 3));
        mLayout.addView(listView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setAdapter(new PopAdapter());
        listView.setOnItemClickListener(this);
        // A divider height of 0 removes the separator lines between rows.
        listView.setDividerHeight(0);
        // 实例化弹出窗口
        popupWindow = new PopupWindow(mLayout, DensityUtil.dip2px(context, 60), DensityUtil.dip2px(context, 80));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, the anchor's background is reset to the transparent rounded shape,
                // but only when the anchor is a TextView.
                if (clickView instanceof TextView)
                clickView.setBackground(context.getResources().getDrawable(R.drawable.shape_transparent_radius_bg));

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // 显式声明的次级接口，接口中目前只有一个onItemClick(int position)抽象方法
            listener.onItemClick(position);
            // The chosen index is kept, so the next time this popup is shown that row is the one
            // painted red.
            checkedPosition = position;
            listView.invalidate();
        }
        dismiss();
    }

    /**
     * Inflates a new item_cc_menu row on every getView call instead of reusing convertView, and
     * colours it by comparing its position with checkedPosition.
     */
    private final class PopAdapter extends BaseAdapter {
        private TextView tvSpeed;

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View popView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cc_menu, parent, false);
            tvSpeed = (TextView) popView.findViewById(R.id.tv_speed);
            tvSpeed.setTag(position);
            // An item whose text equals "清晰" is displayed as "标清". Every other item is displayed
            // as it was added.
            if (itemList.get(position).equals("清晰")) {
                tvSpeed.setText("标清");
            } else {
                tvSpeed.setText(itemList.get(position));
            }
            // Red marks the checked row, and also the only row when the list has one item.
            // Example: items [A, B, C] with checked 1 give red B and white A and C.
            if (checkedPosition == position || itemList.size() == 1) {
                tvSpeed.setTextColor(context.getResources().getColor(R.color.colorPrimaryRed));
            } else {
                tvSpeed.setTextColor(Color.WHITE);
            }
            return popView;
        }
    }

    /**
     * 添加条目
     */
    public void addItems(String[] items) {
        // Appends the items in array order and keeps duplicates. A null array throws
        // NullPointerException in the for-each loop.
        for (String s : items) {
            itemList.add(s);
        }
    }

    /**
     * 添加条目
     */
    public void addItem(String item) {
        itemList.add(item);
    }




    /**
     * 下拉式 弹出 pop菜单 parent 右下角
     */
    public void showAsDropDown(View parent,boolean isLand) {
        // A negative y offset moves the popup up over the anchor: 110 dp in landscape and 9 dp in
        // portrait.
        if (isLand) {
            popupWindow.showAsDropDown(parent, 0,
                    -DensityUtil.dip2px(parent.getContext(), 110));
        }else {
            popupWindow.showAsDropDown(parent, 0,
                    -DensityUtil.dip2px(parent.getContext(), 9));
        }
        // 使其聚集 要想监听菜单里控件的事件就必须要调用此方法
        popupWindow.getContentView().setSystemUiVisibility(FULL_SCREEN_FLAG);
        // Focus and outside-touch are set after the popup is already showing, so the update() call
        // below is needed to apply them to the open window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
