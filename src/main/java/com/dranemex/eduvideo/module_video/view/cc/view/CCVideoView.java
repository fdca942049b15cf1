/*
 * Builds the recorded-lesson player view through its Builder, whose onCreate fills the fields and
 * calls init to inflate the controls and create the DWMediaPlayer. A downloaded file starts
 * preparing in init, and an online lesson when startPayVideo is called. onPrepared then restores
 * the saved position, applies the speed and starts playback. Control state is shared through
 * isPrepared and isStatus, and one main-thread Handler runs both the progress tick and the delayed
 * hiding of the controls. Pause, resume, seek and speed changes are reported to the
 * IMediaPlayActionListener, and positions are kept per wk id in VideoCacheUtil.
 */
package com.dranemex.eduvideo.module_video.view.cc.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.VideoCacheUtil;
import com.dranemex.eduvideo.databinding.VideoLayoutCoverBinding;
import com.dranemex.eduvideo.module_video.view.cc.view.adapter.ItemBean;
import com.dranemex.eduvideo.module_video.view.cc.view.adapter.VolumeAdapter;
import com.dranemex.eduvideo.module_video.view.cc.view.bean.VideoParams;
import com.dranemex.eduvideo.module_video.view.cc.view.pop.PopSpeed;
import com.dranemex.eduvideo.network.bean.video.PlayVideoInfo;
import com.dranemex.eduvideo.service.IMediaPlayActionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The recorded-lesson player: the CC player (online by video id, or a downloaded file) under the
 * video_layout_cover controls. It resumes a lesson where it was left (the position is kept per
 * wk id), and reports collect, share, next, completion and errors to its OnCCViewListener.
 */
public class CCVideoView extends RelativeLayout {

    /**
     * Callbacks to the hosting screen: onNext, doCollect and doShare come from button taps,
     * playError and tryPlay from the error and retry paths, onCompletion from the end of playback,
     * onSingleTap from a tap on the video, and onButtonsVisibility whenever the controls are shown
     * or hidden.
     */
    public interface OnCCViewListener {
        void doCollect();

        void playError();

        void payStatus(int is_free);

        void onNext();

        void onCompletion();

        void onSingleTap();

        void tryPlay();

        void onButtonsVisibility(boolean isVisbility);

        void doShare();
    }

    /**
     * Controls hide by themselves this long after they were shown.
     */
    private static final long CONTROLS_HIDE_DELAY = 5000;

    /**
     * Created in init, which only Builder.onCreate calls; a view made by a constructor alone has
     * no player and no controls.
     */
    public DWMediaPlayer player;
    /**
     * The speed in use, 1.0 normal.
     */
    public float nowSpeed = 1.0f;
    public ImageView ivFullscreen;
    public ImageView ivCollect;
    public ImageView ivPlay;
    public ImageView ivNext;
    /**
     * Set from outside this class; when true the next button only shows a toast instead of calling
     * onNext.
     */
    public boolean isNoNextVideo;
    /**
     * True from onPrepared until an error, a new startPayVideo or onDestroy; play, pause, progress
     * and seeking do nothing while it is false.
     */
    public boolean isPrepared;
    /**
     * True while the user wants the video playing, false after a pause, completion or error.
     */
    public boolean isStatus;

