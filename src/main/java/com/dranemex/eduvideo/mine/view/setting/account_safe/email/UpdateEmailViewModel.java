/*
 * Holds the email field and the submit flag for the email-change form. Each edit to the email text
 * re-checks its format and toggles mCanSubmit. A submit click sends the current text through the
 * model, shows the server's result or a default message, and closes the screen on success.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe.email;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.library_base.utils.RegexUtils;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;

public class UpdateEmailViewModel extends BaseViewModel<UpdateEmailModel> {
    /**
     * Starts empty, which matches the submit flag starting as false.
     */
    public ObservableField<String> mEmail = new ObservableField<>("");
    //添加黔值，判断按钮是可以点击
    public ObservableBoolean mCanSubmit = new ObservableBoolean(false);

    public UIChangeObservable mUiObservable = new UIChangeObservable();
    public static class UIChangeObservable {
    }

    //使用 Application 的构造函数
    public UpdateEmailViewModel(Application application, UpdateEmailModel<BaseModel> model) {
        super(application,model);
    }


    public BindingCommand<String> submitClick = new BindingCommand<>(() -> {
        model.updateEmail(mEmail.get(), new OkHttpCallBack<OpenBean>() {
            @Override
            public void onSuccess(OpenBean result) {

                // A non-empty result string from the server is shown in place of the default 成功
                // (success) toast.
                if (!TextUtils.isEmpty(result.getResult())){
                    showToast(1,result.getResult());
                }else{
                    showToast(1,"成功");
                }
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                // Code 9999 fails silently; any other failure shows the server message and leaves
                // the screen open for another try.
                if (code!=9999){
                    showToast(msg);
                }
            }
        });
    });

    public BindingCommand<String> emailEdiChangeListener = new BindingCommand<>((s) -> {
        //邮箱格式正确时才可提交
        if (RegexUtils.isEmail(s)){
            mCanSubmit.set(true);
        }else{
            mCanSubmit.set(false);
        }
    });
}
