/*
 * Shows one lesson's courseware list and lets the user either play an item or start, pause and
 * resume its video download. initParam reads the lesson id and name from the launch intent and
 * loads the saved list of downloaded item ids. initData asks the view model for the lists and
 * builds the adapter, and initViewObservable reacts to the results: the loaded list is merged with
 * cached download records, and fetched download credentials start a download. A tap goes through
 * requestPermission, clickItem and DownVideo to startDownLoadFile, which flips the item's status,
 * persists it and hands it to VideoDownloadService. Per-item DownloadReceiver instances, keyed by
 * wk id in downloadReceiverMap, then take the service's local broadcasts and redraw single rows.
 */
package com.dranemex.eduvideo.module_video.view.video_down;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bokecc.sdk.mobile.download.Downloader;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.VideoCacheUtil;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.common.views.dialog.AlertDialog;
import com.dranemex.eduvideo.databinding.LessonListActivityLayoutBinding;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.config.BaseConfig.DownLoadConfig;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.module_video.application.VideoConfig;
import com.dranemex.eduvideo.module_video.application.VideoModelFactory;
import com.dranemex.eduvideo.module_video.view.cc.video.CCVideoActivity;
import com.dranemex.eduvideo.module_video.view.cc.view.ccdown.service.VideoDownloadService;
import com.dranemex.eduvideo.common.utils.AESUtils;
import com.dranemex.eduvideo.module_video.view.video_down.adapter.LessonAdapter;
import com.dranemex.eduvideo.module_video.view.video_down.bean.DownloadInfoEntity;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.network.util.SplitUrlParamUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Screen bound to LessonListActivityLayoutBinding and driven by LessonListViewModel, which the
 * base class creates through initViewModel and exposes as viewModel.
 */
