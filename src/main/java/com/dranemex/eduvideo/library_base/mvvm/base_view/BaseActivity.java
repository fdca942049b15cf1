/*
 * Base activity for data-binding screens: onCreate inflates the layout through DataBindingUtil,
 * obtains or creates the view model, and wires its UI-change LiveData events to toasts, a progress
 * dialog, navigation, finish and back. Subclasses supply the layout id and binding variable id and
 * may return their own view model; otherwise the second generic argument picks the class. On each
 * resume it checks for a session id and sends the user to LoginActivity when none exists, except
 * on three exempt screens. Touch dispatch, resume and pause also manage the soft keyboard, whose
 * visibility is inferred from window geometry.
 */
package com.dranemex.eduvideo.library_base.mvvm.base_view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaeger.library.StatusBarUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.library_base.ContainerActivity;
import com.dranemex.eduvideo.library_base.bus.Messenger;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.library_base.utils.MaterialDialogUtils;
import com.dranemex.eduvideo.library_base.utils.ToastUtil;
import com.dranemex.eduvideo.mine.view.login.LoginActivity;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.network.util.NetWorkUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * @explain：MVVM的基Activity
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity implements IBaseView {

    /**
     * Assigned once in initViewDataBinding from the inflated layout and unbound in onDestroy.
     */
    public V binding;
    /**
     * ViewModelId
     */
    private int viewModelId;
    /**
     * ViewModel
     */
    public VM viewModel;
    private MaterialDialog dialog;
    private InputMethodManager inputMethodManager; // 软键盘管理类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: initViewDataBinding must run first because it assigns
        // viewModel, which every later step dereferences, and the RxBus is registered only after
        // subclasses have set up their observers.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.base_white), 0);
        //私有的初始化Databinding和ViewModel方法
        initViewDataBinding(savedInstanceState);
        //私有的ViewModel与View的契约事件回调逻辑
        registorUIChangeLiveDataCallBack();
        //页面接受的参数方法
        initParam();
        //页面数据初始化方法
        initData();
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initViewObservable();
        //注册RxBus
        viewModel.registerRxBus();
        // Obtained last, so a keyboard call from initParam, initData or initViewObservable would
        // reach showSoftInput or hideSoftInput with a null manager.
        inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    public Resources getResources() {
        Resources resources =  super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        // Each call resets the configuration to defaults, font scale 1.0 among them, and applies
        // it to the shared Resources, so text sizes ignore the system font-size setting; this
        // happens on every lookup, not once.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onDestroy() {
        // viewModel is still null here if onCreate failed before initViewDataBinding assigned it.
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        //解除Messenger注册
        Messenger.getDefault().unregister(viewModel);
        if (binding != null) {
            binding.unbind();
        }
        this.inputMethodManager = null;
        // Dismissing a still-showing dialog before super.onDestroy keeps it from outliving the
        // activity window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 注入绑定
     */
    private void initViewDataBinding(Bundle savedInstanceState) {
        //DataBindingUtil类需要在project的build中配置 dataBinding {enabled true }, 同步后会自动关联android.databinding包
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            Class modelClass;
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // Index 1 is VM because V is the first type argument; getGenericSuperclass looks
                // only one level up, so a class not parameterized there falls back to
                // BaseViewModel.
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            // ViewModelProvider scopes the instance to this activity, so a recreated activity
            // receives the same view model after a configuration change.
            viewModel = (VM) createViewModel(this, modelClass);
        }
        //关联ViewModel
        binding.setVariable(viewModelId, viewModel);
        //支持LiveData绑定xml，数据改变，UI自动会更新
        binding.setLifecycleOwner(this);
        //让ViewModel拥有View的生命周期感应
        try {
            // Below API 26 the view model is never added as a lifecycle observer and gets no
            // lifecycle callbacks; any exception from registering is only printed.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getLifecycle().addObserver(viewModel);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //注入RxLifecycle生命周期
        viewModel.injectLifecycleProvider(this);
    }


    /**
     * 刷新布局 , java代码设置ViewModel达到刷新效果
     */
    public void refreshLayout() {
        if (viewModel != null) {
            binding.setVariable(viewModelId, viewModel);
        }
    }

    /**
     * =====================================================================
     **/
    //注册ViewModel与View的契约UI回调事件
    protected void registorUIChangeLiveDataCallBack() {
        //显示toast对话框
        viewModel.getUC().getShowToast().observe(this, stringObjectMap -> {
            // The toast map must carry an Integer under "type"; a missing entry makes the unboxing
            // cast throw.
            int type = (int) stringObjectMap.get("type");
            String content = (String) stringObjectMap.get("content");
            ToastUtil.showToastByType(getApplicationContext(), type, content);
        });
        //显示加载对话框
        viewModel.getUC().getShowDialogEvent().observe(this, title -> showDialog(title));
        //隐藏加载对话框
        viewModel.getUC().getDismissDialogEvent().observe(this, v -> dismissDialog());
        //跳入新页面
        viewModel.getUC().getStartActivityEvent().observe(this, params -> {
            // Start events carry the target class and an optional Bundle under ParameterField
            // keys; a null bundle is allowed and adds no extras.
            Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
            Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
            startActivity(clz, bundle);
        });
        //跳入ContainerActivity
        viewModel.getUC().getStartContainerActivityEvent().observe(this, params -> {
            String canonicalName = (String) params.get(BaseViewModel.ParameterField.CANONICAL_NAME);
            Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
            startContainerActivity(canonicalName, bundle);
        });
        //关闭界面
        viewModel.getUC().getFinishEvent().observe(this, v -> finish());
        //关闭上一层
        viewModel.getUC().getOnBackPressedEvent().observe(this, v -> onBackPressed());
    }

    /**
     * 显示加载框
     */
    public void showDialog(String title) {
        // A later call replaces the existing dialog so that its title is shown.
        if (dialog != null) {
            dialog.dismiss();
            // Both branches build a fresh dialog; they differ only in dismissing the previous one
            // first.
            dialog = MaterialDialogUtils.showIndeterminateProgressDialog(this, title, true);
            dialog.show();
        } else {
            dialog = MaterialDialogUtils.showIndeterminateProgressDialog(this, title, true);
            dialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    public void dismissDialog() {
        try {
            // Skips dismissal once finishing, since onDestroy dismisses a showing dialog anyway;
            // any failure is reported to Bugly and swallowed.
            if (isFinishing()) {
                return;
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }

    }

    /**
     * 跳转页面
     *
     * @param clz 所跳转的目的Activity类
     */
    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /**
     * 跳转页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳入包含Fragment的容器页面
     *
     * @param canonicalName 规范名 : Fragment.class.getCanonicalName()
     */
    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    /**
     * 跳入包含Fragment的容器页面
     *
     * @param canonicalName 规范名 : Fragment.class.getCanonicalName()
     * @param bundle        跳转所携带的信息
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(this, ContainerActivity.class);
        // The fragment's canonical name and bundle travel under the extra keys "fragment" and
        // "bundle", so the receiving side has to read those names.
        intent.putExtra("fragment", canonicalName);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    /**
     * 根据ViewModel的类创建ViewModel
     */
    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> cls) {
        return new ViewModelProvider(activity).get(cls);
    }

    /**
     * =====================================================================
     **/
    //初始化界面传递参数
    @Override
    public void initParam() {
    }

    //初始化ViewDataBinding
    public abstract int initContentView(Bundle savedInstanceState);

    //初始化ViewModel的id
    public abstract int initVariableId();

    //初始化ViewModel
    public VM initViewModel() {
        // Returning null, the default, lets initViewDataBinding create the view model from the
        // generic argument instead.
        return null;
    }

    //初始化数据
    @Override
    public abstract void initData();

    //初始化界面观察者的监听
    @Override
    public void initViewObservable() {
    }

    /**
     * Once closeAutoShowSoftInput sets this, resume no longer shows and pause no longer hides the
     * keyboard; nothing resets it.
     */
    private boolean mAutoCloseSoftInput = false;//是否主动关闭软键盘（true主动关闭，false自动点击输入框弹出键盘）
    /**
     * Set by closeTouchBlankHideSoftInput to turn off tap-outside hiding in dispatchTouchEvent; it
     * is never reset either.
     */
    private boolean mCloseTouchHideSoftInput = false;


    @Override
    protected void onResume() {
        super.onResume();
        // 打开输入法
        if (!mAutoCloseSoftInput) {
            showFocusInput();
        }
        try {
            // The session check runs only while isNeedLogin is false, its default; LoginActivity,
            // TestActivity and BindActivity are exempt, matched case-insensitively by simple name.
            // Because it runs on every resume, coming back to a screen after the session id is
            // gone logs out, shows a toast and opens LoginActivity.
            if(!isNeedLogin) {
              isNeedLogin=false;
              if (!"LoginActivity".equalsIgnoreCase(getClass().getSimpleName())
                    && !"TestActivity".equalsIgnoreCase(getClass().getSimpleName())
                    && !"BindActivity".equalsIgnoreCase(getClass().getSimpleName())) {
                LogUtil.v(getClass().getSimpleName(), "----------------");
                if (!NetWorkUtil.getInstance().hasSessionId()) {
                    AppOpenUtil.exitLogin();
                    viewModel.showToast("登录已过期，请重新登录");
                    startActivity(LoginActivity.class);
                }
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Setting this to true makes onResume skip the session check.
     */
    public boolean isNeedLogin = false;


    @Override
    protected void onPause() {
        super.onPause();
        if (!mAutoCloseSoftInput) {
            hideFocusInput();
        }
    }


    /**
     * 隐藏之前获取焦点的EditView
     */
    private void hideFocusInput() {
        View focusView = getCurrentFocus();
        // Only a focused EditText counts; any other focused view leaves the keyboard as it is.
        if (focusView != null && focusView instanceof EditText && isSoftShowing()) {
            hideSoftInput(focusView);
        }
    }


    /**
     * 关闭空白处点击隐藏键盘
     */
    public void closeTouchBlankHideSoftInput() {
        this.mCloseTouchHideSoftInput = true;
    }


    /**
     * 关闭自动显示键盘
     */
    public void closeAutoShowSoftInput() {
        this.mAutoCloseSoftInput = true;
    }

    /**
     * 打开输入焦点的EditView输入法（有EditView需要输入的时候，再调取）
     */
    private void showFocusInput() {
        if (isFinishing()) return;
        View focusView = getCurrentFocus();
        if (focusView != null && focusView instanceof EditText && !isSoftShowing()) {
            showSoftInput(focusView);
        }
    }

    /**
     * 点击输入框上下方的区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        boolean isAdjustPanEnable = isAdjustPanEnabled(this);
        // Acts only on ACTION_DOWN while the keyboard is detected as shown and the window is not
        // in pan mode. Only the vertical position is tested: with the EditText's top at 400 and
        // height 120, taps at y 300 or 600 hide the keyboard while y 450 does not, whatever the x.
        if (!mCloseTouchHideSoftInput && event.getAction() == MotionEvent.ACTION_DOWN && isSoftShowing() && !isAdjustPanEnable) {
            View focusView = this.getCurrentFocus();
            if (focusView != null) {
                if (focusView instanceof EditText) {
                    float y = event.getY();
                    int[] location = new int[2];
                    focusView.getLocationInWindow(location);
                    int top = location[1];
                    // 判断当前焦点在EditText内还是在编辑框外
                    if (y < top || y > top + focusView.getHeight()) {
                        hideSoftInput(focusView);
                    }
                }
            }
        }

        // The event is passed on in every case, so the tap that hides the keyboard still reaches
        // the view under it.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断activity的软键盘模式是否为adjustPan
     */
    public boolean isAdjustPanEnabled(Activity activity) {
        // Tests the pan bit with a mask, so adjustNothing, whose value includes that bit, also
        // counts as pan.
        if ((activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) !=
                0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取到获取焦点View时，主动调取输入法
     */
    protected void showSoftInput(View focusView) {
        if (focusView == null) return;
        // inputMethodManager is null before onCreate finishes and after onDestroy, so calls
        // outside that span throw.
        inputMethodManager.showSoftInput(focusView, 0);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput(View focusView) {
        if (focusView == null) return;
        // Does nothing unless isSoftShowing detects the keyboard from window geometry.
        if (isSoftShowing()) {
            //获取当前的页面获取焦点的控件，这是正在输入的控件
            inputMethodManager.hideSoftInputFromWindow(focusView.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 判断软键盘是否正显示
     *
     * @return true 是  false 否
     */
    protected boolean isSoftShowing() {
        // 获取当前屏幕的内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();

        // 获取View可见区域的bottom
        Rect rect = new Rect();
        // Before the decor view is laid out its height is 0, so the gap is negative and the result
        // is false.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // A gap between the decor height and the visible frame bottom larger than the navigation
        // bar counts as shown. Example: height 2340 and bottom 1500 leave a gap of 840, so the
        // result is true.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The usable height must be read before getRealMetrics overwrites the same metrics object;
        // real 2400 and usable 2340 give a navigation bar of 60, and max keeps the result at 0
        // when the two match.
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int navBarHeight = Math.max(0, metrics.heightPixels - usableHeight);
        return screenHeight - rect.bottom > navBarHeight;
    }
}
