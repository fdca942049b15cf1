/*
 * Player view created only through Builder.onCreate, which copies the builder fields and calls
 * init to build every child in code: a TextureView in a container, a title, a bottom bar, a
 * centred error panel and the DWMediaPlayer. startPayVideo resets the player and prepares a
 * source; onPrepared sets prepared, sizes the seek bar and, unless the user paused, starts playing
 * and a once-a-second tick that redraws position text and seek bar. prepared and pausedByUser are
 * the shared state: controls do nothing before preparation, and onResume restarts play only when
 * the user did not pause. An error clears prepared and shows the error panel.
 */
package com.dranemex.eduvideo.ccvideo.play;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PlayDetail;
import com.dranemex.eduvideo.entity.VideoParams;
import com.dranemex.eduvideo.module_video.view.cc.view.bean.WrappedLessonPart;
import com.dranemex.eduvideo.service.IMediaPlayActionListener;

import java.util.Locale;

/**
 * The lesson video player of the older screens, on the CC DWMediaPlayer: the picture surface, a
 * title, and a bottom bar (play/pause, position and seek bar, next part, collect). A tap on the
 * picture shows or hides the bars and is told to the listener; the end of the video, the next
 * button and a retry after a failure are told too. Pauses, resumes, seeks and speed changes are
 * reported to the IMediaPlayActionListener.
 */
public class CCVideoView extends RelativeLayout {
    public interface OnCCViewListener {
        void onCompletion();

        void onButtonsVisibility(boolean shown);

        void onSingleTap();

        void onNext();

        void paySelectPart(WrappedLessonPart part);

        void playError();

        void payStatus(int payStatus);

        void downloadPay();
    }

