/*
 * Collects invoice details for one order and submits them through the presenter. On view creation
 * it reads the order number, phone and invoice id from the arguments, asks the presenter for the
 * invoice config, and builds two option pickers: one for the invoice kind and one for the invoice
 * content, which getInvoiceConfigSuccess later rebuilds from the server lists. Picking a kind sets
 * isAddedValueTax and isNeedPayYouFei, swaps the visible field block and clears the hidden one,
 * and the radio group does the same for isDanWei. One shared text watcher recolours the submit
 * button as fields change, while makeInvoice runs the real checks and sends a parameter map; on
 * success the page either navigates to postagefragment or goes back.
 */
package com.dranemex.eduvideo.mvp.fragment.invoice;

import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.invoice.bean.InvoiceConfigBean;
import com.dranemex.eduvideo.mvp.fragment.invoice.bean.InvoiceContentBean;
import com.dranemex.eduvideo.mvp.fragment.invoice.contract.MakeInvoiceContract;
import com.dranemex.eduvideo.mvp.fragment.invoice.presenter.MakeInvoicePresenter;
import com.dranemex.eduvideo.utils.BottomUiMenuUtil;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.network.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakeInvoiceFragment extends BaseFragment<MakeInvoiceContract.Presenter> implements MakeInvoiceContract.View<Object> {

    /**
     * Argument keys read in initPageData; the caller must put String values under them, since each
     * value is cast to String there.
     */
    public static String KEY_INVOICE_ID = "invoice_id";
    public static String KEY_ORDER_SN = "order_sn";
    public static String KEY_PHONE = "phone";
    public static int KEY_PAY_YOU_FEI = 0x34d9;
    /**
     * Static, so the value is shared by every instance and outlives this fragment; onResume only
     * reads it and never resets it here.
     */
    public static boolean mIsPayYouFeiSuccess = false;
    private TextView mTvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private RoundTextView mTvClearAll;
    private ScrollView mScrollView;
    private TextView mTvOrderNumber;
    private TextView mTvInvoiceContent;
    private TextView mEdiInvoicesType;
    private LinearLayout mLinInvoiceAddedValueTax;
    private EditText mEdiAddedValueTaxDanWei;
    private EditText mEdiAddedValueTaxPeopleCode;
    private EditText mEdiAddedValueTaxZcLocation;
    private EditText mEdiAddedValueTaxZcTel;
    private EditText mEdiAddedValueTaxKhBank;
    private EditText mEdiAddedValueTaxCreditCardNumbers;
    private RadioGroup mRadioGroup;
    private RadioButton mRadioPerson;
    private RadioButton mRadioCompany;
    private LinearLayout mLinInvoiceTaiTou;
    private EditText mEdiInvoiceTaiTou;
    private LinearLayout mLinDanWei;
    private EditText mEdiDanWei;
    private EditText mEdiInvoiceNumber;
    private EditText mEdiInvoicesTel;
    private EditText mEdiInvoicesNote;
    private Button mBnCommitInvoiceMsg;
    private MainActivity mainActivity;
    private LinearLayout mLinInvoiceElectronic;
    /**
     * True only while the third picker option is chosen; it selects the six-field block in both
     * the text watcher and makeInvoice.
     */
    private boolean isAddedValueTax = false;
    /**
     * Set by the radio group: true when the company button is checked, which selects the two-field
     * block over the single header field.
     */
    private boolean isDanWei = false;
    /**
     * True for the second and third picker options; makeInvoiceSuccess reads it to choose between
     * navigating on and going back.
     */
    private boolean isNeedPayYouFei = false;
    private RelativeLayout mCommonToolbar;
    private String order_sn;
    private String phone;
    private String invoice_id;
    /**
     * Sent as invoice_type. The picker keeps it at one plus the chosen option index ("1", "2" or
     * "3"), and the default "1" matches the first option.
     */
    private String mInvoiceType = "1";
    /**
     * Id of the chosen content entry, sent as invoice_content; the default "1" matches the first
     * fallback entry built in initChooseDialog2.
     */
    private String mInvoiceContent = "1";
    /**
     * Rebuilt on every submit attempt, so keys from an earlier attempt in another mode never leak
     * into the next request.
     */
    private Map<String, String> requestParams;
    /**
     * Picker for the invoice kind; replaced each time initChooseDialog runs, and the selection
     * listener captures that call's config.
     */
    private OptionsPickerView<String> mChooseInvoiceType;
    /**
     * Picker for the invoice content; replaced each time initChooseDialog2 runs, so its list
     * follows the most recently chosen kind.
     */
    private OptionsPickerView<InvoiceContentBean> mChooseInvoiceType2;

    @Override
    protected MakeInvoiceContract.Presenter getPresenter() {
        return new MakeInvoicePresenter(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_make_invoice;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The cast below fails with a ClassCastException unless the host activity is MainActivity,
        // whose tab bar is hidden while this page is open.
        BottomUiMenuUtil.hideBottomUIMenu(getActivity());
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        // initViews must run first, because initPageData and initListener both dereference the
        // view fields it assigns.
        initViews(view);
        initPageData();
        initListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    private void initPageData() {
        // The reply lands in getInvoiceConfigSuccess or getInvoiceConfigError; the two null calls
        // below build default pickers, so both choosers work without a config.
        mPresenter.getInvoiceConfig();
        order_sn = (String) getArguments().get(KEY_ORDER_SN);
        phone = (String) getArguments().get(KEY_PHONE);
        invoice_id = (String) getArguments().get(KEY_INVOICE_ID);
        mTvTitle.setText("开发票");
        // The order number shown here is read back from this TextView in makeInvoice and is the
        // value sent as order_sn.
        mTvOrderNumber.setText(order_sn);
        mEdiInvoicesTel.setText(phone);
        initChooseDialog(null);
        initChooseDialog2(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.v("mIsPayYouFeiSuccessF:" + mIsPayYouFeiSuccess);
        // When the flag is true, returning to this page leaves it at once instead of showing the
        // form again.
        if (mIsPayYouFeiSuccess) {
            onbackForward();
        }
    }

    private void initChooseDialog2(List<InvoiceContentBean> infoes) {
        List<InvoiceContentBean> pickViewData = new ArrayList<>();
        // A null or empty list falls back to two fixed entries with ids "1" and "2", so the picker
        // is never empty.
        if (infoes != null && infoes.size() > 0) {
            pickViewData.addAll(infoes);
        } else {
            pickViewData.add(new InvoiceContentBean("1", "网络服务费"));
            pickViewData.add(new InvoiceContentBean("2", "培训费"));
        }

        // The listener captures this call's pickViewData, so the index it receives always matches
        // the list given to setPicker at the end of the method.
        mChooseInvoiceType2 = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The label shown and the id sent are taken from the same entry, which keeps the
                // visible text and mInvoiceContent in step.
                mTvInvoiceContent.setText(pickViewData.get(options1).getName());
                mInvoiceContent = pickViewData.get(options1).getId();
            }
        }).setTitleSize(16)
                .setContentTextSize(18)
                .setTitleText("选择发票类型")
                .setCancelColor(Color.parseColor("#ff001b"))
                .setSubmitColor(Color.parseColor("#ff001b"))
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .build();
        mChooseInvoiceType2.setPicker(pickViewData);
    }

    private void initListener() {
        // A single click listener serves all four views and dispatches on view id in
        // mOnClickListener.
        mTvBack.setOnClickListener(mOnClickListener);
        mEdiInvoicesType.setOnClickListener(mOnClickListener);
        mTvInvoiceContent.setOnClickListener(mOnClickListener);
        mBnCommitInvoiceMsg.setOnClickListener(mOnClickListener);
        // Switching buyer type clears the fields of the block being hidden, so values typed in one
        // mode cannot surface after switching back.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //如果为公司的时候显示输入单位名称等信息，否则显示抬头
                if (checkedId == R.id.radio_company) {
                    // Clearing the header field also fires the shared text watcher, which
                    // recolours the submit button for the new mode.
                    isDanWei = true;
                    mLinDanWei.setVisibility(View.VISIBLE);
                    mLinInvoiceTaiTou.setVisibility(View.GONE);
                    mEdiInvoiceTaiTou.getText().clear();
                } else {
                    mEdiDanWei.getText().clear();
                    mEdiInvoiceNumber.getText().clear();
                    isDanWei = false;
                    mEdiDanWei.getText().clear();
                    mEdiInvoiceNumber.getText().clear();
                    mLinDanWei.setVisibility(View.GONE);
                    mLinInvoiceTaiTou.setVisibility(View.VISIBLE);
                }
            }
        });
        // The same watcher is attached to all ten input fields, so any edit re-evaluates the whole
        // form instead of only the edited field.
        mEdiInvoicesTel.addTextChangedListener(textWatcher);
        mEdiAddedValueTaxDanWei.addTextChangedListener(textWatcher);
        mEdiAddedValueTaxZcTel.addTextChangedListener(textWatcher);
        mEdiAddedValueTaxCreditCardNumbers.addTextChangedListener(textWatcher);
        mEdiAddedValueTaxZcLocation.addTextChangedListener(textWatcher);
        mEdiAddedValueTaxKhBank.addTextChangedListener(textWatcher);
        mEdiAddedValueTaxPeopleCode.addTextChangedListener(textWatcher);
        mEdiDanWei.addTextChangedListener(textWatcher);
        mEdiInvoiceNumber.addTextChangedListener(textWatcher);
        mEdiInvoiceTaiTou.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Red background means the fields required by the current mode are non-empty; pink means
        // not. The colour is only a hint, and clicks still reach makeInvoice either way. Example:
        // a trimmed phone of 11 characters, personal mode and a header of "abc" gives red;
        // deleting the header turns it pink.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //手机号
            if (!TextUtils.isEmpty(mEdiInvoicesTel.getText().toString()) && mEdiInvoicesTel.getText().toString().trim().length() == 11) {
                // The mode checks run in the same order as in makeInvoice: the six-field block
                // first, then company, then the personal header.
                if (isAddedValueTax) {
                    //单位名称
                    if (!TextUtils.isEmpty(mEdiAddedValueTaxDanWei.getText().toString())
                            && !TextUtils.isEmpty(mEdiAddedValueTaxZcTel.getText().toString())
                            && !TextUtils.isEmpty(mEdiAddedValueTaxCreditCardNumbers.getText().toString())
                            && !TextUtils.isEmpty(mEdiAddedValueTaxZcLocation.getText().toString())
                            && !TextUtils.isEmpty(mEdiAddedValueTaxKhBank.getText().toString())
                            && !TextUtils.isEmpty(mEdiAddedValueTaxPeopleCode.getText().toString())
                    ) {
                        mBnCommitInvoiceMsg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_red_no_radius_bg));
                    } else {
                        mBnCommitInvoiceMsg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_pink_no_radius_bg));
                    }
                } else {
                    if (isDanWei) {
                        //单位名称
                        if (!TextUtils.isEmpty(mEdiDanWei.getText().toString())
                                && !TextUtils.isEmpty(mEdiInvoiceNumber.getText().toString())) {
                            mBnCommitInvoiceMsg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_red_no_radius_bg));
                        } else {
                            mBnCommitInvoiceMsg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_pink_no_radius_bg));
                        }
                    } else {
                        if (!TextUtils.isEmpty(mEdiInvoiceTaiTou.getText().toString())) {
                            mBnCommitInvoiceMsg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_red_no_radius_bg));
                        } else {
                            mBnCommitInvoiceMsg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_pink_no_radius_bg));
                        }
                    }
                }
            } else {
                // The phone must trim to exactly 11 characters before any mode is considered; a
                // 10-character entry keeps the button pink whatever else is filled.
                mBnCommitInvoiceMsg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_pink_no_radius_bg));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks from views not listed in the cases are ignored.
            switch (v.getId()) {
                case R.id.tv_back:
                    onbackForward();
                    break;
                case R.id.edi_invoices_type:
                    mChooseInvoiceType.show();
                    break;
                case R.id.tv_invoice_content:
                    mChooseInvoiceType2.show();
                    break;
                case R.id.bn_commit_invoice_msg:
                    makeInvoice();
                    break;
            }
        }
    };

    /**
     * Validates the form field by field, stopping at the first failure with a toast and sending
     * nothing, then passes requestParams to the presenter.
     */
    private void makeInvoice() {
        requestParams = new HashMap<>();
        requestParams.put("invoice_type", mInvoiceType);
        // The order number is read from the screen, not from the order_sn field, although both
        // hold the argument value.
        String order_sn = mTvOrderNumber.getText().toString().trim();
        String phone = mEdiInvoicesTel.getText().toString().trim();
        String remark = mEdiInvoicesNote.getText().toString().trim();
        // Order number and phone are checked for emptiness before the shared keys are added; the
        // 11-character phone length is checked only after they are added.
        if (TextUtils.isEmpty(order_sn)) {
            showToast(-1, "订单编号不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(-1, "手机号不能为空");
            return;
        }

        requestParams.put("order_sn", order_sn);
        requestParams.put("phone", phone);
        requestParams.put("invoice_content", mInvoiceContent);
        requestParams.put("remark", remark);
        //判断手机号是否合法
        if (phone.length() != 11) {
            showToast(-1, "请输入合法的手机号");
            return;
        }
        // Six-field mode sends the unit name as invoice_title and adds invoice_id; this is the
        // only branch that sends invoice_id, and it sends no "str" key.
        if (isAddedValueTax) {
            String dan_wei = mEdiAddedValueTaxDanWei.getText().toString().trim();
            String tax_code = mEdiAddedValueTaxPeopleCode.getText().toString().trim();
            String registration_address = mEdiAddedValueTaxZcLocation.getText().toString().trim();
            String registration_phone = mEdiAddedValueTaxZcTel.getText().toString().trim();
            String account_bank = mEdiAddedValueTaxKhBank.getText().toString().trim();
            String account_number = mEdiAddedValueTaxCreditCardNumbers.getText().toString().trim();
            if (TextUtils.isEmpty(dan_wei)) {
                showToast(-1, "单位名称不能为空");
                return;
            }
            if (TextUtils.isEmpty(tax_code)) {
                showToast(-1, "纳税人识别码不能为空");
                return;
            }
            if (TextUtils.isEmpty(registration_address)) {
                showToast(-1, "注册地址不能为空");
                return;
            }
            if (TextUtils.isEmpty(registration_phone)) {
                showToast(-1, "注册电话不能为空");
                return;
            }
            if (TextUtils.isEmpty(account_bank)) {
                showToast(-1, "开户银行不能为空");
                return;
            }
            if (TextUtils.isEmpty(account_number)) {
                showToast(-1, "银行账户不能为空");
                return;
            }
            // Every value tested here was already rejected above when empty.
            if (TextUtils.isEmpty(account_number) || TextUtils.isEmpty(registration_address) || TextUtils.isEmpty(registration_phone) || TextUtils.isEmpty(account_bank) || TextUtils.isEmpty(tax_code) || TextUtils.isEmpty(dan_wei)) {
                showToast(-1, "请输入完整的发票信息");
                return;
            }

            requestParams.put("invoice_title", dan_wei);
            requestParams.put("taxpayer_identifier", tax_code);
            requestParams.put("reg_address", registration_address);
            requestParams.put("reg_tel", registration_phone);
            requestParams.put("openbank", account_bank);
            requestParams.put("bank_account", account_number);
            requestParams.put("invoice_id", invoice_id);

        } else {
            //如果是公司，需要带入公司名称
            if (isDanWei) {
                //单位名称
                String dan_wei = mEdiDanWei.getText().toString().trim();
                String tax_code = mEdiInvoiceNumber.getText().toString().trim();
                // Company mode marks "str" as "1" and personal mode as "0"; here the key is put
                // before validation, which is harmless because a failed check returns without
                // sending the map.
                requestParams.put("str", "1");
                if (TextUtils.isEmpty(dan_wei)) {
                    showToast(-1, "单位名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tax_code)) {
                    showToast(-1, "税号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tax_code) || TextUtils.isEmpty(dan_wei)) {
                    showToast(-1, "请输入完整的发票信息");
                    return;
                }

                requestParams.put("taxpayer_identifier", tax_code);
                requestParams.put("invoice_title", dan_wei);
            } else {
                //发票抬头
                String invoice_header = mEdiInvoiceTaiTou.getText().toString().trim();
                //判断内容是否为空
                if (TextUtils.isEmpty(invoice_header)) {
                    showToast(-1, "发票抬头不能为空");
                    return;
                }
                requestParams.put("invoice_title", invoice_header);
                requestParams.put("str", "0");
            }
        }
        // Only reached once every check for the current mode has passed; the result arrives in
        // makeInvoiceSuccess or makeInvoiceError.
        mPresenter.makeInvoice(requestParams);
    }

    /**
     * Builds the kind picker from three fixed labels; a non-null config also supplies the content
     * lists for each kind through get_$1, get_$2 and get_$3.
     */
    private void initChooseDialog(InvoiceConfigBean.ResultBean invoiceconfig) {
        List<String> pickViewData = new ArrayList<>();
        pickViewData.add("普通电子发票");
        pickViewData.add("纸质普通发票(15元)");
        pickViewData.add("增值税专用发票(15元)");
        // With a config, the content picker is rebuilt from the get_$1 list so it matches the
        // first kind, which is the default selection.
        if (invoiceconfig != null && invoiceconfig.get_$1() != null) {
            List<InvoiceContentBean> electronic_invoice_content = invoiceconfig.get_$1().getInvoice_content();
            if (electronic_invoice_content != null && !electronic_invoice_content.isEmpty()) {
                initChooseDialog2(invoiceconfig.get_$1().getInvoice_content());
            }
        }
        mChooseInvoiceType = new OptionsPickerBuilder(getActivity(), (option1, option2, options3, v) -> {
            String invoice_type = pickViewData.get(option1);
            mEdiInvoicesType.setText(invoice_type);
            // Branches by comparing the chosen label to literals, so each literal must stay
            // identical to its entry in pickViewData or the branch stops matching.
            if (TextUtils.equals(invoice_type, "增值税专用发票(15元)")) {
                // Only a non-empty server list resets the content; otherwise the previous content
                // label, id and content picker stay as they were.
                if (invoiceconfig != null && invoiceconfig.get_$3() != null && invoiceconfig.get_$3().getInvoice_content() != null && !invoiceconfig.get_$3().getInvoice_content().isEmpty()) {
                    mInvoiceContent = invoiceconfig.get_$3().getInvoice_content().get(0).getId();
                    mTvInvoiceContent.setText(invoiceconfig.get_$3().getInvoice_content().get(0).getName());
                    initChooseDialog2(invoiceconfig.get_$3().getInvoice_content());
                }
                isNeedPayYouFei = true;
                isAddedValueTax = true;
                mBnCommitInvoiceMsg.setText("支付邮费");
                mLinInvoiceElectronic.setVisibility(View.GONE);
                mLinInvoiceAddedValueTax.setVisibility(View.VISIBLE);
                mInvoiceType = "3";
                mEdiInvoicesType.setText("增值税专用发票(15元)");
                // Clearing the personal and company fields triggers the shared watcher, so the
                // button colour is recomputed for six-field mode.
                mEdiDanWei.getText().clear();
                mEdiInvoiceTaiTou.getText().clear();
                mEdiInvoiceNumber.getText().clear();
            } else {
                // Leaving six-field mode clears all six of its fields, so makeInvoice never sees
                // stale values if that mode is chosen again.
                mEdiAddedValueTaxDanWei.getText().clear();
                mEdiAddedValueTaxZcTel.getText().clear();
                mEdiAddedValueTaxCreditCardNumbers.getText().clear();
                mEdiAddedValueTaxZcLocation.getText().clear();
                mEdiAddedValueTaxKhBank.getText().clear();
                mEdiAddedValueTaxPeopleCode.getText().clear();
                isAddedValueTax = false;
                // Example: choosing index 1 reaches the else branch below, which sets mInvoiceType
                // to "2" and isNeedPayYouFei to true, and it keeps the electronic block visible.
                if (TextUtils.equals(invoice_type, "普通电子发票")) {
                    mBnCommitInvoiceMsg.setText("提交");
                    mEdiInvoicesType.setText("普通电子发票");
                    mInvoiceType = "1";
                    isNeedPayYouFei = false;
                    if (invoiceconfig != null && invoiceconfig.get_$1() != null && invoiceconfig.get_$1().getInvoice_content() != null && !invoiceconfig.get_$1().getInvoice_content().isEmpty()) {
                        mInvoiceContent = invoiceconfig.get_$1().getInvoice_content().get(0).getId();
                        mTvInvoiceContent.setText(invoiceconfig.get_$1().getInvoice_content().get(0).getName());
                        initChooseDialog2(invoiceconfig.get_$1().getInvoice_content());
                    }
                } else {
                    mInvoiceType = "2";
                    if (invoiceconfig != null && invoiceconfig.get_$2() != null && invoiceconfig.get_$2().getInvoice_content() != null && !invoiceconfig.get_$2().getInvoice_content().isEmpty()) {
                        mInvoiceContent = invoiceconfig.get_$2().getInvoice_content().get(0).getId();
                        mTvInvoiceContent.setText(invoiceconfig.get_$2().getInvoice_content().get(0).getName());
                        initChooseDialog2(invoiceconfig.get_$2().getInvoice_content());
                    }
                    isNeedPayYouFei = true;
                    mBnCommitInvoiceMsg.setText("支付邮费");
                    mEdiInvoicesType.setText("纸质普通发票(15元)");
                }
                // The first two kinds share the same field block and differ only in type code,
                // content list, payment flag and button label.
                mLinInvoiceElectronic.setVisibility(View.VISIBLE);
                mLinInvoiceAddedValueTax.setVisibility(View.GONE);
            }
        }).setTitleSize(16)
                .setContentTextSize(18)
                .setTitleText("选择发票类型")
                .setCancelColor(Color.parseColor("#ff001b"))
                .setSubmitColor(Color.parseColor("#ff001b"))
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .build();
        // Option order in this list fixes the index passed to the listener and matches the type
        // codes "1" to "3" set there.
        mChooseInvoiceType.setPicker(pickViewData);
    }

    /**
     * Binds every view field from the inflated layout; initPageData and initListener rely on these
     * being set first.
     */
    private void initViews(View view) {
        mTvBack = view.findViewById(R.id.tv_back);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvRight = view.findViewById(R.id.tv_right);
        mTvClearAll = view.findViewById(R.id.tv_clearAll);
        mScrollView = view.findViewById(R.id.scroll_view);
        mTvOrderNumber = view.findViewById(R.id.tv_order_number);
        mTvInvoiceContent = view.findViewById(R.id.tv_invoice_content);
        mEdiInvoicesType = view.findViewById(R.id.edi_invoices_type);
        mLinInvoiceAddedValueTax = view.findViewById(R.id.lin_invoice_added_value_tax);
        mEdiAddedValueTaxDanWei = view.findViewById(R.id.edi_added_value_tax_dan_wei);
        mEdiAddedValueTaxPeopleCode = view.findViewById(R.id.edi_added_value_tax_people_code);
        mEdiAddedValueTaxZcLocation = view.findViewById(R.id.edi_added_value_tax_zc_location);
        mEdiAddedValueTaxZcTel = view.findViewById(R.id.edi_added_value_tax_zc_tel);
        mEdiAddedValueTaxKhBank = view.findViewById(R.id.edi_added_value_tax_kh_bank);
        mEdiAddedValueTaxCreditCardNumbers = view.findViewById(R.id.edi_added_value_tax_credit_card_numbers);
        mLinInvoiceElectronic = view.findViewById(R.id.lin_invoice_electronic);
        mRadioGroup = view.findViewById(R.id.radio_group);
        mRadioPerson = view.findViewById(R.id.radio_person);
        mRadioCompany = view.findViewById(R.id.radio_company);
        mLinInvoiceTaiTou = view.findViewById(R.id.lin_invoice_tai_tou);
        mEdiInvoiceTaiTou = view.findViewById(R.id.edi_invoice_tai_tou);
        mLinDanWei = view.findViewById(R.id.lin_dan_wei);
        mEdiDanWei = view.findViewById(R.id.edi_dan_wei);
        mEdiInvoiceNumber = view.findViewById(R.id.edi_invoice_number);
        mEdiInvoicesTel = view.findViewById(R.id.edi_invoices_tel);
        mEdiInvoicesNote = view.findViewById(R.id.edi_invoices_note);
        mBnCommitInvoiceMsg = view.findViewById(R.id.bn_commit_invoice_msg);
    }

    @Override
    public void makeInvoiceSuccess(String msg) {
        showToast(1, msg);
        // The ids passed on come from the fragment arguments, not from the screen; kinds that need
        // no further step simply close the page.
        if (isNeedPayYouFei) {
            Bundle bundle = new Bundle();
            bundle.putString("order_sn", order_sn);
            bundle.putString("invoice_id", invoice_id);
            Navigation.findNavController(view).navigate(R.id.postagefragment, bundle);
        } else {
            onbackForward();
        }
    }

    /**
     * A failed submit keeps the page open with all entries intact, so the user can correct the
     * form and retry.
     */
    @Override
    public void makeInvoiceError(int code, String msg) {
        showToast(-1, msg);
    }

    @Override
    public void getInvoiceConfigSuccess(String object) {
        // The content label and id reset to the electronic default. If parsing yields null, the
        // default pickers built at start stay in use.
        InvoiceConfigBean.ResultBean invoiceconfig = GsonUtil.GsonToBean(object, InvoiceConfigBean.ResultBean.class);
        // Without this reset the label and id could keep a value from the default picker that is
        // not in the server lists.
        mTvInvoiceContent.setText("网络服务费");
        mInvoiceContent = "1";
        if (invoiceconfig != null) {
            initChooseDialog(invoiceconfig);
        }
    }

    /**
     * Without a config the page is left instead of offering only the fallback options.
     */
    @Override
    public void getInvoiceConfigError(int code, String msg) {
        showToast(0, msg);
        onbackForward();
    }

}
