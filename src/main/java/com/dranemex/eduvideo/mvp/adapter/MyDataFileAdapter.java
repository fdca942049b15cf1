/*
 * Shows a list of download records, each row either a finished local file or a download that is
 * still running. convert binds a record to a MyViewHolder, picks the row's layout from whether a
 * release path is set, and hands unfinished records to DownloadManager with the holder as the
 * progress callback. The holder's callbacks call refresh to redraw the progress ring and status
 * text, and most also fire the change listener. The adapter and its holders share mList and the
 * three listener fields; the empty listener fires from notifyData and from a row's remove.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.filedownload.DownloadInfo;
import com.dranemex.eduvideo.filedownload.DownloadManager;
import com.dranemex.eduvideo.filedownload.DownloadState;
import com.dranemex.eduvideo.filedownload.DownloadViewHolder;
import com.dranemex.eduvideo.net.NetworkUtils;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.common.views.down_circle_progress.DownLoadFileRoundProgressBar;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * @description: 下载资料的Adapter
 */

public class MyDataFileAdapter extends BaseQuickAdapter<DownloadInfo, MyDataFileAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The same list the base adapter displays, so removing from it here changes what the adapter
     * shows.
     */
    private List<DownloadInfo> mList;

    private OnItemClickListener onItemClickListener;
    private OnChangeDownLoadListener onChangeDownLoadListener;
    private OnEmptyListener onEmptyListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnChangeDownLoadListener(OnChangeDownLoadListener onChangeDownLoadListener) {
        this.onChangeDownLoadListener = onChangeDownLoadListener;
    }

    public void setOnEmptyListener(OnEmptyListener onEmptyListener) {
        this.onEmptyListener = onEmptyListener;
    }

    public MyDataFileAdapter(Context context, List<DownloadInfo> mList) {
        super(R.layout.item_file_down, mList);
        mContext = context;
        this.mList = mList;
    }

    /**
     * Header rows count in the layout position but not in the data, e.g. layout position 3 with
     * one header gives data index 2.
     */
    public int getRealDataPosition(MyViewHolder viewHolder) {
        int adapterPosition = viewHolder.getLayoutPosition();
        return adapterPosition - getHeaderLayoutCount();
    }

    @Override
    protected void convert(MyViewHolder helper, final DownloadInfo item) {
        helper.update(item);

        // A listener is set on every bind, so a recycled row always reports the item it currently
        // shows.
        helper.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(getRealDataPosition(helper), item);
                }
            }
        });
        //判断当前类型 如果有release_path说明是本地资料
        if (null != item.getReleasePath()) {
            // A record with a release path is a local file: the ring is hidden and the arrow and
            // creation date shown. Otherwise the ring and state text show and the icon comes from
            // the save path.
            helper.getProgressBar().setVisibility(View.INVISIBLE);
            helper.setImageResource(R.id.iv_icon, getFileIcon(new File(item.getReleasePath()), item.getReleasePath()));
            helper.setVisible(R.id.iv_arrow, true);
            helper.setVisible(R.id.tv_time, true);
            helper.setText(R.id.tv_time, TimeUtil.parseTimeYMD(item.getCreateTime()));
        } else {
            helper.getProgressBar().setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_state, true);
            helper.setImageResource(R.id.iv_icon, getFileIcon(new File(item.getFileSavePath()), item.getFileSavePath()));
            helper.setVisible(R.id.iv_arrow, false);
            helper.setVisible(R.id.tv_time, false);
        }

        // Any state whose value is below FINISHED restarts or resumes through DownloadManager on
        // each bind. The holder is passed in so its callbacks redraw this row; the final argument
        // is always 0 here.
        if (item.getState().value() < DownloadState.FINISHED.value()) {
            try {
                DownloadManager.getInstance().startDownload(
                        item.getUrl(),
                        item.getLabel(),
                        item.getFileSavePath(),
                        item.isAutoResume(),
                        item.isAutoRename(),
                        helper,
                        item.getTid(), //任务id
                        item.getTname(), //任务名称
                        0
                );
            } catch (DbException e) {
                // A database failure only prints the trace, so the row keeps its last drawn state.
                e.printStackTrace();
            }
        }
    }

    /**
     * Refreshes every row first, then fires the empty listener when mList is null or has no items.
     */
    public void notifyData() {
        notifyDataSetChanged();
        if ((mList == null || mList.size() == 0) && onEmptyListener != null) {
            onEmptyListener.onEmpty();
        }
    }

    /**
     * Binds to one DownloadInfo at a time. update replaces it and the DownloadManager callbacks
     * redraw from it, so mDownloadInfo must be set before any click or callback arrives.
     */
    class MyViewHolder extends BaseViewHolder implements DownloadViewHolder {

        private DownloadInfo mDownloadInfo;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Attaches the progress-ring and remove click handlers to this holder's toggleEvent
            // and remove.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.DLR_ProgressBar)
        @Optional
        public void toggleEvent(final View view) {
            // WAITING and STARTED stop the download; ERROR and STOPPED restart it; FINISHED only
            // shows a toast.
            DownloadState downloadState = mDownloadInfo.getState();
            switch (downloadState) {
                case WAITING:
                case STARTED:
                    DownloadManager.getInstance().stopDownload(mDownloadInfo);
                    break;
                case ERROR:
                case STOPPED:
                    // Without a network a restart does nothing and gives no message; refresh shows
                    // the waiting-for-network text for ERROR instead.
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        try {
                            DownloadManager.getInstance().startDownload(
                                    mDownloadInfo.getUrl(),
                                    mDownloadInfo.getLabel(),
                                    mDownloadInfo.getFileSavePath(),
                                    mDownloadInfo.isAutoResume(),
                                    mDownloadInfo.isAutoRename(),
                                    this,
                                    mDownloadInfo.getTid(), //任务id
                                    mDownloadInfo.getTname(), //任务名称
                                    0);
                        } catch (DbException ex) {
                            Toast.makeText(x.app(), "添加下载失败", Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                case FINISHED:
                    Toast.makeText(x.app(), "已经下载完成", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }

        @OnClick(R.id.tv_remove)
        @Optional
        public void remove(View view) {
            // The empty listener fires before notifyItemRemoved, so a listener that swaps in an
            // empty view runs while the row is still shown.
            mList.remove(mList.remove(getRealDataPosition(this)));
            if ((mList == null || mList.size() == 0) && onEmptyListener != null) {
                onEmptyListener.onEmpty();
            }
            notifyItemRemoved(getLayoutPosition());
            try {
                // The download record goes last, after the list and adapter are updated; a
                // database error is only printed and logged, so the row stays removed from the
                // list either way.
                DownloadManager.getInstance().removeDownload(mDownloadInfo);
            } catch (DbException e) {
                e.printStackTrace();
                Logger.e(e.getMessage());
            }
        }

        /**
         * Every callback redraws the row; WAITING, STARTED, success, error and cancel also fire
         * the change listener, while progress ticks do not.
         */
        @Override
        public void onWaiting() {
            refresh();
            changerDownLoadState();
        }

        @Override
        public void onStarted() {
            refresh();
            changerDownLoadState();
        }

        @Override
        public void onLoading(long total, long current) {
            // Called for each progress step, so it only redraws and does not notify the listener.
            refresh();
        }

        @Override
        public void onSuccess(File result) {
            refresh();
            changerDownLoadState();
            // Rebinds the row so convert runs again with the finished record.
            notifyItemChanged(getLayoutPosition());
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // The error is logged before the row redraws to the ERROR or STOPPED display.
            Logger.e(ex.getMessage());
            refresh();
            changerDownLoadState();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            refresh();
            changerDownLoadState();
        }

        @Override
        public void update(DownloadInfo downloadInfo) {
            // Replacing the record and redrawing at once keeps the ring and text in step with the
            // record that convert passed in.
            mDownloadInfo = downloadInfo;
            refresh();
        }

        @Override
        public DownloadInfo getDownloadInfo() {
            return mDownloadInfo;
        }

        /**
         * Resets the text to gray on each call; only STARTED turns it red, so a row that leaves
         * STARTED goes back to gray.
         */
        public void refresh() {
            setTvStateGray();
            setText(R.id.tv_downloadname, mDownloadInfo.getTname());
            getProgressBar().setMax(100);
            DownloadState state = mDownloadInfo.getState();
            switch (state) {
                case WAITING:
                    getProgressBar().setState(mDownloadInfo.getProgress(), 100);
                    setText(R.id.tv_state, "正在等待...");
                    break;
                case STARTED:
                    // The progress is a percentage, so the bytes done are progress × length / 100,
                    // e.g. 40 and 2,000,000 gives 800,000. A zero length shows "0" to skip that
                    // sum.
                    setText(R.id.tv_state, "正在下载 " +
                            (mDownloadInfo.getFileLength() != 0 ? FileUtils.FormetFileSize(mDownloadInfo.getProgress() * mDownloadInfo.getFileLength() / 100) + "/" + FileUtils.FormetFileSize(mDownloadInfo.getFileLength()) : "0"));
                    setTvStateRed();
                    // Each state passes its own code to the ring, with ERROR and STOPPED sharing
                    // one.
                    getProgressBar().setState(mDownloadInfo.getProgress(), 200);
                    break;
                case ERROR:
                    getProgressBar().setState(mDownloadInfo.getProgress(), 300);
                    // An error with no network reads as waiting, since toggleEvent will not
                    // restart without a network.
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        setText(R.id.tv_state, "下载失败");
                    } else {
                        setText(R.id.tv_state, "正在等待网络...");
                    }
                    break;
                case STOPPED:
                    getProgressBar().setState(mDownloadInfo.getProgress(), 300);
                    // Paused and finished rows show only the total file size.
                    setText(R.id.tv_state, FileUtils.FormetFileSize(mDownloadInfo.getFileLength()));
                    break;
                case FINISHED:
                    getProgressBar().setState(mDownloadInfo.getProgress(), 400);
                    setText(R.id.tv_state, FileUtils.FormetFileSize(mDownloadInfo.getFileLength()));
                    break;
                default:
                    break;
            }
        }

        private void setTvStateRed() {
            setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.colorPrimaryRed));
        }

        private void setTvStateGray() {
            setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.fontColorDeepGray));
        }

        public DownLoadFileRoundProgressBar getProgressBar() {
            return (DownLoadFileRoundProgressBar) getView(R.id.DLR_ProgressBar);
        }

        /**
         * Lets the owner react when a download changes state, such as to update counts elsewhere.
         */
        public void changerDownLoadState() {
            if (onChangeDownLoadListener != null) {
                onChangeDownLoadListener.OnChangeDownLoad();
            }
        }
    }

    /**
     * 获取文件图片列表项显示的图标
     */
    private int getFileIcon(File f, String path) {
        // Matches the text after the last dot, ignoring case. Directories get the folder icon. A
        // path with no dot, an unlisted suffix, or no existing file keeps the default.
        int dotIndex = path.lastIndexOf(".");
        int iconId = R.drawable.ic_file_default;
        if (f.isDirectory()) {
            iconId = R.drawable.ic_file_folder;
        } else if (f.isFile()) {
            if (dotIndex != -1) {
                switch (path.substring(dotIndex + 1).toLowerCase()) {
                    case "doc": //doc,docx
                    case "docx":
                        iconId = R.drawable.ic_file_word;
                        break;
                    case "xls": //excel
                    case "xlsx":
                        iconId = R.drawable.ic_file_excel;
                        break;
                    case "pdf": //pdf
                        iconId = R.drawable.ic_file_pdf;
                        break;
                    case "ppt": //ppt,pptx
                    case "pptx":
                        iconId = R.drawable.ic_file_ppt;
                        break;
                    case "jpg": //jpg
                    case "jpeg":
                        iconId = R.drawable.ic_file_jpg;
                        break;
                    case "png": //png
                        iconId = R.drawable.ic_file_png;
                        break;
                    case "mp4": //mp4
                        iconId = R.drawable.ic_file_mp4;
                        break;
                    case "rar": //rar,zip
                    case "zip":
                        iconId = R.drawable.ic_file_zip;
                        break;
                    case "psd": //psd
                        iconId = R.drawable.ic_file_psd;
                        break;
                    case "dwg": //dwg
                        iconId = R.drawable.ic_file_dwg;
                        break;
                    case "skp"://skp
                        iconId = R.drawable.ic_file_skp;
                        break;
                }
            }
        }
        return iconId;

    }

    public interface OnItemClickListener {
        void onItemClick(int position, DownloadInfo item);
    }

    public interface OnChangeDownLoadListener {
        void OnChangeDownLoad();
    }

    public interface OnEmptyListener {
        void onEmpty();
    }
}
