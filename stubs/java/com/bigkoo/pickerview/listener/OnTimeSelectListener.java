/*
 * Stand-in for Android-PickerView 4.1's listener.OnTimeSelectListener (com.bigkoo.pickerview,
 * contrarywind), which no registry serves: on confirm, the chosen day.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
