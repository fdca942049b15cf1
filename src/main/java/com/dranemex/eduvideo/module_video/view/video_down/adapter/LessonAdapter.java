/*
 * Binds each downloadable lesson entry to a row: a title, a duration, a size or status line, and a
 * round progress bar whose state code follows the entry's download status. Rows for a type "2"
 * courseware with a courseware_id, or for live or courseware type "3" with a wk_id, show the
 * download icon, message and progress bar, and other rows hide them. When a row shows a completed
 * download, its wk_idX is added to the list of video folders kept by VideoCacheUtil if it is not
 * already there. Errors during binding go to Bugly instead of being thrown.
 */
package com.dranemex.eduvideo.module_video.view.video_down.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.bugly.crashreport.CrashReport;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.VideoCacheUtil;
import com.dranemex.eduvideo.common.views.down_circle_progress.DownLoadFileRoundProgressBar;
import com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean;

import java.util.List;

public class LessonAdapter extends BaseQuickAdapter<CCVideoDownFileBean, BaseViewHolder> {
    private TextView oldView;

    public LessonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CCVideoDownFileBean mVideoDownFileBean) {
        DownLoadFileRoundProgressBar ivDownVideo = (DownLoadFileRoundProgressBar) baseViewHolder.findView(R.id.iv_down_video);
        // Sets the bar to code 100 first, the same code as DOWNLOAD_WAIT. Statuses that the
        // switches below do not match, such as DOWNLOAD_READY, keep this code.
        ivDownVideo.setState(mVideoDownFileBean.getProgress(), 100);

        try {
            if (mVideoDownFileBean != null) {
                //资料无标题的情况
                if (!TextUtils.isEmpty(mVideoDownFileBean.getCourseware_title())) {
                    baseViewHolder.setText(R.id.tv_video_title, mVideoDownFileBean.getCourseware_title());
                } else {
                    baseViewHolder.setText(R.id.tv_video_title, mVideoDownFileBean.getItem_typestr());
                }
                //有时长才显示
                if (!TextUtils.isEmpty(mVideoDownFileBean.getVideo_duration())) {
                    // The duration gets a minutes suffix. An empty duration clears the text, so a
                    // recycled row does not show an old value.
                    baseViewHolder.setText(R.id.tv_video_time, mVideoDownFileBean.getVideo_duration() + "分钟");
                } else {
                    baseViewHolder.setText(R.id.tv_video_time, "");
                }
                // Wait and ready both show the waiting text, and pause shows its own text. Any
                // other status, an error included, shows the progress text if present, else the HD
                // size with an M suffix, else nothing. For example, an entry with no progress text
                // and hd_video_size "120" shows "120M".
                if (mVideoDownFileBean.getDownStatus() == CCVideoDownFileBean.DOWNLOAD_WAIT || mVideoDownFileBean.getDownStatus() == CCVideoDownFileBean.DOWNLOAD_READY) {
                    baseViewHolder.setText(R.id.tv_video_size, "等待下载…");
                } else if (mVideoDownFileBean.getDownStatus() == CCVideoDownFileBean.DOWNLOAD_PAUSE) {
                    baseViewHolder.setText(R.id.tv_video_size, "已暂停");
                } else {
                    if (!TextUtils.isEmpty(mVideoDownFileBean.getProgressText())) {
                        baseViewHolder.setText(R.id.tv_video_size, mVideoDownFileBean.getProgressText());
                    } else if (!TextUtils.isEmpty(mVideoDownFileBean.getHd_video_size())) {
                        baseViewHolder.setText(R.id.tv_video_size, mVideoDownFileBean.getHd_video_size() + "M");
                    } else {
                        baseViewHolder.setText(R.id.tv_video_size, "");
                    }
                }
            }

            View mIcon = baseViewHolder.findView(R.id.icon);
            View msgV = baseViewHolder.findView(R.id.video_msg);
            // Uses the same selection rule as LessonListViewModel.getViewList to decide which rows
            // get download controls.
            if (!TextUtils.isEmpty(mVideoDownFileBean.getCourseware_id()) && "2".equals(mVideoDownFileBean.getCourseware_type())) {
                ivDownVideo.setVisibility(View.VISIBLE);
                mIcon.setVisibility(View.VISIBLE);
                msgV.setVisibility(View.VISIBLE);
                int downStatus = mVideoDownFileBean.getDownStatus();
                // Maps the download status to the progress bar's state code: wait 100, in progress
                // 200, paused or error 300, complete 400.
                switch (downStatus) {
                    case CCVideoDownFileBean.DOWNLOAD_WAIT:
                        ivDownVideo.setState(mVideoDownFileBean.getProgress(), 100);
                        break;
                    case CCVideoDownFileBean.DOWNLOAD_PROCEED:
                        ivDownVideo.setState(mVideoDownFileBean.getProgress(), 200);
                        break;
                    case CCVideoDownFileBean.DOWNLOAD_PAUSE:
                    case CCVideoDownFileBean.DOWNLOAD_ERROR:
                        ivDownVideo.setState(mVideoDownFileBean.getProgress(), 300);
                        break;
                    case CCVideoDownFileBean.DOWNLOAD_COMPLETE:
                        ivDownVideo.setState(mVideoDownFileBean.getProgress(), 400);
                        // The list from getAllVideoFolder is extended and written back through
                        // insertOrUpdateWkId only when this wk_idX is missing, so binding a
                        // completed row again adds no duplicate. A null list skips the recording.
                        List<String> folder = VideoCacheUtil.getAllVideoFolder();
                        if (folder != null) {
                            if (!folder.contains(mVideoDownFileBean.getWk_idX())) {
                                folder.add(mVideoDownFileBean.getWk_idX());
                                VideoCacheUtil.insertOrUpdateWkId(folder);
                            }
                        }
                        break;
                }
            } else if ("3".equals(mVideoDownFileBean.getLive_type()) || "3".equals(mVideoDownFileBean.getCourseware_type())) {
                // A type "3" entry with no wk_id hides its controls and returns early, before the
                // status switch.
                if (TextUtils.isEmpty(mVideoDownFileBean.getWk_id())) {
                    mIcon.setVisibility(View.GONE);
                    ivDownVideo.setVisibility(View.GONE);
                    msgV.setVisibility(View.GONE);
                    return;
                }
                ivDownVideo.setVisibility(View.VISIBLE);
                mIcon.setVisibility(View.VISIBLE);
                msgV.setVisibility(View.VISIBLE);
                int downStatus = mVideoDownFileBean.getDownStatus();
                switch (downStatus) {
                    case CCVideoDownFileBean.DOWNLOAD_WAIT:
                        ivDownVideo.setState(mVideoDownFileBean.getProgress(), 100);
                        break;
                    case CCVideoDownFileBean.DOWNLOAD_PROCEED:
                        ivDownVideo.setState(mVideoDownFileBean.getProgress(), 200);
                        break;
                    case CCVideoDownFileBean.DOWNLOAD_PAUSE:
                    case CCVideoDownFileBean.DOWNLOAD_ERROR:
                        ivDownVideo.setState(mVideoDownFileBean.getProgress(), 300);
                        break;
                    case CCVideoDownFileBean.DOWNLOAD_COMPLETE:
                        ivDownVideo.setState(mVideoDownFileBean.getProgress(), 400);
                        //下载完成，记录该视频的wk_id
                        List<String> allVideoFolder = VideoCacheUtil.getAllVideoFolder();
                        if (allVideoFolder != null) {
                            if (!allVideoFolder.contains(mVideoDownFileBean.getWk_idX())) {
                                allVideoFolder.add(mVideoDownFileBean.getWk_idX());
                                VideoCacheUtil.insertOrUpdateWkId(allVideoFolder);
                            }
                        }
                        break;
                }
            } else {
                // Rows that match neither rule show no download controls.
                mIcon.setVisibility(View.GONE);
                ivDownVideo.setVisibility(View.GONE);
                msgV.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

}
