package com.mirario.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout of the channel screen (custom_layout), which turns child clipping on and off.
 */
public class CustomLinearLayout extends LinearLayout {
    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
