/*
 * Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview.view), which Maven Central
 * does not serve: a bottom dialog with a title bar (cancel, title, confirm) over the picker's wheels,
 * built in code. Confirm reports the selection to the subclass and closes; cancel and, when allowed,
 * a tap outside just close.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.PickerOptions;

public abstract class BasePickerView {
    protected final Context context;
    protected final PickerOptions options;
    protected final LinearLayout wheels;
    private final Dialog dialog;

    protected BasePickerView(Context context, PickerOptions options) {
        this.context = context;
        this.options = options;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(options.titleBgColor);
        TextView cancel = barText("取消", options.cancelColor, options.titleSize);
        TextView title = barText(options.titleText == null ? "" : options.titleText, options.titleColor, options.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", options.submitColor, options.titleSize);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar);

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barText(String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** A wheel of the picker, in the given column of the wheel row. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Gives the wheel these texts, keeping the selected position when it still exists. */
    protected static void setWheelItems(NumberPicker wheel, String[] items, int selected) {
        String[] shown = items.length == 0 ? new String[]{""} : items;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setValue(Math.max(0, Math.min(selected, shown.length - 1)));
    }

    /** Called when the user confirms. */
    protected abstract void returnData(View submitView);

    public void show() {
        dialog.show();
    }

    /** The stand-in's dialog has no entry animation, so withAnim changes nothing. */
    public void show(boolean withAnim) {
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }
}
