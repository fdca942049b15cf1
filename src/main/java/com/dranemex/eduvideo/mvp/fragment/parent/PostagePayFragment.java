/*
 * Lets the user pay an invoice's postage by WeChat or Alipay and choose the address it ships to.
 * initData reads order_sn and invoice_id from the arguments and queries the server for an address
 * already stored on the order. The pay button is greyed out while the address label shows its
 * placeholder, and it is enabled once an address arrives. Address updates come through onEventBus,
 * which refills the labels and the receiver, mobile, province and city fields that both pay
 * methods send to the presenter. The presenter answers through onSuccess, which launches the
 * WeChat or Alipay client with the signed order.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.Navigation;

import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.constant.Constants;
import com.dranemex.eduvideo.entity.CheckInvoiceEntity;
import com.dranemex.eduvideo.enums.PayWay;
import com.dranemex.eduvideo.interfaces.IPayResult;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.expressage.bean.ExpressLocationBean;
import com.dranemex.eduvideo.mvp.fragment.invoice.MakeInvoiceFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.VipPayWayPresenterImpl;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.AlipayOrWeiXinPay;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BaiduBuriedPoint;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import org.json.JSONException;
import org.json.JSONObject;

public class PostagePayFragment extends BaseFragment<VipPayWayPresenterImpl> implements IPresenterNetCallback {


    private TextView mTvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private RoundTextView mTvClearAll;
    private RelativeLayout mCommonToolbar;
    private TextView mTvAddSite;
    private TextView mTvUserRegion;
    private View mViewCai;
    private TextView mTvEvipPayTitle;

    private TextView mTvEvipPricename;
    private TextView mWechatPay;
    private TextView mAliPay;
    private TextView mPayMoney;
    private TextView mTvPrice;
    private TextView mPayCommit;
    /**
     * Defaults to WeChat to match the option pre-selected in initView; changePayWayIcon keeps the
     * selection and this field in step after each tap.
     */
    private PayWay payWay = PayWay.WECHAT;
    private RelativeLayout mRltvSite;
    /**
     * Static, so it is shared by every instance and outlives this fragment. It is set true
     * whenever an address becomes known or the address row is opened with one present, and nothing
     * here resets it to false.
     */
    public   static boolean  itemCanClick=false;

    private String mAddressId;
    private String city_id;
    private String province_id;
    private String receiver;
    private String regionAll;
    private String detail_address;
    private String mobile;
    private String name;
    private int eMoney;
    private int mUpgradeType;
    private MainActivity mainActivity;
    private  String order_sn;
    private  String invoice_id;
    @Override
    protected VipPayWayPresenterImpl getPresenter() {
        return new VipPayWayPresenterImpl(getContext(), this);
    }



    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        // Assumes the host is MainActivity, since the cast throws otherwise; the bottom tab bar is
        // hidden while this screen shows.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }

        // mTvTitle, mTvPrice and mWechatPay are assigned only in initlayview, called from
        // initData, so they must already be set when this runs or these calls throw
        // NullPointerException.
        mTvTitle.setText("开发票");
        mTvPrice.setText("￥15");
        mWechatPay.setSelected(true);

    }

    /**
     * Finds views by id in mView; PostagePayFragment_ViewBinding only attaches click listeners, so
     * these fields are filled nowhere else.
     */
    private void   initlayview(){
        mCommonToolbar = mView.findViewById(R.id.common_toolbar);
        mTvBack = mView.findViewById(R.id.tv_back);
        mTvTitle = mView.findViewById(R.id.tv_title);
        mTvRight = mView.findViewById(R.id.tv_right);
        mTvClearAll = mView.findViewById(R.id.tv_clearAll);
        //收货地址
        mRltvSite = mView.findViewById(R.id.rltv_site);
        mTvAddSite = mView.findViewById(R.id.tv_add_site);
        mTvUserRegion = mView.findViewById(R.id.tv_user_region);
        //分割线
        mViewCai = mView.findViewById(R.id.view_cai);
        mTvEvipPayTitle = mView.findViewById(R.id.tv_evip_pay_title);
        mTvEvipPricename = mView.findViewById(R.id.tv_evip_pricename);
        mWechatPay = mView.findViewById(R.id.wechat_pay);
        mAliPay = mView.findViewById(R.id.ali_pay);
        mPayMoney = mView.findViewById(R.id.pay_money);
        mTvPrice = mView.findViewById(R.id.tv_price);
        //支付按钮
        mPayCommit = mView.findViewById(R.id.pay_commit);


    }



    @Override
    protected void initData() {
        // initPayEvent creates alipayOrWeiXinPay, which payByWeiXin and onSuccess dereference;
        // initlayview must run before the first view access below.
        initPayEvent();
        initlayview();

        // Requires arguments to be set, because getArguments returns null otherwise and the next
        // line would throw. Both order_sn and invoice_id are sent with every payment request.
        Bundle bundle  =getArguments();
        order_sn =    bundle .getString("order_sn");
        invoice_id=   bundle .getString("invoice_id");
        //查询是否已添加收货地址
        initQuery(order_sn);

        // Reads the label as it stands right after the query is issued. The query's success
        // callback is what turns the button back on and red, once it finds a receiver and mobile.
        if (mTvAddSite.getText().toString().equals("请添加收货地址")){

            mPayCommit.setEnabled(false);
            mPayCommit.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGray999));


        }


    }

    private void initPayEvent() {
        alipayOrWeiXinPay = new AlipayOrWeiXinPay(getActivity());
        alipayOrWeiXinPay.setIPayResult(new IPayResult() {
            @Override
            public void PaySucceed(String result) {
                // A static flag, so the value survives after this fragment is closed.
                MakeInvoiceFragment.mIsPayYouFeiSuccess = true;
                onbackForward();
            }

            @Override
            public void PayFail(String reason) {
                Toast.makeText(getContext(), "支付失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initQuery( String orderSn) {
        // Posts the order number to the passport API's infoInvoice endpoint, signed with the
        // passport key resource, and fills the address from the reply.
        ParametersPost Pspt = new ParametersPost(getActivity().getString(R.string.passport_api)
                + "infoInvoice");
        Pspt.addParameter("order_sn", orderSn);
        DranemexHttp.Post(getContext(), "infoInvoice", getActivity().getString(R.string.secrectKey_passport), Pspt, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String errNo = jsonObject.getString("errNo");
                    // errNo is compared as text; getString converts a numeric 0 to "0", so both
                    // forms match, and any other value shows the server's msg.
                    if ("0".equals(errNo)) {
                            CheckInvoiceEntity.ResultBean resultBean = GsonUtil.GsonToBean(jsonObject.getString("result"),
                                    CheckInvoiceEntity.ResultBean.class);
                        if (resultBean!=null) {
                            // A receiver and a mobile are both needed to unlock payment; the label
                            // then shows them joined by two spaces.
                            if (!TextUtils.isEmpty(resultBean.getAddress().getReceiver())&&!TextUtils.isEmpty(resultBean.getAddress().getMobile())){
                                mPayCommit.setEnabled(true);
                                mPayCommit.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red2e));
                                itemCanClick=true ;
                                mTvAddSite .setText(resultBean.getAddress().getReceiver()+"  "+ resultBean.getAddress().getMobile());
                            }
                            if (!TextUtils.isEmpty(resultBean.getAddress().getDetail_address())){
                                mTvUserRegion .setText( resultBean.getAddress().getDetail_address());
                            }

                            // Copied even when empty, so a later payment sends these server values
                            // unless an onEventBus address update replaces them.
                            province_id  =resultBean.getAddress().getProvince_id();
                            city_id =resultBean.getAddress().getCity_id();
                            receiver  =resultBean.getAddress().getReceiver();
                            mobile = resultBean.getAddress().getMobile();
                            detail_address = resultBean.getAddress().getDetail_address();

                        }else  {
                            Log.i("查看发票su", "onSuccess: " );
                            showToast(jsonObject.optString("msg"));
                        }
                    } else {
                        Log.i("查看发票you", "onSuccess: " );
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; the button and labels keep their earlier
                    // state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                Log.i("查看发票rror", "onSuccess: " );
                showToast(mContext.getString(R.string.net_error));
            }
        });
    }

//    点击
    @OnClick({ R.id.tv_back,  R.id.pay_commit, R.id.wechat_pay, R.id.ali_pay, R.id.rltv_site})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Navigation.findNavController(mView).navigateUp();
                break;
            case R.id.pay_commit:
                 // Only WECHAT and ALIPAY are ever assigned to payWay, so exactly one branch runs.
                 if (payWay == PayWay.WECHAT) {
                    payByWeiXin();
                } else if (payWay == PayWay.ALIPAY) {
                    payByAlipay();
                }
                break;
            case R.id.wechat_pay:
                payWay = PayWay.WECHAT;
                changePayWayIcon();
                break;
            case R.id.ali_pay:
                payWay = PayWay.ALIPAY;
                changePayWayIcon();
                break;
            case R.id.rltv_site:
                 // The placeholder text means no address exists yet, so the add-address screen
                 // opens; otherwise the address list opens.
                 if (mTvAddSite .getText().toString().equals("请添加收货地址")){
                     Navigation.findNavController(this.view).navigate(R.id. sitefragment);
                }else{
                         itemCanClick=true;
                         Navigation.findNavController(this.view).navigate(R.id. expressLocationManagerFragment);
                }
                break;

            default:
                break;
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_postpart_pay;
    }


    private Object obj;

    @Override
    protected void onEventBus(EventBusMessage message) {
        super.onEventBus(message);
        switch (message.getId()) {
            case 209:
                // Records a purchase statistic whose pay type comes from the message, which must
                // be a String or the cast throws.
                BaiduBuriedPoint baiduBuriedPoint = BuriedPointStatistics.get(getContext(), "10057", "E会员购买", 1);
                baiduBuriedPoint.addParams("from", "vip支付页面");
                baiduBuriedPoint.addParams("pay_type", (String) message.getMessage());
                baiduBuriedPoint.execute();

                // Pops this screen before opening the success screen, so going back from the
                // success screen skips this page.
                Navigation.findNavController(mView).navigateUp();
                Navigation.findNavController(mView).navigate(R.id.eVipPaySucceededFragment);
                break;

            case 435:
                // Runs before the type check, so the button is enabled even when the message falls
                // through to the Bundle branch.
                mPayCommit.setEnabled(true);
                mPayCommit.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red2e));
                itemCanClick=true;
                obj = message.getMessage();
                
                if (obj instanceof ExpressLocationBean.ListBean) {
                          ExpressLocationBean.ListBean listBean = (ExpressLocationBean.ListBean) obj;
                    // The numeric id becomes text, e.g. 42 gives "42".
                    mAddressId = listBean.getId() + "";
                    city_id = listBean.getCity_id();
                    province_id =  listBean.getProvince_id(); 
                    receiver =  listBean.getReceiver();
                    mobile = listBean.getMobile();
                    regionAll=listBean.getRegion();
                    detail_address= listBean.getDetail_address();
                    Log.i("优质吗", "onEventBus: "+ listBean.getReceiver().toString()+"---"+mAddressId );
                    mTvAddSite.setText(listBean.getReceiver() + "   " + mobile);                                                                                                                                   
                    // This label is what payByWeiXin and payByAlipay later send as the address;
                    // here it is the region and detail joined by two spaces.
                    mTvUserRegion.setText(listBean.getRegion() + "  " +  detail_address);
                    break;
                }
                // otherwise the message carries an address bundle
            case 415:
                mPayCommit.setEnabled(true);
                mPayCommit.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red2e));
                itemCanClick=true;
                    // The cast throws ClassCastException when the message is neither a ListBean
                    // nor a Bundle.
                    Bundle bundle = (Bundle) message.getMessage();
                      receiver = bundle.getString("name");
                    mobile = bundle.getString("phone");
                    String region = bundle.getString("region");
                    regionAll= bundle.getString("regionAll");
                    city_id = bundle.getString("cityId");
                    province_id =bundle.getString("provinceId");
                    String region1 = bundle.getString("region1");
                    detail_address = bundle.getString("details_address");
                   mAddressId = bundle.getString("addressid");
                    Log.i("回传至", "onEventBus: "+receiver+mobile+detail_address+"---"+mAddressId );
                    mTvAddSite.setText(receiver + "       " + mobile);
                    // The three parts are joined with no separator, e.g. "A", "B" and "C" give
                    // "ABC".
                    mTvUserRegion.setText(region +  region1 + detail_address);
             
                break;
        }
    }
    private AlipayOrWeiXinPay alipayOrWeiXinPay;

    private void payByWeiXin() {
        // Without a usable WeChat only a toast appears and no request is sent. The address
        // argument is the current mTvUserRegion text, not detail_address, so it includes the
        // region whenever onEventBus set the label.
        if (alipayOrWeiXinPay.isWXAppInstalledAndSupported()) {
             // "7" here and "2" for Alipay fill the same presenter argument; the answer returns to
             // onSuccess because this fragment is passed as the callback.
             mPresenter.payPostAgeWX(order_sn, invoice_id, "7", receiver, mobile,mTvUserRegion.getText().toString(), province_id, city_id, this);
        } else {
            showToast("你的设备没有微信获取微信版本不支持");
        }
    }

    private void payByAlipay() {
           // Unlike the WeChat path, no app check precedes the request; the same order, invoice
           // and address values are sent.
           mPresenter.payPostAgeAli(order_sn,invoice_id, "2", receiver, mobile,mTvUserRegion.getText().toString(), province_id, city_id, this);

    }

    private void changePayWayIcon() {
        // Both options are cleared first so exactly one ends up selected.
        mWechatPay.setSelected(false);
        mAliPay.setSelected(false);
        if (payWay == PayWay.WECHAT) {
            mWechatPay.setSelected(true);
        } else if (payWay == PayWay.ALIPAY) {
            mAliPay.setSelected(true);
        }
    }

    @Override
    public void onSuccess(int requestCode, String result, Object... args) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        // optInt yields 0 when errNo is missing or not a number, so such a reply is handled as a
        // success.
        int errNo = jsonObject.optInt("errNo");
        switch (requestCode) {
            case 101://微信支付

                if (errNo == 0) {
                    PayReq payReq = new PayReq();
                    JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                    // getString throws JSONException when a key is absent; the exception leaves
                    // this method before the WeChat client is called.
                    payReq.appId = jsonObject1.getString("appid");
                    payReq.partnerId = jsonObject1.getString("partnerid");
                    payReq.prepayId = jsonObject1.getString("prepayid");
                    payReq.nonceStr = jsonObject1.getString("noncestr");
                    payReq.timeStamp = jsonObject1.getString("timestamp");
                    payReq.packageValue = jsonObject1.getString("package");
                    payReq.sign = jsonObject1.getString("sign");
                    payReq.extData = "app data"; // optional
                    Constants.payFrom = 13;
                    alipayOrWeiXinPay.payWeiXinClient(payReq);
                } else {
                    showToast(jsonObject.optString("msg"));
                }
                break;
            case 102://支付宝支付
                if (errNo == 0) {
                    JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                    // optString yields an empty string for a missing key, so unlike the WeChat
                    // branch the Alipay client is still called.
                    String sign_type = jsonObject1.optString("sign_type");
                    String sign = jsonObject1.optString("sign");
                    String arg = jsonObject1.optString("arg");
                    alipayOrWeiXinPay.payAlipayClient(arg, sign, sign_type);
                } else {
                    showToast(jsonObject.optString("msg"));
                }
                break;
        }
    }

    @Override
    public void onFail(int requestCode, Throwable ex, Object... args) {

    }

    @Override
    public void onNetStart(int requestCode, Object... args) {

    }

    @Override
    public void onFinish(int requestCode, Object... args) {
        // Closes the loading dialog whatever the request's outcome, since this runs for every
        // request code.
        hideLoadDialog();
    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }
}
