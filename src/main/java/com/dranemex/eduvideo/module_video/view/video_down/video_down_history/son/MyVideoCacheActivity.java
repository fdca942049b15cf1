/*
 * Shows the locally cached videos, lets the user play, pause, resume or delete each one, and keeps
 * rows in step with background downloads. Records come in as a JSON list in mData, are parsed into
 * mPageData, sorted by serial number, and have their stale statuses corrected before being handed
 * to the adapter. Item clicks first pass a storage-permission check, then go to playback, the
 * download service or deletion. Download progress comes back through local broadcasts, one
 * DownloadReceiver per wk id. The downloading queue and Downloader task map in
 * VideoConfig.KeyConfig are shared with the download service, so every state change here also
 * edits those collections.
 */
package com.dranemex.eduvideo.module_video.view.video_down.video_down_history.son;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bokecc.sdk.mobile.download.Downloader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.common.utils.VideoCacheUtil;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.common.views.dialog.AlertDialog;
import com.dranemex.eduvideo.databinding.VideoActivityMyVideoBinding;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.loadsir.ErrorCallback;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.module_video.application.VideoConfig;
import com.dranemex.eduvideo.module_video.application.VideoModelFactory;
import com.dranemex.eduvideo.module_video.view.cc.video.CCVideoActivity;
import com.dranemex.eduvideo.module_video.view.cc.view.ccdown.service.VideoDownloadService;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.adapter.MyVideoCacheAdapter;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：我的视频缓存列表界面
 */
public class MyVideoCacheActivity extends BaseActivity<VideoActivityMyVideoBinding, MyVideoCacheViewModel> {

    /**
     * JSON array of CCVideoDownFileBean records. Empty or null makes initData show the empty page
     * and skip building the list.
     */
    String mData;
    /**
     * Created only in initData's non-empty branch, so it stays null, and no click handling is
     * attached, when there is no data.
     */
    private MyVideoCacheAdapter myVideoCacheAdapter;
    /**
     * 描述：下载广播
     */
    public HashMap<String, DownloadReceiver> downloadReceiverMap = new HashMap<>();

    /**
     * 全部开始
     */
    public ObservableBoolean isStartAll = new ObservableBoolean(true);
    /**
     * Built on the first denied check and reused afterwards, so the click listeners capture the
     * view and position of that first click.
     */
    private AlertDialog mTipDialog;

    /**
     * Any non-null data is stored under the "params" extra, and the new screen slides in from the
     * bottom.
     */
    public static void open(Activity paramsBean,String data){
        Intent intent = new Intent(paramsBean, MyVideoCacheActivity.class);
        if (data != null) {
            intent.putExtra("params", data);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        paramsBean.startActivity(intent);
        paramsBean.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
    }

    @Override
    public void initParam() {
        super.initParam();

        // A non-empty value kept by AppInfoUtil replaces mData, so it wins over any value already
        // in the field.
        String myVideoCacheActivitySonData = AppInfoUtil.getInstance().getMyVideoCacheActivitySonData();
        if(!TextUtils.isEmpty(myVideoCacheActivitySonData)){
            mData = myVideoCacheActivitySonData;
        }

        // Clearing first means a repeated initParam call rebuilds the list instead of appending
        // duplicates.
        mPageData.clear();

        try {
            if (!TextUtils.isEmpty(mData)) {
                // A parse failure, or a JSON null that makes addAll throw, is caught below and
                // leaves mPageData empty.
                List<CCVideoDownFileBean> list = new Gson().fromJson(mData, new TypeToken<List<CCVideoDownFileBean>>() {}.getType());
                mPageData.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.video_activity_my_video;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MyVideoCacheViewModel initViewModel() {
        VideoModelFactory factory = VideoModelFactory.getInstance(getApplication(), new MyVideoCacheModel());
        return new ViewModelProvider(this, factory).get(MyVideoCacheViewModel.class);
    }

    /**
     * Working list that backs the adapter. Adapter positions index straight into it, and the
     * receiver replaces entries in place.
     */
    private List<CCVideoDownFileBean> mPageData = new ArrayList<>();
    /**
     * Gate checked by clickItem. It stays false after a denied Android 11+ check until a later
     * click finds the permission granted.
     */
    private boolean hasPermission = true;

    /**
     * Runs before every item click. On Android 11 and later it needs all-files access; on older
     * versions it asks for the STORAGE permission group at runtime.
     */
    private void requestPermission(View view, int position) {

        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (!Environment.isExternalStorageManager()){
                hasPermission = false;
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
                                    // Declining still calls clickItem, but hasPermission is false
                                    // at this point, so that call returns without doing anything.
                                    clickItem(view, position);
                                }
                            })
                            .setOnClickLisenter(R.id.privacy_ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mTipDialog.dismiss();
                                    // Sends the user to the system all-files-access page for this
                                    // package. The click is not repeated; the user taps the item
                                    // again on return.
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.setData(Uri.parse("package:"+getPackageName()));
                                    startActivity(intent);
                                }
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    mTipDialog.show();
                }
            } else {
                hasPermission = true;
                clickItem(view, position);
            }
        } else {
            // Below Android 11 the click goes ahead only from onGranted, and a denial only shows a
            // toast.
            PermissionUtils.permission("STORAGE")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            hasPermission = true;
                            clickItem(view, position);
                        }

