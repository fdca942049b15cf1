/*
 * Drives a data-bound fragment in a fixed order: onCreate runs initParam, onCreateView inflates
 * the layout from initContentView, and onViewCreated creates the ViewModel, binds it, subscribes
 * to its UI events, then calls initData, initViewObservable and registerRxBus. The ViewModel's UI
 * events become toasts, a progress dialog, activity starts and finishes, and onDestroyView undoes
 * the dialog, Messenger, RxBus and binding hookups.
 */
package com.dranemex.eduvideo.library_base.mvvm.base_view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.dranemex.eduvideo.library_base.ContainerActivity;
import com.dranemex.eduvideo.library_base.bus.Messenger;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.library_base.utils.MaterialDialogUtils;
import com.dranemex.eduvideo.library_base.utils.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * @explain：MVVM的基Fragment. The Fragment counterpart of BaseActivity: it inflates the data-binding
 * layout, creates the ViewModel, answers the ViewModel's UI events and runs the IBaseView hooks.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment implements IBaseView {
    /**
     * Set in onCreateView; null before it, so subclasses must not touch it in initParam.
     */
    public V binding;
    public VM viewModel;
    private int viewModelId;
    /**
     * At most one progress dialog at a time: showDialog replaces it and onDestroyView dismisses
     * and drops it.
     */
    private MaterialDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    /**
     * Same order as BaseActivity.onCreate: binding and ViewModel first, RxBus last.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // viewModel is only assigned inside initViewDataBinding, so the steps below depend on it
        // running first.
        super.onViewCreated(view, savedInstanceState);
        //私有的初始化Databinding和ViewModel方法
        initViewDataBinding();
        //私有的ViewModel与View的契约事件回调逻辑
        registorUIChangeLiveDataCallBack();
        //页面数据初始化方法
        initData();
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initViewObservable();
        //注册RxBus
        viewModel.registerRxBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed and released because it belongs to the view that is going away; a later view
        // creates a new one.
        dismissDialog();
        dialog = null;
        //解除Messenger注册
        Messenger.getDefault().unregister(viewModel);
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        if (binding != null) {
            // Unbinding stops the binding from reacting to further changes of the ViewModel's
            // observables after the view is gone.
            binding.unbind();
        }
    }

    /**
     * 注入绑定
     */
    private void initViewDataBinding() {
        viewModelId = initVariableId();
        viewModel = initViewModel();
        // An initViewModel override wins; null falls back to creating the type named in the
        // class's generic signature.
        if (viewModel == null) {
            Class modelClass;
            // VM is the second type argument of BaseFragment<V, VM>.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // For a fragment declared as extends BaseFragment<XBinding, XViewModel>, argument
                // [1] is XViewModel. Only the direct superclass is read, so that argument must be
                // a concrete class for this cast to hold.
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            // A fragment-scoped provider hands back the same instance when the view is re-created,
            // so ViewModel state outlives the view.
            viewModel = (VM) createViewModel(this, modelClass);
        }
        // Binds the ViewModel to the layout variable with viewModelId; a layout without that
        // variable leaves it unbound.
        binding.setVariable(viewModelId, viewModel);
        //支持LiveData绑定xml，数据改变，UI自动会更新
        binding.setLifecycleOwner(getViewLifecycleOwner());
        //让ViewModel拥有View的生命周期感应
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
        //注入RxLifecycle生命周期
        viewModel.injectLifecycleProvider(this);
    }

    //注册ViewModel与View的契约UI回调事件
    protected void registorUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        //显示toast对话框
        uc.getShowToast().observe(getViewLifecycleOwner(), params -> {
            // The map must hold an Integer under type, or the unboxing cast throws; content is
            // passed on as given.
            int type = (int) params.get("type");
            String content = (String) params.get("content");
            ToastUtil.showToastByType(requireContext().getApplicationContext(), type, content);
        });
        //显示加载对话框
        uc.getShowDialogEvent().observe(getViewLifecycleOwner(), this::showDialog);
        //隐藏加载对话框
        uc.getDismissDialogEvent().observe(getViewLifecycleOwner(), v -> dismissDialog());
        //跳入新页面
        uc.getStartActivityEvent().observe(getViewLifecycleOwner(), params -> {
            // Class and bundle come under the ParameterField keys; a null bundle is allowed and
            // just adds no extras.
            Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
            Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
            startActivity(clz, bundle);
        });
        //跳入ContainerActivity
        uc.getStartContainerActivityEvent().observe(getViewLifecycleOwner(), params -> {
            String canonicalName = (String) params.get(BaseViewModel.ParameterField.CANONICAL_NAME);
            Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
            startContainerActivity(canonicalName, bundle);
        });
        //关闭界面
        uc.getFinishEvent().observe(getViewLifecycleOwner(), v -> requireActivity().finish());
        //关闭上一层
        uc.getOnBackPressedEvent().observe(getViewLifecycleOwner(), v -> requireActivity().onBackPressed());
    }

    public void showDialog(String title) {
        // An existing dialog is dismissed first, so repeated calls never stack dialogs; both
        // branches then build a new one with the given title.
        if (dialog != null) {
            dialog.dismiss();
            dialog = MaterialDialogUtils.showIndeterminateProgressDialog(requireActivity(), title, true);
            dialog.show();
        } else {
            dialog = MaterialDialogUtils.showIndeterminateProgressDialog(requireActivity(), title, true);
            dialog.show();
        }
    }

    public void dismissDialog() {
        // Does nothing when no dialog exists or it is already hidden, so repeat calls have no
        // effect; the object is kept for showDialog to replace.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 跳转页面
     *
     * @param clz 所跳转的目的Activity类
     */
    public void startActivity(Class<?> clz) {
        startActivity(new Intent(requireContext(), clz));
    }

    /**
     * 跳转页面
     *
     * @param bundle 跳转所携带的信息, may be null
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        // putExtras copies the bundle's entries into the intent's own extras, unlike
        // startContainerActivity, which nests the whole bundle under one key.
        Intent intent = new Intent(requireContext(), clz);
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
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(requireContext(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, canonicalName);
        if (bundle != null) {
            intent.putExtra(ContainerActivity.BUNDLE, bundle);
        }
        startActivity(intent);
    }

    /**
     * 根据ViewModel的类创建ViewModel, scoped to this fragment
     */
    public <T extends ViewModel> T createViewModel(Fragment fragment, Class<T> cls) {
        // Scoped to the given fragment, so the instance lives until that fragment is destroyed for
        // good, not just its view.
        return new ViewModelProvider(fragment).get(cls);
    }

    @Override
    public void initParam() {
    }

    //初始化根布局
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    //初始化ViewModel的id
    public abstract int initVariableId();

    //初始化ViewModel
    public VM initViewModel() {
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
    }
}
