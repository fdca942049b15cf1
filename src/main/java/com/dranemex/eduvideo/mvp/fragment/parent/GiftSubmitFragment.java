/*
 * Shows a gift's details, spec choices, quantity and delivery address, and submits either a
 * balance exchange or a redeem-code exchange for it. The "gis_id" shared preference picks the
 * mode: when it is set, the gift is loaded by that id and submit posts the stored "duihuan" code
 * directly; otherwise the "gift" argument supplies the id and balance, and submit goes through the
 * presenter. getGiftInfoSuccess fills the spec list, default address and price. After that, the
 * radio group, the amount view and event-bus address messages update the shared fields mAddressId,
 * chooseSpecPosition, mChooseGiftNums and money, which the submit button's colour and checks read.
 * Both preference keys are cleared on back, after a successful redeem and in onDestroy.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GiftDetailBean;
import com.dranemex.eduvideo.entity.GiftEntity;
import com.dranemex.eduvideo.entity.GiftUserInfo;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.contract.GiftSubmitContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.expressage.bean.ExpressLocationBean;
import com.dranemex.eduvideo.mvp.fragment.expressage.bean.SaveAddressBean;
import com.dranemex.eduvideo.mvp.presenter.impl.GiftSubmitPresenterImpl;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.AmountView;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fragment side of the gift submit contract; the presenter from getPresenter loads the gift info
 * and sends the balance exchange, and getGiftInfoSuccess and exchangeSuccess are the view
 * callbacks it can call.
 */
