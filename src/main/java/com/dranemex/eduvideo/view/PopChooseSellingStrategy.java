/*
 * Popup that lets the user pick one selling strategy from a list. It shows one radio button per
 * entry and the checked entry's price, split into integer and decimal parts. The constructor
 * copies the list and builds the content in setPopupWindow, and only then attaches click and check
 * listeners, so building the buttons fires no callbacks. Checking a button updates choosePosition
 * and the price. The confirm button dismisses the window and reports choosePosition to the
 * OnItemClickListener; the close icon and gray background only dismiss.
 */
package com.dranemex.eduvideo.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LessonStrategy;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程版本选择pop
 */
public class PopChooseSellingStrategy extends PopupWindow {

    private Activity mContext;
    private ImageView mIvClose;
    private android.widget.RadioGroup mRadioGroup;
    private List<LessonStrategy> mData = new ArrayList<>();
    private Button mBtnSure;
    private RelativeLayout mPopRela;
    private TextView mIntMoney;
    private TextView mFloatMoney;
    private View mGraBg;
    private String mImgUrl;
    /**
     * Index into mData of the checked button; it starts at 0 to match the button checked by
     * default.
     */
    private int choosePosition = 0;
    private OnItemClickListener mListener;

    /**
     * data must hold at least one entry, because setPopupWindow reads mData.get(0) for the first
     * price. The entries are copied into mData, so later adds or removes on the caller's list do
     * not reach the popup.
     */
    public PopChooseSellingStrategy(Activity context, List<LessonStrategy> data, String imgUrl, int width, int height) {
        super(context);
        this.mContext = context;
        mData.clear();
        mData.addAll(data);
        this.mImgUrl = imgUrl;
        setPopupWindow(width, height);
        mIvClose.setOnClickListener(onClickListener);
        mBtnSure.setOnClickListener(onClickListener);
        mGraBg.setOnClickListener(onClickListener);
        mPopRela.setOnClickListener(onClickListener);
        mRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    private android.widget.RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new android.widget.RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
            // Button ids were set to their list index, so checkedId maps straight into mData. An
            // id outside 0 to size-1, such as -1 when the group is cleared, leaves the selection
            // and price unchanged.
            for (int i = 0; i < mData.size(); i++) {
                if (checkedId == i) {
                    choosePosition = i;
                    setPrice(mData.get(choosePosition));
                }
            }
        }
    };

    /**
     * pop_rela also gets this listener but matches no case, so taps on it do nothing. Only
     * btn_sure reports back, and it does so after dismissing.
     */
    private View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.gray_bg:
                dismiss();
                break;
            case R.id.btn_sure:
                dismiss();
                if (mListener != null) {
                    mListener.setOnItemClick(view, choosePosition);
                }
                break;
        }
    };

    public interface OnItemClickListener {
        void setOnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private void setPopupWindow(int width, int height) {
        View contentView = LinearLayout.inflate(mContext, R.layout.pop_choose_selling, null);
        mRadioGroup = contentView.findViewById(R.id.radio_group);
        mIvClose = contentView.findViewById(R.id.iv_close);
        ImageView ivIcon = contentView.findViewById(R.id.iv_icon);
        if (mImgUrl != null) {
            ZLImageLoader.getInstance().displayImage(mContext, mImgUrl, ivIcon);
        }
        mBtnSure = contentView.findViewById(R.id.btn_sure);
        mPopRela = contentView.findViewById(R.id.pop_rela);
        mIntMoney = contentView.findViewById(R.id.tv_int_money);
        mFloatMoney = contentView.findViewById(R.id.tv_float_money);
        // Shows the first entry's price at once, matching the first button being checked below.
        setPrice(mData.get(0));
        mGraBg = contentView.findViewById(R.id.gray_bg);
        for (int i = 0; i < mData.size(); i++) {
            RadioButton tv = new RadioButton(mContext);
            android.widget.RadioGroup.LayoutParams layoutParams = new android.widget.RadioGroup.LayoutParams(
                    android.widget.RadioGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(mContext, 24f)
            );
            layoutParams.setMargins(0, DensityUtil.dip2px(mContext, 12f), 0, 0);
            tv.setLayoutParams(layoutParams);
            tv.setText(mData.get(i).getName());
            tv.setTextSize(13);
            // The id equals the list index, which onCheckedChanged relies on.
            tv.setId(i);
            // The transparent button drawable hides the radio circle; the text color and
            // background selectors show the checked state instead.
            tv.setButtonDrawable(android.R.color.transparent);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(DensityUtil.dip2px(mContext, 15f), DensityUtil.dip2px(mContext, 5f), DensityUtil.dip2px(mContext, 15f), DensityUtil.dip2px(mContext, 5f));
            tv.setTextColor(mContext.getResources().getColorStateList(R.color.gift_size_text_color_selector)); //颜色设置为颜色按钮选择器

            tv.setBackground(mContext.getResources().getDrawable(R.drawable.selling_bg_selector)); //再给他设置背景按钮选择器
            if (i == 0) {
                tv.setChecked(true);
            }
            mRadioGroup.addView(tv);
        }
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        // Focusable so the popup takes input, including the back key; SOFT_INPUT_ADJUST_RESIZE
        // resizes it when the keyboard appears.
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
    }

    /**
     * Splits the price text at its first dot: "12.50" shows "12" and ".50", while text with no
     * dot, such as "30", shows "30" and ".00". A null strategy leaves both fields unchanged.
     */
    private void setPrice(LessonStrategy lessonStrategy) {
        if (lessonStrategy != null) {
            String price = lessonStrategy.getSs_price();
            if (price.contains(".")) {
                String intPrice = price.substring(0, price.indexOf("."));
                String floatPrice = price.substring(intPrice.length(), price.length());
                mIntMoney.setText(intPrice);
                mFloatMoney.setText(floatPrice);
            } else {
                mIntMoney.setText(price);
                mFloatMoney.setText(".00");
            }
        }
    }
}
