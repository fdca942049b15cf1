/*
 * Shows a lesson's catalogue as an expandable list and routes every tap on it to playback,
 * downloads, web pages, PDFs, tests or surveys. initView relies on initData having already stored
 * lessonDetail from the arguments. It then builds mChapterList (a header row, then chapter
 * wrappers or bare parts) and binds the list to a BaseExpandableAdapter. Before each refresh,
 * parts are matched to this user's download records for the lesson. To open the player, the
 * fragment refills MainActivity's shared MediaPlayBundle and swaps a fresh NavHostFragment into
 * the lesson container. Downloads go from infoEntities to the presenter, then through
 * startDownload to InsertDownLoadTask, and the fragment observes DownloadController only while it
 * is visible.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.yanzhenjie.permission.AndPermission;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.ccvideo.ccdownload.DownloadController;
import com.dranemex.eduvideo.ccvideo.ccdownload.DownloaderWrapper;
import com.dranemex.eduvideo.db.DownloadDBManager;
import com.dranemex.eduvideo.module_video.view.cc.view.ccdownload.DownloadInfo;
import com.dranemex.eduvideo.module_video.view.video_down.bean.DownloadInfoEntity;
import com.dranemex.eduvideo.entity.DownloadInfoPackageNewEntity;
import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.entity.ExamPaperResultEntity;
import com.dranemex.eduvideo.entity.LessonCatalogueEntity;
import com.dranemex.eduvideo.entity.LessonChapterEntity;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.LessonPartEntity;
import com.dranemex.eduvideo.filedownload.DownloadManager;
import com.dranemex.eduvideo.interfaces.OnLessonHeaderClickListener;
import com.dranemex.eduvideo.interfaces.OnLessonPartItemClickListener;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.contract.LessonCatalogueContract;
import com.dranemex.eduvideo.mvp.fragment.parent.BrowserPostFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.ExamFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.ExamPaperResultFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.LessonCatalogueContractImpl;
import com.dranemex.eduvideo.net.NetworkUtils;
import com.dranemex.eduvideo.utils.DialogUtil;
import com.dranemex.eduvideo.utils.FileMimeType;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.StringUtils;
import com.dranemex.eduvideo.utils.SystemUtils;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.dialog.PaperPraxisInfoUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.expandrecyclerview.adapter.BaseExpandableAdapter;
import com.dranemex.eduvideo.view.expandrecyclerview.lessondirectory.LessonCatalogueHeaderItem;
import com.dranemex.eduvideo.view.expandrecyclerview.lessondirectory.LessonChapterItem;
import com.dranemex.eduvideo.view.expandrecyclerview.lessondirectory.LessonPartItem;
import com.dranemex.eduvideo.view.expandrecyclerview.lessondirectory.WrappedLessonChapter;
import com.dranemex.eduvideo.view.expandrecyclerview.viewholder.AbstractAdapterItem;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

public class LessonCatalogueFragment extends BaseFragment<LessonCatalogueContract.Presenter>
        implements OnLessonPartItemClickListener, DownloadController.Observer, LessonCatalogueContract.View, OnLessonHeaderClickListener, LessonChapterItem.IChapterClickListener {

    /**
     * Row type keys shared by the adapter's two callbacks: getItemViewType maps a header, chapter
     * wrapper or part object to 0, 1 or 2 (-1 for anything else), and getItemView builds the
     * matching item, returning null for any other key.
     */
    private static final int ITEM_TYPE_LESSON_HEADER = 0;
    private static final int ITEM_TYPE_LESSON_CHAPTER = 1;
    private static final int ITEM_TYPE_LESSON_PART = 2;
    private static final int ITEM_TYPE_LESSON_FEED = 3;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseExpandableAdapter adapter;
    /**
     * Raw list handed straight to the adapter: index 0 is always the header item, followed either
     * by WrappedLessonChapter rows (chapter mode) or by bare LessonPartEntity rows (flat mode).
     * The loops in this class only act on entries that are LessonPartEntity at the moment they
     * run.
     */
    private ArrayList mChapterList = new ArrayList<>();
    public LessonDetail lessonDetail;
    private MainActivity mainActivity;
    /**
     * Records from DownloadController kept only when both the uid and the lesson id match;
     * refreshDownloadList rebuilds it from scratch.
     */
    private ArrayList<DownloaderWrapper> downloadList = new ArrayList<>();//创建已下载的课程集合对象
    /**
     * Pending download requests: beginSingleDownload or getAllDownloadablePart clears and refills
     * this list, it is passed to the presenter, and insertCCDownLoad later reads the CC fields
     * from the same entries.
     */
    private ArrayList<DownloadInfoEntity> infoEntities = new ArrayList<>();

    private String code_f;
    private boolean isContinueStudy;
    private String homeLiveId;
    private AlertDialog mPraxisDialog;
    /**
     * Query string from buildAuthCode; downloadJiaoCai overwrites it once per pending entity, so
     * the last entry's values are what it holds.
     */
    private String autocode;// 防盗地址
    private String lessonId, ReviewId;
    private String lessonType;
    private String LessonDa_id;
    /**
     * Every download path checks both storage permissions before doing anything else.
     */
    private String[] permissionsREAD = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private int alenght = 0;


    /**
     * Part ids passed to the player as next_list; OpenMediaPlay clears and refills it on every
     * open.
     */
    private ArrayList<String> strings = new ArrayList<>();
    private ArrayList<String> next_List;
    private AlertDialog couponDialog;
    /**
     * The timer and its task close the survey-finished dialog 2500 ms after event 405, and
     * onDestroy cancels them.
     */
    private TimerTask mTimertask;
    private Timer timer;
    private LessonPartEntity playingVideoItem;
    private LessonPartEntity part;

    /**
     * randomCode is stored under "home_live_id". A non-empty value expands the chapter holding
     * that live id and scrolls to it. isContinueStudy is absent here, so getBoolean later reads it
     * as false.
     */
    public static LessonCatalogueFragment newInstance(LessonDetail lessonDetail, String code_f, String randomCode, String lesson_id, String lesson_type) {

        Bundle args = new Bundle();
        args.putParcelable("detail", lessonDetail);
        args.putString("code_f", code_f);
        args.putString("home_live_id", randomCode);
        args.putString("lessonId", lesson_id);
        args.putString("lessonType", lesson_type);
        LessonCatalogueFragment fragment = new LessonCatalogueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This variant sets no code_f, home_live_id, lessonId or lessonType, so initData reads them as
     * null. Passing true makes initView open the player once, straight after the list is built.
     */
    public static LessonCatalogueFragment newInstance(LessonDetail lessonDetail, boolean isContinueStudy) {

        Bundle args = new Bundle();
        args.putParcelable("detail", lessonDetail);
        args.putBoolean("isContinueStudy", isContinueStudy);
        LessonCatalogueFragment fragment = new LessonCatalogueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LessonCatalogueContract.Presenter getPresenter() {
        return new LessonCatalogueContractImpl(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_catalogue;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The cast assumes the host is MainActivity; OpenMediaPlay and onContinueStudyClicked
        // write to its MediaPlayBundle, supportFragmentManager and mSup_main.
        mainActivity = (MainActivity) getActivity();
        // createCatalogue must fill mChapterList before showCatalogue hands it to the adapter. The
        // continue-study jump runs after both, and clearing the flag keeps it from repeating for
        // this instance.
        createCatalogue();
        showCatalogue();
        if (isContinueStudy) {
            onContinueStudyClicked();
            isContinueStudy = false;
        }
    }

    private void showCatalogue() {
        // The adapter is given mChapterList itself, so later changes to the list or its parts
        // reach the screen through notifyDataSetChanged.
        adapter = new BaseExpandableAdapter(mChapterList) {

            @NonNull
            @Override
            public AbstractAdapterItem<Object> getItemView(Object type) {
                // 在这里加入新的ItemView
                // 使用时候记得把 getItemViewType 修改为其对应的类型
                switch ((int) type) {
                    //头部的信息点
                    case ITEM_TYPE_LESSON_HEADER:
                        // A header or part item gets lessonDetail; header, chapter and part
                        // callbacks all come back to this fragment.
                        LessonCatalogueHeaderItem headerItem = new LessonCatalogueHeaderItem(lessonDetail);
                        headerItem.setHeaderClickListener(LessonCatalogueFragment.this);
                        return headerItem;
                    case ITEM_TYPE_LESSON_CHAPTER:
                        LessonChapterItem chapterItem = new LessonChapterItem();
                        chapterItem.setChapterClickListener(LessonCatalogueFragment.this);
                        return chapterItem;
                    case ITEM_TYPE_LESSON_PART:
                        LessonPartItem partItem = new LessonPartItem(getContext(), lessonDetail);
                        partItem.setPartItemClickListener(LessonCatalogueFragment.this);
                        return partItem;
                    default:
                        return null;
                }
            }

            @Override
            public Object getItemViewType(Object t) {
                // 元素布局
                if (t instanceof LessonCatalogueHeaderItem) {
                    return ITEM_TYPE_LESSON_HEADER;
                } else if (t instanceof WrappedLessonChapter) {
                    return ITEM_TYPE_LESSON_CHAPTER;
                } else if (t instanceof LessonPartEntity) {
                    return ITEM_TYPE_LESSON_PART;
                }
                return -1;
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Passes the vertical delta of every scroll to the host activity.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ((MainActivity) getActivity()).onScrollChangedHideBottom(dy);
            }
        });
        // Download records are bound before the first notify so that part rows show their download
        // state on first draw.
        bindDownloadInfo();
        updateRecycleView();
        // Only a launch with a live id scrolls; a live id that is not found gives position 0,
        // which is the header.
        if (!TextUtils.isEmpty(homeLiveId)) {
            recyclerView.scrollToPosition(getHomeLivePosition(homeLiveId));
        }
    }

    /**
     * 查找指定直播章节在列表中的位置
     */
    private int getHomeLivePosition(String homeLiveId) {
        // Linear search over the top-level rows, where the first part whose live id matches wins.
        // For example, if the matching part sits at index 4 the result is 4, and with no match the
        // result is 0.
        if (TextUtils.isEmpty(homeLiveId)) {
            return 0;
        }
        int count = mChapterList.size();
        if (count == 0) {
            return 0;
        }
        for (int i = 0; i < count; i++) {
            if (mChapterList.get(i) instanceof LessonPartEntity) {
                LessonPartEntity lessonPartEntity = (LessonPartEntity) mChapterList.get(i);
                if (homeLiveId.equals(lessonPartEntity.getLive_id())) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void createCatalogue() {
        // The header is added first unconditionally, so a lesson with no chapters shows only the
        // header.
        mChapterList.add(new LessonCatalogueHeaderItem(lessonDetail));
        LessonCatalogueEntity catalogue = lessonDetail.getCatalogue();
        List<LessonChapterEntity> chapterList = catalogue.getCatalogueList();
        if (chapterList == null || chapterList.size() == 0) {
            return;
        }
        //视频列表
        if ("1".equals(catalogue.getIsExistCatalogue())) {
            for (LessonChapterEntity chapter : chapterList) {
                WrappedLessonChapter chapterWrapper = new WrappedLessonChapter();
                if (chapter.getPartList() == null || chapter.getPartList().size() <= 0)
                    continue;
                chapterWrapper.setWrappedLessonPartList(chapter.getPartList());
                chapterWrapper.setExpanded(chapterNeedExpand(chapterList, chapter));
                chapterWrapper.setName(chapter.getCatalogueName());
                mChapterList.add(chapterWrapper);
            }
        } else {//不要章节列表
            // Flat mode lists only the first chapter's parts; any other chapters are not shown.
            List<LessonPartEntity> partList = chapterList.get(0).getPartList();
            if (partList == null)
                return;
            for (LessonPartEntity part : partList) {
                mChapterList.add(part);
            }
        }
    }

    /**
     * Decides a chapter's initial expansion. For the owner, a live id expands only the chapters
     * that contain it. Failing that, a null last_part_id expands only index 0, and otherwise only
     * the chapter holding last_part_id. For a non-owner, a chapter is collapsed when
     * getPartTotal() is above 20, so a total of 21 starts collapsed and a total of 20 starts open.
     */
    private boolean chapterNeedExpand(List<LessonChapterEntity> chapterList, LessonChapterEntity chapter) {
        //课程属于当前用户
        if (lessonDetail.isBelongToUser()) {
            //直播跳转
            if (!TextUtils.isEmpty(homeLiveId)) {
                boolean isContains = false;
                for (LessonPartEntity part : chapter.getPartList()) {
                    if (part.getLive_id() != null && part.getLive_id().equals(homeLiveId)) {
                        isContains = true;
                    }
                }
                return isContains;
            }
            //跳转
            if (lessonDetail.getLast_part_id() == null) {
                // This index is taken in the source chapter list, so an empty first chapter
                // (skipped by createCatalogue) leaves every chapter collapsed.
                return chapterList.indexOf(chapter) == 0;
            } else {
                boolean isContains = false;
                for (LessonPartEntity part : chapter.getPartList()) {
                    if (part.getId() != null && part.getId().equals(lessonDetail.getLast_part_id())) {
                        isContains = true;
                    }
                }
                return isContains;
            }
        } else if (chapter.getPartTotal() > 20) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Attaches matching download records to top-level parts. The key is the part id for data_type
     * 1 and wk_id for data_type 2; any other type compares against "". If several records match,
     * the last one wins, and a part with no match keeps whatever wrapper it already had.
     */
    private void bindDownloadInfo() {
        refreshDownloadList();
        // 解析章节
        for (Object item : mChapterList) {
            if (item instanceof LessonPartEntity) {
                LessonPartEntity part = (LessonPartEntity) item;
                for (DownloaderWrapper detailDownloadWrapper : downloadList) {
                    String thisPartId = "";
                    if (part.getData_type() == 1) {// 视频的数据型章节
                        thisPartId = part.getId();
                    } else if (part.getData_type() == 2) {// 直播的数据型章节
                        thisPartId = part.getWk_id();
                    }
                    // string2 holds the id that insertCCDownLoad stored, namely the part id
                    // without its "-1"/"-5" suffix.
                    if (detailDownloadWrapper.getDownloadInfo().getString2().equals(thisPartId)) {
                        part.setDownloaderWrapper(detailDownloadWrapper);
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {

        // Without arguments every field keeps its default and lessonDetail stays null.
        if (getArguments() == null) {
            return;
        }
        lessonDetail = getArguments().getParcelable("detail");
        code_f = getArguments().getString("code_f");
        homeLiveId = getArguments().getString("home_live_id");
        lessonId = getArguments().getString("lessonId");
        lessonType = getArguments().getString("lessonType");
        // getBoolean returns false when the key is missing, as it is for the first factory method.
        isContinueStudy = getArguments().getBoolean("isContinueStudy");
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    /**
     * 刷新已下载列表
     */
    private void refreshDownloadList() {
        downloadList.clear();
        // string4 and string1 are the uid and lesson id that insertCCDownLoad wrote.
        // TextUtils.equals treats two nulls as equal.
        ArrayList<DownloaderWrapper> allDownloadList = DownloadController.getAllDownloadList();
        for (DownloaderWrapper wrapper : allDownloadList) {
            DownloadInfo downloadInfo = wrapper.getDownloadInfo();
            boolean isMyVideo = TextUtils.equals(downloadInfo.getString4(), ApplicationEx.getInstance().getUid());
            boolean isCurrentLesson = TextUtils.equals(lessonDetail.getLesson_id(), downloadInfo.getString1());
            if (isMyVideo && isCurrentLesson) {
                downloadList.add(wrapper);
            }
        }
    }

    /**
     * 刷新视频的历史进度
     */
    public void updateVideoItemProgress(String videoId, int historyTime) {
        // Sets the watched progress on every top-level part whose id equals videoId; empty ids
        // never match. The whole adapter is then notified, even when no part matched.
        for (Object item : mChapterList) {
            if (item instanceof LessonPartEntity) {
                LessonPartEntity lessonPartEntity = (LessonPartEntity) item;
                String partId = lessonPartEntity.getId();
                if (!TextUtils.isEmpty(partId) && partId.equals(videoId)) {
                    lessonPartEntity.setMins_hund(historyTime);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onVideoItemClicked(LessonPartEntity part, LessonDetail lessonDetail) {
        // 根据权限判断点击是否有效
        if (!lessonDetail.isBelongToUser() && !part.IsDome() && lessonDetail.getVip_tag_status() != 2) {
            if ("112".equals(lessonDetail.getAmiba_id()) && lessonDetail.getVip_tag_status() != 2) {
                showToast("请先升级VIP才可以观看");
            } else {
                showToast("请先购买才可以观看");
            }
        } else {
            // This path always passes isLocalDownload true, so the player gets play_type 1.
            OpenMediaPlay(part, lessonDetail, true);
            playingVideoItem = part;
        }
    }

    /**
     * Builds the player bundle and posts event 520 with the part. It gathers the ids of every part
     * in the full catalogue, in chapter order, as the next list. It then swaps a new
     * lesson_detail_navigation host into fl_lesson_container and expands the sliding panel.
     */
    private void OpenMediaPlay(LessonPartEntity part, LessonDetail lessonDetail, boolean isLocalDownload) {

        Bundle bundle = new Bundle();


        strings.clear();
        bundle.putParcelable("entity", part);
        bundle.putParcelable("lessonDetail", lessonDetail);
        EventBus.getDefault().post(new EventBusMessage<>(520, part));
        int index = mChapterList.indexOf(part);

        next_List = new ArrayList<>();
        // The ids come from lessonDetail's catalogue, not from mChapterList, so chapters and parts
        // that are hidden from the list are still included.
        for (int i = 0; i < lessonDetail.getCatalogue().getCatalogueList().size(); i++) {
            LessonChapterEntity zpar = lessonDetail.getCatalogue().getCatalogueList().get(i);
            if (zpar.getPartList() == null)
                continue;
            for (int b = 0; b < zpar.getPartList().size(); b++) {
                LessonPartEntity li = zpar.getPartList().get(b);
                String id = li.getId();
                next_List.add(id);
                Log.i("课程章节id", "OpenMediaPlay: " + id);
            }
        }

        // Removal goes through the iterator to avoid ConcurrentModificationException. Ids that are
        // empty or shorter than 6 characters are dropped, so ["1234567", "12", null] becomes
        // ["1234567"].
        Iterator<String> iterator = next_List.iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            if (TextUtils.isEmpty(id) || id.length() < 6) {
                iterator.remove();
                continue;
            }
        }

        strings.addAll(next_List);
        if (strings != null)
            LogUtil.v("自动播放之所有视频ID-0：" + strings.toString());


        Log.i("截取后集合1", "OpenMediaPlay: " + strings.toString());

        // Flag true gives play_type 1, plus isLivePlayBack for a live (data_type 2) part; flag
        // false gives play_type 2.
        if (isLocalDownload) {
            bundle.putInt("play_type", 1);
            //直播回放
            if (part.getData_type() == 2) {// CC直播
                bundle.putBoolean("isLivePlayBack", true);
            }

        } else {
            bundle.putInt("play_type", 2);
        }

        bundle.putStringArrayList("next_list", strings);
        bundle.putString("code_f", code_f);
        NavHostFragment navHost = NavHostFragment.create(R.navigation.lesson_detail_navigation);

        // The shared bundle is cleared first so that keys left by an earlier open, such as
        // isContinueStudy or isLivePlayBack, do not carry over.
        mainActivity.MediaPlayBundle.clear();
        mainActivity.MediaPlayBundle.putAll(bundle);
        // A new NavHostFragment replaces whatever the container held, so the player graph starts
        // from its start destination with this bundle.
        mainActivity.supportFragmentManager.beginTransaction()
                .replace(R.id.fl_lesson_container, navHost)
                .setPrimaryNavigationFragment(navHost)
                .commit();
        mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    //下面两个方法检查是否缺少权限
    public static boolean lacksPermissions(Context mContexts, String[] permissions) {
        for (String permission : permissions) {
            if (lacksPermission(mContexts, permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean lacksPermission(Context mContexts, String permission) {
        // Only PERMISSION_DENIED counts as missing.
        return ContextCompat.checkSelfPermission(mContexts, permission) == PackageManager.PERMISSION_DENIED;
    }

    @Override
    public void onVideoDownloadClicked(LessonPartEntity part) {
        // 是否已下载和下载中
        final DownloaderWrapper partDownloadInfoEntity = part.getDownloaderWrapper();
        // A missing permission shows only a dialog that leads to the app's settings; no runtime
        // permission request is made here.
        if (lacksPermissions(getContext(), permissionsREAD)) {
            AndPermission.defaultSettingDialog(getActivity())
                    .setTitle("权限申请失败")
                    .setMessage("您拒绝了我们必要的存储权限，如果您需要使用该功能请在设置中授权！")
                    .setPositiveButton("好，去设置")
                    .show();
            return;
        }
        // 未下载或未有下载记录，就点击下载  部分课程
        if (partDownloadInfoEntity == null) {
            // 判断是否登录
            if (!ApplicationEx.getInstance().isLogin()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                showToast(-1, getString(R.string.net_error));
                return;
            }

            if (!NetworkUtils.isWifi(getActivity())) {
                dialog = new AlertDialog.Builder(getContext())
                        .setContentView(R.layout.dialog_new_ok_cancel)
                        .setText(R.id.tv_message, "您正在使用非wifi网络\n下载将产生流量费用")
                        .setText(R.id.btn_left, "继续下载")
                        .setText(R.id.btn_right, "取消")
                        .setCancelable(false)
                        .setOnClickLisenter(R.id.btn_left, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                beginSingleDownload(part);
                            }
                        })
                        .setOnClickLisenter(R.id.btn_right, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                beginSingleDownload(part);
            }
            // Returning here means the status checks below only ever apply to parts that already
            // have a record.
            return;
        }
        // 点击的是已下载的按钮 ， 就开始播放
        if (partDownloadInfoEntity.getDownloadInfo().getStatus() == 400) {
            onVideoItemClicked(part, lessonDetail);
            return;
        }
        // 其他状态+下载中 || 点击暂停
        DownloadController.parseItemClick(partDownloadInfoEntity);
    }

    private void getVideoDownloadParams() {
        // Passes the lesson id, from_type, code_f and the pending infoEntities list to the
        // presenter.
        mPresenter.getVideoDownloadParams(lessonDetail.getLesson_id(), lessonDetail.getFrom_type(), code_f, infoEntities);
    }

    //从 lesssondatail 里面取需要的数据   cc视频
    private void beginSingleDownload(LessonPartEntity part) {
        // A single download replaces any pending entries with just this part.
        infoEntities.clear();
        DownloadInfoEntity entity = initDownloadInfoEntity(part);
        infoEntities.add(entity);
        getVideoDownloadParams();
    }

    /**
     * The part id gets a type suffix: a video id "8812" becomes "8812-1" and a live wk_id "77"
     * becomes "77-5". Other data types leave the part id and file name unset, and the initial size
     * is high_byte turned into a string.
     */
    private DownloadInfoEntity initDownloadInfoEntity(LessonPartEntity part) {
        DownloadInfoEntity infoEntity = new DownloadInfoEntity();
        if (part.getData_type() == 1) {// 视频
            infoEntity.setPartid(part.getId() + "-1");
            infoEntity.setFileName(part.getPart_name());
        } else if (part.getData_type() == 2) {// 直播
            infoEntity.setPartid(part.getWk_id() + "-5");
            infoEntity.setFileName(part.getLive_name());
        }

        infoEntity.setPartName(part.getPart_name());
        infoEntity.setLession_id(lessonDetail.getLesson_id());
        infoEntity.setImageurl(lessonDetail.getThumb());
        infoEntity.setInitial_size(part.getHigh_byte() + "");
        return infoEntity;
    }

    @Override
    public void onLiveItemClicked(LessonPartEntity part, LessonDetail lessonDetail) {
        // A live part without a playback value opens with play_type 2. With a playback value it
        // opens with play_type 1 and isLivePlayBack.
        if (TextUtils.isEmpty(part.getPlayback())) {//没有回放
            OpenMediaPlay(part, lessonDetail, false);
        } else {
            OpenMediaPlay(part, lessonDetail, true);
        }
    }


    @Override
    public void onZuoyeItemClicked(LessonPartEntity part) {
        // The part of the URL after the first "detail" (up to any second one) is opened in
        // BrowserPostFragment, so "a/detail/b" yields "/b". Without a non-empty piece after
        // "detail", nothing happens.
        String zuoyeurls[] = part.getZuoyeUrl().split("detail");
        if (zuoyeurls.length >= 2) {
            String zuoyeurl = zuoyeurls[1];
            NavController navcontroller = Navigation.findNavController(mView);
            Bundle bundle = BrowserPostFragment.newIntent(zuoyeurl);
            navcontroller.navigate(R.id.browserPostFragment, bundle);
        }
    }

    @Override
    public void onJiaocaiItemClicked(LessonPartEntity part) {
        String jiaocaiUrl = part.getJiaocaiUrl();
        String jiaocaiFileName = part.getJiaocaiName();
        String jiaocaiFileSize = part.getJiaocaiFileSize();
        // A null size is read as 0; a non-numeric size makes Long.parseLong throw
        // NumberFormatException.
        if (jiaocaiFileSize == null) {
            jiaocaiFileSize = "0";
        }
        long fileSize = Long.parseLong(jiaocaiFileSize);
        // From API 21 the PDF opens in PdfViewFragment; older devices download the file instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NavController navcontroller = Navigation.findNavController(mView);
            Bundle bundle = PdfViewFragment.newIntent(
                    jiaocaiFileName,
                    jiaocaiUrl,
                    fileSize);
            navcontroller.navigate(R.id.pdfViewFragment, bundle);
        } else {
            downloadJiaoCai(jiaocaiFileName, jiaocaiUrl, fileSize);
        }
    }

    /**
     * 构建防盗视频地址
     */
    private String buildAuthCode(String videoId, String name, String checkCode) {
        // Joins three values into a query string: ("v1", "n", "c") gives
        // "videoid=v1&payer_name=n&check_code=c".
        return String.format(
                "videoid=%s&payer_name=%s&check_code=%s", videoId,
                name, checkCode);
    }

    private void downloadJiaoCai(String fileName, String pdfFileUrl, long jiaocaiFileSize) {
        // With no pending entities, autocode keeps whatever value it had before.
        for (int i = 0; i < infoEntities.size(); i++) {
            DownloadInfoEntity entity = infoEntities.get(i);
            autocode = buildAuthCode(entity.getCc_id(), entity.getPayerName(),
                    entity.getCheckCode());
        }
        // If the URL is already downloaded, no new download starts and the user goes straight to
        // the file list.
        if (!DownloadManager.getInstance().isalreadyDownload(pdfFileUrl)) {
            try {
                // The file is saved under the SD card path in a fixed folder, named "教材" plus the
                // URL's hashCode (which can be negative) plus the suffix derived from the file
                // name.
                DownloadManager.getInstance().startDownloadCe(
                        pdfFileUrl,
                        "教材",
                        FileUtils.getSDCardPath() + "/zhulongfiles/downloadfiles/教材" + pdfFileUrl.hashCode() + FileMimeType.getFileSuffixName(fileName),
                        true, false, null, pdfFileUrl, fileName, jiaocaiFileSize, autocode);
                NavController controller = Navigation.findNavController(mView);
                controller.navigate(R.id.myDataFileFragment);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            NavController controller = Navigation.findNavController(mView);
            controller.navigate(R.id.myDataFileFragment);
        }
    }

    @Override
    public void onZiliaoItemClicked(LessonPartEntity part) {
        // Same URL split as for homework: only the text after the first "detail" is opened.
        String ziliaourls[] = part.getZiliaoUrl().split("detail");
        if (ziliaourls.length >= 2) {
            String ziliaourl = ziliaourls[1];
            NavController controller = Navigation.findNavController(mView);
            Bundle bundle = BrowserPostFragment.newIntent(ziliaourl);
            controller.navigate(R.id.browserPostFragment, bundle);
        }
    }

    @Override
    public void onCeshiItemClicked(LessonPartEntity part) {
        // Both purchase states are handled the same way. A part with a da_id asks the presenter
        // for its result (answered in returnPraxisResultInfo); otherwise PaperPraxisInfoUtil shows
        // the paper dialog.
        if (lessonDetail.isBought()) {
            if (!TextUtils.isEmpty(part.getDa_id())) {
                mPresenter.getPraxisResultInfo(part.getDa_id());
            } else {
                PaperPraxisInfoUtil paperUtil = new PaperPraxisInfoUtil(getContext(), this);
                paperUtil.getPaperShowDialog(part.getId(), lessonDetail);
            }
        } else {
            if (!TextUtils.isEmpty(part.getDa_id())) {
                mPresenter.getPraxisResultInfo(part.getDa_id());
            } else {
                PaperPraxisInfoUtil paperUtil = new PaperPraxisInfoUtil(getContext(), this);
                paperUtil.getPaperShowDialog(part.getId(), lessonDetail);
            }

        }
    }

    @Override
    public void onServeyItemClicked(LessonPartEntity part) {
        // The bundle is built before the checks but is only used when navigation happens.
        Bundle bundle = new Bundle();
        bundle.putString("lessonname", lessonDetail.getLesson_name());
        bundle.putString("lesson_id", lessonDetail.getLesson_id());
        bundle.putParcelable("entity", part);
        if (part.getSurvey_day() != null)
            bundle.putString("survey_day", part.getSurvey_day());
        Log.i("课程名称", "onFeedClicked: " + lessonDetail.getLesson_name() + "daday" + part.getSurvey_day());
        Log.i("课程名称", "onFeedClicked: " + lessonDetail.getLesson_name() + "dadaya a " + part.getIs_over());
        // The order of the checks decides the message: an is_over of 1 wins, then a logged-in
        // owner navigates, then being logged out, then not owning the lesson.
        if (part.getIs_over() == 1) {
            showToast(1, "已经完成调查");
        } else if (ApplicationEx.getInstance().isLogin() && lessonDetail.isBelongToUser()) {
            NavController controller = Navigation.findNavController(mView);
            controller.navigate(R.id.satisfactionFragment, bundle);
        } else if (!ApplicationEx.getInstance().isLogin()) {
            showToast("请先登录账号");
        } else if (!lessonDetail.isBelongToUser()) {
            showToast("请先购买课程");
        }
    }

    @Override
    public void update() {
        // Observer callback that may arrive off the main thread, so the refresh is posted to the
        // UI thread; it returns early while the fragment has no activity.
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateRecycleView();
            }
        });
    }

    private void updateRecycleView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        // The observer is attached only while the fragment is resumed and not hidden; onResume and
        // onHiddenChanged together keep it in step.
        DownloadController.detach(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        if (!isHidden()) {
            DownloadController.attach(this);
        }
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            DownloadController.detach(this);
        } else {
            DownloadController.attach(this);
        }
    }

    /**
     * Holds the fragment weakly so that a pending task does not keep it alive. The background step
     * inserts the records, and the main-thread step hides the dialog, rebinds download state and
     * saves the lesson package row.
     */
    private static class InsertDownLoadTask extends AsyncTask<Void, Void, Boolean> {

        private WeakReference<LessonCatalogueFragment> weakReference;

        InsertDownLoadTask(LessonCatalogueFragment lessonCatalogueFragment) {
            weakReference = new WeakReference<>(lessonCatalogueFragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            LessonCatalogueFragment fragment = weakReference.get();
            if (fragment == null) {
                return false;
            }
            fragment.insertCCDownLoad();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // If the fragment has been collected, all UI work is skipped.
            if (weakReference.get() == null) {
                return;
            }
            weakReference.get().hideLoadDialog();
            weakReference.get().refreshDownloadState();
            //生成保存已下载信息的 本地数据内容
            weakReference.get().setLocalPackageInfo();
        }
    }


    @Override
    public void startDownload() {
        // Contract callback that starts inserting the entries now held in infoEntities.
        InsertDownLoadTask downLoadTask = new InsertDownLoadTask(this);
        downLoadTask.execute();
    }

    /**
     * 试卷信息对话框
     */
    @Override
    public void returnPraxisInfo(ExamPaperEntity entity) {
        // The score is fixed at 100. The time is seconds divided by 60 with integer division, so
        // "5400" gives 90 minutes and "59" gives 0. A non-numeric time throws
        // NumberFormatException.
        String title = String.format("卷名：%1$s", lessonDetail.getLesson_name());
        String num = String.format("%1$s道题", entity.getCount());
        String score = String.format("%1$s分", 100);
        String time = String.format("%1$s分钟", String.valueOf(Integer.parseInt(entity.getTime()) / 60));
        mPraxisDialog = new AlertDialog.Builder(getContext())
                .setContentView(R.layout.layout_test_pop_up)
                .setText(R.id.tv_tip_title, title)
                .setText(R.id.tv_num, StringUtils.getPraxisSpannable(getContext(), num, entity.getCount()))
                .setText(R.id.tv_score, StringUtils.getPraxisSpannable(getContext(), score, String.valueOf(100)))
                .setText(R.id.tv_time, StringUtils.getPraxisSpannable(getContext(), time, String.valueOf(Integer.parseInt(entity.getTime()) / 60)))
                .setOnClickLisenter(R.id.tv_check_course, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keys added after newIntent make sure lesson id, name, paper and type
                        // are present for ExamFragment.
                        Bundle bundle = ExamFragment.newIntent(getContext(), lessonDetail.getLesson_id(), lessonDetail.getLesson_name(), entity, lessonDetail.getType());
                        bundle.putString("lesson_id", lessonDetail.getLesson_id());
                        bundle.putString("lesson_name", lessonDetail.getLesson_name());
                        bundle.putSerializable("paper", entity);
                        bundle.putString("lesson_type", lessonDetail.getType());
                        Navigation.findNavController(view).navigate(R.id.examFragment, bundle);
                        mPraxisDialog.dismiss();
                    }
                })
                .setOnClickLisenter(R.id.iv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPraxisDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 跳转到练习结果页面
     */
    @Override
    public void returnPraxisResultInfo(ExamPaperResultEntity entity) {
        // lessonDetail is added again under "lessonDetail" next to what newIntent builds.
        Bundle bundle = ExamPaperResultFragment.newIntent(entity, lessonDetail);
        bundle.putParcelable("lessonDetail", lessonDetail);
        Navigation.findNavController(view).navigate(R.id.examPaperResultFragment, bundle);
    }

    @Override
    public void onAskForStudyClicked() {
        // A missing qidian object or an empty link stops with a toast. Otherwise a statistics
        // event is sent before the consult screen opens.
        if (lessonDetail.getQidian() == null || TextUtils.isEmpty(lessonDetail.getQidian().getaHref())) {
            showToast("咨询链接为空\n请联系客服");
            return;
        }
        String aHref = lessonDetail.getQidian().getaHref();
        BuriedPointStatistics.get(getActivity(), "10015", "课程咨询点击量", 1).addParams("from", "课程详情页").execute();
        DialogUtil.startConsult(getContext(), this, aHref);
    }

    @Override
    public void onContinueStudyClicked() {
        // A null last_part_id only shows a toast. Otherwise the player is opened with
        // isContinueStudy and play_type 1 but no part entity, using the same container swap as
        // OpenMediaPlay.
        String last_id = lessonDetail.getLast_part_id();
        if (last_id == null) {
            showToast("last_part_id为空");
        } else {// 找到last_part_id那个 part的数据
            Bundle bundle = new Bundle();
            bundle.putParcelable("lessonDetail", lessonDetail);
            bundle.putBoolean("isContinueStudy", true);
            bundle.putInt("play_type", 1);
            bundle.putString("code_f", code_f);
            NavHostFragment navHost = NavHostFragment.create(R.navigation.lesson_detail_navigation);

            mainActivity.MediaPlayBundle.clear();
            mainActivity.MediaPlayBundle.putAll(bundle);
            mainActivity.supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_lesson_container, navHost)
                    .setPrimaryNavigationFragment(navHost)
                    .commit();
            mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    @Override
    public void onEvaluateClicked() {
        // Logged-out users go to login. Otherwise the presenter loads the paper, and its answer
        // comes back through returnPraxisInfo.
        if (!ApplicationEx.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        getPraxisDialog();
    }

    private void getPraxisDialog() {
        mPresenter.getPraxisDialog(lessonDetail.getLesson_id());
    }

    @Override
    public void onDownloadAllClicked() {
        GetAllDownloadableTask task = new GetAllDownloadableTask(this);
        task.execute();
    }

    @Override
    public void onChapterClicked() {
        // Re-matches download records after a chapter toggle, so that part rows present in the
        // list then show their state.
        bindDownloadInfo();
    }

    private boolean isMemoryFree() {
        // Compares the lesson's total part size with the free space; being equal already counts as
        // full.
        long partSize = lessonDetail.getCatalogue().getTotalPartSize();
        long freeSize = SystemUtils.getAvailableSize();
        if (partSize >= freeSize) {
            showToast("您的手机存储空间已满");
            return false;
        }
        return true;
    }

    /**
     * Collects into infoEntities every part that has a CC id and no download record yet for this
     * user and lesson, matching records by part id (wk_id for a live part).
     */
    private void getAllDownloadablePart() {
        // Records are refreshed first so the scan sees current downloads, and clearing drops any
        // earlier single-part request.
        refreshDownloadList();
        infoEntities.clear();
        //遍历mChapterList找到所有需要下载的part
        for (Object item : mChapterList) {
            if (item instanceof LessonPartEntity) {
                LessonPartEntity partEntity = (LessonPartEntity) item;
                if (!partEntity.isExistCCId()) {
                    continue;
                }
                boolean isNeedDownload = true;
                for (DownloaderWrapper wrapper : downloadList) {
                    // The key is wk_id for live parts and the part id otherwise, the same values
                    // insertCCDownLoad stores in string2.
                    if (wrapper.getDownloadInfo().getString2().equals(partEntity.getData_type() == 2 ? partEntity.getWk_id() : partEntity.getId())) {
                        isNeedDownload = false;
                    }
                }
                if (isNeedDownload) {
                    DownloadInfoEntity infoEntity = initDownloadInfoEntity(partEntity);
                    infoEntities.add(infoEntity);
                }
            }
        }
    }

    /**
     * Scans on the main thread, after the dialog shows. If nothing is left to download, the button
     * toggles the whole lesson: it pauses when anything is downloading and resumes otherwise. If parts were
     * collected, it checks storage and then requests their download parameters.
     */
    private static class GetAllDownloadableTask extends AsyncTask<Void, Void, Boolean> {

        private WeakReference<LessonCatalogueFragment> weakReference;

        GetAllDownloadableTask(LessonCatalogueFragment lessonCatalogueFragment) {
            weakReference = new WeakReference<>(lessonCatalogueFragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog is shown only if the fragment is still reachable.
            if (weakReference.get() == null) {
                return;
            }
            weakReference.get().showLoadDialog();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The background step does nothing beyond checking the reference.
            if (weakReference.get() == null) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (weakReference.get() == null) {
                return;
            }
            if (aBoolean) {
                weakReference.get().getAllDownloadablePart();
                weakReference.get().hideLoadDialog();
                // An empty result means every CC part already has a record, so the button acts as
                // pause/resume for the lesson.
                if (weakReference.get().infoEntities.size() == 0) {
                    String lessonId = weakReference.get().lessonDetail.getLesson_id();
                    if (DownloadController.isDownloading(lessonId)) {
                        DownloadController.pauseAllDownloader(lessonId);
                    } else {
                        DownloadController.resumeAllDownloader(lessonId);
                    }
                } else {
                    // When storage is short, isMemoryFree has already shown a toast and nothing is
                    // requested.
                    if (weakReference.get().isMemoryFree()) {
                        weakReference.get().getVideoDownloadParams();
                    }
                }
            }
        }
    }

    /**
     * bindDownloadInfo and the adapter notification both run on the main thread, after the
     * background step.
     */
    private static class RefreshBindDownloadStateTask extends AsyncTask<Void, Void, Boolean> {

        private WeakReference<LessonCatalogueFragment> weakReference;

        RefreshBindDownloadStateTask(LessonCatalogueFragment lessonCatalogueFragment) {
            weakReference = new WeakReference<>(lessonCatalogueFragment);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // No work happens off the main thread; this only checks the reference.
            if (weakReference.get() == null) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (weakReference.get() == null) {
                return;
            }
            weakReference.get().bindDownloadInfo();
            weakReference.get().updateRecycleView();
        }
    }

    /**
     * 重新刷新下载状态
     */
    private void refreshDownloadState() {
        // Called from InsertDownLoadTask once the new records are inserted.
        RefreshBindDownloadStateTask stateTask = new RefreshBindDownloadStateTask(this);
        stateTask.execute();
    }

    /**
     * 生成保存已下载信息的 本地数据内容
     */
    private void setLocalPackageInfo() {
        // The primary key is the lesson id with the uid appended, so lesson "501" and uid "9" give
        // "5019"; string1 stores the save time in milliseconds.
        DownloadInfoPackageNewEntity packageEntity = new DownloadInfoPackageNewEntity();
        packageEntity.setImageurl(lessonDetail.getThumb());
        packageEntity.setLesson_name(lessonDetail.getLesson_name());
        packageEntity.setLesson_id(lessonDetail.getLesson_id());
        packageEntity.setUid(ApplicationEx.getInstance().getUid());
        packageEntity.setPrimarykey(lessonDetail.getLesson_id() + ApplicationEx.getInstance().getUid());
        packageEntity.setExpiration_time(lessonDetail.getExpiration_time());
        packageEntity.setString1(String.valueOf(System.currentTimeMillis()));
        DownloadDBManager.saveLessonDownloadPackageInfo(packageEntity);
    }

    /**
     * Runs on InsertDownLoadTask's background thread. It turns each pending entity into a
     * DownloadInfo with status 100 and the definition taken from the rate text. It stores the
     * lesson id, part id, thumb and uid in string1 to string4, which refreshDownloadList and
     * bindDownloadInfo later match on, and uses the CC id plus uid as the primary key.
     */
    public void insertCCDownLoad() {
        for (DownloadInfoEntity entity : infoEntities) {
            DownloadInfo task = new DownloadInfo();
            task.setVideoId(entity.getCc_id());
            task.setCc_key(entity.getCc_key());
            task.setCc_uid(entity.getCc_uid());
            task.setFromType(lessonDetail.getFrom_type());
            task.setPartName(entity.getPartName());
            task.setCreateTime(new Date());
            task.setStatus(100);
            task.setTitle(entity.getFileName());
            task.setDefinition(getRate(entity.getRateText()));
            task.setString1(entity.getLession_id());
            // 因为  直播和视频都有 partId
            if (entity.getPartid().contains("-")) {
                String[] str = entity.getPartid().split("-");
                task.setString2(str[0]);
                task.setPartId(str[0]);
            } else {
                task.setString2(entity.getPartid());
            }
            task.setString3(lessonDetail.getThumb());
            task.setString4(getUid());
            task.setPrimarykey(entity.getCc_id() + getUid());
            task.setPlayerName(entity.getPayerName());
            task.setCheckCode(entity.getCheckCode());
            DownloadController.insertDownloadInfo(task);
        }
    }


    /**
     * Null or empty text, "高清" and any unknown text give high definition; only "标清" gives normal
     * definition.
     */
    private int getRate(String rateText) {
        if (TextUtils.isEmpty(rateText)) {
            return DWMediaPlayer.HIGH_DEFINITION;
        }
        switch (rateText) {
            case "高清":
                return DWMediaPlayer.HIGH_DEFINITION;
            case "标清":
                return DWMediaPlayer.NORMAL_DEFINITION;
        }
        return DWMediaPlayer.HIGH_DEFINITION;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only after a 405 event; both the timer and its task are cancelled.
        if (timer != null) {
            timer.cancel();
            mTimertask.cancel();

        }
    }

    @Override
    public void onEventBus(EventBusMessage message) {

        // Event 310 reopens the player at the last part. Event 405 carries a part id: every
        // catalogue part with that id is marked finished, and a dialog appears that closes after
        // 2500 ms.
        switch (message.getId()) {

            case 310://继续学习
                onContinueStudyClicked();
                break;
            case 405:
                String partid1 = (String) message.getMessage();
                for (int i = 0; i < lessonDetail.getCatalogue().getCatalogueList().size(); i++) {
                    LessonChapterEntity zpar = lessonDetail.getCatalogue().getCatalogueList().get(i);
                    if (zpar.getPartList() == null)
                        continue;
                    for (int b = 0; b < zpar.getPartList().size(); b++) {
                        LessonPartEntity li = zpar.getPartList().get(b);
                        if (TextUtils.equals(li.getId(), partid1)) {
                            li.setIs_over(1);
                        }
                    }
                }
                // 调查完成提示对话框，2.5秒后自动关闭
                couponDialog = new AlertDialog.Builder(getContext())
                        .setContentView(R.layout.layout_servey_dialog)
                        .show();
                // Any earlier countdown is cancelled, so only the latest dialog's timer remains.
                if (timer != null) {
                    timer.cancel();
                }
                // A new Timer is made each time because a cancelled Timer cannot schedule tasks
                // again.
                timer = new Timer();
                mTimertask = new TimerTask() {
                    @Override
                    public void run() {
                        couponDialog.dismiss();
                    }
                };
                timer.schedule(mTimertask, 2500);

                break;
        }
    }


}
