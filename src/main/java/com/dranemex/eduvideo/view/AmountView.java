/*
 * A quantity picker made of an EditText between decrease and increase buttons, inflated from
 * view_amount. Button presses keep amount between 1 and goods_storage (100 by default). Typed text
 * is only capped at goods_storage. Styled attributes set the widths and text sizes of the buttons
 * and the field. Every text change goes through afterTextChanged, which reparses amount and
 * notifies OnAmountChangeListener. So setEdiText and button presses that change the text notify
 * through that path and then once more directly.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dranemex.eduvideo.R;

/**
 * A cusomized view used for changing the amount of product
 *
 */

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private static final String TAG = AmountView.class.getSimpleName();


    private EditText etAmount;
    private Button btnDecrease, btnIncrease;
    /**
     * Starts at 1 no matter what text the layout gives the field, until the first afterTextChanged
     * reparses it.
     */
    private int amount = 1;
    private int goods_storage =100;
    private OnAmountChangeListener mListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = (EditText) findViewById(R.id.etAmount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);

        // Defaults: button width WRAP_CONTENT, field width 80 px, and text size 0, which leaves
        // the layout's own text size.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btn_width = typedArray.getDimensionPixelSize(R.styleable.AmountView_btn_width, LayoutParams.WRAP_CONTENT);
        int et_width = typedArray.getDimensionPixelSize(R.styleable.AmountView_et_width, 80);
        int et_textSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_et_textSize, 0);
        int btn_textSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_btn_textSize, 0);
        typedArray.recycle();

        // One LayoutParams instance is shared by both buttons.
        LayoutParams btnParams = new LayoutParams(btn_width, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnParams);
        btnIncrease.setLayoutParams(btnParams);
        if (btn_textSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn_textSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn_textSize);
        }

        LayoutParams etParams = new LayoutParams(et_width, LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(etParams);
        if (et_textSize != 0)
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, et_textSize);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    /**
     * setText fires afterTextChanged, which may cap the value and notify. The listener is then
     * called again here with amounts as passed. With storage 100, setEdiText(150) notifies 100 and
     * then 150.
     */
    public void setEdiText(int amounts){
        etAmount.setText("" +amounts);

        if (mListener != null) {
            mListener.onAmountChange(this, amounts);
        }
    }


    /**
     * Only sets the cap; a current amount above it is left as it is.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnDecrease) {
            // At amount 1, decrease leaves the text alone but still notifies with 1. Otherwise the
            // setText notifies through afterTextChanged as well. For example, increase from 3
            // yields two calls with 4.
            if (amount > 1)
                etAmount.setText("" + --amount);

        } else if (id == R.id.btnIncrease) {
            if (amount < this.goods_storage)
                etAmount.setText("" + ++amount);

        }

        etAmount.clearFocus();
        if (mListener != null)
            mListener.onAmountChange(this, amount);

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field keeps the previous amount and sends no notification.
        if(s.toString().isEmpty()){
            return;
        }
        // Integer.valueOf throws NumberFormatException on text that is not an int. No lower bound
        // is applied here, so a typed 0 stays 0.
        amount = Integer.valueOf(s.toString());
        if (amount > goods_storage) {
            // Resetting the text re-enters this method with the cap, which then notifies. For
            // example, with storage 10, typing 25 resets the text to 10 and notifies 10. The
            // return keeps 25 from ever reaching the listener.
            etAmount.setText("" + goods_storage);
            return;
        }
        if (mListener != null)
            mListener.onAmountChange(this, amount);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
