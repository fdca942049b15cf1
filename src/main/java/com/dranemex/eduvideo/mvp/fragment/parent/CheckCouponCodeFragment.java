/*
 * Lets the user type a coupon code and checks it with a server, using one of two requests chosen
 * by the mType argument: 1 checks the code against a lesson, and any other value checks it against
 * a VIP upgrade type. The two static factories build the argument bundles for these modes. When
 * the server accepts a code, the code, the amounts it returns and the caller's result value go
 * into the shared MainActivity.resultBundle, a toast is shown and delayFinish is called; on
 * rejection or error only a toast is shown.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckCouponCodeFragment extends BaseFragment {
    @BindView(R.id.back)
    ImageView mBack;

    @BindView(R.id.et_coupon_code)     //优惠码
            EditText mInput;
    @BindView(R.id.bt_check)           //验证按钮
            Button mButton;
    private String mLessonId;
    private int mType; //1为讲义优惠券
    private int upgrade_type;

    public CheckCouponCodeFragment() {
    }

    /**
     * Arguments for the lesson mode (mType 1). Neither factory sets the result int read on
     * success, so callers add it themselves; it reads as 0 if absent.
     */
    public static Bundle newIntent(Context context, String lessonCid) {

        Bundle args = new Bundle();
        args.putString("mLessonId", lessonCid);
        args.putInt("mType", 1);

        return args;
    }

    /**
     * Arguments for the VIP mode (mType 2), with the upgrade type later sent as vip_type.
     */
    public static Bundle newInent(Context context, int upgrade_type) {

        Bundle args = new Bundle();
        args.putInt("upgrade_type", upgrade_type);
        args.putInt("mType", 2);

        return args;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_coupon_code;
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter; both checks call DranemexHttp directly.
        return null;
    }

    @Override
    protected void initData() {

        // A missing mType reads as 0 and so takes the VIP branch, reading upgrade_type (0 if
        // absent) instead of a lesson id.
        mType = getArguments().getInt("mType", 0);
        if (mType == 1) {
            mLessonId = getArguments().getString("mLessonId");
        } else {
            upgrade_type = getArguments().getInt("upgrade_type", 0);
        }

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initTitleBar();
        iniCheckCode();
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    private void initTitleBar() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigateUp();
            }
        });
    }

    private void iniCheckCode() {
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is trimmed, so input of only spaces counts as empty and sends no
                // request.
                String code = mInput.getText().toString().trim();//输入的优惠码
                if (TextUtils.isEmpty(code)) {
                    showToast("请填写优惠码信息");
                    return;
                }
                if (mType == 1) {
                    checkLessonCode(code);
                } else {
                    checkVIPCode(code);
                }
            }
        });
    }

    /**
     * 验证优惠码讲义课程
     */
    public void checkLessonCode(String code) {
        // Posts coupon_code and lesson_id to the education API base plus verify_coupon_code; the
        // method name and a key from resources go to the HTTP helper alongside the parameters.
        String API = getString(R.string.edu_api) + "verify_coupon_code";
        ParametersPost parameters = new ParametersPost(API);
        parameters.addParameter("coupon_code", code);
        parameters.addParameter("lesson_id", mLessonId);
        DranemexHttp.Post(getActivity(), "verify_coupon_code", getString(R.string.secrectKey), parameters, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // errNo 0 means the code was accepted. Malformed JSON or a missing key throws
                    // JSONException, which shows the network error message to the user.
                    if (jsonObject.getInt("errNo") == 0) {
                        // The screen under this one reads the code from MainActivity.resultBundle under the
                        // result its caller passed (VipPayWayFragment: 3).
                        Bundle intent = MainActivity.resultBundle;
                        intent.putInt("result", getArguments().getInt("result"));
                        // Each value is read as a string from the response's result object; a
                        // missing one throws JSONException after the earlier puts into the bundle
                        // have already been made.
                        intent.putString("coupon_code", jsonObject.getJSONObject("result").getString("coupon_code"));
                        intent.putString("usemoney", jsonObject.getJSONObject("result").getString("usemoney"));
                        intent.putString("money", jsonObject.getJSONObject("result").getString("money"));
                        showToast(1, "验证成功");
                        delayFinish();
                    } else {
                        // Any errNo other than 0 counts as a wrong code and leaves the bundle
                        // untouched.
                        showToast(-1, "您输入的优惠券编码不正确");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.net_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Transport failures show the same network error message as unparseable replies.
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * 验证VIP优惠码
     */
    public void checkVIPCode(String code) {
        // Checked with a GET to the passport API base plus score/check_coupon_code, sending the
        // code, a fixed type of 1 and the upgrade type read in initData.
        String API = getString(R.string.passport_openapi) + "score/check_coupon_code";
        ParametersGet parametersGet = new ParametersGet(API);
        parametersGet.addParameter("code", code);
        parametersGet.addParameter("type", 1);
        parametersGet.addParameter("vip_type", upgrade_type);

        DranemexHttp.Get(getActivity(), parametersGet, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("errNo") == 0) {
                        // All three fields are read before anything is written to the bundle, so a
                        // missing one leaves the bundle unchanged.
                        JSONObject object = jsonObject.getJSONObject("result");
                        String code = object.getString("coupon_code");
                        String usemoney = object.getString("usemoney");
                        String money = object.getString("money");
                        Bundle intent = MainActivity.resultBundle; // read by VipPayWayFragment (result 3)
                        intent.putInt("result", getArguments().getInt("result"));
                        intent.putString("coupon_code", code);
                        intent.putString("usemoney", usemoney);
                        intent.putString("money", money);
                        showToast(1, "验证成功");
                        delayFinish();
                    } else {
                        showToast(-1, "您输入的优惠码不正确");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.net_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The error message is also logged before the toast.
                Logger.e(ex.getMessage());
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

}
