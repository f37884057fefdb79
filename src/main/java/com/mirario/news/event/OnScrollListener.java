/*
 * Callback that passes the previous and new item positions plus a seconPlay flag.
 */
package com.mirario.news.event;

public interface OnScrollListener {
    void onScroll(int oldItem, int newItem, boolean seconPlay);
}
