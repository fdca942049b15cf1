/*
 * Binds cached-download entries to swipeable item_cache rows and reports swipe-menu state to a
 * listener. Each bind fills the title, progress text and status, shows a progress bar unless the
 * status is 400, and registers clicks on the content area and the remove button. It also makes
 * this adapter the listener of the row's SwipeMenuLayout. Binding then checks the download for a
 * stored error: any error other than a network error cancels the download through
 * DownloadController and asks the owning OfflineCacheFragment to refresh its data.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bokecc.sdk.mobile.exception.ErrorCode;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.ccvideo.ccdownload.DownloadController;
import com.dranemex.eduvideo.ccvideo.ccdownload.DownloaderWrapper;
import com.dranemex.eduvideo.module_video.view.cc.view.ccdownload.DownloadInfo;
import com.dranemex.eduvideo.interfaces.OfflineDeleteStateListener;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.mvp.fragment.parent.OfflineCacheFragment;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.common.views.SwipeMenuLayout;

/**
 * 离线缓存适配器
 */

public class OfflineCacheAdapter extends QuickAdapter<DownloaderWrapper> implements SwipeMenuLayout.SmoothListener{

    /**
     * Receives true when any row's swipe menu starts opening and false when one finishes closing.
     * It may stay null, in which case swipe events change nothing.
     */
    private OfflineDeleteStateListener mDeleteListener;

    public void setDeleteStateListener(OfflineDeleteStateListener listener) {
        mDeleteListener = listener;
    }

    private OfflineCacheFragment mFragment;
    /**
     * Passing null as the data list leaves the adapter empty until data is supplied. The fragment
     * is kept so a failed download can ask it for a list refresh, so it must be non-null whenever
     * such an error can occur.
     */
    public OfflineCacheAdapter(OfflineCacheFragment fragment) {
        super(R.layout.item_cache,null);
        mFragment = fragment;
    }


    @Override
    protected void convert(BaseViewHolder helper, DownloaderWrapper item) {
        DownloadInfo downloadInfo = item.getDownloadInfo();
        helper.setText(R.id.tv_name,downloadInfo.getTitle())
                .setText(R.id.tv_memory,downloadInfo.getProgressText())
                .setText(R.id.tv_flag,downloadInfo.getStatusInfo());

        ImageView imageView=helper.getView(R.id.iv_photo);
        ProgressBar bar=helper.getView(R.id.pb_loading);
        // The cover URL comes from string3 of the download info. mContext is not declared in this
        // class, so it comes from the base adapter.
        ZLImageLoader.getInstance().displayImage(mContext,downloadInfo.getString3(),imageView);
        // status 400 hides the progress bar
        if (downloadInfo.getStatus()==400){
            bar.setVisibility(View.INVISIBLE);
        }else {
            bar.setVisibility(View.VISIBLE);
            bar.setProgress(downloadInfo.getProgress());
        }
        // Clicks are only registered here; whoever sets the adapter's child click listener handles
        // them.
        helper.addOnClickListener(R.id.rl_content);
        helper.addOnClickListener(R.id.tv_remove);
        SwipeMenuLayout mSwipeMenuLayout=helper.getView(R.id.swipe_menu_layout);
        // Every row shares this one adapter as its listener, so the delete state follows whichever
        // row last started opening or finished closing.
        mSwipeMenuLayout.setSmoothListener(this);
        // This check runs on every bind, so a failed item is examined again each time its row is
        // redrawn.
        handlerException(item);
    }
    /**
     * Returns early when the wrapper is null or has no download info, and does nothing when no
     * exception is stored.
     */
    private void handlerException(DownloaderWrapper wrapper) {
        if (null == wrapper) {
            return;
        }
        DownloadInfo downloadInfo = wrapper.getDownloadInfo();
        if (downloadInfo == null) {
            return;
        }

        HuodeException exception = downloadInfo.getException();
        if (exception != null) {
            LogUtil.v("if (exception.getErrorCode() != ErrorCode.NETWORK_ERROR) exception.getErrorCode():--->" + exception.getErrorCode());
            // Any error other than NETWORK_ERROR cancels the download and asks the
            // fragment to rebuild its list. A network error leaves the entry where it is.
            if (exception.getErrorCode() != ErrorCode.NETWORK_ERROR) {
                DownloadController.cancelDownloadInfo(wrapper);
                mFragment.changeDownLoaderData();
            }
        }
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
