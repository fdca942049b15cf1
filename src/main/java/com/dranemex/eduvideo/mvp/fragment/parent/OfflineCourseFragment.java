/*
 * Lists the user's offline course packages read from DownloadDBManager, joined with live download
 * state from DownloadController, and lets the user open, remove or batch-delete them.
 * updateDownInfo does the refresh. It rebuilds the adapter's list in place from the database and
 * sorts it. It then totals each package's bytes and finished files from downloads matching both
 * lesson id and uid, and drops any package with no match. The refresh runs from statistics on
 * resume, on event 203 and on observer updates while attached between onResume and onPause. The
 * last two paths skip it while isDeleteState is true, so an open selection survives. The adapter
 * can set that flag through setDeleteState.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.ccvideo.ccdownload.DownloadController;
import com.dranemex.eduvideo.ccvideo.ccdownload.DownloaderWrapper;
import com.dranemex.eduvideo.db.DownloadDBManager;
import com.dranemex.eduvideo.module_video.view.cc.view.ccdownload.DownloadInfo;
import com.dranemex.eduvideo.entity.DownloadInfoPackageNewEntity;
import com.dranemex.eduvideo.interfaces.OfflineDeleteStateListener;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.OfflineCourseAdapter;
import com.dranemex.eduvideo.mvp.adapter.logic.OfflineCacheAdapterLogic;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.DialogUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OfflineCourseFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, QuickAdapter.AdapterLogicItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, DownloadController.Observer, OfflineDeleteStateListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rlv_course)
    RecyclerView rlvCourse;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.ll_delete_bar)
    LinearLayout llDeleteBar;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rl_no_down_tip)
    RelativeLayout rlNodowntip;
    private OfflineCourseAdapter mAdapter;
    /**
     * True while the delete bar is open. update() and event 203 check it so a background refresh
     * does not clear the list during selection.
     */
    private boolean isDeleteState;
    private OfflineCacheAdapterLogic<DownloadInfoPackageNewEntity> mDownAdapterLogic;
    /**
     * Snapshot of every download wrapper taken by the last updateDownInfo. deleteDownLoadLesson
     * searches this snapshot, not a fresh controller list.
     */
    private List<DownloaderWrapper> mDownloadInfos = new ArrayList<>();
    private MainActivity mainActivity;
    private AlertDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_course;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // The cast throws ClassCastException if the host activity is not a MainActivity. The tab
        // bar is hidden while this screen shows.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        // Attached only while resumed and detached in onPause, so update() callbacks from the
        // controller arrive only in that window.
        DownloadController.attach(this);
        super.onResume();
        // statistics needs mAdapter and mDownAdapterLogic, which initRecyclerView creates.
        statistics();
    }

    @Override
    public void onPause() {
        DownloadController.detach(this);
        super.onPause();
    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        ApplicationEx application = ApplicationEx.getInstance();
        application.startDownloadService();
        initRecyclerView();
    }

    @Override
    public void onEventBus(EventBusMessage message) {
        // Event 203 reloads the list unless a delete selection is open. Event 213 leaves to the
        // main fragment.
        if (message.getId() == 203) {
            if (!isDeleteState) {
                updateDownInfo();
            }
        } else if (message.getId() == 213) {
            popBackToMain();
        }
    }

    /**
     * Pops back to mainFragment, keeping it on the stack because inclusive is false, then shows a
     * dialog with only the ok button and no title. Any exception, such as no NavController for
     * mView, is printed and swallowed.
     */
    private void popBackToMain() {
        try {
            NavController nav = Navigation.findNavController(mView);
            nav.popBackStack(R.id.mainFragment, false);
            mDialog = new AlertDialog.Builder(getContext()).setContentView(R.layout.dialog_r_okcancel).setText(R.id.dialog_message, "视频已过期")
                    .setViewVisible(R.id.dialog_title, false).setViewVisible(R.id.cancel, false)
                    .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initRecyclerView() {
        mAdapter = new OfflineCourseAdapter();
        mAdapter.setDeleteStateListener(this);
        rlvCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvCourse.setAdapter(mAdapter);
        mDownAdapterLogic = new OfflineCacheAdapterLogic<>(mAdapter);
        mAdapter.setAdapterLogic(mDownAdapterLogic);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnAdapterLogicItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Cancels every download in the snapshot whose getString1 equals the lesson id and whose
     * getString4 equals the uid, so the same lesson under another uid is left alone.
     */
    public void deleteDownLoadLesson(DownloadInfoPackageNewEntity currentItem) {
        for (DownloaderWrapper wrapper : mDownloadInfos) {
            DownloadInfo info = wrapper.getDownloadInfo();
            if (TextUtils.equals(info.getString1(), currentItem.getLesson_id()) && TextUtils.equals(info.getString4(), currentItem.getUid())) {
                DownloadController.cancelDownloadInfo(wrapper);
            }
        }
        // 删除数据库所有
        DownloadDBManager.deleteLessonDownloadPackageInfo(currentItem);
    }

    @OnClick({R.id.tv_back, R.id.iv_delete, R.id.tv_cancel, R.id.tv_delete, R.id.tv_select_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                NavController nav = Navigation.findNavController(this.view);
                nav.navigateUp();
                break;
            case R.id.iv_delete:
                // With an empty list, delete mode is never entered.
                if (mAdapter.getData().size() < 1) {
                    return;
                }
                llDeleteBar.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                isDeleteState = true;
                mDownAdapterLogic.resetSelectedState();
                break;
            case R.id.tv_cancel:
                tvSelectAll.setText("全选");
                llDeleteBar.setVisibility(View.GONE);
                ivDelete.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                isDeleteState = false;
                mDownAdapterLogic.resetSelectedState();
                break;
            case R.id.tv_delete:
                // The returned items come from the adapter's own list, so removeAll below removes
                // those entries by equality.
                List<DownloadInfoPackageNewEntity> deleteApds = mDownAdapterLogic.deleteSelected();
                if (deleteApds.size() == 0) {
                    showToast("请选择删除项");
                    return;
                }
                try {
                    for (DownloadInfoPackageNewEntity deleteApd : deleteApds) {
                        deleteDownLoadLesson(deleteApd);
                    }
                    mAdapter.getData().removeAll(deleteApds);
                    // Clears selection after the delete. Delete mode stays open, and the empty tip
                    // appears if nothing remains.
                    mDownAdapterLogic.selectAll(false);
                    downloadInfoPackagesSize();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("删除出错");
                }
                break;
            case R.id.tv_select_all:
                // The label text itself is the toggle state. onLogicItemClick keeps it in step
                // when items are picked one by one.
                if (TextUtils.equals(tvSelectAll.getText().toString(), "全选")) {
                    mDownAdapterLogic.selectAll(true);
                    tvSelectAll.setText("取消全选");
                } else {
                    mDownAdapterLogic.selectAll(false);
                    tvSelectAll.setText("全选");
                }
                break;
            default:
                break;
        }
    }

    public void statistics() {
        updateDownInfo();
        // Clears any selection left from before the pause, then shows the empty tip if the refresh
        // left no packages.
        mDownAdapterLogic.selectAll(false);
        downloadInfoPackagesSize();
    }

    private void updateDownInfo() {
        // data is the adapter's backing list. It is cleared and refilled in place, then redrawn by
        // notifyDataChanged.
        List<DownloadInfoPackageNewEntity> data = mAdapter.getData();
        mDownloadInfos.clear();
        data.clear();
        // A null result leaves the list empty.
        List<DownloadInfoPackageNewEntity> downloadPackageInfos = DownloadDBManager.getAllLessonDownloadPackages(getUid());
        if (downloadPackageInfos != null) {
            data.addAll(downloadPackageInfos);
        }
        Collections.sort(data, new Comparator<DownloadInfoPackageNewEntity>() {
            @Override
            public int compare(DownloadInfoPackageNewEntity infoPackage, DownloadInfoPackageNewEntity t1) {
                // Sorts newest first, taking getString1 as a long, so a value that does not parse
                // as a long throws NumberFormatException here. Equal keys compare as 0.
                return Long.compare(Long.parseLong(t1.getString1()), Long.parseLong(infoPackage.getString1()));
            }
        });

        List<DownloaderWrapper> allDownloadList = DownloadController.getAllDownloadList();
        mDownloadInfos.addAll(allDownloadList);
        // Invalid packages are removed after the loop, because removing from data while iterating
        // it with for-each would throw ConcurrentModificationException.
        List<DownloadInfoPackageNewEntity> invaild = new ArrayList<>();
        for (DownloadInfoPackageNewEntity sourcePackage : data) {
            long fileLenth = 0;
            long progress = 0;
            long finished = 0;
            long sum = 0;
            for (DownloaderWrapper wrapper : mDownloadInfos) {
                DownloadInfo targetInfo = wrapper.getDownloadInfo();
                if (TextUtils.equals(targetInfo.getString1(), sourcePackage.getLesson_id())
                        && TextUtils.equals(targetInfo.getString4(), sourcePackage.getUid())) {
                    // A download with a null file length adds no bytes but still counts toward sum
                    // and finished.
                    if (targetInfo.getFileLength() != null) {
                        fileLenth += targetInfo.getFileLength();
                        // Done bytes are scaled by the percentage with integer division: 2000
                        // bytes at progress 33 adds 2000 * 33 / 100 = 660.
                        progress += targetInfo.getFileLength() * targetInfo.getProgress() / 100;
                    }
                    sum++;
                    if (targetInfo.getStatus() == 400) {
                        // Only status 400 counts as finished.
                        finished++;
                    }
                }
            }
            sourcePackage.setTotalNum(fileLenth + "");
            sourcePackage.setCurrentNum(progress + "");
            // The state string is finished over total, for example 2 of 3 matching downloads at
            // status 400 gives "2/3".
            sourcePackage.setState(finished + "/" + sum);
            //文件总数为零时从数据库中删除
            if (sum == 0) {
                DownloadDBManager.deleteLessonDownloadPackageInfo(sourcePackage);
                invaild.add(sourcePackage);
            }
        }

        for (DownloadInfoPackageNewEntity infos : invaild) {
            data.remove(infos);
        }
        mAdapter.notifyDataChanged();
    }

    public void downloadInfoPackagesSize() {
        // Only the empty case is handled here, so the list and the delete icon are not shown again
        // within this method.
        if (mAdapter.getData().size() == 0) {
            rlvCourse.setVisibility(View.GONE);
            rlNodowntip.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        jumpItem(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.rl_content:
                jumpItem(position);
                break;
            case R.id.tv_remove:
                removeItem(adapter, position);
                break;
        }
    }

    private void jumpItem(int position) {
        DownloadInfoPackageNewEntity currentItem = mAdapter.getData().get(position);
        // The expiration text is compared as a string against the current time in milliseconds. An
        // empty value never counts as expired.
        if (!TextUtils.isEmpty(currentItem.getExpiration_time()) && currentItem.getExpiration_time().compareTo(String.valueOf(System.currentTimeMillis())) < 0) {
            // The dialog deletes the package and rebuilds the list from the database.
            dialog = DialogUtil.okAndCancelDialog(getContext(), null, "课程已过期是否删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDownLoadLesson(currentItem);
                    dialog.dismiss();
                    updateDownInfo();
                }
            });
        }else {
            NavController nav = Navigation.findNavController(view);
            // The package goes to the cache screen through the Bundle from
            // OfflineCacheFragment.newIntent with mode 1.
            Bundle args = OfflineCacheFragment.newIntent(getContext(), currentItem, null, 1);
            nav.navigate(R.id.action_offlineCourseFragment_to_offlineCacheFragment, args);
        }

    }

    private void removeItem(BaseQuickAdapter adapter, int position) {
        // Reads the item from the adapter passed in, then removes by position from mAdapter. If
        // deleteDownLoadLesson throws, the list is left unchanged.
        DownloadInfoPackageNewEntity currentItem = (DownloadInfoPackageNewEntity) adapter.getData().get(position);
        try {
            deleteDownLoadLesson(currentItem);
            mAdapter.getData().remove(position);
            mDownAdapterLogic.selectAll(false);
            downloadInfoPackagesSize();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("删除出错");
        }
    }

    @Override
    public void onLogicItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Runs after each item toggle so the select-all label shows whether everything is already
        // selected.
        if (!mDownAdapterLogic.allSelected()) {
            tvSelectAll.setText("全选");
        } else {
            tvSelectAll.setText("取消全选");
        }
    }

    @Override
    public void update() {
        // Controller updates are ignored during selection, and after detach when getActivity is
        // null.
        if (isDeleteState) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // Controller callbacks may come from another thread, so the refresh is posted to the UI
        // thread before touching the adapter.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateDownInfo();
            }
        });
    }

    @Override
    public void setDeleteState(boolean isDeleteState) {
        this.isDeleteState = isDeleteState;
    }

}
