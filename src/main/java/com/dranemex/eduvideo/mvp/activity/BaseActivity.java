/*
 * Base for the app's screens: subclasses supply a layout, an optional presenter and two init
 * hooks, which onCreate runs in a fixed order before each later lifecycle callback is forwarded to
 * the presenter. On create the screen is registered with ApplicationEx and EventBus, and on
 * destroy it is removed from both, along with its pending HTTP calls, view bindings, load dialog
 * and queued handler work. A Handler tied to the main thread carries out keyboard show and hide
 * requests and toast requests, and a keyboard-visibility check based on window height decides
 * whether to act. Two logout helpers clear session state and broadcast event 201, while event 204
 * can trigger a delayed LOGIN router callback.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import cn.jpush.android.api.JPushInterface;
import cn.magicwindow.Session;

import com.baidu.mobstat.StatService;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.interfaces.FragmentBackListener;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.router.ActionType;
import com.dranemex.eduvideo.router.RouterAction;
import com.dranemex.eduvideo.router.RouterUtil;
import com.dranemex.eduvideo.utils.DialogLoadUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.ToastUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.third.ILogin;
import com.dranemex.eduvideo.utils.third.ThirdLoginFactory;
import com.dranemex.eduvideo.view.toastbar.TopToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the presenter type that getPresenter returns and that lifecycle calls are forwarded to.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements IBaseView,
        BGASwipeBackHelper.Delegate {

    /**
     * Holds the load dialog currently shown; showLoadDialog replaces it and onDestroy hides and
     * clears it.
     */
    protected Dialog dialog;
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 1000;
    /**
     * Consulted by onKeyDown only while isInterception is true.
     */
    private FragmentBackListener backListener;
    /**
     * Request code passed to AndPermission by requestCameraPermission.
     */
    private static final int REQUEST_CAMERA = 302;
    protected T mPresenter;
    private InputMethodManager imm;
    private boolean isInterception = false;

    /**
     * 当前Toolbar展现
     */
    protected Toolbar mToolbar;

    /**
     * Message codes handled by handler; what 0 is used separately for toast requests queued by
     * showToast.
     */
    private static final int WHAT_SHOW_SOFT = 101;
    private static final int WHAT_HIDE_SOFT = 102;
    public static final int WHAT_LONGCLICK = 103;


    private Unbinder mUnbinder;

    /**
     * Once true, dispatchTouchEvent no longer hides the keyboard on taps outside the focused
     * field; nothing shown resets it.
     */
    private boolean mCloseTouchHideSoftInput = false;
    /**
     * A subclass sets this false before onCreate to skip getPresenter; mPresenter then stays null
     * and every forwarding call is skipped.
     */
    protected boolean isNeedPresenter = true;
    protected BGASwipeBackHelper mSwipeBackHelper;
    /**
     * Created in the constructor on the main thread, so queued keyboard and toast work runs on the
     * UI thread whichever thread queued it; onDestroy drops all pending messages and runnables.
     */
    protected Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SHOW_SOFT:
                    showFocusInput();
                    break;
                case WHAT_HIDE_SOFT:
                    hideFocusInput();
                    break;
                // Queued by showToast: arg1 carries the toast type and obj the text.
                case 0:
                    showNormalToastTop(msg.arg1, (String) msg.obj);
                    break;
            }
            // Returning false lets Handler's own handleMessage run afterwards; the base Handler
            // leaves it empty.
            return false;
        }
    });

    /**
     * Called once in onCreate, and only when isNeedPresenter is true; returning null disables all
     * presenter forwarding.
     */
    protected abstract T getPresenter();

    protected abstract int getLayoutId();

    /**
     * Runs after initData and before the presenter's onCreate, once the layout is inflated and
     * bound.
     */
    protected abstract void initView();

    /**
     * Runs first of the two init hooks, after the presenter is obtained, so it can already use
     * mPresenter.
     */
    protected abstract void initData();

    /**
     * Receives every EventBus message this screen gets, before onMessageEvent checks for id 204.
     */
    protected void onEventBus(EventBusMessage event) {

    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        ApplicationEx.getInstance().addActivity(this);
        // Binding follows setContentView so the annotated views exist; the Unbinder is released in
        // onDestroy.
        mUnbinder = ButterKnife.bind(this);
        System.out.println("***************onCreate");
        setStatusBar();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isNeedPresenter) {
            mPresenter = getPresenter();
        }
        initData();
        initView();
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
        // Checked first because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 滑动返回设置
     */
    private void initSwipeBackFinish() {
        // 初始化滑动返回的帮助类
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);

        // 设置滑动返回是否可用
        mSwipeBackHelper.setSwipeBackEnable(true);
        // 设置是否仅仅跟踪左侧边缘的滑动返回
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);

        // 设置是否是微信滑动返回样式
        mSwipeBackHelper.setIsWeChatStyle(true);
        // 设置阴影资源 id
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        // 设置是否显示滑动返回的阴影效果
        mSwipeBackHelper.setIsNeedShowShadow(true);
        // 设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        // 设置触发释放后自动滑动返回的阈值
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        // 设置底部导航条是否悬浮在内容上
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    /**
     * 是否支持滑动返回
     */
    @Override
    public boolean isSupportSwipeBack() {
        // Always true, so every subclass reports swipe-back support unless it overrides this.
        return true;
    }

    /**
     * Requests camera and external-storage write together under REQUEST_CAMERA; the grant or
     * denial is reported to listener.
     */
    public void requestCameraPermission(PermissionListener listener) {
        AndPermission.with(this)
                .requestCode(REQUEST_CAMERA)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(listener)
                .start();
    }

    /**
     * 正在滑动返回
     *
     * @param slideOffset 从 0 到 1
     */
    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    /**
     * 没达到滑动返回的阈值，取消滑动返回动作，回到默认状态
     */
    @Override
    public void onSwipeBackLayoutCancel() {

    }

    /**
     * 滑动返回执行完毕，销毁当前 Activity
     */
    @Override
    public void onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.swipeBackward();
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println(getClass().getSimpleName() + "-----------onStart");
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        // Session and StatService are notified on every resume, paired with the matching calls in
        // onPause.
        Session.onResume(this);
        super.onResume();
        System.out.println(getClass().getSimpleName() + "-----------onResume");
        StatService.onResume(this);
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        // 显示软键盘
        if (!mAutoCloseSoftInput) {
            // Unless closeAutoShowSoftInput was called, the keyboard is reopened 300 ms after each
            // resume for a focused EditText; the request is dropped if the screen is finishing by
            // then.
            handler.sendEmptyMessageDelayed(WHAT_SHOW_SOFT, 300L);
        }
    }

    /**
     * 设置状态栏，等待子类重写
     */
    protected void setStatusBar() {
    }

    /**
     * One-way switch; after this call, taps outside the field leave the keyboard open.
     */
    public void closeTouchBlankHideSoftInput() {
        mCloseTouchHideSoftInput = true;
    }

    /**
     * One-way switch that stops both the delayed show on resume and the hide on pause.
     */
    public void closeAutoShowSoftInput() {
        mAutoCloseSoftInput = true;
    }

    /**
     * Acts only when the focused view is an EditText and the keyboard is not already up.
     */
    private void showFocusInput() {
        if (isFinishing()) {
            return;
        }
        View view = getCurrentFocus();
        if (view != null && view instanceof EditText) {
            if (!isSoftShowing()) {
                showSoftInput(view);
            }
        }
    }

    /**
     * On each ACTION_DOWN while the keyboard is showing, only the vertical bounds of the focused
     * EditText are tested: with top 400 and height 100, a tap at y 350 or 520 hides the keyboard,
     * while y 450 does not. The event is always passed on to super, so the tap still reaches its
     * target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!mCloseTouchHideSoftInput && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isSoftShowing()) {
                View view = getCurrentFocus();
                if (view != null && view instanceof EditText) {
                    float x = event.getX();
                    float y = event.getY();
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    int left = location[0];
                    int top = location[1];
                    if (y < top || y > top + view.getHeight()) {
                        hideSoftInput(view);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onPause() {
        Session.onPause(this);
        super.onPause();
        System.out.println(getClass().getSimpleName() + "-----------onPause");
        StatService.onPause(this);
        if (mPresenter != null) {
            mPresenter.onPause();
        }

        // 隐藏键盘
        if (!mAutoCloseSoftInput) {
            // Sent without delay, so the hide is queued while the window still has focus.
            handler.sendEmptyMessage(WHAT_HIDE_SOFT);
        }
    }

    /**
     * Set by closeAutoShowSoftInput; it also governs the hide on pause, not only the show on
     * resume.
     */
    private boolean mAutoCloseSoftInput = false;

    /**
     * Mirrors showFocusInput: it hides the keyboard only when an EditText has focus and
     * isSoftShowing reports the keyboard as up.
     */
    private void hideFocusInput() {
        View view = getCurrentFocus();
        if (view != null && view instanceof EditText) {
            if (isSoftShowing()) {
                hideSoftInput(view);
            }
        }
    }

    /**
     * Results are passed on to the presenter, so presenters can handle screens they started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hook called on the main thread 500 ms after event 204 when the pending router action is
     * LOGIN.
     */
    protected void onRouterCallback(ActionType type, @NonNull final RouterAction finalAction) {

    }

    /**
     * Delivered on the main thread; every BaseActivity still registered receives each posted
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventBusMessage message) {
        onEventBus(message);
        if (message.getId() == 204) {
            final RouterAction actionURI = RouterUtil.getAction(this);
            // Nothing happens if RouterUtil holds no pending action for this screen.
            if (actionURI == null) {
                return;
            }
            if (actionURI.type == ActionType.LOGIN) {

                // The isFinishing check drops the callback if the screen closed during the delay,
                // and onDestroy also removes it from the handler.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        onRouterCallback(ActionType.LOGIN, actionURI);
                    }
                }, 500);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        System.out.println(getClass().getSimpleName() + "-----------onStop");
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    /**
     * super is not called, so the framework saves no view or fragment state for this screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        System.out.println(getClass().getSimpleName() + "-----------onDestroy");
        // The screen leaves the application's list and its tagged HTTP calls are cancelled before
        // the framework teardown runs.
        ApplicationEx.getInstance().destroyActivity(this);
        DranemexHttp.cancelCallByActivity(this);
        super.onDestroy();
        // Unconditional, matching the registration done in onCreate.
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (mPresenter != null) {
            // 销毁
            mPresenter.onDestroy();
            mPresenter = null;
        }
        ToastUtil.release();
        imm = null;
        DialogLoadUtil.hideLoadDialog(dialog);
        dialog = null;
        // Done last; it discards queued keyboard, toast, delayFinish and router callback work, so
        // none of it runs after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears the session and auto-login flags without closing the screen. Unlike loginOut it also
     * sets canLive to false and leaves DranemexHttp cookies in place.
     */
    protected void loginOutWithoutFinish() {
        ApplicationEx.getInstance().logout();
        ApplicationEx.getInstance().getAppConfig().setCookies(null);
        ApplicationEx.getInstance().getAppConfig().setHasLoginChange(true);
        ApplicationEx.getInstance().getAppConfig().setHasGidChange(true);
        ApplicationEx.getInstance().getAppConfig().setCanLive(false);

        // 保存自动登录状态
        SharePreferencesUtils.putBoolean(this, "autologin", false);
        // 保存auto qq
        SharePreferencesUtils.putBoolean(this, "autoQQ", false);
        SharePreferencesUtils.putBoolean(getBaseContext(), "isPush", true);

        JPushInterface.stopPush(getBaseContext());
        try {
            int thirdLoginType = SharePreferencesUtils.getInt(this, "thirdLoginType", 0);
            // The stored type is reset to 0 before the provider logout runs; any exception is
            // caught so the 201 broadcast below still happens.
            SharePreferencesUtils.putInt(this, "thirdLoginType", 0);
            ILogin third = ThirdLoginFactory.create(this, thirdLoginType);
            if (third != null) {
                third.logout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBusMessage message = new EventBusMessage();
        // Id 201 signals logout to every subscriber, including all open BaseActivity screens
        // through onEventBus.
        message.setId(201);
        EventBus.getDefault().post(message);
    }

    /**
     * Null views are ignored, and nothing is requested if isSoftShowing already reports the
     * keyboard.
     */
    protected void showSoftInput(View v) {
        if (v != null) {
            if (!isSoftShowing()) {
                imm.showSoftInput(v, 0);
            }
        }
    }

    public void hideSoftInput(View v) {
        if (v != null) {
            if (isSoftShowing()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        }
    }

    /**
     * The keyboard counts as shown when the decor bottom lies further below the visible frame than
     * the navigation bar is tall. Example: decor 2340, usable height 2200 and real height 2340
     * give a nav bar of 140; a visible bottom of 1500 gives 840 > 140, so true; a bottom of 2200
     * gives 140 > 140, so false.
     */
    protected boolean isSoftShowing() {
        //获取当前屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Clamped so a usable height above the real height cannot give a negative bar.
        int navBarHeight = Math.max(0, metrics.heightPixels - usableHeight);
        return screenHeight - rect.bottom > navBarHeight;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void delayFinish() {
        // Closes the screen after 2.5 seconds; onDestroy cancels it if the screen is destroyed
        // first.
        delayFinish(2500L);
    }

    public void delayFinish(long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, delay);
    }

    protected String getUid() {
        if (ApplicationEx.getInstance().isLogin()) {
            return ApplicationEx.getInstance().getUid();
        } else {
            // Falls back to the stored "uid" preference, or an empty string when none was saved.
            return SharePreferencesUtils.getString(this, "uid", "");
        }
    }

    /**
     * Runs the same session teardown as loginOutWithoutFinish, then closes with RESULT_OK so the
     * caller's onActivityResult can react.
     */
    protected void loginOut() {

        ApplicationEx.getInstance().logout();
        ApplicationEx.getInstance().getAppConfig().setCookies(null);
        ApplicationEx.getInstance().getAppConfig().setHasLoginChange(true);
        ApplicationEx.getInstance().getAppConfig().setHasGidChange(true);

        SharePreferencesUtils.putBoolean(getBaseContext(), "isPush", true);

        // 保存自动登录状态
        SharePreferencesUtils.putBoolean(this, "autologin", false);
        // 保存auto qq
        SharePreferencesUtils.putBoolean(this, "autoQQ", false);

        JPushInterface.stopPush(getBaseContext());
        try {
            // Placed inside the try, so if it throws, the third-party logout and the type reset
            // are skipped but 201 is still posted.
            DranemexHttp.removeCookies();
            int thirdLoginType = SharePreferencesUtils.getInt(this, "thirdLoginType", 0);
            SharePreferencesUtils.putInt(this, "thirdLoginType", 0);
            ILogin third = ThirdLoginFactory.create(this, thirdLoginType);
            if (third != null) {
                third.logout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventBusMessage message = new EventBusMessage();
        message.setId(201);
        EventBus.getDefault().post(message);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void hideLoadDialog() {

        DialogLoadUtil.hideLoadDialog(dialog);
    }

    @Override
    public void showLoadDialog() {
        showLoadDialog(null);
    }

    @Override
    public void showLoadDialog(String text) {
        // Any earlier dialog is hidden first so only one is tracked; text is null when the
        // no-argument variant calls this.
        if (dialog != null) {
            hideLoadDialog();
        }
        dialog = DialogLoadUtil.showLoadDialog(this, text);
    }

    /**
     * 显示Toast
     */
    private void showNormalToastTop(int type, String text) {
        // Reached only through handler message 0, so it always runs on the main thread.
        ToastUtil.showToastByType(this, type, text);
    }

    public void showTopToast(String message) {

        // Attaches to the view with id parent in the current layout.
        TopToast.make((ViewGroup) findViewById(R.id.parent), BaseActivity.this, message, 500L).show();
    }

    @Override
    public void showToast(int type, String text) {
        // Queued through handler rather than shown directly, so callers on any thread get the
        // toast on the UI thread.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = text;
        msg.arg1 = type;
        handler.sendMessage(msg);
    }

    @Override
    public void showToast(String text) {
        showToast(0, text);
    }

    @Override
    public boolean isFinishing() {
        // On API 17 and above, this also returns true once the activity is destroyed, so delayed
        // work checking it skips destroyed screens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyed() || super.isFinishing();
        } else {
            return super.isFinishing();
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // If the font scale is anything but 1, the whole configuration is replaced with defaults,
        // not just the font scale, so for example a system scale of 1.3 renders at 1.0.
        if (config.fontScale != 1) {
            config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {//非默认值
            // Called for its side effect of resetting the font scale before super handles the
            // change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }


    public FragmentBackListener getBackListener() {
        return backListener;
    }

    public void setBackListener(FragmentBackListener backListener) {
        this.backListener = backListener;
    }

    public boolean isInterception() {
        return isInterception;
    }

    public void setInterception(boolean interception) {
        this.isInterception = interception;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to backListener only when interception is on and a listener is set; in
        // that case super is skipped, so the default back handling does not begin. In every other
        // case, the key falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("isInterception()+" + isInterception());
            if (isInterception()) {
                if (backListener != null) {
                    backListener.onbackForward();
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
