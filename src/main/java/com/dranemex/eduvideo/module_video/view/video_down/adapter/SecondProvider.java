package com.dranemex.eduvideo.module_video.view.video_down.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.bugly.crashreport.CrashReport;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.down_circle_progress.DownLoadFileRoundProgressBar;
import com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean;

/**
 * Binds one child row of the lesson tree from its download record: the title with an optional type
 * prefix, the duration in minutes, a size or progress text, and a round progress bar whose state
 * code follows the download status. A null record leaves the row as it was. Any exception while
 * binding is sent to crash reporting and not rethrown, so a row can end up partly updated.
 */
public class SecondProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // View type 2 marks child rows; parent rows use type 1.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lesson_list_second_item;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        try{
            SecondNode secondNode = (SecondNode) data;
            CCVideoDownFileBean entity = secondNode.getData();
            // With a null record no view is set, so a recycled row keeps its earlier content.
            if (entity != null){
                if (!TextUtils.isEmpty(entity.getItem_typestrX())){
                    // For example, type "视频" and title "Intro" give "视频: Intro"; with an empty
                    // type only the title is shown.
                    helper.setText(R.id.tv_video_title, entity.getItem_typestrX()+ ": " + entity.getTitle());
                }else {
                    helper.setText(R.id.tv_video_title, entity.getTitle());
                }
                // Duration text is set only when present; otherwise the view is cleared.
                if (entity.getExtendX() != null && !TextUtils.isEmpty(entity.getExtendX().getVideo_duration())){
                    helper.setText(R.id.tv_video_time, entity.getExtendX().getVideo_duration()+"分钟");
                }else {
                    helper.setText(R.id.tv_video_time, "");
                }

                // A waiting item always shows the waiting text; otherwise the progress text comes
                // first, then the HD size plus "M", then an empty string.
                if (entity.getStatus()== CCVideoDownFileBean.DOWNLOAD_WAIT){//等待
                    helper.setText(R.id.tv_video_size, "等待下载…");
                }else {

                    if (!TextUtils.isEmpty(entity.getProgressText())){
                        helper.setText(R.id.tv_video_size, entity.getProgressText());
                    }else {
                        if (entity.getExtendX() != null && !TextUtils.isEmpty(entity.getExtendX().getHd_video_size())){
                            helper.setText(R.id.tv_video_size, entity.getExtendX().getHd_video_size()+"M");
                        }else {
                            helper.setText(R.id.tv_video_size, "");
                        }
                    }

                }

                DownLoadFileRoundProgressBar fileRoundProgressBar = helper.findView(R.id.iv_down_video);
                // Complete maps to state 400, paused or failed to 300, in progress to 200 and
                // waiting to 100; any other status leaves the bar as it was.
                switch (entity.getStatus()){
                    case CCVideoDownFileBean.DOWNLOAD_COMPLETE:
                        fileRoundProgressBar.setState(entity.getProgress(),400);
                        break;
                    case CCVideoDownFileBean.DOWNLOAD_PAUSE:
                    case CCVideoDownFileBean.DOWNLOAD_ERROR:
                        fileRoundProgressBar.setState(entity.getProgress(),300);
                        break;
                    case CCVideoDownFileBean.DOWNLOAD_PROCEED:
                        fileRoundProgressBar.setState(entity.getProgress(),200);
                        break;
                    case CCVideoDownFileBean.DOWNLOAD_WAIT:
                        fileRoundProgressBar.setState(entity.getProgress(),100);
                        break;
                }
            }
        }catch (Exception e){
            // Reports the exception to crash reporting instead of letting it escape the adapter.
            CrashReport.postCatchedException(e);
        }
    }
}
