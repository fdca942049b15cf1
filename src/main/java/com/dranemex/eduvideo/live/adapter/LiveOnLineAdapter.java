/*
 * Binds a list of picture URL strings into a RecyclerView, showing one round image per item loaded
 * through ZLImageLoader. The caller passes the whole list to appendDataList, which redraws every
 * row and scrolls to the last entry. The RecyclerView it scrolls is captured when the adapter is
 * attached, so that method only works after attachment.
 */
package com.dranemex.eduvideo.live.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.RoundImageView;

import java.util.List;

/**
 * 直播的头像
 */
public class LiveOnLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> picList;
    private RecyclerView recyclerView;
    private Context context;

    /**
     * Replaces the held list with the given one rather than adding to it, so the caller must pass
     * the full set each time. The scroll target is the last index; for example, 5 URLs scroll to
     * position 4.
     */
    public void appendDataList(List<String> picList) {
        this.picList = picList;
        notifyDataSetChanged();
        recyclerView.scrollToPosition(this.picList.size() - 1);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent on each inflation and reused by onBindViewHolder
        // for image loading.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.listview_live_online_pic, parent, false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;

        String picUrl = picList.get(position);
        ZLImageLoader.getInstance().displayImage(context, picUrl, itemHolder.image);
    }

    @Override
    public int getItemCount() {
        return picList == null ? 0 : picList.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        RoundImageView image;

        public ItemHolder(View view) {
            super(view);

            image = (RoundImageView) view.findViewById(R.id.image_online);
        }
    }
}
