/*
 * A TextView that colors every occurrence of a given substring. setSpecifiedTextsColor first
 * collects the start offsets of the matches, then sets the text as a spannable with one
 * foreground-color span per match.
 */
package com.mirario.news.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class MyTextView extends TextView {


    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 设置特定的若干文本的颜色
     *
     * @param text
     * @param specifiedText
     * @param color
     */
    public void setSpecifiedTextsColor(String text, String specifiedText, int color) {
        List<Integer> sTextsStartList = new ArrayList<>();
        int sTextLength = specifiedText.length();
        int textLength = 0;
        String tempString = text;
        // Each search restarts after the end of the last match, so matches never overlap: for text
        // "abcab" and "ab" the starts are 0 and 3. An empty specifiedText skips the loop, so no
        // span is added.
        while (sTextLength > 0) {
            int sTextStart = tempString.indexOf(specifiedText);
            if (sTextStart != -1) {
                textLength += sTextStart;
                sTextsStartList.add(textLength);
                textLength += sTextLength;
                tempString = text.substring(textLength);
            }
            if (sTextStart == -1) {
                break;
            }
        }
        SpannableStringBuilder sStringBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan sColorSpan;
        // A new span object is needed for each match; setting the same span object again would
        // move it rather than add a second one.
        for (Integer start : sTextsStartList) {
            sColorSpan = new ForegroundColorSpan(color);
            sStringBuilder.setSpan(sColorSpan, start, start + sTextLength, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(sStringBuilder);
    }
}
