/*
 * Hosts the app's home screen: a view pager of fragments driven by a bottom navigation bar, plus
 * the start-up work around it. The view model publishes events (pager ready, ad loaded, page turn,
 * loading closed, update result), and the observers registered in initViewObservable turn them
 * into UI: building tabs, showing an ad dialog, syncing a web cookie and showing forced or
 * optional update prompts. MMKV holds state shared across launches: a forced-update flag, the last
 * time the optional prompt was shown, a check-now flag and download history per version. Incoming
 * "params" extras choose the starting tab.
 */
package com.dranemex.eduvideo.main.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.bdtj.BuriedPointStatistics;
import com.dranemex.eduvideo.common.download.MyDownFileBean;
import com.dranemex.eduvideo.common.download.service.DownloadService;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.common.views.dialog.AlertDialog;
import com.dranemex.eduvideo.databinding.MainActivityMainBinding;
import com.dranemex.eduvideo.library_base.bus.RxSubscriptions;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.library_base.utils.BottomNavigationViewHelper;
import com.dranemex.eduvideo.library_base.utils.GsonUtils;
import com.dranemex.eduvideo.library_base.utils.MaterialDialogUtils;
import com.dranemex.eduvideo.main.adapter.MainPageAdapter;
import com.dranemex.eduvideo.main.application.MainViewModelFactory;
import com.dranemex.eduvideo.module_js.view.sms.OpenWebViewActivity;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.bean.main.AdBean;
import com.dranemex.eduvideo.network.bean.main.CheckAppUpdateBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

public class MainActivity extends BaseActivity<MainActivityMainBinding, MainViewModel> {
    /**
     * Storage-permission explanation dialog, built once in showPermissionDialog and reused on
     * later calls.
     */
    private MaterialDialog dialog;
    /**
     * Body text view of the permission dialog; only assigned while that dialog is built.
     */
    private TextView dialogContent;
    /**
     * Optional update prompt. The ad observer checks it so an ad is not shown over a visible
     * prompt.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog mAdDialog;
    /**
     * Holds the most recently built forced-update dialog so onDestroy can dismiss it.
     */
    private AlertDialog mustUpdateDialog;
    private MainPageAdapter mainPageAdapter;
    /**
     * Becomes true after the first closeLoading(true) event. From then on onResume re-checks the
     * subject id on each resume.
     */
    private Boolean isLoadSuccess=false;
    /**
     * Latest ad accepted by the observer. The ad image click handler reads this field, not the
     * bean captured when the dialog was built, so a reused dialog follows the newest link.
     */
    private AdBean.ResultBean mAdData;
    /**
     * Update-prompt layout, inflated once by initUpdateView and passed as the content of
     * mAlertDialog.
     */
    private View mainUpdateAppDialog;
    OpenParamsBean mData;
    /**
     * Image view inside adView that Glide loads the ad picture into each time the ad dialog is
     * shown.
     */
    private ImageView ivAd;
    private View adView;

