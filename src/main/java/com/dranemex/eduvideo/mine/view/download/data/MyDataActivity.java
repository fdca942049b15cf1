/*
 * Shows downloaded and downloading course files in a list, and drives their downloads through
 * DownloadService. The launch extras carry either one bean or a JSON list. initData starts those
 * downloads, asks the view model to load the list, and binds the adapter to the view model's
 * mFileList. Progress comes back as local broadcasts whose action is KEY_DOWN_PACK_NAME plus the
 * file id. Each id's DownloadReceiver is kept in downloadReceiverMap, updates the matching bean,
 * and is unregistered on status 3 or 4 or in onDestroy, while running tasks live in the shared
 * BaseConfig.DownLoadConfig.mDownloadTaskHashMap that pause, delete and stop-all cancel and clear.
 */
package com.dranemex.eduvideo.mine.view.download.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.UriUtils;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.okdownload.DownloadTask;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.download.MyDownFileBean;
import com.dranemex.eduvideo.common.download.service.DownloadService;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.utils.unzip.UnZipListener;
import com.dranemex.eduvideo.common.utils.VideoCacheUtil;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.databinding.MineActivityMyDataBinding;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.loadsir.EmptyCallback;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.mine.application.MineViewModelFactory;
import com.dranemex.eduvideo.mine.view.download.data.adapter.MyDataAdapter;
import com.dranemex.eduvideo.mine.view.download.data.folder.FolderActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class MyDataActivity extends BaseActivity<MineActivityMyDataBinding, MyDataViewModel> {

    /**
     * Maps a file id to the receiver registered for that id's progress action. Entries are added
     * in startDownLoadFile for status 3 and by the needRegisterReceiver observer, and are removed
     * when the receiver itself sees status 3 or 4.
     */
    private HashMap<String, DownloadReceiver> downloadReceiverMap = new HashMap<>();
    private MyDataAdapter myDataAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_activity_my_data;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * 启动跳转
     *
     * @param context
     * @param data
     */
    public static void open(Context context, MyDownFileBean data) {
        Intent intent = new Intent(context, MyDataActivity.class);
        if (data != null) {
            intent.putExtra("params", data);
        }
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passes the list as a JSON string rather than as a Serializable list. initParam reads it back
     * through getSerializable, which works because String is Serializable, and then parses its
     * text with a TypeToken.
     */
    public static void openData(Context context, List<MyDownFileBean> data) {
        Intent intent = new Intent(context, MyDataActivity.class);
        if (data != null) {
            intent.putExtra("paramsList", GsonUtils.toJson(data));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private MyDownFileBean mData;
    private List<MyDownFileBean> mDataList;

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                try {
                    Serializable serializable = bundle.getSerializable("params");
                    Serializable serializableList = bundle.getSerializable("paramsList");
                    // A single bean under params takes precedence, and paramsList is parsed only
                    // when params is absent, so at most one of mData and mDataList ends up set.
                    if (serializable != null) {
                        if (serializable instanceof MyDownFileBean) {
                            mData = (MyDownFileBean) serializable;
                        }
                    } else if (serializableList != null) {
                        mDataList = (List<MyDownFileBean>) GsonUtils.fromJson(serializableList.toString(), new TypeToken<List<MyDownFileBean>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    // A malformed extra is reported but not rethrown, so initData can fall through
                    // to the plain list load when neither field was set.
                    CrashReport.postCatchedException(e);
                }
            }
        }
    }

    @Override
    public MyDataViewModel initViewModel() {
        MineViewModelFactory factory = MineViewModelFactory.getInstance(this.getApplication(), new MyDataModel());
        return new ViewModelProvider(this, factory).get(MyDataViewModel.class);
    }

    /**
     * Opens f in an external viewer chosen by its MIME type; a missing file does nothing.
     */
    private void getOpenAssignFolderIntentByPath(File f) {
        if (!f.exists()) return;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.DEFAULT");
        // setAction replaces GET_CONTENT, so the intent is sent as a VIEW.
        intent.setAction("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // setFlags overwrites the NEW_TASK flag added above, leaving only the read-URI grant
            // the receiving app needs for the URI built by UriUtils.file2Uri.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri imageUri = Uri.fromFile(f);
            String fileName = imageUri.toString();
            // The type comes from the file's extension. For lesson.mp4 the extension is mp4, which
            // MimeTypeMap maps to video/mp4; an unknown extension gives a null type.
            String ext = MimeTypeMap.getFileExtensionFromUrl(fileName);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            intent.setDataAndType(UriUtils.file2Uri(f), type);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void initData() {
        // The empty-state view is customised once here, so every later showEmpty call shows the
        // no-data icon and text.
        viewModel.setLoadSir(binding.loadSir);
        viewModel.getLoadSir().setCallBack(EmptyCallback.class, (context, view) -> {
            TextView empty = view.findViewById(R.id.tv_empty);
            ImageView imageView = view.findViewById(R.id.iv_empty);
            imageView.setImageResource(R.drawable.base_ic_data_empty);
            empty.setText(getString(R.string.base_fine_no_data));
        });
        // Each passed-in bean goes through startDownLoadFile first, so an item at status 0 or 2
        // has its service started before the list is loaded.
        if (mData != null) {
            startDownLoadFile(mData);
            viewModel.getFileListData(mData, null);
        } else if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                startDownLoadFile(mDataList.get(i));
            }
            viewModel.getFileListData(null, mDataList);
        } else {
            // With no usable extras mData is null, so the view model loads with both arguments
            // null.
            viewModel.getFileListData(mData, null);
        }
        myDataAdapter = new MyDataAdapter(R.layout.mine_item_download_layout);
        // The adapter is seeded from mFileList, and the click handler indexes mFileList by adapter
        // position, so the two must keep the same order.
        myDataAdapter.setNewData(viewModel.mFileList.get());
        //关闭条目刷新动画
        RecyclerView.ItemAnimator animator = binding.recyclerView.getItemAnimator();
        // Change animations are turned off because DownloadReceiver calls notifyItemChanged on
        // every progress broadcast.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        Logger.v("测试Bugly");
        binding.recyclerView.setAdapter(myDataAdapter);
        myDataAdapter.addChildClickViewIds(R.id.iv_start_download_progress, R.id.view_content, R.id.tv_remove_data);
        myDataAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyDownFileBean myDownFileBean = viewModel.mFileList.get().get(position);
            // The progress button toggles the download through startDownLoadFile, the remove text
            // deletes the entry, and the row body opens or extracts the file; exceptions from
            // opening are printed and swallowed.
            if (view.getId() == R.id.iv_start_download_progress) {
                startDownLoadFile(myDownFileBean);
            } else if (view.getId() == R.id.tv_remove_data) {
                deleteFile(myDownFileBean);
            } else if (view.getId() == R.id.view_content) {
                //打开文件或解压
                try {
                    openFileOrUnzip(myDownFileBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 开始下载、暂停下载
     *
     * @param data
     */
    private void startDownLoadFile(MyDownFileBean data) {
        // Dispatches on the bean's status. 0 and 2 reset the progress text and start the service;
        // 1 cancels and drops the running task; 3 makes sure a progress receiver exists and then
        // starts the service; 4 only shows a toast; any other value does nothing.
        switch (data.getStatus()) {
            case 0:
            case 2:
                // The progress text is reset before the service starts, so the row does not show
                // stale numbers until the first broadcast arrives.
                data.setAlreadyDownloadSize("0MB");
                data.setSpeed("");
                Intent intent = new Intent(this, DownloadService.class);
                intent.putExtra("filename", data.getFileName());
                intent.putExtra("url", data.getUrl());
                intent.putExtra("id", data.getId());
                intent.putExtra("seq", data.getSeq());
                intent.putExtra("params_key", data);
                // From Android O a service started from the app must use startForegroundService,
                // which expects the service to call startForeground soon after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                break;
            case 1:
                System.out.println("开始->暂停");
                DownloadTask downloadTask = BaseConfig.DownLoadConfig.mDownloadTaskHashMap.get(data.getId());
                if (downloadTask != null) {
                    downloadTask.cancel();
                }
                // The bean's status is left unchanged here; within this class only
                // DownloadReceiver writes the status.
                BaseConfig.DownLoadConfig.mDownloadTaskHashMap.remove(data.getId());
                break;
            case 3:
                data.setSpeed("---");
                // The containsKey check keeps one receiver per id, so repeated taps do not stack
                // receivers that would each update the same row.
                if (!downloadReceiverMap.containsKey(data.getId())) {
                    DownloadReceiver downloadReceiver = new DownloadReceiver();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(BaseConfig.DownLoadConfig.KEY_DOWN_PACK_NAME + data.getId());
                    LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(downloadReceiver, intentFilter);
                    downloadReceiverMap.put(data.getId(), downloadReceiver);
                }
                Intent intent3 = new Intent(this, DownloadService.class);
                intent3.putExtra("filename", data.getFileName());
                intent3.putExtra("url", data.getUrl());
                intent3.putExtra("id", data.getId());
                intent3.putExtra("seq", data.getSeq());
                intent3.putExtra("params_key", data);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent3);
                } else {
                    startService(intent3);
                }
                break;
            case 4:
                Toast.makeText(this, "完成", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Removes a download completely: cancels its task, drops it from the list, deletes the
     * downloaded file and any extracted folder, clears its cache and history records, then
     * refreshes the list and shows the empty page if nothing is left.
     */
    private void deleteFile(MyDownFileBean myDownFileBean) {
        if (myDownFileBean == null) return;
        DownloadTask downloadTask = BaseConfig.DownLoadConfig.mDownloadTaskHashMap.get(myDownFileBean.getId());
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        viewModel.mFileList.get().remove(myDownFileBean);
        // Entries of type folder have their extracted directory emptied first. Both the path and
        // the unzip path are then deleted for every entry.
        if ("folder".equalsIgnoreCase(myDownFileBean.getFileType())) {
            //删除文件夹
            FileUtils.deleteAllInDir(myDownFileBean.getUnZipPath());
        }
        FileUtils.delete(myDownFileBean.getPath());
        FileUtils.delete(myDownFileBean.getUnZipPath());
        // Drops the cached record that openFileOrUnzip looks up by id for non-archive files.
        VideoCacheUtil.deleteFileTaskIdById(myDownFileBean.getId());
        BaseConfig.DownLoadConfig.mDownloadTaskHashMap.remove(myDownFileBean.getId());
        //清除该文件的下载记录
        MMKV.defaultMMKV().putString(BaseConfig.DownLoadConfig.KEY_DOWN_FILE_HISTORY + myDownFileBean.getId(), null);
        // The id is removed from the view model's mFileIdList as well as from mFileList.
        viewModel.mFileIdList.remove(myDownFileBean.getId());
        myDataAdapter.notifyDataSetChanged();
        // Checks the adapter's data after the removal, so the empty page appears when the last
        // entry is deleted.
        if (myDataAdapter.getData().size() <= 0) viewModel.showEmpty(getString(R.string.base_fine_no_data));
    }

    /**
     * Acts only on entries at status 4 and picks the action from the file type: zip or rar is
     * extracted, folder opens FolderActivity, and anything else is opened as a cached video by id.
     */
    private void openFileOrUnzip(MyDownFileBean myDownFileBean) {
        if (myDownFileBean.getStatus() != 4) return;
        // An empty path is rebuilt as external storage/示例下载目录/fileName and written back to the
        // bean.
        if (TextUtils.isEmpty(myDownFileBean.getPath())) {
            myDownFileBean.setPath(FileUtils.getFileByPath(Environment.getExternalStorageDirectory() + File.separator + "示例下载目录" + File.separator + myDownFileBean.getFileName()).getPath());
        }
        File fileByPath = FileUtils.getFileByPath(myDownFileBean.getPath());
        // The extraction target is a per-file folder under unZip named after the file, so
        // course.zip goes to 示例下载目录/unZip/course.zip.
        File unZipFolder = FileUtils.getFileByPath(Environment.getExternalStorageDirectory() + File.separator + "示例下载目录" + File.separator + "unZip" + File.separator + myDownFileBean.getFileName());
        if ("zip".equalsIgnoreCase(myDownFileBean.getFileType()) || "rar".equalsIgnoreCase(myDownFileBean.getFileType())) {
            //解压文件
            showDialog("解压中…");
            // Extraction runs on the io scheduler, and results are handled on the main thread.
            // Each branch reports one Boolean followed by completion; for rar this happens inside
            // the listener callbacks.
            Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                if (FileUtils.createOrExistsDir(unZipFolder)) {
                    //判断是否是rar
                    try {
                        if ("rar".equalsIgnoreCase(myDownFileBean.getFileType())) {
                            AppOpenUtil.UnRarFolder(myDownFileBean.getPath(), unZipFolder.getPath(), new UnZipListener() {
                                @Override
                                public void start() {
                                }

                                @Override
                                public void onSuccess() {
                                    emitter.onNext(true);
                                    emitter.onComplete();
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    CrashReport.postCatchedException(new Throwable("rar解压错误:" + e));
                                    Logger.v("RAR解压失败：" + e.getMessage());
                                    viewModel.showToast("解压异常,请检查文件");
                                    emitter.onNext(false);
                                    emitter.onComplete();
                                }

                                @Override
                                public void zipProgress(long progress, long total) {
                                }
                            });
                            // return skips the zip branch, because the rar result is delivered
                            // later from the listener rather than from this lambda.
                            return;
                        }
                        // A zip is unpacked into unZipFolder synchronously on the io thread.
                        ZipCopy.unzipFile(fileByPath, unZipFolder);
                        emitter.onNext(true);
                        emitter.onComplete();
                    } catch (IOException e) {
                        e.printStackTrace();
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                } else {
                    emitter.onNext(false);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Logger.v("----------onSubscribe--------------------");
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // On success the bean becomes a folder entry, keeping its old type in
                    // fileTypeZipBefore, and is saved to MMKV under its history key so the change
                    // persists. A false result leaves the bean as it was.
                    if (aBoolean) {
                        myDownFileBean.setFileTypeZipBefore(myDownFileBean.getFileType());
                        myDownFileBean.setFileType("folder");
                        myDownFileBean.setUnZipPath(unZipFolder.getPath());
                        myDownFileBean.setUnZipPath(unZipFolder.getPath());
                        myDownFileBean.setCompressed(true);
                        MMKV.defaultMMKV().putString(BaseConfig.DownLoadConfig.KEY_DOWN_FILE_HISTORY + myDownFileBean.getId(), GsonUtils.toJson(myDownFileBean));
                        myDataAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Logger.v("----------onError--------------------");
                    viewModel.showToast("解压异常,请检查文件");
                    // The progress dialog is dismissed in both onError and onComplete, covering
                    // either end of the stream.
                    dismissDialog();
                }

                @Override
                public void onComplete() {
                    Logger.v("----------onComplete--------------------");
                    dismissDialog();
                }
            });
        } else if ("folder".equals(myDownFileBean.getFileType())) {
            //进入文件夹
            Bundle bundle = new Bundle();
            // FolderActivity receives the whole bean under params.
            bundle.putSerializable("params", myDownFileBean);
            startActivity(FolderActivity.class, bundle);
        } else {
            try {
                //视频文件缓存找到对应的资源
                if (myDownFileBean != null && !TextUtils.isEmpty(myDownFileBean.getId())) {
                    String mp4Path = VideoCacheUtil.selectDownloadedFileById(myDownFileBean.getId()).getPath();
                    File videoFile = FileUtils.getFileByPath(mp4Path);
                    getOpenAssignFolderIntentByPath(videoFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("压缩错误：" + e.getMessage());
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.topbar.setOnClickTopBar(new TopBar.TopBarListener() {
            @Override
            public void onClickLeftButton() {
                finish();
            }

            @Override
            public void onClickRightButton() {

            }
        });
        // Runs after the view model signals that its list is ready. It registers one receiver per
        // id in mFileIdDownList, then shows the empty or content page after 600 ms.
        viewModel.mUi.needRegisterReceiver.observe(this, aBoolean -> {
            try {
                //注册多个下载广播
                if (viewModel.mFileIdDownList.size() > 0) {
                    for (int i = 0; i < viewModel.mFileIdDownList.size(); i++) {
                        DownloadReceiver downloadReceiver = new DownloadReceiver();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction(BaseConfig.DownLoadConfig.KEY_DOWN_PACK_NAME + viewModel.mFileIdDownList.get(i));
                        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(downloadReceiver, intentFilter);
                        downloadReceiverMap.put(viewModel.mFileIdDownList.get(i), downloadReceiver);
                    }
                }
                //延时显示空页面或内容
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    if (Objects.requireNonNull(viewModel.mFileList.get()).size() == 0) {
                        viewModel.showEmpty(getString(R.string.base_fine_no_data));
                    } else {
                        viewModel.showContent();
                    }
                }, 600);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        });
        //全部开始或全部暂停
        viewModel.mUi.startAll.observe(this, aBoolean -> {
            if (aBoolean) {
                for (int i = 0; i < viewModel.mFileList.get().size(); i++) {
                    //当前文件
                    MyDownFileBean myDownFileBean = viewModel.mFileList.get().get(i);
                    // Every entry not at status 4 gets its progress text reset and a service
                    // start. Unlike status 3 in startDownLoadFile, no receiver is registered here.
                    if (myDownFileBean.getStatus() != 4) {
                        myDownFileBean.setAlreadyDownloadSize("0MB");
                        myDownFileBean.setSpeed("");
                        Intent intent = new Intent(this, DownloadService.class);
                        intent.putExtra("filename", myDownFileBean.getFileName());
                        intent.putExtra("url", myDownFileBean.getUrl());
                        intent.putExtra("id", myDownFileBean.getId());
                        intent.putExtra("seq", myDownFileBean.getSeq());
                        intent.putExtra("params_key", myDownFileBean);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent);
                        } else {
                            startService(intent);
                        }
                    }
                }
            } else {
                // Stop-all walks the shared task map with an explicit Iterator, so entries can be
                // removed during the loop without a ConcurrentModificationException. Every task in
                // the map is cancelled, not only those shown in this list.
                Iterator<Map.Entry<String, DownloadTask>> entries = BaseConfig.DownLoadConfig.mDownloadTaskHashMap.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<String, DownloadTask> entry = entries.next();
                    entry.getValue().cancel();
                    entries.remove();
                    Logger.v("结束任务：" + entry.getKey());
                }
            }
            // Refreshes the whole list, since any number of rows may have changed.
            myDataAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters every receiver still held, meaning those whose download never reported
        // status 3 or 4, before the activity goes away.
        if (downloadReceiverMap.size() > 0) {
            Set<String> strings = downloadReceiverMap.keySet();
            for (String s : strings) {
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(downloadReceiverMap.get(s));
            }
        }
        super.onDestroy();
    }

    /**
     * Updates the bean whose id matches the broadcast action, then redraws that row.
     */
    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            List<MyDownFileBean> data = viewModel.mFileList.get();
            // Scans the whole list for the id; if no entry matches, for example because it was
            // deleted, the broadcast changes nothing.
            for (int i = 0; i < data.size(); i++) {
                MyDownFileBean model = data.get(i);
                if (intent.getAction().equals(BaseConfig.DownLoadConfig.KEY_DOWN_PACK_NAME + model.getId())) {
                    String downloadSpeed = intent.getStringExtra(BaseConfig.DownLoadConfig.KEY_SPEED);
                    String downloadSize = intent.getStringExtra(BaseConfig.DownLoadConfig.KEY_ALREADY_DOWNLOAD_SIZE);
                    String totalSize = intent.getStringExtra(BaseConfig.DownLoadConfig.KEY_TOTAL_SIZE);
                    int percent = intent.getIntExtra(BaseConfig.DownLoadConfig.KEY_PERCENT, 0);
                    // A missing status extra reads as 0.
                    int status = intent.getIntExtra(BaseConfig.DownLoadConfig.KEY_STATUS, 0);
                    model.setStatus(status);
                    // Only status 1 copies speed, both sizes and percent. Statuses 4 and 3 copy
                    // their own subsets below, and 0 and 2 leave the numbers untouched.
                    if (status == 1) {
                        model.setSpeed(downloadSpeed);
                        model.setTotalSize(totalSize);
                        model.setProgress(percent);
                        model.setAlreadyDownloadSize(downloadSize);
                    }
                    if (status == 2) {
                        viewModel.showBtnContent();
                    } else if (status == 0) {
                        viewModel.showBtnContent();
                    } else if (status == 4) {
                        //移除下载广播
                        model.setProgress(percent);
                        model.setTotalSize(totalSize);
                        model.setAlreadyDownloadSize(downloadSize);
                        // On status 4 the receiver unregisters itself and drops the task entry, so
                        // no further broadcasts for this id are handled.
                        DownloadReceiver downloadReceiver = downloadReceiverMap.get(model.getId());
                        if (downloadReceiver != null) {
                            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(downloadReceiver);
                            downloadReceiverMap.remove(model.getId());
                        }
                        BaseConfig.DownLoadConfig.mDownloadTaskHashMap.remove(model.getId());
                        viewModel.showBtnContent();
                    }
                    if (status == 3) {
                        // Status 3 cancels any remaining task for the id and unregisters the
                        // receiver as status 4 does, but keeps the previous percent.
                        DownloadTask downloadTask = BaseConfig.DownLoadConfig.mDownloadTaskHashMap.get(model.getId());
                        if (downloadTask != null) {
                            downloadTask.cancel();
                        }
                        DownloadReceiver downloadReceiver = downloadReceiverMap.get(model.getId());
                        if (downloadReceiver != null) {
                            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(downloadReceiver);
                            downloadReceiverMap.remove(model.getId());
                        }
                        model.setTotalSize(totalSize);
                        model.setAlreadyDownloadSize(downloadSize);
                        BaseConfig.DownLoadConfig.mDownloadTaskHashMap.remove(model.getId());
                        viewModel.showBtnContent();
                    }
                    // notifyItemChanged uses the list index, which matches the adapter position
                    // because both use mFileList.
                    myDataAdapter.notifyItemChanged(i);
                }
            }
        }
    }
}
