/*
 * Binds offline course packages to swipeable item_offline_course rows, showing the name, the
 * state, a downloaded/total size line and a cover image. Like the cache adapter, it registers
 * clicks on the content area and the remove button. It also acts as every row's swipe listener, so
 * an opening menu sets delete state to true and a finished close sets it to false.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.DownloadInfoPackageNewEntity;
import com.dranemex.eduvideo.interfaces.OfflineDeleteStateListener;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.common.views.SwipeMenuLayout;

/**
 * 离线课程适配器
 */

public class OfflineCourseAdapter extends QuickAdapter<DownloadInfoPackageNewEntity> implements SwipeMenuLayout.SmoothListener {

    private OfflineDeleteStateListener mDeleteListener;

    public void setDeleteStateListener(OfflineDeleteStateListener listener) {
        mDeleteListener = listener;
    }

    /**
     * Starts with no data; the list is supplied later.
     */
    public OfflineCourseAdapter() {
        super(R.layout.item_offline_course,null);
    }


    @Override
    protected void convert(BaseViewHolder helper, DownloadInfoPackageNewEntity item) {
        helper.setText(R.id.tv_name,item.getLesson_name())
                .setText(R.id.tv_flag,item.getState());

        // A total of "0" hides the size line. A null total compares unequal to "0", so it leaves
        // the line visible.
        boolean visible=!TextUtils.equals("0",item.getTotalNum());
        helper.setVisible(R.id.tv_memory,visible);
        if (visible){
            // Both counts are byte strings that integer division turns into whole megabytes. For
            // example, current 3,145,728 and total 10,485,760 give "3M/10M", and any partial
            // megabyte is dropped. A non-numeric string makes Long.parseLong throw.
            helper.setText(R.id.tv_memory,Long.parseLong(item.getCurrentNum())/(1024*1024)+"M/"+Long.parseLong(item.getTotalNum())/(1024*1024)+"M");
        }
        ImageView imageView=helper.getView(R.id.iv_photo);
        ZLImageLoader.getInstance().displayImage(mContext,item.getImageurl(),imageView);
        helper.addOnClickListener(R.id.rl_content);
        helper.addOnClickListener(R.id.tv_remove);
        SwipeMenuLayout mSwipeMenuLayout=helper.getView(R.id.swipe_menu_layout);
        // One adapter listens to every row's swipe menu, so the delete state follows whichever row
        // moved last.
        mSwipeMenuLayout.setSmoothListener(this);

    }


    @Override
    public void smoothExpandStart() {
        if (mDeleteListener != null) {
            mDeleteListener.setDeleteState(true);
        }

    }

    @Override
    public void smoothExpandEnd() {

    }

    @Override
    public void smoothCloseStart() {

    }

    @Override
    public void smoothCloseEnd() {
        if (mDeleteListener != null) {
            mDeleteListener.setDeleteState(false);
        }
    }
}
