/*
 * Stand-in for Android-PickerView 4.1's builder.TimePickerBuilder (com.bigkoo.pickerview, contrarywind),
 * which no registry serves: builds a TimePickerView that reports to the listener.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private int submitColor = 0xFF057DFF;
    private int cancelColor = 0xFF057DFF;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setSubmitColor(int textColorConfirm) {
        this.submitColor = textColorConfirm;
        return this;
    }

    public TimePickerBuilder setCancelColor(int textColorCancel) {
        this.cancelColor = textColorCancel;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, submitColor, cancelColor);
    }
}
