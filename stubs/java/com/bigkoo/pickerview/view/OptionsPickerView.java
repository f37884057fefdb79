/*
 * Stand-in for Android-PickerView 4.1's view.OptionsPickerView (com.bigkoo.pickerview, contrarywind),
 * which no registry serves. setPicker fills one wheel with a list, or two wheels with a list and, per
 * item of it, a second-level list (the second wheel follows the first). Confirm reports the wheels'
 * indexes into those lists.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    /** The first-wheel index whose second-level list the second wheel shows. */
    private int secondWheelFor;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int submitColor, int cancelColor) {
        super(context, submitColor, cancelColor);
        this.listener = listener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel2.setVisibility(View.GONE);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecondWheel(newVal);
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        fillWheel(wheel1, labels(options1Items));
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        fillSecondWheel(0);
    }

    private void fillSecondWheel(int options1) {
        if (options2Items == null) {
            return;
        }
        List<T> items = options1 < options2Items.size() ? options2Items.get(options1) : null;
        fillWheel(wheel2, labels(items));
        secondWheelFor = options1;
    }

    private static String[] labels(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }

    @Override
    protected void returnData(View v) {
        if (listener == null) {
            return;
        }
        int options1 = options1Items == null || options1Items.isEmpty() ? 0 : wheel1.getValue();
        int options2 = 0;
        if (options2Items != null && options1 < options2Items.size()) {
            List<T> items = options2Items.get(options1);
            options2 = items == null || items.isEmpty() || secondWheelFor != options1 ? 0 : wheel2.getValue();
        }
        listener.onOptionsSelect(options1, options2, 0, v);
    }
}
