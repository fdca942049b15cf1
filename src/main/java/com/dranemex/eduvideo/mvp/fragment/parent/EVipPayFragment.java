/*
 * Shows the E-member purchase screen. It hides the main tab bar, reads the upgrade type and amount
 * from the arguments, and shows the user's current VIP or E-member status with an expiry date.
 * Picking WeChat or Alipay only updates payWay and which option is highlighted. The commit button
 * asks the presenter for a signed order with request code 101 or 102, and onSuccess passes the
 * returned fields to the payment client. A successful payment posts an event bus message with id
 * 209 carrying the pay way label, and onEventBus records a statistics point and moves to the
 * success page.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.constant.Constants;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.enums.PayWay;
import com.dranemex.eduvideo.interfaces.IPayResult;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.manager.UserLocalManager;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.VipPayWayPresenterImpl;
import com.dranemex.eduvideo.utils.AlipayOrWeiXinPay;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BaiduBuriedPoint;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * E会员支付页面
 * upgrade_type 8 时微信支付来源记为升级
 */
public class EVipPayFragment extends BaseFragment<VipPayWayPresenterImpl> implements IPresenterNetCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.wechat_pay)
    TextView wechatPay;
    @BindView(R.id.ali_pay)
    TextView aliPay;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.pay_commit)
    TextView payCommit;
    Unbinder unbinder;
    @BindView(R.id.ll_evip)
    LinearLayout llEvip;


    /*Fragment数据*/
    private int mUpgradeType;
    /**
     * Read from the "money" argument and written to the log in initData.
     */
    private int eMoney;
    /**
     * Raw VIP flag from the user header; "1" means a full VIP, which the page treats as already
     * including E-member.
     */
    private String is_vip;
    @BindView(R.id.tv_evip_data)
    TextView tvEvipData;

    /**
     * Read when committing and again in the success callback to label the payment, so it must stay
     * in step with the option highlighted by changePayWayIcon.
     */
    private PayWay payWay = PayWay.WECHAT;//默认微信支付
    private AlipayOrWeiXinPay alipayOrWeiXinPay;
    private MainActivity mainActivity;

    @Override
    protected VipPayWayPresenterImpl getPresenter() {
        return new VipPayWayPresenterImpl(getContext(), this);
    }

    @Override
    protected void initView(View v, Bundle bundle) {
        // The cast assumes the host is MainActivity, whose shared tab bar is hidden while this
        // page is shown.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        tvTitle.setText("认证E会员");
        tvPrice.setText("￥10");
        // Matches the default payWay, so the highlighted option and the field agree when the page
        // first appears.
        wechatPay.setSelected(true);
    }

    @Override
    protected void initData() {
        //支付事件初始化
        initPayEvent();

        // getInt returns 0 for a missing key, so without arguments mUpgradeType is 0 and a WeChat
        // payment records payFrom 10.
        if (getArguments() != null) {
            mUpgradeType = getArguments().getInt("upgrade_type");
            eMoney = getArguments().getInt("money");
        }

        //是否VIP 1:是
        is_vip = ApplicationEx.getInstance().getUserInfo().getPersonHeader().getIs_vip();
        // Both expiry texts are built before the status check; the VIP branch shows the VIP end
        // time and the E-member branch shows the E end time.
        String eVipTimeText = String.format("您的E会员有效期至:  " + TimeUtil.timeFormatYMDN(ApplicationEx.getInstance().getUserInfo().getPersonHeader().getE_end_time()));
        String vipTimeText = String.format("您的VIP有效期至:  " + TimeUtil.timeFormatYMDN(ApplicationEx.getInstance().getUserInfo().getPersonHeader().getVip_end_time()));
        // A full VIP takes priority over E-member: the commit button is disabled and greyed out,
        // so no order can be started. An E-member sees a renew label instead. Anyone else gets the
        // status block hidden.
        if ("1".equals(is_vip)) {
            llEvip.setVisibility(View.VISIBLE);
            payCommit.setEnabled(false);
            tvEvipData.setText("您已经是VIP (包含E会员)");
            tvVipTime.setText(vipTimeText);
            payCommit.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGray999));
        } else if (isEVip()) {
            llEvip.setVisibility(View.VISIBLE);
            tvEvipData.setText("您已经是E会员");
            tvVipTime.setText(eVipTimeText);
            payCommit.setText("立即续费");
        } else {
            llEvip.setVisibility(View.GONE);
        }
        Log.i("EvipInitData", "initData: " + mUpgradeType + "---" + eMoney);
    }

    /**
     * 是否为E会员
     */
    private boolean isEVip() {
        // Unlike the VIP check, this reads the locally stored user and returns false on a null
        // user or header; only vip_level "4" counts as E-member.
        UserInfo info = UserLocalManager.getUser();
        if (info != null && info.getPersonHeader() != null && "4".equals(info.getPersonHeader().getVip_level())) {
            return true;
        }
        return false;
    }

    private void initPayEvent() {
        // The same client holds the listener set below and later launches both the WeChat and the
        // Alipay payments from onSuccess.
        alipayOrWeiXinPay = new AlipayOrWeiXinPay(getActivity());
        // 支付结果回调
        alipayOrWeiXinPay.setIPayResult(new IPayResult() {
            @Override
            public void PaySucceed(String type) {
                //跳转成功页面
                EventBusMessage eventBusMessage = new EventBusMessage();
                // Success is not handled here directly. The message is posted on the default bus
                // and matched by id 209 in onEventBus, labelled from payWay as it stands when the
                // result comes back.
                eventBusMessage.setId(209);
                eventBusMessage.setMessage(payWay == PayWay.WECHAT ? "微信" : "支付宝");
                EventBus.getDefault().post(eventBusMessage);
            }

            @Override
            public void PayFail(String failInfo) {
                // The failure text from the client is not shown; the user only sees a generic
                // failure toast.
                Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.pay_commit, R.id.wechat_pay, R.id.ali_pay})
    public void onViewClicked(View view) {
        // Choosing a pay way only updates the field and the highlighting; nothing is requested
        // until pay_commit is pressed.
        switch (view.getId()) {
            case R.id.wechat_pay://微信支付
                payWay = PayWay.WECHAT;
                changePayWayIcon();
                break;
            case R.id.ali_pay://支付宝支付
                payWay = PayWay.ALIPAY;
                changePayWayIcon();
                break;
            case R.id.pay_commit://马上支付
                if (payWay == PayWay.WECHAT) {
                    payByWeiXin();
                } else if (payWay == PayWay.ALIPAY) {
                    payByAlipay();
                }
                break;
            case R.id.tv_back:
                Navigation.findNavController(mView).navigateUp();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evip_pay;
    }

    @Override
    protected void onEventBus(EventBusMessage eventBusMessage) {
        super.onEventBus(eventBusMessage);
        // Id 209 is the success event posted by the pay listener; its message holds the pay way
        // label, which is cast to String for the statistics parameter.
        if (eventBusMessage.getId() == 209) {
            BaiduBuriedPoint point = BuriedPointStatistics.get(getContext(), "10057", "E会员购买", 1);
            point.addParams("from", "vip支付页面");
            point.addParams("pay_type", (String) eventBusMessage.getMessage());
            point.execute();
            //跳转支付成功页
            Navigation.findNavController(mView).navigateUp();
            // navigateUp runs first, so the pay page is popped and the success page takes its
            // place on the back stack.
            Navigation.findNavController(mView).navigate(R.id.eVipPaySucceededFragment);
        }
    }

    /**
     * 微信支付
     */
    private void payByWeiXin() {
        // WeChat needs the app installed and supporting the API; otherwise only a toast is shown
        // and no order is requested.
        if (alipayOrWeiXinPay.isWXAppInstalledAndSupported()) {
            // Request code 101 sends the response to the WeChat branch of onSuccess.
            mPresenter.payByWX("", "", "", 8, 101, this);
        } else {
            showToast("你的设备没有微信获取微信版本不支持");
        }
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay() {
        // Alipay has no install check; request code 102 selects the Alipay branch of onSuccess.
        mPresenter.payByAlipay("", "", "", 8, 102, this);
    }

    @Override
    public void onNetStart(int requestCode, Object... obj) {

    }

    private void changePayWayIcon() {
        // Both options are cleared first, so exactly one stays selected after a switch.
        wechatPay.setSelected(false);
        aliPay.setSelected(false);
        if (payWay == PayWay.WECHAT) {
            wechatPay.setSelected(true);
        } else if (payWay == PayWay.ALIPAY) {
            aliPay.setSelected(true);
        }
    }

    @Override
    public void onSuccess(int requestCode, String response, Object... obj) throws JSONException {
        JSONObject resJson = new JSONObject(response);
        // A missing errNo reads as 0 and counts as success; any other value shows the server's msg
        // instead of paying.
        int errNo = resJson.optInt("errNo");
        switch (requestCode) {
            case 101: {//微信支付
                if (errNo == 0) {
                    PayReq payReq = new PayReq();
                    JSONObject resultObj = resJson.optJSONObject("result");
                    // Each field must be present, because getString throws JSONException on a
                    // missing key and this method passes that exception on.
                    payReq.appId = resultObj.getString("appid");
                    payReq.partnerId = resultObj.getString("partnerid");
                    payReq.prepayId = resultObj.getString("prepayid");
                    payReq.nonceStr = resultObj.getString("noncestr");
                    payReq.timeStamp = resultObj.getString("timestamp");
                    payReq.packageValue = resultObj.getString("package");
                    payReq.sign = resultObj.getString("sign");
                    payReq.extData = "app data";
                    // Set before launching WeChat. For example, upgrade type 8 gives 12, while 0
                    // from missing arguments gives 10. The Alipay branch does not touch this
                    // value.
                    Constants.payFrom = mUpgradeType == 8 ? 12 : 10;
                    alipayOrWeiXinPay.payWeiXinClient(payReq);
                } else {
                    showToast(resJson.optString("msg"));
                }
                break;
            }
            case 102: {//支付宝支付
                if (errNo == 0) {
                    JSONObject resultObj = resJson.optJSONObject("result");
                    // optString returns an empty string for a missing key, so these fields are
                    // passed on without failing here.
                    String signType = resultObj.optString("sign_type");
                    String sign = resultObj.optString("sign");
                    String originParams = resultObj.optString("arg");
                    alipayOrWeiXinPay.payAlipayClient(originParams, sign, signType);
                } else {
                    showToast(resJson.optString("msg"));
                }
                break;
            }
        }
    }

    @Override
    public void onFinish(int requestCode, Object... obj) {
        // Dismisses the loading dialog for both request codes.
        hideLoadDialog();
    }

    @Override
    public void onFail(int requestCode, Throwable throwable, Object... obj) {

    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }
}
