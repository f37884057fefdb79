package com.mirario.news.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Horizontal ad strip that scrolls itself forward by one item every interval while started.
 * Pairs with AutoPollAdapter, which reports Integer.MAX_VALUE items when there are more than three
 * ads, so the strip can run on without end.
 */
public class AutoPollRecyclerView extends RecyclerView {
    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // One item width per tick; the LinearSnapHelper attached by the callers then
                // settles the strip on an item.
                if (getChildCount() > 0 && canScrollHorizontally(1)) {
                    smoothScrollBy(getChildAt(0).getWidth(), 0);
                }
                postDelayed(this, interval);
            }
        }
    };
    private boolean running;
    private long interval;

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts polling, or restarts it with the new interval when already running.
     *
     * @param intervalMs 间隔时间（毫秒）
     */
    public void start(int intervalMs) {
        stop();
        interval = intervalMs;
        running = true;
        postDelayed(autoPollTask, interval);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nothing posted may outlive the view.
        removeCallbacks(autoPollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(autoPollTask);
            postDelayed(autoPollTask, interval);
        }
    }
}
