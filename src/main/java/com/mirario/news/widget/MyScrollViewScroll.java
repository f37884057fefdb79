/*
 * Forwards every scroll change of the ScrollView to one optional listener, passing only the new
 * vertical offset; the horizontal and old offsets are dropped. The listener field is read on each
 * change, so it can be set, replaced or cleared with null at any time.
 */
package com.mirario.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position to a listener on every scroll change.
 */
public class MyScrollViewScroll extends ScrollView {
    private OnScrollListener onScrollListener;

    public MyScrollViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Called after ScrollView's own handling, so the reported offset is the one already
            // applied.
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        /**
         * @param scrollY 当前的纵向滚动距离
         */
        void onScroll(int scrollY);
    }
}
