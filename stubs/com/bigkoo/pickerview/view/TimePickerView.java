/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view), which Maven Central
 * does not serve: wheels for the parts of a date and time that setType turns on (year, month, day,
 * hours, minutes, seconds), kept within the range given to the builder; confirm reports the chosen
 * date to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(Context context, PickerOptions options) {
        super(context, options);
        if (options.date != null) {
            selected.setTimeInMillis(options.date.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < options.type.length && options.type[i]) {
                NumberPicker wheel = addWheel();
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                        context.getResources().getDisplayMetrics()));
                int field = i;
                wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    int value = Integer.parseInt(picker.getDisplayedValues()[newVal].replaceAll("\\D", ""));
                    set(FIELDS[field], FIELDS[field] == Calendar.MONTH ? value - 1 : value);
                    clamp();
                    refresh();
                });
                pickers[i] = wheel;
            }
        }
        clamp();
        refresh();
    }

    public void setDate(Calendar date) {
        if (date == null) {
            return;
        }
        selected.setTimeInMillis(date.getTimeInMillis());
        clamp();
        refresh();
    }

    /** Sets a field; a new year or month keeps the day within that month. */
    private void set(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(field, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(field, value);
        }
    }

    private void clamp() {
        if (options.startDate != null && selected.before(options.startDate)) {
            selected.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && selected.after(options.endDate)) {
            selected.setTimeInMillis(options.endDate.getTimeInMillis());
        }
    }

    /** Fills each wheel with the values its field can take, given the fields before it and the range. */
    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] == null) {
                continue;
            }
            int field = FIELDS[i];
            int min = selected.getActualMinimum(field);
            int max = selected.getActualMaximum(field);
            if (options.startDate != null && sameUpTo(options.startDate, i)) {
                min = Math.max(min, options.startDate.get(field));
            }
            if (options.endDate != null && sameUpTo(options.endDate, i)) {
                max = Math.min(max, options.endDate.get(field));
            }
            if (field == Calendar.YEAR) {
                min = options.startDate != null ? options.startDate.get(field) : 1900;
                max = options.endDate != null ? options.endDate.get(field) : 2100;
            }
            int shift = field == Calendar.MONTH ? 1 : 0;
            String label = i < options.labels.length && options.labels[i] != null ? options.labels[i] : "";
            String[] texts = new String[Math.max(1, max - min + 1)];
            for (int v = 0; v < texts.length; v++) {
                texts[v] = (min + v + shift) + label;
            }
            setWheelItems(pickers[i], texts, selected.get(field) - min);
        }
    }

    /** Whether the fields before field index i of the selection equal those of the bound. */
    private boolean sameUpTo(Calendar bound, int i) {
        for (int j = 0; j < i; j++) {
            if (bound.get(FIELDS[j]) != selected.get(FIELDS[j])) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void returnData(View submitView) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected.getTime(), submitView);
        }
    }
}