    /**
     * Starts this screen, optionally carrying an OpenParamsBean under "params", which initParam or
     * onNewIntent read back to pick the starting tab. FLAG_ACTIVITY_NEW_TASK lets callers start it
     * from a context that is not an activity.
     */
    public static void open(Context from, OpenParamsBean openData) {
        Intent intent = new Intent(from, MainActivity.class);
        if (openData != null) {
            intent.putExtra("params", openData);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }



    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Builds the view model through the app's factory with a new MainModel, scoped to this
     * activity by ViewModelProvider.
     */
    @Override
    public MainViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getApplication(), new MainModel());
        return new ViewModelProvider(this, factory).get(MainViewModel.class);
    }


    /**
     * Creates a single "fid" cookie holding msg and writes it into the WebView CookieManager for
     * the site's host. CookieSyncManager is created and synced after each write so the value is
     * stored on older WebView versions that need an explicit sync.
     */
    public void setCookies(Context context, String msg) {
        Logger.v("设置cookie：" + msg);
        List<okhttp3.Cookie> cookies = new ArrayList<>();
        // okhttp3.Cookie.toString() renders the name, value, domain and path in Set-Cookie form,
        // which is the format CookieManager.setCookie accepts.
        okhttp3.Cookie cookie = new okhttp3.Cookie.Builder().name("fid").value(msg).domain("m.site.example").path("/").build();
        cookies.add(cookie);
        CookieManager mgr = CookieManager.getInstance();
        CookieSyncManager.createInstance(context);
        mgr.setAcceptCookie(true);
        if (!cookies.isEmpty()) {
            for (okhttp3.Cookie coo : cookies) {
                mgr.setCookie("m.site.example", coo.toString());
                CookieSyncManager.getInstance().sync();
            }
        }

    }


    /**
     * Handles a later launch of this already-running activity. It reads "params" from the new
     * intent and, when its other field is a whole number below the fragment count, switches the
     * pager to that page. Example: other "2" with four fragments selects page 2, while "7" is
     * ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                mData = (OpenParamsBean) extras.getSerializable("params");
                if (mData != null) {
                    String other = mData.getOther();
                    if (!TextUtils.isEmpty(other)) {
                        // Only plain integer text reaches parseInt, so values such as "abc" or
                        // "1.5" are skipped instead of throwing NumberFormatException.
                        if (RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", other))
                        {
                            int item = Integer.parseInt(other);
                            if (item < viewModel.fragments.size())
                                binding.viewPager.setCurrentItem(item);
                        }

                    }
                }
            }
        }
    }



    /**
     * Same tab selection as onNewIntent, applied to the intent that first created the activity. It
     * also clears the stored WeChat bean in AppInfoUtil on each creation.
     */
    @Override
    public void initParam() {
        super.initParam();
        AppInfoUtil.getInstance().setWxBean(null);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                mData = (OpenParamsBean) extras.getSerializable("params");
                if (mData != null) {
                    String other = mData.getOther();
                    if (!TextUtils.isEmpty(other)) {
                        if (RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", other))
                        {
                            int item = Integer.parseInt(other);
                            if (item < viewModel.fragments.size())
                                binding.viewPager.setCurrentItem(item);
                        }

                    }
                }
            }
        }
    }

    /**
     * Start-up sequence: prepare the update layout, close every other activity so this screen is
     * the only one left, tag crash reports with the user id, and block use with the forced-update
     * dialog when offline and an earlier check marked the update as mandatory. It then inflates
     * the ad view and asks the view model to load push state, cached data and fresh data. The app
     * icon badge count is reset to zero.
     */
    @Override
    public void initData() {
        initUpdateView();
        ActivityUtils.finishAllActivitiesExceptNewest();

        if (!TextUtils.isEmpty(AppOpenUtil.selectUserId())){
            Bugly.setUserId(getApplicationContext(),AppOpenUtil.selectUserId());
        }

        // The forced flag persists across launches. Without a network the check cannot run again,
        // so the stored flag alone decides, and the default store link is used because no download
        // URL is available offline.
        if (!NetworkUtils.isConnected() && MMKV.defaultMMKV().getBoolean("key_must_update",false)){
            updateAppMust("http://a.app.qq.com/o/simple.jsp?pkgname=com.dranemex.eduvideo");
        }

        // The ad view is inflated once here and reused by showAdDialog, which also relies on ivAd
        // being set already.
        adView = LayoutInflater.from(this).inflate(R.layout.item_ad_dialog_layout,null,false);
        ivAd = adView.findViewById(R.id.iv_ad);


        viewModel.initPushState();
        viewModel.initCacheData();
        viewModel.initData();

        JPushInterface.setBadgeNumber(this, 0);

    }
    /**
     * Inflates the update-prompt layout only on the first call. It underlines the cancel label and
     * makes the message scrollable so long release notes fit.
     */
    private void initUpdateView() {
        if (mainUpdateAppDialog == null) {
            mainUpdateAppDialog = LayoutInflater.from(this).inflate(R.layout.main_update_app_dialog, null);
            TextView cancelView = mainUpdateAppDialog.findViewById(R.id.cancel);
            cancelView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            cancelView.getPaint().setAntiAlias(true);
            TextView dialog_message = mainUpdateAppDialog.findViewById(R.id.dialog_message);
            dialog_message.setMovementMethod(ScrollingMovementMethod.getInstance());

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(null, persistentState);
    }

    /**
     * 数据回调观察者模式
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The pager and tab listener are only built once the view model reports that fragments and
        // tab data are ready.
        viewModel.mUc.initViewPagerSwitchEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean){
                    initViewPager();
                    initTabListener();
                }
            }
        });


        viewModel.mUc.getAdDataSuccess.observe(this, new Observer<AdBean.ResultBean>() {
            @Override
            public void onChanged(AdBean.ResultBean resultBean) {
                // Only ads with status "2" and a non-empty image URL are shown. They are skipped
                // while the update prompt is visible, so the two dialogs do not stack.
                if (resultBean != null && "2".equals(resultBean.getStatus())) {
                    if (!TextUtils.isEmpty(resultBean.getPhone_img())) {
                        mAdData = resultBean;
                        if (mAlertDialog == null || !mAlertDialog.isShowing()) {
                            showAdDialog(resultBean);
                        }
                    }
                }
            }
        });

        // Lets the view model move the bottom bar, which in turn moves the pager through
        // setupWithViewPager.
        viewModel.mUc.turningPage.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer pagePosition) {
                binding.bottomView.setCurrentItem(pagePosition);
            }
        });

        // On the first true value with no saved subject id (-1), this opens the subject chooser
        // once. Later true values only refresh the cookie. After this point onResume repeats the
        // same check.
        viewModel.mUc.closeLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                if (flag) {
                    int subjectId = AppOpenUtil.selectFid();
                    if (subjectId != -1) {
                        setCookies(MainActivity.this, subjectId + "");
                    } else {
                        if (!isLoadSuccess){
                            viewModel.startChooseSubjectPage();
                        }
                    }
                    isLoadSuccess = flag;
                }
            }

        });
        // is_upgrade "1" means mandatory. The flag is persisted so an offline start still blocks
        // use, and the dialog opens the returned APK URL, or the default store link when none is
        // given. Any other value clears the flag and falls through to the throttled optional
        // prompt.
        viewModel.mUc.showAppUpdateDialog.observe(this, new Observer<CheckAppUpdateBean.ResultBean>() {
            @Override
            public void onChanged(CheckAppUpdateBean.ResultBean result) {
                if (TextUtils.equals(result.getIs_upgrade(), "1")) {
                    MMKV.defaultMMKV().putBoolean("key_must_update", true);
                    String apkDownload = result.getApk_download();
                    if (!TextUtils.isEmpty(apkDownload)) {
                        updateAppMust(apkDownload);
                    } else {
                        updateAppMust("http://a.app.qq.com/o/simple.jsp?pkgname=com.dranemex.eduvideo");
                    }
                } else {
                    MMKV.defaultMMKV().putBoolean("key_must_update", false);
                    //条件不满足普通升级
                    initDownloadNewVision(result);
                }
            }
        });
    }

    /**
     * Explains why storage access is needed before requesting it. The dialog and its listeners are
     * created only on the first call, so later calls reuse the bean captured then. On API 30 and
     * above, a grant opens the all-files-access settings page and starts no download. Below that,
     * STORAGE is requested again and the download starts on grant.
     */
    private void showPermissionDialog(CheckAppUpdateBean.ResultBean bean) {
        if (dialog==null){
            View view = LinearLayout.inflate(this, R.layout.dialog_item_ok_cancle, null);
            dialog = MaterialDialogUtils.showCustomDialog(this, view, true);
            TextView tv_title = view.findViewById(R.id.tv_title);

            tv_title.setText("申请权限");

            dialogContent = view.findViewById(R.id.tv_content);
            dialogContent.setText("从需要申请手机存储权限，用于在添加、制作、上传、发布、分享、下载、搜索、更换头像、应用更新等场景中读取和写入相册和文件内容");

            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_cancel.setText("拒绝");
            tv_cancel.setOnClickListener(v -> dialog.dismiss());

            TextView tv_ok = view.findViewById(R.id.tv_ok);
            tv_ok.setText("同意");
            tv_ok.setOnClickListener(v -> {
                dialog.dismiss();
                // The forced-update flag is cleared as soon as the user agrees, before the
                // permission result is known.
                MMKV.defaultMMKV().putBoolean("key_must_update",false);
                PermissionUtils.permission("STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    startActivity(intent);
                                } else {
                                    PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                                        @Override
                                        public void onGranted() {
                                            startDownApk(bean);
                                        }
                                        @Override
                                        public void onDenied() {
                                            viewModel.showToast("您拒绝了存储的一些权限，如果您需要使用该功能请在设置中授权！");
                                            // Resetting the last-shown time to 0 makes
                                            // initDownloadNewVision show the update prompt again
                                            // on the next check, without waiting 8 hours.
                                            MMKV.defaultMMKV().putLong(BaseConfig.KeyConfig.KEY_MAIN_APP_UPDATE_DIALOG_SHOW_TIME, 0);

                                        }
                                    }).request();
                                }
                            }
                            @Override
                            public void onDenied() {
                                viewModel.showToast("您拒绝了存储的一些权限，如果您需要使用该功能请在设置中授权！");
                                MMKV.defaultMMKV().putLong(BaseConfig.KeyConfig.KEY_MAIN_APP_UPDATE_DIALOG_SHOW_TIME, 0);
                            }
                        }).request();
            });
        }
        dialog.show();
    }

    /**
     * Binds the view model's fragments to the pager and builds one bottom-bar entry per tab name.
     * A "消息" tab gets id 999, a "我的" tab gets id 1000, and every other tab uses its index.
     * Example: tabs [首页, 课程, 消息, 我的] give ids 0, 1, 999, 1000, which initTabListener and onResume
     * rely on.
     */
    public void initViewPager() {
        mainPageAdapter = new MainPageAdapter(getSupportFragmentManager(), 0);
        mainPageAdapter.setData(viewModel.fragments);
        // Keeps up to four pages on each side alive, so with five or fewer tabs no fragment is
        // destroyed when switching.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setAdapter(mainPageAdapter);

        binding.bottomView.enableItemShiftingMode(false);
        binding.bottomView.enableAnimation(false);
        binding.bottomView.enableShiftingMode(false);

        // Null tint keeps the icons' own colours, which replaceItemImage swaps between checked and
        // unchecked pictures.
        binding.bottomView.setItemIconTintList(null);
        binding.bottomView.setItemTextAppearanceActive(R.style.main_bottom_selected_text);
        binding.bottomView.setItemTextAppearanceInactive(R.style.main_bottom_normal_text);
        binding.bottomView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        for (int i = 0; i < viewModel.tabName.size(); i++) {
            // The size check stops adding entries once the menu already holds five.
            if (binding.bottomView.getMenu().size() < 5) {
                if (viewModel.tabName.get(i).contains("消息")) {
                    binding.bottomView.getMenu().add(0, 999, 999, viewModel.tabName.get(i));
                    binding.bottomView.getMenu().getItem(i).setIcon(R.drawable.main_bottom_nav_home);
                } else if (viewModel.tabName.get(i).contains("我的")) {
                    binding.bottomView.getMenu().add(0, 1000, 1000, viewModel.tabName.get(i));
                    binding.bottomView.getMenu().getItem(i).setIcon(R.drawable.main_bottom_nav_home);
                } else {
                    binding.bottomView.getMenu().add(0, i, i, viewModel.tabName.get(i));
                    binding.bottomView.getMenu().getItem(i).setIcon(R.drawable.main_bottom_nav_home);
                }
            }
        }

        // The first child is the bottom bar's menu view. Each item is looked up by every id the
        // tab loop can assign (0 to 4, 999, 1000) so none shows the long-press label.
        View view = binding.bottomView.getChildAt(0);
        if (view != null) {
            View item = view.findViewById(0);
            clearToast(item);

            item = view.findViewById(1);
            clearToast(item);

            item = view.findViewById(2);
            clearToast(item);


            item = view.findViewById(3);
            clearToast(item);


            item = view.findViewById(4);
            clearToast(item);

            item = view.findViewById(999);
            clearToast(item);

            item = view.findViewById(1000);
            clearToast(item);
        }
        // Must run after the menu is filled, so each entry is tied to its pager page.
        binding.bottomView.setupWithViewPager(binding.viewPager);

        //加载图标切换
        BottomNavigationViewHelper.replaceItemImage(binding.bottomView, viewModel.tabUsePic);
    }

    /**
     * Consuming the long click stops the bar from showing the label popup. A null view, for an id
     * not present, is skipped.
     */
    private void clearToast(View view) {
        if (view != null)
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    //去掉底部导航长按显示文字
                    return true;
                }
            });
    }

    /**
     * On each tab tap this logs a statistics event for known ids, records the selection in the
     * view model, recolours the icons and hides the top bar only for the 1000 tab. Returning true
     * lets the bar mark the item as selected.
     */
    public void initTabListener() {
        binding.bottomView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                //统计点击次数
                Logger.v("tabName:" + item.getTitle());
                switch (item.getItemId()) {
                    case 0:
                        BuriedPointStatistics.get(getApplicationContext(), "10080", "点击首页Tab-" + item.getTitle(), 1).execute();
                        break;
                    case 1:
                        BuriedPointStatistics.get(getApplicationContext(), "10081", "点击首页Tab-" + item.getTitle(), 1).execute();
                        break;
                    case 2:
                        BuriedPointStatistics.get(getApplicationContext(), "10082", "点击首页Tab-" + item.getTitle(), 1).execute();
                        break;
                    case 3:
                        BuriedPointStatistics.get(getApplicationContext(), "10083", "点击首页Tab-" + item.getTitle(), 1).execute();
                        break;
                    case 1000:
                        // 我的
                        BuriedPointStatistics.get(getApplicationContext(), "10084", "点击首页Tab-" + item.getTitle(), 1).execute();
                        break;
                    default:
                        break;
                }

                // When a message tab tap happens while isSmsActivity is set, itemId keeps the
                // previous tab and only isClickMsg is raised. onResume later uses that flag to
                // move the bar back to the previous tab.
                if (item.getItemId() == 999 && viewModel.isSmsActivity) {
                    viewModel.isClickMsg = true;
                } else
                    viewModel.itemId = item.getItemId();

                // Every index except the last is checked when it equals itemId, or when itemId is
                // 999 and its name contains "消息". The last index is checked only for itemId 1000.
                // Example: four tabs and itemId 1 check index 1 only, while itemId 1000 checks
                // index 3 only.
                for (int i = 0; i < viewModel.tabUsePic.size(); i++) {
                    if (i < viewModel.tabUsePic.size() - 1) {
                        if (i == viewModel.itemId || (viewModel.itemId == 999 && viewModel.tabName.get(i).contains("消息"))) {
                            viewModel.tabUsePic.set(i, viewModel.tabCheckedPic.get(i));
                        } else {
                            viewModel.tabUsePic.set(i, viewModel.tabNoCheckedPic.get(i));
                        }
                    } else {
                        if (1000 == viewModel.itemId) {
                            viewModel.tabUsePic.set(i, viewModel.tabCheckedPic.get(i));
                        } else {
                            viewModel.tabUsePic.set(i, viewModel.tabNoCheckedPic.get(i));
                        }
                    }
                }

                BottomNavigationViewHelper.replaceItemImage(binding.bottomView, viewModel.tabUsePic);
                if (1000 == item.getItemId()) {
                    viewModel.isHiddenTopBar.set(true);
                } else {
                    viewModel.isHiddenTopBar.set(false);
                }

                return true;
            }
        });
    }


    /**
     * Asks the view model to show its content state each time the activity comes back from being
     * stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        viewModel.showContent();
    }

    /**
     * After loading has finished, each resume either refreshes the subject cookie or opens the
     * subject chooser when no subject is saved. Exceptions from this block are reported to the
     * crash reporter instead of ending onResume, so the update check below still runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (isLoadSuccess) {

                int subjectId = AppOpenUtil.selectFid();
                if (subjectId != -1) {
                    setCookies(this, subjectId + "");
                } else {
                    if (viewModel != null) {
                        viewModel.startChooseSubjectPage();
                    }
                }
            }

            // Moves the bar back after a message tab tap, as set in initTabListener. Ids below 5
            // are direct indices, 999 maps to the second-to-last fragment and anything else to the
            // last. Example: four fragments and itemId 999 select item 2.
            if (viewModel != null && viewModel.isClickMsg) {
                viewModel.isClickMsg = false;
                if (viewModel.itemId < 5) {
                    binding.bottomView.setCurrentItem(viewModel.itemId);
                } else if (viewModel.itemId == 999) {
                    binding.bottomView.setCurrentItem(viewModel.fragments.size() - 2);
                } else {
                    binding.bottomView.setCurrentItem(viewModel.fragments.size() - 1);
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }

        //标记需要立即检查更新时，检查更新
        if (MMKV.defaultMMKV().getBoolean(BaseConfig.KeyConfig.KEY_MAIN_APP_UPDATE_DIALOG_CHECK_NOW,false)){
            viewModel.checkUpdate(true);
            MMKV.defaultMMKV().putBoolean(BaseConfig.KeyConfig.KEY_MAIN_APP_UPDATE_DIALOG_CHECK_NOW,false);
        }
    }

    /**
     * Back needs two presses within 3000 ms to leave. Example: a first press at 10 000 ms stores
     * 10 000 and shows the toast, and a second at 12 000 ms (gap 2000) calls onBackPressed. Any
     * other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (System.currentTimeMillis() - viewModel.exitTime > 3000) {
                viewModel.showToast("再按一次关闭程序");
                viewModel.exitTime = System.currentTimeMillis();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Finishes this activity instead of using the default back behaviour.
        finishAfterTransition();
    }

    /**
     * 强制更新，带跳转地址到应用商店
     */
    private void updateAppMust(String url) {
        // A new non-cancelable dialog is built on each call. Its only button opens the given URL
        // with ACTION_VIEW and then exits the app, so the app cannot be used until it is updated.
        mustUpdateDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_only_ok)
                .setText(R.id.dialog_title, "友情提示")
                .setText(R.id.ok, "立即升级")
                .setText(R.id.dialog_message, "因系统升级需更新APP才可以继续使用")
                .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //强制跳转到应用商店APP
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        //主动退出APP
                        AppUtils.exitApp();
                    }
                })
                .setCancelable(false)
                .show();
    }


    /**
     * 第一次展现升级提示
     * 距上次提示8小时以上再次提示
     */
    private void initDownloadNewVision(CheckAppUpdateBean.ResultBean result) {
        // Without a download URL there is nothing to offer, so the optional prompt is skipped
        // entirely.
        if (result == null || TextUtils.isEmpty(result.getApk_download())) {
            return;
        }
        long lastShowTime = MMKV.defaultMMKV().getLong(BaseConfig.KeyConfig.KEY_MAIN_APP_UPDATE_DIALOG_SHOW_TIME, 0);
        int delt = 0;
        // A stored time of 0 means never shown, or reset after a permission denial. Otherwise the
        // span to now is taken in whole hours. Example: last shown 9 hours ago gives 9 and the
        // prompt shows again, while 3 hours ago gives 3 and it stays hidden.
        if (lastShowTime > 0) {
            delt = Math.abs((int) TimeUtils.getTimeSpanByNow(lastShowTime, TimeConstants.HOUR));
        }
        Logger.v("当前时间时间差：" + delt);
        if (lastShowTime == 0 || delt >= 8) {
            if (mainUpdateAppDialog == null) {
                initUpdateView();
            }
            String message;
            if (!TextUtils.isEmpty(result.getContent())) {
                message = result.getContent();
            } else {
                message = "有新版本发布了，现在去下载？";
            }
            // The show time is saved before the dialog appears, so the 8-hour window counts from
            // this display.
            MMKV.defaultMMKV().
                    putLong(BaseConfig.KeyConfig.KEY_MAIN_APP_UPDATE_DIALOG_SHOW_TIME, TimeUtils.getNowMills());
            // The prompt is built once with the message and result of its first display. Later
            // displays reuse that dialog, and its listeners keep the first result.
            if (mAlertDialog == null) {
                mAlertDialog = new AlertDialog.Builder(this)
                        .setContentView(mainUpdateAppDialog)
                        .setText(R.id.dialog_message, message)
                        .setOnClickLisenter(R.id.cancel, v -> {
                            if (mAlertDialog != null) {
                                mAlertDialog.dismiss();
                                viewModel.showToast(1, "设置页面提供手动更新");
                            }
                        })
                        .setOnClickLisenter(R.id.ok, v -> {
                            // Below API 23 storage permission is granted at install, so the
                            // download starts directly. From API 23 on, a missing
                            // WRITE_EXTERNAL_STORAGE permission routes through the explanation
                            // dialog first.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                startDownApk(result);
                            } else {
                                if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    startDownApk(result);
                                } else {
                                    //先展示权限说明弹窗
                                    showPermissionDialog(result);
                                }
                            }
                        }).show();
            } else {
                mAlertDialog.show();
                LogUtils.v("已经有弹窗了");
            }
            if (mAlertDialog != null)
                mAlertDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Dismisses the update prompt, then reuses an APK already downloaded for this version if its
     * recorded path exists. Otherwise it starts DownloadService with a new download record and
     * saves that record under a key made of the history prefix plus the version. Any exception is
     * logged and no download starts.
     */
    final void startDownApk(CheckAppUpdateBean.ResultBean result) {
        try {
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
                viewModel.showToast("正在更新，请稍候……");
            }
            // Download history is keyed per version, so a record saved for another version is
            // never reused here.
            String json = MMKV.defaultMMKV().getString(BaseConfig.DownLoadConfig.KEY_DOWN_FILE_HISTORY_APK +
                    result.getVersion(), null);
            if (json != null) {
                MyDownFileBean myDownFileBean = GsonUtils.fromLocalJson(json, MyDownFileBean.class);
                if (myDownFileBean != null) {
                    String path = myDownFileBean.getPath();
                    //文件是否存在
                    boolean fileExists = FileUtils.isFileExists(path);
                    if (fileExists) {
                        if ("apk".equalsIgnoreCase(myDownFileBean.getFileType())) {
                            viewModel.showToast("安装包已存在,正在安装");
                            AppUtils.installApp(path);
                            return;
                        }
                    }
                }
            }
            Intent service = new Intent(this, DownloadService.class);
            MyDownFileBean bean = new MyDownFileBean();
            bean.setId("20211111011154");
            bean.setTotalSize("未开始");
            // File name is the package name, an underscore, the version and ".apk". Example:
            // version "2.3.0" gives "<package>_2.3.0.apk".
            String appName = AppUtils.getAppPackageName() + "_" + result.getVersion() + ".apk";
            bean.setFileName(appName);
            bean.setFileType("apk");
            bean.setStatus(0);
            bean.setUrl(result.getApk_download());
            bean.setSeq(12136454);
            bean.setOther(result.getVersion());
            service.putExtra("params_key", bean);
            // From API 26 a service started while the app may be in the background must be started
            // as a foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(service);
            } else {
                startService(service);
            }
            // The record is stored after the service starts, so the next call for the same version
            // finds it in history.
            MMKV.defaultMMKV().putString(BaseConfig.DownLoadConfig.KEY_DOWN_FILE_HISTORY_APK +
                    result.getVersion(), GsonUtils.toJson(bean));
        } catch (Exception exceptNewest) {
            Logger.v("下载apk错误：" + exceptNewest.getMessage());
        }
    }

    /**
     * Dismisses and drops every dialog this activity still holds so none outlives its window, then
     * clears the RxSubscriptions registry.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog.cancel();
            mAlertDialog = null;
        }

        if (mAdDialog != null) {
            mAdDialog.dismiss();
            mAdDialog.cancel();
            mAdDialog = null;
        }

        if (mustUpdateDialog != null) {
            mustUpdateDialog.dismiss();
            mustUpdateDialog.cancel();
            mustUpdateDialog = null;
        }
        RxSubscriptions.clear();
    }


    /**
     * The first call loads the image and builds a full-screen dialog around the shared adView.
     * Later calls reload the image for the new ad and show the same dialog again. Failures are
     * only logged.
     */
    private void showAdDialog(AdBean.ResultBean resultBean) {
        try {
            if (mAdDialog == null) {
                //加载图片
                Glide.with(this).load(resultBean.getPhone_img()).into(ivAd);
                mAdDialog = new AlertDialog.Builder(this)
                        .setContentView(adView)
                        .setOnClickLisenter(R.id.iv_close, v -> {
                            mAdDialog.dismiss();
                        })
                        .setOnClickLisenter(R.id.iv_ad, v -> {
                            // Clicks do nothing unless the latest ad has a link. The dialog is
                            // dismissed first, and the web page opens 100 ms later on the UI
                            // thread.
                            if (mAdData != null && !TextUtils.isEmpty(mAdData.getLink_address())) {
                                if (mAdDialog != null && mAdDialog.isShowing()) {
                                    mAdDialog.dismiss();
                                }
                                ThreadUtils.runOnUiThreadDelayed(()->{
                                    OpenParamsBean openParamsBean = new OpenParamsBean();
                                    openParamsBean.setUrl(mAdData.getLink_address());
                                    OpenWebViewActivity.open(this, openParamsBean);
                                },100);

                            }
                        }).setWidthAndHeight(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                        .show();
            } else {
                Glide.with(this).load(resultBean.getPhone_img()).into(ivAd);
                mAdDialog.show();
            }
        } catch (Exception e) {
            Logger.e("首页广告弹窗错误：" + e.getMessage());
        }

    }


}
