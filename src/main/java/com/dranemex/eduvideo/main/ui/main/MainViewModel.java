/*
 * Drives the main screen. It builds the bottom tab lists and their fragments from menu data,
 * handles top-bar click actions, checks for updates, loads an ad and passes bus messages on to the
 * view through the one-shot events in UIChangeObservable. Menu data comes first from the MMKV
 * cache in initCacheData and then from the server in initData. setBottomMenuData builds tabs only
 * once, guarded by isAlreadyLoad, which onDestroy resets along with the lists. The tab lists and
 * fragments are filled in step, one entry per bottom item, so index i means the same tab in each.
 * It also queues an okdownload task and sets JPush state for the signed-in user.
 */
package com.dranemex.eduvideo.main.ui.main;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.bdtj.BuriedPointStatistics;
import com.dranemex.eduvideo.common.RxBusMessage;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.library_base.bus.RxSubscriptions;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.library_base.utils.GsonUtils;
import com.dranemex.eduvideo.main.config.MainConfig;
import com.dranemex.eduvideo.main.ui.choose_subject.ChooseSubjectActivity;
import com.dranemex.eduvideo.mine.view.mine.MineFragment;
import com.dranemex.eduvideo.module_js.view.sms.OpenWebViewActivity;
import com.dranemex.eduvideo.module_js.view.webView.OpenWebFragment;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.bean.main.AdBean;
import com.dranemex.eduvideo.network.bean.main.BottomBean;
import com.dranemex.eduvideo.network.bean.main.CheckAppUpdateBean;
import com.dranemex.eduvideo.network.bean.main.ChildBean;
import com.dranemex.eduvideo.network.bean.main.MainTopAndBottomData;
import com.dranemex.eduvideo.network.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MainViewModel extends BaseViewModel<MainModel> {

    //返回键退出时间
    public long exitTime = 0;

    /**
     * One fragment per bottom menu item, added by initFragment in menu order and cleared in
     * onDestroy.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public ObservableBoolean isHiddenTopBar = new ObservableBoolean(false);

    /**
     * Parallel lists indexed by tab: selected icon, unselected icon, name, and the icon currently
     * shown. Only tab 0 starts out showing its selected icon.
     */
    public final List<String> tabCheckedPic = new ArrayList<>();
    public final List<String> tabNoCheckedPic = new ArrayList<>();
    public final List<String> tabName = new ArrayList<>();
    public final List<String> tabUsePic = new ArrayList<>();

    public int itemId = 0;
    public boolean isClickMsg = false;
    /**
     * Replaced by the saved subject name from AppOpenUtil, or by a non-empty nickname carried by
     * bus message id 1000.
     */
    public ObservableField<String> defaultSubject = new ObservableField<>("选择专业");
    public ObservableInt defaultMsgNum = new ObservableInt(0);

    /**
     * Latest menu data from the cache or the server. Read by the click handler, setBottomMenuData
     * and initFragment, and set to null in onDestroy.
     */
    private MainTopAndBottomData.ResultBean mainPageData;
    /**
     * Bus subscription created in registerRxBus, then disposed and cleared in removeRxBus.
     */
    private Disposable mSubscription;
    private int actionStatus = 2;

    /**
     * Set once the tabs are built, so a second load (server after cache) does not append duplicate
     * tabs and fragments.
     */
    private boolean isAlreadyLoad = false;

    public UIChangeObservable mUc = new UIChangeObservable();

    /**
     * Set to true in setBottomMenuData when a bottom item named 消息 has app_type 1.
     */
    public boolean isSmsActivity = false;

    /**
     * Subject name read in initCacheData and applied again when the server menu arrives in
     * initData.
     */
    private String fname;

    public MainViewModel(@NonNull Application application, MainModel model) {
        super(application, model);
    }



    public void initCacheData() {
        // A missing or empty cached string skips the cache, leaving tab setup to the server reply.
        String json = MMKV.defaultMMKV().getString(MainConfig.KeyConfig.KEY_MAIN_MENU_DATA, null);
        if (!TextUtils.isEmpty(json)) {
            // If the JSON was written by initData, it already holds at most five bottom items,
            // because initData trims before saving.
            mainPageData = GsonUtils.fromLocalJson(json, MainTopAndBottomData.ResultBean.class);
            setBottomMenuData();
        }

        // fname is assigned only here, so initData reapplies a saved subject name only if this
        // method ran first.
        fname=AppOpenUtil.selectFName();
        LogUtils.v("-------专业名："+fname);
        if (!TextUtils.isEmpty(fname)){
            defaultSubject.set(fname);
        }


    }

    @SuppressLint("CheckResult")
    public BindingCommand<String> onClickListener = new BindingCommand<>(action ->
    {
        // The binding passes an action string; any action not listed below does nothing.
        switch (action) {
            case "top_choose_subject":
                startChooseSubjectPage();
                break;
            case "top_msg":
                // Each level is null-checked because the menu data may not be loaded yet;
                // startJsActivity also ignores an empty url.
                if (mainPageData != null && mainPageData.appcommon != null && mainPageData.appcommon.message != null) {
                    startJsActivity(mainPageData.appcommon.message.url);
                }
                break;
            case "top_search":
                //埋点
                BuriedPointStatistics.get(mContext, "10003", "搜索点击量", 1).addParams("from", "首页").execute();
                // The try block covers an empty sou list, where get(0) throws; such exceptions go
                // to CrashReport and the stack trace instead of crashing the click.
                try {
                    if (mainPageData != null && mainPageData.appcommon != null && mainPageData.appcommon.sou != null && !TextUtils.isEmpty(mainPageData.appcommon.sou.get(0).url)) {
                        OpenParamsBean params = new OpenParamsBean();
                        params.setUrl(mainPageData.appcommon.sou.get(0).url);
                        OpenWebViewActivity.open(mContext, params);
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                    e.printStackTrace();
                }
                break;
            case "top_qr":
                // With camera permission, the view is told through QRLoading; otherwise permission
                // is only requested, and nothing is signalled after it is granted, so the user has
                // to tap again.
                if (PermissionUtils.isGranted("CAMERA")) {
                    mUc.QRLoading.setValue(true);
                } else {
                    PermissionUtils.permission("CAMERA").request();
                }
                break;
        }
    });


    /**
     * Called by both the top_choose_subject click and bus message id 1003. It opens
     * ChooseSubjectActivity with an empty Bundle and records a statistics event.
     */
    public void startChooseSubjectPage() {
        startActivity(ChooseSubjectActivity.class, new Bundle());
        //埋点
        BuriedPointStatistics.get(mContext, "10001", "切换专业点击量", 1).addParams("from", "首页主页推荐模块").execute();
    }


    private void startJsActivity(String url) {
        // Returns without opening anything for a null or empty url.
        if (TextUtils.isEmpty(url)) return;
        OpenParamsBean params = new OpenParamsBean();
        params.setUrl(url);
        OpenWebViewActivity.open(mContext, params);
    }

    @Override
    public void onRetryBtnClick(int currentState) {
        super.onRetryBtnClick(currentState);
    }

    public void getAdData() {
        // The request params are fixed, and category_ids is added only when the saved subject id
        // is positive. For example, fid 12 adds category_ids=12, while fid 0 leaves it out. A
        // result is posted to getAdDataSuccess; failures are ignored.
        Map<String, String> params = new HashMap<>();
        params.put("app_id", "1");
        params.put("type", "1");
        params.put("agency_id", "2");
        int fid=AppOpenUtil.selectFid();
        if (fid>0)
        params.put("category_ids",""+fid);
        model.getAdData(params, new OkHttpCallBack<AdBean.ResultBean>() {
            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(AdBean.ResultBean data) {
                mUc.getAdDataSuccess.setValue(data);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });

    }


    /**
     * 获取首页底部菜单数据，进入首次菜单
     */
    public void initData() {
        // setApiBaseUrl returns before its request completes, and nothing here waits for it before
        // the menu request is sent.
        model.setApiBaseUrl();

        model.getMainMenuData(new OkHttpCallBack<MainTopAndBottomData.ResultBean>() {
            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(MainTopAndBottomData.ResultBean data) {
                if (data != null) {
                    // Reapplying fname here keeps the saved subject name shown once the server
                    // reply arrives.
                    if (!TextUtils.isEmpty(fname)){
                        defaultSubject.set(fname);
                    }
                    if (data.appcommon != null && data.appcommon.bottom != null) {

                        // More than five bottom items are cut to the first three plus the last
                        // two. For example, seven items at indexes 0 to 6 keep 0, 1, 2, 5 and 6,
                        // so the original last item stays last and initFragment turns it into
                        // MineFragment.
                        if (data.appcommon.bottom.size() > 5) {
                            // The kept items are copied into a new list before clear, because
                            // subList views share storage with the list being cleared.
                            List<BottomBean> bb = new ArrayList<>(data.appcommon.bottom.subList(0, 3));
                            bb.addAll(data.appcommon.bottom.subList(data.appcommon.bottom.size() - 2, data.appcommon.bottom.size()));
                            data.appcommon.bottom.clear();
                            data.appcommon.bottom.addAll(bb);
                        }

                        // Only data with a bottom list is cached, and it is saved after trimming,
                        // so the next initCacheData gets the trimmed menu.
                        MMKV.defaultMMKV().putString(MainConfig.KeyConfig.KEY_MAIN_MENU_DATA, GsonUtils.toJson(data));
                    }
                }
                // mainPageData is replaced even by null data, but setBottomMenuData adds nothing
                // if tabs were already built from the cache.
                mainPageData = data;
                setBottomMenuData();
                // Only success closes the loading state; the failure path calls showContent
                // instead.
                mUc.closeLoading.setValue(true);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures with code 9999 show no toast, but every failure still switches the page
                // to its content state.
                if (code != 9999) {
                    showToast(msg);
                }
                showContent();
            }
        });


        // The update check and the ad request start right away, alongside the menu request, not
        // after it.
        checkUpdate(false);

        getAdData();

    }

    /**
     * 检查更新
     *
     * @param hintTip 是否显示toast提示信息
     */
    public void checkUpdate(boolean hintTip) {
        String version = AppUtils.getAppVersionName();
        // The request sends the current version name with type 1; the reply's update_status
        // decides what happens next.
        Map<String, String> map = new HashMap<>();
        map.put("version", version);
        map.put("type", "1");
        model.checkAppUpdate(map, new OkHttpCallBack<CheckAppUpdateBean>() {
            @Override
            public void onSuccess(CheckAppUpdateBean data) {
                if (data.getResult() != null) {
                    // Only status "1" shows the update dialog. Any other status, including null,
                    // stores false under key_must_update and shows a toast only when hintTip is
                    // true. A null result does nothing.
                    if ("1".equals(data.getResult().getUpdate_status())) {
                        mUc.showAppUpdateDialog.setValue(data.getResult());
                    } else {
                        MMKV.defaultMMKV().putBoolean("key_must_update", false);
                        LogUtil.v("不需要更新");
                        if (hintTip) {
                            showToast("已经是最新版本");
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (hintTip) {
                    getAdData();
                }
            }
        });
    }



    /**
     * 配置底部菜单
     */
    private void setBottomMenuData() {
        Logger.v("加载底部菜单");
        // Returns early when data is incomplete or tabs already exist, so a second call (cache
        // first, then server) adds nothing.
        if (mainPageData == null || mainPageData.appcommon == null || mainPageData.appcommon.bottom == null || isAlreadyLoad) {
            return;
        }
        isAlreadyLoad = true;
        List<BottomBean> bottom = mainPageData.appcommon.bottom;
        // Each bottom item appends one entry to each of the four lists, keeping them the same
        // length and order as the bottom list.
        for (int i = 0; i < bottom.size(); i++) {
            //检测消息版块是否为原生消息页
            if ("消息".equals(bottom.get(i).name) && bottom.get(i).app_type == 1) {
                isSmsActivity = true;
            }
            tabCheckedPic.add(mainPageData.appcommon.bottom.get(i).redThumb);
            tabNoCheckedPic.add(mainPageData.appcommon.bottom.get(i).thumb);
            tabName.add(mainPageData.appcommon.bottom.get(i).name);
            // Only index 0 starts with its selected icon; every other tab starts unselected.
            if (i == 0) {
                tabUsePic.add(tabCheckedPic.get(i));
            } else {
                tabUsePic.add(tabNoCheckedPic.get(i));
            }
        }
        // Fragments are built after the lists are filled, and then the view is signalled to set up
        // its tab switching from them.
        initFragment();
        mUc.initViewPagerSwitchEvent.setValue(true);

    }


    /**
     * One-shot events the view observes for tab setup, the update dialog, QR start, closing the
     * loading state, ad data and page turning.
     */
    public static class UIChangeObservable {

        public SingleLiveEvent<Boolean> initViewPagerSwitchEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<CheckAppUpdateBean.ResultBean> showAppUpdateDialog = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> QRLoading = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> closeLoading = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> signOk = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> isSign = new SingleLiveEvent<>();//签到弹窗
        public SingleLiveEvent<AdBean.ResultBean> getAdDataSuccess = new SingleLiveEvent<>();//广告弹窗

        /**
         * Carries 1 for bus message id 1002 and 0 for id 1005.
         */
        public SingleLiveEvent<Integer> turningPage = new SingleLiveEvent<>();

    }


    public void downApkUpdate(String versionCode, File savePath) {
        // The saved file name is a fixed prefix, then the current version name, then .apk.
        String appName = "筑龙学社" + AppUtils.getAppVersionName() + ".apk";
        // The task saves into savePath at priority 10, reports progress at most every 30 ms, and
        // downloads again even if a finished copy exists. The listener callbacks before taskEnd
        // only log.
        new DownloadTask.Builder("https://cdn.llscdn.com/yy/files/tkzpx40x-lls-LLS-5.7-785-20171108-111118.apk", savePath)
                .setFilename(appName)
                // the minimal interval millisecond for callback progress
                .setMinIntervalMillisCallbackProcess(30)
                // do re-download even if the task has already been completed in the past.
                .setPassIfAlreadyCompleted(false)
                .setPriority(10)
                .build()
                .enqueue(new DownloadListener4WithSpeed() {
                    @Override
                    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info,
                                          boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                        Logger.v("okDownload" + "infoReady: ");
                    }

                    @Override
                    public void progressBlock(@NonNull DownloadTask task, int blockIndex,
                                              long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {
                        Logger.v("okDownload" + "progressBlock: ");
                    }

                    @Override
                    public void taskStart(@NonNull DownloadTask task) {
                        Logger.v("okDownload" + "taskStart: " + task.getId());
                    }

                    @Override
                    public void connectStart(@NonNull DownloadTask task,
                                             int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
                        Logger.v("okDownload" + "connectStart: ");
                    }

                    @Override
                    public void connectEnd(@NonNull DownloadTask task, int blockIndex,
                                           int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                        Logger.v("okDownload" + "connectEnd: ");
                    }

                    @Override
                    public void progress(@NonNull DownloadTask task, long currentOffset,
                                         @NonNull SpeedCalculator taskSpeed) {
                        Logger.v("okDownload" + "progress: " + taskSpeed.speed());

                    }


                    @Override
                    public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info,
                                         @NonNull SpeedCalculator blockSpeed) {
                        Logger.v("okDownload" + "blockEnd: ");
                    }

                    @Override
                    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                                        @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {

                        final BreakpointInfo info = task.getInfo();
                        // Without breakpoint info there is nothing to measure, so the callback
                        // returns.
                        if (info == null) return;
                        final long total = info.getTotalOffset();
                        final long length = info.getTotalLength();

                        // Percent is the downloaded offset divided by the total length, times 100;
                        // for example, 512 of 2048 bytes gives 25. It is printed as an int, along
                        // with whether the task ended as CANCELED.
                        final float percent = (total / (float) length) * 100f;
                        System.out.println((int) percent);
                        System.out.println(cause == EndCause.CANCELED);

                    }
                });
    }


    /**
     * Requires mainPageData with a non-null bottom list; setBottomMenuData checks this before
     * calling. Each bottom item gets its index stored and one fragment appended, in order.
     */
    public void initFragment() {
        Logger.v("initFragment");
        List<BottomBean> bottom = mainPageData.appcommon.bottom;
        for (int i = 0; i < bottom.size(); i++) {
            bottom.get(i).setIndex(i);
            Fragment fragment;
            // The last item always becomes MineFragment, and every other item becomes an
            // OpenWebFragment that receives its BottomBean as the serializable "params" argument.
            // Five items give four web fragments and one MineFragment; a single item gives only
            // MineFragment.
            if (i == bottom.size() - 1) {
                fragment = new MineFragment(); //最后一个为我的页面
            } else {
                fragment = new OpenWebFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("params", bottom.get(i));
                fragment.setArguments(bundle);
            }
            fragments.add(fragment);
        }
    }


    @Override
    public void registerRxBus() {
        // Listens for RxBusMessage on the main thread. Id 1000 with a ChildBean sets the subject
        // from its non-empty nickname; 1002 and 1005 turn the page to 1 and 0; 1003 opens the
        // subject picker; other ids are ignored.
        mSubscription = RxBus.getDefault().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    if (message.getId() == 1000) {
                        if (message.getMessage() instanceof ChildBean) {
                            ChildBean data = (ChildBean) message.getMessage();
                            if (!TextUtils.isEmpty(data.nickname)) defaultSubject.set(data.nickname);
                        }

                    } else if (message.getId() == 1002) {
                        mUc.turningPage.setValue(1);
                    } else if (message.getId() == 1005) {
                        mUc.turningPage.setValue(0);
                    } else if (message.getId() == 1003) {
                        startChooseSubjectPage();
                    }

                });
        // Also registering with RxSubscriptions lets removeRxBus take the subscription out again.
        RxSubscriptions.add(mSubscription);
    }

    @Override
    public void removeRxBus() {
        // A null or already disposed subscription is left untouched; only a live one is
        // unregistered, disposed and cleared.
        if (mSubscription != null) {
            if (!mSubscription.isDisposed()) {
                RxSubscriptions.remove(mSubscription);
                mSubscription.dispose();
                mSubscription = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Resetting the guard and emptying every tab list and the fragments lets a later
        // setBottomMenuData call rebuild them from scratch.
        isAlreadyLoad = false;
        tabCheckedPic.clear();
        tabUsePic.clear();
        fragments.clear();
        tabNoCheckedPic.clear();
        tabName.clear();
        mainPageData = null;
        super.onDestroy();
    }



    /**
     * 极光推送，基础设置
     */
    public void initPushState() {
        // Push setup depends on whether a user id is saved. Without one, a running push service is
        // stopped. Any exception here is sent to CrashReport and logged instead of being thrown.
        try {
            String userId = AppOpenUtil.selectUserId();
            if (!TextUtils.isEmpty(userId)) {
                //恢复推送
                if (JPushInterface.isPushStopped(getApplication())) {
                    JPushInterface.resumePush(getApplication());
                }
                //调试模式
                if (AppUtils.isAppDebug()) {
                    JPushInterface.setDebugMode(true);
                }
                //设置别名
                int TAG = new Random().nextInt(9999);
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    public void run() {
                        JPushInterface.setAlias(getApplication(), TAG, userId);
                    }
                }, 1000);
            } else if (!JPushInterface.isPushStopped(getApplication())) {
                JPushInterface.stopPush(getApplication());
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            Logger.e("极光Error：" + e.getMessage());
        }

    }
}
