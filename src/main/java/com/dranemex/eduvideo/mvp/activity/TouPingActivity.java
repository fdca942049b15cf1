/*
 * Lists projection devices found on the network and starts playing a fixed video URL on the one
 * the user taps. initData binds the projection service and registers a playback-state receiver. It
 * then fills the list with devices already known and subscribes to device add and remove events.
 * onServiceConnected installs the service and a device manager into the shared ProjectionManager
 * singleton, adds the registry listener, then starts a search. A tap stores the selected device
 * and calls playProjection, which starts new playback when the controller state is STOP_ACTION and
 * otherwise resumes. onDestroy releases the receiver, the binding and the registry listener.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bokecc.projection.ProjectionBrowseRegistryListener;
import com.bokecc.projection.ProjectionControlCallback;
import com.bokecc.projection.ProjectionDevice;
import com.bokecc.projection.ProjectionDeviceList;
import com.bokecc.projection.ProjectionDeviceListChangedListener;
import com.bokecc.projection.ProjectionDeviceManager;
import com.bokecc.projection.ProjectionIDevice;
import com.bokecc.projection.ProjectionIResponse;
import com.bokecc.projection.ProjectionManager;
import com.bokecc.projection.ProjectionPlayControl;
import com.bokecc.projection.ProjectionUpnpService;
import com.bokecc.projection.ProjectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.adapter.TouPingAdapter;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TouPingActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;

    private TouPingAdapter touPingAdapter;
    /**
     * This is the same list the adapter was built with, so editing it and calling
     * notifyDataSetChanged updates the rows.
     */
    private List<ProjectionDevice> datas;
    /**
     * checkCanDoRefresh allows a pull only while this value is 0.
     */
    private int mVerticalOffset = 0;
    private ArrayList<String> strings;
    /**
     * A single instance is added to the registry on connect and removed in onDestroy, and it
     * forwards device events to the callbacks set in initData.
     */
    private ProjectionBrowseRegistryListener registryListener =
            new ProjectionBrowseRegistryListener();
    /**
     * Holds the playback state that playProjection branches on.
     */
    private ProjectionPlayControl projectionPlayControl =
            new ProjectionPlayControl();

    private String playUrl = "https://qiubai-video.qiushibaike.com/OO6L4FI31XJAMDNT_hd.mp4";
    private boolean isBindService = false;
    // 是否为继续播放或指定位置
    private boolean isProjectionContinue = true;
    // 投屏状态调整控制
    private boolean isGetProjectionVolume = true;
    // 投屏音量值
    private Integer volumeValue = 0;
    // 是否正在投屏
    private boolean isProjectioning = false;
    // 是否暂停投屏
    private boolean isProjectioningPause = false;
    // 投屏播放到第几秒
    private long currentPosition = 0;
    // 视频总时长
    private long videoDuration = 0;

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so messages
     * are handled on that thread.
     */
    private Handler mHandler = new ProjectionHandler();
    /**
     * These codes serve as both handler message ids and projectionPlayControl states; STOP_ACTION
     * is the state that makes playProjection load the URL afresh.
     */
    public static final int PLAY_ACTION = 1;
    public static final int PAUSE_ACTION = 2;
    public static final int STOP_ACTION = 3;
    public static final int ERROR_ACTION = 4;


    private TransportStateBroadcastReceiver mTransportStateBroadcastReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_touping;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // initAuto only posts a delayed refresh, so it is safe to call before the adapter below
        // exists.
        initAuto();
        initSmartRefreshLayout();
        // Binding completes asynchronously and the search starts only in onServiceConnected, so
        // getDeviceList below sees only devices the singleton already held.
        bindService();
        // 注册广播
        registerReceivers();

        // The guard means the list and adapter are created once, even if initData runs again.
        if (touPingAdapter == null) {
            datas = new ArrayList<>();
            touPingAdapter = new TouPingAdapter(datas);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(touPingAdapter);
        }

        // 获取设备列表
        getDeviceList();

        // 设备监听
        registryListener.setOnDeviceListChangedListener(new ProjectionDeviceListChangedListener() {
            @Override
            public void onDeviceAdded(ProjectionIDevice iDevice) {
                // The list is changed and the adapter notified inside runOnUiThread, so the
                // adapter is only touched on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.i("TouPinShuJu", "run: ");
                        // The device is cast to ProjectionDevice, so any other ProjectionIDevice
                        // implementation would throw ClassCastException here.
                        datas.add((ProjectionDevice) iDevice);
                        touPingAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onDeviceRemoved(final ProjectionIDevice iDevice) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removal depends on the device's equals; if no element matches, the list
                        // stays unchanged.
                        datas.remove(iDevice);
                        touPingAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        touPingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i("TouPinShuJu__Adapter", "onItemClick: ");

                ProjectionDevice projectionDevice = (ProjectionDevice) adapter.getItem(position);

                // Playback is skipped when the item is null, or after selection when its
                // underlying device is null.
                if (ProjectionUtils.isNull(projectionDevice)) {
                    return;
                }
                // 设置已选中的设备
                ProjectionManager.getInstance().setSelectedDevice(projectionDevice);
                // 控制投屏操作
                if (ProjectionUtils.isNull(projectionDevice.getDevice())) {
                    return;
                }
                playProjection();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    /**
     * 绑定服务
     */
    private void bindService() {
        Intent upnpServiceIntent = new Intent(getContext(), ProjectionUpnpService.class);
        // BIND_AUTO_CREATE creates the service if needed and keeps it alive while this binding
        // lasts.
        bindService(upnpServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ProjectionUpnpService.LocalBinder binder = (ProjectionUpnpService.LocalBinder) service;
            ProjectionUpnpService upnpService = binder.getService();

            ProjectionManager clingManager = ProjectionManager.getInstance();

            clingManager.setUpnpService(upnpService);
            clingManager.setDeviceManager(
                    new ProjectionDeviceManager());

            // The listener is added before searchDevices, so devices found by that search reach
            // the callbacks.
            clingManager.getRegistry().addListener(registryListener);

            // 搜索设备
            clingManager.searchDevices();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the service reference is cleared; the device manager and registry listener stay
            // in place.
            ProjectionManager.getInstance().setUpnpService(null);
        }
    };

    /**
     * 注册广播
     */
    private void registerReceivers() {
        mTransportStateBroadcastReceiver = new TransportStateBroadcastReceiver();
        // 注册AVTransport
        IntentFilter avTransportFilter = new IntentFilter();
        avTransportFilter.addAction("com.bokecc.vod.action.playing");
        avTransportFilter.addAction("com.bokecc.vod.action.paused_playback");
        avTransportFilter.addAction("com.bokecc.vod.action.stopped");
        avTransportFilter.addAction(
                "com.bokecc.vod.action.transitioning");

        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED so it is not exposed
        // to other apps; older versions use the two-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mTransportStateBroadcastReceiver, avTransportFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mTransportStateBroadcastReceiver, avTransportFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver in registerReceivers, the bindService in bindService and the
        // addListener in onServiceConnected.
        unregisterReceiver(mTransportStateBroadcastReceiver);
        unbindService(serviceConnection);
        ProjectionManager.getInstance().getRegistry().removeListener(registryListener);
    }

    private void playProjection() {
        // 如果投屏已经停止，则执行操作
        if (projectionPlayControl.getCurrentState() == STOP_ACTION) {
            projectionPlayControl.playNew(playUrl, new ProjectionControlCallback() {
                @Override
                public void success(ProjectionIResponse response) {
                    Log.i("TouPinShuJuStart", "success: ");
                    // On success this sets the flags and the PLAY state, registers the two event
                    // subscriptions through the singleton, then sends PLAY_ACTION to seek.
                    isProjectioning = true;
                    isProjectioningPause = false;
                    projectionPlayControl.setCurrentState(PLAY_ACTION);
                    ProjectionManager.getInstance().registerAVTransport(getContext());
                    ProjectionManager.getInstance().registerRenderingControl(getContext());
                    mHandler.sendEmptyMessage(PLAY_ACTION);
                }

                @Override
                public void fail(ProjectionIResponse response) {

                }
            });
        } else {
            projectionPlayControl.play(new ProjectionControlCallback() {
                @Override
                public void success(ProjectionIResponse response) {
                    projectionPlayControl.setCurrentState(PLAY_ACTION);
                }

                @Override
                public void fail(ProjectionIResponse response) {

                }
            });
        }
    }

    /**
     * 获取设备列表
     */
    private void getDeviceList() {
        // getDmrDevices may return null; the list is still cleared but the adapter is not notified
        // in that case.
        Collection<ProjectionDevice> devices = ProjectionManager.getInstance().getDmrDevices();
        ProjectionDeviceList.getInstance().setClingDeviceList(devices);
        if (datas != null) {
            // Removing every element of the list from itself empties it before the new devices are
            // added.
            datas.removeAll(datas);
        }

        if (devices != null) {
            datas.addAll(devices);
            touPingAdapter.notifyDataSetChanged();
        }

    }

    private class TransportStateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.bokecc.vod.action.playing".equals(action)) {
            } else if ("com.bokecc.vod.action.paused_playback"
                    .equals(action)) {
            } else if ("com.bokecc.vod.action.stopped".equals(action)) {
            }
        }
    }

    private final class ProjectionHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TouPingActivity.PLAY_ACTION:
                    isProjectioningPause = false;
                    // currentPosition is cast to int for the seek; on success isProjectionContinue
                    // is set to false.
                    projectionPlayControl.seek((int) currentPosition, new ProjectionControlCallback() {
                        @Override
                        public void success(ProjectionIResponse response) {
                            isProjectionContinue = false;
                        }

                        @Override
                        public void fail(ProjectionIResponse response) {

                        }
                    });

                    break;

                case TouPingActivity.PAUSE_ACTION:
                    // This branch only updates the local flag and state and sends no command to
                    // the device.
                    isProjectioningPause = true;
                    projectionPlayControl.setCurrentState(PAUSE_ACTION);

                    break;
            }
        }
    }

    private void initAuto() {
        // The runnable checks for null because unbind can clear the field before the 800 ms delay
        // ends.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrFrameLayout == null) {
                    return;
                }
                ptrFrameLayout.autoRefresh();
            }
        }, 800);
    }

    public void initSmartRefreshLayout() {
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The refresh is completed at once and does not search again or reload the list.
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the offset is 0 and the content is scrolled to its
                // top.
                return mVerticalOffset == 0
                        && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }
}
