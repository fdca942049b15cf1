/*
 * Shows a list of post-type labels, each row with a type icon, the label, a check mark on the row
 * equal to the selected label and a divider under every row but the last. Selection belongs to the
 * caller: a tap only passes the row's position and label to the listener, and a row shows as
 * checked once setSelected is called with its label. setEntityList and setSelected each replace
 * their state and redraw every row.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranemex.eduvideo.R;

import java.util.ArrayList;
import java.util.List;

public class PublishWorkStyleAdapter extends RecyclerView.Adapter {

    private List<String> datas = new ArrayList<>();
    private Context context;

    private OnWorkStyleClickListener onWorkStyleClickListener;
    /**
     * Compared by content with each row's label, so equal duplicate labels are all marked.
     */
    private String selected;

    public PublishWorkStyleAdapter(Context context, List<String> datas, String selected) {
        this.context = context;
        this.datas = datas;
        this.selected = selected;
    }

    public void setEntityList(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setSelected(String selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setOnWorkStyleClickListener(OnWorkStyleClickListener onWorkStyleClickListener) {
        this.onWorkStyleClickListener = onWorkStyleClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_publish_work_style_item, parent, false);
        return new PublishWorkStyleItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final String data = datas.get(position);
        PublishWorkStyleItem publishWorkStyleItem = (PublishWorkStyleItem) holder;
        publishWorkStyleItem.text.setText(data);
        if (TextUtils.equals(selected, data)) {
            publishWorkStyleItem.status.setImageResource(R.drawable.ic_style_selected);
        } else {
            // Resource 0 clears the image, so a reused row does not keep an earlier row's check
            // mark.
            publishWorkStyleItem.status.setImageResource(0);
        }
        // Only these four labels set an icon; any other label leaves the icon view as it was.
        if ("提问".equals(data)) {
            publishWorkStyleItem.icon.setImageResource(R.drawable.ic_fatie_tiwen);
        } else if ("讨论".equals(data)) {
            publishWorkStyleItem.icon.setImageResource(R.drawable.ic_fatie_taolun);
        } else if ("资料".equals(data)) {
            publishWorkStyleItem.icon.setImageResource(R.drawable.ic_fatie_ziliao);
        } else if ("分享".equals(data)) {
            publishWorkStyleItem.icon.setImageResource(R.drawable.ic_fatie_fenxiang);
        }
        publishWorkStyleItem.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWorkStyleClickListener != null) {
                    onWorkStyleClickListener.onClickWorkStyle(position, data);
                }
            }
        });
        // INVISIBLE hides the last row's divider but keeps its space; the else branch restores it
        // on rows reused at other positions.
        if (position == datas.size() - 1) {
            publishWorkStyleItem.view_bottom_line.setVisibility(View.INVISIBLE);
        } else {
            publishWorkStyleItem.view_bottom_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Its view fields are filled by ButterKnife.bind from the row layout's ids through the
     * matching _ViewBinding class.
     */
    class PublishWorkStyleItem extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        RelativeLayout root;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.status)
        ImageView status;
        @BindView(R.id.view_bottom_line)
        View view_bottom_line;

        public PublishWorkStyleItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnWorkStyleClickListener {
        void onClickWorkStyle(int pos, String data);
    }
}
