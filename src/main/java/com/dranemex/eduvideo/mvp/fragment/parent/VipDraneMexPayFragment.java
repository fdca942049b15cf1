/*
 * Lets the user pay for a VIP upgrade with a card number and password, keeping the submit button
 * disabled until both fields hold text. initData reads the upgrade type from the fragment
 * arguments. initView installs a watcher on each field that updates that field's flag and
 * recomputes the button state. A submit click posts the card details together with the user id and
 * upgrade type. The response callback shows a result toast, closes the page by navigating up on
 * success, and hides the loading dialog when the request finishes.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import org.json.JSONObject;

/**
 * 卡号和密码都填写后提交按钮才可用
 */
public class VipDraneMexPayFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.et_account)
    EditText mAccount;
    @BindView(R.id.et_pwd)
    EditText mPwd;
    @BindView(R.id.bt_submit)
    Button mBtnSubmit;
    /**
     * Upgrade type read from the arguments and sent unchanged as the upgrade_type request
     * parameter.
     */
    private int mUpgradeType;
    /**
     * Each flag is true while its field is non-empty; changeButtonState combines the two.
     */
    private boolean isAccountAccess, isPwdAccess;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_dranemex_pay;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Falls back to 0 when the arguments lack upgrade_type; the arguments bundle itself must
        // be set before this runs.
        mUpgradeType = getArguments().getInt("upgrade_type", 0);
    }

    /**
     * Root view saved by initView so the asynchronous success callback can still reach the
     * NavController.
     */
    private View view;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        this.view = view;
        mTitle.setText("笑猿卡支付");
        mAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit, so deleting the last character turns the flag back
                // off and disables the button.
                isAccountAccess = s != null && s.length() > 0;
                changeButtonState();
            }
        });
        mPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isPwdAccess = s != null && s.length() > 0;
                changeButtonState();
            }
        });
        // Applies the initial state; with both flags still false, the button starts disabled.
        changeButtonState();
    }

    @OnClick({R.id.tv_back, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Navigation.findNavController(view).navigateUp();
                break;
            case R.id.bt_submit:
                String account = mAccount.getText().toString();
                // The account is checked before the password, so with both empty only the
                // card-number toast appears and no request is sent.
                if (TextUtils.isEmpty(account)) {
                    showToast("卡号不能为空");
                    return;
                }
                String pwd = mPwd.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    showToast("密码不能为空");
                    return;
                }
                useZlCardPayVip(account, pwd);
                break;
        }
    }

    private void changeButtonState() {
        // Enabled only when both flags are true; for example, a filled account with an empty
        // password leaves the button disabled.
        mBtnSubmit.setEnabled(isAccountAccess && isPwdAccess);
    }

    //确认支付 关闭页面
    private void useZlCardPayVip(String cardSN, String pwd) {
        // The dialog opened here is closed in onFinished below.
        showLoadDialog();
        // The endpoint URL is the passport_api string resource with useZlCardPayVip appended.
        ParametersPost parameters = new ParametersPost(getString(R.string.passport_api) + "useZlCardPayVip");
        parameters.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameters.addParameter("card_sn", cardSN);
        parameters.addParameter("password", pwd);
        parameters.addParameter("upgrade_type", mUpgradeType);
        HttpCallBack httpCallBack = new HttpCallBack<String>(){
            //请求成功
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt returns 0 when errNo is missing or not a number, so such a response
                    // takes the success branch.
                    int errNo = jsonObject.optInt("errNo");
                    if (errNo == 0) {
                        showToast(1, "笑猿卡支付成功");
                        // Uses the saved view field, because the clicked view is not in scope
                        // inside this callback.
                        Navigation.findNavController(view).navigateUp();
                    } else {
                        showToast(-1, "笑猿卡支付失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(-1, "笑猿卡支付失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Transport failures get the generic network-error text instead of a payment
                // result.
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoadDialog();
            }
        };
        // Posts the request with the endpoint name and a key string resource; the callback above
        // receives the result.
        DranemexHttp.Post(getContext(), "useZlCardPayVip", getString(R.string.secrectKey_passport), parameters, httpCallBack);
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }
}