    private Activity mActivity;
    private Application mContext;
    private OnCCViewListener mListener;
    private IMediaPlayActionListener mMediaPlayActionListener;
    private VideoParams mCurrentPlayPart;
    private boolean mIsLocalPlay;
    private boolean mForceHorizontalScreen;
    private String mPath;
    private String mApiKey;
    private String mUserId;
    private String mVideoId;
    private String mAuthCode;
    private String mTitle;
    private VideoLayoutCoverBinding mBinding;
    private PopSpeed mPopSpeed;
    private VolumeAdapter mDefinitionAdapter;
    private final List<Integer> mDefinitionValues = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Refreshes the progress each second while the player runs and stops rescheduling itself once
     * it is paused or finished, so a play started at 0 shows 00:00, 00:01, 00:02 and so on.
     */
    private final Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (player != null && player.isPlaying()) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };
    private final Runnable mHideControls = () -> setLayoutVisibility(View.GONE, false);

    public CCVideoView(Context context) {
        super(context);
    }

    public CCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        // The controls are inflated from mActivity, so the Builder must have set it before init
        // runs.
        mBinding = VideoLayoutCoverBinding.inflate(LayoutInflater.from(mActivity), this, true);
        ivFullscreen = mBinding.ivFullscreen;
        ivCollect = mBinding.collect;
        ivPlay = mBinding.ivPlay;
        ivNext = mBinding.ivNext;
        ivNext.setVisibility(GONE);
        mBinding.videoLoading.setVisibility(VISIBLE);
        mBinding.tvVideoClickTry.setVisibility(GONE);
        mBinding.relaVolumeMenu.setVisibility(GONE);

        player = new DWMediaPlayer();
        // The listeners are in place before prepareAsync is called, here or in startPayVideo, so
        // the outcome of preparing reaches onPrepared or onError.
        player.setOnPreparedListener(p -> onPrepared());
        player.setOnCompletionListener(p -> onCompletion());
        player.setOnErrorListener(this::onError);
        initEvent();

        if (mIsLocalPlay) {
            // A downloaded file plays as it is: no collect, share or definition.
            mBinding.localHideTop.setVisibility(GONE);
            mBinding.localHideBottom.setVisibility(GONE);
            player.setDataSource(mPath);
            player.prepareAsync();
        }
        // A forced landscape view turns the screen at once, and the back button then closes the
        // screen instead of turning it back.
        if (mForceHorizontalScreen) {
            ScreenUtils.setLandscape(mActivity);
        }
        chooseTitle();
    }

    private void initEvent() {
        mBinding.ivVideoBack.setOnClickListener(v -> {
            if (ScreenUtils.isLandscape() && !mForceHorizontalScreen) {
                ScreenUtils.setPortrait(mActivity);
            } else {
                mActivity.onBackPressed();
            }
        });
        // Passing isPlaying makes the button a toggle: a playing video pauses, a paused one plays.
        ivPlay.setOnClickListener(v -> changePlayStatus(player.isPlaying()));
        // The big centre button always asks for play.
        mBinding.ivVideoStartPlay.setOnClickListener(v -> changePlayStatus(false));
        ivNext.setOnClickListener(v -> {
            if (isNoNextVideo) {
                ToastUtils.showShort("暂无下一节");
            } else if (mListener != null) {
                mListener.onNext();
            }
        });
        ivFullscreen.setOnClickListener(v -> {
            if (ScreenUtils.isPortrait()) {
                ScreenUtils.setLandscape(mActivity);
            } else {
                ScreenUtils.setPortrait(mActivity);
            }
        });
        ivCollect.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.doCollect();
            }
        });
        mBinding.share.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.doShare();
            }
        });
        View.OnClickListener speedClick = v -> showSpeedMenu(v);
        mBinding.tvSpeed.setOnClickListener(speedClick);
        mBinding.ivSpeedH.setOnClickListener(speedClick);
        mBinding.ivSpeedV.setOnClickListener(speedClick);
        mBinding.tvDefinition.setOnClickListener(v -> showDefinitionMenu());
        mBinding.lockScreen.setOnClickListener(v -> {
            // While locked the controls hide, and taps on the video are ignored until the lock is
            // tapped again.
            v.setSelected(!v.isSelected());
            ToastUtils.showShort(v.isSelected() ? "已锁定屏幕" : "已解开屏幕");
            setLayoutVisibility(v.isSelected() ? GONE : VISIBLE, true);
        });
        mBinding.tvVideoClickTry.setOnClickListener(v -> {
            // Tries the same video again after an error.
            mBinding.tvVideoClickTry.setVisibility(GONE);
            mBinding.videoLoading.setVisibility(VISIBLE);
            // reset clears the failed source before the same one is set again: the file path for
            // local play, or the CC values stored by startPayVideo.
            player.reset();
            if (mIsLocalPlay) {
                player.setDataSource(mPath);
            } else {
                player.setVideoPlayInfo(mVideoId, mUserId, mApiKey, mAuthCode, mContext);
            }
            player.prepareAsync();
            if (mListener != null) {
                mListener.tryPlay();
            }
        });
        mBinding.skbVideoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Position when the drag began, kept so the seek report can give both ends.
            private int mFrom;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only drags change the time text here; during playback showProgress sets it.
                    mBinding.tvVideoTimeCurrent.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mFrom = player.getCurrentPosition();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!isPrepared) {
                    return;
                }
                player.seekTo(seekBar.getProgress());
                if (mMediaPlayActionListener != null) {
                    // The report is in whole seconds: a drag from 65400 ms to 120000 ms is sent as
                    // "65" and "120".
                    mMediaPlayActionListener.startServiceReportSeek(String.valueOf(mFrom / 1000), String.valueOf(seekBar.getProgress() / 1000));
                }
                showProgress();
            }
        });
        mBinding.videPlayLayout.setOnClickListener(v -> {
            if (mBinding.lockScreen.isSelected()) {
                return;
            }
            // A tap shows the controls when the bottom bar is hidden and hides them when it is
            // shown.
            boolean show = mBinding.layoutBottomControl.getVisibility() != VISIBLE;
            setLayoutVisibility(show ? VISIBLE : GONE, true);
            if (mListener != null) {
                mListener.onSingleTap();
            }
        });
    }

    /**
     * Plays a lesson of the CC service. The values are the decrypted key, account and video id,
     * and the verification code "videoid=...&payer_name=...&check_code=...".
     */
    public void startPayVideo(String apiKey, String userId, String videoId, String authCode) {
        // isPrepared is cleared first, so the controls ignore play taps until the new video is
        // ready.
        isPrepared = false;
        mBinding.videoLoading.setVisibility(VISIBLE);
        mBinding.tvVideoClickTry.setVisibility(GONE);
        // The values are kept so the retry button can set the same video again.
        mApiKey = apiKey;
        mUserId = userId;
        mVideoId = videoId;
        mAuthCode = authCode;
        player.setVideoPlayInfo(videoId, userId, apiKey, authCode, mContext);
        player.prepareAsync();
    }

    private void onPrepared() {
        isPrepared = true;
        mBinding.videoLoading.setVisibility(GONE);
        mBinding.thumbImage.setVisibility(GONE);
        mBinding.videCenterControl.setVisibility(GONE);
        // The seek bar and bottom bar run in milliseconds, the unit of getDuration and
        // getCurrentPosition.
        mBinding.skbVideoProgress.setMax(player.getDuration());
        mBinding.bottomProgressbar.setMax(player.getDuration());
        mBinding.tvVideoTimeTotal.setText(formatTime(player.getDuration()));
        initDefinitions();
        // Goes on from where this lesson was left, unless it had been watched to the end.
        String wkId = getWkId();
        if (!TextUtils.isEmpty(wkId)) {
            int last = VideoCacheUtil.selectPlayTimeByWkId(wkId);
            // A stored 0, written on completion, leaves the lesson at its start; a stored 120000
            // in a 600000 ms lesson resumes at 02:00.
            if (last > 0 && last < player.getDuration()) {
                player.seekTo(last);
            }
        }
        // The speed chosen earlier carries over, as nowSpeed is kept across startPayVideo calls.
        player.setSpeed(nowSpeed);
        // isPrepared was set above, which changePlayStatus needs before it starts playback.
        changePlayStatus(false);
        setLayoutVisibility(VISIBLE, true);
    }

    private void onCompletion() {
        isStatus = false;
        mHandler.removeCallbacks(mProgressTick);
        showProgress();
        ivPlay.setImageResource(R.drawable.video_small_begin);
        String wkId = getWkId();
        if (!TextUtils.isEmpty(wkId)) {
            // Position 0 is stored so the next play starts from the beginning.
            VideoCacheUtil.insertOrUpdatePlayTimeByWkId(wkId, 0, false);
        }
        if (mListener != null) {
            mListener.onCompletion();
        }
    }

    private void onError(DWMediaPlayer p, HuodeException e) {
        Logger.v("CC播放错误：" + e.getDetailMessage());
        isPrepared = false;
        isStatus = false;
        mBinding.videoLoading.setVisibility(GONE);
        mBinding.videCenterControl.setVisibility(VISIBLE);
        mBinding.tvVideoClickTry.setText(mContext.getString(R.string.video_str_play_error));
        mBinding.tvVideoClickTry.setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.playError();
        }
    }

    /**
     * Pauses (true) or plays (false), and reports the change.
     */
    public void changePlayStatus(boolean isPause) {
        if (player == null || !isPrepared) {
            return;
        }
        // The reported position is taken before the state changes and is in whole seconds, e.g.
        // 125400 ms gives "125".
        String position = String.valueOf(player.getCurrentPosition() / 1000);
        if (isPause) {
            player.pause();
            isStatus = false;
            ivPlay.setImageResource(R.drawable.video_small_begin);
            mHandler.removeCallbacks(mProgressTick);
            String wkId = getWkId();
            if (!TextUtils.isEmpty(wkId)) {
                // A pause stores the position so the lesson can resume there.
                VideoCacheUtil.insertOrUpdatePlayTimeByWkId(wkId, player.getCurrentPosition(), true);
            }
            if (mMediaPlayActionListener != null) {
                mMediaPlayActionListener.startServiceReportPause(position);
            }
        } else {
            player.start();
            isStatus = true;
            ivPlay.setImageResource(R.drawable.video_small_stop);
            // Any pending tick is removed before a new one is posted, so only one progress loop
            // runs however often play is pressed.
            mHandler.removeCallbacks(mProgressTick);
            mHandler.post(mProgressTick);
            if (mMediaPlayActionListener != null) {
                mMediaPlayActionListener.startServiceReportResume(position);
            }
        }
    }

    /**
     * Shows or hides the title bar and the bottom controls. With autoHide they hide again after
     * a while.
     */
    public void setLayoutVisibility(int visibility, boolean autoHide) {
        if (mBinding == null) {
            return;
        }
        // A pending hide is cancelled first, so each show starts a fresh 5 s delay.
        mHandler.removeCallbacks(mHideControls);
        mBinding.videoLinPlayerTitle.setVisibility(visibility);
        mBinding.layoutBottomControl.setVisibility(visibility);
        // The thin bottom progress bar stands in for the controls: visible when they are hidden,
        // hidden when they show.
        mBinding.bottomProgressbar.setVisibility(visibility == VISIBLE ? GONE : VISIBLE);
        if (visibility != VISIBLE) {
            // The definition menu closes with the controls so it is not left open over the video.
            mBinding.relaVolumeMenu.setVisibility(GONE);
        }
        if (mListener != null) {
            mListener.onButtonsVisibility(visibility == VISIBLE);
        }
        if (visibility == VISIBLE && autoHide) {
            mHandler.postDelayed(mHideControls, CONTROLS_HIDE_DELAY);
        }
    }

    public void setVideoInfo(PlayVideoInfo.ResultBean videoInfo) {
        if (videoInfo == null) {
            return;
        }
        // "1" in is_collect shows the red collected icon; any other value shows the plain one.
        if ("1".equals(videoInfo.getIs_collect())) {
            ivCollect.setImageResource(R.drawable.base_red_shou_cang);
        } else {
            ivCollect.setImageResource(R.drawable.base_video_lesson_collect);
        }
        if (videoInfo.getInfo() != null && !TextUtils.isEmpty(videoInfo.getInfo().getThumb())) {
            Glide.with(mContext).load(videoInfo.getInfo().getThumb()).into(mBinding.thumbImage);
        }
    }

    public void setMediaPlayActionListener(IMediaPlayActionListener mediaPlayActionListener) {
        this.mMediaPlayActionListener = mediaPlayActionListener;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * The title goes to the bar of the current orientation.
     */
    public void chooseTitle() {
        // Both title views get the text and only the one for the current orientation is shown,
        // along with the matching fullscreen icon; init and every configuration change call this.
        boolean landscape = ScreenUtils.isLandscape();
        mBinding.tvVideoTitle.setText(mTitle);
        mBinding.tvVideoTitleLand.setText(mTitle);
        mBinding.tvVideoTitle.setVisibility(landscape ? GONE : VISIBLE);
        mBinding.tvVideoTitleLand.setVisibility(landscape ? VISIBLE : GONE);
        ivFullscreen.setImageResource(landscape ? R.drawable.full_suoxiao : R.drawable.full_fangda);
    }

    /**
     * Keeps the position reached in this lesson, so the next play goes on from there.
     */
    public void getUserLessonTime() {
        String wkId = getWkId();
        // Does nothing before the video is prepared or without a wk id, so a failed load does not
        // overwrite the stored position.
        if (player != null && isPrepared && !TextUtils.isEmpty(wkId)) {
            VideoCacheUtil.insertOrUpdatePlayTimeByWkId(wkId, player.getCurrentPosition(), false);
        }
    }

    public void onDestroy() {
        // Removing all callbacks stops both the progress tick and the pending hide, so neither
        // runs after release.
        mHandler.removeCallbacksAndMessages(null);
        if (mPopSpeed != null) {
            mPopSpeed.dismiss();
        }
        if (player != null) {
            player.release();
        }
        isPrepared = false;
        isStatus = false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        chooseTitle();
    }

    private void showSpeedMenu(View anchor) {
        // The popup is built on first use and reused afterwards; each showing drops down from the
        // tapped view.
        if (mPopSpeed == null) {
            mPopSpeed = new PopSpeed(mActivity, anchor);
            mPopSpeed.setDisListener(() -> {
            });
            mPopSpeed.setSpeedsClickListener(speed -> {
                // nowSpeed keeps the choice so onPrepared applies it to the next video; 1.5 shows
                // as "1.5X".
                nowSpeed = speed;
                player.setSpeed(speed);
                mBinding.tvSpeed.setText(speed + "X");
                if (mMediaPlayActionListener != null) {
                    mMediaPlayActionListener.startServiceReportSpeed(speed);
                }
                mPopSpeed.dismiss();
            });
        }
        mPopSpeed.showAsDropDown(anchor, ScreenUtils.isLandscape());
    }

    private void initDefinitions() {
        Map<String, Integer> definitions = player.getDefinitions();
        // The items and mDefinitionValues are filled in the same order, so a clicked position
        // picks the matching value.
        mDefinitionValues.clear();
        List<ItemBean> items = new ArrayList<>();
        String current = null;
        for (Map.Entry<String, Integer> entry : definitions.entrySet()) {
            boolean checked = entry.getValue() == player.getDefinition();
            if (checked) {
                current = entry.getKey();
            }
            items.add(new ItemBean(entry.getKey(), checked));
            mDefinitionValues.add(entry.getValue());
        }
        // With no definitions from the player the definition button is hidden.
        mBinding.tvDefinition.setVisibility(items.isEmpty() ? GONE : VISIBLE);
        if (current != null) {
            mBinding.tvDefinition.setText(current);
        }
        // The adapter and its click handler are set up once; later calls only replace the items.
        if (mDefinitionAdapter == null) {
            mDefinitionAdapter = new VolumeAdapter();
            mBinding.recyclerVolumeMenu.setLayoutManager(new LinearLayoutManager(mContext));
            mBinding.recyclerVolumeMenu.setAdapter(mDefinitionAdapter);
            mDefinitionAdapter.setOnItemClickListener((adapter, view, position) -> {
                player.setDefinition(mContext, mDefinitionValues.get(position));
                mBinding.relaVolumeMenu.setVisibility(GONE);
                // The list is rebuilt so the check and the button text move to the chosen
                // definition.
                initDefinitions();
            });
        }
        mDefinitionAdapter.setNewData(items);
    }

    private void showDefinitionMenu() {
        mBinding.relaVolumeMenu.setVisibility(mBinding.relaVolumeMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    private void showProgress() {
        if (player == null || !isPrepared) {
            return;
        }
        int position = player.getCurrentPosition();
        mBinding.skbVideoProgress.setProgress(position);
        mBinding.bottomProgressbar.setProgress(position);
        mBinding.tvVideoTimeCurrent.setText(formatTime(position));
    }

    private String getWkId() {
        return mCurrentPlayPart != null ? mCurrentPlayPart.getWkId() : null;
    }

    private static String formatTime(int millis) {
        int seconds = millis / 1000;
        // Minutes are not wrapped into hours: 3725000 ms gives 3725 s and "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Collects the view's settings; onCreate copies them into a new view and then calls init, so
     * every needed setter must come before it.
     */
    public static class Builder {
        private Application context;
        private Activity activity;
        private OnCCViewListener onCCViewListener;
        private VideoParams currentPlayPart;
        private boolean localPlay;
        private boolean forceHorizontalScreen;
        private String path;

        /**
         * The Application goes to the CC player calls, Glide, the string lookups and the
         * definition list.
         */
        public Builder with(Application context) {
            this.context = context;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setOnCCViewListenr(OnCCViewListener onCCViewListener) {
            this.onCCViewListener = onCCViewListener;
            return this;
        }

        public Builder setCurrentPlayPart(VideoParams currentPlayPart) {
            this.currentPlayPart = currentPlayPart;
            return this;
        }

        public Builder setLocalPlay(boolean localPlay) {
            this.localPlay = localPlay;
            return this;
        }

        public Builder setForceHorizontalScreen(boolean forceHorizontalScreen) {
            this.forceHorizontalScreen = forceHorizontalScreen;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public CCVideoView onCreate() {
            // The view is made with the activity as its context, while the Application is kept
            // apart in mContext.
            CCVideoView view = new CCVideoView(activity);
            view.mContext = context;
            view.mActivity = activity;
            view.mListener = onCCViewListener;
            view.mCurrentPlayPart = currentPlayPart;
            view.mIsLocalPlay = localPlay;
            view.mForceHorizontalScreen = forceHorizontalScreen;
            view.mPath = path;
            view.init();
            return view;
        }
    }
}
