/*
 * Lets the user replace the bound email address. The back button navigates up. The submit button
 * checks the typed text against emailRegex, then against the email in the current user info, and
 * only then calls emailLogin. emailLogin shows a loading dialog and posts the uid and the new
 * email to the passport updateEmailForMobile endpoint. When errNo is "0", it stores the email in
 * the "user" preferences, posts an EventBus message and navigates up. The preferences are opened
 * in onAttach, so a reply must arrive while the fragment is attached.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.Unbinder;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyEmailFragment extends BaseFragment {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.et_phone)
    EditText etPhone;
    private SharedPreferences sharedPreferences;
    private String emailRegex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
    private static Application mApplication;

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is created; the request is sent directly from emailLogin.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_email;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText("设置邮箱");
    }

    @Override
    public void onResume() {
        super.onResume();
        // MainActivity.resultBundle is static and shared across screens; it is read only when it
        // holds entries.
        if (!MainActivity.resultBundle.isEmpty()) {
            int result = MainActivity.resultBundle.getInt("result");
            if (result == 100) {
                if (result == -1) {
                    Navigation.findNavController(view).navigateUp();
                }
            }
        }


    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigateUp();
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current email is read on each tap, so a repeat submit of the same address is
                // caught even after a change elsewhere.
                String email = ApplicationEx.getInstance().getUserInfo().getPersonHeader().getEmail();
                if (!etPhone.getText().toString().matches(emailRegex)) {
                    showToast("邮箱格式有误");
                } else if (etPhone.getText().toString().equals(email)) {
                    showToast("邮箱和原有绑定重复");
                } else {
                    emailLogin();
                }
            }

        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The "user" preferences file is private to the app; emailLogin's success path writes the
        // new email into it.
        sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public void emailLogin() {
        showLoadDialog();
        // The uid is sent as a URL parameter and the email as a body parameter of the same POST.
        ParametersPost post = new ParametersPost(getString(R.string.passport_api) + "updateEmailForMobile");
        post.addParameter("uid", ApplicationEx.getInstance().getUid());
        post.addBodyParameter("email", etPhone.getText().toString());
        DranemexHttp.Post(getContext(), "updateEmailForMobile", getString(R.string.secrectKey_passport), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A reply that is not JSON or has no errNo throws here; the exception is only
                    // printed. A non-zero errNo changes nothing, and the user stays on this
                    // screen.
                    if ("0".equals(jsonObject.getString("errNo"))) {

                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("email", etPhone.getText().toString());
                        // commit writes the preferences synchronously before the toast and the
                        // navigation.
                        editor.commit();

                        showToast(1, "绑定成功");
                        Log.i("邮箱", "onSuccess: 保存成功");
                        // Sends code 333 with the new address so other screens can show it without
                        // reloading.
                        EventBus.getDefault().post(new EventBusMessage<>(333, etPhone.getText().toString()));
                        Navigation.findNavController(view).navigateUp();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable e, boolean isError) {
                super.onError(e, isError);

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The loading dialog is hidden here rather than in onSuccess, so it also closes
                // after an error.
                hideLoadDialog();
            }
        });
    }

}
