/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view), which Maven
 * Central does not serve: one to three linked wheels. The second wheel lists the items belonging to
 * the first wheel's item and the third those belonging to the first two (setPicker with nested
 * lists); confirm reports the three positions to the OnOptionsSelectListener. As in the library, the
 * selection set by setSelectOptions is kept and shown by a later setPicker.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;
    private int option1;
    private int option2;
    private int option3;

    public OptionsPickerView(Context context, PickerOptions options) {
        super(context, options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items == null ? Collections.emptyList() : options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels.removeAllViews();
        wheel1 = newWheel();
        wheel2 = options2Items != null ? newWheel() : null;
        wheel3 = options3Items != null ? newWheel() : null;
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> refreshLinked(options.restoreItem ? 0 : -1, options.restoreItem ? 0 : -1));
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> refreshLinked(newVal, options.restoreItem ? 0 : -1));
        }
        setWheelItems(wheel1, texts(this.options1Items), option1);
        refreshLinked(option2, option3);
    }

    private NumberPicker newWheel() {
        NumberPicker wheel = addWheel();
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                context.getResources().getDisplayMetrics()));
        return wheel;
    }

    /** Fills the second and third wheels for the current first (and second) selection; -1 keeps a position. */
    private void refreshLinked(int option2, int option3) {
        int first = wheel1.getValue();
        if (wheel2 != null) {
            setWheelItems(wheel2, texts(child(options2Items, first)), option2 < 0 ? wheel2.getValue() : option2);
        }
        if (wheel3 != null) {
            int second = wheel2 != null ? wheel2.getValue() : 0;
            List<List<T>> thirdLevel = child(options3Items, first);
            setWheelItems(wheel3, texts(child(thirdLevel, second)), option3 < 0 ? wheel3.getValue() : option3);
        }
    }

    private static <E> List<E> child(List<List<E>> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size() || lists.get(index) == null) {
            return Collections.emptyList();
        }
        return lists.get(index);
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        if (wheel1 == null) {
            return;
        }
        setWheelItems(wheel1, texts(options1Items), option1);
        refreshLinked(option2, option3);
    }

    @Override
    protected void returnData(View submitView) {
        if (options.optionsSelectListener == null || wheel1 == null) {
            return;
        }
        options.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                wheel2 != null ? wheel2.getValue() : 0,
                wheel3 != null ? wheel3.getValue() : 0, submitView);
    }
}
