/*
 * Plays a course part, a micro-lesson or a live broadcast inside MainActivity's sliding-up panel,
 * above a pager whose first page shows the description and whose second page shows either the
 * discussion list or the live danmu list. initView reads its inputs from
 * MainActivity.MediaPlayBundle and calls initLiveData, whose getLiveDetail request fills
 * playDetail and hands off to onLessonDetailLoadSuccess. For recorded video that path resolves
 * VideoParams, directly for demo parts or through the presenter, and playVideo builds a
 * CCVideoView for a downloaded file or a stream; for live it logs in through DWLive and builds the
 * static CCLiveVideoView. The panel listener moves the playing surface between this player and the
 * activity's floating bottom bar, while part_id, next_list and strings drive automatic advance to
 * the next part. Most click handlers and callbacks read playDetail, so they rely on the first
 * detail load having succeeded.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.util.DWSdkStorage;
import com.bokecc.sdk.mobile.util.DWStorageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.sendtion.xrichtext.RichTextView;
import com.yanzhenjie.permission.AndPermission;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.ccvideo.cclive.CCLiveVideoView;
import com.dranemex.eduvideo.ccvideo.cclive.ILiveState;
import com.dranemex.eduvideo.ccvideo.play.CCVideoView;
import com.dranemex.eduvideo.db.DataSet;
import com.dranemex.eduvideo.db.DownloadDBManager;
import com.dranemex.eduvideo.module_video.view.cc.view.ccdownload.DownloadInfo;
import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.LessonPartEntity;
import com.dranemex.eduvideo.entity.LiveComment;
import com.dranemex.eduvideo.entity.PlayDetail;
import com.dranemex.eduvideo.entity.PlayDetailQuestion;
import com.dranemex.eduvideo.entity.ShareEntity;
import com.dranemex.eduvideo.entity.VideoParams;
import com.dranemex.eduvideo.interfaces.ILiveReceiveComment;
import com.dranemex.eduvideo.interfaces.OnLiveCommentSend;
import com.dranemex.eduvideo.live.LiveVideoController;
import com.dranemex.eduvideo.live.adapter.NewVerticalDanMuAdapter;
import com.dranemex.eduvideo.live.danmu.model.DanmakuEntity;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.PublishPostActivity;
import com.dranemex.eduvideo.mvp.activity.ReplyPostActivity;
import com.dranemex.eduvideo.mvp.adapter.MediaDiscussAdapter;
import com.dranemex.eduvideo.mvp.contract.LessonDetailContract;
import com.dranemex.eduvideo.mvp.fragment.CourseIndexFragment;
import com.dranemex.eduvideo.mvp.fragment.basefragment.BasePlayerFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.LessonDetailPresenterImpl;
import com.dranemex.eduvideo.net.HttpUrlUtil;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.router.ActionType;
import com.dranemex.eduvideo.router.RouterAction;
import com.dranemex.eduvideo.service.IMediaPlayActionListener;
import com.dranemex.eduvideo.service.MediaPlayReportService;
import com.dranemex.eduvideo.common.utils.AESUtils;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.EditStringUtils;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.ScreenUtils;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.ToastUtil;
import com.dranemex.eduvideo.utils.VideoLayoutParams;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.dialog.ShareDialog;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.CountdownView;
import com.dranemex.eduvideo.view.CustomLoadMoreView;
import com.dranemex.eduvideo.view.ICommonVideoViewState;
import com.dranemex.eduvideo.module_video.view.cc.view.bean.WrappedLessonPart;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;
import com.dranemex.eduvideo.common.utils.SpanUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MediaPlayFragment extends BasePlayerFragment<LessonDetailContract.LessonDetailPresenter> implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, ICommonVideoViewState, ILiveState, LessonDetailContract.ILessonDetailActivity, IMediaPlayActionListener {

    private WindowManager wm;
    /**
     * Live player kept in a static field, so it is shared across instances and outlives this one
     * until stopLivePlayer nulls it. The panel listener, onResume and onDestroy test it to learn
     * whether live video exists.
     */
    public static CCLiveVideoView ccLiveVideoView;
    @BindView(R.id.play)
    ImageView mIvPlay;

    @BindView(R.id.tv_send)
    TextView sendDanmu;
    @BindView(R.id.edit_input)
    EditText inputDanmu;
    private TextView mZhangname;
    private TextView mClassname;
    private TextView mPartname;
    private RichTextView mDesname;
    private ImageView mIv_title1;
    private ImageView mIv_title2;

    /**
     * Tab titles for the two pager pages, chosen in initView by play type. getPageTitle indexes it
     * by page position, so it needs as many entries as contentViews.
     */
    private String[] titles;
    /**
     * Intro page that initHeaderView inflates without a parent, so that initView can hand it to
     * the pager as page 0.
     */
    private View playDetailHeadView;
    private ImageView emptyImg;
    private TextView emptyTv;
    private RecyclerView rvDanmu;
    @BindView(R.id.rv_discuss)
    RecyclerView rv_discuss;
    private MediaDiscussAdapter mediaDiscussAdapter;
    private AlertDialog mAlertView;
    /**
     * Set true once playback has started (playVideo, playError, the live login callback) and reset
     * by stopPlayer or by a missing-key error. The login callback returns early while it is true,
     * so a repeated login does not build a second live view. getVideoParamsForPartCallback
     * re-shows the play button only while it is false.
     */
    private boolean isListenClicked;
    /**
     * playVideo sets this false when a part arrives without a cc_id and true once that check
     * passes. While it is false, playVideo takes the no-info branch.
     */
    private boolean isCanPlayVideo = true;

    /**
     * Taken from the "from_wap" bundle flag. When it is true, initView opens login for a guest,
     * getLiveDetail adds is_share with shareUid, and onCompletion and onNext skip automatic
     * advance.
     */
    private boolean fromWap;
    private SlidingUpPanelLayout.PanelSlideListener panelSlideListener;
    private MainActivity mainActivity;
    /**
     * Read from this fragment's arguments in initLiveData and kept apart from lesson_id.
     * updateAppReport sends it as live_id and falls back to it when the report returns an empty
     * result.
     */
    private String lessonId;
    private int result;

    /**
     * Read from the bundle and passed on as the "f" request parameter and to every
     * getVideoParamsForPart call.
     */
    private String code_f;

    @BindView(R.id.bt_live_in)
    Button btLiveIn;
    @BindView(R.id.bt_live_end)
    Button btLiveEnd;
    /**
     * Marks a lesson entry that replays a recorded live. It makes getLiveDetail send live_id with
     * play_type 2, switches the load-more tid source, and makes initLessonData ask for params with
     * wk_id and from_type "5".
     */
    private boolean isLivePlayBack;

    @BindView(R.id.cover)
    ImageView cover;
    private EditText edit_input;
    /**
     * When true, the starting part is lessonDetail's last_part_id instead of the chosen entity's
     * id.
     */
    private boolean isContinueStudy;

    /**
     * Packs the lesson id and name under "lesson_id" and "lesson_name". The context parameter is
     * not read.
     */
    public static Bundle newIntent(Context context, String lesson_id, String lesson_name) {
        Bundle bundle = new Bundle();
        bundle.putString("lesson_id", lesson_id);
        bundle.putString("lesson_name", lesson_name);
        return bundle;
    }

    /**
     * entity and lessonDetail come from MainActivity.MediaPlayBundle. sendLearnRecord needs both,
     * and initHeaderView hides the back-to-lesson button when both are null.
     */
    private LessonPartEntity entity;
    private LessonDetail lessonDetail;
    private DbManager db;
    /**
     * The last VideoParams that playVideo accepted. The play button, the replay button and
     * playError restart from it, and initCCVideoView passes it to the player builder.
     */
    private VideoParams currentPart;
    private String lesson_id;
    /**
     * Id of the part now playing. It starts from lessonDetail, the entity or the bundle, and
     * onCompletion and onNext overwrite it with the next id before reloading the detail.
     */
    private String part_id;
    /**
     * Holds the id just taken from strings during automatic advance; next_partid receives the same
     * value.
     */
    private String part_next_id;
    private String next_partid;
    /**
     * Filled from the response's description.str, only on a micro-lesson load-more reply.
     * setupLessonPrimaryInfo shows it for micro-lessons in place of playDetail's description.
     */
    private String mediaPlayDesc;
    private String name;
    /**
     * The most recent discussion page from a load-more reply. onLessonDetailLoadSuccess appends
     * its question_list for lessons or its list for other types.
     */
    private PlayDetail loadPage;
    private ExamPaperEntity paper;
    /**
     * Listeners added through addOnLiveCommentSend. sendComment and onClickHot call
     * onPreSendLiveComment before sending, and sendCommentToServer reports success or failure to
     * them. While the list is null, sendComment refuses to send.
     */
    private List<OnLiveCommentSend> onLiveCommentSend;
    private Runnable runnable;
    /**
     * The back button creates timer and task to post a message to handler1 after 20 ms; onDestroy
     * cancels and clears them.
     */
    private Timer timer;
    private TimerTask task;

    private String live_id;
    /**
     * Value stored under "live_in" in shared preferences, read once in initView and compared in
     * isLiving.
     */
    private String GO_LIVE;
    /**
     * Orientation reported by the live player's listener, starting at 1. showFullVideoView takes
     * the landscape path when it is 0 and the portrait path otherwise, and onClickComment uses it
     * to choose navigation-bar handling.
     */
    private int liveOrientation = 1;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.stl_video_indicator)
    SlidingTabLayout stlVideoIndicator;
    @BindView(R.id.vp_video_content)
    ViewPager vpVideoContent;

    @BindView(R.id.include_live_in)
    RelativeLayout includeLiveIn;
    @BindView(R.id.include_live_end)
    RelativeLayout includeLiveEnd;
    @BindView(R.id.ll_live_end)
    RelativeLayout llLiveEnd;

    @BindView(R.id.tv_live_start_time)
    TextView tvLiveStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.v_null)
    View v_null;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.rtv_lesson_back)
    RoundTextView rtvLessonBack;
    @BindView(R.id.iv_close_grade)
    ImageView ivCloseGrade;
    @BindView(R.id.view_count)
    TextView view_count;
    @BindView(R.id.view_layout)
    LinearLayout view_layout;
    @BindView(R.id.dialog_send_group)
    public FrameLayout dialog_send_group;
    @BindView(R.id.free_evaluating)
    RoundTextView freeEvaluating;
    @BindView(R.id.ll_countdown_timer)
    FrameLayout countdownTimer;
    /**
     * Created lazily by setupCountdownTimer and nulled by stopCountdownTimer, so null means no
     * countdown is running.
     */
    private CountdownView mCountdownView;
    @BindView(R.id.tv_invite)
    TextView tvInvite;

    /**
     * Sharer id from the bundle, sent as is_share only when fromWap is true.
     */
    private String shareUid;
    /**
     * Outcome label of the last collect or uncollect callback: "collection", "delete" or
     * "failure".
     */
    private String tag;
    Unbinder unbinder;
    /**
     * Activity thread id read from the bundle when there is no lessonDetail. getLiveDetail sends
     * it as act_tid when it is not empty.
     */
    private String tid;


    /**
     * The cover and the player both take a 16:9 height from the screen width. 0.5625 is 9/16, so a
     * 1080 px wide screen gives (int) 607.5 = 607 px.
     */
    @Override
    protected void initPlayerSize() {
        super.initPlayerSize();
        cover.getLayoutParams().height = (int) (screenWidth * 0.5625f);
        playerLayout.getLayoutParams().height = (int) (screenWidth * 0.5625f);
    }


    /**
     * Paired with onResume. When the activity is not finishing, stopping pauses the recorded video
     * and turns a HIDDEN panel back to COLLAPSED; onResume reverses this by resuming playback and
     * hiding the panel again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mainActivity.mediaPlayFragment == null) return;
        if (mainActivity.mediaPlayFragment.ccvideoView == null) return;
        if (!mainActivity.isFinish) {
            mainActivity.mediaPlayFragment.ccvideoView.changePlayStatus(false);
            if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
                mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }
    }

    /**
     * Tears down everything that can call back after the view is gone: the panel listener, the
     * base handler's runnable, the countdown, the live player, the back timer and all pending
     * handler1 messages. Clearing handler1 stops a late exit-confirm message from opening a dialog
     * on a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mainActivity.mSup_main.removePanelSlideListener(panelSlideListener);
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        stopCountdownTimer();
        if (ccLiveVideoView != null) {
            stopLivePlayer();
        }
        Log.e(MediaPlayFragment.class.getSimpleName(), "onDestory");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        task = null;
        handler1.removeCallbacksAndMessages(null);
    }

    /**
     * On Lollipop and above the header's margins are zeroed. On older versions only the danmu
     * input's IME action is set to Done.
     */
    private void translucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
        } else {
            inputDanmu.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mainActivity = (MainActivity) getActivity();
        // The main tab bar is hidden while the player occupies the panel; on the main screen the
        // panel slide listener shows it again as the panel moves.
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        // A false hint marks the player as in use. onbackForward offers the live exit
        // confirmation, and onResume resumes the live player, only while it is false.
        // onBackClicked sets it true before leaving.
        setUserVisibleHint(false);
        // getCurrentDestination is dereferenced directly, so the nav controller must already have
        // a destination. On the new lesson detail screen that screen rearranges its own bottom
        // buttons; elsewhere the collapsed panel is set to 140 dp.
        int id = ((MainActivity) mActivity).navHostFragment.getNavController().getCurrentDestination().getId();
        if (id == R.id.lesson_detail_new) {
            mainActivity.lessonDetailNew.resetBottomBtns();
        } else {
            int height = DensityUtil.dip2px(getActivity(), 140);
            mainActivity.mSup_main.setPanelHeight(height);
        }
        // Inputs come from the static MainActivity.MediaPlayBundle rather than from this
        // fragment's arguments, so the caller must fill that bundle before the fragment starts.
        entity = MainActivity.MediaPlayBundle.getParcelable("entity");
        lessonDetail = MainActivity.MediaPlayBundle.getParcelable("lessonDetail");
        play_type = MainActivity.MediaPlayBundle.getInt("play_type");
        isContinueStudy = MainActivity.MediaPlayBundle.getBoolean("isContinueStudy");
        isLivePlayBack = MainActivity.MediaPlayBundle.getBoolean("isLivePlayBack");
        code_f = MainActivity.MediaPlayBundle.getString("code_f");
        // next_list keeps its empty default unless the bundle carries "next_list". It is the
        // ordered part list that automatic advance walks through.
        ArrayList<String> stringArrayList = MainActivity.MediaPlayBundle.getStringArrayList("next_list");
        if (null != stringArrayList) {
            next_list = stringArrayList;
        }
        if (next_list != null)
            LogUtil.v("自动播放之所有视频ID-next_list" + next_list.toString());
        fromWap = MainActivity.MediaPlayBundle.getBoolean("from_wap", false);
        shareUid = MainActivity.MediaPlayBundle.getString("share_uid");
        // With lessonDetail the ids come from it and from the chosen entity. Without it every id,
        // including wk_id and tid, is read from bundle keys.
        if (lessonDetail != null) {
            if (play_type.intValue() == PLAY_TYPE_LESSON) {
                // Continuing study resumes at the last part watched; otherwise the tapped entity's
                // part plays. A replayed live also takes its live_id from the entity.
                if (isContinueStudy) {
                    part_id = lessonDetail.getLast_part_id();
                } else {
                    part_id = entity.getId();
                }
                LogUtil.v("自动播放之当前视频ID:" + part_id);
                if (isLivePlayBack) {
                    live_id = entity.getLive_id();
                }
                lesson_id = lessonDetail.getLesson_id();

            } else if (play_type.intValue() == PLAY_TYPE_LIVE) {
                live_id = entity.getLive_id();
            }
        } else {
            lesson_id = MainActivity.MediaPlayBundle.getString("lesson_id");
            part_id = MainActivity.MediaPlayBundle.getString("part_id");
            live_id = MainActivity.MediaPlayBundle.getString("live_id");
            wk_id = MainActivity.MediaPlayBundle.getString("wk_id");
            tid = MainActivity.MediaPlayBundle.getString("tid");
        }
        // Only recorded content needs the download database, which isLocaltoPay queries for an
        // offline copy, and the SDK storage hook. If opening the database throws, db stays null
        // and isLocaltoPay returns null through its catch.
        if (play_type.intValue() == PLAY_TYPE_LESSON||play_type.intValue() == PLAY_TYPE_WEIKE) {
            try {
                db = x.getDb(DownloadDBManager.daoConfig);
            } catch (DbException e) {
                e.printStackTrace();
            }
            DataSet.init(getActivity().getApplicationContext());
            initDWStorage();
        }
        GO_LIVE = SharePreferencesUtils.getString(getContext(), "live_in");
        // initHeaderView must run before contentViews is built, because it creates
        // playDetailHeadView. initLiveData starts the detail request, which then completes while
        // the pager is being set up.
        initHeaderView();
        initPanelSlideListeber();
        translucentStatus();
        closeAutoShowSoftInput();
        initLiveData();
        initEvent();
        initRecycleView();
        List views = new ArrayList<>();
        views.add(CourseIndexFragment.newInstance(2));
        views.add(CourseIndexFragment.newInstance(1));
        // Page 0 is always the intro. Page 1 is the live danmu layout built below or the
        // discussion list.
        final List<View> contentViews = new ArrayList<>();
        contentViews.add(playDetailHeadView);
        // The discussion input starts hidden; the page listener shows it only on page 1.
        discuss_input_layout.setVisibility(View.GONE);
        // The live interaction page is built in code. A ConstraintLayout holds a blank 56 dp strip
        // at the bottom, the danmu list filling the space above it, and an empty-state text and
        // image centred until a message exists.
        if (play_type.intValue() == PLAY_TYPE_LIVE) {
            titles = new String[]{"简介", "互动"};
            ConstraintLayout constraintLayout = new ConstraintLayout(getActivity());
            constraintLayout.setId(R.id.cl_content);
            constraintLayout.setBackgroundColor(Color.WHITE);

            View inputView = new View(getActivity());
            ConstraintLayout.LayoutParams viewParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(getContext(), 56));
            viewParams.bottomToBottom = R.id.cl_content;
            inputView.setBackgroundColor(Color.WHITE);
            inputView.setLayoutParams(viewParams);
            inputView.setId(R.id.live_bottom_input);
            constraintLayout.addView(inputView);

            rvDanmu = new RecyclerView(getActivity());
            rvDanmu.setId(R.id.rv_danmu);
            rvDanmu.setBackgroundColor(Color.WHITE);
            // A reversed vertical layout draws item 0 at the bottom of the list; stackFromEnd is
            // also set.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
            layoutManager.setAutoMeasureEnabled(true);
            layoutManager.setStackFromEnd(true);
            rvDanmu.setLayoutManager(layoutManager);
            ConstraintLayout.LayoutParams rvParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    0);
            rvParams.topToTop = R.id.cl_content;
            rvParams.startToStart = R.id.cl_content;
            rvParams.bottomToTop = R.id.live_bottom_input;
            rvDanmu.setLayoutParams(rvParams);
            constraintLayout.addView(rvDanmu);

            // Empty-state text and image. onLessonDetailLoadSuccess and onCommentReceived hide
            // both once a message arrives.
            emptyTv = new TextView(getActivity());
            emptyTv.setText("发弹幕互动吧~");
            emptyTv.setTextColor(getResources().getColor(R.color.colorGray999));
            emptyTv.setTextSize(15f);
            emptyTv.setId(R.id.empty_tv);
            ConstraintLayout.LayoutParams tvParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            tvParams.topToTop = R.id.cl_content;
            tvParams.bottomToBottom = R.id.cl_content;
            tvParams.leftToLeft = R.id.cl_content;
            tvParams.rightToRight = R.id.cl_content;
            tvParams.topMargin = DensityUtil.dip2px(getContext(), 36);
            emptyTv.setLayoutParams(tvParams);
            constraintLayout.addView(emptyTv);

            emptyImg = new ImageView(getActivity());
            emptyImg.setImageResource(R.drawable.live_no_barrage3x);
            ConstraintLayout.LayoutParams imgParams = new ConstraintLayout.LayoutParams(280,
                    280);
            imgParams.bottomToTop = R.id.empty_tv;
            imgParams.startToStart = R.id.cl_content;
            imgParams.endToEnd = R.id.cl_content;
            imgParams.setMargins(0, 0, 0, 60);
            emptyImg.setScaleType(ImageView.ScaleType.FIT_XY);
            emptyImg.setLayoutParams(imgParams);
            constraintLayout.addView(emptyImg);


            // The adapter starts with no data. onLessonDetailLoadSuccess seeds it from
            // playDetail's comments, and onCommentReceived appends live messages.
            verticalDanMuAdapter = new NewVerticalDanMuAdapter<DanmakuEntity>(getContext(), null);
            rvDanmu.setAdapter(verticalDanMuAdapter);
            contentViews.add(constraintLayout);
        } else {
            titles = new String[]{"简介", "问答"};
            // the bound list leaves the layout to become the pager's page
            ((ViewGroup) rv_discuss.getParent()).removeView(rv_discuss);
            contentViews.add(rv_discuss);
        }

        // Pages are fixed View objects rather than fragments. instantiateItem adds the same
        // instance each time, destroyItem detaches it so that it can be added again, and
        // isViewFromObject matches by identity.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return contentViews.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(contentViews.get(position));
                return contentViews.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
                container.removeView((View) object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }
        };


        vpVideoContent.setAdapter(adapter);
        stlVideoIndicator.setViewPager(vpVideoContent);
        stlVideoIndicator.setCurrentTab(0);

        // Page 1 owns the input bar: for live it is the danmu send group, otherwise the discussion
        // input. Any other page hides it.
        vpVideoContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (play_type.intValue() == PLAY_TYPE_LIVE) {
                    if (position == 1) {
                        dialog_send_group.setVisibility(View.VISIBLE);
                    } else {
                        dialog_send_group.setVisibility(View.GONE);
                    }
                } else {
                    if (position == 1) {
                        discuss_input_layout.setVisibility(View.VISIBLE);
                    } else {
                        discuss_input_layout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A guest who arrives from a shared web link is sent to login; the detail request already
        // started by initLiveData is not cancelled.
        if (fromWap && !ApplicationEx.getInstance().isLogin()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }


    /**
     * Decides where VideoParams come from. A demo part (is_dome "1") already carries its play
     * data, which is copied field by field into a VideoParams and played at once through
     * playVideoWithParams. Every other case asks the presenter through getVideoParamsForPart,
     * whose error codes arrive in getVideoParamsForPartCallback.
     */
    private void initLessonData() {
        if (playDetail.getPart() != null) {
            if (playDetail.getPart() != null && "1".equals(playDetail.getPart().getIs_dome())) {
                VideoParams videoParams = new VideoParams();
                videoParams.setPlay_url(playDetail.getPart().getPlayurl().getPlay_url());
                videoParams.setCheck_code(playDetail.getPart().getPlayurl().getCheck_code());
                videoParams.setCc_id(playDetail.getPart().getPlayurl().getCc_id());
                videoParams.setCc_key(playDetail.getPart().getPlayurl().getCc_key());
                videoParams.setCc_uid(playDetail.getPart().getPlayurl().getCc_uid());
                videoParams.setLesson_id(playDetail.getPart().getPlayurl().getLesson_id());
                videoParams.setPart_id(playDetail.getPart().getPlayurl().getPart_id());
                videoParams.setPayer_name(playDetail.getPart().getPlayurl().getPayer_name());
                videoParams.setType(playDetail.getPart().getPlayurl().getType());
                playVideoWithParams(videoParams);
            } else {
                // With lessonDetail, the ids resolved in initView are used. Without it, the ids
                // come from playDetail, and nothing is requested when from_type is null.
                if (lessonDetail != null) {
                    mPresenter.getVideoParamsForPart(part_id, live_id, lessonDetail.getLesson_id(), lessonDetail.getFrom_type(), code_f);
                } else  if(playDetail != null && playDetail.getFrom_type() != null){
                    mPresenter.getVideoParamsForPart(playDetail.getPart().getId(), null, playDetail.getLesson_id(), playDetail.getFrom_type(), code_f);
                }
            }
        } else {
            // The detail has no part. A replayed live asks with wk_id and from_type "5". Without
            // lessonDetail or an entity, the part and live ids are sent as null.
            if (lessonDetail != null) {
                if (isLivePlayBack) {
                    mPresenter.getVideoParamsForPart(part_id, live_id, playDetail.getWk_id(), "5", code_f);
                } else {
                    mPresenter.getVideoParamsForPart(part_id, live_id, lessonDetail.getLesson_id(), lessonDetail.getFrom_type(), code_f);
                }
            } else if(playDetail != null && playDetail.getFrom_type() != null){
                if(entity == null) {
                    mPresenter.getVideoParamsForPart(null, null, playDetail.getLesson_id(), playDetail.getFrom_type(), code_f);
                }else {
                    mPresenter.getVideoParamsForPart(part_id, live_id, playDetail.getLesson_id(), playDetail.getFrom_type(), code_f);
                }
            }
        }
    }

    /**
     * Gives the video SDK a key-value store in the private "mystorage" preferences. put commits
     * synchronously, and get returns an empty string for a missing key.
     */
    private void initDWStorage() {
        DWStorageUtil.setDWSdkStorage(new DWSdkStorage() {
            private SharedPreferences sp = getActivity().getApplicationContext().
                    getSharedPreferences("mystorage", Context.MODE_PRIVATE);

            public void put(String key, String value) {
                SharedPreferences.Editor edit = sp.edit();
                edit.putString(key, value);
                edit.commit();
            }

            public String get(String key) {
                return sp.getString(key, "");
            }
        });
    }

    /**
     * The back-to-lesson button is hidden when there is neither a chosen entity nor lessonDetail.
     * onLessonDetailLoadSuccess later hides it again for from_type "5".
     */
    private void initHeaderView() {
        playDetailHeadView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_detail_tabone_intro, null);
        mClassname = playDetailHeadView.findViewById(R.id.tv_class_name);
        mPartname = (TextView) playDetailHeadView.findViewById(R.id.tv_part_name);
        mDesname = (RichTextView) playDetailHeadView.findViewById(R.id.tv_des);
        mZhangname = (TextView) playDetailHeadView.findViewById(R.id.tv_zhangjie);
        mIv_title1 = playDetailHeadView.findViewById(R.id.iv_title1);
        mIv_title2 = playDetailHeadView.findViewById(R.id.iv_title2);
        if (entity == null && lessonDetail == null) {
            rtvLessonBack.setVisibility(View.GONE);
        } else {
            rtvLessonBack.setVisibility(View.VISIBLE);
        }
        rtvLessonBack.setOnClickListener(this);
    }

    /**
     * Builds the listener that onResume registers and onDestroy removes. On each slide step it
     * pushes the current screen's bottom bar down in step with the panel: with the 60 dp bar
     * measuring h = 180 px, slideOffset 0.5 gives bottomMargin -(int)(180 × 0.5) = -90. Negative
     * offsets are ignored.
     */
    private void initPanelSlideListeber() {
        panelSlideListener = new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Which bar moves depends on the destination: the main tab bar, the post browser
                // bar, the conversation bar kept above the toolbar, the gift exchange button (48
                // dp), the lesson detail buttons, or the class bar (64 dp).
                NavDestination currentDestination = ((MainActivity) mActivity).navHostFragment.getNavController().getCurrentDestination();
                if (currentDestination.getId() == R.id.mainFragment) {
                    if (slideOffset < 0) return;
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    int h = DensityUtil.dip2px(mainActivity, 60);
                    layoutParams1.bottomMargin = -(int) (h * slideOffset);
                    mainActivity.tablayout.setVisibility(View.VISIBLE);
                    mainActivity.tablayout.setLayoutParams(layoutParams1);
                } else if (currentDestination.getId() == R.id.browserPostFragment) {
                    if (slideOffset < 0) return;
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    int h = DensityUtil.dip2px(mainActivity, 60);
                    layoutParams1.bottomMargin = -(int) (h * slideOffset);
                    mainActivity.ll_bottom.setLayoutParams(layoutParams1);
                } else if (currentDestination.getId() == R.id.conversationFragment) {
                    if (slideOffset < 0) return;
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    int h = DensityUtil.dip2px(mainActivity, 60);
                    layoutParams1.bottomMargin = -(int) (h * slideOffset);
                    layoutParams1.addRule(RelativeLayout.ABOVE, R.id.ll_toolbar);
                    mainActivity.ll_root_bottom.setLayoutParams(layoutParams1);
                } else if (currentDestination.getId() == R.id.giftDetailFragment) {
                    if (slideOffset < 0) return;
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    int h = DensityUtil.dip2px(mainActivity, 48);
                    layoutParams1.bottomMargin = -(int) (h * slideOffset);
                    mainActivity.btn_exchange.setLayoutParams(layoutParams1);
                } else if (currentDestination.getId() == R.id.lesson_detail_new) {
                    if (slideOffset < 0) return;
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mainActivity.cl_bottom_btn.getLayoutParams();
                    int h = DensityUtil.dip2px(mainActivity, 60);
                    layoutParams1.bottomMargin = -(int) (h * slideOffset);
                    mainActivity.cl_bottom_btn.setLayoutParams(layoutParams1);
                } else if (currentDestination.getId() == R.id.classMainFragment) {
                    if (slideOffset < 0) return;
                    RelativeLayout.LayoutParams layoutParams1 =
                            (RelativeLayout.LayoutParams) mainActivity.cl_myclass_bottom.getLayoutParams();
                    int h = DensityUtil.dip2px(mainActivity, 64);
                    layoutParams1.bottomMargin = -(int) (h * slideOffset);
                    mainActivity.cl_myclass_bottom.setLayoutParams(layoutParams1);
                }


                // When the panel settles at offset 0, it is hidden if no player exists or if the
                // live player exists but is not playing. It is made visible when only the recorded
                // player exists.
                if (slideOffset == 0) {
                    System.out.println("slideOffset--------" + ccvideoView + "-live-" + ccLiveVideoView);
                    if (ccvideoView == null && ccLiveVideoView == null) {
                        panel.setVisibility(View.GONE);
                    } else if (ccLiveVideoView != null) {
                        if (!ccLiveVideoView.isPlaying()) {
                            panel.setVisibility(View.GONE);
                        }
                    } else {
                        panel.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Reacts to settled states. Each branch first asks whether anything is playing,
            // meaning that a recorded player exists or that the live player is playing.
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (ccLiveVideoView != null) {
                    Log.i("SlidingUpPanelLayout", "onPanelStateChanged " + newState + "--ccLiveVideoView--" + ccLiveVideoView + "isPlay" + ccLiveVideoView.isPlaying());
                }
                if (ccvideoView != null) {
                    Log.i("SlidingUpPanelLayout", "onPanelStateChanged " + newState);
                }
                if (mainActivity instanceof MainActivity) {
                    switch (newState) {
                        // Collapsing stores the catalogue progress. With nothing playing, the
                        // floating bar goes invisible and the panel stops taking touches.
                        // Otherwise the collapsed height follows the destination (140 dp on main,
                        // post browser and conversation; 90 dp on watch record and bought
                        // classes), and the video surface moves into the activity's floating
                        // container.
                        case COLLAPSED:
                            updateLessonCatalogueProgress();
                            mainActivity.fl_lesson_container.setVisibility(View.GONE);
                            if (ccvideoView == null && (ccLiveVideoView == null || !ccLiveVideoView.isPlaying())) {
                                MainActivity.closeBottom = false;
                                mainActivity.mFloatwindow_bottom.setVisibility(View.INVISIBLE);
                                mainActivity.mSup_main.setTouchEnabled(false);
                            } else {
                                MainActivity.closeBottom = true;
                                int dip2px;
                                int id1 = ((MainActivity) mActivity).navHostFragment.getNavController().getCurrentDestination().getId();
                                if (id1 == R.id.mainFragment) {
                                    dip2px = DensityUtil.dip2px(getActivity(), 140);
                                    mainActivity.mSup_main.setPanelHeight(dip2px);
                                } else if (id1 == R.id.browserPostFragment) {
                                    dip2px = DensityUtil.dip2px(getActivity(), 140);
                                    mainActivity.mSup_main.setPanelHeight(dip2px);
                                } else if (id1 == R.id.conversationFragment) {
                                    dip2px = DensityUtil.dip2px(getActivity(), 140);
                                    mainActivity.mSup_main.setPanelHeight(dip2px);
                                } else if (id1 == R.id.watchRecordFragment) {
                                    dip2px = DensityUtil.dip2px(getActivity(), 90);
                                    mainActivity.mSup_main.setPanelHeight(dip2px);
                                } else if (id1 == R.id.classBoughtFragment) {
                                    dip2px = DensityUtil.dip2px(getActivity(), 90);
                                    mainActivity.mSup_main.setPanelHeight(dip2px);
                                } else if (id1 == R.id.lesson_detail_new) {
                                    mainActivity.lessonDetailNew.resetBottomFloatingView();
                                }
                                mainActivity.mSup_main.setTouchEnabled(true);
                                // A view can have only one parent, so the surface is removed from
                                // the player's container, and the floating container is emptied,
                                // before the surface is added. The live surface is used while live
                                // is playing.
                                if (ccLiveVideoView != null && ccLiveVideoView.isPlaying()) {
                                    ccLiveVideoView.mSurface_container.removeAllViews();
                                    mainActivity.rl_player_container.removeAllViews();
                                    mainActivity.rl_player_container.addView(ccLiveVideoView.surfaceView);
                                } else {
                                    ccvideoView.mSurface_container.removeAllViews();
                                    mainActivity.rl_player_container.removeAllViews();
                                    mainActivity.rl_player_container.addView(ccvideoView.surfaceView);
                                }
                                mainActivity.iv_float_play_bg.setVisibility(View.GONE);
                                mainActivity.fl_lesson_container.setVisibility(View.GONE);
                                mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
                            }
                            // Collapsed and hidden panels both lock portrait orientation and clear
                            // isRotation.
                            mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            mainActivity.isRotation = false;
                            mainActivity.mSup_main.setDragView(mainActivity.mFloatwindow_bottom);
                            break;
                        // Expanding makes the player layout the drag handle, and shows the
                        // floating bar only when something is playing.
                        case EXPANDED:
                            mainActivity.fl_lesson_container.setVisibility(View.VISIBLE);
                            if (ccvideoView == null && (ccLiveVideoView == null || !ccLiveVideoView.isPlaying())) {
                                panel.setEnabled(true);
                                mainActivity.mFloatwindow_bottom.setVisibility(View.INVISIBLE);
                                mainActivity.mSup_main.setTouchEnabled(false);
                                mainActivity.mSup_main.setDragView(playerLayout);
                            } else {
                                mainActivity.mSup_main.setTouchEnabled(true);
                                mainActivity.mSup_main.setDragView(playerLayout);
                                mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
                            }
                            break;
                        // While a playing video is dragged, a bitmap of the current frame goes
                        // into iv_float_play_bg and the real surface goes back into the player's
                        // own container. The floating bar therefore shows a still frame while the
                        // surface moves.
                        case DRAGGING:
                            if (ccvideoView == null && (ccLiveVideoView == null || !ccLiveVideoView.isPlaying())) {
                                mainActivity.mSup_main.setTouchEnabled(true);
                                mainActivity.mFloatwindow_bottom.setVisibility(View.INVISIBLE);
                                mainActivity.fl_lesson_container.setVisibility(View.VISIBLE);
                            } else {
                                mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                mainActivity.mSup_main.setTouchEnabled(true);
                                Bitmap bitmap;
                                if (ccLiveVideoView != null) {
                                    bitmap = ccLiveVideoView.surfaceView.getBitmap();
                                } else {
                                    bitmap = ccvideoView.surfaceView.getBitmap();
                                }
                                mainActivity.rl_player_container.removeAllViews();
                                mainActivity.iv_float_play_bg.setImageBitmap(bitmap);
                                mainActivity.iv_float_play_bg.setVisibility(View.VISIBLE);
                                if (ccLiveVideoView != null) {
                                    ccLiveVideoView.mSurface_container.removeAllViews();
                                    ccLiveVideoView.mSurface_container.addView(ccLiveVideoView.surfaceView);
                                    ccLiveVideoView.mSurface_container.requestLayout();
                                } else {
                                    ccvideoView.mSurface_container.removeAllViews();
                                    ccvideoView.mSurface_container.addView(ccvideoView.surfaceView);
                                    ccvideoView.mSurface_container.requestLayout();
                                }
                                mainActivity.fl_lesson_container.setVisibility(View.VISIBLE);
                                mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
                            }
                            mainActivity.isRotation = false;
                            break;
                        case HIDDEN:
                            mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            mainActivity.isRotation = false;
                            break;
                        default:
                            break;
                    }
                }
            }
        };

    }

    /**
     * Discussion list with paged loading. The adapter calls onLoadMoreRequested at the end of the
     * list, and a tap on a row's comment button opens a bottom reply dialog.
     */
    private void initRecycleView() {
        rv_discuss.setLayoutManager(new LinearLayoutManager(getContext()));
        mediaDiscussAdapter = new MediaDiscussAdapter(this, R.layout.item_discuss);
        mediaDiscussAdapter.setOnLoadMoreListener(this, rv_discuss);
        mediaDiscussAdapter.setLoadMoreView(new CustomLoadMoreView());
        mediaDiscussAdapter.setEnableLoadMore(true);

        mediaDiscussAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Replying is gated by play type: lessons need a purchase or VIP, micro-lessons
                // are always refused with a toast, and live needs is_free other than "0".
                if (view.getId() == R.id.comment) {
                    if (play_type.intValue() == PLAY_TYPE_LESSON) {
                        if (playDetail != null && !"1".equals(playDetail.getIs_buy()) && !"1".equals(playDetail.getIs_vip())) {
                            ToastUtil.showToastByType(getContext(), 2, "讨论请先购买课程");
                            return;
                        }
                    } else if (play_type.intValue() == PLAY_TYPE_WEIKE) {
                        ToastUtil.showToastByType(getContext(), 2, "帖子不存在，请联系客服");
                        return;
                    } else {
                        if ("0".equals(playDetail.getIs_free())) {
                            ToastUtil.showToastByType(getContext(), 2, "讨论请先购买课程");
                            return;
                        }
                    }
                    String id;
                    String name;
                    // Lesson rows are questions, and replies target their tid; other rows are
                    // comments, and replies target their pid. The id and name are captured for the
                    // dialog's click handler.
                    if (play_type.intValue() == PLAY_TYPE_LESSON) {
                        PlayDetailQuestion question = (PlayDetailQuestion) mediaDiscussAdapter.getData().get(position);
                        id = question.getTid();
                        name = question.getUsername();
                    } else {
                        PlayDetail.Comment comment = (PlayDetail.Comment) mediaDiscussAdapter.getData().get(position);
                        id = comment.getPid();
                        name = comment.getUsername();
                    }
                    mAlertView = new AlertDialog.Builder(getContext()).setContentView(R.layout.dialog_send).setFullWidth()
                            .setFromBottom(true).setOnClickLisenter(R.id.tv_send, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The text must be at most 140 characters and not blank after
                                    // trimming before sendBBSComment runs; the untrimmed text is
                                    // what gets sent.
                                    if (edit_input.getText().toString().length() > 140) {
                                        showToast("内容超出字数限制");
                                        return;
                                    }

                                    if (TextUtils.isEmpty(edit_input.getText().toString().trim())) {
                                        showToast("输入内容不能为空");
                                        return;
                                    }
                                    showDialog("回复中...");
                                    sendBBSComment(id, edit_input.getText().toString(), position);
                                }
                            }).create();
                    ((FrameLayout) mAlertView.getView(R.id.dialog_send_group)).setVisibility(View.VISIBLE);
                    mAlertView.show();
                    // edit_input is assigned after the dialog is built but before any click can
                    // happen. The send handler reads the field at click time, so it sees this
                    // dialog's input.
                    edit_input = ((EditText) mAlertView.getView(R.id.edit_input));
                    edit_input.setHint("点评 " + name);
                    RoundTextView tvSend = (RoundTextView) mAlertView.getView(R.id.tv_send);
                    // The send button starts disabled and grey, and turns red and enabled whenever
                    // the input holds at least one character.
                    changeTextState(false, tvSend);
                    edit_input.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            boolean hasText = s.length() > 0;
                            changeTextState(hasText, tvSend);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    mAlertView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });


        rv_discuss.setAdapter(mediaDiscussAdapter);
    }

    /**
     * Discussion paging state. page is the next page to ask for and is reset to 1 after each first
     * load; limit is the page size sent with each request.
     */
    private int page = 1;
    private int limit = 10;

    /**
     * page advances before the request. getLiveDetail's error and cancel paths step it back, so a
     * failed request for page 2 leaves page at 1 for the retry.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        getLiveDetail(true);
    }


    /**
     * Enables or disables the send button and switches its background between red and grey; the
     * text stays white in both states.
     */
    private void changeTextState(boolean state, RoundTextView textView) {
        textView.setEnabled(state);
        if (state) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            textView.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            textView.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGray999));
        }
    }

    /**
     * Reads lessonId and result from this fragment's arguments, starts the first detail load, and
     * defines the base player's play-click handler.
     */
    protected void initLiveData() {
        lessonId = getArguments().getString("lesson_id");
        result = getArguments().getInt("result");
        getLiveDetail(false);
        // The play-click handler dismisses the Wi-Fi dialog, re-enters full screen if in
        // landscape, and keeps the screen on. It then replays currentPart for recorded content, or
        // restarts the live login for live.
        onPlayClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wifiDisconnectedDialog != null) wifiDisconnectedDialog.dismiss();
                if (ScreenUtils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                    ScreenUtils.showFullScreen(getActivity(), true);
                }
                if (play_type.intValue() == PLAY_TYPE_LESSON||play_type.intValue() == PLAY_TYPE_WEIKE) {
                    playVideo(currentPart);
                } else {
                    beginToPlayVideo();
                }
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        };
    }

    private void setupCountdownTimer() {
        mCountdownView = new CountdownView(getContext());
        mCountdownView.setHintText("倒计时");
        countdownTimer.addView(mCountdownView);
    }

    /**
     * Hides the video and shows a countdown that ticks every 1000 ms. When it ends, the video
     * container reappears and the countdown view is removed. The view is built on first use.
     */
    private void startCountdownTimer(long millisInFuture) {
        if (mCountdownView == null) {
            setupCountdownTimer();
        }

        countdownTimer.setVisibility(View.VISIBLE);
        videoContainer.setVisibility(View.GONE);
        mCountdownView.startTimer(millisInFuture, 1000, new CountdownView.Listener() {
            @Override
            public void onCountDownFinish() {
                videoContainer.setVisibility(View.VISIBLE);
                stopCountdownTimer();
            }
        });
    }

    /**
     * Can run several times: the view is stopped, destroyed and nulled only if present, and the
     * frame is emptied and hidden only if bound.
     */
    private void stopCountdownTimer() {
        if (mCountdownView != null) {
            mCountdownView.stopTimer();
            mCountdownView.destroy();
            mCountdownView = null;
        }

        if (countdownTimer != null) {
            countdownTimer.removeAllViews();
            countdownTimer.setVisibility(View.GONE);
        }
    }

    // 获取播放详情；isLoadMore为true时加载下一页讨论
    private void getLiveDetail(boolean isLoadMore) {
        // Fetches the play detail in two modes. A first load shows the loading view, sends the ids
        // for the play type, replaces playDetail and resets page to 1. A load-more sends the
        // discussion thread id with page, limit and play_type "3", and appends the result. Both
        // modes add uid, f, act_tid and is_share when present. For example, a lesson part that is
        // not a replay sends part_id, lesson_id, limit "10", and play_type as play_type's value.
        ParametersPost parametersPost = new ParametersPost(getString(R.string.edu_api) + "playDetail");
        // The thread id depends on the type: a replay or micro-lesson uses playDetail's tid, a
        // lesson part uses its part's tid, and live uses thread_id. playDetail must already be
        // loaded.
        if (isLoadMore) {
            if (play_type.intValue() == PLAY_TYPE_LESSON) {
                if (isLivePlayBack) {
                    parametersPost.addParameter("tid", playDetail.getTid());
                } else {
                    parametersPost.addParameter("tid", playDetail.getPart().getTid());
                }
            } else if(play_type.intValue() == PLAY_TYPE_WEIKE){
                parametersPost.addParameter("tid", playDetail.getTid());
            } else {
                parametersPost.addParameter("tid", playDetail.getThread_id());
            }
            parametersPost.addParameter("page", page);
            parametersPost.addParameter("limit", "" + limit);
            parametersPost.addParameter("play_type", "3");
        } else {
            showLoadingView();
            if (play_type.intValue() == PLAY_TYPE_LESSON) {
                if (isLivePlayBack) {
                    parametersPost.addParameter("live_id", live_id);
                } else {
                    parametersPost.addParameter("part_id", part_id);
                    parametersPost.addParameter("lesson_id", lesson_id);
                    parametersPost.addParameter("limit", "" +  limit);
                }
            } else if (play_type.intValue() == PLAY_TYPE_LIVE) {
                parametersPost.addParameter("limit", "" +  limit);
                parametersPost.addParameter("live_id", live_id);
                parametersPost.addParameter("delCache", 1);
            } else if(play_type.intValue() == PLAY_TYPE_WEIKE){
                System.out.println("wk_id" + wk_id);
                parametersPost.addParameter("wk_id", wk_id);
            }

            // A replayed live always reports play_type 2, whatever play_type holds.
            if (isLivePlayBack) {
                parametersPost.addParameter("play_type", 2);
            } else {
                parametersPost.addParameter("play_type", "" + play_type);
            }
        }
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getUid())) {
            parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        }
        if (!TextUtils.isEmpty(code_f)) {
            parametersPost.addParameter("f", code_f);
        }
        if (!TextUtils.isEmpty(tid)) {
            parametersPost.addParameter("act_tid", tid);
        }
        if (fromWap) {
            parametersPost.addParameter("is_share", shareUid);
        }
        DranemexHttp.Post(getContext(), "playDetail", getString(R.string.secrectKey), parametersPost, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // errNo 0 means success. A load-more with an empty page calls loadMoreEnd so
                    // that paging stops; a successful first load always goes on to
                    // onLessonDetailLoadSuccess.
                    if (jsonObject.optInt("errNo") == 0) {
                        if (isLoadMore) {
                            if(play_type.intValue() == PLAY_TYPE_WEIKE){
                                JSONObject description = jsonObject.optJSONObject("description");
                                mediaPlayDesc = description.optString("str");
                            }
                            loadPage = new Gson().fromJson(jsonObject.optJSONObject("result").toString(), PlayDetail.class);
                            if (play_type.intValue() == PLAY_TYPE_LESSON) {
                                if (loadPage != null && loadPage.getQuestion_list() != null && loadPage.getQuestion_list().size() > 0) {
                                    onLessonDetailLoadSuccess(isLoadMore);
                                } else {
                                    mediaDiscussAdapter.loadMoreEnd();
                                }
                            } else {
                                if (loadPage != null && loadPage.getList() != null && loadPage.getList().size() > 0) {
                                    onLessonDetailLoadSuccess(isLoadMore);
                                } else {
                                    mediaDiscussAdapter.loadMoreEnd();
                                }
                            }

                        } else {
                            playDetail = new Gson().fromJson(jsonObject.optJSONObject("result").toString(), PlayDetail.class);
                            page = 1;
                            LogUtil.v("playDetail--->" + playDetail.toString());
                            onLessonDetailLoadSuccess(isLoadMore);
                        }
                    } else {
                        // A rejected load-more ends paging. A rejected first load shows the
                        // server's msg and leaves the player through onBackClicked.
                        if (isLoadMore) {
                            mediaDiscussAdapter.loadMoreEnd();
                        } else {
                            showToast(jsonObject.optString("msg"));
                            onBackClicked();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Failure and cancel undo the page increment made by onLoadMoreRequested. A failed
                // first load shows the network error view; a cancelled one shows the format error
                // text.
                if (isLoadMore) {
                    page--;
                    mediaDiscussAdapter.loadMoreFail();
                } else {
                    showNetError();
                }
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                super.onCancelled(cex);
                if (isLoadMore) {
                    page--;
                    mediaDiscussAdapter.loadMoreFail();
                } else {
                    showErrorFormat();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }

    /**
     * Applies a detail reply to the screen. A first load sets up the intro, starts the play path
     * for the type and rebuilds the discussion list from scratch. A load-more only appends
     * loadPage's rows.
     */
    private void onLessonDetailLoadSuccess(boolean isLoadMore) {
        if (!isLoadMore) {
            setupLessonPrimaryInfo();
            // Recorded content: initLessonData starts fetching the play params, the collect icon
            // follows is_collect, and the back-to-lesson button is hidden for from_type "5".
            if (play_type.intValue() == PLAY_TYPE_LESSON || play_type.intValue() == PLAY_TYPE_WEIKE) {
                initLessonData();
                if (playDetail != null) {
                    if ("1".equals(playDetail.getIs_collect())) {
                        doIfCollected();
                    } else {
                        doIfNotCollected();
                    }
                    initInviteShareView();
                    Log.i("LessonDetailtype", "onLessonDetailLoadSuccess: " + playDetail.getFrom_type() + "hhhhhhh");
                    if ("5".equals(playDetail.getFrom_type())) {
                        rtvLessonBack.setVisibility(View.GONE);
                    } else {
                        rtvLessonBack.setVisibility(View.VISIBLE);
                    }
                }
                hideLoadingView();

            } else if (play_type.intValue() == PLAY_TYPE_LIVE) {
                // Live: the controller is built before the collect icons are set, so that
                // doIfCollected can update it too. Collecting is offered only when
                // correlative_lessons is not empty.
                initLiveController();
                checkLiveIsStart();
                if (!TextUtils.isEmpty(playDetail.getCorrelative_lessons())) {
                    if ("1".equals(playDetail.getIs_collect())) {
                        doIfCollected();
                    } else {
                        doIfNotCollected();
                    }
                } else {
                    if (liveController != null) {
                        liveController.collect.setVisibility(View.GONE);
                        liveController.is_collect = false;
                    }
                    collect.setVisibility(View.GONE);
                }
                // The live login starts 500 ms later, posted on the coordinator layout's queue.
                coordinatorLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        beginToPlayVideo();
                    }
                }, 500);
                if ("5".equals(playDetail.getFrom_type())) {
                    rtvLessonBack.setVisibility(View.GONE);
                } else {
                    rtvLessonBack.setVisibility(View.VISIBLE);
                }
                hideLoadingView();
                ArrayList<PlayDetail.Comment> comment = playDetail.getComment();
                if (comment != null && comment.size() > 0) {
                    emptyImg.setVisibility(View.GONE);
                    emptyTv.setVisibility(View.GONE);
                    // History is seeded only while the danmu list has no children, so a refresh
                    // does not add the same messages twice. Comments are added from the last
                    // element back to the first.
                    if (rvDanmu.getChildCount() == 0) {
                        for (int i = comment.size() - 1; i >= 0; i--) {
                            PlayDetail.Comment ext = comment.get(i);
                            DanmakuEntity entity = new DanmakuEntity();
                            entity.setUsername(ext.getUsername());
                            entity.setTime(ext.getCreate_time());
                            entity.setAvatar(ext.getAvatar());
                            entity.setContent(ext.getMessage());
                            verticalDanMuAdapter.addDanMu(entity);
                        }
                    }
                }
            }

            // Lessons list questions; other types list comments. An empty list leaves a single
            // placeholder footer. Otherwise the adapter's data is replaced and loadMoreComplete
            // re-arms paging.
            ArrayList list = new ArrayList();
            if (play_type.intValue() == PLAY_TYPE_LESSON) {
                if (playDetail.getQuestion_list() != null) {
                    list.addAll(playDetail.getQuestion_list());
                }
            } else {
                if (playDetail.getComment() != null) {
                    list.addAll(playDetail.getComment());
                }
            }

            if (list.size() == 0) {
                View view1 = getLayoutInflater().inflate(R.layout.media_play_empty, null);
                mediaDiscussAdapter.getData().clear();
                mediaDiscussAdapter.removeAllFooterView();
                mediaDiscussAdapter.addFooterView(view1);
                mediaDiscussAdapter.notifyDataSetChanged();
            } else {
                mediaDiscussAdapter.removeAllFooterView();
                mediaDiscussAdapter.getData().clear();
                // Rows are the same objects held in playDetail's lists.
                mediaDiscussAdapter.addData(0, list);
                mediaDiscussAdapter.notifyDataSetChanged();
                mediaDiscussAdapter.loadMoreComplete();
            }
        } else {
            if (play_type.intValue() == PLAY_TYPE_LESSON) {
                mediaDiscussAdapter.addData(loadPage.getQuestion_list());
            } else {
                mediaDiscussAdapter.addData(loadPage.getList());
            }
            mediaDiscussAdapter.loadMoreComplete();
        }
    }


    /**
     * Start and end are epoch seconds, compared with the current time in seconds; a missing value
     * counts as 0. Once either the start or the end has passed, the interaction tab opens.
     * Example: with start 1000 and end 2000, now 900 keeps the intro tab and now 1500 opens tab 1.
     */
    private void checkLiveIsStart() {
        long startMils = 0;
        if (!TextUtils.isEmpty(playDetail.getStartTime())) {
            startMils = Long.parseLong(playDetail.getStartTime());
        }

        long endMils = 0;
        if (!TextUtils.isEmpty(playDetail.getEndTime())) {
            endMils = Long.parseLong(playDetail.getEndTime());
        }
        long currentMils = System.currentTimeMillis() / 1000;
        if (startMils <= currentMils || endMils <= currentMils) {
            stlVideoIndicator.setCurrentTab(1);
        }
    }

    /**
     * The invite button follows the detail's can_share flag.
     */
    private void initInviteShareView() {
        if (playDetail.getCan_share()) {
            tvInvite.setVisibility(View.VISIBLE);
        } else {
            tvInvite.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the live overlay for live_id with the host's real name, starting with its play button
     * hidden. initCCLiveVideoView later adds it over the live view.
     */
    private void initLiveController() {
        liveController = new LiveVideoController.Builder()
                .with(getContext())
                .setFragment(this)
                .setCallBack(getLiveControllerCallback())
                .setLiveId(live_id)
                .setRealname(playDetail.getRealname())
                .create();
        liveController.hidePlay();
    }

    /**
     * Fills the intro page and cover from playDetail, then may start the pre-start countdown.
     */
    private void setupLessonPrimaryInfo() {
        if (TextUtils.isEmpty(playDetail.getLesson_name())) {
            mClassname.setVisibility(View.GONE);
            mIv_title1.setVisibility(View.GONE);
        } else {
            mClassname.setVisibility(View.VISIBLE);
            mIv_title1.setVisibility(View.VISIBLE);
            mClassname.setText(playDetail.getLesson_name());
        }

        if (TextUtils.isEmpty(playDetail.getThumb())) {
            cover.setImageResource(R.drawable.ic_no_pic);
        } else {
            ZLImageLoader.getInstance().displayImage(getContext(), playDetail.getThumb(), cover);
        }
        // Live shows the online count and never shows the practice button. Other types show the
        // practice button when part_praxis is not "0" and the detail has a part.
        if (play_type.intValue() == PLAY_TYPE_LIVE) {
            view_layout.setVisibility(View.VISIBLE);
            view_count.setText(String.format(getString(R.string.people_count), String.valueOf(playDetail.getStudent_num())) + "在线");
            freeEvaluating.setVisibility(View.GONE);
        } else if (!"0".equals(playDetail.getPart_praxis())) {
            if (playDetail.getPart() != null) {
                freeEvaluating.setVisibility(View.VISIBLE);
            }
        } else {
            freeEvaluating.setVisibility(View.GONE);
        }
        // Micro-lessons show mediaPlayDesc; other types show the detail description. When the full
        // render produced two or more views, it is rendered again from playDetail's description,
        // limited to the first two segments.
        if(play_type.intValue() == PLAY_TYPE_WEIKE){
            if (TextUtils.isEmpty(mediaPlayDesc)) {
                showEditData("本节课程暂时没有介绍", 0);
            } else {
                showEditData(replaceN(mediaPlayDesc), 0);
                if (mDesname.allLayout.getChildCount() >= 2) {
                    showEditData(replaceN(playDetail.getDescription()), 2);
                }
            }
        } else {
            if (TextUtils.isEmpty(playDetail.getDescription())) {
                showEditData("本节课程暂时没有介绍", 0);
            } else {
                showEditData(replaceN(playDetail.getDescription()), 0);
                if (mDesname.allLayout.getChildCount() >= 2) {
                    showEditData(replaceN(playDetail.getDescription()), 2);
                }
                // Once the description layout's height parameter exceeds 40 dp in pixels, it is
                // set to 40.
                if (mDesname.allLayout.getLayoutParams().height > DensityUtil.dip2px(getContext(), 40)) {
                    mDesname.allLayout.getLayoutParams().height = 40;
                }
            }
        }

        // Chapter label: a lesson part shows its catalogue number as 第N节; micro-lessons and live
        // show fixed labels.
        if (play_type.intValue() == PLAY_TYPE_LESSON) {
            if (playDetail.getPart() == null) {
                mZhangname.setVisibility(View.GONE);
                mPartname.setText(playDetail.getActivityName());
            } else {
                if (playDetail.getPart().getCata() == null) {
                    mZhangname.setVisibility(View.GONE);
                } else {
                    mZhangname.setText("第" + playDetail.getPart().getCata() + "节");
                }
                mPartname.setText(playDetail.getPart().getPart_name());
            }
        }else if(play_type.intValue() == PLAY_TYPE_WEIKE){
            mPartname.setText(playDetail.getActivityName());
            mZhangname.setText("微课");
        } else {
            mPartname.setText(playDetail.getActivityName());
            mZhangname.setText("直播");
        }

        // The countdown runs only for a start time later today. The start is seconds times 1000,
        // an unparsable value skips the countdown, and the day check compares day of year.
        // Example: a start at 20:00 today with the time now 19:30 gives 1,800,000 ms.
        String startTime = playDetail.getStartTime();
        if (TextUtils.isEmpty(startTime)) return;
        long startTimeMils = 0;
        try {
            startTimeMils = Long.parseLong(startTime) * 1000;
        } catch (NumberFormatException e) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        long currentMils = calendar.getTimeInMillis();
        if (currentMils > startTimeMils) return;
        String timeFormat = TimeUtil.parseTimeFormat(startTimeMils / 1000, "MM/dd HH:mm");
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(new Date(startTimeMils));
        boolean currentDay = startCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
        if (currentDay) {
            startCountdownTimer(startTimeMils - calendar.getTimeInMillis());
        }
    }

    /**
     * 设置监听事件
     */
    private void initEvent() {
        // Wires the clicks to onClick. The danmu input hides its send bar on focus loss except on
        // live at normal size, sends on Enter, and enables the send button only while it holds
        // text.
        back.setOnClickListener(this);
        share.setOnClickListener(this);
        mIvPlay.setOnClickListener(this);
        sendDanmu.setOnClickListener(this);
        freeEvaluating.setOnClickListener(this);
        inputDanmu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // On blur, the bar stays visible only for live at normal (not full) size; the
                    // keyboard is hidden and the controller told in all cases.
                    if (play_type.intValue() != PLAY_TYPE_LIVE || liveController == null || liveController.isFull()) {
                        dialog_send_group.setVisibility(View.GONE);
                    } else {
                        dialog_send_group.setVisibility(View.VISIBLE);
                    }
                    hideSoftInput(inputDanmu);
                    liveController.onSoftHide();
                }
            }
        });
        inputDanmu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    sendDanmu.performClick();
                    return true;
                }
                return false;
            }
        });
        inputDanmu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sendDanmu.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        discuss_input_layout.setOnClickListener(this);
        collect.setOnClickListener(this);
    }

    /**
     * Formats milliseconds as minutes and seconds, each padded to at least two digits; the seconds
     * come from rounding the remainder. Example: 125,400 ms gives 2 minutes and 5,400 ms, which
     * rounds to 5, so the result is "02:05".
     */
    public static String timeParse(long duration) {
        String time = "";
        long minute = duration / 60000;
        long seconds = duration % 60000;
        long second = Math.round((float) seconds / 1000);

        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";

        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }

    /**
     * Only LOGIN actions are examined here, and both recognised descriptions do nothing; other
     * actions only reach the base class.
     */
    @Override
    protected void onRouterCallback(ActionType actionType, @NonNull RouterAction routerAction) {
        super.onRouterCallback(actionType, routerAction);
        switch (actionType) {
            case LOGIN:
                if (TextUtils.isEmpty(routerAction.desc)) return;
                switch (routerAction.desc) {
                    case "toBuyLesson":
                        break;
                    case "toQQ":
                        break;
                }
                break;
        }
    }

    /**
     * Built with the default Handler constructor, so it runs on the thread that creates the
     * fragment. The back button's TimerTask posts to it from the timer thread. Message 1 asks for
     * confirmation before leaving a live in progress; messages 2 and 3 leave at once.
     */
    final Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mPraxisDialog = new AlertDialog.Builder(getContext()).setContentView(R.layout.dialog_exam_paper_submit)
                        .setText(R.id.tv_message, "直播还未结束，确定退出吗？").setOnClickLisenter(R.id.btn_right, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPraxisDialog.dismiss();
                                onBackClicked();
                            }
                        }).setOnClickLisenter(R.id.btn_left, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPraxisDialog.dismiss();
                            }
                        }).show();
            }
            if (msg.what == 2) {
                onBackClicked();
            }
            if (msg.what == 3) {
                onBackClicked();
            }
        }
    };
    private AlertDialog mPraxisDialog;
    private long currentTime;

    /**
     * Most branches read playDetail, so these clicks rely on the first detail load having
     * completed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Without both live times, the player leaves at once. For a part it also reports
                // the watched position, in whole seconds, before returning.
                if (playDetail.getEndTime() == null || playDetail.getStartTime() == null) {
                    onBackClicked();
                    long l = 0;
                    if (ccvideoView != null && ccvideoView.player != null) {
                        l = ccvideoView.player.getCurrentPosition() / 1000;
                    }
                    if (playDetail.getPart() != null) {
                        mPresenter.getUserlessontime(playDetail.getLesson_id(), playDetail.getLesson_name(), ApplicationEx.getInstance().getUid(), ApplicationEx.getInstance().getUserName(), playDetail.getPart().getId(), playDetail.getPart().getPart_name(), l + "", playDetail.getFrom_type());
                    }
                    return;
                }
                long l1 = Long.valueOf(playDetail.getEndTime());
                long l2 = Long.valueOf(playDetail.getStartTime());
                final long currentTimeback = System.currentTimeMillis() / 1000;
                Log.i("looktimer", "onClick: " + currentTimeback + "--" + l1 + "--" + l2);
                // With both times, the check runs on a timer thread 20 ms later. A time strictly
                // between start and end asks for confirmation (message 1); any other time leaves
                // (message 3). Example: with start 1000 and end 2000, now 1500 confirms and now
                // 2000 leaves.
                timer = new Timer();
                task = new TimerTask() {
                    @Override
                    public void run() {
                        if (currentTimeback > l2 && l1 > currentTimeback) {
                            Message message = new Message();
                            message.what = 1;
                            handler1.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 3;
                            handler1.sendMessage(message);
                        }
                    }
                };
                timer.schedule(task, 20);

                break;
            case R.id.share:
                Log.i("yzn", "onSuccess: " + playDetail.getClass_id() + "hehe" + playDetail.getSort() + "hehe" + playDetail.getStudent_id());
                Log.i("id不对", "onClick: " + playDetail.getLesson_id() + "--" + GO_LIVE);
                // Counted shares go through the presenter, whose answer arrives in
                // returnCourseShareResult; every other case opens the plain share sheet.
                if (lessonDetail != null && playDetail.getCan_share() && playDetail.getCan_share_count() > 0) {
                    mPresenter.getCourseShareCount(lesson_id, part_id);
                } else {
                    openBottom();
                }

                break;
            case R.id.collect:
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    mainActivity.mSup_main.setDragView(mainActivity.mFloatwindow_bottom);
                    return;
                }
                // The icon flips before the request; the callbacks flip it back on failure.
                if (playDetail != null) {
                    if ("1".equals(playDetail.getIs_collect())) {
                        cancelCollect();
                    } else {
                        collectLesson();
                    }
                }
                break;
            // Collapses an expanded panel. Only from the main screen does it open the lesson
            // detail, passing the lesson's type, id and title and whether it is live.
            case R.id.rtv_lesson_back:
                if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                int id1 = ((MainActivity) mActivity).navHostFragment.getNavController().getCurrentDestination().getId();
                if (playDetail != null && id1 == R.id.mainFragment) {
                    Bundle bundle = new Bundle();
                    bundle.putString("lessonType", playDetail.getFrom_type());
                    bundle.putString("lessonId", playDetail.getLesson_id());
                    bundle.putString("title", playDetail.getLesson_name());
                    bundle.putInt("record", 0);
                    bundle.putString("f", code_f);
                    bundle.putBoolean("is_live", play_type.intValue() == PLAY_TYPE_LIVE);
                    Navigation.findNavController(mainActivity.mainFragment.view).navigate(R.id.lesson_detail_new, bundle);
                }
                break;
            case R.id.play:
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // Lessons play when bought, when VIP, or when the part is a demo. Other types need
                // is_free or is_buy equal to "1".
                if (play_type.intValue() == PLAY_TYPE_LESSON) {
                    if (!"1".equals(playDetail.getIs_buy()) && !(playDetail.getPart() != null && "1".equals(playDetail.getPart().getIs_dome())) &&
                            !"1".equals(playDetail.getIs_vip())) {
                        ToastUtil.showToastByType(getContext(), 2, "观看请先购买课程");
                    } else {
                        playVideo(currentPart);
                    }
                } else {
                    if (!"1".equals(playDetail.getIs_free()) && !"1".equals(playDetail.getIs_buy())) {
                        ToastUtil.showToastByType(getContext(), 2, "观看请先购买课程");
                        return;
                    }
                    beginToPlayVideo();
                }
                break;
            // R.id.send passes enter false and R.id.tv_send passes true; the flag is forwarded to
            // sendCommentToServer.
            case R.id.send:
                sendComment(false);
                break;
            case R.id.tv_send:
                sendComment(true);
                break;
            case R.id.free_evaluating:
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    mainActivity.mSup_main.setDragView(mainActivity.mFloatwindow_bottom);
                    return;
                }
                getPraxisDialog();
                break;
            // A lesson opens the post editor. Other types reply to the detail's thread, and are
            // refused when comments are off or the thread id is empty or "0". Both paths use
            // request code 210, which onActivityResult answers with a reload.
            case R.id.discuss_input_layout:
                if (ApplicationEx.getInstance().isLogin()) {
                    if (playDetail != null) {
                        if (play_type.intValue() == PLAY_TYPE_LESSON) {
                            startActivityForResult(PublishPostActivity.newIntent(getContext(), lesson_id, part_id), 210);
                        } else {
                            if (!playDetail.getIs_comment()) {
                                ToastUtil.showToastByType(getContext(), 2, "该章节暂时不支持评论");
                                return;
                            }
                            String id2;
                            if (play_type.intValue() == PLAY_TYPE_LESSON) {
                                if (playDetail.getPart() != null && !TextUtils.isEmpty(playDetail.getPart().getId())) {
                                    id2 = playDetail.getPart().getTid();
                                } else {
                                    id2 = "0";
                                }
                            }  else if(play_type.intValue() == PLAY_TYPE_WEIKE){
                                id2 = "0";
                            }
                            else {
                                if (TextUtils.isEmpty(playDetail.getThread_id())) {
                                    id2 = "0";
                                } else {
                                    id2 = playDetail.getThread_id();
                                }
                            }
                            if ("0".equals(id2)) {
                                ToastUtil.showToastByType(getContext(), 2, "帖子不存在，请联系客服");
                                return;
                            }
                            Intent intent2 = ReplyPostActivity.newIntent(getContext(), id2);
                            intent2.putExtra("title", "发布讨论");
                            startActivityForResult(intent2, 210);
                        }
                    }
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Closes the live socket, marks the hint true and calls the base class's back directly, so
     * this class's onbackForward and its live exit confirmation are bypassed.
     */
    private void onBackClicked() {
        //关闭长连接后返回上个界面
        if (liveController != null) {
            liveController.closeWebSocket();
        }
        setUserVisibleHint(true);
        super.onbackForward();
    }
    /**
     * Used when automatic advance runs out of parts: closes the socket, finishes the activity and
     * triggers the activity's close button.
     */
    private void onBackClickedVideo() {
        //关闭长连接后关闭页面
        if (liveController != null) {
            liveController.closeWebSocket();
        }
        setUserVisibleHint(false);
        mainActivity.finish();
        ((MainActivity) mActivity).mRlClose.performClick();
    }

    /**
     * can_share 1 opens the invite sheet; any other value opens the plain share sheet.
     */
    @Override
    public void returnCourseShareResult(int can_share) {
        if (can_share == 1) {
            openInviteBottom();
        } else {
            openBottom();
        }
    }

    private void openInviteBottom() {
        ShareDialog.create(getActivity(), initInviteContent(), new ShareDialog.OnShareListener() {
            @Override
            public void onComplete(String str) {
                showToast(1, "分享成功");
            }

            @Override
            public void onError(String str, Throwable throwable) {
                showToast(-1, "分享失败");
                Log.i("为啥", "onError: " + throwable.getMessage());
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * A micro-lesson (lessonType "5") links to its weike page; other types link to the lesson page
     * with from_type. The share URL is share_url1 with a time parameter, in epoch seconds,
     * appended.
     */
    private ShareEntity initInviteContent() {
        ShareEntity shareDto = new ShareEntity(0);
        shareDto.setTitle(playDetail.getLesson_name());
        String shareUrl = "";
        String content = "";
        if (TextUtils.equals("5", lessonType)) {
            content = playDetail.getLesson_name() + "  " + "https://edu.example/weiketang/detail" + playDetail.getLesson_id();
            shareUrl = playDetail.getShare_url1() + "&time=" + System.currentTimeMillis() / 1000;
        } else {
            content = playDetail.getLesson_name() + "  " + "https://edu.example/lesson/" + playDetail.getLesson_id() + "-" + playDetail.getFrom_type() + ".html";
            shareUrl = playDetail.getShare_url1() + "&time=" + System.currentTimeMillis() / 1000;
        }
        System.out.println("shareWebSite" + shareUrl);
        shareDto.setText(content);
        shareDto.setShareUrl(shareUrl);
        shareDto.setWebsiturl(shareUrl);
        return shareDto;
    }

    /**
     * Both methods update the icons first and then call the presenter. cancelCollectCallback and
     * collectLessonCallback undo the change on codes 102 and 103.
     */
    public void cancelCollect() {
        doIfNotCollected();
        mPresenter.cancelCollect(playDetail.getLesson_id());
    }

    public void collectLesson() {
        doIfCollected();
        mPresenter.collectLesson(playDetail.getLesson_id(), playDetail.getFrom_type());
    }


    /**
     * Sends a danmu or discussion message. Guests go to login, and an empty message is refused.
     * With no registered listener nothing is sent. Otherwise listeners see the message first, the
     * live channel carries it as type "1", live content also posts it to the thread, and
     * insertReview stores it. Past the empty check, the input is always cleared and the keyboard
     * hidden.
     */
    private void sendComment(boolean enter) {
        Log.e(MediaPlayFragment.class.getSimpleName(), "发送弹幕");
        if (!ApplicationEx.getInstance().isLogin()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }

        String message = inputDanmu.getText().toString();

        if (TextUtils.isEmpty(message)) {
            message = inputDanmu.getText().toString();
        }

        if (TextUtils.isEmpty(message)) {
            showToast("讨论内容不能为空");
            return;
        }

        if (onLiveCommentSend != null) {
            long currentTimeMillis = System.currentTimeMillis();
            LiveComment sendComment = new LiveComment();
            sendComment.setAdd_time(String.valueOf(currentTimeMillis / 1000));
            sendComment.setContent(message);

            sendComment.setUsername(ApplicationEx.getInstance().getUserName());
            // The avatar URL has "big" replaced by "small".
            sendComment.setUserimg(ApplicationEx.getInstance().getUserInfo().getPersonHeader().getAvatar().replace("big", "small"));

            if (onLiveCommentSend != null && onLiveCommentSend.size() > 0) {
                for (int i = 0; i < onLiveCommentSend.size(); i++) {
                    onLiveCommentSend.get(i).onPreSendLiveComment(sendComment);
                }
            }
            liveController.sendContent(message, "1", 0, null);

            if(play_type.intValue() == PLAY_TYPE_LIVE){
                sendDanmuToServer(message);
                Log.i("走了吧走了","sendComment: "+message);
            }
            sendCommentToServer(sendComment, false, enter);


        } else {
            showToast(-1, "发送讨论失败");
        }

        inputDanmu.setText("");
        inputDanmu.clearFocus();
        hideSoftInput(inputDanmu);

    }


    /**
     * Posts the comment to the discussion thread; sendCommentToServer posts it to the live chat.
     * The server reply is only logged.
     */
    private void sendDanmuToServer(String content){
        ParametersPost parametersPost = new ParametersPost(HttpUrlUtil.getInstance().makeUrl("api/addpost", "bbs_url"));
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUserInfo().getUid());
        parametersPost.addParameter("username",ApplicationEx.getInstance().getUserInfo().getUsername());
        parametersPost.addParameter("content",content);
        parametersPost.addParameter("tid",playDetail.getThread_id());
        HttpCallBack httpCallBack = new HttpCallBack<String>(){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject  jsonObject = new JSONObject(s);
                    if(jsonObject.optInt("errNo") == 0){
                        Log.e(MediaPlayFragment.class.getSimpleName(),"成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        };
        DranemexHttp.Post(getContext(), "addpost", getResources().getString(R.string.secrectKey_posting), parametersPost, httpCallBack);

    }


    /**
     * Stores a message or a like through insertReview. live_id carries playDetail's lesson_id and
     * lesson_id carries its wk_id, with type "5". The same text goes to the DWLive public chat
     * before the HTTP call starts, so the chat send does not wait for the server.
     */
    private void sendCommentToServer(final LiveComment sendComment, final boolean isLike, final boolean enter) {
        ParametersPost parametersPost = new ParametersPost(getString(R.string.edu_api) + "insertReview");
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersPost.addParameter("live_id", playDetail.getLesson_id());
        parametersPost.addParameter("lesson_id", playDetail.getWk_id());
        parametersPost.addParameter("content", TextUtils.isEmpty(sendComment.getContent()) ? "" : sendComment.getContent());
        parametersPost.addParameter("type", "5");
        parametersPost.addParameter("is_live_like", isLike ? 1 : 0);
        parametersPost.addParameter("is_socket", "1");

        DWLive.getInstance().sendPublicChatMsg(!TextUtils.isEmpty(sendComment.getContent()) ? sendComment.getContent() : "");

        DranemexHttp.Post(getContext(), "insertReview", getString(R.string.secrectKey), parametersPost, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int errNo = jsonObject.optInt("errNo");
                    // On success the returned result becomes the comment's id, and listeners hear
                    // of it unless it is a like. On rejection listeners hear of the failure, and
                    // only non-likes show a toast. Network errors report failure without a toast.
                    if (errNo == 0) {
                        if (onLiveCommentSend != null) {
                            sendComment.setId(jsonObject.optString("result"));
                            if (onLiveCommentSend != null && onLiveCommentSend.size() > 0 && !isLike) {
                                for (int i = 0; i < onLiveCommentSend.size(); i++) {
                                    onLiveCommentSend.get(i).onLiveCommentSendSuccess(sendComment);
                                }
                            }
                        }
                    } else {
                        if (onLiveCommentSend != null && onLiveCommentSend.size() > 0) {
                            for (int i = 0; i < onLiveCommentSend.size(); i++) {
                                onLiveCommentSend.get(i).onLiveCommentSendFailed(sendComment);
                            }
                        }
                        if (!isLike) {
                            showToast(-1, "发送失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (onLiveCommentSend != null && onLiveCommentSend.size() > 0) {
                    for (int i = 0; i < onLiveCommentSend.size(); i++) {
                        onLiveCommentSend.get(i).onLiveCommentSendFailed(sendComment);
                    }
                }
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                super.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * 开始播放直播，登录直播间后生成sdk播放器
     */
    private void beginToPlayVideo() {
        // Each of these checks can stop the start: a hidden fragment, a declined warning on a
        // non-Wi-Fi network, or missing detail.
        if (!isVisible()) return;
        if (!isWifi && showNetWarningToPlay()) {
            mIvPlay.setVisibility(View.VISIBLE);
            return;
        }
        if (playDetail == null) {
            showToast(-1, "未获取到该直播详细信息");
            return;
        }
        if (mainActivity.mFloatWindowTitle != null) {
            mainActivity.mFloatWindowTitle.setText(playDetail.getLesson_name());
            mainActivity.mTv_desc.setText(playDetail.getActivityName());
        }
        // The live user id is decrypted with the aes_key resource. The viewer name and custom UA
        // are both username-uid; for example, user "u" with uid 42 gives "u-42".
        String cc_uid = AESUtils.decrypt(getString(R.string.aes_key), playDetail.getCc_uid());
        String roomid = playDetail.getRoomid();
        String cc_password = ApplicationEx.getInstance().getUserName() + "-" + ApplicationEx.getInstance().getUid();
        LogUtil.v("roomid--" + roomid);
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomid);
        loginInfo.setUserId(cc_uid);
        loginInfo.setViewerName(ApplicationEx.getInstance().getUserName() + "-" + ApplicationEx.getInstance().getUid());
        loginInfo.setViewerCustomUa(cc_password);
        // Login callbacks switch to the UI thread before touching views. The player is built only
        // if the fragment is visible, playback has not started yet, and the live is free or
        // bought. The video stays hidden while the countdown shows.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isVisible()) return;
                        if (isListenClicked) return;
                        if (mIvPlay == null) return;
                        if (playDetail != null && ("1".equals(playDetail.getIs_free())||"1".equals(playDetail.getIs_buy()))) {
                            mIvPlay.setVisibility(View.GONE);
                            initCCLiveVideoView();
                            isListenClicked = true;
                            if (countdownTimer.getVisibility() != View.VISIBLE) {
                                videoContainer.setVisibility(View.VISIBLE);
                            }
                            updateAppReport();
                        }
                    }
                });
            }

            // A failed login still reports the live log and asks the user to try again.
            @Override
            public void onException(final DWLiveException e) {
                if (mainActivity != null) {
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateAppReport();
                            showToast(-1, "获取直播信息失败，请重试");
                        }
                    });
                }
            }
        }, loginInfo);
        // Parameters must be set before startLogin, which uses them.
        DWLive.getInstance().startLogin();
        mainActivity.mSup_main.setDragView(playerLayout);
    }

    /**
     * next_list is the ordered list of part ids for automatic advance. strings is the queue of ids
     * still to play, filled from next_list's tail.
     */
    private ArrayList<String> next_list = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();

    private void toastInfo(String info) {
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }

    /**
     * 截取List中[index, end)区间的数据，返回其副本并从原List中移除该区间
     */
    public static <T> List<T> getSubList(List<T> data,int index,int end){

        // subList is a view over data, so clearing it removes that range from data; the copy is
        // taken first. Example: data [a, b, c, d] with index 1 and end 4 returns [b, c, d] and
        // leaves data as [a].
        List subList = data.subList(index,end);
        List mList = new ArrayList (subList);
        subList.clear();
        return mList;
    }

    /**
     * Position of part_id in next_list, found during the last advance. It keeps its old value when
     * part_id is no longer in the list.
     */
    private int currentIndex = 0;

    /**
     * Landscape always hides the header; portrait toggles it.
     */
    private void changeHeaderVisibility() {
        if (ScreenUtils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            headerLayout.setVisibility(View.GONE);
        } else {
            if (headerLayout.getVisibility() == View.VISIBLE) {
                headerLayout.setVisibility(View.GONE);
            } else {
                headerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新目录中当前章节的播放进度
     */
    private void updateLessonCatalogueProgress() {
        // The seek bar's progress becomes the catalogue progress for part_id.
        if (ccvideoView != null && ccvideoView.skbProgress != null && mainActivity.lessonDetailNew != null) {
            mainActivity.lessonDetailNew.updateVideoItemProgress(part_id, ccvideoView.skbProgress.getProgress());
        }
    }


    /**
     * Marks part_id as fully watched (100) before automatic advance switches parts.
     */
    private void setLessonCatalogueProgressMax() {
        if (ccvideoView != null && ccvideoView.skbProgress != null && mainActivity.lessonDetailNew != null) {
            mainActivity.lessonDetailNew.updateVideoItemProgress(part_id, 100);
        }
    }


    /**
     * Callbacks from the recorded player. Completion and the next button drive automatic advance,
     * single taps toggle the header, and playError rebuilds the streamed player.
     */
    private final CCVideoView.OnCCViewListener onCCViewListener = new CCVideoView.OnCCViewListener() {

        // Automatic advance on completion. Example: with next_list [p1, p2, p3] and part_id p1,
        // currentIndex is 0; [p2, p3] moves into strings and next_list shrinks to [p1]; p2 is
        // taken, strings becomes [p3], and the detail reloads for p2. When p2 ends, p2 is not in
        // next_list, nothing new is added, and p3 is taken from strings.
        @Override
        public void onCompletion() {
            if (fromWap) {
                return;
            }

            if (null != next_list)
                LogUtil.v("自动播放之所有视频ID-1：" + next_list.toString());

            for (int i = 0; i < next_list.size(); i++) {
                if (!TextUtils.isEmpty(part_id) && part_id.equals(next_list.get(i))) {
                    LogUtil.v("截取后集合2: " + currentIndex + "---" + part_id + "---" + next_list.get(i)
                            + "就是0");
                    currentIndex = i;
                    break;
                }
            }

            if(currentIndex+1 < next_list.size()){
                strings.addAll(getSubList(next_list, currentIndex+1,next_list.size()));
            }

            LogUtil.v("所有视频ID-2：" + strings.toString());

            if (strings != null && strings.size() > 0) {
                part_next_id = strings.get(0);
                strings.remove(0);
            } else {
                // Nothing is left to play: the player is hidden behind the cover and play button,
                // and 300 ms later onBackClickedVideo closes the screen.
                toastInfo("已没有更多章节");
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                videoContainer.setVisibility(View.GONE);
                ccvideoView.setVisibility(View.GONE);
                cover.setVisibility(View.VISIBLE);
                mIvPlay.setVisibility(View.VISIBLE);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onBackClickedVideo();
                            }
                        }, 300);
                    }
                });
                if (TextUtils.isEmpty(playDetail.getThumb())) {
                    cover.setImageResource(R.drawable.ic_no_pic);
                } else {
                    ZLImageLoader.getInstance().displayImage(getContext(), playDetail.getThumb(), cover);
                }

                return;
            }

            // Advance happens only for details with a part. The old part's progress is set to full
            // and its watch time reported before part_id changes and getLiveDetail reloads.
            if (playDetail.getPart() != null) {
                if (!TextUtils.isEmpty(part_next_id)) {
                    toastInfo("切换中，请稍候……");
                    setLessonCatalogueProgressMax();
                    getUserlessontime();
                    next_partid = part_next_id;
                    part_id = part_next_id;
                    LogUtil.v("自动播放之当前章节1：" + part_id);
                    if (strings.size() > 1) {
                        LogUtil.v("下一章节：" + strings.get(1));
                    }
                    getLiveDetail(false);
                } else {
                    toastInfo("已没有更多章节");
                }
            }
        }

        @Override
        public void onButtonsVisibility(boolean shown) {
            if (headerLayout != null) {
                headerLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onSingleTap() {
            changeHeaderVisibility();
        }


        // The same advance as onCompletion, triggered by the next button. At the end of the list
        // it only shows a toast.
        @Override
        public void onNext() {
            if (fromWap) {
                return;
            }
            if (null != next_list)
                LogUtil.v("自动播放之所有视频ID-1：" + next_list.toString());

            for (int i = 0; i < next_list.size(); i++) {
                if (!TextUtils.isEmpty(part_id) && part_id.equals(next_list.get(i))) {
                    LogUtil.v("截取后集合2: " + currentIndex + "---" + part_id + "---" + next_list.get(i)
                            + "就是0");
                    currentIndex = i;
                    break;
                }
            }

            if(currentIndex+1 < next_list.size()){
                strings.addAll(getSubList(next_list, currentIndex+1,next_list.size()));
            }

            LogUtil.v("所有视频ID-2：" + strings.toString());

            if (strings != null && strings.size() > 0) {
                part_next_id = strings.get(0);
                strings.remove(0);
            } else {
                toastInfo("已经是最后一个了");
                return;
            }

            if (playDetail.getPart() != null) {
                if (!TextUtils.isEmpty(part_next_id)) {
                    toastInfo("切换中，请稍候……");
                    setLessonCatalogueProgressMax();
                    getUserlessontime();
                    next_partid = part_next_id;
                    part_id = part_next_id;
                    LogUtil.v("自动播放之当前章节1：" + part_id);
                    if (strings.size() > 1) {
                        LogUtil.v("下一章节：" + strings.get(1));
                    }
                    getLiveDetail(false);
                } else {
                    toastInfo("已没有更多章节");
                }
            }
        }

        @Override
        public void paySelectPart(WrappedLessonPart part) {
            playLessonPart(part);
        }

        // Rebuilds the streamed player for currentPart after an error, following playVideo's
        // streaming branch without the local-file lookup. Nothing happens before any part has
        // played.
        @Override
        public void playError() {
            if (currentPart == null) return;
            mainActivity.mFloatWindowTitle.setText(playDetail.getLesson_name());
            if (play_type.intValue() == PLAY_TYPE_WEIKE||isLivePlayBack) {
                mainActivity.mTv_desc.setText(playDetail.getLesson_name());
            } else {
                mainActivity.mTv_desc.setText(playDetail.getPart().getPart_name());
            }
            back.setRotation(-90f);
            if (!isWifi && showNetWarningToPlay()) return;
            if (playDetail.getPart() != null && TextUtils.isEmpty(playDetail.getPart().getPart_name())) {
                playDetail.getPart().setPart_name(playDetail.getLesson_name());
            }
            mIvPlay.setVisibility(View.GONE);
            isListenClicked = true;
            videoContainer.setVisibility(View.VISIBLE);
            headerLayout.setBackgroundResource(R.color.transparent);
            // The old player is destroyed first, because initCCVideoView builds a player only when
            // ccvideoView is null.
            destroyVideoView();
            if (TextUtils.isEmpty(currentPart.getCc_id()) || TextUtils.isEmpty(currentPart.getCc_key()) || TextUtils.isEmpty(currentPart.getCc_uid())) {
                showErrorFormat();
                isListenClicked = false;
                return;
            }

            initCCVideoView();
            String ccVideoAuthCode = buildAuthCode(currentPart.getCc_id(),
                    currentPart.getPayer_name(), currentPart.getCheck_code());
            if (playDetail.getPart() == null) {
                ccvideoView.setTitle(playDetail.getLesson_name());
            } else {
                ccvideoView.setTitle(playDetail.getPart().getPart_name());
            }

            ccvideoView.startPayVideo(AESUtils.decrypt(getString(R.string.aes_key), currentPart.getCc_key()), AESUtils.decrypt(getString(R.string.aes_key), currentPart.getCc_uid()), AESUtils.decrypt(getString(R.string.aes_key), currentPart.getCc_id()), ccVideoAuthCode, false);
            mainActivity.mSup_main.setDragView(ccvideoView);
            sendLearnRecord();
        }

        @Override
        public void payStatus(int payStatus) {

        }

        // Asks for storage write permission with request code 100, reporting the result to this
        // fragment.
        @Override
        public void downloadPay() {
            AndPermission.with(MediaPlayFragment.this).requestCode(100).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(MediaPlayFragment.this).start();
        }
    };


    /**
     * Destroys and detaches the recorded player, resets the started flag and hides the video
     * container.
     */
    public void stopPlayer() {
        if (ccvideoView != null) {
            ccvideoView.onDestroy();
            videoContainer.removeView(ccvideoView);
            ccvideoView = null;
        }
        isListenClicked = false;
        if (videoContainer != null) {
            videoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each call adds one more centred white error text to the video container.
     */
    private void showErrorFormat() {
        TextView tvErrorFormat = new TextView(getActivity());
        tvErrorFormat.setText(getString(R.string.video_format_error));
        tvErrorFormat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        videoContainer.addView(tvErrorFormat, layoutParams);
    }

    /*选择章节后播放*/
    public void playLessonPart(WrappedLessonPart part) {
        // A part counts as playable if any of its play URL, uu, vu or CC fields is set. Only the
        // CC fields, payer name and check code are copied into the VideoParams.
        stopPlayer();
        String playUrl = part.getPlayUrl();
        String uu = part.getUu();
        String vu = part.getVu();
        if (!TextUtils.isEmpty(playUrl) || !TextUtils.isEmpty(uu) || !TextUtils.isEmpty(vu) || !TextUtils.isEmpty(part.getCc_id()) || !TextUtils.isEmpty(part.getCc_key()) || !TextUtils.isEmpty(part.getCc_uid())) {
            VideoParams selectedPart = new VideoParams();
            selectedPart.setPayer_name(part.getPayerName());
            selectedPart.setCheck_code(part.getCheckCode());
            selectedPart.setCc_id(part.getCc_id());
            selectedPart.setCc_key(part.getCc_key());
            selectedPart.setCc_uid(part.getCc_uid());
            playVideo(selectedPart);
        } else {
            videoContainer.setVisibility(View.VISIBLE);
            showErrorFormat();
            isListenClicked = false;
        }
    }

    /**
     * hideLoading passes the negation of needLoading to the controller's onBuffering.
     */
    private CCLiveVideoView.OnCCLiveViewListener ccLiveViewListener = new CCLiveVideoView.OnCCLiveViewListener() {
        @Override
        public void onOrientationLoadSuccess(int orientation) {
            liveOrientation = orientation;
        }

        @Override
        public void hideLoading(boolean needLoading) {
            if (liveController != null) {
                liveController.onBuffering(!needLoading);
            }
        }
    };

    /**
     * 初始化CC直播播放器
     */
    public void initCCLiveVideoView() {
        // The live view and then its controller are added, so the controller is drawn on top. The
        // height is 9/16 of the screen width.
        ccLiveVideoView = new CCLiveVideoView.Builder()
                .with(getContext())
                .setFragment(this)
                .setOnCCLiveViewListener(ccLiveViewListener)
                .onCreate();
        videoContainer.addView(ccLiveVideoView);
        videoContainer.addView(liveController);
        ccLiveVideoView.getLayoutParams().height = (int) (screenWidth * 0.5625f);
        mainActivity.mSup_main.setDragView(playerLayout);
    }


    private void initCCVideoView() {
        // Builds a player only when none exists, so callers destroy the old one first to switch
        // parts. The SDK custom id is the user's uid, or "0" when there is none.
        if (ccvideoView == null) {
            ccvideoView = new CCVideoView.Builder().with(getActivity()).setActivity(getActivity()).setFragment(
                    this).setOnCCViewlistenr(onCCViewListener).setCurrentPlayPart(currentPart).onCreate();
            ccvideoView.setMediaPlayActionListener(this);
            ccvideoView.setPlayDetail(playDetail);
            String user_id = ApplicationEx.getInstance().getUserInfo().getUid();
            if (!TextUtils.isEmpty(user_id)) {
                Log.i("用户自定义参数播放统计", "setCustomId: ");
                ccvideoView.player.setCustomId(user_id);
            } else {
                ccvideoView.player.setCustomId("0");
            }
            videoContainer.removeAllViews();
            videoContainer.addView(ccvideoView, VideoLayoutParams.computeContainerSize(getActivity(), 16, 9));
            ccvideoView.mButton_replay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replay works only while isNet is true; it hides the error views and replays
                    // currentPart.
                    if (isNet) {
                        if (ccvideoView != null) {
                            ccvideoView.mLl_net_error.setVisibility(View.GONE);
                            ccvideoView.mButton_replay.setVisibility(View.GONE);
                        }
                        playVideo(currentPart);
                    }
                }
            });
            // The next button shows only on a bought lesson. Whether the seek bar can be dragged
            // follows playDetail's isDrag.
            if (TextUtils.equals(playDetail.getIs_buy(), "1")) {
                ccvideoView.ivNext.setVisibility(View.VISIBLE);
            } else {
                ccvideoView.ivNext.setVisibility(View.GONE);
            }
            if (playDetail != null) {
                ccvideoView.setDrag(playDetail.isDrag());
            }
        }
    }

    /**
     * 销毁CCVideoView对象
     */
    private void destroyVideoView() {
        if (ccvideoView != null) {
            ccvideoView.onDestroy();
            ccvideoView = null;
        }
    }

    /**
     * @return 已缓存路径
     */
    private String isLocaltoPay(VideoParams videoParams) {
        // Returns the path of a finished download of this video for the current user. The row must
        // match the decrypted cc_id, have String4 equal to the uid and status 400, and its file
        // must still exist. Any exception, including one from a null db, yields null.
        try {
            DownloadInfo downloadInfo = db.selector(DownloadInfo.class).where("videoId", "=", AESUtils.decrypt(getString(R.string.aes_key), videoParams.getCc_id())).and("String4", "=", getUid()).and("status", "=", 400).findFirst();
            LogUtil.v("down-->" + downloadInfo);
            LogUtil.v("db-->" + (db == null));
            if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getPath()) && FileUtils.isFileExist(downloadInfo.getPath())) {
                return downloadInfo.getPath();
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 组装播放授权码
     *
     * @param cc_id
     * @param payer_name
     * @param check_code
     * @return videoid=&payer_name=&check_code=
     */
    private String buildAuthCode(String cc_id, String payer_name, String check_code) {
        // Each of the three values is decrypted separately before formatting; decrypted values V,
        // P and C give "videoid=V&payer_name=P&check_code=C".
        return String.format("videoid=%s&payer_name=%s&check_code=%s",
                AESUtils.decrypt(mainActivity.getString(R.string.aes_key), cc_id),
                AESUtils.decrypt(mainActivity.getString(R.string.aes_key), payer_name),
                AESUtils.decrypt(mainActivity.getString(R.string.aes_key), check_code));
    }

    /**
     * 播放一个视频
     *
     * @param currentPart 视频
     */
    private void playVideo(VideoParams currentPart) {
        // The checks run in order: missing params, then a missing part for a lesson that is not a
        // replay, then a missing cc_id or a false isCanPlayVideo. Each one stops with a toast.
        if (currentPart == null) {
            showToast(2, "暂无播放信息");
            return;
        }
        if (!isLivePlayBack && play_type.intValue() != PLAY_TYPE_WEIKE) {
            if (playDetail.getPart() == null) {
                showToast("没有章节信息");
                return;
            }
        }

        // A missing cc_id falls back to the cover in portrait, shows the play button and clears
        // isCanPlayVideo.
        if (currentPart.getCc_id() == null || TextUtils.isEmpty(currentPart.getCc_id()) || !isCanPlayVideo) {
            showToast(2, "暂无播放信息");
            cover.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.GONE);
            if (getActivity() instanceof MainActivity) {
                Configuration configuration = getResources().getConfiguration();
                LogUtil.v("screenOrientation:" + configuration.orientation);
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    LogUtil.v("screenOrientation1:" + configuration.orientation);
                    if (mainActivity.mSup_main != null && playerLayout != null) {
                        mainActivity.mSup_main.setDragView(playerLayout);
                    }
                    mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            changeToVertical();
            isCanPlayVideo = false;
            mIvPlay.setVisibility(View.VISIBLE);
            return;
        }
        isCanPlayVideo = true;

        if (currentPart != null) {
            LogUtil.v("currentPart: " + currentPart.toString());
        }

        mainActivity.mFloatWindowTitle.setText(playDetail.getLesson_name());
        if (play_type.intValue() == PLAY_TYPE_WEIKE||isLivePlayBack) {
            mainActivity.mTv_desc.setText(playDetail.getLesson_name());
        } else {
            mainActivity.mTv_desc.setText(playDetail.getPart().getPart_name());
        }
        back.setRotation(-90);
        // Only params that passed the checks become currentPart.
        this.currentPart = currentPart;
        // A downloaded copy skips the network warning and plays from its file; otherwise all three
        // CC keys are needed to stream.
        String isLocaltoPay = isLocaltoPay(currentPart);
        if (!isWifi && TextUtils.isEmpty(isLocaltoPay) && showNetWarningToPlay()) {
            return;
        }

        if (playDetail.getPart() != null && TextUtils.isEmpty(playDetail.getPart().getPart_name())) {
            playDetail.getPart().setPart_name(playDetail.getLesson_name());
        }
        mIvPlay.setVisibility(View.GONE);
        isListenClicked = true;
        videoContainer.setVisibility(View.VISIBLE);
        headerLayout.setBackgroundResource(R.color.transparent);
        // The previous player is destroyed so that the init methods, which build only when
        // ccvideoView is null, create a fresh one.
        destroyVideoView();
        if (!TextUtils.isEmpty(isLocaltoPay)) {
            initLocalCCVideoView(isLocaltoPay);
            if (play_type.intValue() == PLAY_TYPE_WEIKE||isLivePlayBack) {
                ccvideoView.setTitle(playDetail.getLesson_name());
            } else {
                ccvideoView.setTitle(playDetail.getPart().getPart_name());
            }
        } else {
            if (TextUtils.isEmpty(currentPart.getCc_id()) || TextUtils.isEmpty(currentPart.getCc_key()) || TextUtils
                    .isEmpty(currentPart.getCc_uid())) {
                showErrorFormat();
                isListenClicked = false;
                return;
            }

            initCCVideoView();
            String ccVideoAuthCode = buildAuthCode(currentPart.getCc_id(),
                    currentPart.getPayer_name(), currentPart.getCheck_code());
            if (playDetail.getPart() == null) {
                ccvideoView.setTitle(playDetail.getLesson_name());
            } else {
                ccvideoView.setTitle(playDetail.getPart().getPart_name());
            }

            String user_id = ApplicationEx.getInstance().getUserInfo().getUid();
            if (!TextUtils.isEmpty(user_id)) {
                Log.i("用户自定义参数播放统计", "setCustomId: ");
                ccvideoView.player.setCustomId(user_id);
            } else {
                ccvideoView.player.setCustomId("0");
            }
            // The key, uid and video id are decrypted right before starting; buildAuthCode
            // decrypts its own three values.
            ccvideoView.startPayVideo(AESUtils.decrypt(getString(R.string.aes_key), currentPart.getCc_key()), AESUtils.decrypt(getString(R.string.aes_key), currentPart.getCc_uid()), AESUtils.decrypt(getString(R.string.aes_key), currentPart.getCc_id()), ccVideoAuthCode, false);
            mainActivity.mSup_main.setDragView(ccvideoView);
        }
        sendLearnRecord();
    }

    /**
     * 初始化本地CC播放器
     */
    public void initLocalCCVideoView(String path) {
        // Local playback always allows dragging and is added with default layout params, unlike
        // the streamed player's computed 16:9 size.
        if (ccvideoView == null) {
            ccvideoView = new CCVideoView.Builder().with(getActivity()).setActivity(getActivity()).setPath(path).setLocalPlay(true).setCurrentPlayPart(currentPart).setOnCCViewlistenr(onCCViewListener).onCreate();
            String user_id = ApplicationEx.getInstance().getUserInfo().getUid();
            if (!TextUtils.isEmpty(user_id)) {
                Log.i("用户自定义参数播放统计", "setCustomId: ");
                ccvideoView.player.setCustomId(user_id);
            } else {
                ccvideoView.player.setCustomId("0");
            }
            ccvideoView.setPlayDetail(playDetail);
            ccvideoView.setDrag(true);
            videoContainer.removeAllViews();
            videoContainer.addView(ccvideoView);
        }
    }

    /**
     * Actions coming from the live overlay.
     */
    private LiveVideoController.Callback getLiveControllerCallback() {
        return new LiveVideoController.Callback() {

            @Override
            public void onClickPlay() {
                // Live playback needs the live to be free or bought. The button then toggles
                // according to the SDK's play status.
                if (TextUtils.equals("0", playDetail.getIs_free()) && TextUtils.equals("0", playDetail.getIs_buy())) {
                    showToast("您还未购买该直播");
                    return;
                }
                if (ccLiveVideoView != null) {
                    if (DWLive.getInstance().getPlayStatus() == DWLive.PlayStatus.PLAYING) {
                        LogUtil.v("stopPlay");
                        ccLiveVideoView.stopPlay();
                        liveController.setPlaying(false);
                    } else {
                        LogUtil.v("reStartPlay");
                        ccLiveVideoView.reStartPlay();
                        liveController.setPlaying(true);
                    }
                }
            }

            // Full screen opens only while the live player is playing and reports a non-zero size.
            @Override
            public void onClickZoomOut() {
                if (!ccLiveVideoView.isPlaying()) {
                    return;
                }
                boolean needHandle = ccLiveVideoView.getPlayerWidth() != 0 && ccLiveVideoView.getPlayerHeight() != 0;
                if (!needHandle) return;
                showFullVideoView();
            }

            @Override
            public void onClickClose() {
                showNormalLive();
            }

            // Focus and the keyboard come 200 ms later; the cursor is placed at the end of any
            // existing text straight away.
            @Override
            public void onClickComment() {
                if (liveOrientation == 0) {
                    showNavigationBar();
                } else {
                    dialog_send_group.setPadding(0, 0, 0, 0);
                }
                dialog_send_group.setVisibility(View.VISIBLE);
                inputDanmu.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputDanmu.setFocusable(true);
                        inputDanmu.isFocusableInTouchMode();
                        inputDanmu.requestFocus();
                        showSoftInput(inputDanmu);
                    }
                }, 200);

                inputDanmu.setSelection(inputDanmu.getText().toString().length());
            }

            @Override
            public void onClickShare() {
                openBottom();
            }

            @Override
            public void onClickCollect() {
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    mainActivity.mSup_main.setDragView(mainActivity.mFloatwindow_bottom);
                    return;
                }
                if (playDetail != null) {
                    if ("1".equals(playDetail.getIs_collect())) {
                        cancelCollect();
                    } else {
                        collectLesson();
                    }
                }
            }

            // A like sends num as content. Among the listeners only the controller sees it before
            // sending; it goes out as type "2", and insertReview stores it with is_live_like 1.
            @Override
            public void onClickHot(int num) {
                if (!ApplicationEx.getInstance().isLogin()) {
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                LiveComment sendComment = new LiveComment();
                sendComment.setAdd_time(String.valueOf(System.currentTimeMillis() / 1000));
                sendComment.setContent(String.valueOf(num));
                sendComment.setLike(true);

                sendComment.setUsername(ApplicationEx.getInstance().getUserName());
                sendComment.setUserimg(ApplicationEx.getInstance().getUserInfo().getPersonHeader().getAvatar().replace("big", "small"));

                if (onLiveCommentSend != null && onLiveCommentSend.size() > 0) {
                    for (int i = 0; i < onLiveCommentSend.size(); i++) {
                        OnLiveCommentSend onLiveCommentSend = MediaPlayFragment.this.onLiveCommentSend.get(i);
                        if (onLiveCommentSend instanceof LiveVideoController) {
                            onLiveCommentSend.onPreSendLiveComment(sendComment);
                        }
                    }
                }

                liveController.sendContent("", "2", num, null);
                sendCommentToServer(sendComment, true, true);
            }

            // Hides the keyboard. Outside live the send bar becomes invisible, and in full screen
            // a visible bar is hidden.
            @Override
            public void onClickToHideSoft() {
                if (mainActivity != null && mainActivity.mFloatwindow_bottom != null)
                    mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
                if (null != dialog_send_group && play_type.intValue() != PLAY_TYPE_LIVE)
                    dialog_send_group.setVisibility(View.INVISIBLE);
                hideSoftInput(inputDanmu);
                if (null != dialog_send_group && null != liveController && liveController.isFull() && dialog_send_group.getVisibility() == View.VISIBLE) {
                    dialog_send_group.setVisibility(View.GONE);
                }
                if (null != liveController)
                    liveController.onSoftHide();
            }

            // Counts of zero or less hide the online label.
            @Override
            public void changeStudentnum(int studentnum) {
                if (view_layout == null)
                    return;
                if (studentnum > 0) {
                    view_layout.setVisibility(View.VISIBLE);
                    view_count.setText(String.format(getString(R.string.people_count), String.valueOf(studentnum)) + "在线");
                } else {
                    view_layout.setVisibility(View.GONE);
                }
            }

            // Returns true for messages whose uid is the current user's.
            @Override
            public boolean filterDanMuMsg(DanmakuEntity danmakuEntity) {
                if (TextUtils.equals(danmakuEntity.getUid(), ApplicationEx.getInstance().getUid())) {
                    return true;
                }
                return false;
            }

            // Only content type "1" is shown. Such a message clears the empty state, goes into the
            // list, and is forwarded to the receiver as a LiveComment when a receiver is set.
            @Override
            public void onCommentReceived(DanmakuEntity danmakuEntity) {
                if (!TextUtils.equals(danmakuEntity.getContentType(), "1")) {
                    return;
                }
                if (emptyImg.getVisibility() == View.VISIBLE) {
                    emptyImg.setVisibility(View.GONE);
                    emptyTv.setVisibility(View.GONE);
                }
                verticalDanMuAdapter.addDanMu(danmakuEntity);
                if (mLiveReceiveComment == null) {
                    return;
                }
                LiveComment liveComment = new LiveComment();
                liveComment.setUsername(danmakuEntity.getUsername());
                liveComment.setUserimg(danmakuEntity.getUserimg());
                liveComment.setAdd_time(danmakuEntity.getAdd_time());
                liveComment.setContent(danmakuEntity.getContent());
                mLiveReceiveComment.onCommentReceived(liveComment);
            }
        };
    }

    private NewVerticalDanMuAdapter verticalDanMuAdapter;

    /**
     * Live with orientation 0 rotates the screen to landscape; any other value fills the screen in
     * portrait.
     */
    private void showFullVideoView() {
        if (liveOrientation == 0) {
            showLandscapeLive();
        } else {
            showPortraitLive();
        }
        if (ccLiveVideoView != null) {
            ccLiveVideoView.setIsfull(true);
        }
    }

    private void showPortraitLive() {
        changeToVerticalFull();
        liveController.setFull(1);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void showLandscapeLive() {
        changeToFullScreen();
        liveController.setFull(0);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        dialog_send_group.setVisibility(View.GONE);
        ScreenUtils.showFullScreen(getActivity(), true);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Returns from either full mode. The player, its first child and the container go back to 9/16
     * of the screen width, and live brings back its send bar.
     */
    public void showNormalLive() {
        changeToVertical();
        liveController.setNormal();
        playerLayout.getLayoutParams().height = (int) (screenWidth * 0.5625f);
        videoContainer.getChildAt(0).getLayoutParams().height = (int) (screenWidth * 0.5625f);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ScreenUtils.showFullScreen(getActivity(), false);
        if (play_type.intValue() == PLAY_TYPE_LIVE) {
            dialog_send_group.setVisibility(View.VISIBLE);
            discuss_input_layout.setVisibility(View.GONE);
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        if (ccLiveVideoView != null) {
            ccLiveVideoView.setIsfull(false);
        }
        videoContainer.getLayoutParams().height = (int) (screenWidth * 0.5625f);
    }

    /**
     * Portrait full screen stretches to the display height, minus the status bar before Lollipop.
     */
    private void changeToVerticalFull() {
        headerLayout.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            playerLayout.getLayoutParams().height = DensityUtil.getDisplaySize(getContext()).y;
            playerLayout.getLayoutParams().height = DensityUtil.getDisplaySize(getContext()).y;
            videoContainer.getChildAt(0).getLayoutParams().height = DensityUtil.getDisplaySize(getContext()).y;
        } else {
            playerLayout.getLayoutParams().height = DensityUtil.getDisplaySize(getContext()).y - DensityUtil.getStatusBarHeight(getContext());
            playerLayout.getLayoutParams().height = DensityUtil.getDisplaySize(getContext()).y - DensityUtil.getStatusBarHeight(getContext());
            videoContainer.getChildAt(0).getLayoutParams().height = DensityUtil.getDisplaySize(getContext()).y - DensityUtil.getStatusBarHeight(getContext());

        }
        videoContainer.getLayoutParams().height = DensityUtil.getDisplaySize(getContext()).y;
    }

    /**
     * In landscape, the screen width is used as the height of both the player and its container.
     */
    @Override
    protected void changeToFullScreen() {
        super.changeToFullScreen();
        playerLayout.getLayoutParams().height = screenWidth;
        videoContainer.getLayoutParams().height = screenWidth;
    }

    /**
     * After any configuration change, the live controller's status goes through GONE and then
     * VISIBLE. Outside live, returning to portrait shows the discussion input.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ccLiveVideoView != null) {
            liveController.statusCallBack(View.GONE);
            liveController.statusCallBack(View.VISIBLE);
        }
        if (play_type.intValue() != PLAY_TYPE_LIVE) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                discuss_input_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void refreshDetail() {
        getLiveDetail(false);
    }

    /**
     * Creates the list on first use and skips a listener that is already present, so each listener
     * is notified once per event.
     */
    public void addOnLiveCommentSend(OnLiveCommentSend send) {
        if (onLiveCommentSend == null) {
            onLiveCommentSend = new ArrayList<>();
        }
        if (!onLiveCommentSend.contains(send)) {
            onLiveCommentSend.add(send);
        }
    }

    /**
     * Releases live playback: the base handler's runnable, the live view, the countdown, the
     * controller and its socket. liveController is null afterwards.
     */
    public void stopLivePlayer() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (ccLiveVideoView != null) {
            ccLiveVideoView.onDestroy();
            ccLiveVideoView = null;
        }
        stopCountdownTimer();
        if (liveController != null) {
            liveController.release();
        }
        if (ccLiveVideoView != null) {
            ccLiveVideoView.onDestroy();
        }
        liveController.closeWebSocket();
        liveController = null;
    }


    /**
     * Full-screen live steps back to normal size first. While the player is in use and the live
     * window is open (start < now < end, in seconds), a confirmation is shown; otherwise the base
     * back runs.
     */
    @Override
    public void onbackForward() {
        if (liveController != null && liveController.isFull()) {
            showNormalLive();
            return;
        }

        if (playDetail != null && playDetail.getStartTime() != null && playDetail.getEndTime() != null && !getUserVisibleHint()) {
            long l1 = Long.valueOf(playDetail.getEndTime());
            long l2 = Long.valueOf(playDetail.getStartTime());
            long l3 = System.currentTimeMillis() / 1000;

            if (l3 > l2 && l1 > l3) {
                handler1.sendEmptyMessage(1);
                return;
            }
        }

        super.onbackForward();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e(MediaPlayFragment.class.getSimpleName(), "onResume" + getUserVisibleHint());
        // The listener is removed before being added, so repeated resumes register it only once.
        mainActivity.mSup_main.removePanelSlideListener(panelSlideListener);
        mainActivity.mSup_main.addPanelSlideListener(panelSlideListener);
        // The drag handle follows the panel: the player layout when expanded, the floating bar
        // when collapsed.
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            mainActivity.mSup_main.setDragView(playerLayout);
        } else if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainActivity.mSup_main.setDragView(mainActivity.mFloatwindow_bottom);
        }

        if (ccvideoView != null) {
            mainActivity.mFloatWindowTitle.setText(playDetail.getLesson_name());
            if(playDetail.getPart() != null) {
                mainActivity.mTv_desc.setText(playDetail.getPart().getPart_name());
            }
            mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
        }

        if (ccLiveVideoView != null && !getUserVisibleHint()) {
            ccLiveVideoView.onResume();
            mainActivity.mFloatWindowTitle.setText(playDetail.getLesson_name());
            mainActivity.mTv_desc.setText(playDetail.getActivityName());
            mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
        }

        // The socket closed in onPause is reopened here.
        if (liveController != null) {
            liveController.openWebSocket();
        }

        // Mirrors onStop: a collapsed panel with a recorded player resumes playback and hides the
        // panel.
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            if (mainActivity.mediaPlayFragment == null) return;
            if (mainActivity.mediaPlayFragment.ccvideoView == null) return;
            if (!mainActivity.isFinish) {
                System.out.println("msup-------" + mainActivity.mSup_main.getPanelState());
                mainActivity.mediaPlayFragment.ccvideoView.changePlayStatus(true);
                mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 210 && resultCode == Activity.RESULT_OK) {
            getLiveDetail(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_play;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected LessonDetailContract.LessonDetailPresenter getPresenter() {
        return new LessonDetailPresenterImpl(getContext(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ccLiveVideoView != null) {
            ccLiveVideoView.onPause();
        }
        if (liveController != null) {
            liveController.closeWebSocket();
        }
    }

    private ILiveReceiveComment mLiveReceiveComment;


    public void setLiveReceiveComment(ILiveReceiveComment mLiveReceiveComment) {
        this.mLiveReceiveComment = mLiveReceiveComment;
    }

    @Override
    public void onStatusBarBack(int visibility) {

        if (videoContainer.getVisibility() != View.VISIBLE)
            return;
        share.setVisibility(visibility);

    }

    /**
     * Returns 0 before the start, -1 after the end, and 1 inside the window or when no detail is
     * loaded; times are epoch seconds. Example: with start 1000 and end 2000, now 999 gives 0,
     * 2001 gives -1 and 1500 gives 1.
     */
    @Override
    public int isLiving() {
        if (playDetail == null) {
            return 1;
        }
        long l1 = Long.valueOf(playDetail.getStartTime());
        long l2 = Long.valueOf(playDetail.getEndTime());
        currentTime = System.currentTimeMillis() / 1000;
        Log.i("liveinStart", "isLiving: " + l1 + currentTime);
        if (currentTime < l1) {
            return 0;
        } else if (currentTime > l2) {
            return -1;
        } else {
            return GO_LIVE == null ? 1 : (GO_LIVE.equals(playDetail.getLesson_id()) ? 1 : 1);
        }
    }

    /**
     * 字符串转化成日期
     *
     * @return
     */
    public static Date strToDateLong(String strTime) {
        // Only a time of day is parsed. parse with a ParsePosition returns null instead of
        // throwing when the text does not match.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strTime, pos);
    }

    /**
     * Event ids: 201 and 204 reload the detail, 395 goes back, 460 reports that there is no play
     * info, and 375 copies share_url2.
     */
    @Override
    protected void onEventBus(EventBusMessage message) {
        super.onEventBus(message);
        switch (message.getId()) {
            case 201:
            case 204:
                refreshDetail();
                break;
            case 395:
                onbackForward();
                break;
            case 460:
                showToast(2,"暂无播放信息");
                break;
            case 375:
                Log.i("复制", "onEventBus: "+playDetail.getShare_url2());
                copy(playDetail.getShare_url2());
                showToast(2,"复制成功");
                break;
        }
    }

    private void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context
                .CLIPBOARD_SERVICE);
        // Sets a plain-text clip with no label.
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
    }

    /**
     * 更新appLiveLog
     */
    public void updateAppReport() {
        // Reports live watching by posting uid, lessonId as live_id, and zlid. A non-empty result
        // restarts the live timer with that value, otherwise with lessonId; errNo 1 shows the
        // signed-in-elsewhere dialog. A network error calls this method again, and each retry
        // proceeds only while visible and logged in.
        if (!isVisible()) {
            return;
        }
        if (playDetail != null && ApplicationEx.getInstance().isLogin()) {
            ParametersPost parametersPost = new ParametersPost(getString(R.string.edu_api) + "updateAppLiveLog");
            parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
            parametersPost.addParameter("live_id", lessonId);
            parametersPost.addParameter("zlid", ApplicationEx.getInstance().getUserInfo().getZlid());

            DranemexHttp.Post(getActivity(), "updateAppLiveLog", getString(R.string.secrectKey),
                    parametersPost, new HttpCallBack<String>() {

                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getInt("errNo") == 0) {

                                    String second = jsonObject.getString("result");
                                    if (!TextUtils.isEmpty(second)) {
                                        stopAndInitTimerLive(second);
                                    } else {
                                        stopAndInitTimerLive(lessonId);
                                    }
                                } else if (jsonObject.getInt("errNo") == 1) {//用户账号异常
                                    showAlertLoginOtherPlaceDialog();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                            updateAppReport();
                        }

                        @Override
                        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                            super.onCancelled(cex);
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                        }
                    }
            );
        }

    }

    /**
     * Plays only if the lesson is bought, the part is a demo, or the user is VIP.
     */
    @Override
    public void playVideoWithParams(VideoParams videoParams) {
        if (!"1".equals(playDetail.getIs_buy()) && !"1".equals(playDetail.getPart().getIs_dome()) &&
                (playDetail.getIs_vip() == null || !"1".equals(playDetail.getIs_vip()))) {
            ToastUtil.showToastByType(getContext(), 2, "播放请先购买课程");
            return;
        }
        playVideo(videoParams);
    }

    /**
     * Codes 201 and 102 show the play button unless playback has started; 201 is ignored once the
     * activity is gone or finishing. Codes 102 and 400 hide the progress bar.
     */
    @Override
    public void getVideoParamsForPartCallback(int code, VideoParams videoParams) {
        System.out.println("code" + code);
        switch (code) {
            case 201:
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                if (!isListenClicked) {
                    mIvPlay.setVisibility(View.VISIBLE);
                }
                showToast(-1, "出错啦");
                return;
            case 102:
                if (!isListenClicked) {
                    mIvPlay.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.GONE);
                showToast(-1, "出错啦");
                return;
            case 400:
                progressBar.setVisibility(View.GONE);
                return;
            default:
        }
    }

    /**
     * The running timer is stopped before a new one starts.
     */
    public void stopAndInitTimerLive(String uid) {
        stopTimer();
        initTimerLive(uid);
    }

    @Override
    public void stopAndInitTimer(String uid) {
        stopTimer();
        initTimer(uid);

    }

    @Override
    public void showAlertDialog() {
        showAlertLoginOtherPlaceDialog();
    }

    /**
     * 101 confirms the removal, 102 restores the collected icon with a toast, and 103 restores it
     * silently.
     */
    @Override
    public void cancelCollectCallback(int code) {
        switch (code) {
            case 101:
                ToastUtil.showToast(getActivity(), R.drawable.ic_uncollected_ronud, "已取消收藏");
                tag = "delete";
                break;
            case 102:
                doIfCollected();
                showToast("取消收藏失败");
                tag = "failure";
                break;
            case 103:
                doIfCollected();
                break;
        }
    }

    /**
     * Sets is_collect to "1" and shows the filled icon on the header and on whichever live or
     * recorded player exists; doIfNotCollected does the opposite.
     */
    private void doIfCollected() {
        playDetail.setIs_collect("1");
        if (liveController != null) {
            liveController.collect.setImageResource(R.drawable.ic_lesson_collect_selected_two);
        }
        if (ccvideoView != null) {
            ccvideoView.ivCollect.setImageResource(R.drawable.ic_lesson_collect_selected_two);
        }
        collect.setImageResource(R.drawable.ic_lesson_collect_selected_two);
    }

    private void doIfNotCollected() {
        playDetail.setIs_collect("0");
        if (liveController != null) {
            liveController.collect.setImageResource(R.drawable.ic_lesson_collect_two);
        }
        if (ccvideoView != null) {
            ccvideoView.ivCollect.setImageResource(R.drawable.ic_lesson_collect_two);
        }
        collect.setImageResource(R.drawable.ic_lesson_collect_two);
    }


    @Override
    public void collectLessonCallback(int code) {
        switch (code) {
            case 101:
                ToastUtil.showToast(getActivity(), R.drawable.ic_collected_ronud, "收藏成功");
                tag = "collection";
                break;
            case 102:
                doIfNotCollected();
                showToast(-1, "收藏失败");
                tag = "failure";
                break;
            case 103:
                doIfNotCollected();
                break;
        }
    }

    /**
     * content is the target id (tid for lessons, pid otherwise) and message is the text. Lessons
     * post to addpost with sendweibo "0" and the session id; other types post to comment. On
     * success the reply also goes to the DWLive public chat, the activity result becomes OK, and
     * successReview inserts the reply into the row at position. onFinished closes the progress and
     * the dialog whatever the outcome.
     */
    public void sendBBSComment(String content, final String message, final int position) {
        String url;
        if (play_type.intValue() == PLAY_TYPE_LESSON) {
            url = "addpost";
        } else {
            url = "comment";
        }
        final String username = ApplicationEx.getInstance().getUserInfo().getLogin_name();
        final String uid = ApplicationEx.getInstance().getUserInfo().getUid();
        ParametersPost parametersPost = new ParametersPost(getString(R.string.bbs_api) + url);
        parametersPost.addParameter("username", ApplicationEx.getInstance().getUserInfo().getUsername());
        parametersPost.addParameter("content", message);
        if (play_type.intValue() == PLAY_TYPE_LESSON) {
            parametersPost.addParameter("tid", content);
            parametersPost.addParameter("sendweibo", "0");
            parametersPost.addParameter("ZLSessionID", ApplicationEx.getInstance().getAppConfig().getZlSessionID());
        } else {
            parametersPost.addParameter("pid", content);
        }
        DranemexHttp.Post(mActivity, url, getString(R.string.secrectKey_posting), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // errNo is read with getString, which turns a numeric 0 into "0", so both
                    // forms match.
                    if ("0".equals(jsonObject.getString("errNo"))) {
                        showToast(1, "回复成功");
                        DWLive.getInstance().sendPublicChatMsg(message);
                        mActivity.setResult(Activity.RESULT_OK);
                        successReview(position, username, uid, message, content);
                        hideDialog();
                        mAlertView.dismiss();
                    } else {
                        hideDialog();
                        mAlertView.dismiss();
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideDialog();
                mAlertView.dismiss();
                showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideDialog();
                mAlertView.dismiss();
            }
        });
    }

    /**
     * Loads the practice questions for the current part and opens the exam screen with them; the
     * detail must have a part.
     */
    public void getPraxisDialog() {
        ParametersPost parametersPost = new ParametersPost(getContext().getString(R.string.edu_openapi) + "skexam/getPartPraxisList");
        parametersPost.addParameter("lesson_id", playDetail.getLesson_id());
        parametersPost.addParameter("part_id", playDetail.getPart().getId());
        parametersPost.addParameter("uname", ApplicationEx.getInstance().getUserName());
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        DranemexHttp.Post(getContext(), "getPartPraxisList", getContext().getString(R.string.secrectKey), parametersPost, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("errNo") == 0) {
                        Logger.i(s);
                        paper = GsonUtil.GsonToBean(s, ExamPaperEntity.class);
                        // The exam bundle carries the lesson, the paper, the part id, the type and
                        // the paper's wk_id.
                        Bundle bundle = ExamFragment.newIntent(mContext, playDetail.getLesson_id(), playDetail.getLesson_name(), paper, playDetail.getPart().getId(), playDetail.getType(), paper.getWk_id());
                        mainActivity.mSup_main.setDragView(mainActivity.mFloatwindow_bottom);
                        Navigation.findNavController(view).navigate(R.id.examFragment, bundle);
                    } else {
                        Logger.e(s);
                        showToast("数据获取出现问题");
                        Logger.e("数据获取出现问题");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("数据解析出错");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }

    /**
     * Colours the first text.length() characters of str red and triples their size; text must not
     * be longer than str. Example: str "12 min" with text "12" enlarges only "12".
     */
    public static SpannableString getSpannable(Context context, String str, String text) {
        SpannableString sp = new SpannableString(str);
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimaryRed)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new RelativeSizeSpan(3f), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Puts the new reply at the top of the row's nested list, creating the list if needed.
     * position indexes the adapter's rows, which are the objects the list shows, so notifying
     * the adapter is enough.
     */
    private void successReview(int position, String username, String uid, String messageText, String pid) {
        List<PlayDetailQuestion.Comment> comment;
        // The reply is added to the row object itself, so notifying the adapter shows it without a
        // reload.
        if (play_type.intValue() == PLAY_TYPE_LESSON) {
            PlayDetailQuestion question = (PlayDetailQuestion) mediaDiscussAdapter.getData().get(position);
            if (question == null)
                return;
            if (question.getComment() != null) {
                comment = question.getComment();
            } else {
                comment = new ArrayList<>();
                question.setComment(comment);
            }
            PlayDetailQuestion.Comment comment1 = new PlayDetailQuestion.Comment();
            comment1.setUsername(username);
            comment1.setUid(uid);
            comment1.setMessagetext(messageText);
            // pid receives the id that the reply was sent to.
            comment1.setPid(pid);
            comment1.setIs_teacher(playDetail.getIs_teacher());
            if (playDetail.getQuestion_list() != null)
                comment.add(0, comment1);
            else comment.add(0, comment1);
        } else {
            PlayDetail.Comment row = (PlayDetail.Comment) mediaDiscussAdapter.getData().get(position);
            if (row == null)
                return;
            ArrayList<PlayDetail.getcomment> comment3;
            if (row.getGetcomment() != null) {
                comment3 = row.getGetcomment();
            } else {
                comment3 = new ArrayList<>();
                row.setGetcomment(comment3);
            }
            PlayDetail.getcomment comment2 = new PlayDetail.getcomment();
            comment2.setUsername(username);
            comment2.setUid(uid);
            comment2.setSourcemessage(messageText);
            comment2.setPid(pid);
            comment2.setIs_teacher(playDetail.getIs_teacher());
            if (playDetail.getComment() != null)
                comment3.add(0, comment2);
            else comment3.add(0, comment2);
        }
        mediaDiscussAdapter.notifyDataSetChanged();
    }

    //简介替换换行符
    private String replaceN(String result_Id) {
        // For example, "a<br>b" becomes "a\nb". A null argument throws.
        return result_Id.replaceAll("<br>", "\n");
    }

    //展示简介内容，size为0时展示全部，否则只展示前size段
    protected void showEditData(String result_Id, int size) {
        // The view is cleared first, so each call replaces the description, and measure(0, 0) runs
        // before each image is added. With size 2 only segments 0 and 1 are shown, so the list
        // must hold at least size segments.
        mDesname.clearAllLayout();
        List<String> textList = EditStringUtils.cutStringByImgTag(result_Id);
        System.out.println("maxSize--"+size);

        if(size == 0){
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                if (text.contains("<img")) {
                    String imagePath = EditStringUtils.getImgSrc(text);
                    mDesname.measure(0, 0);
                    mDesname.addImageViewAtIndex(mDesname.getLastIndex(), imagePath);
                } else {
                    mDesname.addTextViewAtIndex(mDesname.getLastIndex(), SpanUtils.handlerEmotion(getContext(), text));
                }
            }
        }else {
            for (int i = 0; i < size; i++) {
                String text = textList.get(i);
                System.out.println("------text:"+text);
                if (text.contains("<img")) {
                    String imagePath = EditStringUtils.getImgSrc(text);
                    mDesname.measure(0, 0);
                    mDesname.addImageViewAtIndex(mDesname.getLastIndex(), imagePath);
                } else {
                    mDesname.addTextViewAtIndex(mDesname.getLastIndex(), SpanUtils.handlerEmotion(getContext(), text));
                }
            }
        }


    }

    /**
     * Learn records need both the entity and lessonDetail, so entries opened without lessonDetail
     * are not recorded.
     */
    public void sendLearnRecord() {
        if (entity == null || lessonDetail == null) return;
        mPresenter.sendLearnRecord(entity, lessonDetail.getFrom_type());
    }

    /**
     * Reports the watched position in whole seconds. It is skipped for lessonType "5", for guests,
     * for details without a part, and when no recorded player exists.
     */
    public void getUserlessontime() {
        if(isWeiKe()) return;
        if(!ApplicationEx.getInstance().isLogin()) return;
        if (playDetail == null) return;
        if (playDetail.getPart() == null) return;
        if (ccvideoView != null && ccvideoView.player != null) {
            long l = ccvideoView.player.getCurrentPosition() / 1000;
            mPresenter.getUserlessontime(playDetail.getLesson_id(), playDetail.getLesson_name(), ApplicationEx.getInstance().getUid(), ApplicationEx.getInstance().getUserName(), playDetail.getPart().getId(), playDetail.getPart().getPart_name(), l + "", playDetail.getFrom_type());
        }
    }
    //播放上报 为微课的时候 使用微课id

    private String wk_id;

    /**
     * True only for lessonType "5", the same value that selects the weike share link.
     */
    private boolean isWeiKe(){
        return !TextUtils.isEmpty(lessonType) && TextUtils.equals(lessonType, "5");
    }

    /**
     * The report id is wk_id for lessonType "5" and lesson_id otherwise, sent with part_id; the
     * seek, pause and resume reports make the same choice.
     */
    @Override
    public void startServiceReportSpeed(float speed) {
        if(getContext() == null) return;
        String id = lesson_id;
        if(isWeiKe()){
            id = wk_id;
        }
        MediaPlayReportService.reportSpeed(getContext(), id, part_id, speed);
    }


    @Override
    public void startServiceReportSeek(String start, String end) {
        if(getContext() == null) return;
        String id = lesson_id;
        if(isWeiKe()){
            id = wk_id;
        }
        MediaPlayReportService.reportSeek(getContext(), id, part_id, start, end);
    }

    @Override
    public void startServiceReportPause(String part) {
        if(getContext() == null) return;
        String id = lesson_id;
        if(isWeiKe()){
            id = wk_id;
        }
        MediaPlayReportService.reportPause(getContext(), id, part_id, part);
    }

    @Override
    public void startServiceReportResume(String part) {
        if(getContext() == null) return;
        String id = lesson_id;
        if(isWeiKe()){
            id = wk_id;
        }
        MediaPlayReportService.reportResume(getContext(), id, part_id, part);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void OnWifiConnect() {

    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

}
