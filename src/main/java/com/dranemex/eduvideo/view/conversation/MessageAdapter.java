/*
 * Fills a photo-picker grid where cell 0 is a gallery shortcut and every later cell shows one
 * image, loaded by path, in a square a quarter of the screen wide. Tapping a cell's preview area
 * adds or removes its image in a static selection list capped at nine, and selected cells show
 * their 1-based place in that list. Tapping the image itself opens a pager for result. Both taps
 * are ignored while MessageGridView clears canClick during a drag, and events go out through the
 * supplied Handler.
 */
package com.dranemex.eduvideo.view.conversation;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ImageItem;
import com.dranemex.eduvideo.mvp.fragment.parent.ImageItemPagerFragment;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.view.conversation.utils.CommonAdapter;
import com.dranemex.eduvideo.view.conversation.utils.ViewHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MessageAdapter extends CommonAdapter<ImageItem> {

    public Activity mActivity;
    public ArrayList<ImageItem> mDatas;

    /**
     * Static, so the selection outlives this adapter; entries are matched by photo path, not by
     * identity.
     */
    public static List<ImageItem> mSelectedImage = new LinkedList<ImageItem>();
    public static List<ImageItem> mImageItems = new LinkedList<ImageItem>();

    public static int mScreenHeight;
    /**
     * Shared with MessageGridView: isDelSelect skips the placeholder on bind, canClick gates both
     * tap listeners, and botton_Y is the resting Y of the dragged panel, set by the grid on first
     * touch.
     */
    public static boolean isDelSelect = false ;
    public static boolean canClick = true ;
    public static int botton_Y = 0 ;
    public int imageWith_4= 0;

    private Handler handler;

    public static RelativeLayout.LayoutParams params ;
    /**
     * Scratch flag for the preview click, reset to false at the end of each click.
     */
    boolean isSeleted = false;

    public MessageAdapter(Handler handler, Activity context, ArrayList<ImageItem> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.mActivity = context;
        this.mDatas = mDatas;
        this.handler = handler ;


        // Cell side in pixels: e.g. if the subtracted margin comes to 4 on a 1080-pixel-wide
        // screen, each side is (1080 - 4) / 4 = 269. One static LayoutParams instance is shared by
        // every cell.
        imageWith_4 =(ApplicationEx.getInstance().getAppConfig().getDevice().getScreenWidth()-DensityUtil.px2dip(mActivity,10))/4 ;
        params= new RelativeLayout.LayoutParams(imageWith_4,imageWith_4);

    }
    @Override
    public void convert(ViewHolder viewHolder, int position) {
        // Cell 0 is the gallery shortcut, not a photo; tapping it sends message 3.
        if (position == 0) {
            viewHolder.getView(R.id.id_item_select).setBackgroundResource(R.drawable.msg_photo_uselect);
            viewHolder.getView(R.id.id_item_sel).setVisibility(View.VISIBLE);
            viewHolder.setImageResource(R.id.id_item_sel, R.drawable.ic_gallery);
            ImageView mImageView = viewHolder.getView(R.id.id_item_image) ;
            mImageView.setImageResource(R.drawable.ic_gallery);
            mImageView.setLayoutParams(params);
            mImageView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(3);
                }
            });

        } else {
            viewHolder.getView(R.id.id_item_sel).setVisibility(View.INVISIBLE);
            // While isDelSelect is true the cell is not first reset to the placeholder before the
            // URL load.
            if (!isDelSelect) {
                viewHolder.setImageResource(R.id.id_item_image, R.drawable.ic_pictures_no);

            }
            viewHolder.getView(R.id.id_item_select).setBackgroundResource(R.drawable.msg_photo_uselect);
            viewHolder.setImageByUrl(R.id.id_item_image, getItem(position).getPhotoPath());

            final ImageView mImageView = viewHolder.getView(R.id.id_item_image);
            mImageView.setLayoutParams(params);
            final TextView mSelect = viewHolder.getView(R.id.id_item_select);
            mSelect.setText("");
            mImageView.setColorFilter(null);
            viewHolder.getView(R.id.rl_item_preview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!canClick){
                        return;
                    }
                    // This pass only decides whether the path is already selected; the second pass
                    // finds its index to remove it.
                    for(int i = 0;i<mSelectedImage.size();i++){
                        if(mSelectedImage.get(i).getPhotoPath().equals(getItem(position).getPhotoPath())){
                            isSeleted = true ;
                            break;

                        }
                    }
                    if (isSeleted) {
                        for (int i = 0; i < mSelectedImage.size(); i++) {
                            if(mSelectedImage.get(i).getPhotoPath().equals(getItem(position).getPhotoPath())){
                                mSelectedImage.remove(i);
                                isDelSelect = true ;
                                // Removing shifts the numbers of every later selection, so the
                                // whole grid is rebound to redraw their badges.
                                MessageAdapter.this.notifyDataSetChanged();
                                mSelect.setBackgroundResource(R.drawable.msg_photo_uselect);
                                mSelect.setText("");
                                mImageView.setColorFilter(null);
                                break;
                            }
                        }

                    } else {
                        // With 9 already selected, size() is 9 > 8, so a toast is shown and
                        // nothing is added.
                        if (mSelectedImage.size()>8){
                            Toast.makeText(mActivity,"图片不能超过9张",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mSelectedImage.add(getItem(position)) ;
                        mSelect.setBackgroundResource(R.drawable.msg_photo_selected);
                        mSelect.setText(mSelectedImage.size()+"");
                    }
                    isSeleted = false ;
                    if(handler!=null){
                        // Message 102 follows every add or remove.
                        handler.sendEmptyMessage(102);
                    }
                }
            });
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!canClick){
                        return;
                    }
                    Intent intent = new Intent(mActivity, ImageItemPagerFragment.class);
                    // Positions run one ahead of photo indexes because of the gallery cell, so
                    // position 3 opens index 2; the result returns with request code 111.
                    intent.putExtra("image_index", position-1);
                    intent.putExtra("type", 1);
                    mActivity.startActivityForResult(intent, 111);
                }
            });
            int count = mSelectedImage.size() ;
            // Restores the badge on rebind: the number is the image's index in mSelectedImage plus
            // one.
            for (int i = 0; i < mSelectedImage.size(); i++) {
               if(mSelectedImage.get(i).getPhotoPath().equals(getItem(position).getPhotoPath())){
                   mSelect.setVisibility(View.VISIBLE);
                   mSelect.setBackgroundResource(R.drawable.msg_photo_selected);
                   mSelect.setText((i+1)+"");
               }

           }

        }
    }

}
