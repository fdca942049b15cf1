/*
 * Downloads one file per start command with OkDownload and reports progress through local
 * broadcasts whose action is a config prefix plus the bean's id; on Android O and later it runs in
 * the foreground. onStartCommand reads a MyDownFileBean from the intent and hands it to download()
 * on a small thread pool. download() picks the target path, builds a DownloadTask, stores it in a
 * shared map keyed by id and enqueues it. The listener broadcasts percent, sizes and speed while
 * running; at the end it saves the bean as JSON in MMKV, may install an APK, sends a final status
 * and stops the service.
 */
package com.dranemex.eduvideo.common.download.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.common.download.MyDownFileBean;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.config.BaseConfig.DownLoadConfig;
import com.dranemex.eduvideo.library_base.utils.GsonUtils;
import com.dranemex.eduvideo.module_video.widget.NotificationBuilder;
import com.dranemex.eduvideo.network.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
public class DownloadService extends Service {
  /**
   * Intent extra key under which callers put the MyDownFileBean to download.
   */
  public static final String PARAMS_KEY = "params_key";
  /**
   * Three core and five maximum threads, with a queue of 100; once the queue is full, execute
   * throws RejectedExecutionException under the default policy.
   */
  private ThreadPoolExecutor mThreadPoolExecutor;
  /**
   * Holds only the most recently built task; each download overwrites it, while the shared map
   * keeps one entry per id.
   */
  private DownloadTask task;

