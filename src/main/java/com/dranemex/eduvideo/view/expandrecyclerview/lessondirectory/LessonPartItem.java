/*
 * Binds one row of the lesson directory list to a LessonPartEntity. onBindViews caches the child
 * views once. Each onUpdateViews call clears them with resetViews, then branches on the entity's
 * data type (1 to 7) to an init method that sets the name, description, icon, badges and download
 * progress bar. Access comes from LessonDetail ownership plus per-entity URLs or free flags, and
 * onClick applies the same rules before calling the OnLessonPartItemClickListener.
 */
package com.dranemex.eduvideo.view.expandrecyclerview.lessondirectory;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.exception.ErrorCode;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.ccvideo.ccdownload.DownloadController;
import com.dranemex.eduvideo.ccvideo.ccdownload.DownloaderWrapper;
import com.dranemex.eduvideo.module_video.view.cc.view.ccdownload.DownloadInfo;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.LessonPartEntity;
import com.dranemex.eduvideo.interfaces.OnLessonPartItemClickListener;
import com.dranemex.eduvideo.net.NetworkUtils;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.DownLoadRoundProgressBar;
import com.dranemex.eduvideo.view.expandrecyclerview.viewholder.AbstractAdapterItem;

import org.greenrobot.eventbus.EventBus;

public class LessonPartItem extends AbstractAdapterItem implements View.OnClickListener {

    /**
     * Model of the current row, replaced on every onUpdateViews and read later by onClick, so a
     * tap acts on the last bound entity.
     */
    private LessonPartEntity entity;
    /**
     * Set once in the constructor and shared by every bind; its isBelongToUser and isBought flags
     * drive graying, icons, progress-bar visibility and which clicks are forwarded.
     */
    private LessonDetail lessonDetail;
    private Context mContext;
    private TextView tvPartName;
    private TextView tvPartDesc;
    private ImageView ivPartIcon;
    private TextView tvFreeStudy;
    private TextView tvPartMin;
    private LinearLayout llLiving;
    private TextView tvLiving;
    private ImageView ivLiving;
    private ImageView ivRightArrow;
    private DownLoadRoundProgressBar progressBar;
    private TextView tvRightArrow;
    private TextView tvPartServey;
    private ImageView ivPartServey;
    /**
     * onClick calls this directly, so setPartItemClickListener has to run before the row can be
     * tapped.
     */
    private OnLessonPartItemClickListener clickListener;
    private int mPositon, mPositon1;

    public LessonPartItem(Context mContext, LessonDetail lessonDetail) {
        this.mContext = mContext;
        this.lessonDetail = lessonDetail;
    }

