/*
 * Gives the app's fragments shared lifecycle handling. The layout is inflated once and its views
 * are bound with ButterKnife. A presenter is created on the first view creation and then receives
 * the resume, pause, start, stop, activity-result and destroy events. Toasts and delayed actions
 * go through one Handler. The fragment stays registered with the default EventBus from attach to
 * detach, so message 204 can trigger a delayed login router callback. When hosted by MainActivity,
 * it handles back presses using the sliding panel state and the current navigation destination,
 * and offers logout routines that clear session state and post message 201.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.interfaces.FragmentBackListener;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.parent.MediaPlayFragment;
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
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;
import com.dranemex.eduvideo.view.toastbar.TopToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the presenter type; subclasses supply the layout id, the presenter and the init hooks that
 * onViewCreated calls in a fixed order.
 */
@RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements IBaseView, FragmentBackListener {

    /**
     * Read only once, in onAttach(Activity), and passed to MainActivity there, so a subclass must
     * set it before the fragment is attached for the value to reach the activity.
     */
    public boolean isInterception = true;
    /**
     * Kept across view recreation: onCreateView returns it again instead of inflating, and
     * onDestroyView detaches it from its old parent so it can be re-added.
     */
    protected View mView;
    /**
     * When false, getPresenter is never called and mPresenter stays null, so every lifecycle
     * forward to the presenter is skipped.
     */
    protected boolean isNeedPresenter = true;
    protected T mPresenter;
    protected BaseActivity mActivity;
    public InputMethodManager inputMethodManager;
    protected Dialog dialog;
    /**
     * Set false on each view creation and true in onDestroy; the delayed login runnable checks it
     * before calling onRouterCallback.
     */
    protected boolean isDestroyed;
    /**
     * Only messages with what == 0 are handled, as toasts with arg1 as the type and obj as the
     * text. Returning false lets the Handler's own handleMessage run as well. The Handler uses the
     * looper of the thread that constructs the fragment, and onDestroy sets it to null, which
     * silently drops later toasts.
     */
    protected Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                showNormalToastTop(msg.arg1, (String) msg.obj);
            }
            return false;
        }
    });
    /**
     * Holds the login callback posted by onMessageEvent; runnable2 holds the delayed navigate-up
     * from delayFinish, and both are kept so onDestroy can remove them.
     */
    private Runnable runnable;
    private Runnable runnable2;
    private Unbinder mUnbinder;
    private Context mContext;
    private String mTitle;
    private ProgressDialog mProgressDialog;
    private boolean isSingleLoaded = false;//初始化标记，保证只执行一次
    private boolean isSingleOnStartLoaded = false;//初始化标记，保证只执行一次
    /**
     * The view handed to onViewCreated; loginOut uses it to find the NavController.
     */
    public View view;

    /**
     * super.onAttach(context) runs the deprecated onAttach(Activity) when the host is an activity,
     * so mActivity is set by the time this registers. The isRegistered check avoids EventBus
     * throwing on a second registration.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;

        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Caches the host only when it is a BaseActivity; otherwise mActivity stays null and the
     * methods that cast it to MainActivity cannot be used. For MainActivity this fragment becomes
     * its back listener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseActivity) {
            mActivity = (BaseActivity) activity;
        }
        if (activity instanceof MainActivity) {
            MainActivity activity1 = (MainActivity) activity;
            activity1.setBackListener(this);
            System.out.println("isInterception----------" + isInterception);
            activity1.setInterception(isInterception);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here, so showLoadDialog and the toast handler, which read mContext, rely on the
        // fragment still being attached.
        mContext = null;
        //解除EventBus
        EventBus.getDefault().unregister(this);
    }


    /**
     * Back handling called through the listener registered in onAttach; mActivity must be a
     * MainActivity. An EXPANDED panel is driven through the primary navigation fragment's
     * controller, and a COLLAPSED or HIDDEN panel through MainActivity's navHostFragment. Any
     * other panel state does nothing.
     */
    @Override
    public void onbackForward() {
        System.out.println("onbackForward----");

        if (((MainActivity) mActivity).mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            NavHostFragment navHostFragment = (NavHostFragment) mActivity.getSupportFragmentManager().getPrimaryNavigationFragment();
            NavDestination currentDestination = navHostFragment.getNavController().getCurrentDestination();
            if (currentDestination == null) {
                return;
            }
            System.out.println("currentDestination----" + currentDestination.getLabel());

            // Read before popping, because after the pop the current destination has already
            // changed.
            int currentId = currentDestination.getId();

            // This pops the host's back stack. False means there is nothing left to return to.
            boolean isSuccess = navHostFragment.getNavController().popBackStack();
            System.out.println("------popBackStack+" + isSuccess);
            if (!isSuccess) {//没有可返回的destination，退出Activity
                mActivity.finish();//MainActivity finish
                // After finishing, if the popped destination was the media player and a minimized
                // live view still exists, clicking the close control tears it down.
                if (currentId == R.id.mediaPlayFragment) {

                    if (MediaPlayFragment.ccLiveVideoView != null) {//最小化界面关闭时，主动点击关闭按钮

                        if (((MainActivity) mActivity).mRlClose != null) {
                            ((MainActivity) mActivity).mRlClose.performClick();
                        }
                    }
                }
            } else {
                // On a successful pop, the browser post screen also hides the bottom bar and
                // navigates up a second time. The media player needs nothing more, and any other
                // destination has onDestroy called on this fragment directly.
                if (currentId == R.id.browserPostFragment) {
                    if (((MainActivity) mActivity).ll_bottom != null && ((MainActivity) mActivity).ll_bottom.getVisibility() == View.VISIBLE) {
                        ((MainActivity) mActivity).ll_bottom.setVisibility(View.GONE);
                    }
                    navHostFragment.getNavController().navigateUp();
                } else if (currentId == R.id.mediaPlayFragment) {

                } else {
                    onDestroy();
                }
            }
        } else if (((MainActivity) mActivity).mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED
                || ((MainActivity) mActivity).mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
            NavDestination currentDestination = ((MainActivity) mActivity).navHostFragment.getNavController().getCurrentDestination();
            if (currentDestination == null) {
                return;
            }

            int currentId = currentDestination.getId();
            // The main fragment is the root destination, so back finishes the activity instead of
            // navigating.
            if (currentId == R.id.mainFragment) {
                mActivity.finish();//MainActivity finish
            } else if (currentId == R.id.browserPostFragment) {
                if (((MainActivity) mActivity).ll_bottom != null && ((MainActivity) mActivity).ll_bottom.getVisibility() == View.VISIBLE) {
                    ((MainActivity) mActivity).ll_bottom.setVisibility(View.GONE);
                }
                ((MainActivity) mActivity).navHostFragment.getNavController().popBackStack();
            } else if (currentId == R.id.mediaPlayFragment) {
                // Only this branch works on the parent fragment, cast to MediaPlayFragment; for
                // other fragments on the media player destination, back simply navigates up.
                if (this instanceof MediaPlayFragment) {
                    MediaPlayFragment mediaPlayFragment = (MediaPlayFragment) this.getParentFragment();
                    // In landscape with no minimized live view, back closes the websocket,
                    // destroys the player and leaves. If a minimized view exists, back only
                    // restores the normal live layout.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (MediaPlayFragment.ccLiveVideoView == null) {
                            if (mediaPlayFragment.liveController != null) {
                                mediaPlayFragment.liveController.closeWebSocket();//关闭webSocket
                            }
                            mediaPlayFragment.onDestroy();

                            ((MainActivity) mActivity).navHostFragment.getNavController().navigateUp();
                        } else {
                            mediaPlayFragment.showNormalLive();
                        }

                    } else {
                        // In portrait, a full-screen live controller first drops back to the
                        // normal layout. A second back then closes the websocket and leaves.
                        if (mediaPlayFragment.liveController != null) {
                            if (mediaPlayFragment.liveController.isFull()) {
                                mediaPlayFragment.showNormalLive();

                            } else {
                                mediaPlayFragment.liveController.closeWebSocket();//关闭webSocket
                                mediaPlayFragment.onDestroy();
                                ((MainActivity) mActivity).navHostFragment.getNavController().navigateUp();
                            }
                        } else {
                            mediaPlayFragment.onDestroy();
                            ((MainActivity) mActivity).navHostFragment.getNavController().navigateUp();
                        }
                    }
                } else {
                    ((MainActivity) mActivity).navHostFragment.getNavController().navigateUp();
                }
            } else if (currentId == R.id.searchFragment) {
                ((MainActivity) mActivity).navHostFragment.getNavController().navigateUp();
            } else {

                ((MainActivity) mActivity).navHostFragment.getNavController().navigateUp();
            }
        }
    }

    /**
     * Used only on the first onCreateView, because the inflated view is cached in mView.
     */
    protected abstract int getLayoutId();

    @Override
    public void onResume() {
        super.onResume();
        System.out.println(getClass().getSimpleName() + "-----------onResume");

        // The page-start report uses the simple class name; onPause reports the page end with the
        // same name, so the two pair up.
        StatService.onPageStart(getActivity(), getClass().getSimpleName());
        if (mPresenter != null) {
            mPresenter.onResume();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        System.out.println(getClass().getSimpleName() + "-----------onPause");

        StatService.onPageEnd(getActivity(), getClass().getSimpleName());
        if (mPresenter != null) {
            mPresenter.onPause();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            // Results reach the presenter only after onViewCreated has created it.
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println(getClass().getSimpleName() + "-----------onCreateView");
        isDestroyed = false;
        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(getLayoutId(), container, false);
        }
        mUnbinder = ButterKnife.bind(this, mView);
        // Refreshed on each view creation; showSoftInput and hideSoftInput depend on it being set.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        return mView;
    }

    /**
     * Order matters on the first run: create the presenter, call its onCreate, then initData, then
     * initView. Only resumeInit runs on later view creations. For example, after navigating away
     * and back, onViewCreated runs again but skips one-time setup, which the reused mView still
     * holds.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println(getClass().getSimpleName() + "-----------onViewCreated");
        this.view = view;
        isDestroyed = false;
        if (!isSingleLoaded) {
            if (isNeedPresenter) {
                mPresenter = getPresenter();
            }
            if (mPresenter != null) {
                mPresenter.onCreate();
            }
            System.out.println("initView--------" + this);
            isSingleLoaded = true;
            initData();
            initView(view, savedInstanceState);
        }

        resumeInit(view, savedInstanceState);
    }

    protected abstract void initData();

    protected abstract void resumeInit(View view, Bundle savedInstanceState);

    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * Called once, from the first onViewCreated, and only when isNeedPresenter is true; it may
     * return null.
     */
    protected abstract T getPresenter();

    /**
     * Does nothing when the host is not a BaseActivity, since mActivity is then null.
     */
    public void closeTouchBlankHideSoftInput() {
        if (mActivity != null) {
            mActivity.closeTouchBlankHideSoftInput();
        }
    }

    public void closeAutoShowSoftInput() {
        if (mActivity != null) {
            mActivity.closeAutoShowSoftInput();
        }
    }

    @Override
    public void showLoadDialog() {
        // Reads mContext, so it needs the fragment to be attached.
        showDialog(mContext.getString(R.string.loading));
    }

    @Override
    public void showLoadDialog(String msg) {
        showDialog(msg);
    }

    @Override
    public void hideLoadDialog() {
        hideDialog();
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    private void showNormalToastTop(int type, String message) {
        ToastUtil.showToastByType(mContext, type, message);
    }

    public void showTopToast(String title) {
        // Needs the layout to contain a view with id parent; the toast stays for 500 ms.
        TopToast.make((ViewGroup) mView.findViewById(R.id.parent), mContext, title, 500L).show();
    }

    @Override
    public void showToast(String message) {
        // Type 0 is the default toast type passed to ToastUtil.
        showToast(0, message);
    }

    @Override
    public void showToast(int type, String message) {
        // Posted through the handler rather than shown directly, so the toast appears on the
        // handler's thread. After onDestroy the handler is null and the toast is dropped.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = message;
        msg.arg1 = type;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * Removes pending runnables before nulling the handler, so delayed login callbacks and
     * navigate-ups cannot fire after destruction. The null checks let this run again, as
     * onbackForward may call it directly, without repeating the unbind or presenter teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println(getClass().getSimpleName() + "-----------onDestroy");
        if (handler != null) {
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            if (runnable2 != null) {
                handler.removeCallbacks(runnable2);
            }
            handler = null;
        }
        isDestroyed = true;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        DialogLoadUtil.hideLoadDialog(dialog);
        dialog = null;
    }

    /**
     * Subclass hook that runs once, from the first onStart.
     */
    public void initBundle() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter's onStart is forwarded before initBundle on the first start.
        if (mPresenter != null) {
            mPresenter.onStart();
        }
        if (!isSingleOnStartLoaded) {

            initBundle();
            isSingleOnStartLoaded = true;
        }

    }

    /**
     * 处理EventBus
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {

        // The subclass hook sees every message before the 204 handling below.
        onEventBus(message);

        // For message 204, a pending LOGIN router action for this fragment is delivered to
        // onRouterCallback 500 ms later. It is skipped if the fragment was destroyed in between.
        if (message.getId() == 204) {
            final RouterAction action = RouterUtil.getAction(this);
            if (action != null && action.type == ActionType.LOGIN) {

                runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed) {
                            return;
                        }
                        onRouterCallback(ActionType.LOGIN, action);
                    }
                };
                if (handler != null) {
                    handler.postDelayed(runnable, 500);
                }
            }
        }
    }

    protected void onEventBus(EventBusMessage message) {

    }

    protected void onRouterCallback(ActionType type, @NonNull RouterAction action) {
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println(getClass().getSimpleName() + "-----------onStop");
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    /**
     * Navigates up after delayMS. When it fires, it checks that the handler still exists and the
     * host is MainActivity, and onDestroy removes it if still pending.
     */
    public void delayFinish(long delayMS) {
        runnable2 = new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    if (getActivity() != null) {
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).navHostFragment.getNavController().navigateUp();
                        }
                    }
                }
            }
        };
        handler.postDelayed(runnable2, delayMS);
    }

    @Override
    public void delayFinish() {
        // The media player closes at once by hiding the sliding panel; other fragments leave after
        // 2500 ms.
        if (this instanceof MediaPlayFragment) {
            ((MainActivity) mActivity).mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        } else {
            delayFinish(2500);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 注销登录方法，用户注销后的登录状态
     */
    public void loginOutWithoutFinish() {
        // Clears the app session and cookie config, marks login and group as changed and turns
        // live off, before the stored preferences are reset.
        ApplicationEx.getInstance().logout();
        ApplicationEx.getInstance().getAppConfig().setCookies(null);
        ApplicationEx.getInstance().getAppConfig().setHasLoginChange(true);
        ApplicationEx.getInstance().getAppConfig().setHasGidChange(true);
        ApplicationEx.getInstance().getAppConfig().setCanLive(false);
        // Disables both automatic login flags so the next launch does not sign back in.
        SharePreferencesUtils.putBoolean(getContext(), "autologin", false);
        SharePreferencesUtils.putBoolean(getContext(), "autoQQ", false);

        SharePreferencesUtils.putBoolean(getActivity().getBaseContext(), "isPush", true);

        JPushInterface.stopPush(getActivity().getBaseContext());//暂停极光推送

        // Failures in cookie removal, call cancelling or third-party logout are only printed, so
        // message 201 is still posted afterwards.
        try {
            DranemexHttp.removeCookies();
            cancelAllNetworkCall();
            // The stored third-party login type, 0 when absent, is read and then reset to 0 before
            // that provider's logout runs.
            int thirdLoginType = SharePreferencesUtils.getInt(getContext(), "thirdLoginType", 0);
            SharePreferencesUtils.putInt(getContext(), "thirdLoginType", 0);
            ILogin iLogin = ThirdLoginFactory.create(getContext(), thirdLoginType);
            if (iLogin != null) {
                iLogin.logout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Message 201 reaches every registered subscriber, including this fragment's own
        // onEventBus.
        EventBusMessage msg = new EventBusMessage();
        msg.setId(201);
        EventBus.getDefault().post(msg);

        // A collapsed mini player is hidden, its icons are switched, and the video in the primary
        // navigation fragment's first child is stopped. That child is cast to MediaPlayFragment.
        if (((MainActivity) mActivity).mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED
        ) {
            ((MainActivity) mActivity).mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            ((MainActivity) mActivity).mIvPlay.setVisibility(View.INVISIBLE);
            ((MainActivity) mActivity).mIvPause.setVisibility(View.VISIBLE);
            Fragment navHostFragment = ((MainActivity) mActivity).supportFragmentManager.getPrimaryNavigationFragment();

            MediaPlayFragment mediaPlayFragment = (MediaPlayFragment) navHostFragment.getChildFragmentManager().getFragments().get(0);
            if (mediaPlayFragment != null) {
                if (mediaPlayFragment.ccvideoView != null) {
                    mediaPlayFragment.ccvideoView.player.stop();//中止播放视频
                }

            }
        }
    }

    /**
     * 注销登录方法，用户注销后的登录状态
     */
    public void loginOut() {
        // Same logout steps as loginOutWithoutFinish, except that it does not touch the live flag
        // or the mini player, and it ends by navigating up.
        ApplicationEx.getInstance().logout();
        ApplicationEx.getInstance().getAppConfig().setCookies(null);
        ApplicationEx.getInstance().getAppConfig().setHasLoginChange(true);
        ApplicationEx.getInstance().getAppConfig().setHasGidChange(true);

        SharePreferencesUtils.putBoolean(getActivity().getBaseContext(), "isPush", true);

        SharePreferencesUtils.putBoolean(getContext(), "autologin", false);
        SharePreferencesUtils.putBoolean(getContext(), "autoQQ", false);
        JPushInterface.stopPush(getActivity().getBaseContext());//暂停极光推送
        try {
            DranemexHttp.removeCookies();
            cancelAllNetworkCall();
            int thirdLoginType = SharePreferencesUtils.getInt(getContext(), "thirdLoginType", 0);
            SharePreferencesUtils.putInt(getContext(), "thirdLoginType", 0);
            ILogin iLogin = ThirdLoginFactory.create(getContext(), thirdLoginType);
            if (iLogin != null) {
                iLogin.logout();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBusMessage msg = new EventBusMessage();
        msg.setId(201);
        EventBus.getDefault().post(msg);

        // Relies on the view stored in onViewCreated, so it must run after the view exists.
        Navigation.findNavController(view).navigateUp();
    }

    private void cancelAllNetworkCall() {
        // Cancels requests tagged with each activity the application tracks.
        for (Activity activity : ApplicationEx.getInstance().getActivities()) {
            DranemexHttp.cancelCallByActivity(activity);
        }
    }

    protected void showSoftInput(View view) {
        // Shows the keyboard only when isSoftShowing reports it hidden, so repeated calls do not
        // request it again.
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
        //获取当屏幕内容的高度
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        //DecorView即为activity的顶级view
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //truly navigation bar height, maybe return result not zero!
        int resourceId = getActivity().getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // Example: decor height 2340, visible bottom 1500 and navigation bar 126 give 714 > 0, so
        // the keyboard counts as showing. With a visible bottom of 2214 the result is 0, so it
        // does not.
        int navigationBarHeight = getActivity().getResources().getDimensionPixelSize(resourceId);
        //考虑到虚拟导航栏的情况（虚拟导航栏情况下：screenHeight = rect.bottom + 虚拟导航栏高度）
        return (screenHeight - rect.bottom - navigationBarHeight) > 0;
    }

    /**
     * 获取用户id
     */
    protected String getUid() {
        // A logged-in user's id comes from the application; otherwise the stored "uid" is used,
        // with an empty string when none is saved.
        if (ApplicationEx.getInstance().isLogin()) {
            return ApplicationEx.getInstance().getUid();
        } else {
            return SharePreferencesUtils.getString(getContext(), "uid", "");
        }
    }

    /**
     * 隐藏 dialog
     */
    public void hideDialog() {
        // Dismisses the dialog but keeps the reference; showDialog replaces it and onDestroy
        // clears it.
        DialogLoadUtil.hideLoadDialog(dialog);
    }

    /**
     * 显示 dialog
     */
    public void showDialog() {
        // Passes null text, so the default shown is left to DialogLoadUtil.
        showDialog(null);
    }

    /**
     * 显示 dialog
     */
    public void showDialog(String text) {
        // Only one loading dialog is kept: any previous one is dismissed before the new one is
        // stored.
        if (dialog != null) {
            hideLoadDialog();
        }
        dialog = DialogLoadUtil.showLoadDialog(getContext(), text);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.out.println(getClass().getSimpleName() + "-----------onDestroyView");

        // Detaching the cached view from its container lets onCreateView return it later without
        // ViewGroup rejecting a child that already has a parent.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
    }
}
