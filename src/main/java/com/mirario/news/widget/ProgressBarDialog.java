/*
 * Builds a small white card with rounded corners in code when the dialog is first created, and
 * turns byte counts pushed by the caller into a 0–100 percentage on a bar and a label. The
 * constructor only stores the texts and the starting progress. onCreate makes the views and then
 * shows the stored progress. setProgress stores the new value and shows it once the views exist,
 * so progress reported before the dialog appears is not lost.
 */
package com.mirario.news.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Upload progress dialog: an optional title, a message, a horizontal bar and the percentage.
 */
public class ProgressBarDialog extends Dialog {
    private final String title;
    private final String message;
    /**
     * Kept as a field and not only on the bar, because setProgress may run before onCreate has
     * made the bar.
     */
    private int progress;
    private ProgressBar progressBar;
    private TextView tvPercent;

    /**
     * @param title    标题，为空时不显示
     * @param progress 初始进度，0 到 100
     * @param message  提示文字
     */
    public ProgressBarDialog(Context context, String title, int progress, String message) {
        super(context);
        this.title = title;
        this.progress = progress;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView further down, because the window refuses feature
        // requests once it has content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;
        // 20 dp in pixels: at density 2 this is 40 px. It pads all four sides, and half of it is
        // the gap above the bar.
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.WHITE);
        box.setCornerRadius(8 * density);
        root.setBackground(box);

        TextView tvTitle = new TextView(getContext());
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setText(title);
        // A null or empty title uses GONE rather than an empty text, so it takes no space above
        // the message.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(tvTitle);

        TextView tvMessage = new TextView(getContext());
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setTextColor(0xFF333333);
        tvMessage.setText(message);
        root.addView(tvMessage);

        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100, the stored percentage can be handed to the bar unchanged.
        progressBar.setMax(100);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = pad / 2;
        root.addView(progressBar, barParams);

        tvPercent = new TextView(getContext());
        tvPercent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvPercent.setTextColor(0xFF999999);
        tvPercent.setGravity(Gravity.END);
        root.addView(tvPercent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded card visible instead of the
            // window's own background around its corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Fixed at 280 dp wide, 560 px at density 2, while the height follows the content.
            window.setLayout((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Shows the progress given to the constructor, or the last value passed to setProgress.
        showProgress();
    }

    /**
     * @param uploaded 已上传字节数
     * @param total    总字节数
     */
    public void setProgress(long uploaded, long total) {
        // Multiplies before dividing in long arithmetic so the percentage is not lost to rounding:
        // 512 of 2048 bytes gives 51200 / 2048 = 25. A total of zero or less gives 0 instead of
        // dividing by zero.
        progress = total > 0 ? (int) (uploaded * 100 / total) : 0;
        showProgress();
    }

    private void showProgress() {
        // The bar stays null until onCreate has run. Before that, only the stored value changes,
        // and onCreate displays it later.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            tvPercent.setText(progress + "%");
        }
    }
}
