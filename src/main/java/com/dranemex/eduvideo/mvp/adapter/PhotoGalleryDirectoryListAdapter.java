/*
 * Binds each photo directory row: the directory name, the image count, and a cover image loaded
 * through ZLImageLoader from the first image path. The three view fields are reassigned on every
 * convert call, so between calls they only point at the row bound last. A null name or count
 * clears any text a recycled row still shows.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PhotoDirEntity;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

public class PhotoGalleryDirectoryListAdapter extends BaseQuickAdapter<PhotoDirEntity,BaseViewHolder> {

    private TextView mTv_dir_nums;
    private TextView mTv_dir_name;
    private ImageView mIv_dir;


    public PhotoGalleryDirectoryListAdapter(int layoutResId, @Nullable List<PhotoDirEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PhotoDirEntity item) {

        mTv_dir_nums = helper.getView(R.id.tv_dir_nums);
        mTv_dir_name = helper.getView(R.id.tv_dir_name);
        mIv_dir = helper.getView(R.id.iv_dir);

        // A null name or count clears whatever text the recycled row held before.
        if (item.getImageDirName() != null) {
            mTv_dir_name.setText(item.getImageDirName());
        } else {
            mTv_dir_name.setText("");
        }
        if (item.getImageDirNums() != null) {
            mTv_dir_nums.setText(item.getImageDirNums());
        } else {
            mTv_dir_nums.setText("");
        }

        ZLImageLoader.getInstance().displayImage(mContext, item.getFristImagePath(), mIv_dir);
    }

}
