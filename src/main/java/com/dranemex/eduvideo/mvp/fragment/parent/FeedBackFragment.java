/*
 * Lets the user type a feedback message and send it, prefixed with the app version, device name
 * and OS release, to the createOpinionForMobile endpoint under the passport_api base URL. initData
 * builds that prefix once in baseMesssage. It also attaches a watcher that keeps the prefix plus
 * the typed text within 140 measured characters, trims from the end when needed and updates the
 * counter. The submit button is enabled by the watcher and reaches submit() through onClick.
 * submit() prepends the same prefix, shows a loading dialog and, on a zero errNo reply, returns to
 * the previous screen.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Build;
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
import com.dranemex.eduvideo.utils.TextUtil;
import com.dranemex.eduvideo.view.KeyboardListenRelativeLayout;

import org.json.JSONObject;

public class FeedBackFragment extends BaseFragment{

    @BindView(R.id.back)
    TextView mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.bt_submit)
    Button mBtnSubmit;
    /**
     * Root view from initView, used as the anchor for Navigation.findNavController in onClick and
     * in the submit callback.
     */
    private View view;

    @BindView(R.id.tv_commitMessage)
    EditText commintMessage;
    @BindView(R.id.tv_worldNum)
    TextView worldNum;
    @BindView(R.id.klrl_parent)
    KeyboardListenRelativeLayout parentView;
    /**
     * Device-info prefix built in initData; it counts against the 140 limit and is prepended again
     * to the text sent by submit.
     */
    private String baseMesssage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        mTitle.setText(getString(R.string.feedBackFragment));
        // Stays disabled until the watcher sees at least one character.
        mBtnSubmit.setEnabled(false);
        baseMesssage = getString(R.string.mobileMessage,ApplicationEx.getInstance().getAppConfig().getDevice().getVersion(),ApplicationEx.getInstance().getAppConfig().getDevice().getDeviceName(),android.os.Build.VERSION.RELEASE);
        // The counter starts at what the prefix leaves: if the prefix measures 40, the label shows
        // 100.
        int length = 140 - TextUtil.textCharLength(baseMesssage);
        worldNum.setText(getString(R.string.worldNum,""+length));
        commintMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character, even a space, enables the button; submit() trims the text and
                // rejects blank input with a toast.
                if (s.length()>0){
                    mBtnSubmit.setEnabled(true);
                } else
                    mBtnSubmit.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The prefix and the typed text are measured together.
                int length1 = 140 - TextUtil.textCharLength(baseMesssage + s.toString());
                if (length1 < 0){
                    // The watcher is detached while the text is trimmed, so it does not run
                    // again for each removed character.
                    commintMessage.removeTextChangedListener(this);
                    // Drops one trailing character per pass and re-measures, stopping when the
                    // total fits or the text is empty, so if the prefix alone exceeds 140 the
                    // field ends empty and the counter stays negative.
                    while (length1 < 0 && s.length() > 0) {
                        s.delete(s.length()-1,s.length());
                        length1 = 140 - TextUtil.textCharLength(baseMesssage + s.toString());
                    }
                    // The trimmed text is written back and the cursor moved to its end while the
                    // watcher is still detached, so this setText does not re-enter
                    // afterTextChanged.
                    commintMessage.setText(s.toString());
                    commintMessage.setSelection(s.length());
                    commintMessage.addTextChangedListener(this);
                    worldNum.setText(getString(R.string.worldNum,""+length1));
                    showToast(getString(R.string.worldNumTip_more));
                }else {
                    worldNum.setText(getString(R.string.worldNum,""+length1));
                }
            }
        });

        // Tapping the background layout closes the soft keyboard.
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(v);
            }
        });
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        view = v;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    /**
     * Back pops this screen; submit sends the message.
     */
    @OnClick({R.id.back, R.id.bt_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                Navigation.findNavController(view).navigateUp();
                break;
            case R.id.bt_submit:
                submit();
                break;
        }
    }

    /**
     * 提交反馈消息
     */
    private void submit(){
        // Trimming applies only to the empty check and the sent text; the field itself keeps its
        // spaces.
        String mess = commintMessage.getText().toString().trim();
        if (TextUtils.isEmpty(mess)){
            showToast("请您填写反馈内容");
            return;
        }
        // The dialog is closed in onFinished, and on success also before the toast is shown.
        showLoadDialog();
        ParametersPost parametersPost = new ParametersPost(getString(R.string.passport_api)+"createOpinionForMobile");
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        // The server receives the user id and the device prefix directly followed by the trimmed
        // text.
        parametersPost.addParameter("message", baseMesssage+mess);
        DranemexHttp.Post(getContext(), "createOpinionForMobile",
                getString(R.string.secrectKey_passport), parametersPost, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optInt yields 0 when errNo is absent, so a reply without it counts
                            // as success.
                            int errNo = jsonObject.optInt("errNo");
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                            if (errNo == 0){
                                showToast(1,"发送成功");
                                Navigation.findNavController(view).navigateUp();
                            }else {
                                String msg = jsonObject.optString("msg");
                                // An error reply with no msg shows nothing to the user.
                                if (!TextUtils.isEmpty(msg))showToast(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast(getString(R.string.net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        super.onError(throwable, b);
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        hideLoadDialog();
                    }
                });
    }
}
