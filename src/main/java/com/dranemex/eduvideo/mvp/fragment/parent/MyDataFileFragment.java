/*
 * Lists the downloads held by DownloadManager, lets the user pause or resume all of them from a
 * header button, and opens finished downloads. initData takes the download list. initView builds
 * the adapter and header from that list, or shows the empty layout when there are no downloads.
 * Tapping a finished item opens its file, opens an extracted folder in MyFileSourceFragment,
 * unpacks an archive first, or offers to re-download a file that has gone. Scrolling the list also
 * hides or shows MainActivity's floating bottom window.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.junrar.exception.RarException;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.filedownload.DownloadInfo;
import com.dranemex.eduvideo.filedownload.DownloadManager;
import com.dranemex.eduvideo.filedownload.DownloadState;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.MyDataFileAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.FileManager;
import com.dranemex.eduvideo.utils.FileMediaUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.unzip.UnZipFileUtil;
import com.dranemex.eduvideo.utils.unzip.UnZipListener;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;
import java.util.List;

import org.xutils.ex.DbException;

public class MyDataFileFragment extends BaseFragment implements MyDataFileAdapter.OnEmptyListener {


    private MainActivity mainActivity;
    /**
     * Taken from DownloadManager and handed to the adapter with no copy made here, so both read
     * the same list.
     */
    private List<DownloadInfo> mList;
    private MyDataFileAdapter myDataFileAdapter;
    View recyclerviewhead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_downloadlist)
    RecyclerView rlDownloadlist;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_back)
    TextView tvBack;

    TextView headButton;
    /**
     * The value names the action the header button performs next. For example, when isHaveDownload
     * is true the state starts at 2, a click pauses everything and sets it to 1, and the label
     * switches to the resume text.
     */
    private int stopButtonState = 2; //状态  2全部暂停 1 全部恢复

    @Override
    protected void initData() {
        mList = DownloadManager.getInstance().getDownloadInfoList();

    }

    public void initRecyclerView() {
        myDataFileAdapter = new MyDataFileAdapter(getContext(), mList);
        rlDownloadlist.setAdapter(myDataFileAdapter);
        rlDownloadlist.setLayoutManager(new LinearLayoutManager(getContext()));
        myDataFileAdapter.setOnEmptyListener(this);

        myDataFileAdapter.setOnItemClickListener(new MyDataFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, DownloadInfo data) {
                // Taps on items in any other state do nothing here.
                if (data.getState() == DownloadState.FINISHED) {
                    // The availability check runs first, so a deleted file is never opened or
                    // unpacked; the user is asked whether to re-download it instead.
                    if (!DownloadManager.getInstance().checkFileavailable(data)) {
                        showAvailableTip(data);
                        return;
                    }
                    // A stored release path means the archive was already unpacked, so the
                    // extracted folder opens without unpacking again.
                    if (data.getReleasePath() != null) {
                        startFile(data.getReleasePath());
                    } else if (FileMediaUtil.isCompressFileType(data.getFileSavePath())) {
                        unPackage(data);
                    } else {
                        startFile(data.getFileSavePath());
                    }
                }
            }
        });
        myDataFileAdapter.setOnChangeDownLoadListener(new MyDataFileAdapter.OnChangeDownLoadListener() {
            @Override
            public void OnChangeDownLoad() {
                // The adapter calls this when a download changes. It works out the state the same
                // way initHeardView does: 2 while something is still downloading, otherwise 1.
                stopButtonState = DownloadManager.getInstance().isHaveDownload() ? 2 : 1;
                setHeadButtonText();
            }
        });
    }

    public void startFile(String filepath) {
        File file = new File(filepath);
        // Directories, such as an extraction folder, open in MyFileSourceFragment. Anything else
        // is handed to FileManager to open.
        if (file.isDirectory()) {
            Navigation.findNavController(view)
                    .navigate(R.id.action_myDataFileFragment_to_myFileSourceFragment,MyFileSourceFragment.
                            newIntent(getContext(), filepath));
        } else {
            FileManager.openFile(getContext(), filepath, new FileManager.FileOpenCallback() {
                @Override
                public void error(Exception e) {
                }

                @Override
                public void executing(boolean sd, long bytesWritten, long totalSize) {
                }

                @Override
                public void complete(boolean sd, String path) {

                }
            });

        }
    }


    public void initHeardView() {
        recyclerviewhead = LayoutInflater.from(getContext()).inflate(R.layout.layout_file_down_title, null);
        myDataFileAdapter.setHeaderView(recyclerviewhead);
        headButton = (TextView) recyclerviewhead.findViewById(R.id.rtv_button);
        // The starting state is taken from DownloadManager rather than assumed, so the label
        // matches downloads that are already running or paused.
        stopButtonState = DownloadManager.getInstance().isHaveDownload() ? 2 : 1;
        setHeadButtonText();
        headButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stopButtonState == 2) {
                    stopAll();
                    stopButtonState = 1;
                } else if (stopButtonState == 1) {
                    // When every download has already finished, resuming is refused with a toast
                    // and the state stays at 1.
                    if (DownloadManager.getInstance().isAllFinish()) {
                        Toast.makeText(getContext(), "全部下载完成", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startAll();
                    stopButtonState = 2;
                }
                setHeadButtonText();
            }
        });

    }

    public void stopAll() {
        DownloadManager.getInstance().stopAllDownload();
    }

    public void startAll() {
        DownloadManager.getInstance().startAllDownload();
        // Only resuming refreshes the adapter here; stopAll does not.
        myDataFileAdapter.notifyData();

    }

    public void showAvailableTip(DownloadInfo data) {
        // The dialog is not cancelable, so the user has to choose one of its two buttons.
        dialog = new AlertDialog.Builder(getContext())
                .setContentView(R.layout.dialog_r_okcancel)
                .setText(R.id.dialog_message, "资料已被删除是否重新下载？")
                .setViewVisible(R.id.dialog_title, false)
                .setText(R.id.cancel, "取消")
                .setText(R.id.ok, "重新下载")
                .setCancelable(false)
                .setOnClickLisenter(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Cancel deletes the download record through DownloadManager and then
                            // refreshes the list.
                            DownloadManager.getInstance().removeDownload(data);
                            myDataFileAdapter.notifyData();
                        } catch (DbException e) {
                            Logger.e(e.getMessage());
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                })
                .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The restart reuses the missing download's URL, label, save path,
                            // resume and rename flags, tid and tname.
                            DownloadManager.getInstance().startDownload(data.getUrl(),
                                    data.getLabel(), data.getFileSavePath(), data.isAutoResume(), data.isAutoRename(), null,data.getTid(),data.getTname(),0);
                            // A no-argument Handler uses the looper of the calling thread, so the
                            // delayed refresh runs on the UI thread 1000 ms after the click.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    myDataFileAdapter.notifyData();
                                }
                            }, 1000);
                        } catch (DbException e) {
                            Logger.e(e.getMessage());
                            e.printStackTrace();
                        }
                        // The dialog closes whether or not the database call succeeded.
                        dialog.dismiss();
                    }
                }).show();
    }



    public void setHeadButtonText() {
        // The label follows stopButtonState: 1 shows the resume text, and any other value shows
        // the pause text.
        headButton.setText(stopButtonState == 1 ? "全部恢复下载" : "全部暂停");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_data_file;
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter, because this screen works with DownloadManager directly.
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mainActivity=(MainActivity)getActivity();
        if (mainActivity.tablayout.getVisibility()== View.VISIBLE){
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        // Both MainActivity's tab layout and its bottom bar are hidden, so this fragment also
        // needs MainActivity as its host.
        if (mainActivity.ll_bottom.getVisibility()== View.VISIBLE){
            mainActivity.ll_bottom.setVisibility(View.GONE);
        }
        tvTitle.setText(getString(R.string.myDataFileFragment));

        //处理recyclerview
        if (mList != null && mList.size() > 0) {
            initRecyclerView();
            initHeardView();
        } else {
            onEmpty();
        }
        initRecyclerViewListener();


    }

    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Navigation.findNavController(view).navigateUp();
                break;
        }
    }

    @Override
    public void onEmpty() {
        rlDownloadlist.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
    }


    public void unPackage(DownloadInfo data) {
        // For example, a saved file /sdcard/dl/a.zip with tname Math is extracted into
        // /sdcard/dl/Math.
        String parent = new File(data.getFileSavePath()).getParent();
        final String savePathFolder = parent + "/" + data.getTname();
        UnZipFileUtil.unZipFile(data.getFileSavePath(), savePathFolder, new UnZipListener() {
            @Override
            public void start() {
                showLoadDialog("解压中......");
            }

            @Override
            public void zipProgress(long current, long max) {

            }

            @Override
            public void onSuccess() {
                // Saving the release path lets the next tap open the folder directly instead of
                // unpacking again.
                data.setReleasePath(savePathFolder);
                DownloadManager.getInstance().saveOrUpdataDownloadinfo(data);
                hideLoadDialog();
                myDataFileAdapter.notifyData();
            }

            @Override
            public void onFailure(Exception e) {
                hideLoadDialog();
                Logger.e(data.getFileSavePath() + "   " + e.getMessage());
                // The unsupported-archive case is detected by comparing the RAR library's enum
                // name with the exception message. Any other failure gets the generic toast.
                if (RarException.RarExceptionType.unsupportedRarArchive.name().equals(e.getMessage())) {
                    showToast("该压缩包为RAR5，暂不支持");
                } else {
                    showToast("解压失败");
                }
            }
        });

    }
    private void initRecyclerViewListener() {
        rlDownloadlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts only while MainActivity's sliding panel is collapsed. A missing activity or
                // panel, or any other panel state, leaves the float window alone.
                if (mainActivity == null || mainActivity.mSup_main == null || mainActivity.mSup_main.getPanelState() !=  SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    return;
                }
                // Small scroll steps are ignored: a dy of 3 or -4 does nothing, while a dy of 12
                // hides the window.
                if (Math.abs(dy) < 5) {
                    return;
                }
                if (dy > 0) {
                    //向下滑动
                    hideFloatWindow();
                } else {
                    //向上滑动
                    showFloatWindow();
                }
            }
        });
    }

    private void hideFloatWindow() {
        // The guards below keep the exit animation from replaying when the window is absent or
        // already hidden.
        if (mainActivity.mFloatwindow_bottom == null) {
            return;
        }
        if (mainActivity.mFloatwindow_bottom.getVisibility() == View.GONE) {    //已经是隐藏状态了 直接返回
            return;
        }
        mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);
        mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);

    }
    private void showFloatWindow() {
        if (mainActivity.mFloatwindow_bottom == null) {
            return;
        }
        if (mainActivity.mFloatwindow_bottom.getVisibility() == View.VISIBLE) { //已经是显示状态了 直接返回
            return;
        }
        mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);
        mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }
}
