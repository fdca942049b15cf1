/*
 * Drives a code-entry screen for phone verification. sendCode160 and sendCode159 request a code
 * and, on success, start a 60-second resend countdown on the supplied button; authCode160 and
 * authCode159 submit the entered code. Each request carries a result tag (201 for sending, 101 for
 * the 160 check, 102 for the 159 login), and onSuccess switches on it. Before that switch, each
 * response's errNo is posted on EventBus as event 332 and stored in shared preferences. A
 * successful check sets RESULT_OK on the activity and finishes it through saveLoginInfo.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DialogUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.ToastUtil;
import com.dranemex.eduvideo.utils.ZLCountDownTimer;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileNumCheckPresenter extends BasePresenterAdapter<IBaseView> implements ZLCountDownTimer.Listener, IPresenterNetCallback {

    private Activity mActivity;
    /**
     * Button whose label and enabled state the countdown drives. Only the send-code calls set it,
     * so it stays null when only verification has run.
     */
    private TextView mBtnSendCode;
    private AlertDialog alertDialog;
    private ZLCountDownTimer mCountDownTimer;
    /**
     * Resend label, where %s takes the seconds left.
     */
    private final String format = "重发(%s)";

    public MobileNumCheckPresenter(Context context, IBaseView view) {
        super(context, view);
        // The view must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) view;
        // Runs for 60 000 ms in total with a 1 000 ms interval, and takes this presenter as its
        // Listener.
        mCountDownTimer = new ZLCountDownTimer(60 * 1000, 1000, this);
    }

    /**
     * 160 获取验证码
     */
    public void sendCode160(TextView mSendCode, String phoneNum, String uId) {
        // checkPhone shows a toast and returns true when the number is empty, so true means stop.
        if (checkPhone(phoneNum))
            return;
        mView.showLoadDialog();
        mBtnSendCode = mSendCode;
        // Passing a null code makes mobileAuth leave out the code parameter. Tag 201 routes the
        // response to the send-code branch.
        mobileAuth(null, phoneNum, uId, 201);
    }

    /**
     * 160 验证或绑定
     *
     * @param phoneNum
     * @param uId
     */
    public void authCode160(String code, String phoneNum, String uId) {
        if (checkPhone(phoneNum))
            return;
        if (checkCode(code))
            return;
        mView.showLoadDialog();
        // Tag 101 routes the response to the binding branch.
        mobileAuth(code, phoneNum, uId, 101);
    }

    /**
     * 159 获取验证码
     *
     * @param phoneNum
     * @param uId
     */
    public void sendCode159(TextView mSendCode, String phoneNum, String uId) {
        if (checkPhone(phoneNum))
            return;
        mView.showLoadDialog();
        mBtnSendCode = mSendCode;
        mobileLogin(null, phoneNum, uId, 201);
    }

    /**
     * 159 登录
     *
     * @param phoneNum
     * @param uId
     */
    public void authCode159(String code, String phoneNum, String uId) {
        if (checkPhone(phoneNum))
            return;
        if (checkCode(code))
            return;
        mView.showLoadDialog();
        // Tag 102 routes the response to the login branch.
        mobileLogin(code, phoneNum, uId, 102);
    }

    private boolean checkPhone(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            mView.showToast("手机号不能为空！");
            return true;
        } else {
            return false;
        }
    }

    private boolean checkCode(String code) {
        if (TextUtils.isEmpty(code)) {
            mView.showToast("验证码不能为空！");
            return true;
        } else {
            return false;
        }

    }

    private void mobileAuth(String code, String phoneNum, String uId, int result) {
        String URL = mActivity.getString(R.string.passport_api) + "mobileAuth";
        ParametersPost parametersPost = new ParametersPost(URL);
        parametersPost.addParameter("uid", uId);
        parametersPost.addParameter("mobile", phoneNum);

        if (!TextUtils.isEmpty(code))
            parametersPost.addParameter("code", code);
        // The tag and this presenter are handed to generationHttpCallback, and onSuccess below
        // switches on the same tag values.
        DranemexHttp.Post(mContext, "mobileAuth", mActivity.getString(R.string.secrectKey_passport), parametersPost, generationHttpCallback(result, this));
    }

    private void mobileLogin(String code, String phoneNum, String uId, int result) {
        String URL = mContext.getString(R.string.passport_api) + "mobileLogin";
        ParametersPost parametersPost = new ParametersPost(URL);
        parametersPost.addParameter("uid", uId);
        if (!TextUtils.isEmpty(code))
            parametersPost.addParameter("code", code);
        // phoneNum is not posted here but goes to the callback as an extra argument. The 102
        // branch reads it as objects[0] and passes it to saveLoginInfo as the message extra.
        DranemexHttp.Post(mContext, "mobileLogin", mContext.getString(R.string.secrectKey_passport), parametersPost, generationHttpCallback(result, this, phoneNum));
    }

    /**
     * 启动倒计时
     */
    private void startTimer() {
        // With no button there is nothing to update, so any running countdown is stopped instead.
        if (mBtnSendCode == null) {
            mCountDownTimer.cancel();
            return;
        }
        mBtnSendCode.setEnabled(false);
        mCountDownTimer.start();
        // The label shows 60 right away, so the first second is visible before the first tick.
        mBtnSendCode.setText(String.format(format, 60));
    }

    /**
     * 取消倒计时
     */
    private void cancelTimer() {
        if (mBtnSendCode == null) {
            mCountDownTimer.cancel();
            return;
        }
        mCountDownTimer.onFinish();
        mCountDownTimer.cancel();
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        if (mBtnSendCode == null) {
            mCountDownTimer.cancel();
            return;
        }
        // Worked example: 45 300 ms left divides down to 45 by integer division, shown as 重发(45).
        mBtnSendCode.setText(String.format(format, millisUntilFinished / 1000L));
    }

    @Override
    public void onTimerFinish() {
        if (mBtnSendCode == null)
            return;
        // Re-enables the button and restores the request label once the countdown ends.
        mBtnSendCode.setEnabled(true);
        mBtnSendCode.setText("获取验证码");
    }

    @Override
    public void onDestroy() {
        // Stops the countdown when the presenter is destroyed, so it no longer updates
        // mBtnSendCode.
        mCountDownTimer.cancel();
    }

    @Override
    public void onNetStart(int result, Object... objects) {

    }

    @Override
    public void onSuccess(int result, String response, Object... objects) throws JSONException {
        JSONObject json = new JSONObject(response);
        String errNo = json.getString("errNo");
        // Posted for every tagged response, failures included, so listeners see each errNo.
        EventBus.getDefault().post(new EventBusMessage<>(332, errNo));
        SharePreferencesUtils.putString(mContext, "PhoneNumerrNo", errNo);
        switch (result) {
            case 201://获取验证码
                if ("0".equals(errNo)) {
                    ToastUtil.showToastByType(mContext, 1, "验证码发送成功");
                    startTimer();
                } else if (TextUtils.equals(errNo, "-8")) {
                    alertDialog = DialogUtil.alertDialog(mContext, null, "您输入的手机号已使用，是否继续登录？", new String[]{"更换手机号", "继续登录"}, new View.OnClickListener[]{new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            mActivity.finish();
                        }
                    }});
                } else {
                    String msg = json.getString("msg");
                    mView.showToast(msg);
                }
                break;
            case 102:
                if ("0".equals(errNo)) {
                    mView.showToast(1, "验证成功，正在登录");
                    // saveLoginInfo finishes the activity, but finish does not stop this method,
                    // so the mobile from result is still posted afterwards as event 331.
                    saveLoginInfo(response, (String) objects[0], "159");
                    JSONObject result_json = json.getJSONObject("result");
                    final String mobile = result_json.getString("mobile");
                    EventBus.getDefault().post(new EventBusMessage<>(331, mobile));
                } else {
                    String msg = json.getString("msg");
                    mView.showToast(msg);
                }
                break;
            case 101://手机号绑定
                if ("0".equals(errNo)) {
                    mView.showToast(1, "手机绑定成功");
                    JSONObject resultJson = json.optJSONObject("result");
                    // A nonempty zlid from result replaces the one on the cached user info before
                    // the activity finishes.
                    String zlid = resultJson.optString("zlid");
                    if (!TextUtils.isEmpty(zlid))
                        ApplicationEx.getInstance().getUserInfo().setZlid(zlid);
                    saveLoginInfo(response, null, "160");
                } else {
                    String msg = json.getString("msg");
                    // errNo "-4" shows a fixed retry message instead of the server's msg.
                    if ("-4".equals(errNo)) {
                        mView.showToast("验证码发送中，请稍后重试");
                    } else {
                        mView.showToast(msg);
                    }
                }
                break;
        }
    }

    @Override
    public void onFail(int result, Throwable error, Object... objects) {
        boolean b = error instanceof JSONException;
        // Any failure stops the countdown. When a button is set, cancelTimer first calls the
        // timer's onFinish, then cancels it.
        cancelTimer();
    }

    @Override
    public void onFinish(int result, Object... objects) {
        // Hides the dialog shown by the send and auth calls, after success or failure.
        mView.hideLoadDialog();
    }


    /**
     * Sets RESULT_OK with extras code ("159" or "160"), message and the raw response, then
     * finishes the activity.
     */
    private void saveLoginInfo(String json, String message, String code) {
        Intent intent = new Intent();
        intent.putExtra("code", code)
                .putExtra("message", message)
                .putExtra("result", json);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }
}
