/*
 * Shows downloaded and downloading videos, either all of them or only those matching one lesson
 * package's lesson id and uid, and lets the user play finished files, pause or resume a lesson's
 * transfers, and delete items one by one or in bulk. Data goes one way: changeDownLoaderData
 * refills staticDownloadInfos from DownloadController.getAllDownloadList, works out whether every
 * item has status 400, and posts message 1 through the handler. handMessageCallBack then loads
 * that list into the adapter and sizes the header. The fragment observes DownloadController only
 * between onResume and onPause, and the shared isDelete flag both collapses the header and makes
 * update() skip refreshes. Offline play records are read from the "ReportLog" preference on resume
 * and written back on pause.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.base.BaseHandler;
import com.dranemex.eduvideo.ccvideo.ccdownload.DownloadController;
import com.dranemex.eduvideo.ccvideo.ccdownload.DownloaderWrapper;
import com.dranemex.eduvideo.db.DownloadDBManager;
import com.dranemex.eduvideo.module_video.view.cc.view.ccdownload.DownloadInfo;
import com.dranemex.eduvideo.module_video.view.video_down.bean.DownloadInfoEntity;
import com.dranemex.eduvideo.entity.DownloadInfoPackageNewEntity;
import com.dranemex.eduvideo.entity.RerortLogEntity;
import com.dranemex.eduvideo.interfaces.OfflineDeleteStateListener;
import com.dranemex.eduvideo.mvp.activity.LocalCCUrlPlayActivity;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.OfflineCacheAdapter;
import com.dranemex.eduvideo.mvp.adapter.logic.OfflineCacheAdapterLogic;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.NetworkUtils;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the adapter, handler, download-observer and delete-state callbacks so that all of
 * them report back to this one fragment.
 */
