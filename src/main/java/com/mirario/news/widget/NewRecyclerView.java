/*
 * A RecyclerView that claims every touch gesture for itself. Because it intercepts from the first
 * event, child views never receive touches, while the list still scrolls through its own touch
 * handling.
 */
package com.mirario.news.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NewRecyclerView extends RecyclerView {
    public NewRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NewRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Passes the event through unchanged; the interception happens in onInterceptTouchEvent.
        return super.dispatchTouchEvent(e);
    }

    // 拦截所有触摸事件，子项不再接收触摸
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return true;
    }
}
