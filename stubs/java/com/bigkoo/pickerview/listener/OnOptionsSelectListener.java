/*
 * Stand-in for Android-PickerView 4.1's listener.OnOptionsSelectListener (com.bigkoo.pickerview,
 * contrarywind), which no registry serves: on confirm, the selected index of each wheel, as indexes into
 * the lists given to setPicker (options2 indexes the second-level list of options1; unused wheels give 0).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
