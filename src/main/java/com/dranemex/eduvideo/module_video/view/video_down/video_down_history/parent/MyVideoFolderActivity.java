/*
 * Shows the downloaded videos grouped into one folder row per lesson, and lets the user open or
 * delete a folder. Each onResume reloads every downloaded record through VideoCacheUtil, groups
 * them, and builds FolderBean rows with a thumbnail, title, total size and a completed/total
 * count. Tapping a row serializes that lesson's group to JSON, stores it in AppInfoUtil and opens
 * MyVideoCacheActivity. The remove button pauses and drops the running and queued downloads for
 * each file of the lesson before deleting the files and their records. The map and mAdapterData
 * built in onResume are the shared state that the click handlers index into.
 */
package com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bokecc.sdk.mobile.download.Downloader;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.download.MyDownFileBean;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.common.utils.VideoCacheUtil;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.databinding.VideoActivityMyVideoFolderBinding;
import com.dranemex.eduvideo.library_base.loadsir.EmptyCallback;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.module_video.application.VideoConfig;
import com.dranemex.eduvideo.module_video.application.VideoModelFactory;
import com.dranemex.eduvideo.module_video.view.cc.view.ccdownload.ParamsUtil;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.adapter.MyVideoFolderAdapter;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.son.MyVideoCacheActivity;
import com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyVideoFolderActivity extends BaseActivity<VideoActivityMyVideoFolderBinding, MyVideoFolderViewModel> {

    MyDownFileBean mData;
    /**
     * This map is filled only in onResume when records exist. The row-click handler looks it up by
     * the folder's lesson id, so its keys must match FolderBean.getLesson_id.
     */
    private HashMap<String, List<CCVideoDownFileBean>> map;
    public ObservableBoolean isStartAll = new ObservableBoolean(true);
    private List<String> mAllDownWkId = new ArrayList<>();
    /**
     * The list is rebuilt on every onResume and handed to the adapter, so a click position indexes
     * both this list and the adapter.
     */
    private List<FolderBean> mAdapterData = new ArrayList<>();
    private MyVideoFolderAdapter myVideoFolderAdapter;

    public static void open(Context context, MyDownFileBean mData) {
        Intent intent = new Intent(context, MyVideoFolderActivity.class);
        if (mData != null) {
            intent.putExtra("params", mData);
        }
        // NEW_TASK is needed when the caller is not an Activity, for example an application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The key must match the "params" key used in open. When no extra was passed,
                // mData stays null.
                mData = (MyDownFileBean) bundle.getSerializable("params");
            }
        }
    }

    @Override
    public MyVideoFolderViewModel initViewModel() {
        VideoModelFactory factory = VideoModelFactory.getInstance(getApplication(), new MyVideoFolderModel());

        return new ViewModelProvider(this, factory).get(MyVideoFolderViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.video_activity_my_video_folder;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps folders from doubling each time the screen returns. Deletions made
        // in MyVideoCacheActivity show up because everything is reloaded here.
        mAdapterData.clear();
        List<CCVideoDownFileBean> list = VideoCacheUtil.selectAllDownloadedFile();
        if (list.size() > 0) {
            map = VideoCacheUtil.fenZu(list);
            if (map == null) {
                // When the grouping yields null, the method returns before either the content or
                // the empty state is shown.
                return;
            }
            Iterator<Map.Entry<String, List<CCVideoDownFileBean>>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                FolderBean folderBean = new FolderBean();
                Map.Entry<String, List<CCVideoDownFileBean>> en = it.next();
                List<CCVideoDownFileBean> value = en.getValue();
                folderBean.setCount("" + value.size());

                long size = 0;
                long count_complete = 0;
                for (int i = 0; i < value.size(); i++) {
                    // The first record of each group supplies the folder's thumbnail, lesson id
                    // and title.
                    if (i == 0) {
                        folderBean.setThumb(value.get(i).getThumb());
                        folderBean.setLesson_id(value.get(i).getLesson_id());
                        folderBean.setTitle(value.get(i).getLesson_name());
                    }

                    if (value.get(i).getDownStatus() == CCVideoDownFileBean.DOWNLOAD_COMPLETE) {
                        count_complete++;
                    }
                    // The size is the sum of the on-disk lengths of the files in the group, not
                    // the sizes reported by the server.
                    size += FileUtils.getLength(value.get(i).getPath());
                }
                // byteToM is read as a number of megabytes. For example, 2048.00 becomes "2.00G",
                // 512.5 becomes "512.5M", and 0 or less becomes "0 M". An empty result becomes
                // just "M".
                String sizeStr = ParamsUtil.byteToM(size);
                if (!TextUtils.isEmpty(sizeStr)) {
                    float v = Float.parseFloat(sizeStr);
                    if (v > 1024) {
                        sizeStr = String.format("%.2f", v / 1024) + "G";
                    } else if (v <= 0) {
                        sizeStr = "0 M";
                    } else {
                        sizeStr = sizeStr + "M";
                    }
                } else {
                    sizeStr = sizeStr + "M";
                }
                folderBean.setSize(sizeStr);

                folderBean.setCount_complete("" + count_complete);
                // For example, 3 finished out of 5 files in a group gives the text "3/5".
                folderBean.setCountAndComplete(count_complete + "/" + value.size());

                mAdapterData.add(folderBean);
            }
            myVideoFolderAdapter.setNewData(mAdapterData);
            myVideoFolderAdapter.notifyDataSetChanged();
        }

        if (mAdapterData.size() > 0) {
            // The state switch is posted to the UI thread after 100 ms, using the loadSir set up
            // in initData.
            ThreadUtils.runOnUiThreadDelayed(() -> viewModel.showContent(), 100);
        } else {
            ThreadUtils.runOnUiThreadDelayed(() -> viewModel.showEmpty(getString(R.string.base_fine_no_video)), 100);
        }
    }

    @Override
    public void initData() {
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //空页面
        viewModel.setLoadSir(binding.loadSir);
        // This customizes the empty page so it shows the video-empty image and the no-video text
        // instead of the defaults.
        viewModel.getLoadSir().setCallBack(EmptyCallback.class, (context, view) -> {
            TextView textView = view.findViewById(R.id.tv_empty);
            ImageView imageView = view.findViewById(R.id.iv_empty);
            imageView.setImageResource(R.drawable.base_ic_video_empty);
            textView.setText(getString(R.string.base_fine_no_video));
        });

        if (mAllDownWkId.size() > 0) {
            Logger.v(mAllDownWkId.toString() + "------------------------------");
        }
        myVideoFolderAdapter = new MyVideoFolderAdapter(R.layout.video_item_folder_layout);
        binding.recyclerView.setAdapter(myVideoFolderAdapter);
        // Only these two child views report clicks. Taps elsewhere in a row do nothing.
        myVideoFolderAdapter.addChildClickViewIds(R.id.rl_content, R.id.tv_remove);
        myVideoFolderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FolderBean item = mAdapterData.get(position);
            if (R.id.rl_content == view.getId()) {
                String lesson_id = item.getLesson_id();
                // The group is handed over through the AppInfoUtil holder as JSON, not through the
                // Intent, because open is called with null params.
                String s1 = GsonUtils.toJson(map.get(lesson_id));
                AppInfoUtil.getInstance().setMyVideoCacheActivitySonData(s1);
                MyVideoCacheActivity.open(this, null);
            } else if (R.id.tv_remove == view.getId()) {
                deleteFileFolder(item, position);
            }
        });
    }

    private void deleteFileFolder(FolderBean item, int position) {
        // A null item or empty lesson id returns without touching the downloads or the list.
        if (item == null || TextUtils.isEmpty(item.getLesson_id())) {
            return;
        }
        List<CCVideoDownFileBean> list = VideoCacheUtil.selectAllDownloadedFileByLessonId(item.getLesson_id());
        for (int i = 0; i < list.size(); i++) {
            CCVideoDownFileBean oldBean = list.get(i);
            // 停止下载任务
            Downloader task = VideoConfig.KeyConfig.mDownloadTaskHashMap.get(oldBean.getWk_idX());
            if (task != null) {
                task.pause();
                VideoConfig.KeyConfig.mDownloadTaskHashMap.remove(oldBean.getWk_idX());
            }

            // 删除未开始下载的任务
            int deleteIndex = -1;
            // The queue stores JSON strings, so each entry is parsed to compare wk ids. The loop
            // does not break, so if an id appears at indexes 1 and 3, only index 3 is removed.
            for (int j = 0; j < VideoConfig.KeyConfig.mDownloadingList.size(); j++) {
                CCVideoDownFileBean newBean = GsonUtils.fromJson(VideoConfig.KeyConfig.mDownloadingList.get(j), CCVideoDownFileBean.class);
                if (TextUtils.equals(newBean.getWk_idX(), oldBean.getWk_idX())) {
                    deleteIndex = j;
                }
            }
            if (deleteIndex >= 0) {
                VideoConfig.KeyConfig.mDownloadingList.remove(deleteIndex);
            }

            // The order is file on disk, then its stored record, then the wk id entry, done for
            // every file of the lesson.
            FileUtils.delete(oldBean.getPath());
            VideoCacheUtil.deleteVideoFileById(oldBean.getWk_idX());
            VideoCacheUtil.removeWkid(oldBean.getWk_idX());
        }
        // The position must still match mAdapterData. Removing the row and refreshing avoids
        // reloading everything from storage.
        mAdapterData.remove(position);
        myVideoFolderAdapter.notifyDataSetChanged();
        if (mAdapterData.isEmpty()) {
            viewModel.showEmpty(getString(R.string.base_fine_no_video));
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
    }
}
