/*
 * Draws a grey circle with a white cross in the top-right corner, over the normal text, while
 * delete mode is on, and takes over touches that land near that corner. Touches there are consumed
 * on every action, so TextView's own click handling never sees them. Only the lifting action hands
 * the tag to the listener.
 */
package com.mirario.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Channel tag. In edit mode it shows a small delete mark in its top-right corner; a tap on that
 * corner hands the tag itself to the OnTagDeleteListener.
 */
public class TagView extends AppCompatTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private boolean showDeleteIcon;
    private OnTagDeleteListener onTagDeleteListener;

    public interface OnTagDeleteListener {
        void onDelete(View view);
    }

    public TagView(Context context) {
        super(context);
        // 7 dp, 14 px at density 2; both the drawing and the touch area scale from it.
        iconRadius = 7 * getResources().getDisplayMetrics().density;
    }

    public void showDeleteIcon(boolean show) {
        // Redraws only when the mode actually changes.
        if (showDeleteIcon != show) {
            showDeleteIcon = show;
            invalidate();
        }
    }

    public void setOnTagDeleteListener(OnTagDeleteListener onTagDeleteListener) {
        this.onTagDeleteListener = onTagDeleteListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showDeleteIcon) {
            // Insetting the centre by one radius puts the circle flush against the top and right
            // edges.
            float cx = getWidth() - iconRadius;
            float cy = iconRadius;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFBBBBBB);
            canvas.drawCircle(cx, cy, iconRadius, paint);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(iconRadius / 4f);
            // The cross arms reach 0.45 radius from the centre along each diagonal, so they stay
            // inside the circle.
            float d = iconRadius * 0.45f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When delete mode is off, or the touch is elsewhere, the tag behaves as a plain TextView.
        if (showDeleteIcon && isOnDeleteIcon(event)) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && onTagDeleteListener != null) {
                onTagDeleteListener.onDelete(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The touch area is twice the mark's size, so it is easy to hit.
     */
    private boolean isOnDeleteIcon(MotionEvent event) {
        // The area is measured from the top-right corner. With a 14 px radius, a touch counts when
        // x ≥ width − 56 and y ≤ 56.
        return event.getX() >= getWidth() - iconRadius * 4 && event.getY() <= iconRadius * 4;
    }
}