    public void setPartItemClickListener(OnLessonPartItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Runs once per inflated view. It caches the views used by every later bind and makes this
     * item the click handler for both the whole row and the download bar, which onClick tells
     * apart by view id.
     */
    @Override
    public void onBindViews(View root) {
        tvPartName = (TextView) root.findViewById(R.id.tv_part_name);
        tvPartDesc = (TextView) root.findViewById(R.id.tv_part_desc);
        tvPartMin = (TextView) root.findViewById(R.id.tv_part_min);
        ivPartIcon = (ImageView) root.findViewById(R.id.iv_part_icon);
        tvFreeStudy = (TextView) root.findViewById(R.id.tv_free_study);
        llLiving = (LinearLayout) root.findViewById(R.id.ll_living);
        ivLiving = (ImageView) root.findViewById(R.id.iv_living);
        tvLiving = (TextView) root.findViewById(R.id.tv_living);
        ivRightArrow = (ImageView) root.findViewById(R.id.iv_right_arrow);
        progressBar = (DownLoadRoundProgressBar) root.findViewById(R.id.DLR_ProgressBar);
        tvRightArrow = (TextView) root.findViewById(R.id.tv_right_arrow);
        tvPartServey = (TextView) root.findViewById(R.id.tv_part_name_servey);
        ivPartServey = (ImageView) root.findViewById(R.id.iv_part_icon_servey);

        root.findViewById(R.id.root).setOnClickListener(this);
        progressBar.setOnClickListener(this);
    }

    @Override
    public void onUpdateViews(Object model, int positon) {
        // resetViews must come first because views are reused between rows and each init method
        // only touches the views it needs. Without it, a video row could keep a live badge or red
        // icon from the previous entity. Unknown data types leave the row in the reset state with
        // an empty name.
        entity = (LessonPartEntity) model;
        resetViews();
        switch (entity.getData_type()) {
            case 1:
                initVideoItem();
                break;
            case 2:
                initLiveItem();
                break;
            case 3:
                initZuoyeItem();
                break;
            case 4:
                initJiaocaiItem();
                break;
            case 5:
                initZiliaoItem();
                break;
            case 6:
                initCeshiItem();
                break;
            case 7:
                initServeyItem();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the normal icon and shows the servey variants, using tvRightArrow as a status label:
     * getIs_over() of 1 gives the finished text and any other value the unfinished one.
     */
    private void initServeyItem() {
        ivPartIcon.setVisibility(View.GONE);
        tvRightArrow.setVisibility(View.VISIBLE);
        tvPartServey.setVisibility(View.VISIBLE);
        ivPartServey.setVisibility(View.VISIBLE);
        if (entity.getIs_over() == 1) {
            tvRightArrow.setText("已完成");
        } else {
            tvRightArrow.setText("未完成");
        }
    }

    /**
     * No ownership check, matching onPartItemClicked, which forwards Ceshi clicks unconditionally.
     */
    private void initCeshiItem() {
        tvPartName.setText(entity.getSub_part_name());
        tvPartDesc.setText(entity.getTrue_rate());
        ivPartIcon.setImageResource(R.drawable.ic_evaluat_page);
        ivRightArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Baseline shared by every data type: empty texts, black name, gray description, only the part
     * icon visible, and the name's right margin at the narrow 60 value.
     */
    private void resetViews() {
        tvPartName.setText("");
        setPartNameBlack();
        setPartDescGray();
        tvPartDesc.setText("");
        tvPartMin.setVisibility(View.GONE);
        tvFreeStudy.setVisibility(View.GONE);
        llLiving.setVisibility(View.GONE);
        ivRightArrow.setVisibility(View.GONE);
        resetPartNameMargin(false);
        progressBar.setVisibility(View.GONE);
        tvRightArrow.setVisibility(View.GONE);
        tvPartServey.setVisibility(View.GONE);
        ivPartServey.setVisibility(View.GONE);
        ivPartIcon.setVisibility(View.VISIBLE);
    }


    //初始化资料view
    private void initZiliaoItem() {
        // Ziliao, Jiaocai and Zuoye rows share one rule. The red icon and arrow appear only when
        // the user owns the lesson and the item URL is non-empty; otherwise the name and icon are
        // gray. onPartItemClicked uses the same test to decide whether to forward the click.
        tvPartName.setText(entity.getZiliaoName());
        if (!lessonDetail.isBelongToUser() ||
                TextUtils.isEmpty(entity.getZiliaoUrl())
                ) {
            setPartNameGray();
            ivPartIcon.setImageResource(R.drawable.ic_lesson_ziliao_gray);
        } else {
            ivPartIcon.setImageResource(R.drawable.ic_lesson_ziliao_red);
            ivRightArrow.setVisibility(View.VISIBLE);
        }
        tvPartDesc.setText(entity.getZiliaoSize());
    }

    //教材view
    private void initJiaocaiItem() {
        tvPartName.setText(entity.getJiaocaiName());
        if (!lessonDetail.isBelongToUser() || TextUtils.isEmpty(entity.getJiaocaiUrl())) {
            setPartNameGray();
            ivPartIcon.setImageResource(R.drawable.ic_lesson_jiaocai_gray);
        } else {
            ivPartIcon.setImageResource(R.drawable.ic_lesson_jiaocai_red);
            ivRightArrow.setVisibility(View.VISIBLE);
        }
        tvPartDesc.setText(entity.getJiaocaiSize());
    }

    //作业view
    private void initZuoyeItem() {
        tvPartName.setText(entity.getZuoyeName());
        if (!lessonDetail.isBelongToUser() || TextUtils.isEmpty(entity.getZuoyeUrl())) {
            setPartNameGray();
            ivPartIcon.setImageResource(R.drawable.ic_lesson_zuoye_gray);
        } else {
            ivPartIcon.setImageResource(R.drawable.ic_lesson_zuoye_red);
            ivRightArrow.setVisibility(View.VISIBLE);
        }
        // The close time goes through Long.parseLong, so a non-numeric value throws
        // NumberFormatException during the bind; an empty value leaves the description blank.
        if (!TextUtils.isEmpty(entity.getZuoyeCloseTime())) {
            tvPartDesc.setText("截止" + TimeUtil.timeFormatMD(Long.parseLong(entity.getZuoyeCloseTime())));
        }
    }

    //直播view
    private void initLiveItem() {
        tvPartName.setText(entity.getLive_name());
        if (!TextUtils.isEmpty(entity.getStartTime())) {
            tvPartDesc.setText(TimeUtil.parseTime(entity.getStartTime()));
        }
        // The name is grayed only when the lesson is not owned and the live is not free, the same
        // test onPartItemClicked uses to allow a live click.
        if (!lessonDetail.isBelongToUser() && !entity.liveIsFree()) {
            setPartNameGray();
        }
        // Times are compared in seconds. An empty start or end becomes 0: with start 0 the
        // not-started branch never runs, and with end 0 the row falls to the ended branch.
        // Example: start 1000, end 4600 and now 2000 show the live badge; now 5000 hides it.
        long startTime = TextUtils.isEmpty(entity.getStartTime()) ? 0 : Long.parseLong(entity.getStartTime());
        long endTime = TextUtils.isEmpty(entity.getEndTime()) ? 0 : Long.parseLong(entity.getEndTime());
        long currentTime = System.currentTimeMillis() / 1000;
        if (currentTime < startTime) {
            //直播未开始
            ivPartIcon.setImageResource(R.drawable.ic_lesson_live_gray);
            showNotLiving();
        } else if (currentTime < endTime) {
            //直播中
            ivPartIcon.setImageResource(R.drawable.ic_lesson_live_red);
            showIsLiving();
        } else {
            //直播已结束
            ivPartIcon.setImageResource(R.drawable.ic_lesson_live_red);
            llLiving.setVisibility(View.GONE);
        }
        if (lessonDetail.isBelongToUser()) {
            //回放视频下载
            if (entity.getData_type() == 2 && !TextUtils.isEmpty(entity.getPlayback()) && !TextUtils.isEmpty(entity.getWk_id())) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        // Progress is drawn before handlerException, so a failing wrapper still appears on this
        // bind and only disappears on later ones.
        updateLiveProgressBar();
        handlerException();
    }


    //直播下载进度条
    private void updateLiveProgressBar() {
        // Converts the wrapper's percentage into bytes for the bar. The length is multiplied
        // before dividing by 100 so the long arithmetic keeps precision, e.g. length 2,000,000 at
        // 35 gives 700,000. With no length the bar gets max 0; with no wrapper it also gets status
        // -1.
        DownloaderWrapper wrapper = entity.getDownloaderWrapper();
        long progress;
        long fileSize;
        if (wrapper != null) {
            DownloadInfo downloadInfo = wrapper.getDownloadInfo();
            if (downloadInfo.getFileLength() != null) {
                fileSize = downloadInfo.getFileLength();
                progress = fileSize * downloadInfo.getProgress() / 100;
            } else {
                progress = 0;
                fileSize = 0;
            }
            progressBar.setMax(fileSize);
            progressBar.setState(progress, wrapper.getStatus());
        } else {
            progressBar.setMax(0);
            progressBar.setState(0, -1);
        }
    }


    private void initVideoItem() {
        // Three access states. An owned lesson shows the red icon. A not-owned IsDome entity shows
        // the red icon, the free-study badge and the wider name margin. Anything else is grayed.
        // Study progress depends on isBought rather than ownership: getMins_hund of 100 prints the
        // finished text, any other value prints it as a percentage.
        tvPartName.setText(entity.getPart_name());
        // 判断学习中
        if (lessonDetail.isBelongToUser()) {
            ivPartIcon.setImageResource(R.drawable.ic_lesson_play_red);
            tvFreeStudy.setVisibility(View.GONE);
        } else if (entity.IsDome()) {
            ivPartIcon.setImageResource(R.drawable.ic_lesson_play_red);
            tvFreeStudy.setVisibility(View.VISIBLE);
            resetPartNameMargin(true);
        } else {
            setPartNameGray();
            ivPartIcon.setImageResource(R.drawable.ic_lesson_play_gray);
            tvFreeStudy.setVisibility(View.GONE);
        }
        if (lessonDetail.isBought() || entity.IsDome()) {
            tvPartMin.setVisibility(View.VISIBLE);
            if (entity.getMins_hund() == 100) {
                tvPartMin.setText("已学完");
            } else {
                tvPartMin.setText("已学" + entity.getMins_hund() + "%");
            }
        } else {
            tvPartMin.setVisibility(View.GONE);
        }
        //下载进度条的显示与隐藏
        if (lessonDetail.isBelongToUser() && entity.getData_type() == 1 && entity.isExistCCId()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        updateVideoProgressBar();
        handlerException();
    }

    /**
     * Returns early with no wrapper or no DownloadInfo, and does nothing when the info holds no
     * exception.
     */
    private void handlerException() {
        DownloaderWrapper wrapper = entity.getDownloaderWrapper();
        if (wrapper == null) {
            return;
        }
        DownloadInfo downloadInfo = wrapper.getDownloadInfo();
        if (downloadInfo == null) {
            return;
        }
        HuodeException exception = downloadInfo.getException();
        if (exception != null) {
            LogUtil.v("if (exception.getErrorCode() != ErrorCode.NETWORK_ERROR) exception.getErrorCode():--->" + exception.getErrorCode());
            // Every download error except NETWORK_ERROR cancels the download and
            // detaches the wrapper. After that, later binds show the no-download state.
            if (exception.getErrorCode() != ErrorCode.NETWORK_ERROR) {
                DownloadController.cancelDownloadInfo(wrapper);
                entity.setDownloaderWrapper(null);
            }
        }
    }


    //下载进度条
    private void updateVideoProgressBar() {
        // Builds the description and the bar state together. The default text is minutes plus
        // size, dropping the size when it is null or exactly "0.00M"; mins 12 and size 35.20M give
        // "12分钟 35.20M". With a known length, status 300, 200, 100 or 400 replaces that text,
        // status 200 also turns it red, and other statuses keep the default. Spaces are stripped
        // from the progress text.
        DownloaderWrapper wrapper = entity.getDownloaderWrapper();
        long progress;
        long fileSize;
        String desc = "";
        if (entity.getCcvideo_size()==null||"0.00M".equals(entity.getCcvideo_size())) {
            desc = String.format("%s分钟", entity.getMins());
        } else {
            desc = String.format("%s分钟 %s", entity.getMins(), entity.getCcvideo_size());
        }
        if (wrapper != null) {
            DownloadInfo downloadInfo = wrapper.getDownloadInfo();
            if (downloadInfo.getFileLength() != null) {
                fileSize = downloadInfo.getFileLength();
                progress = fileSize * downloadInfo.getProgress() / 100;
                if (downloadInfo.getStatus() == 300) {
                    desc = downloadInfo.getProgressText().replace(" ", "");
                } else if (downloadInfo.getStatus() == 200) {
                    desc = String.format("正在下载 %s", downloadInfo.getProgressText().replace(" ", ""));
                    setPartDescRed();
                } else if (downloadInfo.getStatus() == 100) {
                    desc = "正在等待...";
                } else if (downloadInfo.getStatus() == 400) {
                    desc = String.format("%s分钟 %s", entity.getMins(), downloadInfo.getProgressText().replace(" ", ""));
                }
                // This check comes last so it overrides statuses 200 and 100, including the red
                // set just above; resetViews restores gray on the next bind.
                if (!NetworkUtils.isNetworkAvailable(mContext) && (downloadInfo.getStatus() == 200 || downloadInfo.getStatus() == 100)) {
                    setPartDescGray();
                    desc = "正在等待网络...";
                }
            } else {
                // Without a length, the DownloadInfo's own progress text is seeded as zero out of
                // the entity size, while the row keeps the default description.
                downloadInfo.setProgressText(String.format("0M / %s", entity.getCcvideo_size()));
                progress = 0;
                fileSize = 0;
            }
            progressBar.setMax(fileSize);
            progressBar.setState(progress, wrapper.getStatus());
        } else {
            progressBar.setMax(0);
            progressBar.setState(0, -1);
        }
        tvPartDesc.setText(desc);
    }

    /**
     * Uses the wider name margin to leave room for the badge; the playing image loads through
     * ZLImageLoader from a resource URI, while showNotLiving sets its icon directly.
     */
    private void showIsLiving() {
        llLiving.setVisibility(View.VISIBLE);
        resetPartNameMargin(true);
        setLivingRed();
        tvLiving.setText("直播中");
        ZLImageLoader.getInstance().displayImage(mContext, ZLImageLoader.getUriFromResource(mContext, R.drawable.play), ivLiving);
    }

    private void showNotLiving() {
        llLiving.setVisibility(View.VISIBLE);
        resetPartNameMargin(true);
        setLivingGray();
        tvLiving.setText("未开始");
        ivLiving.setImageResource(R.drawable.ic_lesson_yuyue_gray);
    }

    private void setLivingRed() {
        llLiving.setBackgroundResource(R.drawable.shape_corners_red);
        tvLiving.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryRed));
    }

    private void setLivingGray() {
        llLiving.setBackgroundResource(R.drawable.shape_corners_gray);
        tvLiving.setTextColor(mContext.getResources().getColor(R.color.colorGray999));
    }

    private void setPartNameBlack() {
        tvPartName.setTextColor(mContext.getResources().getColor(R.color.fontColor333));
    }

    private void setPartNameGray() {
        tvPartName.setTextColor(mContext.getResources().getColor(R.color.colorGray999));
    }


    private void setPartDescRed() {
        tvPartDesc.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryRed));
    }

    private void setPartDescGray() {
        tvPartDesc.setTextColor(mContext.getResources().getColor(R.color.colorGray999));
    }

    /**
     * true is passed whenever a badge (live state or free study) sits beside the name, giving 100
     * against 60 for a plain row.
     */
    private void resetPartNameMargin(boolean isLiving) {
        if (isLiving) {
            setPartNameMarginRight(100);
        } else {
            setPartNameMarginRight(60);
        }
    }

    private void setPartNameMarginRight(int marginRight) {
        // The cast requires the name view's parent to be a ConstraintLayout; the right margin goes
        // through DensityUtil.dip2px, the other margins are zeroed, and the params are set again
        // so the change is applied.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPartName.getLayoutParams();
        layoutParams.setMargins(0, 0, DensityUtil.dip2px(mContext, marginRight), 0);
        tvPartName.setLayoutParams(layoutParams);
    }

    //条目及下载按钮点击事件
    @Override
    public void onClick(View v) {
        // The download bar forwards to onVideoDownloadClicked for video and live rows alike, with
        // no access check here, because the bar is visible only when the bind allowed it.
        switch (v.getId()) {
            case R.id.root:
                onPartItemClicked();
                LogUtil.v("lessonPartItem 457 mPosition-----> 点击：" + mPositon1);
                break;

            case R.id.DLR_ProgressBar:
                clickListener.onVideoDownloadClicked(entity);
                break;
        }
    }

    /**
     * Video clicks always reach the listener, and entities without a cc id also post an EventBus
     * message with code 460 and an empty payload. The other types repeat the bind-time access
     * rules, so a tap on a grayed row does nothing.
     */
    private void onPartItemClicked() {
        switch (entity.getData_type()) {
            case 1://视频
                //判断是否含有ccid
                if (entity.isExistCCId()) {
                    clickListener.onVideoItemClicked(entity, lessonDetail);
                } else {
                    clickListener.onVideoItemClicked(entity, lessonDetail);
                    EventBus.getDefault().post(new EventBusMessage<>(460, ""));
                }
                break;
            case 2://直播
                if (lessonDetail.isBelongToUser() || entity.liveIsFree()) {
                    clickListener.onLiveItemClicked(entity, lessonDetail);
                }
                break;
            case 3://作业
                if (lessonDetail.isBelongToUser()
                        && !TextUtils.isEmpty(entity.getZuoyeUrl())
                        ) {
                    clickListener.onZuoyeItemClicked(entity);
                }
                break;
            case 4://教材
                if (lessonDetail.isBelongToUser()
                        && !TextUtils.isEmpty(entity.getJiaocaiUrl())
                        ) {
                    clickListener.onJiaocaiItemClicked(entity);
                }
                break;
            case 5://资料
                if (lessonDetail.isBelongToUser()
                        && !TextUtils.isEmpty(entity.getZiliaoUrl())
                        ) {
                    clickListener.onZiliaoItemClicked(entity);
                }
                break;
            case 6://测试
                clickListener.onCeshiItemClicked(entity);
                break;
            case 7://问卷调查
                clickListener.onServeyItemClicked(entity);
                break;
            default:

                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_lesson_part_item;
    }

    @Override
    public void onSetViews() {

    }
}
