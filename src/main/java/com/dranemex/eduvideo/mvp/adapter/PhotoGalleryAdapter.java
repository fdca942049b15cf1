/*
 * Feeds a RecyclerView photo picker grid: an optional camera cell at position 0, then one cell per
 * ImageItem, with a multi-selection capped by max. photos holds the grid contents and selected
 * holds the chosen items in pick order, and each selected cell shows its 1-based rank in that
 * order. Selection is matched by photo path, and each bind sets ImageItem's takePhoto flag to
 * match it. Item holders join a shared Observer while attached to the window, so a tap that
 * changes the selection rebinds every attached item and renumbers the ranks without a full
 * refresh. Listeners report camera taps, photo taps and the selection count to the caller.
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
import com.dranemex.eduvideo.entity.ImageItem;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoGalleryAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int CAMERA = 0;
    private static final int ITEM = 1;
    private Context context;
    /**
     * Selection limit checked in the select tap handler; -1 means no limit.
     */
    private int max = -1;
    /**
     * The adapter's own list. clearAll and addAll change it without calling any notify method.
     */
    private List<ImageItem> photos = new ArrayList<>();
    /**
     * Chosen items in pick order, where index i shows as rank i + 1. getSelected hands out this
     * same list, not a copy.
     */
    private ArrayList<ImageItem> selected = new ArrayList<>();
    private boolean needCamera;// 是否有相机
    private OnClickPhotoPickerItem onClickPhotoPickerItem;
    private OnSelectedChangeListener onSelectedChangeListener;

    /**
     * Shared by all item holders that are currently attached to the window.
     */
    private Observer mObserver;

    /**
     * The photos are copied into the adapter's own list, so later changes to the caller's list are
     * not seen here.
     */
    public PhotoGalleryAdapter(Context context, List<ImageItem> photos, boolean cameraFlag, int max) {
        this.context = context;
        this.photos.addAll(photos);
        needCamera = cameraFlag;
        mObserver = new Observer();
        this.max = max;
    }

    public void clearAll() {
        photos.clear();
    }

    public void addAll(ArrayList<ImageItem> photos) {
        this.photos.addAll(photos);
    }

    public void setOnClickPhotoPickerItem(OnClickPhotoPickerItem onClickPhotoPickerItem) {
        this.onClickPhotoPickerItem = onClickPhotoPickerItem;
    }

    /**
     * Any view type other than CAMERA gets an item cell.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CAMERA) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_weibo_album_camera, parent, false);
            return new WeiboAlbumCamera(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_weibo_album_item, parent, false);
            return new WeiboAlbumItem(view);
        }
    }

    /**
     * With the camera cell, adapter position p binds photos.get(p - 1); for example, position 3
     * binds the photo at index 2.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (needCamera) {
            if (holder.getAdapterPosition() == 0) {
                // 拍照
                ((WeiboAlbumCamera) holder).photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickPhotoPickerItem != null) {
                            onClickPhotoPickerItem.onClickCamera();
                        }
                    }
                });
            } else {
                // 照片
                setupPhotoItem(position, ((WeiboAlbumItem) holder), photos.get(holder.getAdapterPosition() - 1));
            }
        } else {
            // 照片
            setupPhotoItem(position, ((WeiboAlbumItem) holder), photos.get(holder.getAdapterPosition()));
        }
    }

    // 设置照片item
    private void setupPhotoItem(final int position, final WeiboAlbumItem item, final ImageItem image) {
        // :load image
        ZLImageLoader.getInstance().displayImage(context, image.getPhotoPath(), item.photo);
        // :set select
        image.setTakePhoto(false);
        // Resets the cell to the unselected look first, because the holder may be recycled from a
        // selected photo. The loop then restores the selected look and rank if the path is found.
        item.select.setBackgroundResource(R.drawable.msg_photo_normal);
        item.select.setText("");
        int seletcindex = 0;
        // For selected = [a, b, c] and an image with c's path, the badge reads 3 and seletcindex
        // becomes 2.
        for (int i = 0; i < selected.size(); i++) {
            if (TextUtils.equals(selected.get(i).getPhotoPath(), image.getPhotoPath())) {
                image.setTakePhoto(true);
                item.select.setBackgroundResource(R.drawable.msg_photo_selected);
                item.select.setText(String.valueOf(i + 1));
                seletcindex = i;
                break;
            }
        }

        // The index captured here is the one the tap handler removes from selected. After each
        // change, subscribe rebinds the attached items, which captures a fresh index.
        final int finalSeletcindex = seletcindex;
        item.rl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a selected photo deselects it. Otherwise the photo is appended to
                // selected if it is under the limit.
                if (image.isTakePhoto()) {
                    item.select.setBackgroundResource(R.drawable.msg_photo_normal);
                    image.setTakePhoto(false);
                    selected.remove(finalSeletcindex);
                } else {
                    // :set add
                    if (selected != null) {
                        // With max = 9 and 9 already picked, the tap shows a toast naming the
                        // limit (only when the context is a BaseActivity) and returns before the
                        // listener and the rebind.
                        if (max == -1 || selected.size() < max) {
                            item.select.setBackgroundResource(R.drawable.msg_photo_selected);
                            image.setTakePhoto(true);
                            selected.add(image);
                        } else {
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).showToast("图片不能超过" + max + "张");
                            }
                            return;
                        }
                    }
                }
                // Reports the new count, then rebinds the attached items so ranks renumber; for
                // example, removing rank 1 turns ranks 2 and 3 into 1 and 2.
                if (onSelectedChangeListener != null) {
                    onSelectedChangeListener.onSelectedChange(selected.size());
                }
                item.subscribe();
            }
        });

        // :set image for options
        item.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickPhotoPickerItem != null) {
                    // The photo's index in the list the pager shows: the adapter position less the
                    // camera cell when needCamera is true.
                    onClickPhotoPickerItem.onClickPhoto(needCamera ? position - 1 : position);
                }
            }
        });
    }


    /**
     * Replaces the selection with the given list's contents, rebinds all cells, then reports the
     * count. setSelected below does the same.
     */
    public void cancel(ArrayList<ImageItem> selected) {
        this.selected.clear();
        this.selected.addAll(selected);
        notifyDataSetChanged();
        if (onSelectedChangeListener != null) {
            onSelectedChangeListener.onSelectedChange(this.selected.size());
        }
    }

    /**
     * Appends without checking max or duplicates.
     */
    public void add(ImageItem imageItem) {
        if (selected == null) {
            selected = new ArrayList<>();
        }
        selected.add(imageItem);
        notifyDataSetChanged();
        if (onSelectedChangeListener != null) {
            onSelectedChangeListener.onSelectedChange(this.selected.size());
        }
    }

    /**
     * Uses List.remove(Object), so it removes the first element that ImageItem.equals matches,
     * unlike the path matching done in binding.
     */
    public void remove(ImageItem imageItem) {
        selected.remove(imageItem);
        notifyDataSetChanged();
        if (onSelectedChangeListener != null) {
            onSelectedChangeListener.onSelectedChange(this.selected.size());
        }

    }

    public void setSelected(ArrayList<ImageItem> selected) {
        this.selected.clear();
        this.selected.addAll(selected);
        notifyDataSetChanged();
        if (onSelectedChangeListener != null) {
            onSelectedChangeListener.onSelectedChange(this.selected.size());
        }
    }

    /**
     * Also clears takePhoto on each item, and unlike the methods above it does not call the
     * selection listener.
     */
    public void clearSelected() {
        if (selected != null) {
            for (int i = 0; i < selected.size(); i++) {
                selected.get(i).setTakePhoto(false);
            }
            selected.clear();
            notifyDataSetChanged();
        }
    }

    public ArrayList<ImageItem> getSelected() {
        return selected;
    }


    @Override
    public int getItemViewType(int position) {
        if (needCamera && position == 0) {
            // 拍照
            return CAMERA;
        } else {
            // 照片
            return ITEM;
        }
    }

    /**
     * The camera cell adds one: 5 photos give 6 cells with the camera and 5 without it.
     */
    @Override
    public int getItemCount() {
        if (needCamera) {
            return photos != null ? photos.size() + 1 : 1;
        } else {
            return photos == null ? 0 : photos.size();
        }
    }

    /**
     * Only item cells join the observer, so subscribe never rebinds the camera cell. Detaching on
     * window exit keeps off-screen holders out of notifyNum.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof WeiboAlbumItem) {
            ((WeiboAlbumItem) holder).attach(mObserver);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof WeiboAlbumItem) {
            ((WeiboAlbumItem) holder).detach();
        }
    }

    class WeiboAlbumCamera extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        ImageView photo;

        public WeiboAlbumCamera(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Item cell that also acts as the observable. It holds the Observer only between attach and
     * detach.
     */
    class WeiboAlbumItem extends RecyclerView.ViewHolder implements Observable {
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.select)
        TextView select;
        @BindView(R.id.rl_select)
        RelativeLayout rl_select;
        Observer observer;

        public WeiboAlbumItem(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void attach(Observer observer) {
            this.observer = observer;
            observer.observables.add(this);
        }

        @Override
        public void subscribe() {
            // Does nothing while the holder is not attached.
            if (observer != null) {
                observer.notifyNum();
            }
        }

        /**
         * Rebinds this holder from its current adapter position, subtracting the camera cell when
         * needCamera is true.
         */
        @Override
        public void onChanged() {
            int position = getAdapterPosition();
            ImageItem imageItem = photos.get(needCamera ? position - 1 : position);
            setupPhotoItem(position, this, imageItem);
        }

        @Override
        public void detach() {
            observer.observables.remove(this);
            observer = null;
        }
    }

    public interface OnClickPhotoPickerItem {
        void onClickCamera();

        void onClickPhoto(int index);
    }

    /**
     * Plain list of the attached holders; notifyNum calls onChanged on each one in attach order.
     */
    class Observer {

        List<Observable> observables = new ArrayList<>();

        void notifyNum() {
            for (Observable observable : observables) {
                observable.onChanged();
            }
        }
    }

    interface Observable {
        void onChanged();

        void subscribe();

        void attach(Observer observer);

        void detach();
    }


    /**
     * Receives the selection size after each change.
     */
    public interface OnSelectedChangeListener {
        void onSelectedChange(int length);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener onSelectedChangeListener) {
        this.onSelectedChangeListener = onSelectedChangeListener;
    }
}