  @Override public void onCreate() {
    super.onCreate();
    // Created once per service instance and shut down in onDestroy.
    mThreadPoolExecutor = new ThreadPoolExecutor(3, 5, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>(100));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      startFG();
    }
  }

  private void startFG() {
    // Every call reuses the same notification id, so repeated starts update one notification
    // instead of adding new ones.
    startForeground(54880, new NotificationBuilder(this).buildNotification());
  }

  /**
   * Binding is not supported, so clients can only start the service.
   */
  @Nullable @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public void onDestroy() {
    if (mThreadPoolExecutor != null) {
      // shutdown lets queued runnables finish but rejects new ones.
      mThreadPoolExecutor.shutdown();
    }
    super.onDestroy();
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    // Repeated on every start command, not only in onCreate.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      startFG();
    }
    Runnable r = () -> {
      try {
        // A null intent throws here, and the catch below swallows it, so nothing is broadcast in
        // that case.
        MyDownFileBean bean = (MyDownFileBean) intent.getSerializableExtra(PARAMS_KEY);
        if (bean != null) {
          download(bean);
          // download() returns as soon as the task is enqueued, so this status 0 means queued, not
          // finished.
          Intent downCall = new Intent(DownLoadConfig.KEY_DOWN_PACK_NAME + bean.getId());
          downCall.putExtra(DownLoadConfig.KEY_STATUS, 0);
          LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
          localBroadcastManager.sendBroadcast(downCall);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    };
    if (mThreadPoolExecutor != null) {
      mThreadPoolExecutor.execute(r);
    }
    // Keeps the default Service return value, which is START_STICKY.
    return super.onStartCommand(intent, flags, startId);
  }

  private void download(MyDownFileBean bean) {
    File parent;
    // Files go into a fixed folder under external storage; if it cannot be created they go
    // straight into the storage root.
    if (FileUtils.createOrExistsDir(Environment.getExternalStorageDirectory() + File.separator + "示例下载目录")) {
      parent = FileUtils.getFileByPath(Environment.getExternalStorageDirectory() + File.separator + "示例下载目录");
    } else {
      parent = Environment.getExternalStorageDirectory();
    }
    // The full path is recorded on the bean so taskEnd can install the file and persist where it
    // lives.
    bean.setPath(parent.getPath() + '/' + bean.getFileName());
    // One Intent is reused for every broadcast of this task, so extras set by earlier progress
    // calls remain on later sends.
    final Intent callFromDownLoad = new Intent(BaseConfig.DownLoadConfig.KEY_DOWN_PACK_NAME + bean.getId());
    callFromDownLoad.setPackage(getPackageName());
    // 创建下载队列
    task = new DownloadTask.Builder(bean.getUrl(), parent).setFilename(bean.getFileName()).setMinIntervalMillisCallbackProcess(300) // 下载进度回调的间隔时间（毫秒）
        .setPassIfAlreadyCompleted(false)//任务过去已完成是否要重新下载, 默认true
        .setPriority(10)// 设置高优先级
        .build();
    // Lets other code look the task up by bean id; a later download with the same id replaces the
    // entry.
    BaseConfig.DownLoadConfig.mDownloadTaskHashMap.put(bean.getId(), task);
    // 开始下载
    task.enqueue(new DownloadListener4WithSpeed() {
      @Override public void taskStart(@NonNull DownloadTask task) {

      }

      @Override public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

      }

      @Override
      public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

      }

      @Override public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {

      }

      @Override public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {

      }

      @RequiresApi(api = Build.VERSION_CODES.KITKAT) @SuppressLint("CheckResult")
      @Override
      public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
        String readableSpeed = taskSpeed.speed();
        // Example: 2,500,000 of 10,000,000 bytes gives 0.25 * 100 = 25; a zero total length makes
        // the float division Infinity or NaN, which cast to Integer.MAX_VALUE or 0.
        int percent = (int) (task.getInfo().getTotalOffset() * 1f / task.getInfo().getTotalLength() * 100);
        // Derived from the truncated percent, not the offset: 10,000,050 / 100 = 100,000, times 25
        // gives 2,500,000.
        String alreadyDownloadSize = Util.humanReadableBytes(task.getInfo().getTotalLength() / 100 * percent, true);

        String totalSize = Util.humanReadableBytes(task.getInfo().getTotalLength(), true).toString();
        callFromDownLoad.putExtra(DownLoadConfig.KEY_PERCENT, percent);
        callFromDownLoad.putExtra(DownLoadConfig.KEY_ALREADY_DOWNLOAD_SIZE, alreadyDownloadSize);
        callFromDownLoad.putExtra(DownLoadConfig.KEY_SPEED, readableSpeed);
        // Status 1 marks an in-progress update.
        callFromDownLoad.putExtra(BaseConfig.DownLoadConfig.KEY_STATUS, 1);
        callFromDownLoad.putExtra(BaseConfig.DownLoadConfig.KEY_TOTAL_SIZE, totalSize);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        localBroadcastManager.sendBroadcast(callFromDownLoad);
      }

      @Override
      public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {
        Logger.v("blockEnd: ");
      }

      @RequiresApi(api = Build.VERSION_CODES.KITKAT) @SuppressLint("CheckResult")
      @Override
      public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
        // info can be null when the task ends before its info was ready; the values then stay at
        // 0MB and 0.
        BreakpointInfo info = task.getInfo();
        String totalSize = "0MB";
        String alreadyDownloadSize = "0MB";
        int percent = 0;
        if (info != null) {
          percent = (int) (task.getInfo().getTotalOffset() * 1f / task.getInfo().getTotalLength() * 100);
          totalSize = Util.humanReadableBytes(task.getInfo().getTotalLength(), true);
          alreadyDownloadSize = Util.humanReadableBytes(task.getInfo().getTotalLength() / 100 * percent, true);
        }
        bean.setTotalSize(totalSize);
        bean.setAlreadyDownloadSize(alreadyDownloadSize);
        bean.setProgress(percent);
        // Status 2 is the default for every end cause; only completion raises it to 4.
        bean.setStatus(2);

        if (cause == EndCause.COMPLETED) {
          // For APKs the installer is launched on the saved path, and the bean is also stored
          // under the APK history key suffixed with getOther().
          if ("apk".equalsIgnoreCase(bean.getFileType())) {
            AppUtils.installApp(bean.getPath());
            MMKV.defaultMMKV().putString(BaseConfig.DownLoadConfig.KEY_DOWN_FILE_HISTORY_APK + bean.getOther(), GsonUtils.toJson(bean));
          }
          callFromDownLoad.putExtra(DownLoadConfig.KEY_PERCENT, percent);
          callFromDownLoad.putExtra(DownLoadConfig.KEY_ALREADY_DOWNLOAD_SIZE, alreadyDownloadSize);
          // Speed is cleared because the transfer is over.
          callFromDownLoad.putExtra(DownLoadConfig.KEY_SPEED, "");
          callFromDownLoad.putExtra(BaseConfig.DownLoadConfig.KEY_STATUS, 4);
          callFromDownLoad.putExtra(BaseConfig.DownLoadConfig.KEY_TOTAL_SIZE, totalSize);
          bean.setStatus(4);
        } else if (cause == EndCause.CANCELED) {
          // Only the literal "status" key is set here; percent and sizes remain from the last
          // progress broadcast.
          callFromDownLoad.putExtra("status", 2);
        } else if (null != realCause) {
          LogUtil.v(realCause.getMessage() + "-------" + realCause.getCause());
          callFromDownLoad.putExtra("status", 3);
          bean.setProgress(percent);
          bean.setTotalSize(totalSize);
          bean.setAlreadyDownloadSize(alreadyDownloadSize);
          bean.setStatus(2);
          FileUtils.isFileExists(bean.getPath());
          if ("apk".equalsIgnoreCase(bean.getFileType())) {
            // For APKs the stored long under the update-dialog show-time key is reset to 0.
            MMKV.defaultMMKV().putLong(BaseConfig.KeyConfig.KEY_MAIN_APP_UPDATE_DIALOG_SHOW_TIME, 0);
          }
        }
        // The bean is persisted whatever the end cause.
        insertOrUpdate(bean);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        localBroadcastManager.sendBroadcast(callFromDownLoad);
        // stopSelf() with no start id stops the whole service, and onDestroy then shuts down the
        // pool.
        stopSelf();
      }
    });
  }

  /**
   * Each bean goes under the history prefix plus its id, so saving the same id again overwrites
   * the earlier JSON.
   */
  private void insertOrUpdate(MyDownFileBean bean) {
    String json = GsonUtils.toJson(bean);
    MMKV.defaultMMKV().putString(BaseConfig.DownLoadConfig.KEY_DOWN_FILE_HISTORY + bean.getId(), json);
  }

  /**
   * Reads a JSON array stored under the bare history key; a missing key yields an empty list.
   */
  private List<MyDownFileBean> selectDownloadedFiles() {
    List<MyDownFileBean> downloads = new ArrayList<>();
    String json = MMKV.defaultMMKV().getString(BaseConfig.DownLoadConfig.KEY_DOWN_FILE_HISTORY, null);
    if (json != null) {
      downloads.addAll(com.blankj.utilcode.util.GsonUtils.fromJson(json, new TypeToken<List<MyDownFileBean>>() {
      }.getType()));
    }
    return downloads;
  }

  /**
   * Builds a view Intent for an existing file with a MIME type guessed from its extension, or
   * returns null if the file is absent.
   */
  private Intent getOpenAssignFolderIntentByPath(File file) {
    Logger.v("path:" + file.getPath());
    if (file.exists()) {
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      // This replaces ACTION_GET_CONTENT, so the resulting action is ACTION_VIEW.
      intent.setAction(Intent.ACTION_VIEW);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        // type is null for unknown extensions, and the Intent then carries the data with no type.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        intent.setDataAndType(UriUtils.file2Uri(file), type);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return intent;
    }
    return null;
  }
}