                        @Override
                        public void onDenied() {
                            viewModel.showToast(-1, "您拒绝了存储的权限,请前往设置中打开");
                        }
                    }).request();
        }
    }

    @Override
    public void initData() {

        // The error callback's view is restyled as the empty-state page, with a video icon and the
        // no-video text.
        viewModel.setLoadSir(binding.loadSir);
        viewModel.getLoadSir().setCallBack(ErrorCallback.class, (context, v) -> {
            TextView tv_empty = v.findViewById(R.id.tv_empty);

            ImageView iv_empty = v.findViewById(R.id.iv_empty);
            iv_empty.setImageResource(R.drawable.base_ic_video_empty);
            tv_empty.setText(getString(R.string.base_fine_no_video));
        });

        // Both branches post the page-state change 100 ms later instead of applying it
        // immediately.
        if (TextUtils.isEmpty(mData)) {
            ThreadUtils.runOnUiThreadDelayed(() -> viewModel.showEmpty(getString(R.string.base_fine_no_video)), 100);
        } else {
            ThreadUtils.runOnUiThreadDelayed(() -> viewModel.showContent(), 100);

            myVideoCacheAdapter = new MyVideoCacheAdapter(R.layout.video_item_download_layout);
            RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
            // Turning off change animations stops notifyItemChanged, which runs on every progress
            // broadcast, from cross-fading the row each time.
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            binding.recyclerView.setAdapter(myVideoCacheAdapter);
            // Sorting has to come before the loop below, because each item stores its index in the
            // sorted order.
            doSortData();
            for (int i = 0; i < mPageData.size(); i++) {
                CCVideoDownFileBean ccBean = mPageData.get(i);
                if (ccBean.getDownStatus() == CCVideoDownFileBean.DOWNLOAD_WAIT) {//正在缓存中的
                    // A WAIT item with no Downloader in the shared task map has nothing left
                    // running it, so it is shown and saved as PAUSE. The next click then
                    // re-enqueues it instead of trying to pause a missing task.
                    if (VideoConfig.KeyConfig.mDownloadTaskHashMap.get(ccBean.getWk_idX()) == null) {
                        ccBean.setDownStatus(CCVideoDownFileBean.DOWNLOAD_PAUSE);//没有对应的下载任务，改为等待下载状态
                        //更新本地记录
                        VideoCacheUtil.insertOrUpdate(ccBean);
                    }
                }
                // Records the item's index in the sorted list; the receiver sets the same value
                // again when it swaps an entry in.
                mPageData.get(i).setHuanCunItemPosition(i);
            }
            myVideoCacheAdapter.setNewData(mPageData);

            if (mPageData != null) {
                for (int i = 0; i < mPageData.size(); i++) {
                    CCVideoDownFileBean ccBean = mPageData.get(i);
                    if (ccBean != null && !TextUtils.isEmpty(ccBean.getWk_idX())) {
                        DownloadReceiver receiver = new DownloadReceiver();
                        IntentFilter intentFilter = new IntentFilter();
                        // Action is the shared prefix plus the wk id, so each receiver only hears
                        // broadcasts for its own video.
                        intentFilter.addAction(BaseConfig.DownLoadConfig.KEY_DOWN_PACK_NAME + ccBean.getWk_idX());
                        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
                        // A later item with the same wk id replaces the earlier entry here;
                        // onDestroy and deleteFile unregister only the receivers that are in this
                        // map.
                        downloadReceiverMap.put(ccBean.getWk_idX(), receiver);
                    }
                }
            }
        }
        //处理自己的点击逻辑
        if (myVideoCacheAdapter != null) {
            // Only taps on the row body and on the remove button are routed, and both go through
            // the permission check first.
            myVideoCacheAdapter.addChildClickViewIds(
                    R.id.rl_content,
                    R.id.tv_remove
            );
            myVideoCacheAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                requestPermission(view, position);
            });
        }
    }

    /**
     * The position indexes mPageData directly. Row taps play completed videos or toggle the
     * download, and remove taps delete. Any exception, such as a stale position, is reported to
     * the crash reporter and logged instead of crashing.
     */
    private void clickItem(View view, int position) {
        if (!hasPermission) return;

        try {
            CCVideoDownFileBean ccBean = mPageData.get(position);
            if (R.id.rl_content == view.getId()) {
                if (ccBean.getDownStatus() == CCVideoDownFileBean.DOWNLOAD_COMPLETE) {
                    //判断一下存储的videopath和赋值给跳转到播放页时候地信息是否一致
                    ccBean.setPath(VideoCacheUtil.getLocalPathByWkIdDownOk(ccBean.getWk_idX()));

                    // The refreshed local path is saved before the existence check, so the stored
                    // record matches what the player will be given.
                    VideoCacheUtil.insertOrUpdate(ccBean);
                    // Plays from the local file with wk id and lesson id. For example, a COMPLETE
                    // item whose file was removed from storage only gets a toast that shows the
                    // missing path.
                    if (FileUtils.isFileExists(ccBean.getPath())) {
                        OpenParamsBean openParamsBean = new OpenParamsBean();
                        openParamsBean.setWk_id(ccBean.getWk_idX());
                        openParamsBean.setLocalPlay(true);
                        openParamsBean.setLesson_id(ccBean.getLesson_id());
                        CCVideoActivity.open(MyVideoCacheActivity.this, openParamsBean);
                    } else {
                        viewModel.showToast("本地视频不存在，请重新下载!" + ccBean.getPath());
                    }
                } else {
                    //开始或者暂停下载
                    startDownLoadFile(position);
                }
            } else if (R.id.tv_remove == view.getId()) {
                deleteFile(ccBean, position);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            Logger.v("myVideoCacheAdapter点击错误：" + e.getMessage());
        }
    }

    /**
     * Fills in missing serial numbers from chapter and courseware sort keys, then sorts the list
     * by them. For example, chapter "2" with courseware "5" gives "2.5", and chapter "2" alone
     * gives "2". Any exception, such as a null serial number reaching the comparator, is logged
     * and reported, and the list keeps whatever order it is in.
     */
    private void doSortData() {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            for (int i = 0; i < mPageData.size(); i++) {
                // An existing serial number is never overwritten, and an item with no chapter sort
                // key keeps its empty value.
                if (TextUtils.isEmpty(mPageData.get(i).getSerial_number()) && !TextUtils.isEmpty(mPageData.get(i).getChapter_sortX())) {
                    if (!TextUtils.isEmpty(mPageData.get(i).getCourseware_sortX())) {
                        mPageData.get(i).setSerial_number(mPageData.get(i).getChapter_sortX() + "." + mPageData.get(i).getCourseware_sortX());
                    } else {
                        mPageData.get(i).setSerial_number(mPageData.get(i).getChapter_sortX());
                    }
                }
            }

            // 按序号排序
            Collections.sort(mPageData, (o1, o2) -> compareVersion(o1.getSerial_number(), o2.getSerial_number()));

            Logger.v("排序耗时:" + (System.currentTimeMillis() - currentTimeMillis) + "ms");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(new Throwable("缓存视频：" + e));
        }
    }

    /**
     * Compares dot-separated numbers one segment at a time and returns a negative, zero or
     * positive result. Splitting "" gives one empty segment, so an empty value sorts before any
     * number.
     */
    public static int compareVersion(String v1, String v2) {
        String[] s1 = v1.split("\\.");  // 3.1.1  s1[0  1  2]
        String[] s2 = v2.split("\\.");  // 3.2.3  s2[0  1  2]
        int len = Math.min(s1.length, s2.length);
        int result = 0;
        for (int i = 0; i < len; i++) {

            // A longer segment counts as larger, which orders digit strings by value without
            // parsing them. For example, "2.10" against "2.9" gives 2 - 1 = 1, so 2.10 comes after
            // 2.9.
            result = s1[i].length() - s2[i].length();
            if (result != 0) {
                break;
            }

            // Same length: a lexicographic compare matches numeric order for digits, so "2.3"
            // against "2.5" returns '3' - '5' = -2.
            result = s1[i].compareTo(s2[i]);
            if (result != 0) {
                break;
            }
        }
        // When every shared segment is equal, the one with fewer segments comes first; "3" against
        // "3.1" gives 1 - 2 = -1.
        return result == 0 ? s1.length - s2.length : result;
    }

    /**
     * 删除文件
     *
     * @param ccBean
     * @param position
     */
    private void deleteFile(CCVideoDownFileBean ccBean, int position) {
        // The download is stopped and its receiver removed before the file is deleted. The record
        // is then removed from the cache store and from the list, and the adapter is refreshed.
        if (ccBean == null) return;

        // The queue holds JSON strings, so each one is parsed to compare wk ids, and every
        // matching entry is removed through the iterator.
        for (Iterator<String> it = VideoConfig.KeyConfig.mDownloadingList.iterator(); it.hasNext(); ) {
            CCVideoDownFileBean videoInfo = GsonUtils.fromJson(it.next(), CCVideoDownFileBean.class);
            if (TextUtils.equals(videoInfo.getWk_idX(), ccBean.getWk_idX())) {
                it.remove();
            }
        }

        // Pausing first stops the task from writing to the file about to be deleted, and removing
        // it from the shared map keeps the service from finding it later.
        Downloader downloader = VideoConfig.KeyConfig.mDownloadTaskHashMap.get(ccBean.getWk_idX());
        if (downloader != null) {
            downloader.pause();
            VideoConfig.KeyConfig.mDownloadTaskHashMap.remove(ccBean.getWk_idX());
        }
        DownloadReceiver downloadReceiver = downloadReceiverMap.get(ccBean.getWk_idX());
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
            downloadReceiverMap.remove(ccBean.getWk_idX());
        }
        // Deletes the file at the bean's current path, then removes the wk id record and the video
        // file entry kept by VideoCacheUtil.
        FileUtils.delete(ccBean.getPath());
        VideoCacheUtil.removeWkid(ccBean.getWk_idX());
        VideoCacheUtil.deleteVideoFileById(ccBean.getWk_idX());
        // Removal is by index, so the position must still match the tapped row.
        mPageData.remove(position);
        myVideoCacheAdapter.setNewData(mPageData);
        myVideoCacheAdapter.notifyDataSetChanged();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.topbar.setOnClickTopBar(new TopBar.TopBarListener() {
            @Override
            public void onClickLeftButton() {
                // The left top-bar button closes the screen; the right button has no action.
                finish();
            }

            @Override
            public void onClickRightButton() {

            }
        });
    }


    @Override
    protected void onDestroy() {
        // Unregisters every receiver still in the map; ones already removed after deletion or
        // broadcast statuses 3 or 4 are skipped.
        super.onDestroy();
        if (downloadReceiverMap.size() > 0) {
            for (String cht : downloadReceiverMap.keySet()) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiverMap.get(cht));
            }
            downloadReceiverMap.clear();
        }
    }

    /**
     * Redraws only one row, which with change animations off updates it without flicker.
     */
    private void refreshItem(int position) {
        myVideoCacheAdapter.notifyItemChanged(position);
    }

    /**
     * Toggles the item's download according to its current status, then saves the bean through
     * VideoCacheUtil on every path, including status 0 and COMPLETE, which change nothing.
     */
    private void startDownLoadFile(int position) {
        CCVideoDownFileBean ccBean = mPageData.get(position);
        if (ccBean == null) return;

        Downloader downloader = VideoConfig.KeyConfig.mDownloadTaskHashMap.get(ccBean.getWk_idX());
        switch (ccBean.getDownStatus()) {
            case 0:
                break;
            case CCVideoDownFileBean.DOWNLOAD_WAIT://等待下载中
            case CCVideoDownFileBean.DOWNLOAD_PROCEED://下载中
                // WAIT and PROCEED both mean pausing: the task, if any, is put into wait status
                // and every queue entry for this wk id is removed.
                if (downloader != null) {
                    downloader.setToWaitStatus();
                }
                Logger.v("开始->暂停:" + downloader);
                Logger.v("删除之前：" + VideoConfig.KeyConfig.mDownloadingList.size());

                //直接调用迭代器的删除个方法进行删除
                for (Iterator<String> it = VideoConfig.KeyConfig.mDownloadingList.iterator(); it.hasNext(); ) {
                    CCVideoDownFileBean fileBean = GsonUtils.fromJson(it.next(), CCVideoDownFileBean.class);
                    if (TextUtils.equals(fileBean.getWk_idX(), ccBean.getWk_idX())) {
                        it.remove();
                    }
                }

                // The status flips to PAUSE 230 ms later. Until then the row keeps its old status,
                // and the final save after the switch stores that old status; the delayed block
                // saves again as PAUSE.
                Logger.v("删除之后：" + VideoConfig.KeyConfig.mDownloadingList.size());
                //为了体现暂停状态故此处延缓
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    //进行数据状态的更新展示
                    ccBean.setDownStatus(CCVideoDownFileBean.DOWNLOAD_PAUSE);
                    Logger.v("更新" + ccBean.getDownStatus());
                    // Also set on the list entry, because a broadcast during the delay may have
                    // replaced the object at this position with a new bean.
                    mPageData.get(position).setDownStatus(CCVideoDownFileBean.DOWNLOAD_PAUSE);
                    refreshItem(position);
                    VideoCacheUtil.insertOrUpdate(ccBean);
                }, 230);
                break;
            case CCVideoDownFileBean.DOWNLOAD_PAUSE://等待下载
                // Resuming sets WAIT, adds the bean's JSON to the shared queue and hands the same
                // JSON to the download service.
                ccBean.setDownStatus(CCVideoDownFileBean.DOWNLOAD_WAIT);
                VideoConfig.KeyConfig.mDownloadingList.add(GsonUtils.toJson(ccBean));
                Intent intent = new Intent(this, VideoDownloadService.class);
                intent.putExtra("intent_params_key_ccvideodownfilebean", GsonUtils.toJson(ccBean));
                refreshItem(position);
                // From Android 8.0 a background start must go through startForegroundService;
                // below it, a plain startService is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                break;
            case CCVideoDownFileBean.DOWNLOAD_COMPLETE:
                break;
            // ERROR restarts the service with the bean unchanged: the status stays ERROR and
            // nothing is added to the queue.
            case CCVideoDownFileBean.DOWNLOAD_ERROR:
                Intent startDowload = new Intent(this, VideoDownloadService.class);
                startDowload.putExtra("intent_params_key_ccvideodownfilebean", GsonUtils.toJson(ccBean));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(startDowload);
                } else {
                    startService(startDowload);
                }
                break;
        }
        VideoCacheUtil.insertOrUpdate(ccBean);
    }

    /**
     * Gets bean snapshots as JSON from the download service and copies them into the list.
     * Statuses 4 and 3 end listening and clear this wk id's task.
     */
    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The bean is read as the String-typed extra under the same key used when starting
                // the service; a missing or malformed extra ends up in the catch below.
                CCVideoDownFileBean ccVideoDownfileBean = GsonUtils.fromJson((String) intent.getSerializableExtra("intent_params_key_ccvideodownfilebean"), CCVideoDownFileBean.class);
                String action = intent.getAction();
                // Checks that the broadcast's action matches the wk id inside the payload before
                // any row is touched.
                if (action.equals(BaseConfig.DownLoadConfig.KEY_DOWN_PACK_NAME + ccVideoDownfileBean.getWk_idX())) {
                    if (mPageData.size() > 0) {
                        for (int i = 0; i < mPageData.size(); i++) {
                            // Each matching row is replaced by the new bean rather than patched,
                            // keeping its list index as the position.
                            if (TextUtils.equals(mPageData.get(i).getWk_idX(), ccVideoDownfileBean.getWk_idX())) {
                                ccVideoDownfileBean.setHuanCunItemPosition(i);
                                mPageData.set(i, ccVideoDownfileBean);
                                refreshItem(i);
                            }
                        }
                        // Status 4 stops listening and drops the task from the VideoConfig map
                        // only; the Downloader is not cancelled.
                        if (ccVideoDownfileBean.getDownStatus() == 4) {
                            DownloadReceiver cchtDownloadReceiver = downloadReceiverMap.get(ccVideoDownfileBean.getWk_idX());
                            if (cchtDownloadReceiver != null) {
                                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(cchtDownloadReceiver);
                                downloadReceiverMap.remove(ccVideoDownfileBean.getWk_idX());
                            }
                            VideoConfig.KeyConfig.mDownloadTaskHashMap.remove(ccVideoDownfileBean.getWk_idX());
                        }
                        // Status 3 cancels the task, ends listening, and removes the entry from
                        // both the VideoConfig and the BaseConfig maps.
                        if (ccVideoDownfileBean.getDownStatus() == 3) {
                            Downloader downloader = VideoConfig.KeyConfig.mDownloadTaskHashMap.get(ccVideoDownfileBean.getWk_idX());
                            if (downloader != null) {
                                downloader.cancel();
                            }
                            DownloadReceiver cchtDownloadReceiver = downloadReceiverMap.get(ccVideoDownfileBean.getWk_idX());
                            if (cchtDownloadReceiver != null) {
                                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(cchtDownloadReceiver);
                                downloadReceiverMap.remove(ccVideoDownfileBean.getWk_idX());
                            }
                            VideoConfig.KeyConfig.mDownloadTaskHashMap.remove(ccVideoDownfileBean.getWk_idX());
                            BaseConfig.DownLoadConfig.mDownloadTaskHashMap.remove(ccVideoDownfileBean.getWk_idX());
                        }
                    }
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                Logger.v("DownloadReceiver错误：" + e.getMessage());
            }
        }
    }
}
