package com.mirario.news.widget;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable text span that forwards taps to a click listener. The TextView needs
 * LinkMovementMethod for the tap to reach it.
 */
public class Clickable extends ClickableSpan {
    private final View.OnClickListener mListener;

    public Clickable(View.OnClickListener l) {
        mListener = l;
    }

    @Override
    public void onClick(@NonNull View v) {
        mListener.onClick(v);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Keeps the text's own colour and draws no underline; only the tap is added.
        ds.setUnderlineText(false);
    }
}
