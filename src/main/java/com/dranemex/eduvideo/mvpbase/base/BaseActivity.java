/*
 * Base screen that drives a typed presenter through the activity lifecycle, forwarding create,
 * start, resume, pause, stop, activity results and destroy to it when one exists. onCreate fixes
 * the order: layout, view binding, status bar, presenter creation, initData, initView, then
 * presenter.onCreate and EventBus registration. A Handler created with the activity serializes
 * toasts and the delayed soft-keyboard show and hide, and onDestroy drops its pending messages.
 * The class also hides the keyboard on touches away from the focused edit, runs logout, keeps one
 * loading dialog and pins the font scale at its default.
 */
package com.dranemex.eduvideo.mvpbase.base;

import android.app.Activity;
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

import com.baidu.mobstat.StatService;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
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

@SuppressWarnings("ConstantConditions")
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements IBaseView, BGASwipeBackHelper.Delegate {
    /**
     * When true, touches no longer hide the keyboard; closeTouchBlankHideSoftInput sets it.
     */
    private boolean mCloseTouchHideSoftInput = false;
    private InputMethodManager inputMethodManager;
    private static final int WHAT_SHOW_SOFT = 101;
    private static final int WHAT_HIDE_SOFT = 102;
    public static final int WHAT_LONGCLICK = 103;
    @Nullable
    private Unbinder mUnbinder;
    /**
     * The single loading dialog this screen holds; showLoadDialog replaces it and onDestroy hides
     * and clears it.
     */
    protected Dialog dialog;

    protected BGASwipeBackHelper mSwipeBackHelper;
    protected Toolbar mToolbar;
    protected T mPresenter;
    /**
     * Subclasses that need no presenter set this false before onCreate runs, for example in a
     * field initializer, so getPresenter is never called and every presenter forward is skipped.
     */
    protected boolean isNeedPresenter = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        // Adds this screen to the application's activity list, which onDestroy undoes and
        // cancelAllNetworkCall walks.
        ApplicationEx.getInstance().addActivity(this);
        // Binding follows setContentView so the bound views exist before initData and initView.
        mUnbinder = ButterKnife.bind(this);
        System.out.println(getClass().getSimpleName() + "***************onCreate");
        setStatusBar();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The presenter exists before initData and initView, but its onCreate runs only after
        // both.
        if (isNeedPresenter) mPresenter = getPresenter();
        initData();
        initView();
        if (mPresenter != null) {
            mPresenter.onCreate();
        }

        // Guarded because EventBus throws when the same subscriber registers twice; onMessageEvent
        // is the subscriber method that makes registration valid.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 设置状态栏，由子类重写
     */
    protected void setStatusBar() {
    }

    //-------------------------------右滑关闭页面start----------------------------
    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        mSwipeBackHelper.setSwipeBackEnable(true);
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        mSwipeBackHelper.setIsWeChatStyle(true);
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        mSwipeBackHelper.setIsNeedShowShadow(true);
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    protected abstract int getLayoutId();

    protected abstract T getPresenter();

    protected abstract void initData();

    protected abstract void initView();

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.swipeBackward();
    }
    //-------------------------------右滑关闭页面end------------------------------

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println(getClass().getSimpleName() + "***************onStart");
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println(getClass().getSimpleName() + "***************onResume");
        StatService.onResume(this);
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        // Show is sent 300 ms late, while the matching hide in onPause is sent at once;
        // closeAutoShowSoftInput turns both off.
        if (!mAutoCloseSoftInput) {
            handler.sendEmptyMessageDelayed(WHAT_SHOW_SOFT, 300);
        }
    }

    public void closeTouchBlankHideSoftInput() {
        mCloseTouchHideSoftInput = true;
    }

    /**
     * When true, disables both the delayed keyboard show on resume and the hide on pause.
     */
    private boolean mAutoCloseSoftInput = false;

    public void closeAutoShowSoftInput() {
        mAutoCloseSoftInput = true;
    }

    private void showFocusInput() {
        // The show request arrives 300 ms after onResume, so the screen may already be finishing
        // or destroyed.
        if (isFinishing()) return;
        View view = getCurrentFocus();
        if (view != null && view instanceof EditText && !isSoftShowing()) { //if has edit focus
            showSoftInput(view);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked and only the vertical position is compared with the focused
        // edit's window bounds, so a touch beside the edit on the same row keeps the keyboard. The
        // event always goes on to super.
        if (!mCloseTouchHideSoftInput && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isSoftShowing()) { //if has soft keyboard
                View view = getCurrentFocus();
                if (view != null && view instanceof EditText) { //if has edit focus
                    float y = ev.getY();
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    // only a touch above or below the focused edit hides the keyboard
                    if (y < location[1] || y > (location[1] + view.getHeight())) {
                        hideSoftInput(view);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println(getClass().getSimpleName() + "***************onPause");
        StatService.onPause(this);
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        if (!mAutoCloseSoftInput) {
            handler.sendEmptyMessage(WHAT_HIDE_SOFT);
        }
    }

    private void hideFocusInput() {
        View view = getCurrentFocus();
        if (view != null && view instanceof EditText && isSoftShowing()) { //if has edit focus
            hideSoftInput(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 消息接收方法，可以根据消息的id来具体操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        // Subclasses see every message through onEventBus before the login-return handling below.
        onEventBus(message);
        if (message.getId() == 204) { // 从登录页面返回之后，回调登录路由动作
            RouterAction actionURI = RouterUtil.getAction(this);
            if (actionURI != null && actionURI.type == ActionType.LOGIN) {
                // Runs 500 ms later and is skipped if the screen is finishing by then; onDestroy's
                // removeCallbacksAndMessages also drops it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        onRouterCallback(ActionType.LOGIN, actionURI);
                    }
                }, 500);
            }
        }
    }

    /**
     * 当收到了EventBus广播之后的回调方法
     */
    protected void onEventBus(EventBusMessage message) {

    }

    /**
     * 用户登录跳转之后回调
     */
    protected void onRouterCallback(ActionType actionType, @NonNull RouterAction actionURI) {
    }

    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 1000;

    /**
     * Created on the thread that constructs the activity, so messages sent from other threads are
     * handled there. Message what 0 carries a toast, with arg1 as its type and obj as its text.
     */
    protected Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showNormalToastTop(msg.arg1, (String) msg.obj);
                    break;
                case WHAT_SHOW_SOFT:
                    showFocusInput();
                    break;
                case WHAT_HIDE_SOFT:
                    hideFocusInput();
                    break;
                default:
                    break;
            }
            // Returning false lets Handler.handleMessage run afterwards, which does nothing for a
            // plain Handler.
            return false;
        }
    });

    @Override
    protected void onStop() {
        super.onStop();
        System.out.println(getClass().getSimpleName() + "***************onStop");
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    /**
     * Overridden without calling super, so nothing, including view and fragment state, is saved
     * for recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        System.out.println(getClass().getSimpleName() + "***************onDestroy");
        // Leaves the application list and cancels this screen's network calls before
        // super.onDestroy, while the screen is still intact.
        ApplicationEx.getInstance().destroyActivity(this);
        DranemexHttp.cancelCallByActivity(this);
        super.onDestroy();

        //移除EventBus注册
        EventBus.getDefault().unregister(this);

        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }

        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }

        ToastUtil.release();
        inputMethodManager = null;
        //dialog处理
        DialogLoadUtil.hideLoadDialog(dialog);
        dialog = null;
        // Drops any pending toast, keyboard show or hide, delayed finish and login-return callback
        // so none runs after destroy.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Clears login state and stored auto-login flags like loginOut, but keeps the screen open and
     * leaves cookies and other screens' network calls alone. It also calls setCanLive(false). Both
     * logout paths post message id 201 after clearing state.
     */
    protected void loginOutWithoutFinish() {
        ApplicationEx.getInstance().logout();
        ApplicationEx.getInstance().getAppConfig().setHasLoginChange(true);
        ApplicationEx.getInstance().getAppConfig().setHasGidChange(true);
        ApplicationEx.getInstance().getAppConfig().setCanLive(false);
        SharePreferencesUtils.putBoolean(this, "autologin", false);
        SharePreferencesUtils.putBoolean(this, "autoQQ", false);
        SharePreferencesUtils.putBoolean(getBaseContext(), "isPush", true);
        SharePreferencesUtils.putString(this, "encryptzlid", null);
        JPushInterface.stopPush(getBaseContext());
        //移除第三方登录认证信息
        try {
            //获取之前的登录方式
            int thirdLoginType = SharePreferencesUtils.getInt(this, "thirdLoginType", 0);
            // The stored type is reset to 0 before the provider logout, so it stays cleared even
            // if the provider logout throws. Exceptions are caught, so message 201 is still
            // posted.
            SharePreferencesUtils.putInt(this, "thirdLoginType", 0);
            ILogin login = ThirdLoginFactory.create(this, thirdLoginType);
            if (login != null) {
                login.logout();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        EventBusMessage message = new EventBusMessage();
        message.setId(201);
        EventBus.getDefault().post(message);
    }

    protected void showSoftInput(View view) {
        // Acts only when the keyboard state differs, using the height check in isSoftShowing.
        if (view != null && !isSoftShowing()) {
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    public void hideSoftInput(View view) {
        if (view != null && isSoftShowing()) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    protected boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as showing when the visible frame ends above the decor bottom by
        // more than the navigation bar. For example, a decor height of 1920 with a frame bottom of
        // 1100 reads as showing.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Navigation bar height is the real display height minus the usable height, floored at 0.
        // Example: real 1920 and usable 1794 give 126; with a decor height of 1920 and a frame
        // bottom of 1794 the gap is 126, which is not above 126, so the keyboard reads as hidden.
        int navBarHeight = Math.max(0, metrics.heightPixels - usableHeight);
        return screenHeight - rect.bottom > navBarHeight;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so the default back handling, such as
        // popping a fragment back stack, is skipped.
        finish();
    }

    @Override
    public void delayFinish() {
        // The default delay is 2500 ms; the pending finish is posted on handler and is dropped if
        // onDestroy runs first.
        delayFinish(2500);
    }

    public void delayFinish(long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, delay);
    }

    /**
     * Falls back to the stored uid when not logged in, and to an empty string when none is stored.
     */
    protected String getUid() {
        if (ApplicationEx.getInstance().isLogin()) {
            return ApplicationEx.getInstance().getUid();
        }
        return SharePreferencesUtils.getString(this, "uid", "");
    }

    /**
     * 退出登录
     */
    protected void loginOut() {
        ApplicationEx.getInstance().logout();
        ApplicationEx.getInstance().getAppConfig().setHasLoginChange(true);
        ApplicationEx.getInstance().getAppConfig().setHasGidChange(true);
        SharePreferencesUtils.putBoolean(getBaseContext(), "isPush", true);
        SharePreferencesUtils.putBoolean(this, "autologin", false);
        SharePreferencesUtils.putBoolean(this, "autoQQ", false);
        SharePreferencesUtils.putString(this, "encryptzlid", null);
        JPushInterface.stopPush(getBaseContext());
        //移除第三方登录认证信息
        try {
            // Unlike loginOutWithoutFinish, cookies are removed and the network calls of every
            // registered activity are cancelled. Both steps sit inside the try, so a failure there
            // skips the provider logout but not message 201 or finish.
            DranemexHttp.removeCookies();
            cancelAllNetworkCall();
            //获取之前的登录方式
            int thirdLoginType = SharePreferencesUtils.getInt(this, "thirdLoginType", 0);
            SharePreferencesUtils.putInt(this, "thirdLoginType", 0);
            ILogin login = ThirdLoginFactory.create(this, thirdLoginType);
            if (login != null) {
                login.logout();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        EventBusMessage message = new EventBusMessage();
        message.setId(201);
        EventBus.getDefault().post(message);
        // The result is set before finish so a caller that started this screen for a result
        // receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    private void cancelAllNetworkCall() {
        for (Activity activity : ApplicationEx.getInstance().getActivities()) {
            DranemexHttp.cancelCallByActivity(activity);
        }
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
    public void showLoadDialog(String msg) {
        // Hides any previous dialog first, so replacing it does not leave an unreferenced dialog
        // on screen.
        if (dialog != null) {
            hideLoadDialog();
        }
        dialog = DialogLoadUtil.showLoadDialog(this, msg);
    }

    private void showNormalToastTop(int type, String text) {
        ToastUtil.showToastByType(this, type, text);
    }

    /**
     * 统一顶部弱提示
     */
    public void showTopToast(String text) {
        // Needs a ViewGroup with id parent in this screen's layout for the cast to succeed.
        TopToast.make((ViewGroup) findViewById(R.id.parent), this, text, 500L).show();
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(int code, String msg) {
        // Routed through handler so it can be called off the handler's thread; code reaches the
        // toast as its type through arg1.
        Message message = new Message();
        message.what = 0;
        message.obj = msg;
        message.arg1 = code;
        handler.sendMessage(message);
    }

    @Override
    public void showToast(String msg) {
        showToast(0, msg);
    }

    @Override
    public boolean isFinishing() {
        // On API 17 and later a destroyed screen also counts as finishing, which the delayed
        // keyboard and login callbacks use to skip work.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return this.isDestroyed() || super.isFinishing();
        } else {
            return super.isFinishing();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Calling getResources applies the font-scale reset before super handles the new
        // configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any non-default font scale is replaced by a default configuration whose fontScale is 1,
        // so text sizes ignore the system font setting. The check runs on every call, so a later
        // change to the system setting is undone on the next access.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
