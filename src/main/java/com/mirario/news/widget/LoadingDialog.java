/*
 * Builds the spinner and message in code in onCreate and styles them by whether a type string was
 * given: a non-null type gives a white full-window page with no dimming, and null gives a small
 * dark rounded box with a light dim.
 */
package com.mirario.news.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner with the message "加载中...".
 * <ul>
 * <li>{@code LoadingDialog(context)}: a small dark rounded box in the middle of the screen.</li>
 * <li>{@code LoadingDialog(context, type)}: the white variant for detail pages ("ask",
 * "headline", "meet", "topic", "video"), which covers the whole page until its content has
 * loaded.</li>
 * </ul>
 */
public class LoadingDialog extends Dialog {
    private static final String MESSAGE = "加载中...";
    /**
     * Only whether this is null is read; its text picks nothing further.
     */
    private final String type;

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        boolean white = type != null;
        float density = getContext().getResources().getDisplayMetrics().density;
        // 20 dp padding on every side; half of it also separates the message from the spinner.
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        ProgressBar progressBar = new ProgressBar(getContext());
        // The spinner is a fixed 36 dp square.
        root.addView(progressBar, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));
        TextView tvMessage = new TextView(getContext());
        tvMessage.setText(MESSAGE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setTextColor(white ? 0xFF999999 : Color.WHITE);
        tvMessage.setPadding(0, pad / 2, 0, 0);
        root.addView(tvMessage);
        if (white) {
            root.setBackgroundColor(Color.WHITE);
        } else {
            GradientDrawable box = new GradientDrawable();
            box.setColor(0xCC000000);
            box.setCornerRadius(8 * density);
            root.setBackground(box);
            // Keeps the dark box at 110 dp wide or more, so a narrow message does not shrink it.
            root.setMinimumWidth((int) (110 * density));
        }
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // With the window background transparent, only the root's own background shows: white
            // for the page and the rounded box for the small dialog.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (white) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The white page covers the window fully, so the activity behind it is not dimmed.
                window.setDimAmount(0f);
            } else {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The small box dims the screen behind it only lightly.
                window.setDimAmount(0.2f);
            }
        }
    }
}
