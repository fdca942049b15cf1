/*
 * Builds the mine module's ViewModels for ViewModelProvider, handing each one the Application and
 * a single shared model. create compares the requested class against a fixed list of ViewModel
 * types in order. It constructs the first match, casting the stored model to that ViewModel's own
 * model type. The caller must therefore pair each factory with the model type belonging to the
 * ViewModel it will request. getInstance returns a fresh factory on every call.
 */
package com.dranemex.eduvideo.mine.application;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.mine.view.download.data.MyDataModel;
import com.dranemex.eduvideo.mine.view.download.data.MyDataViewModel;
import com.dranemex.eduvideo.mine.view.login.LoginModel;
import com.dranemex.eduvideo.mine.view.login.LoginViewModel;
import com.dranemex.eduvideo.mine.view.login.bindwx.BindModel;
import com.dranemex.eduvideo.mine.view.login.bindwx.BindViewModel;
import com.dranemex.eduvideo.mine.view.mine.MineModel;
import com.dranemex.eduvideo.mine.view.mine.MineViewModel;
import com.dranemex.eduvideo.mine.view.register_process.attention.AttentionModel;
import com.dranemex.eduvideo.mine.view.register_process.attention.AttentionViewModel;
import com.dranemex.eduvideo.mine.view.register_process.register_info.RegisterInfoModel;
import com.dranemex.eduvideo.mine.view.register_process.register_info.RegisterInfoViewModel;
import com.dranemex.eduvideo.mine.view.register_process.updateAvatar.UpdateAvatarModel;
import com.dranemex.eduvideo.mine.view.register_process.updateAvatar.UpdateAvatarViewModel;
import com.dranemex.eduvideo.mine.view.setting.account_safe.AccountSafeModel;
import com.dranemex.eduvideo.mine.view.setting.account_safe.AccountSafeViewModel;
import com.dranemex.eduvideo.mine.view.setting.account_safe.email.UpdateEmailModel;
import com.dranemex.eduvideo.mine.view.setting.account_safe.email.UpdateEmailViewModel;
import com.dranemex.eduvideo.mine.view.setting.account_safe.phone.UpdatePhoneModel;
import com.dranemex.eduvideo.mine.view.setting.account_safe.phone.UpdatePhoneViewModel;
import com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.UpdatePwdModel;
import com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.UpdatePwdViewModel;
import com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.new_version.NewUpdatePwdModel;
import com.dranemex.eduvideo.mine.view.setting.account_safe.pwd.new_version.NewUpdatePwdViewModel;
import com.dranemex.eduvideo.mine.view.setting.userInfo.UserInfoModel;
import com.dranemex.eduvideo.mine.view.setting.userInfo.UserInfoViewModel;

public class MineViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Passed unchanged to every ViewModel constructor as its Application.
     */
    private final Application mApplication;

    /**
     * Held as the base type and downcast inside create, so it must match the requested ViewModel.
     * For example, a factory built with a MineModel and asked for LoginViewModel fails with
     * ClassCastException.
     */
    private final BaseModel model;

    /**
     * Wraps the private constructor and caches nothing, so two calls yield two separate factories.
     */
    public static MineViewModelFactory getInstance(Application application, BaseModel model) {
        return new MineViewModelFactory(application, model);
    }

    @SuppressLint("StaticFieldLeak")
    @SuppressWarnings("all")
    private volatile static MineViewModelFactory INSTANCE;

    /**
     * Private so that construction goes through getInstance; neither argument is checked for null.
     */
    private MineViewModelFactory(Application application, BaseModel model) {
        mApplication = application;
        this.model = model;
    }

    /**
     * Called by ViewModelProvider when no cached instance exists. isAssignableFrom is true when
     * the requested class equals or is a supertype of the candidate, so a supertype request gets
     * the first matching branch. For example, MineViewModel.class fails the LoginViewModel test
     * and matches the second branch.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Branch order matters only when a requested class is assignable from more than one
        // candidate; then the earliest one wins.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(mApplication, (LoginModel) model);
        }else if (modelClass.isAssignableFrom(MineViewModel.class)) {
            return (T) new MineViewModel(mApplication, (MineModel) model);
        }else if (modelClass.isAssignableFrom(UpdatePhoneViewModel.class)) {
            return (T) new UpdatePhoneViewModel(mApplication, (UpdatePhoneModel) model);
        }else if (modelClass.isAssignableFrom(UpdatePwdViewModel.class)) {
            return (T) new UpdatePwdViewModel(mApplication, (UpdatePwdModel) model);
        }else if (modelClass.isAssignableFrom(UpdateEmailViewModel.class)) {
            return (T) new UpdateEmailViewModel(mApplication, (UpdateEmailModel) model);
        }else if (modelClass.isAssignableFrom(MyDataViewModel.class)) {
            return (T) new MyDataViewModel(mApplication, (MyDataModel) model);
        }else if (modelClass.isAssignableFrom(UserInfoViewModel.class)) {
            return (T) new UserInfoViewModel(mApplication, (UserInfoModel) model);
        }else if (modelClass.isAssignableFrom(UpdateAvatarViewModel.class)) {
            return (T) new UpdateAvatarViewModel(mApplication, (UpdateAvatarModel) model);
        }else if (modelClass.isAssignableFrom(RegisterInfoViewModel.class)) {
            return (T) new RegisterInfoViewModel(mApplication, (RegisterInfoModel) model);
        }else if (modelClass.isAssignableFrom(AttentionViewModel.class)) {
            return (T) new AttentionViewModel(mApplication, (AttentionModel) model);
        }else if (modelClass.isAssignableFrom(NewUpdatePwdViewModel.class)) {
            return (T) new NewUpdatePwdViewModel(mApplication, (NewUpdatePwdModel) model);
        }else if (modelClass.isAssignableFrom(BindViewModel.class)) {
            return (T) new BindViewModel(mApplication, (BindModel) model);
        }else if (modelClass.isAssignableFrom(AccountSafeViewModel.class)) {
            return (T) new AccountSafeViewModel(mApplication, (AccountSafeModel) model);
        }
        // Reached for any class not in the list, so each new ViewModel needs its own branch above
        // with its matching model cast.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }

}