public class LessonListActivity extends BaseActivity<LessonListActivityLayoutBinding, LessonListViewModel> {
    public static List<Integer> mParentPosition = new ArrayList<>();
    private String mLessonId;
    private String mLessonName;
    OpenParamsBean mData;
    /**
     * Set to false only while the Android 11+ all-files dialog is pending. clickItem ignores taps
     * while it is false.
     */
    private boolean hasPermission = true;
    /**
     * Holds one receiver per course item, keyed by its wk id string. An entry is removed when that
     * item finishes or fails, and the whole map is cleared in onDestroy.
     */
    public HashMap<String, DownloadReceiver> downloadReceiverMap = new HashMap<>();
    /**
     * Assigned as a side effect inside clickItem's condition and then read by DownVideo, so it
     * always refers to the last tapped row.
     */
    private CCVideoDownFileBean mDownData;//记录当前点击对象
    private LessonAdapter mLessonAdapter;
    private AlertDialog mTipDialog;
    /**
     * The tapped view and position are stored so the dialog's decline button can replay the same
     * click later.
     */
    private View mPendingView;
    private int mPendingPosition;
    /**
     * Holds the same list object as viewModel.mLessonList after setAdapterData runs. Each bean's
     * itemPosition is its index here and in the adapter.
     */
    private List<CCVideoDownFileBean> scheduleBeans;
    private String thumb;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context. The
     * params extra is only added when a bean is given.
     */
    public static void open(Context context, OpenParamsBean openParamsBean) {
        Intent intent = new Intent(context, LessonListActivity.class);
        if (openParamsBean != null) {
            intent.putExtra("params", openParamsBean);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mData = (OpenParamsBean) bundle.getSerializable("params");
                // The bean's "other" field holds a query string. For example
                // "lesson_id=12&lesson_name=Intro" splits into the lesson id "12" and the name
                // "Intro".
                Map<String, String> paramsMap = SplitUrlParamUtil.urlSplit(mData.getOther());
                mLessonId = paramsMap.get("lesson_id");
                mLessonName = paramsMap.get("lesson_name");
            }
        }
        // Seeds mAllDownWkId with the ids saved on earlier downloads. If nothing comes back, the
        // empty list stays, so later contains and add calls still work.
        List<String> wkIdList = VideoCacheUtil.getAllVideoFolder();
        if (wkIdList != null) {
            mAllDownWkId = wkIdList;
        }

    }

    private List<BaseNode> mAdapterData = new ArrayList<>();
    private ArrayList<DownloadInfoEntity> infoEntities = new ArrayList<>();

    private Map<Integer, List<BaseNode>> mAllSecondNodeList = new HashMap<>();
    /**
     * Request map reused by initData and DownVideo. It is cleared and refilled before each
     * request.
     */
    private Map<String, String> params = new HashMap<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.lesson_list_activity_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LessonListViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建LessonListViewModel
        VideoModelFactory factory = VideoModelFactory.getInstance(getApplication(), new LessonListModel());
        // The factory supplies a LessonListModel to the view model, so the view model is built
        // with it rather than with the default provider.
        return new ViewModelProvider(this, factory).get(LessonListViewModel.class);
    }

    /**
     * Gate in front of every item click. On Android 11+ without all-files access, it saves the
     * click and shows a dialog that is built once and reused afterwards. Below Android 11 it asks
     * for storage permission and only replays the click once permission is granted.
     */
    private void requestPermission(View view, int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ///安卓11 及以上
            if (!Environment.isExternalStorageManager()) {
                hasPermission = false;
                mPendingView = view;
                mPendingPosition = position;
                if (mTipDialog == null) {
                    mTipDialog = new AlertDialog.Builder(this)
                            .setContentView(R.layout.dialog_guide_privacy)
                            .setText(R.id.dialog_title, "请求访问存储权限")
                            .setText(R.id.privacy_no, "不同意")
                            .setText(R.id.privacy_ok, "同意")
                            .setText(R.id.dialog_message, "Android11版本需要所有文件的权限，才可以播放和下载视频")
                            .setOnClickLisenter(R.id.privacy_no, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mTipDialog.dismiss();
                                    hasPermission = true;
                                    // Declining still replays the click. Playback then goes ahead,
                                    // while a download tap lands in clickItem's own all-files
                                    // check.
                                    clickItem(mPendingView, mPendingPosition);
                                }
                            })
                            .setOnClickLisenter(R.id.privacy_ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mTipDialog.dismiss();
                                    // Agreeing only opens the system settings page for this
                                    // package. The click is not replayed, so the user taps again
                                    // after returning.
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    startActivity(intent);
                                }
                            })
                            .setCancelable(false).show();
                } else {
                    mTipDialog.show();
                }
            } else {
                //有存储权限
                hasPermission = true;
                clickItem(view, position);
            }
        } else {
            //以前版本
            PermissionUtils.permission(PermissionConstants.STORAGE)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            hasPermission = true;
                            clickItem(view, position);
                        }

                        @Override
                        public void onDenied() {
                            // On denial only a toast is shown, and the click is dropped.
                            viewModel.showToast(-1, "您拒绝了存储的权限,请前往设置中打开");
                        }
                    }).request();
        }
    }

    private void clickItem(View view, int position) {
        // Acts only when the row has a courseware id and is either courseware type "2" or live
        // type "3". Rows that fail this test ignore both click targets.
        if (hasPermission && !TextUtils.isEmpty((mDownData = viewModel.mLessonList.get().get(position)).getCourseware_id())
                && ("2".equals(mDownData.getCourseware_type()) || "3".equals(mDownData.getLive_type()))) {
            try {
                if (view.getId() == R.id.iv_down_video) {
                    // Below Android M no runtime check is needed. On Android 11+ all-files access
                    // is checked again, and between those versions WRITE_EXTERNAL_STORAGE is
                    // checked.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        DownVideo();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            ///安卓11 及以上
                            if (Environment.isExternalStorageManager()) {
                                //有存储权限
                                LogUtil.v("'MANAGE_EXTERNAL_STORAGE-----1'");
                                DownVideo();
                            } else {
                                LogUtil.v("'MANAGE_EXTERNAL_STORAGE-----2'");
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        } else {
                            LogUtil.v("'MANAGE_EXTERNAL_STORAGE-----3'");
                            if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                DownVideo();
                            } else {
                                //没有权限  申请存储权限
                                PermissionUtils.permission(PermissionConstants.STORAGE)
                                        .callback(new PermissionUtils.SimpleCallback() {
                                            @Override
                                            public void onGranted() {
                                                DownVideo();
                                            }

                                            @Override
                                            public void onDenied() {
                                                viewModel.showToast(-1, "您拒绝了存储的权限,请前往设置中打开");
                                            }
                                        }).request();
                            }
                        }
                    }
                } else if (view.getId() == R.id.lin_video_content) {
                    //跳转播放
                    Logger.v(mDownData.getTitle() + "---------跳转播放----------");
                    // Builds the player's query string from the row. For example lesson 7, wk 31
                    // and video abc give "lesson_id=7&wk_id=31&video_id=abc".
                    String params = "lesson_id=" + mDownData.getLesson_id() + "&wk_id=" + mDownData.getWk_idX() + "&video_id=" + mDownData.getVideoId();
                    OpenParamsBean openParamsBean = new OpenParamsBean();
                    openParamsBean.setUrl(params);
                    CCVideoActivity.open(this, openParamsBean);
                }
            } catch (Exception e) {
                // Any failure while handling the click is reported through Bugly and logged
                // instead of crashing the screen.
                CrashReport.postCatchedException(e);
                Logger.v("二级列表错误：" + e.toString());
            }
        }
    }

    @Override
    public void initData() {
        // This title comes from the intent. setAdapterData replaces it with the lesson name from
        // the server once the list loads.
        binding.topbar.setTitle(mLessonName);
        viewModel.getFileListData(mLessonId);
        params.clear();
        params.put("lesson_id", mLessonId);
        // The view list request is sent with type "1" together with the lesson id.
        params.put("type", "1");
        viewModel.getViewList(params);
        mLessonAdapter = new LessonAdapter(R.layout.lesson_list_second_item);
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerLesson.getItemAnimator();
        // Turning off change animations keeps the frequent notifyItemChanged calls from progress
        // broadcasts from cross-fading the row.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        binding.recyclerLesson.setAdapter(mLessonAdapter);
        binding.topbar.setOnClickTopBar(new TopBar.TopBarListener() {
            @Override
            public void onClickLeftButton() {
                finish();
            }

            @Override
            public void onClickRightButton() {

            }
        });

        // Only these two child views report clicks, and clickItem branches on which one was hit.
        mLessonAdapter.addChildClickViewIds(R.id.iv_down_video, R.id.lin_video_content);
        mLessonAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            requestPermission(view, position);
        });
    }

    /**
     * With a known local path (copied from a cached record in setAdapterData), the tap toggles the
     * download straight away. Without one, the download credentials are fetched first, and the
     * videoDownMsgLoadOk observer later starts the download.
     */
    private void DownVideo() {
        if (mDownData.getPath() != null) {
            startDownLoadFile(mDownData);
        } else {
            params.clear();
            params.put("lesson_id", mLessonId);
            params.put("wk_id", "" + mDownData.getWk_idX());
            //去重 防止多次请求下载地址接口
            if (TextUtils.isEmpty(viewModel.requestDownInfo.get(mDownData.getWk_idX()))) {
                // A copy of params is sent, so clearing the shared map on a later tap does not
                // change this pending request.
                viewModel.getVideoDownMsg(new HashMap<>(params));
                viewModel.requestDownInfo.put(mDownData.getWk_idX(), "1");
            }
        }

        //广播注册  通知进度和下载结果
        DownloadReceiver mDownReceiver = downloadReceiverMap.get("" + mDownData.getWk_idX());
        // The broadcast action is KEY_DOWN_PACK_NAME followed by the wk id, so each receiver hears
        // only its own item. The map lookup keeps repeated taps from registering duplicates.
        if (mDownReceiver == null) {
            //防止重复注册
            mDownReceiver = new DownloadReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DownLoadConfig.KEY_DOWN_PACK_NAME + mDownData.getWk_idX());
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mDownReceiver, intentFilter);
            downloadReceiverMap.put("" + mDownData.getWk_idX(), mDownReceiver);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.mUi.videoListLoadOk.observe(this, aBoolean -> {
            if (aBoolean) {
                // The adapter is filled only on a true signal, so a false value leaves the list as
                // it is.
                setAdapterData();
            }
        });
        viewModel.mUi.videoDownMsgLoadOk.observe(this, ccVideoDownMsgBean -> {
            if (ccVideoDownMsgBean != null) {
                try {
                    // The five download credentials arrive encrypted and are decrypted with the
                    // same AES key, and any failure drops into the catch below.
                    String video_id = AESUtils.decrypt(VideoConfig.KeyConfig.KEY_ASE_KEY, ccVideoDownMsgBean.getCc_id());
                    String cc_uid = AESUtils.decrypt(VideoConfig.KeyConfig.KEY_ASE_KEY, ccVideoDownMsgBean.getCc_uid());
                    String cc_key = AESUtils.decrypt(VideoConfig.KeyConfig.KEY_ASE_KEY, ccVideoDownMsgBean.getCc_key());
                    String check_code = AESUtils.decrypt(VideoConfig.KeyConfig.KEY_ASE_KEY, ccVideoDownMsgBean.getCheck_code());
                    String payer_name = AESUtils.decrypt(VideoConfig.KeyConfig.KEY_ASE_KEY, ccVideoDownMsgBean.getPayer_name());

                    // The response is applied to the item that made the request.
                    CCVideoDownFileBean downData = null;
                    // The response's wk_id is matched against each loaded row, and the last
                    // matching row receives the credentials.
                    for (CCVideoDownFileBean bean : scheduleBeans) {
                        if (TextUtils.equals(bean.getWk_idX(), ccVideoDownMsgBean.getWk_id())) {
                            downData = bean;
                        }
                    }
                    if (downData != null) {
                        downData.setVideoId(video_id);
                        downData.setCcId(video_id);
                        downData.setCcUid(cc_uid);
                        downData.setCcKey(cc_key);
                        downData.setCheckCode(check_code);
                        downData.setPayerName(payer_name);
                        // The row is prepared as a fresh download: size "0", file name taken from
                        // the courseware title, and creation time in milliseconds. Status READY
                        // sends it down startDownLoadFile's start branch.
                        downData.setTotalSize("0");
                        downData.setFileName(downData.getCourseware_title());
                        Date date = new Date();
                        downData.setCreateTime("" + TimeUtils.date2Millis(date));
                        downData.setDownStatus(CCVideoDownFileBean.DOWNLOAD_READY);
                        startDownLoadFile(downData);
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                    Logger.v("videoDownMsgLoadOk错误：" + e.getMessage());
                }

            }
        });

        viewModel.mUi.needRegisterReceiver.observe(this, ccVideoDownFileBeans -> {
            if (ccVideoDownFileBeans != null) {
                // Registers a receiver for each bean with a non-empty wk id and stores it in the
                // map under that id. Beans without an id are skipped.
                for (int i = 0; i < ccVideoDownFileBeans.size(); i++) {
                    CCVideoDownFileBean bean = ccVideoDownFileBeans.get(i);
                    if (bean != null && !TextUtils.isEmpty(bean.getWk_idX())) {
                        DownloadReceiver mDownReceiver = new DownloadReceiver();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction(DownLoadConfig.KEY_DOWN_PACK_NAME + bean.getWk_idX());
                        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mDownReceiver, intentFilter);
                        downloadReceiverMap.put(bean.getWk_idX(), mDownReceiver);
                    }
                }
            }
        });
    }

    /**
     * Redraws one row from a bean that carries its own itemPosition, which may come from a
     * broadcast. The bean replaces the list entry before the adapter is notified.
     */
    private void refreshItem(CCVideoDownFileBean bean) {
        //更新
        try {
            //判断下范围
            int end = scheduleBeans.size();

            // Positions past the end are ignored. For example, with 5 rows a bean at position 5
            // changes nothing, and any exception from set is reported.
            if (bean.getItemPosition() < end) {
                try {
                    scheduleBeans.set(bean.getItemPosition(), bean);
                    mLessonAdapter.notifyItemChanged(bean.getItemPosition());
                } catch (Exception exception) {
                    CrashReport.postCatchedException(exception);
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Works as a toggle keyed on the current status, using the shared Downloader map and queue in
     * VideoConfig.KeyConfig. Running or waiting items are paused. Failed, paused or ready items
     * are queued and the download service is started. Any other status, such as complete, falls
     * through and nothing happens.
     */
    private void startDownLoadFile(CCVideoDownFileBean fileBean) {
        Downloader downloader = VideoConfig.KeyConfig.mDownloadTaskHashMap.get(fileBean.getWk_idX());
        switch (fileBean.getDownStatus()) {//根据不同的状态去处理事件
            case CCVideoDownFileBean.DOWNLOAD_WAIT:
            case CCVideoDownFileBean.DOWNLOAD_PROCEED:
                if (downloader != null) {
                    // The live task, if any, is first moved to its wait status. The queue entry,
                    // status and stores are then updated on the UI thread after a 230 ms delay.
                    downloader.setToWaitStatus();
                }
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    Logger.v("开始->暂停" + fileBean.getWk_idX());
                    // Queue entries are JSON strings, so each one is parsed and compared by wk id,
                    // and every match is removed.
                    Iterator iterator = VideoConfig.KeyConfig.mDownloadingList.iterator();
                    while (iterator.hasNext()) {
                        if (TextUtils.equals(GsonUtils.fromJson((String) iterator.next(), CCVideoDownFileBean.class).getWk_idX(), fileBean.getWk_idX())) {
                            iterator.remove();
                        }
                    }
                    //设置为暂停状态
                    fileBean.setDownStatus(CCVideoDownFileBean.DOWNLOAD_PAUSE);
                    // The new status is written to both cache stores: the record table and the
                    // per-wk-id file info.
                    VideoCacheUtil.insertOrUpdate(fileBean);
                    VideoCacheUtil.UpdateVideoFileInfo(fileBean.getWk_idX(), GsonUtils.toJson(fileBean));
                    LogUtil.v("下载：状态(点击暂停)=" + fileBean.getTitle() + "-----" + fileBean.getDownStatus());
                    refreshItem(fileBean);
                }, 230);
                break;
            case CCVideoDownFileBean.DOWNLOAD_ERROR: {
                // A failed item is saved as paused and handed back to the service, so a tap on an
                // error restarts it.
                fileBean.setDownStatus(CCVideoDownFileBean.DOWNLOAD_PAUSE);
                VideoCacheUtil.insertOrUpdate(fileBean);
                VideoCacheUtil.UpdateVideoFileInfo(fileBean.getWk_idX(), GsonUtils.toJson(fileBean));
                Intent intentService = new Intent(this, VideoDownloadService.class);
                intentService.putExtra("intent_params_key_ccvideodownfilebean", GsonUtils.toJson(fileBean));
                // From Android O the service must be started as a foreground service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intentService);
                } else {
                    startService(intentService);
                }
                break;
            }
            case CCVideoDownFileBean.DOWNLOAD_PAUSE:
            case CCVideoDownFileBean.DOWNLOAD_READY: {
                LogUtil.v("暂停->开始" + fileBean.getWk_idX() + "----" + fileBean.getDownStatus());
                // Scans the JSON queue for the same wk id, so an item already queued is not added
                // twice.
                boolean isAdd = true;
                for (String mString : VideoConfig.KeyConfig.mDownloadingList) {
                    if (TextUtils.equals(GsonUtils.fromJson(mString, CCVideoDownFileBean.class).getWk_idX(), fileBean.getWk_idX())) {
                        isAdd = false;
                    }
                }
                // Status becomes WAIT before serialising, so the queued JSON and the saved record
                // both carry WAIT.
                fileBean.setDownStatus(CCVideoDownFileBean.DOWNLOAD_WAIT);
                if (isAdd) {
                    VideoConfig.KeyConfig.mDownloadingList.add(GsonUtils.toJson(fileBean));
                }

                LogUtil.v("下载：状态(点击开始)=" + fileBean.getTitle() + "------" + fileBean.getDownStatus());
                VideoCacheUtil.insertOrUpdate(fileBean);
                VideoCacheUtil.UpdateVideoFileInfo(fileBean.getWk_idX(), GsonUtils.toJson(fileBean));

                if (!TextUtils.isEmpty(fileBean.getWk_idX())) {
                    // Both branches add the wk id only when it is absent and then save the whole
                    // list. For example, an empty list plus "31" is saved as ["31"].
                    if (mAllDownWkId.size() > 0) {
                        //以前有或者是不同  都需要插入   添加到列表
                        if (!mAllDownWkId.contains(fileBean.getWk_idX())) {
                            mAllDownWkId.add(fileBean.getWk_idX());
                            VideoCacheUtil.insertOrUpdateWkId(mAllDownWkId);
                        }
                    } else {
                        //第一次 直接添加
                        mAllDownWkId.add(fileBean.getWk_idX());
                        VideoCacheUtil.insertOrUpdateWkId(mAllDownWkId);
                    }
                }
                LogUtil.v(fileBean.getCourseware_title() + "refreshItem-DOWNLOAD_PAUSE");
                refreshItem(fileBean);

                // The service receives the bean as JSON under the same extra key that
                // DownloadReceiver reads back.
                Intent intentService = new Intent(this, VideoDownloadService.class);
                intentService.putExtra("intent_params_key_ccvideodownfilebean", GsonUtils.toJson(fileBean));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intentService);
                } else {
                    startService(intentService);
                }
                break;
            }
        }
    }

    /**
     * Prepares every server row for the adapter, then overlays any cached download record. Lesson
     * name and thumbnail from the server replace the intent's values when present.
     */
    private void setAdapterData() {
        String thumb = null;
        if (viewModel.mLessonInfoBean.get() != null) {
            mLessonName = viewModel.mLessonInfoBean.get().getLesson_name();
            binding.topbar.setTitle(viewModel.mLessonInfoBean.get().getLesson_name());
            thumb = viewModel.mLessonInfoBean.get().getThumb();
        }
        scheduleBeans = viewModel.mLessonList.get();
        for (int i = 0; i < scheduleBeans.size(); i++) {
            CCVideoDownFileBean bean = scheduleBeans.get(i);
            bean.setTitle(bean.getCourseware_title());
            // The courseware id doubles as the wk id used for cache keys, broadcast actions and
            // queue matching. The index becomes itemPosition for refreshItem.
            bean.setWk_idX(bean.getCourseware_id());
            bean.setItemPosition(i);
            bean.setLesson_name(mLessonName);
            bean.setLesson_id(mLessonId);
            if (!TextUtils.isEmpty(thumb)) {
                bean.setThumb("" + thumb);
            }
            CCVideoDownFileBean dataBean = VideoCacheUtil.selectDownloadedFileById("" + bean.getCourseware_id());
            if (dataBean != null) {
                try {
                    // If the cached file no longer exists on disk, its record is deleted and the
                    // row shows as not downloaded.
                    if (!FileUtils.isFileExists(dataBean.getPath())) {
                        VideoCacheUtil.deleteVideoFileById("" + bean.getWk_idX());
                    } else {
                        // Any unfinished record is shown as PAUSE, so the next tap resumes it
                        // through the PAUSE branch of startDownLoadFile.
                        if (dataBean.getDownStatus() != CCVideoDownFileBean.DOWNLOAD_COMPLETE) {
                            bean.setDownStatus(CCVideoDownFileBean.DOWNLOAD_PAUSE);
                        } else {
                            bean.setDownStatus(dataBean.getDownStatus());
                        }
                        bean.setCreateTime(dataBean.getCreateTime());
                        bean.setProgressText(dataBean.getProgressText());
                        bean.setProgress(dataBean.getProgress());
                        bean.setCcUid(dataBean.getCcUid());
                        bean.setVideoId(dataBean.getVideoId());
                        bean.setPath(dataBean.getPath());
                        bean.setCcId(dataBean.getCcId());
                        bean.setCcUid(dataBean.getCcUid());
                        bean.setCcKey(dataBean.getCcKey());
                        bean.setCheckCode(dataBean.getCheckCode());
                        bean.setPayerName(dataBean.getPayerName());
                        bean.setCourseware_id(dataBean.getWk_idX());
                        // Forcing courseware type "2" keeps the row accepted by clickItem's gate.
                        bean.setCourseware_type("2");
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                    Logger.v("setAdapterData 错误：" + e.getMessage());
                }
            }
        }
        mLessonAdapter.setNewData(scheduleBeans);
    }

    /**
     * Wk ids of every item ever queued for download. initParam fills it and startDownLoadFile
     * saves it whenever a new id is added.
     */
    private List<String> mAllDownWkId = new ArrayList<>();//本地记录所有的保存记录

    /**
     * Inner receiver that can read and change the activity's list, adapter and receiver map. One
     * instance is registered per wk id.
     */
    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The service puts the bean in as a JSON string, so the serializable extra is cast
                // back to String and parsed.
                String downFileBeanStr = (String) intent.getSerializableExtra("intent_params_key_ccvideodownfilebean");
                CCVideoDownFileBean downedFileBean = GsonUtils.fromJson(downFileBeanStr, CCVideoDownFileBean.class);
                //注册的是这个下载地址
                if (intent.getAction().equals(DownLoadConfig.KEY_DOWN_PACK_NAME + downedFileBean.getWk_idX())) {
                    LogUtil.v(downedFileBean.getCourseware_title() + "广播接收器onReceive:" + downedFileBean.getDownStatus());
                    //更新单个item
                    refreshItem(downedFileBean);

                    // Status 4 ends tracking for a finished item. Its task is dropped from the
                    // task map, and its receiver unregisters itself and is removed from the map.
                    if (downedFileBean.getDownStatus() == 4) {
                        //下载完成  从视频正在下载的集合删除
                        LogUtil.v("下载完成  VideoId：" + downedFileBean.getVideoId() + "--Wk_id-" + downedFileBean.getWk_id() + "----" + downedFileBean.getCourseware_title());
                        VideoConfig.KeyConfig.mDownloadTaskHashMap.remove(downedFileBean.getWk_idX());

                        //根据id 去注册的集合中取出对应的广播接收器 取消注册并移除
                        DownloadReceiver mReceiver = downloadReceiverMap.get(downedFileBean.getWk_idX());
                        if (mReceiver != null) {
                            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mReceiver);
                            downloadReceiverMap.remove(downedFileBean.getWk_idX());
                        }
                    }

                    // Status 3 cancels the running task, unregisters this item's receiver and
                    // removes the task from BaseConfig.DownLoadConfig's map.
                    if (downedFileBean.getDownStatus() == 3) {//当错误时
                        Downloader downTask = VideoConfig.KeyConfig.mDownloadTaskHashMap.get(downedFileBean.getWk_idX());
                        if (downTask != null) {
                            downTask.cancel();
                        }
                        DownloadReceiver mReceiver = downloadReceiverMap.get(downedFileBean.getWk_idX());
                        if (mReceiver != null) {
                            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mReceiver);
                            downloadReceiverMap.remove(downedFileBean.getWk_idX());
                        }
                        BaseConfig.DownLoadConfig.mDownloadTaskHashMap.remove(downedFileBean.getWk_idX());
                    }
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                Logger.v("DownloadReceiver错误L：" + e.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the receivers are released here. Nothing in this method stops the service or the
        // downloader tasks.
        if (downloadReceiverMap.size() > 0) {
            //销毁所有的广播接受者
            for (String key : downloadReceiverMap.keySet()) {
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(downloadReceiverMap.get(key));
            }
            downloadReceiverMap.clear();
        }
    }


}
