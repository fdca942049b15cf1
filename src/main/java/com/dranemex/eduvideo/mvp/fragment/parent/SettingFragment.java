/*
 * Runs the settings screen inside MainActivity. It shows the cache size, hides the main tab bar,
 * and routes account security, cache clearing, about, logout and back through one click handler.
 * Cache clearing runs on a worker thread and reports back through a Handler, whose callback
 * refreshes the size and shows a toast. Logout asks for confirmation in a dialog, and the logout
 * button is visible only while ApplicationEx reports a logged-in user. The class also has helpers
 * for a Wi-Fi-aware app update download and a share dialog.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.base.BaseHandler;
import com.dranemex.eduvideo.entity.ShareEntity;
import com.dranemex.eduvideo.mvp.activity.FeedBackNewActivity;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.router.ActionType;
import com.dranemex.eduvideo.router.RouterAction;
import com.dranemex.eduvideo.utils.CacheUtil;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.dialog.ShareDialog;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import customview.ConfirmDialog;

import util.DownloadAppUtils;
import util.UpdateAppService;

public class SettingFragment extends BaseFragment implements BaseHandler.BaseHandlerCallBack {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;

    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.ll_num_and_safe)
    LinearLayout llNumAndSafe;
    @BindView(R.id.ll_about_me)
    LinearLayout llAboutMe;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_right)
    TextView tvRight;

    Unbinder unbinder;
    private AlertDialog mAlertDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base view is created fills the @BindView fields and wires the @OnClick
        // handler; onDestroyView releases it through unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        try {
            // Any exception from measuring the cache or fetching the version is printed and
            // ignored, so the rest of initView still runs.
            tvSize.setText(CacheUtil.getTotalCacheSize(getContext()));
            ApplicationEx.getInstance().getAppConfig().getNewVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The host must be MainActivity or this cast throws. The reference is kept for the panel
        // check in onResume.
        mainActivity = (MainActivity) getActivity();
        mainActivity.tablayout.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.settingFragment));
    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }

    MainActivity mainActivity;

    @Override
    public void onResume() {
        super.onResume();
        // The panel's peek height is reset to 90 dp, converted to pixels for the screen density,
        // only while the panel is collapsed.
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 90));
        }

        // Checked on every resume, so coming back from LoginActivity updates whether the logout
        // button is shown.
        if (ApplicationEx.getInstance().isLogin()) {
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRouterCallback(ActionType type, @NonNull RouterAction action) {
        super.onRouterCallback(type, action);
        // A LOGIN callback whose desc is toFeedBack opens the feedback screen; any other type or
        // description gets only the base handling.
        if (type == ActionType.LOGIN) {
            if (TextUtils.equals(action.desc, "toFeedBack")) {
                toFeedBack();
            }
        }
    }

    private void toFeedBack() {
        Intent intent = new Intent(getContext(), FeedBackNewActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.ll_about_me, R.id.ll_clear, R.id.ll_num_and_safe, R.id.btn_logout, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_num_and_safe:
                // Without a login the user is sent to LoginActivity and the handler stops, so the
                // security page opens only for a logged-in user.
                if (!ApplicationEx.getInstance().isLogin()) {
                    //未登录时跳转到登录界面
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                } else {
                    Navigation.findNavController(getView())
                        .navigate(
                            R.id.numAndsafeFragment);
                }
                break;
            case R.id.ll_clear:
                // Clearing runs off the UI thread. The delCache flag is stored before deletion,
                // and message 0 then tells handMessageCallBack to re-read the size.
                new Thread() {
                    @Override
                    public void run() {
                        SharePreferencesUtils.putBoolean(getContext(), "delCache", true);
                        CacheUtil.clearAllCache(getContext());
                        myHandle.sendEmptyMessage(0);
                    }
                }.start();

                break;
            case R.id.ll_about_me:
                Navigation.findNavController(getView())
                    .navigate(R.id.action_settingFragment_to_aboutFragment);
                break;
            case R.id.btn_logout:
                // If the user is logged out, the button opens login instead, though onResume
                // normally hides it in that state.
                if (ApplicationEx.getInstance().isLogin()) {
                    showDialog();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.tv_back:
                Navigation.findNavController(getView())
                    .navigateUp();
                break;
        }
    }

    AlertDialog mDialog;

    public void showDialog() {
        mDialog = new AlertDialog.Builder(getContext()).setContentView(
            R.layout.dialog_r_okcancel)
            .setText(R.id.dialog_message, "确定要退出该帐号吗?")
            .setViewVisible(R.id.dialog_title, false)

            .setOnClickLisenter(R.id.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            })
            .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On confirm: log out, hide the button at once, close the dialog, and
                    // overwrite the stored login_password with "-1".
                    loginOut();
                    btnLogout.setVisibility(View.GONE);
                    mDialog.dismiss();
                    SharePreferencesUtils.putString(getContext(), "login_password", "-1");
                }
            }).show();
    }

    /**
     * myHandle takes this fragment as its owner; the message 0 sent by the cache-clearing thread
     * is handled in handMessageCallBack.
     */
    private final Handler myHandle = new MyHandler(this);

    /**
     * Being a static nested class, it holds no implicit reference to the fragment; the owner is
     * handed to BaseHandler explicitly.
     */
    private static class MyHandler extends BaseHandler<SettingFragment> {

        public MyHandler(SettingFragment owner) {
            super(owner);
        }
    }

    @Override
    public void handMessageCallBack(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    tvSize.setText(CacheUtil.getTotalCacheSize(getContext()));
                    showToast(1, getString(R.string.success_cache));
                    // Returning after success shows the toast once. If an exception occurs, the
                    // size text stays as it was and no toast appears.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued messages, so a cache-clear result that arrives late is not handled after
        // the fragment is destroyed.
        myHandle.removeCallbacksAndMessages(null);
    }

    /**
     * Returns true only when an active network exists and its type is Wi-Fi; a missing service or
     * no active network gives false.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    /**
     * On Wi-Fi the update service starts and the download begins immediately. Otherwise a confirm
     * dialog asks first, and only choice position 1 starts them.
     */
    private void checkAndUpdate(final String apkPath, final String updateContent) {
        if (isWifiConnected(getContext())) {
            getContext().startService(new Intent(getContext(),
                    UpdateAppService.class));
            DownloadAppUtils.download(getContext(), apkPath, updateContent);
        } else {
            new ConfirmDialog(getContext(), new ConfirmDialog.Callback() {
                @Override
                public void callback(int position) {
                    if (position == 1) {
                        getContext().startService(new Intent(getContext(),
                                UpdateAppService.class));
                        DownloadAppUtils.download(getContext(), apkPath, updateContent);
                    }
                }
            }).setContent("目前手机不是WiFi状态\n确认是否继续下载更新？").show();
        }
    }

    /**
     * Builds a share entry with the app name, a fixed share URL and promotional text, then shows
     * ShareDialog. Success and failure each show a toast; cancel does nothing.
     */
    public void openBottom() {
        ShareEntity shareEntity = new ShareEntity(0);
        shareEntity.setTitle(getString(R.string.app_name));
        shareEntity.setShareUrl("https://a.app.qq.com/o/simple.jsp?pkgname=com.dranemex.eduvideo");
        shareEntity.setText("筑龙学社，建筑人的学习社群" +
                "【精彩课程荟萃】" +
                "为建筑行业新人提供快速入门课程，十年以上一线经验的筑龙专职讲师，" +
                "通过视频、直播、答疑、案例等帮助你快速跨过门槛。" +
                "【行业大牛分享】" +
                "每年500场精彩讲座，让您轻松获得行业大牛的宝贵经验。" +
                "【海量案例分享】" +
                "网友分享了上百万的建筑园林施工BIM造价专业图纸及技术资料。" +
                "【参与兴趣小组】" +
                "上千个兴趣小组，1500万建筑人即时互动，解决你工程中遇到的难题。" +
                "学习成就梦想！");
        ShareDialog.create(getContext(), shareEntity, new ShareDialog.OnShareListener() {
            @Override
            public void onComplete(String msg) {
                showToast(1, "分享成功");
            }

            @Override
            public void onError(String msg, Throwable e) {
                showToast(-1, "分享失败");
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }
}
