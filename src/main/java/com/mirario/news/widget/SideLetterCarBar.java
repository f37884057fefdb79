package com.mirario.news.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Letter bar of the car model list. Besides reporting touches, it highlights the letter of the
 * list's first visible row as the list scrolls.
 */
public class SideLetterCarBar extends SideLetterBar {

    public SideLetterCarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Highlights the letter the given name starts with; no letter A–Z highlights nothing.
     *
     * @param letter 车型首字母
     */
    public void setChoose(String letter) {
        int index = -1;
        if (letter != null && letter.length() > 0) {
            String first = letter.substring(0, 1).toUpperCase();
            for (int i = 0; i < LETTERS.length; i++) {
                if (LETTERS[i].equals(first)) {
                    index = i;
                    break;
                }
            }
        }
        if (index != choose) {
            choose = index;
            invalidate();
        }
    }
}
