/*
 * Builds a small popup list for choosing video clarity: a `ListView` inside a fixed 60 by 80 dp
 * `PopupWindow`, backed by strings added through `addItems` or `addItem`. Tapping an item reports
 * its position, moves the red highlight to it and closes the popup. Closing it by any route calls
 * the dismiss listener and resets the clicked view's background to transparent.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.pop;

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

import androidx.core.content.ContextCompat;

import com.bokecc.common.utils.DensityUtil;
import com.dranemex.eduvideo.R;

import java.util.ArrayList;

/**
 * 清晰度
 */
public class PopMenu implements AdapterView.OnItemClickListener {
    private OnItemClickListener listener;
    private Context context;
    private PopupWindow popupWindow;
    private ListView listView;
    private ArrayList<String> itemList;
    /**
     * The index drawn in red. It starts at the constructor argument and changes only when a tap is
     * reported to a registered listener.
     */
    private int checkedPosition;
    /**
     * Typed as `PopSpeed.DisListener`, not this class's own `DisListener`. It is called without a
     * null check when the popup closes, so it must be set before the popup is shown.
     */
    private PopSpeed.DisListener disListener;

    public void setDisListener(PopSpeed.DisListener disListener) {
        this.disListener = disListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface DisListener {
        void dismiss();
    }

    /**
     * Passed unchanged to `setSystemUiVisibility` on the popup content after each show.
     */
    private static final int FULL_SCREEN_FLAG = 4870;

    public PopMenu(Context context, int width, int checkedPosition, int height, View clickView) {
        this.context = context;
        this.checkedPosition = checkedPosition;
        itemList = new ArrayList<>();
        RelativeLayout layout = new RelativeLayout(context);
        listView = new ListView(context);
        listView.setPadding(0, DensityUtil.dp2px(context, 3), 0, DensityUtil.dp2px(context, 3));
        layout.addView(listView, new RelativeLayout.LayoutParams(-2,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        PopAdapter popAdapter = new PopAdapter();
        listView.setAdapter(popAdapter);

        listView.setOnItemClickListener(this);
        listView.setDividerHeight(0);
        // The popup size is fixed at 60 by 80 dp, converted to pixels for this context.
        popupWindow = new PopupWindow(layout, DensityUtil.dp2px(context, 60),
                DensityUtil.dp2px(context, 80));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                disListener.dismiss();
                // Only a `TextView` trigger has its background reset, clearing any highlight the
                // caller applied when the menu opened.
                if (clickView instanceof TextView) {
                    ((TextView) clickView).setBackgroundColor(ContextCompat.getColor(context,
                            R.color.base_transparent));
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The selection and its redraw happen only when a listener exists. The popup is dismissed
        // either way.
        if (listener != null) {
            listener.onItemClick(position);
            checkedPosition = position;
            listView.invalidate();
        }
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Items are appended to the list the adapter reads, so they should be added before the popup
     * is first shown.
     */
    public void addItems(String[] items) {
        for (String s : items) {
            itemList.add(s);
        }
    }

    public void addItem(String item) {
        itemList.add(item);
    }

    public void showAsDropDown(View anchor, boolean isLandscape) {
        // Landscape lifts the popup 115 dp above the anchor. Portrait shifts it 25 dp right and 9
        // dp up.
        if (isLandscape)
            popupWindow.showAsDropDown(anchor, 0, -DensityUtil.dp2px(anchor.getContext(), 115));
        else
            popupWindow.showAsDropDown(anchor, DensityUtil.dp2px(anchor.getContext(), 25), -DensityUtil.dp2px(anchor.getContext(), 9));
        popupWindow.getContentView().setSystemUiVisibility(FULL_SCREEN_FLAG);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Focus and outside-touch are set after showing, so `update()` is needed to apply them to
        // the window already on screen.
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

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
            // A new row is inflated on every call, without reusing `convertView`.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cc_menu, parent,
                    false);
            tvSpeed = view.findViewById(R.id.tv_speed);
            tvSpeed.setTag(position);
            // The entry "清晰" is displayed as "标清", and every other entry is displayed as given.
            if ("清晰".equals(itemList.get(position))) {
                tvSpeed.setText("标清");
            } else {
                tvSpeed.setText(itemList.get(position));
            }
            // A single-item list always shows that item in red, whatever `checkedPosition` is.
            if (checkedPosition == position || itemList.size() == 1)
                tvSpeed.setTextColor(context.getResources().getColor(R.color.base_red));
            else
                tvSpeed.setTextColor(Color.WHITE);
            return view;
        }
    }
}
