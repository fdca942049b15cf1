/*
 * Builds the list of local download records for a download screen by merging stored downloaded
 * files with newly passed-in files, then checks each record against the file system. Records whose
 * file or unzipped folder is gone are reset and written back to MMKV under the history key plus
 * the record id. The merged list is reversed, added to the observable list and its ids saved to
 * MMKV. Bound commands and UIChangeObservable events then tell the view to register its receiver
 * and to switch between pausing and starting all downloads.
 */
package com.dranemex.eduvideo.mine.view.download.data;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.common.download.MyDownFileBean;
import com.dranemex.eduvideo.common.utils.VideoCacheUtil;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDataViewModel extends BaseViewModel<MyDataModel> {

    public ObservableField<List<MyDownFileBean>> mFileList = new ObservableField<>(new ArrayList<>());
    public List<String> mFileIdList = new ArrayList<>();
    public List<String> mFileIdDownList = new ArrayList<>();
    public List<MyDownFileBean> fileList = new ArrayList<>();
    /**
     * Maps a record id to its position in the merged list before that list is reversed, so
     * positions count from the oldest entry.
     */
    private Map<String, Integer> fileListIndex = new HashMap<>();

    private List<String> localIdList = new ArrayList<>();

    //是否显示 全部暂停 按钮
    public ObservableBoolean showZanTingAll = new ObservableBoolean(false);

    /**
     * Shows the pause-all button only while the shared download task map holds at least one task.
     */
    public void showBtnContent() {
        if (BaseConfig.DownLoadConfig.mDownloadTaskHashMap.isEmpty()) {
            showZanTingAll.set(false);
        } else {
            showZanTingAll.set(true);
        }
    }

    public MyDataViewModel(Application application, MyDataModel model) {
        super(application, model);

    }

    /**
     * Merges the list argument when it is non-empty; otherwise it merges the single bean if that
     * is non-null. Any exception during the merge is reported to Bugly, and the id, status and
     * file checks still run on what was merged.
     */
    public void getFileListData(MyDownFileBean mfbean, List<MyDownFileBean> mdbean) {
        // Reassigns mFileIdList to the stored id list, so ids kept from any earlier call are
        // replaced.
        List<MyDownFileBean> bean = VideoCacheUtil.selectDownloadedFiles(mFileIdList = VideoCacheUtil.selectDownloadedFileIdList());
        try {
            // An item is appended only after the last stored record fails to match its id. For
            // example, stored ids [a, b] and passed ids [b, c] give [a, b, c], and a second c in
            // the argument then matches the appended c and is skipped.
            if (mdbean != null && mdbean.size() > 0) {
                if (bean.size() > 0) {
                    for (int i = 0; i < mdbean.size(); i++) {
                        for (int j = 0; j < bean.size(); j++) {
                            if (mdbean.get(i).getId().equals(bean.get(j).getId())) {
                                break;
                            } else if (j == bean.size() - 1) {
                                bean.add(mdbean.get(i));
                            }
                        }
                    }
                } else {
                    bean.addAll(mdbean);
                }
            } else {
                if (mfbean != null) {
                    if (bean.size() > 0) {
                        for (int i = 0; i < bean.size(); i++) {
                            // When stored records exist but the single bean has an empty id, no
                            // comparison runs and the bean is not added.
                            if (!TextUtils.isEmpty(mfbean.getId())) {
                                if (!TextUtils.isEmpty(bean.get(i).getId()) && bean.get(i).getId().equals(mfbean.getId())) {
                                    break;
                                } else if (i == bean.size() - 1) {
                                    bean.add(mfbean);
                                }
                            }
                        }
                    } else {
                        bean.add(mfbean);
                    }
                    // Runs after the add, so the label also appears on the bean just placed in the
                    // list, which is the same object.
                    mfbean.setTotalSize("未开始");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Appends only the ids of merged records that the stored id list lacks.
        if (mFileIdList.size() > 0) {
            for (int i = 0; i < bean.size(); i++) {
                for (int j = 0; j < mFileIdList.size(); j++) {
                    if (bean.get(i).getId().equals(mFileIdList.get(j))) {
                        break;
                    } else if (j == mFileIdList.size() - 1) {
                        mFileIdList.add(bean.get(i).getId());
                    }
                }
            }
        } else {
            for (int i = 0; i < bean.size(); i++) {
                mFileIdList.add(bean.get(i).getId());
            }
        }
        // Collects the ids of every merged record whose status is not 4.
        for (int i = 0; i < bean.size(); i++) {
            if (bean.get(i).getStatus() != 4)
                mFileIdDownList.add(bean.get(i).getId());
        }

        int index = 0;
        for (MyDownFileBean tempDownFile : bean) {
            if (TextUtils.isEmpty(tempDownFile.getFileType())) {
                // Only the last piece is used: "plan.pdf" gives "pdf", and "a.v2.pdf" gives
                // "pdf".
                String[] fileStrArr = tempDownFile.getFileName().split("\\.");
                // A name with no dot yields one piece, so the file type stays empty.
                if (fileStrArr.length > 1)
                    tempDownFile.setFileType(fileStrArr[fileStrArr.length - 1]);
            }
            String id = tempDownFile.getId();
            // A repeated id overwrites its earlier position but is added to localIdList again.
            fileListIndex.put(id, index);
            localIdList.add(id);

            //如果是目录, 判断是否已经解压缩
            if ("folder".equalsIgnoreCase(tempDownFile.getFileType())) {
                //目录未解压，还原文件类型并刷新已下载记录
                if (!FileUtils.isFileExists(tempDownFile.getUnZipPath())) {
                    // A folder with no unzipped directory goes back to its type before unzipping
                    // and loses its unzip fields, with status set to 4.
                    tempDownFile.setFileType(tempDownFile.getFileTypeZipBefore());
                    tempDownFile.setFileTypeZipBefore(null);
                    tempDownFile.setUnZipPath(null);
                    tempDownFile.setCompressed(false);
                    tempDownFile.setStatus(4);

                    if (TextUtils.isEmpty(tempDownFile.getPath())) {
                        // Without a stored path, the zip is assumed to sit in the named download
                        // folder at the root of external storage.
                        File zipFile = FileUtils.getFileByPath(Environment.getExternalStorageDirectory() + File.separator + "云帆下载目录" + File.separator + tempDownFile.getFileName());
                        tempDownFile.setPath(zipFile.getPath());
                    }
                    // If the zip itself is also missing, the record is reset to status 0 with no
                    // progress.
                    if (!FileUtils.isFileExists(tempDownFile.getPath())) {
                        tempDownFile.setCompressed(false);
                        tempDownFile.setStatus(0);
                        tempDownFile.setProgress(0);
                        tempDownFile.setAlreadyDownloadSize("0MB");
                    }
                    MMKV.defaultMMKV().putString(BaseConfig.DownLoadConfig.KEY_DOWN_FILE_HISTORY + tempDownFile.getId(), GsonUtils.toJson(tempDownFile));
                }
            } else {
                // index follows the loop's position, so this is the same record as tempDownFile.
                if (!FileUtils.isFileExists(bean.get(index).getPath())) {
                    tempDownFile.setStatus(0);
                    tempDownFile.setProgress(0);
                    tempDownFile.setAlreadyDownloadSize("0MB");
                    MMKV.defaultMMKV().putString(BaseConfig.DownLoadConfig.KEY_DOWN_FILE_HISTORY + tempDownFile.getId(), GsonUtils.toJson(tempDownFile));
                }
            }
            index++;
        }

        //最新下载的放到最前
        Collections.reverse(bean);

        //填充本地存储文件列表
        mFileList.get().addAll(bean);

        //存储所有本地文件id
        String ids = GsonUtils.toJson(mFileIdList);
        Logger.v("存储的文件ID:" + ids);
        // Saves the merged id list as JSON, including ids added by this call.
        MMKV.defaultMMKV().putString(BaseConfig.DownLoadConfig.KEY_DOWN_FILE_ID, ids);

        // Tells the view to register its receiver only after the list and ids are in place.
        mUi.needRegisterReceiver.setValue(true);
    }

    /**
     * Posts the opposite of the pause-all flag, so false while that button shows and true
     * otherwise.
     */
    public BindingCommand<View> startAllClick = new BindingCommand<>(view -> {
        //更改暂停/全部开始字样
        if (showZanTingAll.get()) {
            this.mUi.startAll.setValue(false);
        } else {
            this.mUi.startAll.setValue(true);
        }
    });

    /**
     * One-shot events the view observes: whether to register its receiver, and whether to start or
     * pause all downloads.
     */
    public static class UIChangeObservable {

        //注册广播
        public SingleLiveEvent<Boolean> needRegisterReceiver = new SingleLiveEvent<>();
        //全部暂停/全部开始
        public SingleLiveEvent<Boolean> startAll = new SingleLiveEvent<>();

    }

    public UIChangeObservable mUi = new UIChangeObservable();
}
