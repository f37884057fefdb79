package com.mirario.news.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * NestedScrollView whose own drag can be switched off. With setNeedScroll(false) it stops taking
 * vertical drags from its children, so the list inside (under a pinned tab strip) scrolls instead.
 */
public class JudgeNestedScrollView extends NestedScrollView {
    private boolean isNeedScroll = true;

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !isNeedScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean isNeedScroll) {
        this.isNeedScroll = isNeedScroll;
    }
}
