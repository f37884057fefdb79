/*
 * Stand-in for MagicIndicator's commonnavigator.indicators.LinePagerIndicator
 * (net.lucode.hackware.magicindicator), which no registry serves. Written from the app's callers: a line
 * at the bottom under the current title that slides to the next one as the pager scrolls (its left end
 * eased by the start interpolator, its right end by the end interpolator). Mode 0 spans the whole title,
 * mode 1 the title's text, MODE_EXACTLY a fixed line width in px centred under the title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private Integer[] mColors;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private List<PositionData> mPositionDataList;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = colors;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(position, last)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(position + 1, last)));
        float currentLeft = leftOf(current);
        float currentRight = rightOf(current);
        float nextLeft = leftOf(next);
        float nextRight = rightOf(next);
        mLineRect.left = currentLeft + (nextLeft - currentLeft) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = currentRight + (nextRight - currentRight) * mEndInterpolator.getInterpolation(positionOffset);
        if (mColors != null && mColors.length > 0) {
            // The line takes the whole colour of the page being left, chosen by position modulo
            // the colour count, so with colours A and B it stays A until the scroll passes on to
            // page 1. This stub does not blend colours, unlike MagicIndicator's
            // LinePagerIndicator, which mixes the current page's colour into the next page's
            // colour by positionOffset as the pager scrolls.
            mPaint.setColor(mColors[Math.max(position, 0) % mColors.length]);
        }
        invalidate();
    }

    private float leftOf(PositionData data) {
        if (mMode == MODE_EXACTLY) {
            return data.horizontalCenter() - mLineWidth / 2;
        } else if (mMode == MODE_WRAP_CONTENT) {
            return data.mContentLeft;
        }
        return data.mLeft;
    }

    private float rightOf(PositionData data) {
        if (mMode == MODE_EXACTLY) {
            return data.horizontalCenter() + mLineWidth / 2;
        } else if (mMode == MODE_WRAP_CONTENT) {
            return data.mContentRight;
        }
        return data.mRight;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mLineRect.bottom = getHeight();
        mLineRect.top = getHeight() - mLineHeight;
        canvas.drawRect(mLineRect, mPaint);
    }
}