public class GiftSubmitFragment extends BaseFragment<GiftSubmitContract.Presenter>
        implements GiftSubmitContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;
    @BindView(R.id.tv_gift_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.amount_view)
    AmountView mAmountView;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.iv_go)
    ImageView mIvLocationGo;//箭头
    @BindView(R.id.tv_add_location)
    TextView mTvAddLocation;//添加地址
    @BindView(R.id.rela_has_location)
    RelativeLayout relaHasLocation;//有地址后展示的布局
    @BindView(R.id.tv_name)
    TextView mTvLocationPersonName;//收货人姓名
    @BindView(R.id.tv_tel)
    TextView mTvLocationTel;//收货人电话
    @BindView(R.id.tv_location)
    TextView mTvLocation;//收货人地址


    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;//规格
    @BindView(R.id.radio_size_1)
    RadioButton mRadioSize1;
    @BindView(R.id.radio_size_2)
    RadioButton mRadioSize2;
    @BindView(R.id.radio_size_3)
    RadioButton mRadioSize3;
    @BindView(R.id.radio_size_4)
    RadioButton mRadioSize4;
    @BindView(R.id.radio_size_5)
    RadioButton mRadioSize5;
    @BindView(R.id.radio_size_6)
    RadioButton mRadioSize6;
    @BindView(R.id.radio_size_7)
    RadioButton mRadioSize7;
    @BindView(R.id.radio_size_8)
    RadioButton mRadioSize8;
    @BindView(R.id.tv_gif_size)
    TextView mTvGifSize;//规格尺寸

    private boolean mReceiverEnable;
    private boolean mPhoneEnable;
    private boolean mAddressEnable;

    /**
     * Spec entries copied from the last gift-detail response; entry i drives radio button i+1, so
     * only the first eight can be picked.
     */
    private List<GiftDetailBean.ListBean> mGiftSizeDataList = new ArrayList<>();//规格

    /**
     * Index into mGiftSizeDataList of the checked spec, set by initGiftSizeInfo and read by the
     * amount listener and submitExchange.
     */
    private int chooseSpecPosition = 0;//0->7
    private int mChooseGiftNums = 1;//多选礼物数量
    /**
     * Total cost, the rounded unit price times mChooseGiftNums; it is assigned only in the
     * amount-change listener.
     */
    private int money;
    /**
     * Copied from the gift argument in the balance mode; the later checks read mGift.getBalance()
     * directly.
     */
    private int myBalance;
    /**
     * Host activity, cast in initView; onResume and onStop use it to resize the sliding panel.
     */
    private MainActivity mainActivity;

    /**
     * Gift from the "gift" argument, read in initData only when gis_id is empty; it supplies the
     * id, balance and VIP flag.
     */
    private GiftEntity mGift;
    /**
     * Null or empty means no address is chosen, and the submit button is then painted pink.
     */
    private String mAddressId;//地址id
    private GiftDetailBean mGiftDetailBean;//查询礼物详情返回的数据类
    /**
     * Public static flag, set to true just before the address list opens and set back to false
     * when a 435 message arrives.
     */
    public static boolean itemCanClick;
    private String mCode;//兑换码
    /**
     * When this is non-empty, the screen runs the redeem-code mode instead of the balance
     * exchange.
     */
    private String mGisid;//gis_id

    /**
     * While the main sliding panel is collapsed, raises its peek height to 140dp for this screen;
     * onStop sets it back to 90dp.
     */
    @Override
    public void onResume() {
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 140f));
        }
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_submit;
    }

    /**
     * Reads both preference keys and paints the submit button by whether an address id is known.
     * It then asks the presenter for gift details, either by gis_id, parsed with parseInt so it
     * must be numeric, or by the id of the argument gift.
     */
    @Override
    protected void initData() {
        mCode = SharePreferencesUtils.getString(getContext(), "duihuan");
        mGisid = SharePreferencesUtils.getString(getContext(), "gis_id");
        if (TextUtils.isEmpty(mAddressId)) {
            btnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_pink_no_radius_bg));
        } else {
            btnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_red_no_radius_bg));
        }
        if (!TextUtils.isEmpty(mGisid)) {
            mPresenter.getGiftInfo(Integer.parseInt(mGisid));
        } else {
            mGift = (GiftEntity) getArguments().getSerializable("gift");
            myBalance = mGift.getBalance();
            mPresenter.getGiftInfo(mGift.getId());
        }
    }


    /**
     * Hides the main tab bar and picks the title; the redeem-code title is used only if mCode is
     * already non-empty when this runs. The listeners are attached last.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.white), 0);
        mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity = (MainActivity) getActivity();
            if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
                mainActivity.tablayout.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(mCode)) {
            tvTitle.setText("兑换码");
        } else {
            tvTitle.setText(getString(R.string.giftSubmitFragment));
        }
        initListener();
    }

    /**
     * Wires the spec radio group, the two address entry points and the quantity control.
     */
    private void initListener() {
        // Maps each of the eight radio ids to its list index; for example, checking radio_size_3
        // calls initGiftSizeInfo with index 2.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_size_1:
                    initGiftSizeInfo(mRadioSize1, 0);
                    break;
                case R.id.radio_size_2:
                    initGiftSizeInfo(mRadioSize2, 1);
                    break;
                case R.id.radio_size_3:
                    initGiftSizeInfo(mRadioSize3, 2);
                    break;
                case R.id.radio_size_4:
                    initGiftSizeInfo(mRadioSize4, 3);
                    break;
                case R.id.radio_size_5:
                    initGiftSizeInfo(mRadioSize5, 4);
                    break;
                case R.id.radio_size_6:
                    initGiftSizeInfo(mRadioSize6, 5);
                    break;
                case R.id.radio_size_7:
                    initGiftSizeInfo(mRadioSize7, 6);
                    break;
                case R.id.radio_size_8:
                    initGiftSizeInfo(mRadioSize8, 7);
                    break;
            }
        });

        // With no address shown, the add link opens the address form through the navigation graph.
        mTvAddLocation.setOnClickListener(view -> {
            //添加地址
            Navigation.findNavController(this.view).navigate(R.id.action_giftSubmitFragment_to_SiteFragment);
        });
        // Tapping the shown address raises itemCanClick before opening the address manager; the
        // 435 handler clears it again.
        relaHasLocation.setOnClickListener(view -> {
            itemCanClick = true;
            //地址列表
            Navigation.findNavController(this.view).navigate(R.id.action_giftSubmitFragment_to_ExpressLocationManagerFragment);
        });
        if (mAmountView != null) {
            // Recomputes the total on each quantity change: a price of 12.6 rounds to 13 through
            // floatToInt, and 3 items make money 39, which is shown in tvPayPrice.
            mAmountView.setOnAmountChangeListener((view, i) -> {
                mChooseGiftNums = i;
                if (mGiftDetailBean.getInfo() != null) {
                    int price = floatToInt(mGiftDetailBean.getInfo().getPrice());
                    money = price * mChooseGiftNums;
                    tvPayPrice.setText(String.valueOf(money));

                    // Only the balance mode checks affordability, address, spec id and raw stock
                    // for the colour, so a balance of 30 turns the 39 above pink; the redeem-code
                    // mode always shows red.
                    if (TextUtils.isEmpty(mGisid)) {
                        if (money > mGift.getBalance()
                                || mAddressId == null
                                || mGiftSizeDataList.size() <= 0
                                || mGiftSizeDataList.get(chooseSpecPosition) == null
                                || TextUtils.isEmpty(mGiftSizeDataList.get(chooseSpecPosition).getId())
                                || TextUtils.isEmpty(mGiftSizeDataList.get(chooseSpecPosition).getNum())
                                || Integer.parseInt(mGiftSizeDataList.get(chooseSpecPosition).getNum()) <= 0
                        ) {
                            btnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_pink_no_radius_bg));
                        } else {
                            btnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_red_no_radius_bg));
                        }
                    } else {
                        btnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_red_no_radius_bg));
                    }
                }
            });
        }
    }

    /**
     * Handles three message ids; the two address ids fill the same address views and mAddressId
     * but accept different payload classes, and payloads of any other class are ignored.
     */
    @Override
    protected void onEventBus(EventBusMessage message) {
        super.onEventBus(message);
        switch (message.getId()) {
            // The payload must be a SaveAddressBean; region and detail are joined with a space for
            // the location line.
            case 430:
                Object message1 = message.getMessage();
                if (message1 instanceof SaveAddressBean) {
                    SaveAddressBean addressBean = (SaveAddressBean) message1;
                    relaHasLocation.setVisibility(View.VISIBLE);
                    mTvAddLocation.setVisibility(View.GONE);
                    mTvLocationPersonName.setText(addressBean.getReceiver());
                    mTvLocationTel.setText(addressBean.getMobile());
                    mTvLocation.setText(addressBean.getRegion() + " " + addressBean.getDetail_address());
                    //选中的地址id
                    mAddressId = addressBean.getId() + "";
                    LogUtil.v("mAddressId1--->" + mAddressId);
                    if (TextUtils.isEmpty(mAddressId)) {
                        btnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_pink_no_radius_bg));
                    } else {
                        btnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_red_no_radius_bg));
                    }
                }
                break;
            // itemCanClick is cleared before the payload check, so it is reset even when the
            // payload is not an ExpressLocationBean.ListBean.
            case 435:
                itemCanClick = false;
                Object message2 = message.getMessage();
                if (message2 instanceof ExpressLocationBean.ListBean) {
                    ExpressLocationBean.ListBean addressBean = (ExpressLocationBean.ListBean) message2;
                    mAddressId = addressBean.getId() + "";
                    LogUtil.v("mAddressId2--->" + mAddressId);
                    if (TextUtils.isEmpty(mAddressId)) {
                        btnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_pink_no_radius_bg));
                    } else {
                        btnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_red_no_radius_bg));
                    }
                    relaHasLocation.setVisibility(View.VISIBLE);
                    mTvAddLocation.setVisibility(View.GONE);
                    mTvLocationPersonName.setText(addressBean.getReceiver());
                    mTvLocationTel.setText(addressBean.getMobile());
                    mTvLocation.setText(addressBean.getRegion() + " " + addressBean.getDetail_address());
                }
                break;
            // Unlike the back button, this branch does not clear the duihuan and gis_id keys
            // itself before leaving.
            case 477:
                //返回
                Navigation.findNavController(mView).navigateUp();
                break;

        }
    }

    /**
     * 初始化规格，默认第一个 isChoose = 0；规格发生改变的时候也会调用
     */
    private void initGiftSizeInfo(RadioButton rb, int isChoose) {
        // Resets the quantity to 1 and records the index first, so the amount listener and submit
        // read the newly chosen spec.
        mAmountView.setEdiText(1);
        chooseSpecPosition = isChoose;
        // Remaining stock is num minus sale_num, floored at 0: num 10 and sale_num 4 give 6, while
        // num 3 and sale_num 5 leave 0. Both strings must parse as integers, or parseInt throws.
        int goodsStorage = 0;
        rb.setVisibility(View.VISIBLE);
        if (mGiftSizeDataList.size() > 0) {
            if (mGiftSizeDataList.get(isChoose) != null) {
                rb.setText(mGiftSizeDataList.get(isChoose).getSpecs());
            }
            // The spec name is wrapped in double quotes and passed as the argument of the
            // gift_size string resource.
            mTvGifSize.setText(getString(R.string.gift_size, "\"" + mGiftSizeDataList.get(isChoose).getSpecs() + "\""));
            if (mGiftSizeDataList.get(isChoose) != null) {
                int nums = Integer.parseInt(mGiftSizeDataList.get(isChoose).getNum());
                int saleNum = Integer.parseInt(mGiftSizeDataList.get(isChoose).getSale_num());
                if (nums >= saleNum) {
                    goodsStorage = nums - saleNum;
                }
                if (goodsStorage < 0) {
                    mAmountView.setGoods_storage(0);
                } else {
                    mAmountView.setGoods_storage(goodsStorage);
                }
            } else {
                mAmountView.setGoods_storage(0);
            }
        }
        // goodsStorage is only ever 0 or a non-negative difference here, so the label shows the
        // same value given to setGoods_storage.
        if (goodsStorage < 0) {
            tvStock.setText("库存：" + 0 + "件");
        } else {
            tvStock.setText("库存：" + goodsStorage + "件");
        }

        if (TextUtils.isEmpty(mGisid)) {
            if (floatToInt(mGiftDetailBean.getInfo().getPrice()) > mGift.getBalance()
                    || mAddressId == null
                    || mGiftSizeDataList.get(isChoose) == null
                    || TextUtils.isEmpty(mGiftSizeDataList.get(isChoose).getId())
                    || goodsStorage <= 0
            ) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(true);
            }
        } else {
            btnSubmit.setEnabled(true);
        }
    }


    /**
     * Restores the collapsed sliding panel to 90dp after super.onStop.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 90f));
        }
    }

    /**
     * Creates a new presenter bound to this fragment as its view.
     */
    @Override
    protected GiftSubmitContract.Presenter getPresenter() {
        return new GiftSubmitPresenterImpl(getContext(), this);
    }

    /**
     * Back clears the duihuan and gis_id keys before leaving, so a later visit starts in the
     * balance mode unless they are set again; submit hands off to submitExchange.
     */
    @OnClick({R.id.tv_back, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                SharePreferencesUtils.putString(getContext(), "duihuan", "");
                SharePreferencesUtils.putString(getContext(), "gis_id", "");
                Navigation.findNavController(mView).navigateUp();
                break;
            case R.id.btn_submit:
                submitExchange();
                break;
            default:
                break;
        }
    }

    /**
     * With a code, this goes straight to the redeem request without the checks below; otherwise
     * the first failing check shows its toast and nothing is sent.
     */
    private void submitExchange() {
        if (!TextUtils.isEmpty(mCode)) {
            initDuiuanCode();
        } else {
            // Guards the list before it is indexed; an empty spec list is reported to the user as
            // a network error.
            if (mGiftSizeDataList == null
                    || mGiftSizeDataList.size() <= 0
                    || mGiftSizeDataList.get(chooseSpecPosition) == null) {
                showToast("网络错误");
                return;
            }
            String mGiftId = mGiftDetailBean.getInfo().getId();
            // The spec id comes from the bean's own list, which holds the same entries that were
            // copied into mGiftSizeDataList.
            String specsId = mGiftDetailBean.getList().get(chooseSpecPosition).getId();

            // Checks run in this order: balance, gift id, quantity, address, spec id, then the
            // spec's raw num rather than num minus sale_num.
            if (money > mGift.getBalance()) {
                showToast(0, "筑龙币不足");
            } else if (TextUtils.isEmpty(mGiftId)) {
                showToast(0, "礼物ID不能为空");
            } else if (mChooseGiftNums <= 0) {
                showToast(0, "礼物数量不能小于0");
            } else if (TextUtils.isEmpty(mAddressId)) {
                showToast(0, "请收货添加地址");
            } else if (TextUtils.isEmpty(specsId)) {
                showToast(0, "规格ID不能为空");
            } else if (TextUtils.isEmpty(mGiftSizeDataList.get(chooseSpecPosition).getNum())
                    || Integer.parseInt(mGiftSizeDataList.get(chooseSpecPosition).getNum()) <= 0
            ) {
                showToast(0, "没有库存");
            } else {
                // The quantity is sent as a decimal string, e.g. "3".
                mPresenter.submitExchange(mGiftId, specsId, mAddressId, mChooseGiftNums + "");
            }
        }
    }

    /**
     * Sends the redeem request directly, without the presenter: uid, the fixed gift_type "5", the
     * gis_id, the code and the current address id go to the passport API path redeemGiftExchange
     * through DranemexHttp.Post, together with the key string resource.
     */
    private void initDuiuanCode() {

        ParametersPost parametersPost = new ParametersPost(getString(R.string.passport_api) + "redeemGiftExchange");
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersPost.addParameter("gift_type", "5");
        parametersPost.addParameter("id", mGisid);
        parametersPost.addParameter("code", mCode);
        parametersPost.addParameter("address_id", mAddressId);

        DranemexHttp.Post(getContext(), "redeemGiftExchange", getString(R.string.secrectKey_passport), parametersPost,
                new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // An errNo of 0 sets reddem to "1", clears both mode keys and opens
                            // the redeem-code screen; any other errNo shows the server's msg as a
                            // toast.
                            if (jsonObject.optInt("errNo") == 0) {
                                SharePreferencesUtils.putString(getContext(), "reddem", "1");
                                SharePreferencesUtils.putString(getContext(), "duihuan", "");
                                SharePreferencesUtils.putString(getContext(), "gis_id", "");
                                Navigation.findNavController(mView).navigate(R.id.redeemcodeFragment);
                            } else {
                                String msg = jsonObject.optString("msg");
                                showToast(msg);
                            }
                        } catch (Exception e) {
                            // A response that is not valid JSON lands here, and the exception
                            // message is shown as a toast.
                            e.printStackTrace();
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    /**
     * Builds user_info for the success screen: the VIP flag comes from the argument gift, and in
     * the balance mode the remaining balance is the old balance minus the total shown in
     * tvPayPrice, floored at 0.
     */
    @Override
    public void exchangeSuccess() {
        //兑换结束 去到成功页面
        Bundle bundle = new Bundle();
        GiftUserInfo giftUserInfo = new GiftUserInfo();
        int controllAmounstNum = 0;
        giftUserInfo.setVip(mGift.isVip());
        // Reads the total from the displayed text rather than from money; an empty label counts as
        // 0, and any other text must be an integer for parseInt.
        String paySum = tvPayPrice.getText().toString();
        if (!TextUtils.isEmpty(paySum)) {
            controllAmounstNum = Integer.parseInt(paySum);
        }
        if (TextUtils.isEmpty(mGisid)) {//是兑换流程
            int beforeBalance = mGift.getBalance();
            int alreadyPayMoney = controllAmounstNum;
            // Example: a balance of 100 and a payment of 39 give 61; a payment of 120 would give
            // -20, which is stored as 0.
            int balance = beforeBalance - alreadyPayMoney;
            LogUtil.v("balance = " + balance + "beforeBalance = " + beforeBalance + "alreadyPayMoney = " + alreadyPayMoney);
            if (balance < 0) {
                giftUserInfo.setBalance(0);
            } else {
                giftUserInfo.setBalance(balance);
            }
        }
        bundle.putSerializable("user_info", giftUserInfo);
        Navigation.findNavController(view).navigate(R.id.giftSuccessFragment, bundle);
    }


    @Override
    protected void resumeInit(View view, Bundle bundle) {

    }

    /**
     * Rounds half away from zero using the first decimal: 2.5 gives 25 + 5 = 30, then 30 / 10 = 3;
     * 2.46 gives 29.6, which the cast makes 29, then 29 / 10 = 2.
     */
    public int floatToInt(float clickCount) {
        int count;
        //四舍五入取整
        if (clickCount > 0) {
            // The cast applies to the whole sum before the integer division by 10.
            count = (int) (clickCount * 10 + 5) / 10;
        } else if (clickCount < 0) {
            // Mirrors the positive case; integer division truncates toward zero, so -2.5 gives -30
            // / 10 = -3 and -2.4 gives -29 / 10 = -2.
            int temp = (int) (clickCount * 10 - 5);
            count = temp / 10;
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Applies a gift-detail response: replaces the spec list, keeps the bean for later price and
     * id reads, and shows the default address or the add link. It then fills price, image and name
     * and reveals one radio button per spec, up to eight.
     */
    @Override
    public void getGiftInfoSuccess(GiftDetailBean giftDetailBean) {
        if (giftDetailBean == null) {
            return;
        }
        mGiftSizeDataList.clear();
        if (giftDetailBean.getList() != null) {
            mGiftSizeDataList.addAll(giftDetailBean.getList());
        }
        mGiftDetailBean = giftDetailBean;
        // With no specs, the spec picker and its label are hidden, and submit in the balance mode
        // stops at the network-error check.
        if (mGiftSizeDataList.isEmpty()) {
            mRadioGroup.setVisibility(View.GONE);
            mTvGifSize.setVisibility(View.GONE);
        }

        // A missing address, or one without a receiver, counts as none; mAddressId is cleared, so
        // the test that follows picks pink.
        if (giftDetailBean.getAddress() == null || giftDetailBean.getAddress().getReceiver() == null) {
            mAddressId = null;
            if (TextUtils.isEmpty(mAddressId)) {
                btnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_pink_no_radius_bg));
            } else {
                btnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_red_no_radius_bg));
            }
            //没有地址
            relaHasLocation.setVisibility(View.GONE);
            mTvAddLocation.setVisibility(View.VISIBLE);
        } else {
            //先显示默认地址
            mAddressId = giftDetailBean.getAddress().getId();
            if (TextUtils.isEmpty(mAddressId)) {
                btnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_pink_no_radius_bg));
            } else {
                btnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_red_no_radius_bg));
            }
            relaHasLocation.setVisibility(View.VISIBLE);
            mTvAddLocation.setVisibility(View.GONE);
            mTvLocationPersonName.setText(giftDetailBean.getAddress().getReceiver());
            mTvLocationTel.setText(giftDetailBean.getAddress().getMobile());
            mTvLocation.setText(giftDetailBean.getAddress().getDetail_address());
        }


        //初始化图片价格等等
        if (giftDetailBean.getInfo() != null) {
            // The same rounded unit price fills both the unit price and the total, which matches a
            // quantity of 1.
            int price = floatToInt(giftDetailBean.getInfo().getPrice());
            tvPrice.setText(String.valueOf(price));


            ZLImageLoader.getInstance().displayImage(getContext(), giftDetailBean.getInfo().getImg(), ivThumb);
            tvName.setText(giftDetailBean.getInfo().getGift_name());

            tvPayPrice.setText(String.valueOf(price));
        }


        if (mGiftSizeDataList != null) {
            // Indices past 7 match no case, so specs beyond the eighth get no radio button.
            for (int i = 0; i < mGiftSizeDataList.size(); i++) {
                switch (i) {
                    case 0:
                        mRadioSize1.setVisibility(View.VISIBLE);
                        if (giftDetailBean.getList() != null) {
                            // Only the first spec runs the full setup, which sets the stock label
                            // and resets the quantity; the other specs get just their label until
                            // they are checked.
                            initGiftSizeInfo(mRadioSize1, 0);
                        }
                        break;
                    case 1:
                        mRadioSize2.setVisibility(View.VISIBLE);
                        if (mGiftSizeDataList.size() > 0 && mGiftSizeDataList.get(1) != null) {
                            mRadioSize2.setText(mGiftSizeDataList.get(1).getSpecs());
                        }
                        break;
                    case 2:
                        mRadioSize3.setVisibility(View.VISIBLE);
                        if (mGiftSizeDataList.size() > 0 && mGiftSizeDataList.get(2) != null) {
                            mRadioSize3.setText(mGiftSizeDataList.get(2).getSpecs());
                        }
                        break;
                    case 3:
                        mRadioSize4.setVisibility(View.VISIBLE);
                        if (mGiftSizeDataList.size() > 0 && mGiftSizeDataList.get(3) != null) {
                            mRadioSize4.setText(mGiftSizeDataList.get(3).getSpecs());
                        }
                        break;
                    case 4:
                        mRadioSize5.setVisibility(View.VISIBLE);
                        if (mGiftSizeDataList.size() > 0 && mGiftSizeDataList.get(4) != null) {
                            mRadioSize5.setText(mGiftSizeDataList.get(4).getSpecs());
                        }
                        break;
                    case 5:
                        mRadioSize6.setVisibility(View.VISIBLE);
                        if (mGiftSizeDataList.size() > 0 && mGiftSizeDataList.get(5) != null) {
                            mRadioSize6.setText(mGiftSizeDataList.get(5).getSpecs());
                        }
                        break;
                    case 6:
                        mRadioSize7.setVisibility(View.VISIBLE);
                        if (mGiftSizeDataList.size() > 0 && mGiftSizeDataList.get(6) != null) {
                            mRadioSize7.setText(mGiftSizeDataList.get(6).getSpecs());
                        }
                        break;
                    case 7:
                        mRadioSize8.setVisibility(View.VISIBLE);
                        if (mGiftSizeDataList.size() > 0 && mGiftSizeDataList.get(7) != null) {
                            mRadioSize8.setText(mGiftSizeDataList.get(7).getSpecs());
                        }
                        break;
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    class MyTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Clears both mode keys, so the next opening of this screen falls back to the gift argument
     * unless they are set again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SharePreferencesUtils.putString(getContext(), "duihuan", "");
        SharePreferencesUtils.putString(getContext(), "gis_id", "");
    }
}
