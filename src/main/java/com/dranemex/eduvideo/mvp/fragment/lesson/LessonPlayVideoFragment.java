/*
 * Plays one lesson video full screen in landscape inside MainActivity. resumeInit registers a
 * connectivity receiver, hides the activity's tab bar and calls getVideoParms, whose reply fills
 * LessonPlayVideoBean. initPlayVideo then builds VideoParams and the player listener, and
 * initCCVideoView creates the CCVideoView, adds it to the container and starts playback with
 * AES-decrypted keys. The player field doubles as a flag: doDestory removes and nulls it, which
 * lets initCCVideoView build a fresh one for replay. Leaving goes through navigateUp, and
 * onDestroyView tears the player down and restores portrait.
 */
package com.dranemex.eduvideo.mvp.fragment.lesson;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.dranemex.eduvideo.ApiUtil;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.ccvideo.play.CCVideoView;
import com.dranemex.eduvideo.db.DataSet;
import com.dranemex.eduvideo.entity.VideoParams;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.NetworkChang;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.service.IMediaPlayActionListener;
import com.dranemex.eduvideo.common.utils.AESUtils;
import com.dranemex.eduvideo.utils.VideoLayoutParams;
import com.dranemex.eduvideo.module_video.view.cc.view.bean.WrappedLessonPart;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class LessonPlayVideoFragment extends BaseFragment {
    /**
     * Argument keys written by getBundle and read by getVideoParms.
     */
    private static final String PARAMS_VIDEO = "video";
    private static final String PARAMS_LESSON_ID = "lesson_id";
    private ImageView mIvVideoCover;
    private RelativeLayout mRelativeVideoContainer;
    private ImageView mIvPlay;
    private ImageView mIvClose;
    private String video;
    private LessonPlayVideoBean mLessonPlayVideoBean;
    private VideoParams mVideoParams;
    private CCVideoView.OnCCViewListener mCCVideoViewListener;
    private ProgressBar mProgressLoading;
    private CCVideoView mCCVideoView;
    private FrameLayout mPlayerLayout;
    private MainActivity mainActivity;
    private IMediaPlayActionListener mMediaPlayActionListener;
    private NetworkChang networkChang;
    /**
     * Last connectivity state reported by the receiver; it is false until the receiver reports,
     * and the replay button does nothing while it is false.
     */
    private boolean isNet = false;

    /**
     * Shows the spinner, then fetches the player keys for the lesson. The spinner is hidden on
     * success or error. A non-zero errNo, or a reply that comes after the view is gone, leaves the
     * player unbuilt.
     */
    private void getVideoParms() {
        mProgressLoading.setVisibility(View.VISIBLE);

        // getArguments() must hold the bundle from getBundle; both values are read here, and video
        // later becomes the check code.
        String lesson_id = getArguments().getString(PARAMS_LESSON_ID);
        video = getArguments().getString(PARAMS_VIDEO);

        ParametersPost post = new ParametersPost(ApiUtil.getLessonDetailVideoParams);
        post.addParameter("lesson_id", lesson_id);
        DranemexHttp.Post(getContext(), "getlessonkcjs", getContext().getString(R.string.secrectKey), post,
                new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optInt("errNo") == 0 && getView() != null) {
                                // Only the "result" object is mapped to LessonPlayVideoBean; it
                                // supplies cc_key, cc_uid and the lesson name used by
                                // initPlayVideo and initCCVideoView.
                                mLessonPlayVideoBean = new Gson().fromJson(jsonObject.optJSONObject("result").toString(), LessonPlayVideoBean.class);
                                initPlayVideo();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mProgressLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        mProgressLoading.setVisibility(View.GONE);
                        super.onError(ex, isOnCallback);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        super.onCancelled(cex);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
    }


    /**
     * Copies the fetched cc_key and cc_uid, plus the video argument as check code, into
     * VideoParams and builds the listener that ties player events to the close button and
     * navigation, then builds the player. The listener must exist first because initCCVideoView
     * passes it to the builder.
     */
    private void initPlayVideo() {
        mVideoParams = new VideoParams();
        if (mLessonPlayVideoBean != null) {
            mVideoParams.setCc_key(mLessonPlayVideoBean.getCc_key());
            mVideoParams.setCheck_code(video);
            mVideoParams.setCc_uid(mLessonPlayVideoBean.getCc_uid());
        }
        //设置视频播放器的各种监听器
        mCCVideoViewListener = new CCVideoView.OnCCViewListener() {
            @Override
            public void onButtonsVisibility(boolean isShow) {
                // Hides the close button whatever isShow says; onSingleTap is what brings it back.
                mIvClose.setVisibility(View.GONE);
            }

            @Override
            public void payStatus(int status) {

            }

            @Override
            public void playError() {
                // Releases the failed player before navigating back.
                doDestory();

                if (mainActivity != null) {
                    mainActivity.navHostFragment.getNavController().navigateUp();
                }
            }

            @Override
            public void onCompletion() {
                if (mainActivity != null) {
                    mainActivity.navHostFragment.getNavController().navigateUp();
                }
            }

            @Override
            public void onSingleTap() {
                // Keeps the close button in step with the player's bottom bar: shown when the bar
                // is visible, hidden otherwise.
                if (mCCVideoView.playerBottomLayout != null) {
                    if (mCCVideoView.playerBottomLayout.getVisibility() == View.VISIBLE) {
                        mIvClose.setVisibility(View.VISIBLE);
                    } else {
                        mIvClose.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNext() {
                if (mainActivity != null) {
                    mainActivity.navHostFragment.getNavController().navigateUp();
                }
            }

            @Override
            public void paySelectPart(WrappedLessonPart part) {

            }

            @Override
            public void downloadPay() {

            }
        };

        initCCVideoView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Forces landscape as soon as the view exists, ahead of the player being built.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 初始化播放器
     */
    private void initCCVideoView() {
        // Builds only when no player exists; doDestory nulls the field, so playVideo's
        // destroy-then-init sequence creates a new player instead of returning early.
        if (mCCVideoView == null) {
            mCCVideoView = new CCVideoView.Builder()
                    .with(getActivity())
                    .setActivity(getActivity())
                    .setFragment(this)
                    .hideFullScreenBtn(true)
                    .setForceHorizontalScreen(true)
                    .setOnCCViewlistenr(mCCVideoViewListener)
                    .onCreate();
            mCCVideoView.setLandScape();
            // Clears the container first so only the new player sits in it, sized by
            // VideoLayoutParams from 16 and 9.
            mRelativeVideoContainer.removeAllViews();
            mRelativeVideoContainer.addView(mCCVideoView, VideoLayoutParams.computeContainerSize(getActivity(), 16, 9));
            if (mLessonPlayVideoBean != null) {
                mCCVideoView.setTitle(mLessonPlayVideoBean.getLesson_name());
            }

            // 构建播放参数
            String auth_code = buildAuthCode(mVideoParams.getCc_uid(), "", mVideoParams.getCheck_code());

            // cc_key, cc_uid and check code are stored encrypted and are decrypted here with the
            // aes_key string resource.
            mCCVideoView.startPayVideo(
                    AESUtils.decrypt(getString(R.string.aes_key), mVideoParams.getCc_key()),
                    AESUtils.decrypt(getString(R.string.aes_key), mVideoParams.getCc_uid()),
                    AESUtils.decrypt(getString(R.string.aes_key), mVideoParams.getCheck_code()),
                    auth_code, false);

            ((MainActivity) getActivity()).mSup_main.setDragView(mCCVideoView);

            mCCVideoView.mButton_replay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replay acts only while connected: it hides the network error views and
                    // rebuilds the player through playVideo.
                    if (isNet) {
                        if (mCCVideoView != null) {
                            mCCVideoView.mLl_net_error.setVisibility(View.GONE);
                            mCCVideoView.mButton_replay.setVisibility(View.GONE);
                        }
                        playVideo();
                    }
                }
            });
        }
    }


    /**
     * 播放视频
     */
    private void playVideo() {
        // Destroy must come first: initCCVideoView does nothing while mCCVideoView is still set.
        doDestory();
        initCCVideoView();
    }

    private String buildAuthCode(String videoId, String payerName, String checkCode) {
        // Yields "videoid=<id>&payer_name=<name>&check_code=<code>" with each part decrypted; it
        // reads mainActivity, which resumeInit sets before the request that leads here.
        return String.format("videoid=%s&payer_name=%s&check_code=%s", AESUtils.decrypt(mainActivity.getString(R.string.aes_key), videoId), AESUtils.decrypt(mainActivity.getString(R.string.aes_key), payerName), AESUtils.decrypt(mainActivity.getString(R.string.aes_key), checkCode));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_play_video;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mPlayerLayout = (FrameLayout) view.findViewById(R.id.player_layout);
        mIvVideoCover = (ImageView) view.findViewById(R.id.iv_video_cover);
        mRelativeVideoContainer = (RelativeLayout) view.findViewById(R.id.relative_video_container);
        mIvPlay = view.findViewById(R.id.iv_play);
        mIvClose = view.findViewById(R.id.iv_lesson_close);
        mProgressLoading = view.findViewById(R.id.progress_loading);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    public static LessonPlayVideoFragment newInstance() {
        return new LessonPlayVideoFragment();
    }

    /**
     * getVideoParms reads both keys from the fragment arguments, so this bundle must be set as
     * arguments before the fragment resumes.
     */
    public static Bundle getBundle(String video, String lesson_id) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_VIDEO, video);
        bundle.putString(PARAMS_LESSON_ID, lesson_id);
        return bundle;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

        /*广播：监听网络变化*/
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The callback only records connectivity in isNet; the replay button reads it.
        networkChang = new NetworkChang(new NetworkChang.NetChangeCallBack() {
            @Override
            public void netWorkStatus(boolean isConnected) {
                LessonPlayVideoFragment.this.isNet = isConnected;
            }
        });
        if (getActivity() != null) {
            getActivity().registerReceiver(networkChang, filter);
        }

        DataSet.init(getActivity().getApplicationContext());
        // mainActivity is set before getVideoParms because buildAuthCode, the listener and
        // teardown all use it.
        mainActivity = (MainActivity) getActivity();
        mainActivity.tablayout.setVisibility(View.GONE);
        getVideoParms();

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close releases the player before navigating back.
                doDestory();
                if (mainActivity != null) {
                    mainActivity.navHostFragment.getNavController().navigateUp();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroyView() {
        // doDestory calls stopLivePlayer, which requests landscape, so portrait is set after it to
        // leave the activity in portrait with the system bars shown.
        doDestory();
        mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mainActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        super.onDestroyView();

    }

    private void doDestory() {
        stopLivePlayer();
    }

    public void stopLivePlayer() {
        // Requests landscape, then removes the player from its container, destroys it and clears
        // the field so a later initCCVideoView can build a new one.
        mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (mCCVideoView != null) {
            mRelativeVideoContainer.removeView(mCCVideoView);
            mCCVideoView.onDestroy();
            mCCVideoView = null;
        }
        if (mCCVideoView != null) {
            mCCVideoView.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            // Unregisters the receiver registered in resumeInit.
            getActivity().unregisterReceiver(networkChang);
        }
        super.onDestroy();
    }
}
