/*
 * Draws the 26 letters evenly down the view's padded height and maps touches back to a letter with
 * the same division. choose is shared with subclasses and drives both the highlight in onDraw and
 * the change check in onTouchEvent. showBg shades the bar while a finger is down. The listener and
 * the overlay are both optional and can be set at any time.
 */
package com.mirario.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mirario.news.R;

/**
 * A–Z index bar at the side of a list. Touching or dragging over it reports the letter under the
 * finger to the listener (once per change) and shows it in the overlay TextView until the finger
 * lifts.
 */
public class SideLetterBar extends View {
    /**
     * Protected so that subclasses can turn a letter into its index in this array.
     */
    protected static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor;
    private final int chooseColor;
    /**
     * Index of the highlighted letter, -1 for none.
     */
    protected int choose = -1;
    private boolean showBg = false;
    private OnLetterChangedListener onLetterChangedListener;
    private TextView overlay;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = 0xFF666666;
        chooseColor = ContextCompat.getColor(context, R.color.theme_color);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置显示当前字母的悬浮TextView
     */
    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBg) {
            canvas.drawColor(0x22000000);
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = height / (float) LETTERS.length;
        // Each letter fills 70% of its cell but never more than 12 sp. With 520 px of content, a
        // cell is 20 px and the text is 14 px, unless 12 sp works out smaller.
        float textSize = Math.min(cell * 0.7f, 12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextSize(textSize);
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? chooseColor : normalColor);
            paint.setFakeBoldText(i == choose);
            // Baseline placed so the letter is centred in its cell.
            float y = getPaddingTop() + cell * i + cell / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Maps the finger's y to a cell. With 520 px of content and a touch 130 px below the top
        // padding, 130 / 520 * 26 = 6.5, cast to 6, which is G. Touches above or below the letters
        // give indices out of range, and a zero height gives -1.
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        // Clamping keeps a finger dragged past either end on A or Z, and turns the -1 of a zero
        // height into A.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                showBg = true;
                // A new touch always reports its letter, even the one already highlighted.
                if (index != choose || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    choose = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[index]);
                    }
                }
                // The overlay is refreshed on every move, not only when the letter changes, so it
                // reappears when a new touch starts.
                if (overlay != null) {
                    overlay.setText(LETTERS[index]);
                    overlay.setVisibility(VISIBLE);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // choose keeps its value after the finger lifts, so the last letter stays
                // highlighted.
                showBg = false;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                return true;
            default:
                // Returning true for every other action too keeps the rest of the gesture coming
                // to this view.
                return true;
        }
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
