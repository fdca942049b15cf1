/*
 * Shows a form for a delivery address with receiver name, phone, province/city and detailed
 * address, prefilled when the arguments carry an existing address under "key_location_message".
 * The presenter is asked for local province/city JSON in initView and returns it through
 * localDataSuccess; the area dialog is built from that data the first time the region row is
 * tapped. Three text watchers and the dialog callback switch the save button's enabled state and
 * colour from the four field values. Saving validates the fields, fills a Bundle and a request
 * map, and passes the map to the presenter. Its result arrives in onLoadComplete, which navigates
 * up and posts EventBus messages.
 */
package com.dranemex.eduvideo.mvp.fragment.expressage;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.expressage.bean.ExpressLocationBean;
import com.dranemex.eduvideo.mvp.fragment.expressage.bean.SaveAddressBean;
import com.dranemex.eduvideo.mvp.fragment.expressage.contract.SiteFragmentContract;
import com.dranemex.eduvideo.mvp.fragment.expressage.presenter.SiteFragmentImpl;
import com.dranemex.eduvideo.utils.BottomUiMenuUtil;
import com.dranemex.eduvideo.utils.ToastUtil;
import com.dranemex.eduvideo.utils.dialog.ZLAreaSelectDialog;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SiteFragment extends BaseFragment<SiteFragmentContract.Presenter> implements SiteFragmentContract.View<Object> {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_clearAll)
    RoundTextView tvClearAll;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_regtion)
    TextView tvRegtion;
    @BindView(R.id.tv_region_detalis)
    TextView tvRegionDetalis;
    @BindView(R.id.tv_region)
    RelativeLayout tvRegion;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.bt_save)
    Button btSave;

    /**
     * Trimmed copies of the form values (region text untrimmed), refreshed each time save is
     * pressed and then used for validation, the bundle and the request map.
     */
    private String EtName, EtPhone, TvRegion, EtDtailsAddress;
    /**
     * True only when an existing address bean arrived in the arguments; it makes the request map
     * carry that bean's id.
     */
    private boolean isEdi = false;

    /**
     * Created on the first region tap and then reused, so it keeps whatever mLocalData held at
     * that moment.
     */
    private ZLAreaSelectDialog mAreaDialog;

    // 地址数据json
    private JSONObject mLocalData;

    /**
     * Province and city names are set only by the dialog callback; when editing without reopening
     * the dialog they stay null and the region keys are left out of the bundle.
     */
    private String mProvince;
    private String mCity;

    private ExpressLocationBean.ListBean mEdiBean;

    /**
     * Ids are seeded from the edited bean and overwritten by a dialog pick; both go into the
     * request map and the bundle, possibly as null for a new address with no pick.
     */
    private String mProvinceId;
    private String mCityId;

    /**
     * Kept as a field because onLoadComplete adds "addressid" to the same bundle before posting
     * it; keys from earlier saves stay in it.
     */
    private Bundle localcationBundle = new Bundle();

    @Override
    protected SiteFragmentContract.Presenter getPresenter() {
        return new SiteFragmentImpl(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_site;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        tvTitle.setText("请填写收货地址");
        Bundle bundle = getArguments();
        //获取本地省市数据
        mPresenter.localData();
        Object obj = bundle.get("key_location_message");
        // A missing or differently typed argument leaves the form empty and isEdi false.
        if (obj != null && obj instanceof ExpressLocationBean.ListBean) {
            mEdiBean = (ExpressLocationBean.ListBean) obj;
            etName.setText(mEdiBean.getReceiver());
            etPhone.setText(mEdiBean.getMobile());
            etDetailAddress.setText(mEdiBean.getDetail_address());
            tvRegionDetalis.setText(mEdiBean.getRegion());
            mProvinceId = mEdiBean.getProvince_id();
            mCityId = mEdiBean.getCity_id();
            isEdi = true;

        }

    }

    @Override
    protected void resumeInit(View v, Bundle savedInstanceState) {

    }

    /**
     * Accepts exactly 11 digits starting with 1, since the anchors make find() match the whole
     * string: "13800000000" passes, "1380000000" (10 digits) and "23800000000" fail.
     */
    public boolean isPhoneNumber2(String phone) {

        String regex = "^1[0-9]\\d{9}$";

        Pattern p = Pattern.compile(regex);

        Matcher m = p.matcher(phone);
        return m.find();
    }

    private void initZLAreaDialog() {
        // The hidden system UI is shown again in onDestroyView.
        BottomUiMenuUtil.hideBottomUIMenu(getActivity());
        if (mAreaDialog == null) {
            mAreaDialog = new ZLAreaSelectDialog(getContext(), mLocalData)
                    .setListener((province, city, provinceId, cityId) -> {

                        // 省
                        mProvince = province;
                        // 市
                        mCity = city;
                        // 省id
                        mProvinceId = provinceId;
                        // 市id
                        mCityId = cityId;
                        //刷新标题
                        updateTitleAndRefresh();

                    }).show();
        } else {
            mAreaDialog.show();
        }
    }

    //刷新标题
    private void updateTitleAndRefresh() {
        // Province and city are joined with no separator, e.g. "P" + "C" gives "PC"; the
        // space-separated form exists only in the bundle's "regionAll".
        StringBuilder mTitle = new StringBuilder();
        if (!TextUtils.isEmpty(mProvince)) {
            mTitle.append(mProvince);
        }
        if (!TextUtils.isEmpty(mCity)) {
            mTitle.append(mCity);
        }
        tvRegionDetalis.setText(mTitle.toString());
        // Unlike the text watchers, this only ever enables the button; it has no branch that
        // disables it.
        if (!TextUtils.isEmpty(etName.getText()) && !TextUtils.isEmpty(etDetailAddress.getText())
                && !TextUtils.isEmpty(tvRegionDetalis.getText()) && !TextUtils.isEmpty(etPhone.getText())) {
            btSave.setEnabled(true);
            btSave.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red2e));
        }
    }

    @Override
    protected void initData() {
        tvBack.setOnClickListener(view -> Navigation.findNavController(view).navigateUp());
        btSave.setOnClickListener(view -> initSharePreces());
        // The region text has no watcher, so a region pick reaches the save button only through
        // updateTitleAndRefresh.
        tvRegion.setOnClickListener(view -> initZLAreaDialog());
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All four values must be non-empty: red2e marks the enabled state, redDeep the
                // disabled one. The two watchers below repeat this check.
                if (!TextUtils.isEmpty(etPhone.getText()) && !TextUtils.isEmpty(etName.getText())
                        && !TextUtils.isEmpty(tvRegionDetalis.getText()) && !TextUtils.isEmpty(etDetailAddress.getText())) {
                    btSave.setEnabled(true);
                    btSave.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red2e));
                } else {
                    btSave.setEnabled(false);
                    btSave.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.redDeep));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etName.getText()) && !TextUtils.isEmpty(etPhone.getText())
                        && !TextUtils.isEmpty(tvRegionDetalis.getText()) && !TextUtils.isEmpty(etDetailAddress.getText())) {
                    btSave.setEnabled(true);
                    btSave.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red2e));
                } else {
                    btSave.setEnabled(false);
                    btSave.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.redDeep));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etName.getText()) && !TextUtils.isEmpty(etDetailAddress.getText())
                        && !TextUtils.isEmpty(tvRegionDetalis.getText()) && !TextUtils.isEmpty(etPhone.getText())) {
                    btSave.setEnabled(true);
                    btSave.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red2e));
                } else {
                    btSave.setEnabled(false);
                    btSave.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.redDeep));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Checks run in order and the first failure shows a toast and stops, so at most one message
     * appears per tap; only when every check passes is the request sent.
     */
    private void initSharePreces() {
        EtName = etName.getText().toString().trim();
        EtPhone = etPhone.getText().toString().trim();
        TvRegion = tvRegionDetalis.getText().toString();
        EtDtailsAddress = etDetailAddress.getText().toString().trim();
        if (EtName.equals("")) {
            showToast("用户名不能为空");
        } else if (EtPhone.equals("")) {
            showToast("手机号不能为空");
        } else if (!isPhoneNumber2(EtPhone)) {
            showToast("手机号格式不正确");
        } else if (TvRegion.equals("")) {
            showToast("地址不能为空");
        } else if (EtDtailsAddress.equals("")) {
            showToast("请填写详细地址");
        } else {
            localcationBundle.putString("name", EtName);
            localcationBundle.putString("phone", EtPhone);
            // Both names must come from a dialog pick in this session; a prefilled region alone
            // adds no region keys.
            if (mProvince != null && mCity != null) {
                localcationBundle.putString("region", mProvince);
                localcationBundle.putString("region1", mCity);
                localcationBundle.putString("regionAll", mProvince + " " + mCity);
            }
            localcationBundle.putString("details_address", EtDtailsAddress);
            localcationBundle.putString("cityId", mCityId);
            localcationBundle.putString("provinceId", mProvinceId);
            HashMap map = new HashMap<>();
            if (isEdi) {
                // Only on the edit path; a new address is sent without "id".
                map.put("id", mEdiBean.getId());
            }
            map.put("receiver", EtName);
            map.put("mobile", EtPhone);
            map.put("detail_address", EtDtailsAddress);
            map.put("province_id", mProvinceId);
            map.put("city_id", mCityId);

            // The outcome returns through onLoadComplete.
            mPresenter.loadData(map);
        }
    }

    @Override
    public void onDestroyView() {
        // Restores the system UI visibility that hideBottomUIMenu changed when the dialog opened.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        super.onDestroyView();
    }

    @Override
    public void onLoadComplete(boolean isSuccess, SaveAddressBean saveAddressBean) {
        if (isSuccess) {
            localcationBundle.putString("addressid", String.valueOf(saveAddressBean.getId()));
            ToastUtil.showToastByType(getContext(), 2, "添加地址成功");
            Navigation.findNavController(view).navigateUp();
            EventBus.getDefault().post(new EventBusMessage(420, null));
            EventBus.getDefault().post(new EventBusMessage(415, localcationBundle));
            EventBus.getDefault().post(new EventBusMessage(430, saveAddressBean));
        } else {
            ToastUtil.showToastByType(getContext(), 2, "地址数量达到上限");
        }
    }

    //获取本地省市数据
    @Override
    public void localDataSuccess(JSONObject mLocalData) {
        // Stores the data for the area dialog; if it arrives after the dialog was created, the
        // dialog keeps its earlier data.
        this.mLocalData = mLocalData;
    }
}
