/*
 * Stand-in for Android-PickerView 4.1's view.TimePickerView (com.bigkoo.pickerview, contrarywind), which
 * no registry serves: year, month and day wheels (1900 to 2100) starting at today; confirm reports the
 * chosen day (at 00:00:00).
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;

    public TimePickerView(Context context, OnTimeSelectListener listener, int submitColor, int cancelColor) {
        super(context, submitColor, cancelColor);
        this.listener = listener;
        Calendar today = Calendar.getInstance();
        yearWheel = addWheel();
        yearWheel.setMinValue(1900);
        yearWheel.setMaxValue(2100);
        yearWheel.setValue(today.get(Calendar.YEAR));
        yearWheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + "年";
            }
        });
        monthWheel = addWheel();
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        monthWheel.setValue(today.get(Calendar.MONTH) + 1);
        monthWheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + "月";
            }
        });
        dayWheel = addWheel();
        dayWheel.setMinValue(1);
        dayWheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + "日";
            }
        });
        updateDays();
        dayWheel.setValue(today.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        yearWheel.setOnValueChangedListener(monthChanged);
        monthWheel.setOnValueChangedListener(monthChanged);
    }

    /** Limits the day wheel to the length of the chosen month. */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        dayWheel.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void returnData(View v) {
        if (listener == null) {
            return;
        }
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue(), 0, 0, 0);
        listener.onTimeSelect(date.getTime(), v);
    }
}