    /**
     * Tick interval in milliseconds.
     */
    private static final long TICK = 1000;
    public DWMediaPlayer player;
    public FrameLayout mSurface_container;
    public TextureView surfaceView;
    public LinearLayout playerBottomLayout;
    public SeekBar skbProgress;
    public ImageView ivNext;
    public ImageView ivCollect;
    public LinearLayout mLl_net_error;
    public Button mButton_replay;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private Fragment fragment;
    private OnCCViewListener listener;
    private IMediaPlayActionListener actionListener;
    private VideoParams currentPart;
    private PlayDetail playDetail;
    private TextView tvTitle;
    private TextView tvTime;
    private ImageView ivPlay;
    private TextView tvError;
    /**
     * True from onPrepared until the next startPayVideo or error; seeking, play toggling and
     * progress drawing all check it.
     */
    private boolean prepared;
    /**
     * Remembers an explicit pause across a new preparation and an activity pause, so neither
     * onPrepared nor onResume restarts play against the user's choice.
     */
    private boolean pausedByUser;
    private boolean canDrag = true;
    /**
     * Kept so startPayVideo can hand the same surface to the player again after reset.
     */
    private Surface surface;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showProgress();
            // The tick reposts itself only while playing, so it stops on its own after a pause or
            // the end of the video.
            if (player != null && player.isPlaying()) {
                handler.postDelayed(this, TICK);
            }
        }
    };

    public CCVideoView(Context context) {
        super(context);
    }

    public CCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        setBackgroundColor(0xFF000000);
        mSurface_container = new FrameLayout(getContext());
        surfaceView = new TextureView(getContext());
        mSurface_container.addView(surfaceView, new FrameLayout.LayoutParams(-1, -1));
        surfaceView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // The player is created at the end of init, and this callback fires only after the
                // view is attached, so player is set by then.
                surface = new Surface(surfaceTexture);
                player.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Forgotten so startPayVideo does not pass a dead surface; returning true lets the
                // TextureView release the texture.
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        addView(mSurface_container, new LayoutParams(-1, -1));
        mSurface_container.setOnClickListener(v -> {
            // Hidden bar means show both bar and title, visible means hide both; the listener
            // hears of the tap afterwards.
            boolean show = playerBottomLayout.getVisibility() != VISIBLE;
            setButtonsVisible(show);
            if (listener != null) {
                listener.onSingleTap();
            }
        });

        tvTitle = new TextView(getContext());
        tvTitle.setTextColor(0xFFFFFFFF);
        // 10 dp in pixels: at density 3 the title gets 30 px padding on each side.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tvTitle.setPadding(pad, pad, pad, pad);
        addView(tvTitle, new LayoutParams(-1, -2));

        playerBottomLayout = new LinearLayout(getContext());
        playerBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        playerBottomLayout.setGravity(Gravity.CENTER_VERTICAL);
        playerBottomLayout.setBackgroundColor(0x99000000);
        ivPlay = new ImageView(getContext());
        ivPlay.setImageResource(R.drawable.ic_video_pause);
        // Passes the current state: playing means pause, anything else means play.
        ivPlay.setOnClickListener(v -> changePlayStatus(player != null && player.isPlaying()));
        playerBottomLayout.addView(ivPlay);
        tvTime = new TextView(getContext());
        tvTime.setTextColor(0xFFFFFFFF);
        playerBottomLayout.addView(tvTime);
        skbProgress = new SeekBar(getContext());
        skbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int from;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The position at touch start is kept so the seek report carries both the old and
                // the new position.
                from = player == null ? 0 : player.getCurrentPosition();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Before preparation or when seeking is disallowed, the dragged thumb snaps back
                // to the real position.
                if (!prepared || !canDrag) {
                    showProgress();
                    return;
                }
                player.seekTo(seekBar.getProgress());
                if (actionListener != null) {
                    // Both positions are whole seconds: a drag from 65400 ms to 120000 ms reports
                    // "65" and "120".
                    actionListener.startServiceReportSeek(String.valueOf(from / 1000), String.valueOf(seekBar.getProgress() / 1000));
                }
                showProgress();
            }
        });
        // Width 0 with weight 1 gives the seek bar all space the other bar items leave.
        playerBottomLayout.addView(skbProgress, new LinearLayout.LayoutParams(0, -2, 1f));
        ivNext = new ImageView(getContext());
        ivNext.setImageResource(R.drawable.ic_video_next);
        ivNext.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNext();
            }
        });
        playerBottomLayout.addView(ivNext);
        ivCollect = new ImageView(getContext());
        ivCollect.setImageResource(R.drawable.ic_uncollection);
        playerBottomLayout.addView(ivCollect);
        // Full width, wrapped height, pinned to the bottom of the view.
        LayoutParams bottom = new LayoutParams(-1, -2);
        bottom.addRule(ALIGN_PARENT_BOTTOM);
        addView(playerBottomLayout, bottom);

        mLl_net_error = new LinearLayout(getContext());
        mLl_net_error.setOrientation(LinearLayout.VERTICAL);
        mLl_net_error.setGravity(Gravity.CENTER);
        tvError = new TextView(getContext());
        tvError.setTextColor(0xFFFFFFFF);
        tvError.setText("播放失败，点击重试");
        // A tap on the error text only asks the listener to retry; the view does not restart
        // playback itself.
        tvError.setOnClickListener(v -> {
            if (listener != null) {
                listener.playError();
            }
        });
        mLl_net_error.addView(tvError);
        mButton_replay = new Button(getContext());
        mButton_replay.setText("重新播放");
        mButton_replay.setVisibility(GONE);
        mLl_net_error.addView(mButton_replay);
        mLl_net_error.setVisibility(GONE);
        LayoutParams center = new LayoutParams(-2, -2);
        center.addRule(CENTER_IN_PARENT);
        addView(mLl_net_error, center);

        player = new DWMediaPlayer();
        // Player events go to the private handlers below, which keep prepared, the tick and the
        // controls in step.
        player.setOnPreparedListener(p -> onPrepared());
        player.setOnCompletionListener(p -> onCompletion());
        player.setOnErrorListener((p, e) -> onError());
    }

    /**
     * Plays a lesson video: the decrypted CC key, account and video id and the verification code;
     * with isLocal the id is the path of the downloaded file.
     */
    public void startPayVideo(String apiKey, String userId, String videoId, String authCode, boolean isLocal) {
        // prepared is cleared first, so controls and the tick leave the player alone while it
        // resets and prepares.
        prepared = false;
        mLl_net_error.setVisibility(GONE);
        player.reset();
        // The saved surface is set again after reset; if the texture is not ready yet,
        // onSurfaceTextureAvailable sets it later.
        if (surface != null) {
            player.setSurface(surface);
        }
        // For a local file the id is the file path; otherwise the player gets the video id,
        // account, key and code.
        if (isLocal) {
            player.setDataSource(videoId);
        } else {
            player.setVideoPlayInfo(videoId, userId, apiKey, authCode, getContext());
        }
        // Preparation is asynchronous; onPrepared follows when it succeeds, onError when it fails.
        player.prepareAsync();
    }

    private void onPrepared() {
        prepared = true;
        // The seek bar counts in milliseconds, so its progress goes straight to seekTo and its max
        // is the duration.
        skbProgress.setMax(player.getDuration());
        // A pause made earlier by the user survives preparing a new source; play then waits for
        // changePlayStatus(false).
        if (!pausedByUser) {
            player.start();
            ivPlay.setImageResource(R.drawable.ic_video_pause);
            handler.post(tick);
        }
        // The bars are shown after every preparation, whether or not play started.
        setButtonsVisible(true);
    }

    private void onCompletion() {
        handler.removeCallbacks(tick);
        // The tick is removed first, then one last redraw shows the final position.
        showProgress();
        ivPlay.setImageResource(R.drawable.ic_video_play);
        if (listener != null) {
            listener.onCompletion();
        }
    }

    private void onError() {
        // prepared is cleared so controls ignore the failed player until startPayVideo is called
        // again.
        prepared = false;
        handler.removeCallbacks(tick);
        mLl_net_error.setVisibility(VISIBLE);
    }

    private void showProgress() {
        // Before preparation the position and duration are not read, so the bar and text keep
        // their old values.
        if (player == null || !prepared) {
            return;
        }
        int position = player.getCurrentPosition();
        skbProgress.setProgress(position);
        tvTime.setText(String.format(Locale.CHINA, "%s/%s", format(position), format(player.getDuration())));
    }

    private static String format(int millis) {
        // Minutes are not folded into hours: 3725000 ms is 3725 s, shown as "62:05".
        int seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void setButtonsVisible(boolean shown) {
        playerBottomLayout.setVisibility(shown ? VISIBLE : GONE);
        tvTitle.setVisibility(shown ? VISIBLE : GONE);
        if (listener != null) {
            listener.onButtonsVisibility(shown);
        }
    }

    /** Pauses (true) or plays (false) and reports it. */
    public void changePlayStatus(boolean isPause) {
        if (player == null || !prepared) {
            return;
        }
        // The position is read before the change and reported in whole seconds with the pause or
        // resume.
        String position = String.valueOf(player.getCurrentPosition() / 1000);
        if (isPause) {
            // Marking the pause as the user's keeps onResume and the next onPrepared from
            // restarting play.
            pausedByUser = true;
            player.pause();
            handler.removeCallbacks(tick);
            ivPlay.setImageResource(R.drawable.ic_video_play);
            if (actionListener != null) {
                actionListener.startServiceReportPause(position);
            }
        } else {
            pausedByUser = false;
            player.start();
            handler.post(tick);
            ivPlay.setImageResource(R.drawable.ic_video_pause);
            if (actionListener != null) {
                actionListener.startServiceReportResume(position);
            }
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Whether the user may seek in the video. */
    public void setDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMediaPlayActionListener(IMediaPlayActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setPlayDetail(PlayDetail playDetail) {
        this.playDetail = playDetail;
    }

    /** Turns the screen to landscape for full-screen play. */
    public void setLandScape() {
        if (activity != null) {
            // Sensor landscape lets the device choose between both landscape directions.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // A rotation always brings the bars back and tells the listener they are shown.
        setButtonsVisible(true);
    }

    public void onResume() {
        // Restarts only a prepared player the user did not pause, for example one that onPause
        // stopped.
        if (prepared && !pausedByUser && player != null && !player.isPlaying()) {
            player.start();
            handler.post(tick);
        }
    }

    public void onPause() {
        // pausedByUser is left as it is here, so onResume can tell this pause apart from the
        // user's.
        if (player != null && player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(tick);
        }
    }

    public void onDestroy() {
        // A null token removes every pending tick, so none runs after the player is released.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    public static class Builder {
        private Context context;
        private Activity activity;
        private Fragment fragment;
        private OnCCViewListener listener;
        private VideoParams part;
        private String path;
        private boolean localPlay;
        private boolean singlePay;
        private boolean forceHorizontalScreen;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setOnCCViewlistenr(OnCCViewListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCurrentPlayPart(VideoParams part) {
            this.part = part;
            return this;
        }

        /** The downloaded file to play (with setLocalPlay). */
        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setLocalPlay(boolean localPlay) {
            this.localPlay = localPlay;
            return this;
        }

        /** A single video: there is no next part. */
        public Builder setSinglePay(boolean singlePay) {
            this.singlePay = singlePay;
            return this;
        }

        /** The full-screen switch is not offered (the player has none). */
        public Builder hideFullScreenBtn(boolean hide) {
            return this;
        }

        /** Plays in landscape only. */
        public Builder setForceHorizontalScreen(boolean force) {
            this.forceHorizontalScreen = force;
            return this;
        }

        /**
         * The fields are set before init so its click handlers find the listener; ivNext exists
         * only after init, so hiding it comes after.
         */
        public CCVideoView onCreate() {
            CCVideoView view = new CCVideoView(context);
            view.activity = activity;
            view.fragment = fragment;
            view.listener = listener;
            view.currentPart = part;
            view.init();
            if (forceHorizontalScreen) {
                view.setLandScape();
            }
            if (singlePay) {
                view.ivNext.setVisibility(GONE);
            }
            if (localPlay && path != null) {
                // With isLocal true only the path is used as the data source, so the key, account
                // and code can be null.
                view.startPayVideo(null, null, path, null, true);
            }
            return view;
        }
    }
}
