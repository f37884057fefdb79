/*
 * Clips everything the view draws, picture and background alike, to a rectangle with 4 dp corners.
 * onSizeChanged rebuilds the clip path for each new size, and draw applies that path around the
 * whole of the normal drawing.
 */
package com.mirario.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose picture (and background) is clipped to a rectangle with rounded corners.
 */
public class RoundImageView extends AppCompatImageView {
    /**
     * Empty until the first onSizeChanged, since the path needs the view's size.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 圆角半径 4dp
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // The save count is restored after drawing, so the clip does not reach whatever the parent
        // draws next on the same canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