public class OfflineCacheFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, QuickAdapter.AdapterLogicItemClickListener,
        BaseHandler.BaseHandlerCallBack, BaseQuickAdapter.OnItemChildClickListener, DownloadController.Observer, OfflineDeleteStateListener {
    /**
     * True when every listed item has status 400. An empty list also leaves it true, because the
     * loop in changeDownLoaderData never runs. Leaving delete mode reads it to decide whether the
     * header comes back.
     */
    boolean isOk = true;
    /**
     * True while multi-select delete mode is on. It is set by the iv_delete button and cleared by
     * tv_cancel and removeItem. The adapter can also change it through setDeleteState.
     */
    boolean isDelete = false;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_no_down_tip)
    RelativeLayout rlNoDownTip;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.ll_delete_bar)
    LinearLayout llDeleteBar;
    @BindView(R.id.tv_delete)
    TextView tvDelete;


    private List<DownloaderWrapper> mDownloadInfos;//全部下载数据
    /**
     * Stays the same list instance and is refilled in place by getStaticDownLoadInfo. The adapter
     * only sees new contents after handMessageCallBack adds them.
     */
    private List<DownloaderWrapper> staticDownloadInfos = new ArrayList<>();//adapter数据源
    private OfflineCacheAdapter mAdapter;
    private OfflineCacheAdapterLogic<DownloaderWrapper> mDownAdapterLogic;

    /**
     * Carries the delayed message 1 from changeDownLoaderData. onDestroy drops anything still
     * pending.
     */
    private Handler handler = new MyHandler(this);

    private MainActivity mainActivity;

    /**
     * Play records captured while offline. The list is loaded in onResume, appended to by
     * reportLog and saved in onPause.
     */
    private List<RerortLogEntity> list;

    private ImageView iv_image;
    private TextView tv_type;
    private RelativeLayout heardView;

    /**
     * Bundle keys shared by newIntent, which writes them, and initData, which reads them back.
     */
    private static final String PARAM_TYPE = "TYPE";
    private static final String PARAM_DIEP = "DIEP";
    private static final String PARAM_DIES = "DIES";


    /**
     * When non-null, the list is narrowed to this package's lesson id and uid, and header taps
     * pause or resume that lesson. onPause saves it unless type is 1.
     */
    private DownloadInfoPackageNewEntity dipe; //单节点
    private ArrayList<DownloadInfoEntity> dies; //多节点
    /**
     * Read from the arguments with a default of 0. It is checked only in onPause, where a value of
     * 1 skips saving dipe.
     */
    private int type;

    @Override
    public void onResume() {
        // Attaching here and detaching in onPause means update() callbacks arrive only while the
        // fragment is resumed.
        DownloadController.attach(this);
        super.onResume();
        // An id 213 event may arrive when navigation cannot run. popBackToMain clears the flag
        // only on success, so a failed attempt is retried here.
        if (needPopBackToMain) {
            popBackToMain();
        }

        //信息回传
        MainActivity activity = (MainActivity) getActivity();
        // The bundle is cleared after it is read, so a stored isLogin result opens the login
        // screen only once.
        if (!MainActivity.resultBundle.isEmpty()) {
            MainActivity activity1 = (MainActivity) getActivity();
            if (MainActivity.resultBundle.getBoolean("isLogin")) {//需要重新登录
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }
            MainActivity activity2 = (MainActivity) getActivity();
            MainActivity.resultBundle.clear();
        }

        //界面更新
        updateHeadView();
        try {
            // A missing key gives an empty list that reportLog can append to. A parse failure is
            // only logged and leaves list at its previous value.
            if (SharePreferencesUtils.getString(getContext(), "ReportLog") != null) {
                list = GsonUtil.jsonToList(SharePreferencesUtils.getString(getContext(), "ReportLog"), RerortLogEntity.class);
            } else {
                list = new ArrayList<>();
            }
        } catch (Exception e) {
            Logger.e("获取信息出错");
        }
    }

    @Override
    public void update() {
        if (isDelete) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.notifyDataChanged();
                }
            }
        });
    }

    @Override
    public void setDeleteState(boolean isDelete_) {
        this.isDelete = isDelete_;
    }

    @Override
    public void handMessageCallBack(Message msg) {
        if (msg.what == 1) {
            try {
                if (Boolean.valueOf(Boolean.valueOf((boolean) msg.obj)) || isDelete) {
                    heardView.getLayoutParams().height = 0;
                } else {
                    heardView.getLayoutParams().height = DensityUtil.dip2px(getContext(), 60);
                }
                mAdapter.getData().clear();
                mAdapter.addData(staticDownloadInfos);
                mAdapter.notifyDataChanged();
                EventBusMessage eventMessage = new EventBusMessage();
                eventMessage.setId(203);
                EventBus.getDefault().post(eventMessage);//更新下载进度条
                // The header view is counted among the adapter's items, so a count of 1 means no
                // download rows are left.
                if (mAdapter.getItemCount() == 1) {
                    delayFinish();
                }
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending message 1 would otherwise run handMessageCallBack against views that are already
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns a fragment argument Bundle rather than an Intent. dies is stored as Serializable,
     * dipe as Parcelable, and type as an int.
     */
    public static Bundle newIntent(Context context, DownloadInfoPackageNewEntity dipe, ArrayList<DownloadInfoEntity> dies, int type) {
        Bundle b = new Bundle();
        b.putSerializable(PARAM_DIES, dies);
        b.putParcelable(PARAM_DIEP, dipe);
        b.putInt(PARAM_TYPE, type);

        return b;
    }


    @Override
    public void onPause() {
        DownloadController.detach(this);
        super.onPause();
        // dipe is saved on each pause, so pause and resume changes to the package persist. A null
        // or empty record list leaves the stored "ReportLog" string untouched.
        if (dipe != null && type != 1) {
            DownloadDBManager.saveLessonDownloadPackageInfo(dipe);
        }
        if (list != null && list.size() > 0) {
            Logger.d(GsonUtil.GsonString(list));
            SharePreferencesUtils.putString(getContext(), "ReportLog", GsonUtil.GsonString(list));
        }
    }

    @Override
    protected void initData() {
        // Expects the arguments to have been set, normally from newIntent. Absent keys give null
        // packages and a type of 0.
        this.dipe = getArguments().getParcelable(PARAM_DIEP);
        this.dies = (ArrayList) getArguments().getSerializable(PARAM_DIES);
        this.type = getArguments().getInt(PARAM_TYPE, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_cache;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        tvTitle.setText(getString(R.string.offlineCacheFragment));
        //界面初始化
        initRecyclerViewData();
        //设置数据源
        intRecyclerView();
        //ReyclerView滑动事件，浮窗显示与隐藏
        initRecyclerViewListener();

    }

    @Override
    public void onEventBus(EventBusMessage message) {
        // Event id 213 raises the flag before trying the pop, so a failed pop is retried in
        // onResume.
        if (message.getId() == 213) {
            needPopBackToMain = true;
            popBackToMain();
        }

    }

    private boolean needPopBackToMain;

    /**
     * Pops back to mainFragment while keeping mainFragment itself, then shows a dialog with only
     * an OK button. The flag is reset only if both steps succeed.
     */
    private void popBackToMain() {
        try {
            Navigation.findNavController(mView).popBackStack(R.id.mainFragment, false);
            mDialog = new AlertDialog.Builder(getContext())
                    .setContentView(R.layout.dialog_r_okcancel)
                    .setText(R.id.dialog_message, "视频已过期")
                    .setViewVisible(R.id.dialog_title, false)
                    .setViewVisible(R.id.cancel, false)
                    .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialog.dismiss();
                        }
                    })
                    .show();
            needPopBackToMain = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private AlertDialog mDialog;

    @OnClick({R.id.tv_back, R.id.iv_delete, R.id.tv_cancel,  R.id.tv_select_all, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Navigation.findNavController(view).navigateUp();
                break;
            case R.id.iv_delete:
                // Entering delete mode collapses the header and clears any earlier selection.
                tvCancel.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.GONE);
                llDeleteBar.setVisibility(View.VISIBLE);
                isDelete = true;
                heardView.getLayoutParams().height = 0;
                mDownAdapterLogic.resetSelectedState();
                break;
            case R.id.tv_cancel:
                tvSelectAll.setText("全选");
                tvCancel.setVisibility(View.GONE);
                ivDelete.setVisibility(View.VISIBLE);
                llDeleteBar.setVisibility(View.GONE);
                isDelete = false;
                // Leaving delete mode restores the header from isOk: it stays hidden when every
                // item is complete and is 60dp otherwise.
                heardView.getLayoutParams().height = isOk ? 0 : DensityUtil.dip2px(getContext(), 60);
                mDownAdapterLogic.resetSelectedState();
                break;
            case R.id.tv_select_all:
                // The button's own label holds the state: "全选" means the next tap selects
                // everything.
                if (TextUtils.equals(tvSelectAll.getText().toString(), "全选")) {
                    mDownAdapterLogic.selectAll(true);
                    tvSelectAll.setText("取消全选");
                } else {
                    mDownAdapterLogic.selectAll(false);
                    tvSelectAll.setText("全选");
                }
                break;
            case R.id.tv_delete:

                List<DownloaderWrapper> infos = mDownAdapterLogic.deleteSelected();
                // An empty selection only shows a toast. Otherwise each returned item is cancelled
                // in the controller and the list is rebuilt. Delete mode stays on afterwards.
                if (infos.size() == 0) {
                    showToast("请选择删除项");
                    return;
                }
                for (DownloaderWrapper info : infos) {
                    DownloadController.cancelDownloadInfo(info);
                }
                changeDownLoaderData();
                showToast(1, "删除完成");

                break;


        }
    }

    public void intRecyclerView() {
        // Starts the adapter with the already filtered list and wires the selection logic and
        // listeners. initHeardView must come last because it adds the header to mAdapter.
        mAdapter = new OfflineCacheAdapter(this);
        mAdapter.setDeleteStateListener(this);
        mAdapter.addData(staticDownloadInfos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        mDownAdapterLogic = new OfflineCacheAdapterLogic<>(mAdapter);
        mAdapter.setAdapterLogic(mDownAdapterLogic);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnAdapterLogicItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        initHeardView();
    }

    public void initHeardView() {
        // Inflated with recyclerView as parent but not attached, so the header gets suitable
        // layout params before the adapter adds it.
        heardView = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_downloadcourse_title, recyclerView, false);
        iv_image = (ImageView) heardView.findViewById(R.id.iv_image);
        tv_type = (TextView) heardView.findViewById(R.id.tv_type);
        // Toggles pause or resume for every download of the lesson. Without a package the tap
        // does nothing.
        heardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dipe == null) {
                    return;
                }
                if (allDownloading) {
                    allDownloading = false;
                    DownloadController.pauseAllDownloader(dipe.getLesson_id());
                } else {
                    allDownloading = true;
                    DownloadController.resumeAllDownloader(dipe.getLesson_id());
                }
                changeHeadView();
            }
        });
        mAdapter.addHeaderView(heardView);
    }

    private void changeHeadView() {
        // The icon and text show the action the next tap will take. While downloads run, the
        // header offers "全部暂停".
        if (allDownloading) {
            iv_image.setImageResource(R.drawable.ic_stop_play);
            tv_type.setText("全部暂停");
        } else {
            iv_image.setImageResource(R.drawable.ic_start_play);
            tv_type.setText("全部开始");
        }
    }

    public void initRecyclerViewData() {

        // Fills the list and posts the first delayed refresh, then dismisses the loading dialog.
        changeDownLoaderData();

        hideLoadDialog();
    }


    public void changeDownLoaderData() {
        // Removing any pending message 1 merges quick successive calls into one refresh. For
        // example, two deletes within 10 ms deliver only the second message. The synchronized
        // block keeps the filtering, the isOk scan and the post together.
        synchronized (this) {
            handler.removeMessages(1);
            getStaticDownLoadInfo();
            isOk = true;
            for (DownloaderWrapper info : staticDownloadInfos) {
                if (info.getStatus() != 400) { //判断全部完成
                    isOk = false;
                    break;
                }
            }
            Message msg = new Message();
            msg.what = 1;
            msg.obj = isOk;
            handler.sendMessageDelayed(msg, 10);
        }
    }

    public void getStaticDownLoadInfo() {
        // With dipe, only items whose getString1 equals its lesson id and whose getString4 equals
        // its uid are kept. For example, lesson "L1" with uid "u" keeps only rows whose values are
        // "L1" and "u". TextUtils.equals treats two nulls as equal. Without dipe, every download
        // is shown.
        mDownloadInfos = DownloadController.getAllDownloadList();
        staticDownloadInfos.clear();

        if (dipe != null) {
            for (int i = 0; i < mDownloadInfos.size(); i++) {
                DownloaderWrapper downloader = mDownloadInfos.get(i);
                DownloadInfo info = downloader.getDownloadInfo();
                if (TextUtils.equals(dipe.getLesson_id(), info.getString1()) && TextUtils.equals(dipe.getUid(), info.getString4())) { // lesson_id 和uid 作为条件
                    staticDownloadInfos.add(downloader);
                }
            }
        } else {
            staticDownloadInfos.addAll(mDownloadInfos);
        }
    }


    /**
     * Local view of whether the lesson's downloads are running. A header tap flips it, and
     * updateHeadView re-reads it from the controller.
     */
    private boolean allDownloading = false;

    private void updateHeadView() {
        // Re-reads the controller's state so the header icon matches it. Without a package it
        // reads as not downloading.
        allDownloading = dipe != null && DownloadController.isDownloading(dipe.getLesson_id());
        changeHeadView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickItem(position);
    }

    private void clickItem(int position) {
        // Items with status 400 are logged through reportLog and then played from the local path,
        // or removed with a toast if the file is gone. Any other status is handed to
        // DownloadController.parseItemClick. The header is refreshed afterwards because the click
        // may change the download state.
        DownloaderWrapper info = mAdapter.getData().get(position);

        if (info.getStatus() == 400) {
            DownloadInfo sbbsInfo = info.getDownloadInfo();
            reportLog(sbbsInfo);

            //文件存在
            if (fileIsExists(sbbsInfo.getPath())) {

                //启用的activity
                startActivity(LocalCCUrlPlayActivity.newIntent(getContext(), sbbsInfo.getFromType(), sbbsInfo.getPartName(), sbbsInfo.getPath(), sbbsInfo.getTitle(), sbbsInfo.getString4(), sbbsInfo.getString1(), sbbsInfo.getString2(), dipe != null ? dipe.getLesson_name() : null));
            } else {
                showToast("文件已损坏");
                removeItem(mAdapter, position);
            }

        } else {
            DownloadController.parseItemClick(info);
        }

        updateHeadView();
    }


    /**
     * 判断文件是否存在
     */
    public boolean fileIsExists(String path) {
        // Any exception counts as missing. For example, a null path makes new File throw
        // NullPointerException, and the method returns false.
        try {

            File file = new File(path);
            if (file.exists()) {
                Log.i("文件大小是否存在", "fileIsExists: " + true);
                return true;

            } else {
                Log.i("文件大小是否存在", "fileIsExists: " + false);
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onLogicItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Keeps the select-all label in step with the selection after each row is toggled.
        if (!mDownAdapterLogic.allSelected()) {
            tvSelectAll.setText("全选");
        } else {
            tvSelectAll.setText("取消全选");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // rl_content acts like a tap on the row. tv_remove deletes just that row.
        switch (view.getId()) {
            case R.id.rl_content:
                clickItem(position);
                break;
            case R.id.tv_remove:
                removeItem(adapter, position);
                break;
        }
    }

    /**
     * 移除选中条目
     */
    private void removeItem(BaseQuickAdapter adapter, int position) {
        // Reads the row from mAdapter rather than the adapter argument, cancels its download and
        // rebuilds the list. It then clears isDelete so update() refreshes again; the delete bar
        // and buttons are not changed here.
        DownloadController.cancelDownloadInfo(mAdapter.getData().get(position));
        changeDownLoaderData();
        isDelete = false;
    }

    public void reportLog(DownloadInfo zbzlInfo) {

        // Records only when no network is available. The record is built from getString2,
        // getString4 and the current time, and onPause persists it.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            list.add(new RerortLogEntity(zbzlInfo.getString2(), zbzlInfo.getString4(), String.valueOf(TimeUtil.getCurrentTime())));
        }
    }

    public void sendLearnRecord(DownloadInfo sbbsInfo) {
        // Posts uid, part_id and the current user's zlid to updateAppReportLog. Every callback
        // only defers to its superclass, so the result is not acted on here.
        ParametersPost requestParams = new ParametersPost(getString(R.string.edu_api) + "updateAppReportLog");
        requestParams.addParameter("uid", sbbsInfo.getString4());
        requestParams.addParameter("part_id", sbbsInfo.getString2());
        requestParams.addParameter("zlid", ApplicationEx.getInstance().getUserInfo().getZlid());
        DranemexHttp.Post(getContext(), "updateAppReportLog", getString(R.string.secrectKey), requestParams, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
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


    /********************************  listener *********************************/

    //ReyclerView滑动事件
    private void initRecyclerViewListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts only while the main activity's sliding panel is collapsed. Moves under 5 px
                // are ignored, so dy = 3 does nothing. dy > 0 hides the floating window and a
                // negative dy shows it.
                if (mainActivity != null && mainActivity.mSup_main != null && mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    if (Math.abs(dy) < 5) {
                        return;
                    }
                    if (dy > 0) {
                        hideFloatWindow();
                    } else {
                        showFloatWindow();
                    }
                }
            }
        });
    }

    //隐藏浮窗
    private void hideFloatWindow() {
        // Checking visibility first keeps the animation from restarting on every scroll event.
        if (mainActivity.mFloatwindow_bottom != null && mainActivity.mFloatwindow_bottom.getVisibility() != View.GONE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);
        }
    }

    //显示浮窗
    private void showFloatWindow() {
        // Checking visibility first keeps the animation from restarting on every scroll event.
        if (mainActivity.mFloatwindow_bottom != null && mainActivity.mFloatwindow_bottom.getVisibility() != View.VISIBLE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    /**
     * Being a static nested class, it holds no implicit reference to the fragment; the fragment is
     * passed only to BaseHandler.
     */
    private static class MyHandler extends BaseHandler<OfflineCacheFragment> {
        public MyHandler(OfflineCacheFragment mContext) {
            super(mContext);
        }
    }
}
